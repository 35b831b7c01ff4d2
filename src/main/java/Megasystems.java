/*
 * Drives a Swing dialog that copies every entry in the root of a CD-ROM whose display name starts
 * with PRONUNCIATION into the local KAS directory, then hands control to the next dialog. Next
 * finds the drive, lists its root and starts the first copy on a background thread. A 100 ms Swing
 * timer then polls the static fields that thread writes (done, success, totalBytesRead,
 * srcFileSize) to update the progress bar, report a failure or start the next file. The thread and
 * timer share those statics, and done must go false before each thread starts. Skip and a finished
 * copy both route to the user ID dialog or a platform speller dialog, using the same Kas flags.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileSystemView;

public class Megasystems
{
  // For copyFilesFromCDROM
  static RandomAccessFile srcChannel;
  static RandomAccessFile dstChannel;
  /**
   * Full source and destination paths of the file being copied. copyFilesFromCDROM or the timer
   * sets them before each copyFile call, and the thread reads them when it starts.
   */
  static String srcFilenamePath;
  static String dstFilenamePath;

  /**
   * success goes false when the copy thread hits an IOException and is reset to true at the start
   * of each new thread run; the timer reads it only once done is true.
   */
  static boolean success;
  static boolean result;
  /**
   * done is false while a copy thread is running; the timer treats false as a copy under way and
   * only shows progress.
   */
  static boolean done;
  static boolean inProgress;

  static Thread copyFileThread;

  /**
   * Static, so every listener and the timer hide or show the one dialog built by the latest
   * constructor call.
   */
  static JDialog getSoundDialog;
  static Container contentPane;
  JPanel graphicAndTextPanel, buttonPanel;
  JPanel textPanel, textTopPanel, textCenterPanel, textBottomPanel;

  JLabel textLabel1, textLabel2, textLabel3;

  JButton backButton;
  JButton nextButton;
  JButton skipButton;
  JButton cancelButton;
  JLabel graphicLabel;
  JPanel graphicPanel;
  Icon icon;

  JLabel image3;

  JProgressBar progressBar;
  Timer activityMonitor;
  int currentPercent;

  /**
   * fileList holds the names in the CD root, and fileListCounter is the index of the next one to
   * start; srcPath and dstDirPath are prefixed to each name.
   */
  String[] fileList;
  String currentFileName;
  String dstDirPath;
  String srcPath;

  /**
   * Written by the copy thread and read by the timer to compute the percentage for the current
   * file.
   */
  static long totalBytesRead;
  static long srcFileSize;
  int fileListCounter;

  /**
   * Builds the dialog, its listeners and the timer but does not show it; displayGetSoundDialog
   * does that. Resetting success and done here means a timer tick sees no stale failure.
   */
  public Megasystems(JFrame f) throws IOException
  {
    Debug.debugHeader("In Megasystems constructor");
    success = true;
    result = true;
    done = true;
    
    currentFileName = new String();
    srcFilenamePath = new String();
    dstFilenamePath = new String();
    dstDirPath = new String();

    srcPath = new String();

    totalBytesRead = 0;
    // Starts at 1 so that a percentage computed before the copy thread reads the real length
    // divides by a nonzero value.
    srcFileSize = 1;

    
    getSoundDialog = new JDialog(f, "Insert PRONUNCIATION CD-ROM");


    graphicAndTextPanel = new JPanel();
    buttonPanel = new JPanel();
    textPanel = new JPanel();

    textLabel1 = new JLabel ("Please make sure the PRONUNCIATION disk is in the CD-ROM drive.");
    textLabel2 = new JLabel ("Then click on the Next Button");
    textLabel3 = new JLabel ("                                  "); // Use this label for showing
                                                                   // file copying progress
    progressBar = new JProgressBar(0, 100);

    backButton = new JButton("<Back");
    nextButton = new JButton("Next>");
    skipButton = new JButton("Skip>");
    cancelButton = new JButton("Cancel");

    // Kas.enabDataTrace picks which of the two Kas images is shown beside the text.
    if (Kas.enabDataTrace)
      image3 = new JLabel(new ImageIcon(Kas.microDialDT));
    else
      image3 = new JLabel(new ImageIcon(Kas.microDial));

    
    // Hides this dialog and reopens the license dialog; an IOException from that call is dropped.
    backButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ev)
        {
          getSoundDialog.setVisible(false);
          try
          {
            Kas.license.displayLicenseDialog(Kas.f);
          }
          catch (IOException ex)
          {
          }
        }
      }
    );

    nextButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ev)
        {
          // A copy already under way is not started again.
          if (!activityMonitor.isRunning())
            copyFilesFromCDROM();
        }
      }
    );

    // Goes on without copying. If demo timeout is enabled and Kas.demoTime.chkSetDemoTime()
    // returns true, or if a password is enabled, the user ID dialog opens. Otherwise the speller
    // dialog for Kas.platform opens: Linux and both Mac values each have their own, and every
    // other platform gets the default one.
    skipButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ev)
        {
          getSoundDialog.setVisible(false);

          if (Kas.enabDemoTimeout)
          {
            if (Kas.demoTime.chkSetDemoTime())
              Kas.getUserID.displayUserIDDialog(Kas.f);
            else
              if (Kas.enabPassword)
                Kas.getUserID.displayUserIDDialog(Kas.f);
              else
              {
                if (Kas.platform == Kas.LNX)
                  Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);
                else if (Kas.platform == Kas.MACOS8 || Kas.platform == Kas.MACOS10)
                  Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
                else
                  Kas.speller1.displaySpeller1Dialog(Kas.f);
              }
          }
          else
            if (Kas.enabPassword)
              Kas.getUserID.displayUserIDDialog(Kas.f);
            else
            {
              if (Kas.platform == Kas.LNX)
                Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);
              else if (Kas.platform == Kas.MACOS8 || Kas.platform == Kas.MACOS10)
                Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
              else
                Kas.speller1.displaySpeller1Dialog(Kas.f);
            }
        }
      }
    );

    // Hides the dialog, and ends the program only when Kas.inMainRoutine is set.
    cancelButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ev)
        {
          getSoundDialog.setVisible(false);
          if (Kas.inMainRoutine)
            System.exit(0);
        }
      }
    );


    // Fires every 100 ms on the Swing event thread, so the label and progress bar updates here run
    // on the right thread. Each tick takes exactly one branch. done is tested first, so a tick
    // never starts or ends anything while a copy is running.
    activityMonitor = new Timer(100, new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        long currentPos=0;
        long currentSiz=0;

        //  This part does the file copying work, first starts by initiating a copyfile thread
        //  The first part will check if the thread has been completed, if not, it will use
        //  the total number of bytes read and the file size to show progress on the progress
        //  bar

        if (!done)
        {
          // Integer percentage of the current file only. For example, 250000 of 1000000 bytes
          // gives 100*250000/1000000 = 25. The multiply happens in long before the division, so
          // small fractions do not round to 0 early.
          int currentPercent = (int)(100*totalBytesRead/srcFileSize);
                                                
          System.out.println("CurrentPercent=" + currentPercent);
          progressBar.setValue(currentPercent);
        }
        else if (!success)
        {
          // A failed copy stops the sequence; Next starts it again, Skip goes on without it.
          activityMonitor.stop();
          JOptionPane.showMessageDialog(Kas.f, "Error copying file=" + currentFileName, "I/O Error", JOptionPane.INFORMATION_MESSAGE);
        }
        else if (done  && fileListCounter < fileList.length)
        {

          // If done processing of current file and there are more files to copy,
          // start the next copy
          srcFilenamePath = srcPath + fileList[fileListCounter];
          dstFilenamePath = dstDirPath + fileList[fileListCounter];
          System.out.println("srcFilenamePath=" + srcFilenamePath);
          System.out.println("dstFilenamePath=" + dstFilenamePath);
          currentFileName = fileList[fileListCounter];
          textLabel3.setText("Current file=" + currentFileName);

          // done goes false before the thread starts so the next tick cannot launch a second copy
          // of the same file. The thread sets it back to true even after an IOException, which the
          // branch above then reports.
          done = false;
          copyFile();
          currentPercent = 0;
          // Advanced right after the thread starts, so the counter always names the next file to
          // start, not the one in flight.
          fileListCounter++;
        }
        else // All files have been processed because fileListCounter >= arrayLength, done=true
        {
          // Reached when done is true, there was no failure, and fileListCounter has reached
          // fileList.length. The bar is set to 100 because the last tick may have sampled the
          // final file before it finished.
          progressBar.setValue(100);
          activityMonitor.stop();
          getSoundDialog.setVisible(false);
          // Same routing as the Skip button.
          if (Kas.enabDemoTimeout)
          {
            if (Kas.demoTime.chkSetDemoTime())
              Kas.getUserID.displayUserIDDialog(Kas.f);
            else
              if (Kas.enabPassword)
                Kas.getUserID.displayUserIDDialog(Kas.f);
              else
              {
                if (Kas.platform == Kas.LNX)
                  Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);
                else if (Kas.platform == Kas.MACOS8 || Kas.platform == Kas.MACOS10)
                  Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
                else
                  Kas.speller1.displaySpeller1Dialog(Kas.f);
              }
          }
          else
            if (Kas.enabPassword)
              Kas.getUserID.displayUserIDDialog(Kas.f);
            else
            {
              if (Kas.platform == Kas.LNX)
                Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);
              else if (Kas.platform == Kas.MACOS8 || Kas.platform == Kas.MACOS10)
                Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
              else
                Kas.speller1.displaySpeller1Dialog(Kas.f);
            }
        }
      }
    });


    // Four rows: two instruction lines, the current-file label and the progress bar.
    textPanel.setLayout(new GridLayout(4, 1));
    textPanel.add(textLabel1);
    textPanel.add(textLabel2);
    textPanel.add(textLabel3);
    textPanel.add(progressBar);

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();


    graphicAndTextPanel.setLayout(gridbag);
    // The image cell fills its space and takes ten times the text cell's share of spare width.
    // setConstraints copies the constraints, so the same object can be changed for the text panel.
    constraints.weightx = 10;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(image3, constraints);
    graphicAndTextPanel.add(image3);

    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(textPanel, constraints);
    graphicAndTextPanel.add(textPanel);

    buttonPanel.add(backButton);
    buttonPanel.add(nextButton);
    buttonPanel.add(skipButton);
    buttonPanel.add(cancelButton);

    contentPane = getSoundDialog.getContentPane();
    getSoundDialog.getContentPane().setLayout(new BorderLayout());
    getSoundDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
    getSoundDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    // The title-bar close does nothing, so the four buttons are the only way out.
    getSoundDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    getSoundDialog.setLocationRelativeTo(f);
  }

  /**
   * setBounds runs after the constructor's setLocationRelativeTo, so the dialog opens at
   * Kas.screenX, Kas.screenY, sized 750 by 350, wherever the frame is.
   */
  public void displayGetSoundDialog(JFrame f)
  {
    Debug.debugHeader("In displayGetSoundDialog");
    getSoundDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
    getSoundDialog.setVisible(true);
  }

  //  This method checks if the Megasystems pronunciation key file and the related
  //  pronunciation data file exist.
  public static boolean chkMegaLoadSound()
  {
    Debug.debugHeader("In chkMegaLoadSound");

    // Paths are relative to the working directory. The method returns true only when both KAS/mega
    // and KAS/mp3.cnv exist; if either is missing it returns false.
    File mega = new File("KAS/mega");
    File soundFiles = new File("KAS/mp3.cnv");
    boolean soundFilesExist = soundFiles.exists();

    boolean megaExists = mega.exists();
    if (megaExists && soundFilesExist)
      return true;
    else
      return false;
  }

  /**
   * Returns the first character of a root whose system display name starts with PRONUNCIATION, or
   * a blank when none matches. The loop does not stop at a match, so with several matches the last
   * root wins. For a root such as D:\ the first character is the drive letter.
   */
  private char getDriveLetter()
  {
    Debug.debugHeader("In getDriveLetter");
    char driveLetter = ' ';
    String driveName = new String();

    JFileChooser fileChooser = new JFileChooser();
    FileSystemView sysView = fileChooser.getFileSystemView();

    int i = 0;
    File[] roots = File.listRoots();
    Debug.debugOut("Number of roots=" + roots.length);
    for (int j = 0; j < roots.length; j++)
      System.out.println("Root=" + roots[j]);
    while (i < roots.length)
    {
      if (!sysView.isFloppyDrive(roots[i])) // Skip floppy drives
      {
        // Match the root whose display name starts with the CD-ROM label
        if ((sysView.getSystemDisplayName(roots[i]).length() >= "PRONUNCIATION".length()) &&
            sysView.getSystemDisplayName(roots[i]).substring(0, "PRONUNCIATION".length()).equals("PRONUNCIATION"))
        {
          driveName = roots[i].toString();

          System.out.println("RootDisplayName=" + sysView.getSystemDisplayName(roots[i]));
          Debug.debugOut("Drive name=" + driveName);
          driveLetter = driveName.charAt(0);
        }
      }
      i++;
    }
    System.out.println("Driveletter=" + driveLetter);
    return driveLetter;
    
  }

  /**
   * Starts a new thread for the one file named by srcFilenamePath and dstFilenamePath and returns
   * at once; callers set those paths and done = false first. The thread copies in 100000-byte
   * chunks until read returns -1 at end of file. It sets done last, after success has its final
   * value.
   */
  private static void copyFile()
  {
    copyFileThread = new Thread()
    {
      public void run()
      {
        Debug.debugHeader("In copyFile");
        Debug.debugOut("srcFilenamePath=" + srcFilenamePath);
        Debug.debugOut("dstFilenamePath=" + dstFilenamePath);
        int BUFFERSIZE = 100000;
        byte[] byteBuffer = new byte[BUFFERSIZE];

        success = true;
        try
        {
          srcChannel = new RandomAccessFile(srcFilenamePath, "r");
          // Mode rw creates the destination if it is missing and writes from offset 0; an existing
          // longer file is not shortened.
          dstChannel = new RandomAccessFile(dstFilenamePath, "rw");

          int bytesRead=0;
          // Reset here rather than by the caller, so the timer's percentage starts from 0 for each
          // file.
          totalBytesRead = 0;
          srcFileSize = srcChannel.length();
          inProgress = true;
          while ((bytesRead = srcChannel.read(byteBuffer, 0, BUFFERSIZE)) > 0)
          {
            totalBytesRead += bytesRead;
            dstChannel.write(byteBuffer, 0, bytesRead);
            System.out.println("bytesRead=" + bytesRead);
            System.out.println("totalBytesRead=" + totalBytesRead);
            System.out.println("srcFileSize=" + srcFileSize);

          }
          inProgress = false;

          srcChannel.close();
          dstChannel.close();
        }
        catch (IOException e)
        {
          // The timer reports this on its first tick after done is set below.
          success = false;
        }
        Debug.debugOut("CopyFileCompleted");

        done = true;
      }
    };
    copyFileThread.start();
  }

  /**
   * Runs on the Swing thread when Next is pressed. It loops on a message box until a PRONUNCIATION
   * drive is found, lists that drive's root, starts the first copy itself and then starts the
   * timer, which copies the rest. A new call restarts from the first entry.
   */
  private void copyFilesFromCDROM()
  {
    Debug.debugHeader("In copyFIlesFromCDROM");

    char driveLetter;

    /*  This section deals with copying the megasystem-related pronunciation voice data
        from the file system on the CD-ROM into the hard drive.
        Part 1: Find the drive letter that corresponds to the CD-ROM that the user has
        inserted in the drive.
        Part 2: Copy every file in the root of that drive.
     */

    // Part 1
    driveLetter = getDriveLetter();

    dstDirPath = "KAS/"; // Copy to KAS directory only
    // Each OK checks the drives again; the loop ends only when a matching drive appears, because
    // the message offers no way to cancel.
    while (driveLetter == ' ')
    {
      JOptionPane.showMessageDialog (Kas.f,
      "Please insert PRONUNCIATION CD-ROM and click on OK button",
      "PRONUNCIATION CD_ROM not found", JOptionPane.INFORMATION_MESSAGE);
      driveLetter = getDriveLetter();
    }

    // Part 2
    // Provide directory path for pronunciation files
    srcPath = String.valueOf(getDriveLetter()) + ":/";

    File dir = new File(srcPath);
    // list gives the names of every entry in the drive root, files and folders alike, in no
    // guaranteed order.
    fileList = dir.list();

    fileListCounter = 0; // Used to cycle through fileList

    srcFilenamePath = srcPath + fileList[fileListCounter];
    dstFilenamePath = dstDirPath + fileList[fileListCounter];
    System.out.println("srcFilenamePath=" + srcFilenamePath);
    System.out.println("dstFilenamePath=" + dstFilenamePath);
    currentFileName = fileList[fileListCounter];
    textLabel3.setText("Current file=" + currentFileName);

    // Set before copyFile and before the timer starts, so the first tick shows progress instead of
    // starting a second copy.
    done = false;
    copyFile();
    currentPercent = 0;
    fileListCounter++;
    activityMonitor.start();    //activityMonitor is a timer
  }

} // End of class Megasystems
