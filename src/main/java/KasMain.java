import java.awt.BorderLayout;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * This class is responsible for initializing global variables and then 
 * calling KasMainLine.mainSetup to finish up the initialization and start Kas.
 * <p>
 * KasMain handles global initialization of 
 * <p><ol>
 * <li> Debug parameters
 * <li> PRODUCTID and the PRODID installation type, which select the DL, DEMO or SN
 *      checks
 * </ol>
 * <p>
 * If anything fails, a window showing the exception is displayed.
 */
public class KasMain {

/**
 * Setup globals and call KasMainLine to continue initialization.
 */    
public static void main(String [] args)
{
	// This starts empty so the error window can always print it, even when the failure happens
	// before the path is built.
	String debugFilePath = new String();
	try {
		/*
		 * Collect all debug, multi-user, enable and naming parameters in one place
		 * for easy configuration
		 */
		Kas.enabAccess = false; // collections of access code are enabled
		Kas.enabBetaTest = false; // collections of beta test code are enabled (collect more statistics)
		Kas.enabDataTrace = false; // collection of data trace code is enabled for debugging
		
	    Debug.setDebugEnable(false); // debug not enabled
		Debug.setDebugEnableAll(false); // disable all collection of debug info
		Debug.setDebugEnableFile(true); // if debug enabled then send output to debug.txt file
		Debug.setDebugBuffer(false); // if debug file also send output to debugBuffer
		
		Debug.setDebugEnableTest(false); // test debug output disabled
		
	    String osName = System.getProperty("os.name");
	    int osNameLen = osName.length();
	    Kas.home = System.getProperty("user.home");
		
	    // The length check keeps substring(0, 7) from throwing on OS names shorter than seven
	    // characters. On Windows, per-user data goes under the appdata environment variable;
	    // elsewhere it goes under the user's home directory.
	    if(osNameLen >= 7 && osName.substring( 0, 7 ).equals("Windows" )) {
	        Kas.appData = System.getenv("appdata");
	    	Kas.appDataHome = Kas.appData;
	    	}
		else {
				Kas.appDataHome = Kas.home;
			}
		debugFilePath = Kas.appDataHome+"/Acmesoft/KAS/";
		File debugFilePathDir = new File(debugFilePath);
		System.out.println("1");
		// This creates any missing directories before the debug file is set. A directory that
		// already exists is not an error.
		debugFilePathDir.mkdirs();	
		// The user's KAS folder is needed by every Virtual, the first of which (JMF's) is made
		// before Setup.getInf makes this folder on a first start.
		new File(Kas.appDataHome + Kas.INFANDTESTPATH).mkdirs();
	
		Debug.setDebugFile(debugFilePath+"debug.txt");
		    	        
	    Kas.enabDemoTimeout = false; // demo version with a timeout
	    Kas.enabPassword = false; // needed for multi-user
		Kas.enabSerialNumber = false; // needed for single-user
		Kas.enabDicCDLoad = false; // dictionaries loaded from CD/ROM or DVD/ROM

		// Read product id, installation type and debug flag from the PRODID file
		// located in the directory containing the program
		Path prodIDPath = Paths.get(KasMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The parent of the code source location is the base directory for both PRODID and the
		// SFButton images.
		Path prodIDPathParent = prodIDPath.getParent();
		Kas.parentDirString = prodIDPathParent.toString();

		Debug.debugOut("prodIDPathParent="+prodIDPathParent);	
		File prodIDFile = new File(Kas.parentDirString+"/PRODID");
		Debug.debugOut("PRODID path="+prodIDFile.getAbsolutePath());
		RandomAccessFile prodIdAccessFile =  new RandomAccessFile(prodIDFile,"r");

		// PRODID must hold three lines in this order: product id, installation type, debug flag. A
		// missing line reads as null, so the equals calls below throw and control passes to the
		// error window.
		Kas.PRODUCTID = prodIdAccessFile.readLine();
		Debug.debugOut ("Productid="+Kas.PRODUCTID);
		Kas.demoDLorCD = prodIdAccessFile.readLine(); // installation type: DL, DEMO or SN
		Kas.debugOrNot = prodIdAccessFile.readLine();// determine whether debugging enabled
			prodIdAccessFile.close();

				
		// Only the exact, case-sensitive text YES turns debug on. This must come after the
		// defaults set above, which it overrides.
		if (Kas.debugOrNot.equals("YES") ) {
			Debug.setDebugEnable(true); // enable debug output
			Debug.setDebugEnableAll(true); // enable all collection of debug info
		}
		// At most one of the three access flags is enabled. Any value other than DL, DEMO or SN
		// leaves all three false.
		if (Kas.demoDLorCD.equals("DL")) { // set up for DL (download), use password for access

			Kas.enabPassword = true; // enable password checks
			Debug.debugOut("enabPassWord=true");
		}
		else if (Kas.demoDLorCD.equals("DEMO")) {
			Kas.enabDemoTimeout = true; // enable timeout
			Debug.debugOut("enabDemoTimeout=true");
		}
		else if (Kas.demoDLorCD.equals("SN")) {
			Kas.enabSerialNumber = true; // enable single user serial number check
			Debug.debugOut("enabSerialNumber=true1");
		}
		Debug.debugOut("ProductID="+Kas.PRODUCTID);		
	
		//** Start up Main Line
	    KasMainLine.mainSetup();

	 } catch(Exception e) {//Catch exception if any
         // Any startup exception ends here. A 300 by 300 window shows the exception and the debug
         // path.
         String title = "Error Encountered";
         JFrame frame = new JFrame(title);

         JTextArea comp = new JTextArea("Exception error="+e);
         comp.append("debugFilePath="+debugFilePath);
         frame.getContentPane().add(comp,BorderLayout.CENTER);

         int width = 300;
         int height = 300;
         frame.setSize(width,height);
         frame.setVisible(true);
      }
}

}
