import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** A start with the trial over: the timed-out dialog, whose choices never reach the main window. */
public class TrialOverTest {

  @Test
  public void aTrialPastItsDaysOffersBuyingEnteringAKeyOrRemovingOnly() throws Exception {
    Window trial = Gui.startLater("GENDIC01", 23);
    Gui.trapExit();
    Gui.click("Software Trial", "I have my product key and want to enter it now.");
    Gui.click("Software Trial", "Next>");
    Window serialDialog = Gui.window("Serial Number Entry Dialog");
    StartTest.serial(serialDialog, "1111-2222-3333-4444");
    Gui.click("Serial Number Entry Dialog", "Submit");
    assertEquals("Your trial period has expired. Enter a valid serial number to continue", Gui.message("Encountered Error"));
    for (String choice : new String[] {"I want to buy my product key now.", "I wish to remove this program from my computer"}) {
      SwingUtilities.invokeLater(() -> Kas.demoDialogTimedOut.displayDemoDialogTimedOut(Kas.f));
      Gui.click("Software Trial", choice);
      Gui.click("Software Trial", "Next>");
      Gui.message("Exception Error");
      while (trial.isShowing()) Thread.sleep(50);
    }
    assertEquals(2, Gui.exits[0]);
    assertTrue(Kas.f == null || !Kas.f.isShowing());
  }
}
