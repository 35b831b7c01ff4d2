/*
 * Builds a non-modal progress dialog with an input label, a percentage bar and a cancel button,
 * plus a worker thread that polls shared progress fields in Kas. setupProgressMonitorDialog must
 * run before the worker is started, because the thread uses the dialog, label and bar it stores.
 * The cancel button and the worker share only Kas.batchStop: pressing the button sets it, and the
 * loop stops at its next check, then hides and disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProgressMonitorDialog
{


  static JLabel dMonitorDialogLabel;
  static Thread worker;
  static ProgressBar progressBar;


  public static void setupProgressMonitorDialog()
  {
    Debug.debugHeader("In setupProgressMonitorDialog");

    progressBar = new ProgressBar();
    // Initialize the progress monitor dialog
    Kas.progressMonitorDialog = new JDialog(Kas.f, "Progress Monitor", false);

    JButton dCancelButton = new JButton("CANCEL");
    JPanel dCancelPanel = new JPanel();
    // The trailing spaces make the label wide enough when pack sizes the dialog, so longer input
    // names fit later.
    dMonitorDialogLabel = new JLabel("Input=                                                               ");

    JPanel dMonitorDialogLabelPanel = new JPanel();
    dMonitorDialogLabelPanel.add(dMonitorDialogLabel);


    dCancelPanel.add(dCancelButton);

    Kas.progressMonitorDialog.getContentPane().setLayout(new BorderLayout());
    Kas.progressMonitorDialog.getContentPane().add(dMonitorDialogLabel, BorderLayout.NORTH);
    Kas.progressMonitorDialog.getContentPane().add(progressBar, BorderLayout.CENTER);
    Kas.progressMonitorDialog.getContentPane().add(dCancelPanel, BorderLayout.SOUTH);

    Kas.progressMonitorDialog.setLocationRelativeTo(Kas.f);


    // Define action when Cancel button is pressed
    dCancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        // Only raises the flag; the worker loop notices it after its current half-second sleep.
        Kas.batchStop = true;
      }
    });

    // Sizes the dialog after every component is added, so the padded label sets its width.
    Kas.progressMonitorDialog.pack();
  }


  public static void setupWorker()
  {
    // The thread is only created here; the caller must start it, and a Thread can be started just
    // once, so each run needs a fresh setupWorker call.
    worker = new Thread()
    {
      public void run()
      {
        int percentComplete;
        Kas.progressMonitorDialog.setVisible(true);
        // A size of 0 (one file of a folder) or -1 (an empty folder) counts as complete.
        percentComplete = (Kas.fileSize <= 0) ? 100 : (int)
        Math.floor(Kas.filePosition / Kas.fileSize * 100);
        while (percentComplete < 100 && !Kas.batchStop)
        {
          // Multiplying before dividing keeps the fraction, e.g. position 250 of size 1000 gives
          // 25000 / 1000 = 25.
          percentComplete = (Kas.fileSize <= 0) ? 100 : (int)
          Math.floor(Kas.filePosition * 100 / Kas.fileSize);
          try
          {
            // Polls about twice a second.
            Thread.sleep(500);
          }
          catch (Exception e) {};

          dMonitorDialogLabel.setText("Input=" + Kas.input);
          dMonitorDialogLabel.repaint();


          progressBar.updateBar(percentComplete);
        }
        // Reached when the percentage hits 100 or cancel is pressed; disposing frees the dialog,
        // so setupProgressMonitorDialog must run again before another use.
        Kas.progressMonitorDialog.setVisible(false);
        Kas.progressMonitorDialog.dispose();
        System.out.println("Thread finished");
      }
    };

  }






}
