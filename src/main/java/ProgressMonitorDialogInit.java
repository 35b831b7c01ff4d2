/*
 * Builds a second non-modal progress dialog for file copying: a file-name label, a centre
 * component that is a text label on MACOS8 and a percentage bar elsewhere, and a cancel button
 * that sets Kas.batchStop. Progress can be driven two ways: the worker thread polls
 * Kas.filePosition and Kas.fileSize every half second, while update, displayProgressMonitorMac and
 * turnOffProgressMonitorMac let the caller refresh, show or hide the dialog directly.
 * setupProgressMonitorDialogInit must run first, because every other method uses the dialog and
 * labels it stores.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ProgressMonitorDialogInit
{


  static JLabel dMonitorDialogLabel;
  static JLabel dMonitorDialogLabelRunning;
  static Thread worker;
  static ProgressBar progressBar;


  public static void setupProgressMonitorDialogInit()
  {
    Debug.debugHeader("In setupProgressMonitorDialogInit");

    progressBar = new ProgressBar();
    // Initialize the progress monitor dialog
    Kas.progressMonitorDialogInit = new JDialog(Kas.f, "Progress Monitor", false);

    JButton dCancelButton = new JButton("CANCEL");
    JPanel dCancelPanel = new JPanel();
    // Shown in place of the bar on MACOS8, and used by update() for the file position.
    dMonitorDialogLabelRunning = new JLabel("Please wait while files are Copying");

    // Platform 2 shows a text label instead of a progress bar
    if (Kas.platform == Kas.MACOS8)
    {
      dMonitorDialogLabel = new JLabel("In Progress.......................");
    }
    else
    {
      // The padding widens the label at pack time so long file names fit.
      dMonitorDialogLabel = new JLabel("File=                                                                ");
    }



    dCancelPanel.add(dCancelButton);

    Kas.progressMonitorDialogInit.getContentPane().setLayout(new BorderLayout());
    Kas.progressMonitorDialogInit.getContentPane().add(dMonitorDialogLabel, BorderLayout.NORTH);

    // Only one of the running label or the bar is placed in the centre, so on MACOS8 updateBar
    // changes a bar that is never shown.
    if (Kas.platform == Kas.MACOS8)
    {
      Kas.progressMonitorDialogInit.getContentPane().add(dMonitorDialogLabelRunning, BorderLayout.CENTER);
    }
    else
    {
      Kas.progressMonitorDialogInit.getContentPane().add(progressBar, BorderLayout.CENTER);
    }


    Kas.progressMonitorDialogInit.getContentPane().add(dCancelPanel, BorderLayout.SOUTH);

    Kas.progressMonitorDialogInit.setLocationRelativeTo(Kas.f);


    // Define action when Cancel button is pressed
    dCancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        // The worker loop checks this flag after each sleep and stops.
        Kas.batchStop = true;
      }
    });

    // Packing after the platform choice sizes the dialog to whichever centre component was added.
    Kas.progressMonitorDialogInit.pack();

    Debug.debugOut("End of setupProgressMonitorDialogInit");

  }


  /**
   * Creates but does not start the thread; a new call is needed for each run because a Thread
   * starts only once.
   */
  public static void setupWorker()
  {
    Debug.debugHeader("In setupWorker for progressMonitorDialogInit");

    worker = new Thread()
    {
      public void run()
      {
        int percentComplete;
        // Brought to the front before it is shown so it appears above the main frame.
        Kas.progressMonitorDialogInit.toFront();
        Kas.progressMonitorDialogInit.setVisible(true);
        percentComplete = (int)
        Math.floor(Kas.filePosition / Kas.fileSize * 100);
        while (percentComplete < 100 && !Kas.batchStop)
        {
          Debug.debugOut("FileSize in progressmonitor=" + Kas.fileSize);
          Debug.debugOut("FilePosition in progress monitor=" + Kas.filePosition);
          // Both operands are cast to float so a partial copy keeps its fraction, e.g. 250 / 1000
          // = 0.25, times 100 gives 25.
          percentComplete = (int)
          Math.floor((float)(Kas.filePosition)/(float)(Kas.fileSize)*100.0f);
          try
          {
            Thread.sleep(500);
          }
          catch (Exception e) {};
          Debug.debugOut("Percent=" + percentComplete);
          Debug.debugOut("Filename in progressmonitordialoginit=" + Kas.fileName);

          // The label shows the name of the file currently in Kas.fileName, which may change
          // between polls.
          dMonitorDialogLabel.setText("File=" + Kas.fileName);
          dMonitorDialogLabel.repaint();


          progressBar.updateBar(percentComplete);
        }
        // Hidden but not disposed, so displayProgressMonitorMac can show the same dialog again
        // later.
        Kas.progressMonitorDialogInit.setVisible(false);
        Debug.debugOut("Thread finished");
      }
    };


  }


  /**
   * Shows the dialog on the calling thread without starting the worker, for callers that refresh
   * it through update.
   */
  public static void displayProgressMonitorMac()
  {
    Debug.debugHeader("In displayProgressMonitorMac");
    Kas.progressMonitorDialogInit.setVisible(true);


  }

  /**
   * Prefixes the thread name so the log shows whether a step ran on the caller's thread or the
   * event thread.
   */
  private static void print(String msg)
  {
    String name = Thread.currentThread().getName();
    Debug.debugOut(name + ": " + msg);

  }

  /**
   * Runs the label changes on the event dispatch thread and blocks the caller until they finish;
   * invokeAndWait throws an Error if called from the event dispatch thread itself.
   */
  public static void update()
  {

    try
    {
      print("creating code block for event thread");


      Runnable setTextRun =  new Runnable()
      {
        public void run()
        {
          // Hidden before the texts change and shown again afterwards, so the dialog reappears
          // with both new labels at once.
          Kas.progressMonitorDialogInit.setVisible(false);
          print("about to do setText()");
          Debug.debugOut("In update Kas.fileName=" + Kas.fileName);

          dMonitorDialogLabel.setText("File=" + Kas.fileName);
          Kas.progressMonitorDialogInit.repaint();

          Debug.debugOut("In update fileposition=" + Kas.filePosition);

          // The running label only appears in the layout on MACOS8, so elsewhere this text is set
          // but not seen.
          dMonitorDialogLabelRunning.setText("File Position=" + Kas.filePosition);
          Kas.progressMonitorDialogInit.repaint();


          Kas.progressMonitorDialogInit.setVisible(true);

        }
      }
      ;

      print("about to invokeAndWait()");

      SwingUtilities.invokeAndWait(setTextRun);

      print("back from invokeAndWait()");

    }
    catch (InterruptedException ix)
    {

      print("Interrupted while waiting on invokeAndWait()");
    }
    catch (InvocationTargetException x)
    {

      print("exception thrown from run()");
    }

  }





  /**
   * Hides the dialog without disposing it, so it can be shown again.
   */
  public static void turnOffProgressMonitorMac()
  {
    Debug.debugHeader("In turnOffProgressMonitorMac");
    Kas.progressMonitorDialogInit.setVisible(false);

  }



}
