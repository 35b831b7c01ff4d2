/*
 * When the advanced search setup dialog is closed from its title bar, clears its three search
 * fields and stores its location and size in Kas for later use.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Basic Advanced Search Dialog Monitor
 */

public class BasicAdvancedSearchSetupDialogMonitor extends WindowAdapter {
  public void windowClosing(WindowEvent e) {

    Kas.advancedSearchSetupDialog1.textField1.setText("");
    Kas.advancedSearchSetupDialog1.textField2.setText("");
    Kas.advancedSearchSetupDialog1.textField3.setText("");
    Kas.advancedSearchSetupDialogPosition = Kas.advancedSearchSetupDialog1.advancedSearchSetupDialog.getLocation();
    Kas.advancedSearchSetupDialogSize = Kas.advancedSearchSetupDialog1.advancedSearchSetupDialog.getSize();
  }
}
