/*
 * Installs speller word-list files by copying whole source directories into the folders of
 * installed word processors and office programs, then edits a text configuration file for some of
 * them so the copied spellers are listed. displayCopySpellerFilesDialog runs copySpellers, which
 * tests a long series of Kas flags. For each flag that is set, it builds a destination path
 * without a drive letter and calls chkAndCopySpellers. That method tries the destination on each
 * usable root drive and, where the folder exists, calls copyDirFiles, which opens each file pair
 * and streams its bytes through copySub. Progress, the file name and cancellation pass through
 * shared static Kas fields such as fileSize, filePosition, fileName, batchStop and the outputRead
 * buffer, not through parameters or return values.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashSet;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

/**
 * All copy routines are static and work on Kas state; an instance is only needed to call
 * displayCopySpellerFilesDialog.
 */
public class CopySpellerFiles 
{    
  /**
   * The frame argument is ignored, and construction sets up nothing.
   */
  public CopySpellerFiles (JFrame f)
  {
  }

  /**
   * Streams the whole source file into dest from its start, one filling of the shared
   * Kas.outputRead buffer at a time, and reuses that buffer on every call. Both files must already
   * be open, with dest writable; the caller owns them and closes them. Each call shows the
   * progress dialog, calls setupWorker and starts ProgressMonitorDialogInit.worker, so a directory
   * of five files does this five times in turn.
   */
  public static void copySub (RandomAccessFile source, RandomAccessFile dest, String fileName) throws IOException
  {
    Debug.debugHeader ("In copySub");
    Kas.progressMonitorDialogInit.setVisible (true);
    // Cleared at the start of each file so the loop below can run; a stop requested during this
    // copy leaves it set, and copyDirFiles checks it after closing the files.
    Kas.batchStop = false;
    // Recorded before the worker starts, so the size is already in place when it begins; the long
    // length is narrowed to int.
    Kas.fileSize = (int) source.length();
    System.out.println("Right before setupWorker");
    // setupWorker is called first because start is then invoked on whatever object the static
    // worker field holds.
    ProgressMonitorDialogInit.setupWorker();        
    System.out.println("Right before worker.start()");
    ProgressMonitorDialogInit.worker.start ();       
    Debug.debugOut ("Right before main loop Kas.stopFlag=" + Kas.batchStop);
    // The old contents of the destination are cleared, and both files are rewound.
    dest.setLength (0);
    source.seek (0);
    dest.seek (0);
    // Published next to fileSize and filePosition, after the worker has been started.
    Kas.fileName = fileName;
    
    // A zero-length source only shows this message; the loop below does not run and the
    // destination is left empty.
    if (source.length () == 0)
    {
      JOptionPane.showMessageDialog (Kas.f, "Error copying file=" + fileName + ", length=0. Installing this speller requires Administrator Rights", "I/O Error", JOptionPane.INFORMATION_MESSAGE);
    }  
    
    // The stop flag is only tested between chunks, so a stop takes effect after the chunk in
    // progress has been written. The pointer test keeps read from being called at end of file.
    while ((source.getFilePointer() < source.length()) && (!Kas.batchStop))
    {
      // Taken before each read, so it marks the start of the chunk about to be copied. If the
      // buffer held 4096 bytes, a 10000-byte file would be read as 4096, 4096 and 1808 bytes, with
      // filePosition at 0, 4096 and 8192 before each read.
      Kas.filePosition = (int) source.getFilePointer ();
      int numBytes = source.read(Kas.outputRead);
      // Only numBytes are written, so the short last chunk (1808 in the example) carries no stale
      // bytes left in the shared buffer by the previous chunk.
      dest.write(Kas.outputRead, 0, numBytes);
    }  

    // After a full copy this equals the file length (10000 in the example); after a stop it is the
    // point where copying ended.
    Kas.filePosition = (int) source.getFilePointer ();    
  }
  
