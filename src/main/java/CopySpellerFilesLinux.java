import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Copies the speller files into each word processor directory the user selected. All work is
 * static and goes through shared state in Kas; the constructor keeps nothing.
 */
public class CopySpellerFilesLinux {
	
	public CopySpellerFilesLinux(JFrame f) {
	}
	
	/**
	 * Copy one file from the source to the destination
	 *
	 * Arguments
	 *    RandomAccessFile source - source file
	 *	  RandomAccessFile dest   - destination file
	 *    String fileName         - name of the file being copied
	 */	
	public static void copySub(RandomAccessFile source, RandomAccessFile dest, String fileName) throws IOException {
		// The loop copies in blocks the size of the shared Kas.outputRead buffer. The monitor
		// worker reads Kas.fileSize and Kas.filePosition, and can end the copy by setting
		// Kas.batchStop.
		int numBytes;
		
		Debug.debugHeader("In copySub");
		Kas.progressMonitorDialogInit.setVisible(true);
		/* Set the batchStop flag to false, used by the monitor thread ProgressMonitorDialogInit */
		Kas.batchStop = false;	
		
		/* Record the file size for the progress monitor */
		Kas.fileSize = (int)source.length();
		
		System.out.println("Right before setupWorker");
		// The worker starts only after batchStop is reset and fileSize is set, so it never sees
		// values left over from the previous file.
		ProgressMonitorDialogInit.setupWorker();
		System.out.println("Right before worker.start()");
		ProgressMonitorDialogInit.worker.start();
		
		Debug.debugOut("Right before main loop Kas.stopFlag=" + Kas.batchStop);
	
		// Clear any old contents of the destination and rewind both files
		dest.setLength(0);
		source.seek(0);
		dest.seek(0);
	
		Kas.fileName = fileName;
	
		/* Zero length file error catcher */
		if (source.length() == 0) {
			// An empty source ends the whole program, not just this file. By this point the
			// destination has already been emptied and the worker started.
			JOptionPane.showMessageDialog(Kas.f, "Error copying file=" + fileName + ", length=0. Run installation program again", "I/O Error", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}
	
		// The pointer check stops the loop before a read at end of file, so numBytes is never -1.
		// A batchStop from the monitor ends the loop early, leaving only the blocks copied so far
		// in dest.
		while ( (source.getFilePointer() < source.length()) && (Kas.batchStop == false) ) {
			// Place the filePointer address in Kas.filePosition for use by the progress monitor
			Kas.filePosition = (int)source.getFilePointer();
		
			// Copy the next block of the file
			numBytes = source.read(Kas.outputRead);
			dest.write(Kas.outputRead, 0, numBytes);
		} 
	
		// Set the final value, should be the same as the source.length()
		Kas.filePosition = (int)source.getFilePointer();
	}	
	
	/**
	 * Copy files from one directory to another
	 * Arguments
	 *    String sourceDir - direction to get files
	 *    String destDir   - direction to put files
	 */		
	public static void copyDirFiles(String sourceDir, String destDir) throws IOException {
		
		Debug.debugHeader("In copyDirFiles");
		
		System.out.println("sourceDir=" + sourceDir + " destDir=" + destDir);
		
		File sourceFiles = new File(sourceDir);
	
		// sourceDir must name an existing directory, since list() gives null otherwise.
		String[] sourceStringNames = sourceFiles.list();

		Debug.debugOut("List of files to copy=");
		
		for (int j=0; j < sourceStringNames.length; j++) {
			Debug.debugOut("File name=" + sourceStringNames[j]);
		}
		
		for (int i=0; i < sourceStringNames.length; i++) {
			// Paths are joined by plain concatenation, so both directories must end with a
			// separator, e.g. "/src/" + "a.dic" gives "/src/a.dic".
			String sourcePath = sourceDir + sourceStringNames[i];
			String destPath   = destDir + sourceStringNames[i];
		
			/* Ask the user before copying over a Custom.dic file */
			int result = 0;
			if (sourceStringNames[i].equalsIgnoreCase("Custom.dic")) {
				result = JOptionPane.showConfirmDialog(Kas.f, "Click YES to copy over the file, click NO to skip","CUSTOM.DIC File Already Present",JOptionPane.YES_NO_OPTION); 		
			}
		
			// 0 is YES_OPTION. result stays 0 for every other name, so those files are always
			// copied, while NO or closing the dialog skips Custom.dic.
			if (result == 0) {
				/* Add the destPath to the Kas.spellerPathStringSet */
				if (Kas.spellerPathStringSet != null) {
					// Only a copied file is recorded, so a declined Custom.dic is not removed
					// later. The set is created on first use.
					Kas.spellerPathStringSet.add(destPath);
				} else {
					Kas.spellerPathStringSet = new TreeSet<String>();
					Kas.spellerPathStringSet.add(destPath);
				}		
		
				Debug.debugOut("Source="+sourcePath);
				Debug.debugOut("Dest="+destPath);
		
				// Opening in "rw" creates the destination if none exists. Both files are closed
				// whether or not the copy succeeds.
				try (RandomAccessFile randomAccessSourceName = new RandomAccessFile(sourcePath,"r");
				     RandomAccessFile randomAccessDestName   = new RandomAccessFile(destPath,"rw")) {
					copySub(randomAccessSourceName,randomAccessDestName,sourceStringNames[i]);
				}
				// A copy cancelled in the progress monitor ends the install of this directory.
				if (Kas.batchStop) {
					break;
				}
			}
		} 
	}
	
	/**
	 * 
	 * @param sourceDir  Source directory
	 * @param destDir    Destination directory
	 */	
	public static void chkAndCopySpellers(String sourceDir, String destDir) {
		Debug.debugHeader("In chkAndCopySpellers");

		boolean foundDir = false;
		
		System.out.println("Source path=" + sourceDir + " Testing Dest Path=" + destDir);
		File destDirFile = new File(destDir);
		
		// Only the destination is checked. An IOException is reported once and skips the rest of
		// this directory, but later targets in copySpellers still run.
		if (destDirFile.exists() == true) {				
			foundDir=true;
			
			try {
				copyDirFiles(sourceDir,destDir);
			}
			catch (IOException ioe) {
				JOptionPane.showMessageDialog(Kas.f, "Error copying speller files.", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
			}
		} 
		
		/* If the word processor directory was not found, output warning */
		if (foundDir==false) {
			JOptionPane.showMessageDialog(Kas.f, "Could not find your word processing program, please confirm that it is installed on this machine.", "Error Encountered", JOptionPane.INFORMATION_MESSAGE);
		}		
	}
	
	/**
	 *    All speller files are copied from the sourceDir into the appropriate word processor
	 *    speller subdirectory that has been selected by the user
	 */		
	public static void copySpellers() throws IOException {
		
		Debug.debugHeader("In copySpellers");
		
		/* -------------------------  Start - Standard Unix Directories  ------------------------------- */ 
		/* StarOffice 6 install location */
		if (Kas.linuxStarOffice6Boolean) {
			// Every target gets the same source directory. Each is checked on its own, so a
			// missing one shows a warning and the next still runs.
			Debug.debugOut("Sourcepath=" + Kas.linuxStarOfficeSource);
			Debug.debugOut("Destpath=" + Kas.home + Kas.linuxStarOffice6Dest);
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxStarOffice6Dest);
		}
		
		/* StarOffice 7 install location */
		if (Kas.linuxStarOffice7Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxStarOffice7Dest);
		}

		/* StarOffice 8 install location */
		if (Kas.linuxStarOffice8Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxStarOffice8Dest);
		}
		
