import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Copies speller files into each selected application's folder on a background thread, while a
 * dialog with a progress bar shows.
 */
public class CopySpellerFilesMac {

  JDialog progressMonitorMac;
  JPanel labelPanel, progressBarPane;
  JLabel fileLabel, destPathLabel;
  JProgressBar progressBar;
  
  Thread copySpellerFilesThread;
  
  public CopySpellerFilesMac(JFrame f) {
    
    progressMonitorMac = new JDialog(f, "Copying Speller Files");
    
    progressBarPane = new JPanel();
    progressBar = new JProgressBar();
    // Indeterminate because this class reports no byte counts to the bar.
    progressBar.setIndeterminate(true);
    progressBarPane.add(progressBar);
    
    progressMonitorMac.getContentPane().setLayout(new BorderLayout());
    progressMonitorMac.getContentPane().add(progressBarPane, BorderLayout.CENTER);
    progressMonitorMac.setLocationRelativeTo(f);
  }

	/**
	 * Copy one file from the source to the destination
	 *
	 * Arguments
	 *    RandomAccessFile source - source file
	 *	  RandomAccessFile dest   - destination file
	 *
	 * Does not put up its own dialog.
	 */
	private void copySubMinMonitored(RandomAccessFile source, RandomAccessFile dest) throws IOException {
    
		// There is no truncation here, so dest must be new or empty, or bytes past the source
		// length remain. copySub deletes an existing file before reopening it for that reason.
		int numBytes;
		
		Debug.debugHeader("In copySubMinMonitored");
		
		// Rewind both files
		source.seek(0);
		dest.seek(0);
		
		// The pointer check avoids a read at end of file, so numBytes is never -1.
		while (source.getFilePointer() < source.length()) {
			// Copy the next block of the file
			numBytes = source.read(Kas.outputRead);
			dest.write(Kas.outputRead, 0, numBytes);
		} 
    
    Debug.debugOut("Finished copySubMinMonitored");		
	}
  
	/**
	 * Copy one file from the source to the destination, asking the user
	 * before replacing an existing file that is not hidden
	 *
	 * Arguments
	 *    String source - source file path
	 *	  String dest   - destination file path
	 */
	private void copySub(String source, String dest) throws IOException {

		Debug.debugHeader("In copySub");

		int result=0; // Result allows you to determine what came as a result of what was pushed on the dialog

		// Set the batchStop flag to false, used by the monitor thread ProgressMonitorDialogInit
		Kas.batchStop = false;	
    
    try {
      File sourceFile = new File(source);
      RandomAccessFile sourceStream = new RandomAccessFile(source,"r");
    
      File destFile = new File(dest);
      
      // Check to see if this is a hidden file
      int index = sourceFile.getName().indexOf('.');
      
      Debug.debugOut("index="+index);      
      // Names starting with '.' are overwritten without asking, and any name is copied without
      // asking when the destination is missing.
      if ((index==0) || (destFile.exists() == false))
      {        	          
        RandomAccessFile destStream = new RandomAccessFile(dest,"rw");        
        copySubMinMonitored(sourceStream,destStream);            
        destStream.close();
      }
      else {
        // The file is not hidden and already exists, ask before copying over it
        result = JOptionPane.showConfirmDialog(Kas.f, "Click YES to copy over the file, click NO to skip", dest + " File Already Present", JOptionPane.YES_NO_OPTION);            
        // 0 is YES_OPTION; NO or closing the dialog skips the file. Deleting first gives
        // copySubMinMonitored an empty file to write into.
        if (result==0) {
          
          // Delete the existing file first
          destFile.delete();
          RandomAccessFile destStream = new RandomAccessFile(dest,"rw");           
          copySubMinMonitored(sourceStream,destStream);
          destStream.close();
        }
      }
      sourceStream.close();
    }
    catch (IOException e) {
      // Logged and passed on, so copySpellers reports the error and skips the later targets.
      Debug.debugOut("IOException error=" + e);
      throw e;
    }
	}	
	
	/**
	 * Copy files from one directory to another
	 * Arguments
	 *    String sourceDir - direction to get files
	 *    String destDir   - direction to put files
	 */		
	private void copyDirFiles(String sourceDir, String destDir) throws IOException {
		
		Debug.debugHeader("In copyDirFiles");

		Debug.debugOut("sourceDir=" + sourceDir + " destDir=" + destDir);
		
		File sourceFiles = new File(sourceDir);

		String[] sourceStringNames = sourceFiles.list();

		Debug.debugOut("List of files to copy=");
		
		for (int j=0; j < sourceStringNames.length; j++) {
			Debug.debugOut("File name=" + sourceStringNames[j]);
		}
		
		for (int i=0; i < sourceStringNames.length; i++) {
			// Paths are joined by plain concatenation, so both directories must end with a
			// separator.
			String sourcePath = sourceDir + sourceStringNames[i];
			String destPath = destDir + sourceStringNames[i];
			
      /* Add the destPath to the Kas.spellerPathStringSet */
      if (Kas.spellerPathStringSet != null) {
         // The path is recorded even if the user declines to replace the file.
         Kas.spellerPathStringSet.add(destPath);
      } else {
         Kas.spellerPathStringSet = new TreeSet<String>();
         Kas.spellerPathStringSet.add(destPath);
      }
      
			Debug.debugOut("Source="+sourcePath);
			Debug.debugOut("Dest="+destPath);
    
      copySub(sourcePath,destPath);
		} 
	}
	
