/*
 * Starts GENDIC01 as a later run with its trial clock just begun, checks the trial dialog's
 * days-left label, and tries its choices in turn, reopening the dialog after each one closes it,
 * before continuing the trial into the main window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Later starts, from the state the first run's trial choice writes: the trial running, then over. */
public class SecondStartTest {

  @Test
  public void laterStartShowsTheDaysLeftAndItsChoicesBuyRemoveCancelOrContinue() throws Exception {
    Window trial = Gui.startLater("GENDIC01", 0);
    assertNotNull(Gui.find(trial, JLabel.class, l -> String.valueOf(l.getText()).startsWith("You have 21 days remaining")));
    // Set before any choice, so a System.exit that a choice makes on the event thread throws and
    // is counted instead of ending the test JVM.
    Gui.trapExit();
    Gui.click("Software Trial", "Next>");
    assertTrue(Gui.message("Exception Error").startsWith("Cound Not Access URL"));
    for (String choice : new String[] {"I wish to remove this program from my computer", "Cancel"}) {
      Gui.click("Software Trial", choice);
      if (!choice.equals("Cancel")) {
        // the uninstall page, then the uninstall and the end
        Gui.click("Software Trial", "Next>");
        Gui.message("Exception Error");
      }
      while (trial.isShowing()) Thread.sleep(50);
      // The dialog is shown again by hand so the next choice can be tried.
      SwingUtilities.invokeLater(() -> Kas.demoDialogNotTimedOut.displayDemoDialogNotTimedOut(Kas.f));
      Gui.window("Software Trial");
    }
    assertEquals(2, Gui.exits[0]);
    Gui.click("Software Trial", "I want to continue using this program in software trial mode");
    Gui.click("Software Trial", "Next>");
    Gui.window("KAS Knowledge Acquisition System");
  }
}
