import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Copies a whole directory with no prompt or progress, overwriting every destination file.
 */
public class CopySubMin {

	/**
	 * Copy one file from the source to the destination
	 *
	 * Arguments
	 *    RandomAccessFile source - source file
	 *	  RandomAccessFile dest   - destination file
	 *
	 * Does not put up its own dialog.
	 */
	public static void copySubMin(RandomAccessFile source, RandomAccessFile dest) throws IOException {

		Debug.debugHeader("In copySub");

		// Truncating first means a 10-byte source copied over a 100-byte file leaves exactly 10
		// bytes.
		int numBytes;

		// Clear any old contents of the destination
		dest.setLength(0);

		// Rewind both files
		source.seek(0);
		dest.seek(0);
		
		while (source.getFilePointer() < source.length()) {
			// Copy the next block of the file
			numBytes = source.read(Kas.outputRead);
			dest.write(Kas.outputRead, 0, numBytes);
		}
		
	}
	
	/**
	 * Copy files from one directory to another
	 * Arguments
	 *    String sourceDir - direction to get files
	 *    String destDir   - direction to put files
	 */		
	public static void copyDirFiles(String sourceDir, String destDir) throws IOException {
		
		Debug.debugHeader("In copyDirFiles");

		Debug.debugOut("sourceDir=" + sourceDir + " destDir=" + destDir);

		File sourceFiles = new File(sourceDir);
		File destDirFile = new File(destDir);

		String[] sourceStringNames = sourceFiles.list();
		if (sourceStringNames == null) {
			throw new IOException("Not a directory: " + sourceDir);
		}

		Debug.debugOut("List of files to copy=");
		
		for (int j=0; j < sourceStringNames.length; j++) {
			Debug.debugOut("File name=" + sourceStringNames[j]);
		}
		
		// Make the target directory if it doesn't exist
		if (destDirFile.exists() == false) {
			// mkdirs also creates any missing parent directories.
			destDirFile.mkdirs();
		}		
		
		for (int i=0; i < sourceStringNames.length; i++) {
			// Paths are joined by plain concatenation, so both directories must end with a
			// separator.
			String sourcePath = sourceDir + sourceStringNames[i];
			String destPath = destDir + sourceStringNames[i];
			
			Debug.debugOut("Source="+sourcePath);
			Debug.debugOut("Dest="+destPath);
			
			// A subdirectory is copied whole, in the same way.
			if (new File(sourcePath).isDirectory()) {
				copyDirFiles(sourcePath + File.separator, destPath + File.separator);
				continue;
			}
			// Both files are closed whether or not the copy succeeds.
			try (RandomAccessFile randomAccessSourceName = new RandomAccessFile(sourcePath,"r");
			     RandomAccessFile randomAccessDestName = new RandomAccessFile(destPath,"rw")) {
				copySubMin(randomAccessSourceName,randomAccessDestName);
			}
		} 
	}
}
