import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/*
 * This class is used to create a CNV file containing one or
 *   more files of MPEG. MPEGtoCNV provides a dialog box prompting for directory
 *   
 *   Once directory has been selected, all MP4 files in directory will be converted.
 *   Each file will be added to the open CNV file.
 *   
 *   Sets the Flag in the CNV file Fat.
 */
public class MPEGtoCNV {
	
	private File cwd;
	private String[] entries;        
	private FilenameFilter filter;
 
		
	/**
	 * The conversion runs on construction. Every .mp4 in cwd is stored with flag MPEGOUT and stripping
	 * off, and VIDEO.LST is written. No text index file is built here.
	 */
	public MPEGtoCNV (File cwd, RandomAccessFile stream1CNV, RandomAccessFile stream1ALT, Setupnew header1, Environ env, Fat mpegFiles) throws IOException  {
		
		Debug.debugHeader("In MPEGtoCNV");
		 
		// This is the same value 70 that doMPEGtoCNV passes to setup_new.
		byte flag = Constant.MPEGOUT;
		boolean enabStrip = false;
		filter = new EndsWithFilter("mp4");
		
		createFileDataCNV(flag, enabStrip, cwd, filter, stream1CNV, stream1ALT, header1, env, mpegFiles);
		
	}
	
	public void createFileDataCNV(byte flag, boolean enabStrip, File cwd, FilenameFilter filter, RandomAccessFile stream1CNV, RandomAccessFile stream1ALT, Setupnew header1, Environ env, Fat mpegFiles) throws IOException {
		 
		 Debug.debugHeader("In createFileDataCNV");

         Debug.debugOut("Right before entries created");
         // list returns null on an I/O error, which would fail at entries.length. doMPEGtoCNV only
         // passes a checked directory.
         entries = cwd.list(filter);
         Debug.debugOut("Right after entries created");
         
         Debug.debugOut("Number of files=" + entries.length);
         for (int i=0; i<entries.length; i++) {
        	Debug.debugOut("File name=" + entries[i]);
         }
         
         // Now start up the progress monitor dialog
         Kas.batchStop = false;
    	 
    	 System.out.println("Right before setupWorker");
    	 // This is the last index, not the count: 5 files give fileSize 4, and an empty directory
    	 // gives -1.
    	 Kas.fileSize = entries.length-1;
		 Kas.filePosition = 0;
    	ProgressMonitorDialog.setupWorker();
        
    	 System.out.println("Right before worker.start()");
        ProgressMonitorDialog.worker.start();
 
        
        // The list is cleared so that VIDEO.LST names only the files from this run.
        Kas.videoList.clear();
        // The loop stops early once Kas.batchStop is true. Files stored so far stay in the CNV and
        // are the only ones listed in VIDEO.LST.
        for (int i=0; i<entries.length && !Kas.batchStop; i++) {   
        	 
        	// Update the progress dialog
        	
        	Kas.filePosition = i;
			
			// Process the file
			
        	Debug.debugOut("Open File[" + i + "]=" + entries[i]);
        	File dataFile = new File(cwd, entries[i]);
            RandomAccessFile f = new RandomAccessFile(dataFile,"r");
            Debug.debugOut("MPEG file length=" + f.length());
            // The whole file is held in memory, and the int cast limits each file to under 2^31
            // bytes.
            byte outputBytes[] = new byte[(int)f.length()];
            f.read(outputBytes, 0, (int)f.length());
            f.close();
         
            // Set the enviremnment variables for the MPEG file.

            env.setenviron("MPEG", header1.getMaxLevel());
            // Dropping 4 chars removes ".mp4", so "clip.mp4" gives "clip". A name only 3 chars
            // long would throw here.
            String input = env.addenviron(entries[i].substring(0,entries[i].length()-4));
           
            Kas.input = input;
            Debug.debugOut("Input in MPEGtoCNV=" + input + " Now entering store_new");
            
            // Add the name of the video file to the VideoList for creating the Help/Index files
            
            Kas.videoList.add(entries[i].substring(0,entries[i].length()-4));
            
            // Call Fat to update the information
            
            mpegFiles.store_new(flag, enabStrip, input, outputBytes, stream1CNV, stream1ALT, header1);
 
        }
        
     // Create the VideoList file
        SetupListFile.saveListFile(Kas.videoList,"VIDEO.LST");
        	
	}   // End method

	
	/**
	 * Asks for a directory, then builds MPEG.CNV and MPEG.ALT in the working directory from the
	 * MP4 files in it.
	 */
	public static void doMPEGtoCNV() throws IOException {

		Debug.debugHeader("In doMPEGtoCNV");
		
		File cwd = new File("dummy");
		
		// Create the JFileChooser
        JFileChooser fileNameDisplay = new JFileChooser();
        fileNameDisplay.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
 
        fileNameDisplay.setDialogTitle("Select the subdirectory containing the MPEG files");
        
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
        // 3 is neither APPROVE_OPTION nor CANCEL_OPTION, so the chooser is shown until the user
        // approves a directory or cancels.
        while (optionSelected != JFileChooser.APPROVE_OPTION && optionSelected != JFileChooser.CANCEL_OPTION) {
            optionSelected = fileNameDisplay.showOpenDialog(Kas.f);
            if (optionSelected == JFileChooser.APPROVE_OPTION) {
                cwd = fileNameDisplay.getSelectedFile();
                if (!cwd.isDirectory()) { 
                    JOptionPane.showMessageDialog(Kas.f, "Please select again", "Not a Directory",
                                                  JOptionPane.INFORMATION_MESSAGE);
                    // This sends the user back to the chooser, so a non-directory is never used.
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
        	return;
        } 	
       
        // This method owns the stream and closes it once the conversion returns.
        RandomAccessFile name = Kas.cacheData1.getStreamByIndex(0);
        Fat mpegFiles = new Fat(name);     
	 
	    String filename = new String("MPEG");
        RandomAccessFile streamCNV1 = new RandomAccessFile(filename + ".CNV","rw");
        RandomAccessFile streamALT1 = new RandomAccessFile(filename + ".ALT","rw");
        Setupnew header1 = new Setupnew(streamCNV1);
        Environ env = new Environ();
        // The CNV file is set up before any store_new call adds entries to it.
        mpegFiles.setup_new(Constant.MPEGOUT, false, filename, Constant.MPEGOUT, streamCNV1, streamALT1, header1);
		 
	 	Debug.debugOut("File created");
	 
	 
	 	new MPEGtoCNV(cwd, streamCNV1, streamALT1, header1, env, mpegFiles);
	 
	 	// The header is written only after every file has been stored, as for MP3.CNV.
	 	header1.wrthead(streamCNV1);
	 	streamCNV1.close();
        streamALT1.close();
	 	

	}

}
