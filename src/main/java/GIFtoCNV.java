import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class GIFtoCNV
{
	private String[] entries;
	private FilenameFilter filter;

	public GIFtoCNV(File cwd, RandomAccessFile stream1CNV, RandomAccessFile stream1ALT, Setupnew header1, Environ env, Fat gifFiles) throws IOException
	{
		Debug.debugHeader("In GIFtoCNV");
		byte flag = Constant.GIFOUT;
		boolean enabStrip = false;

		filter = new EndsWithFilter("gif");
		createFileDataCNV(flag, enabStrip, cwd, filter, stream1CNV, stream1ALT, header1, env, gifFiles);
	}

	/**
	 * Stores every GIF file of the directory in the CNV file and writes the
	 * image names to GRAPHICS.TXT and GIF.LST.
	 * 
	 * @param flag
	 * @param enabStrip
	 * @param cwd
	 * @param filter
	 * @param stream1CNV
	 * @param stream1ALT
	 * @param header1
	 * @param env
	 * @param gifFiles
	 * @throws IOException
	 */
	public void createFileDataCNV(byte flag, boolean enabStrip, File cwd, FilenameFilter filter, RandomAccessFile stream1CNV, RandomAccessFile stream1ALT, Setupnew header1, Environ env, Fat gifFiles) throws IOException
	{
		Debug.debugHeader("In createFileDataCNV");

		Debug.debugOut("Right before entries created");
		// list the GIF files in the directory
		entries = cwd.list(filter);
		Debug.debugOut("Right after entries created");

		Debug.debugOut("Number of files=" + entries.length);
		for (int i = 0; i < entries.length; i++)
		{
			Debug.debugOut("File name=" + entries[i]);
		}
		
		String writeString = new String();

		File nameList = new File("GRAPHICS.TXT");
		RandomAccessFile f1 = new RandomAccessFile(nameList, "rw");
		f1.setLength(0); // nothing of an older, longer list is left
		char specialChar = '\uFEFF'; // byte order mark
		f1.writeChar(specialChar);
		writeString = "GRAPHICS > @Level 0 1 2 . ";
		f1.writeChars(writeString);

		Kas.batchStop = false;

		// put up a progress bar
		System.out.println("Right before setupWorker");
		Kas.fileSize = (int) entries.length - 1;
		Kas.filePosition = 0;
		ProgressMonitorDialog.setupWorker();
		System.out.println("Right before worker.start()");
		ProgressMonitorDialog.worker.start();

		Kas.imageList.clear();

		// cycle through all the listed image files
		for (int i = 0; i < entries.length && !Kas.batchStop; i++)
		{
			Kas.filePosition = i;

			Debug.debugOut("Open File[" + i + "]=" + entries[i]);
			// get a File object for the current location
			File dataFile = new File(cwd, entries[i]);
			RandomAccessFile f = new RandomAccessFile(dataFile, "r");
			Debug.debugOut("GIF file length=" + f.length());

			byte[] outputBytes = new byte[(int) f.length()];

			f.read(outputBytes, 0, (int) f.length());
			f.close();

			// form input from file name without its extension
			env.setenviron("GIF", 0);
			String input = env.addenviron(entries[i].substring(0, entries[i].length() - 4));

			Kas.input = input;
			Debug.debugOut("Input in GIFtoCNV=" + input + " Now entering store_new");
			
			Kas.imageList.add(entries[i].substring(0, entries[i].length() - 4));

			// store data in CNV file
			gifFiles.store_new(flag, enabStrip, input, outputBytes, stream1CNV, stream1ALT, header1);
			writeString = entries[i].substring(0, entries[i].length() - 4) + " > See image window . ";
			f1.writeChars(writeString);
		}

		f1.close();
		
		SetupListFile.saveListFile(Kas.imageList, "GIF.LST");
	} // end create CNV files

	/**
	 * Lets the user select a directory of GIF files and converts them into the
	 * GIF CNV file, where each record holds a name and the binary data of the
	 * image.
	 */
	public static void doGIFToCNV() throws IOException
	{
		Debug.debugHeader("In doGIFToCNV");
		// Parameters that need to be passed into the createFileDataCNV method
		File cwd = new File("dummy"); // filename directory

		// get directory name
		JFileChooser fileNameDisplay = new JFileChooser();
		fileNameDisplay.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileNameDisplay.setDialogTitle("Select the subdirectory containing the GIF files");

		// the following code gets the current working directory
		File test = new File("test");
		File test1 = test.getAbsoluteFile();
		String dirString = test1.getParent();
		Debug.debugOut("Current directory=" + dirString);
		File directory = test1.getParentFile();
		fileNameDisplay.setCurrentDirectory(directory);

		boolean dirSelected = false;
		int optionSelected = 3; // initial value for loop processing
		while (optionSelected != JFileChooser.APPROVE_OPTION && optionSelected != JFileChooser.CANCEL_OPTION)
		{
			optionSelected = fileNameDisplay.showOpenDialog(Kas.f);

			if (optionSelected == JFileChooser.APPROVE_OPTION)
			{
				cwd = fileNameDisplay.getSelectedFile();
				if (!cwd.isDirectory())
				{
					JOptionPane.showMessageDialog(Kas.f, "Please select again", "Not a Directory", JOptionPane.INFORMATION_MESSAGE);
					optionSelected = 3;
					dirSelected = false;
				} else
				{
					dirSelected = true;
					Debug.debugOut("Directory path=" + cwd.getAbsolutePath());
				}
			}
		}
		// if cancel button has been pressed, return
		if (optionSelected == JFileChooser.CANCEL_OPTION)
			return;

		// Select the default name of GIF.
		RandomAccessFile name = Kas.cacheData1.getStreamByIndex(0);
		Fat gifFiles = new Fat(name);

		String filename = new String("GIF");

		// open the CNV and ALT files
		RandomAccessFile streamCNV1 = new RandomAccessFile(filename + ".CNV", "rw");
		RandomAccessFile streamALT1 = new RandomAccessFile(filename + ".ALT", "rw");
		// create a new header for the GIF file
		Setupnew header1 = new Setupnew(streamCNV1);
		// create the environment data table
		Environ env = new Environ();

		gifFiles.setup_new(Constant.GIFOUT, false, filename, Constant.GIFOUT, streamCNV1, streamALT1, header1);
		Debug.debugOut("File created");

		// do conversion
		new GIFtoCNV(cwd, streamCNV1, streamALT1, header1, env, gifFiles);
		streamCNV1.close();
		streamALT1.close();
	}
}
