/*
 * When the advanced search list dialog is closed from its title bar, clears the setup dialog's
 * three search fields and stores the list dialog's location and size in Kas for the next display.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Basic Advanced Search List Dialog Monitor
 */

public class BasicAdvancedSearchListDialogMonitor extends WindowAdapter {
  public void windowClosing(WindowEvent e) {
      Kas.advancedSearchSetupDialog1.textField1.setText("");
      Kas.advancedSearchSetupDialog1.textField2.setText("");
      Kas.advancedSearchSetupDialog1.textField3.setText("");
      Kas.advancedSearchListDialogPosition = Kas.advancedSearchListDialog1.advancedSearchListDialog.getLocation();
      Kas.advancedSearchListDialogSize = Kas.advancedSearchListDialog1.advancedSearchListDialog.getSize();
  }
}
