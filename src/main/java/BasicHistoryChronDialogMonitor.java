/*
 * Stores the location and size of Kas.historyChronDialog1's dialog in Kas when that window is
 * closed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasicHistoryChronDialogMonitor extends WindowAdapter {
  public void windowClosing(WindowEvent e) {
    Kas.historyChronDialogPosition = Kas.historyChronDialog1.historyChronDialog.getLocation();
    Kas.historyChronDialogSize = Kas.historyChronDialog1.historyChronDialog.getSize();
  }
}