  // Copies every file in sourceDir into destDir and records each destination path.
  public static void copyDirFiles (String sourceDir, String destDir) throws IOException
  {
    Debug.debugHeader ("In copyDirFiles");
    System.out.println ("sourceDir=" + sourceDir + " destDir=" + destDir);
    File sourceFiles = new File (sourceDir);
    // Only bare names come back. They are joined to sourceDir and destDir by plain string
    // concatenation, so both directories must end with a separator, and sourceDir must name an
    // existing directory.
    String sourceStringNames[] = sourceFiles.list ();
    Debug.debugOut ("List of files to copy=");
  
    for (int j = 0; j < sourceStringNames.length; j++)
    {
      Debug.debugOut ("File name=" + sourceStringNames[j]);
    }  
  
    for (int i = 0; i < sourceStringNames.length; i++)
    {
      // For example, sourceDir "C:\inst\speller\" and the name "main.dic" give
      // "C:\inst\speller\main.dic".
      String sourcePath = sourceDir + sourceStringNames[i];
      String destPath = destDir + sourceStringNames[i];
      Debug.debugOut ("Source=" + sourcePath);
      Debug.debugOut ("Dest=" + destPath);
      
      // The set is created on first use and then shared by every directory copied. The path is
      // added before the copy, so it is recorded even when a Custom.dic copy is skipped.
      // LinkedHashSet keeps paths in copy order and stores each path once, even though the
      // winWord7Boolean, winWord95Boolean, winWord97Boolean and winWorks2000Boolean branches all
      // copy into Kas.winWord7Dest.
      if (Kas.spellerPathStringSet != null)
      {
        Kas.spellerPathStringSet.add (destPath);
      }  
      else
      {
        Kas.spellerPathStringSet = new LinkedHashSet<String>();
        Kas.spellerPathStringSet.add (destPath);
      }
      
      // Both files are opened before the Custom.dic prompt. "rw" creates the destination when it
      // is absent but does not truncate it, so a skipped file keeps its old contents.
      RandomAccessFile randomAccessSourceName = new RandomAccessFile (sourcePath, "r");
      File destFile = new File (destPath);
      
      // When Kas.platform is WIN, write permission is granted to all users (ownerOnly is false)
      // before the file is opened for writing.
      if (Kas.platform == Kas.WIN)
      {
        destFile.setWritable(true, false);
      }  
      
      RandomAccessFile randomAccessDestName = new RandomAccessFile (destFile, "rw");
      
      // 0 equals JOptionPane.YES_OPTION, so every file other than Custom.dic is copied without
      // asking.
      int result = 0;
      
      // If we are copying over the custom dictionary, give the user a choice.
      if (sourceStringNames[i].equalsIgnoreCase ("Custom.dic"))
      {
        // The name test ignores case, so "custom.dic" also prompts. Choosing NO or closing the
        // dialog gives a non-zero result, and the copy is skipped.
        result = JOptionPane.showConfirmDialog (Kas.f, "Click YES to copy over the file, click NO to skip", "CUSTOM.DIC File Already Present", JOptionPane.YES_NO_OPTION);
      }  
    
      if (result == JOptionPane.YES_OPTION)
      {
        copySub (randomAccessSourceName, randomAccessDestName, sourceStringNames[i]);  
      }  
    
      // Both files are closed whether the file was copied or skipped.
      randomAccessSourceName.close();
      randomAccessDestName.close();
      // A copy cancelled in the progress monitor ends the install of this directory.
      if (Kas.batchStop)
        break;
    }
  }
 
