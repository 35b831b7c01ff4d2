import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** A speller product's trial on Linux, where the user keeps their own Custom.dic. */
public class SpellerDeclinedCustomDicTest {

  @Test
  public void aCustomDicTheUserKeepsIsNotRemovedWithTheSpeller() throws Exception {
    Gui.startLater("SPELCOM1", 0);
    Gui.trapExit();
    File wordbook = new File(System.getProperty("user.home"), ".staroffice8/user/wordbook");
    wordbook.mkdirs();
    File custom = new File(wordbook, "Custom.dic");
    Files.write(custom.toPath(), "the user's own words".getBytes());

    Gui.click("Software Trial", "I want to continue using this program in software trial mode");
    Gui.click("Software Trial", "Next>");
    Gui.click("Select Your Word Processing Program", "Star Office 8 for Linux");
    Gui.click("Select Your Word Processing Program", "Next>");
    Gui.click("CUSTOM.DIC File Already Present", "No");
    Gui.click("Finish Setup", "Finish");
    Gui.click("Spell Checker Activation Instructions", "Exit");
    while (Gui.exits[0] == 0) Thread.sleep(50);

    SwingUtilities.invokeLater(() -> Kas.demoDialogNotTimedOut.displayDemoDialogNotTimedOut(Kas.f));
    Gui.click("Software Trial", "I wish to remove this program from my computer");
    Gui.click("Software Trial", "Next>");
    Gui.message("Exception Error");
    while (Gui.exits[0] == 1) Thread.sleep(50);
    assertEquals("the user's own words", new String(Files.readAllBytes(custom.toPath())));
  }
}
