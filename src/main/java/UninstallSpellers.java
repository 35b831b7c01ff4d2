import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class UninstallSpellers {
    
    public UninstallSpellers() {
        
    }
    
    public void uninstall() {
        System.out.println("Executing Uninstall Custom Code");
        
        String appData = new String();
        String appDataHome = new String();
        String allUsersProfile = new String();
        String allUsersProfileHome = new String();
        String osName = System.getProperty("os.name");
        int osNameLen = osName.length();
        String home = System.getProperty("user.home");
        // Windows paths come from the appdata and allusersprofile environment variables. Other
        // systems use the user's home and /Users/Shared.
        if ((osNameLen >= 7) &&
            (osName.substring(0,7).equals("Windows"))) {
            appData = System.getenv("appdata");
            appDataHome = appData;    // What if, ultimately, appData should end in 
                                      // "Local Settings/Application Data"?
            allUsersProfile = System.getenv("allusersprofile");
            allUsersProfileHome = allUsersProfile;  // What if, ultimately, allUsersProfile should
                                      //end in "Local Settings/Application Data"?
        } else {
                appDataHome = home;
                allUsersProfileHome = "/Users/Shared";  
        }
         
 
        String programFilesPath = appDataHome + Kas.INFANDTESTPATH;
        boolean allUsers = false;
// Figure out the license number and then delete all the files whose
// path names are written into uninstallInfo
    File uninstallInfoFile = null;      

// Determine whether we are dealing with allUsers or a single user
    try {
        // Opening TEST.CNV in "rw" in the working directory creates it if it is absent; a file it
        // created is removed again. Any IOException is taken as an all-users install, and in that
        // case nothing is deleted.
        File testUserFile = new File("TEST.CNV");
        boolean testUserExisted = testUserFile.exists();
        RandomAccessFile testUser = new RandomAccessFile(testUserFile, "rw");
        testUser.close();
        if (!testUserExisted)
            testUserFile.delete();
    }
    catch (IOException ioe) {
        System.out.println("In allUser check IOException="+ioe);
        allUsers = true;
    }

    System.out.println("All users="+ allUsers);
    
    if (!allUsers) {
    String serialNumber = new String();
    String productID = new String();
    String spellerPathString = new String();
    File spellerFile = null;
    boolean test = true;	
//Open the uninstallInfo file and retrieve data from it
    try {
       // uninstallInfo holds writeUTF strings: serial number, product ID, then speller paths up to
       // end of file. Each read is guarded by the length, so a short file leaves the remaining
       // strings empty.
       uninstallInfoFile = new File(allUsersProfileHome+Kas.INFANDTESTPATH,"uninstallInfo");
// UninstallInfoStream
       RandomAccessFile uninstallInfo = new RandomAccessFile(uninstallInfoFile,"rw");
       System.out.println("After open uninstallInfo");
       long ptr;
       long l = uninstallInfo.length();
       uninstallInfo.seek(0L);
       ptr = uninstallInfo.getFilePointer();
       if (l > ptr) {
           serialNumber = uninstallInfo.readUTF();
           System.out.println("serialNumber="+ serialNumber);
       }
       ptr = uninstallInfo.getFilePointer();
       if (l > ptr) {
           productID = uninstallInfo.readUTF();
           System.out.println("productID="+ productID);
        }
        ptr = uninstallInfo.getFilePointer();
        if (l > ptr) {
             spellerPathString = uninstallInfo.readUTF();
             System.out.println("spellerPathString="+spellerPathString);
             while (spellerPathString != null) {
                spellerFile = new File(spellerPathString);
// Delete the .CNV file at end of spellerFile 
                test = spellerFile.delete();
                if (test) 
                   System.out.println("delete of"+ spellerPathString+ "succeeded");
                else
                   System.out.println("delete of"+ spellerPathString+ "failed");
                ptr = uninstallInfo.getFilePointer();    
                if (l > ptr) {
                   spellerPathString = uninstallInfo.readUTF();
                }   
                else
                   spellerPathString = null;
            }
// End of loop
        }
        uninstallInfo.close(); 
        
    }  // End of try block
    catch (IOException ex) {
       System.out.println("IOException="+ex);
    }

    System.out.println("uinstallInfo file deleted");
    System.out.println("In uninstall");
    System.out.println("serialNumber="+serialNumber);
    System.out.println("productID="+productID);
    
  }   // End of if allUsers
  }   // End of uninstall
}