		/* OpenOffice 1.1.0 install location */
		if (Kas.linuxOpenOffice110Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxOpenOffice110Dest);
		}
		
		/* OpenOffice 1.1.1 install location */
		if (Kas.linuxOpenOffice111Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxOpenOffice111Dest);
		}
		
		/* OpenOffice 1.1.2 install location */
		if (Kas.linuxOpenOffice112Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxOpenOffice112Dest);
		}

		/* OpenOffice 1.1.3 install location */
		if (Kas.linuxOpenOffice113Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxOpenOffice113Dest);
		}
		
		/* OpenOffice 1.1.4 install location */
		if (Kas.linuxOpenOffice114Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxOpenOffice114Dest);
		}
		
		/* OpenOffice 2.0.0 install location */
		if (Kas.linuxOpenOffice200Boolean) {
			chkAndCopySpellers(Kas.linuxStarOfficeSource,Kas.home+Kas.linuxOpenOffice200Dest);
		}
		/* ----------------------------  END - Standard Unix Directories  ------------------------------- */	
	}

	/**
	 * Inserts the names of all speller files, each followed by a space, right after the first
	 * match of checkString, e.g. "a.dic b.dic ". The edit is skipped when that exact string is
	 * already present, so repeated runs don't add it twice.
	 */
	private static void markActiveDic(String registryFilePath, String checkString) {
		
		Debug.debugHeader("In markActiveDic");
		Debug.debugOut("registryFilePath=" + registryFilePath);		
				
		byte[] readBuffer = null;
		String[] spellerList = null;
		RandomAccessFile registryStream = null;
			
		// Place all of the contents of registryStream into registryString
		String registryString = new String();

		// Do a check to make sure that the registry file actually exists
		File destDirFile = new File(registryFilePath);

		if (destDirFile.exists()) {
				
			try {
				Debug.debugOut("RegistryFilePath=" + registryFilePath);		

				File registryFile = new File(registryFilePath);
				readBuffer = new byte[(int)registryFile.length()];
				registryStream = new RandomAccessFile(registryFile,"rw");
				registryStream.read(readBuffer);
			}
			catch (IOException e) {
				Debug.debugOut("IOException whle reading RegistryFile=" + e);
			}

			try {
				// ISO-8859-1 maps each byte to one char, and writeBytes writes each char's low
				// byte, so the unchanged parts go back byte for byte.
				registryString = new String(readBuffer, "8859_1");
			}
			catch (UnsupportedEncodingException uee) {
				Debug.debugOut("UnsupportedEncodingException=" + uee);
			}
			
			Debug.debugOut("registryString=" + registryString);
			Debug.debugOut("Path to speller directory=" + Kas.linuxStarOfficeSource);
			File spellerDir = new File(Kas.linuxStarOfficeSource);
			Debug.debugOut("1");
			spellerList = spellerDir.list();
			Debug.debugOut("Length of speller list=" + spellerList.length);
			String spellerListString = new String();
			
			Debug.debugOut("Check string=" + checkString);
			
			for (int i=0; i < spellerList.length; i++) {				
				spellerListString += spellerList[i] + " ";
			}
			
			Debug.debugOut("spellerListString=" + spellerListString);
			
			if (registryString.indexOf(spellerListString) < 0) {
				Debug.debugOut("Do the replace");
				// replaceFirst treats checkString as a regular expression, and a '$' or '\' in the
				// file names has special meaning in the replacement text.
				registryString = registryString.replaceFirst(checkString, checkString + spellerListString);
			}
			
			Debug.debugOut("registryString after modify=" + registryString);				
			
			try {
				// Truncating to zero also moves the file pointer, left at the end by the read,
				// back to 0, so the new text starts at the beginning.
				registryStream.setLength(0);
				registryStream.writeBytes(registryString);
			} 
			catch (IOException e) {
				Debug.debugOut("IOException while writing updated registry=" + e);
			}
		}
	}
	
	public void displayCopySpellerFilesLinuxDialog(JFrame f) {		
		Debug.debugHeader("In displayCopyFilesDialog");

		KasMainUtil.setupSplashScreen();
		
		System.out.println("Before copy spellers");
		try {
			// The copy runs on the calling thread. The final dialog still appears after an I/O
			// error.
			copySpellers();
		}
		catch (IOException ex) {
			JOptionPane.showMessageDialog(Kas.f, "Error copying files. Rerun installation program", "I/O Error", JOptionPane.INFORMATION_MESSAGE);			
		}
		System.out.println("Before turnoff splash");
		Kas.splash.setVisible(false);
		
		System.out.println("Before display setupComplete2");
		/* Display final dialog */		
		Kas.setupComplete2.displaySetupComplete2Dialog(Kas.f);
	}
}
