import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/*
 * This class is used to create a CNV file containing one or
 *   more files of MP3. MP3toCNV provides a dialog box prompting for a directory
 *   and adds every MP3 file in it to the open CNV file. Sets flags in the CNV file Fat.
 */
public class MP3toCNV {
	private File cwd;
	private String[] entries;        
	private FilenameFilter filter;
	
	
		
	/**
	 * The whole conversion runs on construction. Every .mp3 in cwd is stored into the CNV/ALT
	 * streams with flag MP3OUT and stripping off, and then SOUND.TXT and SOUND.LST are written.
	 */
	public MP3toCNV (File cwd, RandomAccessFile stream1CNV, RandomAccessFile stream1ALT, Setupnew header1, Environ env, Fat mp3Files) throws IOException  {
		
		Debug.debugHeader("In MP3toCNV");
		// This is the same value 50 that doMP3ToCNV passes to setup_new.
		byte flag = Constant.MP3OUT;
		boolean enabStrip = false;
		filter = new EndsWithFilter("mp3");
		
		
		createFileDataCNV(flag, enabStrip, cwd, filter, stream1CNV, stream1ALT, header1, env, mp3Files);

		
	}  // End constructor


	public void createFileDataCNV(byte flag, boolean enabStrip, File cwd, FilenameFilter filter, RandomAccessFile stream1CNV, RandomAccessFile stream1ALT, Setupnew header1, Environ env, Fat mp3Files) throws IOException {
		 
		 Debug.debugHeader("In createFileDataCNV");
       	 
         System.out.println("Right before create list of files");
         // File.list returns null on an I/O error, which would fail at entries.length. doMP3ToCNV
         // only passes a directory it has already checked.
         entries = cwd.list(filter);
         System.out.println("Right after create list of files");
         
         
         Debug.debugOut("Number of files=" + entries.length);
         for (int i=0; i<entries.length; i++) 
        	 Debug.debugOut("File name=" + entries[i]);
         
         // Build the SOUND.TXT file to help in creating the Help/Index files.
         
         String writeString = new String();
         File nameList = new File("SOUND.TXT");
         RandomAccessFile f1 = new RandomAccessFile(nameList,"rw");
         f1.setLength(0); // nothing of an older, longer list is left
         // writeChar writes this byte order mark big-endian (FE FF), which matches the big-endian
         // writeChars calls that follow.
         char specialChar = '\ufeff';
         f1.writeChar(specialChar);
         writeString = "SOUND > @Level 0 1 2 . ";
     	 f1.writeChars(writeString);
     	 
        
         // Now start up the progress monitor dialog
         Kas.batchStop = false;
    	 
    	 System.out.println("Right before setupWorker");
    	 // This is the last index, not the count. For example, 12 files give fileSize 11 and a
    	 // final filePosition of 11, and an empty directory gives -1.
    	 Kas.fileSize = entries.length-1;
		 Kas.filePosition = 0;
    	ProgressMonitorDialog.setupWorker();
        
    	 System.out.println("Right before worker.start()");
        ProgressMonitorDialog.worker.start();
 
        
        Kas.soundList.clear();
        // The loop stops early once Kas.batchStop is true. Files stored so far stay in the CNV,
        // and SOUND.TXT and SOUND.LST list only those files.
        for (int i=0; i<entries.length && !Kas.batchStop; i++) {   
        	 
        	// Update the progress dialog
        	
        	Kas.filePosition = i;
			
			// Process the file
			
        	 File dataFile = new File(cwd, entries[i]);
             RandomAccessFile f = new RandomAccessFile(dataFile,"r");
             Debug.debugOut("MP3 file length=" + f.length());
             // The whole file is held in memory, and the int cast limits each file to under 2^31
             // bytes.
             byte outputBytes[] = new byte[(int)f.length()];
             // File is read into outputBytes.
             f.read(outputBytes, 0, (int)f.length());
             f.close();
           
             // Set the enviremnment variables for the MP3 file.

             env.setenviron("MP3", header1.getMaxLevel());
             // Dropping 4 chars removes ".mp3", so "bell.mp3" gives "bell". A name only 3 chars
             // long would throw here.
             String input = env.addenviron(entries[i].substring(0,entries[i].length()-4));
             Debug.debugOut("Input in MP3toCNV=" + input);
             Kas.input = input;
             Debug.debugOut("Word number=" + i);
            
             // Add the name of the sound file to the SoundList for creating the Help/Index files
             
             Kas.soundList.add(entries[i].substring(0,entries[i].length()-4));
             
             // Call Fat to update the information
             
             mp3Files.store_new(flag, enabStrip, input, outputBytes, stream1CNV, stream1ALT, header1);
             
             // Update the SOUND.TXT file entry.
        	 writeString = entries[i].substring(0,entries[i].length()-4)  + " > Play the sound . ";
        	 // Entries follow the "SOUND > @Level 0 1 2 . " header in the same order as entries.
        	 f1.writeChars(writeString);
 
        }
        
        f1.close();
        
        // Create the SoundList file
        SetupListFile.saveListFile(Kas.soundList,"SOUND.LST");
        	
	}   // End method

	
	/**
	 * Asks for a directory, then builds MP3.CNV and MP3.ALT in the working directory from the MP3
	 * files in it.
	 */
	public static void doMP3ToCNV() throws IOException {

		Debug.debugOut("In doMP3ToCNV");
		
		File cwd = new File("dummy");
		
		// Create the JFileChooser
        JFileChooser fileNameDisplay = new JFileChooser();
        fileNameDisplay.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
 
        fileNameDisplay.setDialogTitle("Select the subdirectory containing the MP3 files");
        
		// "test" is never created. Its absolute path only yields the working directory for the
		// chooser to start in.
		File test = new File("test");
        File test1 = test.getAbsoluteFile();
        String dirString = test1.getParent();
        Debug.debugOut("Current directory=" + dirString);
        File directory = test1.getParentFile();
        fileNameDisplay.setCurrentDirectory(directory);               
        boolean dirSelected = false;

        // Box to select a directory

        int optionSelected = 3;
        // 3 matches neither APPROVE_OPTION nor CANCEL_OPTION, so the chooser is shown at least
        // once and is shown again after any other result.
        while (optionSelected != JFileChooser.APPROVE_OPTION && optionSelected != JFileChooser.CANCEL_OPTION) {
            optionSelected = fileNameDisplay.showOpenDialog(Kas.f);
            if (optionSelected == JFileChooser.APPROVE_OPTION) {
                cwd = fileNameDisplay.getSelectedFile();
                if (!cwd.isDirectory()) { 
                    JOptionPane.showMessageDialog(Kas.f, "Please select again", "Not a Directory",
                                                  JOptionPane.INFORMATION_MESSAGE);
                    // This forces another pass, so a non-directory is never used.
                    optionSelected = 3;
                    dirSelected = false;
                } else {
                    dirSelected = true; 
                    Debug.debugOut("Directory path=" + cwd.getAbsolutePath());
                }
            }
        }

        // Stop if the user cancelled the selection
        if (optionSelected == JFileChooser.CANCEL_OPTION) {
        	// Nothing is opened or created when the user cancels.
        	return;
        } 	
       
        // This method owns the stream and closes it after the conversion.
        RandomAccessFile name = Kas.cacheData1.getStreamByIndex(0);
        Fat mp3Files = new Fat(name);     
	 
	    String filename = new String("MP3");
        String filenameCNV1 = new String(filename + ".CNV");
		String filenameALT1 = new String(filename + ".ALT");
        RandomAccessFile streamCNV1 = new RandomAccessFile(filenameCNV1,"rw");
        RandomAccessFile streamALT1 = new RandomAccessFile(filenameALT1,"rw");
        Setupnew header1 = new Setupnew(streamCNV1);
        Environ env = new Environ();
        // The CNV file is set up before any store_new call adds entries to it.
        mp3Files.setup_new(Constant.MP3OUT, false, filename, Constant.MP3OUT, streamCNV1, streamALT1, header1);
		
	 
	 	Debug.debugOut("File created");
	 
	 
	 	new MP3toCNV(cwd, streamCNV1, streamALT1, header1, env, mp3Files);
	 
	 	// The header is written only after every file has been stored.
	 	header1.wrthead(streamCNV1);
	 	streamCNV1.close();
        streamALT1.close();
	 	

	}

}