  /**
   * Copies sourceDir, taken relative to the working directory, into destDir on every usable drive
   * where that folder exists, so more than one drive can receive the files. destDir carries no
   * drive letter; each drive's letter and a colon are put in front of it. Kas.driveLetter ends up
   * holding the last drive that matched.
   */
  public static void chkAndCopySpellers (String sourceDir, String destDir) throws IOException
  {
    Debug.debugHeader ("In chkAndCopySpellers1");
    boolean foundDir = false;
    String newDestDirString = new String ();
    String newSourceDirString = new String ();    
    Debug.debugOut ("1");
    File roots[] = File.listRoots ();
    Debug.debugOut ("2");
    JFileChooser fileChooser = new JFileChooser ();
    Debug.debugOut ("3");
    FileSystemView sysView = fileChooser.getFileSystemView();
    
    Debug.debugOut ("Number of root drives=" + roots.length);
    
    for (int i = 0; i < roots.length; i++)
    {
      // Floppy drives and roots whose system display name is empty are passed over without being
      // tested.
      if (!(sysView.isFloppyDrive (roots[i])) && (sysView.getSystemDisplayName(roots[i]).length() > 0))
      {
        // The root's first character becomes the drive letter. For example, root "D:\" with
        // destDir "\Apps\Dict\" gives "D:\Apps\Dict\".
        char firstChar = roots[i].toString().charAt(0);
        newDestDirString = firstChar + ":" + destDir;
      
        // Get the full path of the user's current directory.
        File test1 = new File ("test1");
        // new File creates nothing on disk; the name only yields the working directory's absolute
        // path, such as "C:\inst\test1".
        String path1 = test1.getAbsolutePath ();
      
        // Strip the trailing "test1", keeping the separator.
        String path2 = path1.substring (0, path1.length() - 5);
        newSourceDirString = path2 + sourceDir;
      
        Debug.debugOut ("Source path=" + newSourceDirString + " Testing Dest Path=" + newDestDirString); 
        File newDestDirFile = new File (newDestDirString);
      
        // Only the folder's existence is tested. The files inside are then copied by copyDirFiles,
        // and an IOException from it ends this method and passes to the caller.
        if (newDestDirFile.exists())
        {
          foundDir = true;
          Kas.driveLetter = firstChar;
          copyDirFiles (newSourceDirString, newDestDirString);
        }  
      }  
    }
    
    // Shown only when no drive had the folder; a match on any one drive suppresses it.
    if (!foundDir)
    {
      JOptionPane.showMessageDialog (Kas.f, "Could not find your word processing program, please confirm that it is installed on this machine.", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);  
    }  
  }  
    
