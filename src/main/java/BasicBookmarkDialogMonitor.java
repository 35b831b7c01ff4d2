/*
 * Records the bookmark dialog's location and size in Kas when its window is closed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Basic Bookmark Dialog Monitor
 */

public class BasicBookmarkDialogMonitor extends WindowAdapter {
  public void windowClosing(WindowEvent e) {
    Kas.bookmarkDialogPosition = Kas.bookmarkDialog1.bookmarkDialog.getLocation();
    Kas.bookmarkDialogSize = Kas.bookmarkDialog1.bookmarkDialog.getSize();
  }
}