	/**
	 * Check to see if a speller path exists, and if it does, then copy spellers
	 *
	 *
	 * @param sourceDir  Source directory
	 * @param destDir    Destination directory
	 */	
	private void chkAndCopySpellers(String sourceDir, String destDir) throws IOException {
		Debug.debugHeader("In chkAndCopySpellers");
		Debug.debugOut("Source path="+sourceDir+" Dest Path=" + destDir);
		File newDestDirFile = new File(destDir);
		// Only existence is checked. Each missing target shows its own warning.
		if (newDestDirFile.exists() == true) {								
			Debug.debugOut("1");
			copyDirFiles(sourceDir,destDir);
			Debug.debugOut("2");
		} 
		else {
			JOptionPane.showMessageDialog(Kas.f, "Could not find your word processing program, please confirm that it is installed on this machine.", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 *    All speller files are copied from the sourceDir into the appropriate word processor
	 *    speller subdirectory that has been selected by the user
	 */		
	private void copySpellers() {
		
		Debug.debugHeader("In copySpellers");

		File volumes = new File("/Volumes/");
		// The volume names are only logged.
		String[] volumeNames = volumes.list();

		try {

			for (int i = 0; i < volumeNames.length; i++) {
				Debug.debugOut("Drive root[" + i + "]=" + volumeNames[i]);						
			}
			
			/* WORD X */
			if (Kas.macWordXBoolean) {	
				// Several targets share one source and destination, e.g. Mail, iWork and both
				// Messenger entries. Each selected one copies again and may ask again about
				// existing files. Any IOException reaching here skips all later targets.
				chkAndCopySpellers(Kas.macWordXSource,Kas.home+Kas.macWordXDestFolder);
			}

			/* WORD 2008 */
			if (Kas.macWord2008Boolean) {
				chkAndCopySpellers(Kas.macWordXSource,Kas.home+Kas.macWord2008DestFolder);
			}
			
			/* WORD 2011 */
			if (Kas.macWord2011Boolean) {
				chkAndCopySpellers(Kas.macWordXSource,Kas.home+Kas.macWord2011DestFolder);
			}
			
			/* Mail */
			if (Kas.macMailBoolean) {
				chkAndCopySpellers(Kas.macMailSource,Kas.home+Kas.macMailDestFolder);
			}
			
			/* iWork, uses the Mail speller path */
			if (Kas.maciWorkBoolean) {
				chkAndCopySpellers(Kas.macMailSource,Kas.home+Kas.macMailDestFolder);
			}
			
			/* Entourage 2008 */
			if (Kas.macEntourage2008Boolean) {
				chkAndCopySpellers(Kas.macOffice2008Source,Kas.home+Kas.macWord2008DestFolder);
			}
			
			/* Excel 2008 */
			if (Kas.macExcel2008Boolean) {
				chkAndCopySpellers(Kas.macOffice2008Source,Kas.home+Kas.macWord2008DestFolder);
			}

			/* Messenger 2008 */
			if (Kas.macMessenger2008Boolean) {
				chkAndCopySpellers(Kas.macMailSource,Kas.home+Kas.macMailDestFolder);
			}
			
			/* PowerPoint 2008 */
			if (Kas.macPowerPoint2008Boolean) {
				chkAndCopySpellers(Kas.macOffice2008Source,Kas.home+Kas.macWord2008DestFolder);
			}

			/* Excel 2011 */
			if (Kas.macExcel2011Boolean) {
				chkAndCopySpellers(Kas.macWordXSource,Kas.home+Kas.macWord2011DestFolder);
			}

			/* Messenger 2011 */
			if (Kas.macMessenger2011Boolean) {
				chkAndCopySpellers(Kas.macMailSource,Kas.home+Kas.macMailDestFolder);
			}
			
			/* Powerpoint 2011 */
			if (Kas.macPowerPoint2011Boolean) {
				chkAndCopySpellers(Kas.macWordXSource,Kas.home+Kas.macWord2011DestFolder);
			}
		}
		/* I/O Error */
		catch (IOException ioe) {
			JOptionPane.showMessageDialog(Kas.f, "Error while copying speller file, Error=" + ioe, "Error Encountered", JOptionPane.INFORMATION_MESSAGE);		
		}		
	}
  
    /* Copy the speller files on a background thread while the progress dialog shows */
  private void runCopySpellerFilesThread() {
    
    copySpellerFilesThread = new Thread() {
      public void run() {
        // Hiding the dialog and showing the final one both happen on this thread, only after the
        // last target is done.
        copySpellers();      
        
        Debug.debugOut("Finished copySpellers");
        
        /* After the copying has completed, hide the progress dialog */
        progressMonitorMac.setVisible(false);
        
        /* Display final dialog */
        Kas.setupComplete2.displaySetupComplete2Dialog(Kas.f);
      }
    };
    
    copySpellerFilesThread.start();
  }
  
  
  public void displayCopySpellerFilesMacDialog(JFrame f) {
    Debug.debugHeader("In displayCopyFilesDialog");
    
    // pack sizes the dialog before it shows. The dialog is non-modal, so setVisible returns and
    // the copy thread starts while it is up.
    progressMonitorMac.pack();
    progressMonitorMac.setVisible(true);    
    runCopySpellerFilesThread();

  }
  
}