  /**
   * Tests the product flags in a fixed order and copies for each one that is set, so one run can
   * install several products and fill the same folder more than once. Paths built from Kas.home,
   * Kas.appDataHome or an environment variable drop their first two characters, so "C:\Users\me"
   * becomes "\Users\me", because chkAndCopySpellers adds each drive letter itself. An IOException
   * from any copy ends the method and skips every later product.
   */
  public static void copySpellers () throws IOException
  {
    Debug.debugHeader ("In copySpellers");
    
    if (Kas.winWord6Boolean)
    {
      // When Kas.allUsers is set, this product only gets the message and nothing is copied.
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE); 
      }
      else
      {
        chkAndCopySpellers (Kas.winWord6795Source, Kas.winWord6Dest);
      }
    }  
      
    if (Kas.winWord7Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else 
      {
        chkAndCopySpellers (Kas.winWord6795Source, Kas.winWord7Dest);
      }  
    }  
      
    // This branch and the winWord97Boolean branch below use the same destination as
    // winWord7Boolean, and this one also uses the same source.
    if (Kas.winWord95Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {  
        chkAndCopySpellers (Kas.winWord6795Source, Kas.winWord7Dest);
      }  
    }  
      
    if (Kas.winWord97Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      } 
      else
      {
        chkAndCopySpellers (Kas.winWord97Source, Kas.winWord7Dest);
      }  
    }  
   
    if (Kas.winWord97OfficeBoolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE); 
      }
      else
      {  
        chkAndCopySpellers (Kas.winWord97Source, Kas.winWord7OfficeDest);
      }  
    }  
      
    // This branch has no allUsers test; the Windows version alone picks the destination under the
    // home folder.
    if (Kas.winWord2000Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWord2000VistaDest);      
      }
      else
      {
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWord2000Dest);
      }  
    }  
      
    if (Kas.winWord2007Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWord2007VistaDest);      
      }
      else
      {
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWord2007Dest);
      }  
    }  
      
    if (Kas.winWP61Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP61Source, Kas.winWP61Dest);
      }  
    }  
      
    if (Kas.winWP7Boolean)
    {
      if (Kas.allUsers)
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else 
      {
        chkAndCopySpellers (Kas.winWP7Source, Kas.winWP7Dest);
      }  
    }  
      
    if (Kas.winWP8Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else 
      {
        chkAndCopySpellers (Kas.winWP8Source, Kas.winWP8Dest);
      }  
    }  
      
    if (Kas.winWP9Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this WordPerfect speller requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {  
        // Two separate directories are copied, the main list and the uwl list, each into its own
        // folder.
        chkAndCopySpellers (Kas.winWP9Source, Kas.winWP9Dest);
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.winWP9uwlDest);        
      }
    }  
      
    if (Kas.winWP10Boolean)
    {
      if (Kas.allUsers)
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this WordPerfect speller main word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {
        // In the winWP10Boolean through winWP15Boolean branches, the allUsers test guards only the
        // main list; the uwl copy below runs regardless of it.
        chkAndCopySpellers (Kas.winWP9Source, Kas.winWP10Dest);
      }  
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlVistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlDest);
      }  
    }
      
    if (Kas.winWP11Boolean)
    {
      if (Kas.allUsers)
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this WordPerfect speller main word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9Source, Kas.winWP11Dest);
      }  
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlVistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlDest);
      }
    }  
      
    if (Kas.winWP12Boolean)
    {
      if (Kas.allUsers)
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this WordPerfect speller main word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9Source, Kas.winWP12Dest);
      }  
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlVistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlDest);
      }  
      Debug.debugOut ("Did copyWP12");
    }
      
    if (Kas.winWP13Boolean)
    {
      // Read again in both the winWP13Boolean and winWP14Boolean branches and kept in Kas; its
      // first two characters are dropped in the same way as Kas.home's.
      Kas.commonProgramFiles = System.getenv("commonprogramfiles");
      
      if (Kas.allUsers)
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this WordPerfect speller main word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      } 
      else
      {  
        chkAndCopySpellers (Kas.winWP9Source, Kas.commonProgramFiles.substring (2, Kas.commonProgramFiles.length()) + Kas.winWP13Dest);
      }  
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlVistaDest);
      }  
      else 
      {
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlDest);
      }  
      Debug.debugOut ("Did copyWP13");
    }
      
    if (Kas.winWP14Boolean)
    {
      Kas.commonProgramFiles = System.getenv("commonprogramfiles");
      
      if (Kas.allUsers == true)   
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this WordPerfect speller main word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9Source, Kas.commonProgramFiles.substring (2, Kas.commonProgramFiles.length()) + Kas.winWP14Dest);
      }  
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlVistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP10uwlDest);
      }  
      Debug.debugOut ("Did copyWP14");
    }
      
    if (Kas.winWP15Boolean)  
    {
      // Kept in a local variable, unlike the common program files path above.
      String programFiles = System.getenv("programfiles");
      
      if (Kas.allUsers == true)
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this WordPerfect speller main word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9Source, programFiles.substring (2, programFiles.length()) + Kas.winWP15Dest);
      }  
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP15uwlVistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWP9uwlSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWP15uwlDest);
      }  
      Debug.debugOut ("Did copyWP15");
    }
      
    if (Kas.winWorks2000Boolean)
    {
      if (Kas.allUsers) 
      {  
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.winWord7Dest);
      }  
    }  

    if (Kas.winWorks6Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    }  
      
    if (Kas.winWorks7Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    }  
      
    if (Kas.winWorks8Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    }  
      
    if (Kas.winWorks9Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9Dest);
      }  
    }  
   
    if (Kas.winStarOffice6Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {        
        // markActiveDic receives a path without a drive letter and tries each drive itself, just
        // as the copy did.
        chkAndCopySpellers (Kas.winStarOfficeSource, Kas.winStarOffice6Dest);
        Debug.debugOut ("Right After check and copy spellers");
        markActiveDic (Kas.winStarOffice6ActiveDicPath, Kas.winStarOffice6ActiveDicString);
      }
    }  
   
    Debug.debugOut ("Kas.winStarOffice7Boolean=" + Kas.winStarOffice7Boolean);
    
    if (Kas.winStarOffice7Boolean)
    {  
      if (Kas.allUsers == true)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else  
      {
        chkAndCopySpellers (Kas.winStarOfficeSource, Kas.winStarOffice7Dest);
        markActiveDic (Kas.winStarOffice7ActiveDicPath, Kas.winStarOffice7ActiveDicString);
      }  
    }  
 
    Debug.debugOut ("Kas.winStarOffice8Boolean=" + Kas.winStarOffice8Boolean);

    // The winStarOffice8Boolean, winStarOffice9Boolean, winOpenOffice200Boolean and
    // winOpenOffice300Boolean branches have no allUsers test. Each builds both the copy
    // destination and the registry path from a per-user folder.
    if (Kas.winStarOffice8Boolean)
    {           
      chkAndCopySpellers (Kas.winStarOfficeSource, Kas.appDataHome.substring (2, Kas.appDataHome.length()) + Kas.winStarOffice8Dest);
      markActiveDic (Kas.appDataHome.substring (2, Kas.appDataHome.length()) + Kas.winStarOffice8ActiveDicPath, Kas.winStarOffice8ActiveDicString);
    }  
      
    if (Kas.winStarOffice9Boolean)
    {           
      chkAndCopySpellers (Kas.winStarOfficeSource, Kas.appDataHome.substring (2, Kas.appDataHome.length()) + Kas.winStarOffice9Dest);
      markActiveDic (Kas.appDataHome.substring (2, Kas.appDataHome.length()) + Kas.winStarOffice9ActiveDicPath, Kas.winStarOffice9ActiveDicString);
    }  

    if (Kas.winOpenOffice110Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {        
        chkAndCopySpellers (Kas.winStarOfficeSource, Kas.winOpenOffice110Dest);
        // Every OpenOffice branch passes Kas.winStarOffice7ActiveDicString as the check string,
        // paired with its own registry path.
        markActiveDic (Kas.winOpenOffice110ActiveDicPath, Kas.winStarOffice7ActiveDicString);
      }
    }  

    if (Kas.winOpenOffice111Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {        
        chkAndCopySpellers (Kas.winStarOfficeSource, Kas.winOpenOffice111Dest);
        markActiveDic (Kas.winOpenOffice111ActiveDicPath, Kas.winStarOffice7ActiveDicString);
      }
    }  
  
    if (Kas.winOpenOffice112Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {        
        chkAndCopySpellers (Kas.winStarOfficeSource, Kas.winOpenOffice112Dest);
        markActiveDic (Kas.winOpenOffice112ActiveDicPath, Kas.winStarOffice7ActiveDicString);
      }
    }  
  
    if (Kas.winOpenOffice113Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {        
        chkAndCopySpellers (Kas.winStarOfficeSource, Kas.winOpenOffice113Dest);
        markActiveDic (Kas.winOpenOffice113ActiveDicPath, Kas.winStarOffice7ActiveDicString);
      }
    }  

    if (Kas.winOpenOffice114Boolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {        
        chkAndCopySpellers (Kas.winStarOfficeSource, Kas.winOpenOffice114Dest);
        markActiveDic (Kas.winOpenOffice114ActiveDicPath, Kas.winStarOffice7ActiveDicString);
      }
    }  
    
    if (Kas.winOpenOffice200Boolean)
    {
      chkAndCopySpellers (Kas.winStarOfficeSource, Kas.home.substring (2, Kas.home.length()) + Kas.winOpenOffice200Dest);
      markActiveDic (Kas.home.substring (2, Kas.home.length()) + Kas.winOpenOffice200ActiveDicPath, Kas.winStarOffice7ActiveDicString);
    }  
    
    if (Kas.winOpenOffice300Boolean)
    {
      chkAndCopySpellers (Kas.winStarOfficeSource, Kas.home.substring (2, Kas.home.length()) + Kas.winOpenOffice300Dest);
      markActiveDic (Kas.home.substring (2, Kas.home.length()) + Kas.winOpenOffice300ActiveDicPath, Kas.winStarOffice7ActiveDicString);
    }  
   
    // The Access, Excel, PowerPoint, Outlook, Publisher and OneNote flags reuse the winWorks7 and
    // winWorks9 destination folders, with either Kas.winWord2007Source or Kas.winWorks2kSource as
    // the source.
    if (Kas.winAccess2000Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }
      else
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    }  
   
    if (Kas.winAccess2007Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9Dest);
      }  
    }  
  
    if (Kas.winExcel2000Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    }  
    
    if (Kas.winExcel2007Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9VistaDest);
      }  
      else
      {
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9Dest);
      }  
    }  
    
    if (Kas.winPowerPoint2000Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    }  
    
    if (Kas.winPowerPoint2007Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9Dest);
      }  
    }  
    	   
    if (Kas.winOutlook2000Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    }  
    
    if (Kas.winOutlook2007Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9Dest);
      }  
    }  
    
    if (Kas.winPublisher2000Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7VistaDest);
      }
      else
      {  
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks7Dest);
      }  
    } 
    
    if (Kas.winPublisher2007Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9Dest);
      }  
    }  
    
    if (Kas.winOneNote2007Boolean)
    {
      if (Kas.windowsVersionVistaOrGreater == true)
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9VistaDest);
      }  
      else
      {  
        chkAndCopySpellers (Kas.winWord2007Source, Kas.home.substring (2, Kas.home.length()) + Kas.winWorks9Dest);
      }  
    }  
    
    if (Kas.winOutlookExpressBoolean)
    {
      if (Kas.allUsers)
      {
        JOptionPane.showMessageDialog (Kas.f, "Installing this speller word list requires Administrator Privileges", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        chkAndCopySpellers (Kas.winWorks2kSource, Kas.winOutlookExpressDest);
      }  
    }  
    
    if (Kas.winMailBoolean)
    {
      // Copied with no allUsers test and no Windows version test.
      chkAndCopySpellers (Kas.windowsMailSource, Kas.home.substring (2, Kas.home.length()) + Kas.windowsMailVistaDest);
    }
  }  
   
  /**
   * For each usable drive, reads the file at that drive plus registryFilePath as text and inserts
   * the names of the files in the speller source directory right after the first match of
   * checkString. It then writes the text back. Errors are logged, not thrown. A read or decoding
   * failure returns at once, so later drives are not tried.
   */
  private static void markActiveDic (String registryFilePath, String checkString)
  {
    Debug.debugHeader ("In markActiveDic");
    Debug.debugOut ("registryFilePath=" + registryFilePath);
    byte readBuffer[] = null;
    String spellerList[] = null;
    RandomAccessFile registryStream = null;
    String registryString = new String ();
    File roots[] = File.listRoots ();
    Debug.debugOut ("Number of roots=" + roots.length);
    JFileChooser fileChooser = new JFileChooser ();
    FileSystemView sysView = fileChooser.getFileSystemView();
      
    for (int j = 0; j < roots.length; j++)
    {
      if (!(sysView.isFloppyDrive (roots[j])) && (sysView.getSystemDisplayName(roots[j]).length() > 0))
      {
        char firstChar = roots[j].toString().charAt(0);
      
        try
        {
          Debug.debugOut ("RegistryFilePath=" + firstChar + ":" + registryFilePath);
          // A missing file has length 0, and "rw" then creates it empty if its folder exists. If
          // the folder is missing, the open throws and the method returns.
          File registryFile = new File (firstChar + ":" + registryFilePath); 
          readBuffer = new byte [(int) registryFile.length()];    
          registryStream = new RandomAccessFile (registryFile, "rw" );
          // One read fills the buffer, which was sized to the file length taken just before.
          registryStream.read (readBuffer);
        }
        catch (IOException e)
        {
          Debug.debugOut ("IOException whle reading RegistryFile=" + e);
          return;
        }  
      
        try
        {
          // ISO-8859-1 maps each byte to one char, and writeBytes below writes the low byte of
          // each char, so bytes the edit does not touch are written back unchanged.
          registryString = new String (readBuffer, "8859_1");
        }
        catch (UnsupportedEncodingException uee)
        {
          Debug.debugOut ("UnsupportedEncodingException=" + uee);
          return;
        }  
      
        Debug.debugOut ("registryString=" + registryString);
        Debug.debugOut ("Path to speller directory=" + Kas.winStarOfficeSource.substring (1, Kas.winStarOfficeSource.length()));
        // Resolved from the working directory, like the copy source in chkAndCopySpellers, unless
        // what remains after the first character is an absolute path.
        File spellerDir = new File (Kas.winStarOfficeSource.substring (1, Kas.winStarOfficeSource.length()));
        Debug.debugOut ("1");        
        spellerList = spellerDir.list ();
        Debug.debugOut ("Length of speller list=" + spellerList.length);
        String spellerListString = new String ();
      
        Debug.debugOut ("Check string=" + checkString);
      
        // Build a space separated list of the speller file names.
        for (int i = 0; i < spellerList.length; i++)
        {
          // Each name is followed by a space, as in "a.dic b.aff ", trailing space included.
          // File.list promises no order, so the string depends on the order it returns.
          spellerListString += spellerList[i] + " ";
        }  
      
        Debug.debugOut ("spellerListString=" + spellerListString);
      
        // Insert the speller list after the check string unless it is already present.
        if (registryString.indexOf (spellerListString) < 0)
        {
          Debug.debugOut ("Do the replace");
          // replaceFirst reads checkString as a regular expression and treats "$" and "\" in the
          // replacement as special, so such characters in the check string or in file names change
          // what is matched or inserted.
          registryString = registryString.replaceFirst (checkString, checkString + spellerListString);
        }  
      
        Debug.debugOut ("registryString after modify=" + registryString);
      
        // Write the updated registry file back.
        try
        {
          // setLength(0) also moves the file pointer, left at the end by the read, back to 0. The
          // text is therefore written from the start, and a shorter text leaves no old bytes
          // behind.
          registryStream.setLength (0);
          registryStream.writeBytes (registryString);
        }
        catch (IOException e2)
        {
          Debug.debugOut ("IOException while writing updated registry=" + e2);
        }  
      }  
    }  
  }
  
  /**
   * Copies only when Kas.enableSpellCopy is set, then always hides the progress dialog and shows
   * the setup-complete dialog.
   */
  public void displayCopySpellerFilesDialog (JFrame f)
  {
    Debug.debugHeader ("In displayCopyFilesDialog");
    
    if (Kas.enableSpellCopy)
    {
      try
      {
        Debug.debugOut ("enabSpellCopy is true");
        copySpellers ();
      }
      catch (IOException ex) 
      {
        // An IOException from any product stops the remaining copies and is reported here instead
        // of propagating.
        JOptionPane.showMessageDialog (Kas.f, "Error=" + ex + " while copying files. Rerun installation program", "I/O Error", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    
    // Hide the progress monitor dialog.
    Debug.debugOut ("Before progressMonitorDialogInit");
    // Runs even when copying was off or failed, because copySub may have shown this dialog.
    Kas.progressMonitorDialogInit.setVisible (false);
    
    // Now display the setup complete dialog.
    Debug.debugOut ("Before displaySetupComplete2Dialog");
    Kas.setupComplete2.displaySetupComplete2Dialog (Kas.f);
  }  
}
