/*
 * Builds HTML.CNV and HTML.ALT in the working directory from a user-chosen folder of .html files.
 * doHTMLtoCNV asks for the directory and creates the stores with Fat.setup_new. The constructor
 * then lists the matching files and stores each file's bytes under its name without ".html" plus
 * the "HTML" environment, the same key form HTML.displayBasedOnHTMLCNV looks up. Progress goes
 * through Kas.fileSize and Kas.filePosition to the ProgressMonitorDialog worker, and setting
 * Kas.batchStop ends the loop early.
 */
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class HTMLtoCNV
  {
    private String[] entries;
    private FilenameFilter filter;
    
    public HTMLtoCNV(File cwd,RandomAccessFile stream1CNV,RandomAccessFile stream1ALT,Setupnew header1,Environ env,Fat htmlFiles) throws IOException   
      {
        Debug.debugHeader("In HTMLtoCNV");
        byte flag=Constant.HTMLOUT;
        boolean enabStrip=false;    
        filter = new EndsWithFilter("html");
        createFileDataCNV(flag,enabStrip,cwd,filter,stream1CNV,stream1ALT,header1,env,htmlFiles); 
      }
    
    private void createFileDataCNV(byte flag,boolean enabStrip,File cwd,FilenameFilter filter,RandomAccessFile stream1CNV,RandomAccessFile stream1ALT,Setupnew header1,Environ env,Fat htmlFiles) 
      throws IOException 
      {
        Debug.debugHeader("In createFileDataCNV");
        Debug.debugOut("Right before entries created");
        // cwd is a directory confirmed by doHTMLtoCNV, so list returns an array; an empty folder
        // gives zero entries, and the loop stores nothing.
        entries=cwd.list(filter);
        Debug.debugOut("Right after entries created");
        Debug.debugOut("Number of files="+entries.length);
        for (int i=0;i<entries.length;i++)
          Debug.debugOut("File name="+entries[i]);
        // Cleared before the worker starts so a stop left over from an earlier run does not end
        // this one at once.
        Kas.batchStop = false;
        System.out.println("Right before setupWorker");
        // Set to the largest index filePosition will take: 10 files give positions 0 to 9 and
        // fileSize 9.
        Kas.fileSize = entries.length-1;
        Kas.filePosition = 0;
        ProgressMonitorDialog.setupWorker();
        System.out.println("Right before worker.start()");
        ProgressMonitorDialog.worker.start();

        for (int i=0;i<entries.length && !Kas.batchStop;i++) 
          {
            Kas.filePosition = i;
            Debug.debugOut("Open File["+i+"]="+entries[i]);
            File dataFile = new File(cwd,entries[i]);
            RandomAccessFile f = new RandomAccessFile(dataFile,"r");
            Debug.debugOut("HTML file length="+f.length());
            // The whole file is read into one array, with its length cast to int.
            byte[] outputBytes = new byte[(int)f.length()];
            f.read(outputBytes,0,(int)f.length());
            f.close();
            env.setenviron("HTML", 1);
            String input;
            // Removes the five characters of ".html", so "index.html" is stored under the
            // environment-prefixed "index".
            input=env.addenviron(entries[i].substring(0,entries[i].length()-5));
            // Kas.input holds the key currently being stored, for code outside this loop.
            Kas.input = input;
            Debug.debugOut("Input in HTMLtoCNV="+input+" Now entering store_new");
            htmlFiles.store_new(flag, enabStrip, input, outputBytes,stream1CNV,stream1ALT,header1);
          }
      }
    
    public static void doHTMLtoCNV() throws IOException 
      {
        Debug.debugHeader("In doHTMLtoCNV");
        File cwd = new File("dummy");
        String tempString = new String();
        JFileChooser fileNameDisplay;
        boolean dirSelected;
          fileNameDisplay = new JFileChooser();
          fileNameDisplay.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
          fileNameDisplay.setDialogTitle("Select the subdirectory containing the HTML files");
          // Resolving a dummy name against the working directory and taking its parent gives the
          // working directory itself as the chooser's start.
          File test = new File("test");File test1 = test.getAbsoluteFile();
          String dirString = test1.getParent();
          Debug.debugOut("Current directory="+dirString);
          File directory = test1.getParentFile();
          fileNameDisplay.setCurrentDirectory(directory);
          dirSelected = false;
          // 3 is not a chooser result, so the loop keeps asking until approve or cancel
          int optionSelected = 3;
          while((optionSelected != JFileChooser.CANCEL_OPTION) && (optionSelected != JFileChooser.APPROVE_OPTION))
            {
              optionSelected = fileNameDisplay.showOpenDialog(Kas.f);
              if (optionSelected == JFileChooser.APPROVE_OPTION)
                {
                  cwd = fileNameDisplay.getSelectedFile();
                  // A non-directory sets the result back to 3 so the loop asks again; an error
                  // result from the dialog also keeps the loop going.
                  if (!cwd.isDirectory())
                    {
                      JOptionPane.showMessageDialog(Kas.f,"Please select again","Not a Directory",JOptionPane.INFORMATION_MESSAGE);
                      optionSelected = 3;
                      dirSelected = false;
                    }
                  else
                    {
                      dirSelected = true;
                      Debug.debugOut("Directory path="+cwd.getAbsolutePath());
                    }
                }
            }
          // Cancelling returns before any .CNV or .ALT file is opened or created.
          if(optionSelected==JFileChooser.CANCEL_OPTION)
            return;
        // The Fat that writes the records works over the first cached stream.
        RandomAccessFile name=Kas.cacheData1.getStreamByIndex(0);
        Fat htmlFiles= new Fat(name);
        String filename = new String("HTML");
        // Relative names, so both files are created or reused in the process working directory;
        // "rw" creates them when absent.
        RandomAccessFile streamCNV1=new RandomAccessFile(filename+".CNV","rw");
        RandomAccessFile streamALT1=new RandomAccessFile(filename+".ALT", "rw");
        Setupnew header1=new Setupnew(streamCNV1);
        Environ env=new Environ();
        
        //HTML cnv file
        htmlFiles.setup_new(Constant.HTMLOUT,false,filename,Constant.HTMLOUT,streamCNV1,streamALT1,header1);
        Debug.debugOut("File created");
        
        new HTMLtoCNV(cwd,streamCNV1,streamALT1,header1,env,htmlFiles);
        
        // Closed only after every file has been stored or the batch was stopped.
        streamCNV1.close();
        streamALT1.close();
      }           

  }
