/*
 * Records the history dialog's location and size in Kas when its window is closed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasicHistoryDialogMonitor extends WindowAdapter {

  public void windowClosing(WindowEvent e) {
    Kas.historyDialogPosition = Kas.historyDialog1.historyDialog.getLocation();
    Kas.historyDialogSize = Kas.historyDialog1.historyDialog.getSize();
  }
}
