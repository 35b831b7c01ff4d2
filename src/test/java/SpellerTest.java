import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** A speller product in its trial on Linux: install into the word processor's wordbook, then remove. */
public class SpellerTest {

  @Test
  public void continuingTheTrialInstallsTheSpellerAndRemoveDeletesWhatItCopied() throws Exception {
    File wordbook = start();
    File mine = new File(wordbook, "mine.dic");
    Files.write(mine.toPath(), "the user's own".getBytes());

    // the Windows Word version dialog, shown again, flags only the version it shows
    Kas.winWord2007Boolean = true;
    SwingUtilities.invokeLater(() -> Kas.spellerWord.displaySpellerWordDialog(Kas.f));
    // owned by the main window, which is not shown yet, so visible rather than showing
    assertTrue(Gui.await(Gui.TIMEOUT, () -> Kas.spellerWord.firstDialog.isVisible()));
    Gui.onEdt(() -> { Kas.spellerWord.firstDialog.setVisible(false); return null; });
    assertFalse(Kas.winWord2007Boolean);
    assertTrue(Kas.winWord6Boolean);

    chooseStarOffice8();
    assertEquals("Click YES to copy over the file, click NO to skip", Gui.message("CUSTOM.DIC File Already Present"));
    finish();
    for (String name : new String[] {"KAS.dic", "Custom.dic"})
      assertArrayEquals(Files.readAllBytes(new File("StarOffice", name).toPath()), Files.readAllBytes(new File(wordbook, name).toPath()));
    // the copy of the Windows speller keeps no tail of a longer file that it copies over
    File longer = new File(wordbook, "longer.dic");
    Files.write(longer.toPath(), new byte[(int) new File("StarOffice", "KAS.dic").length() + 100]);
    try (RandomAccessFile source = new RandomAccessFile("StarOffice/KAS.dic", "r"); RandomAccessFile dest = new RandomAccessFile(longer, "rw")) {
      CopySpellerFiles.copySub(source, dest, "KAS.dic");
    }
    assertArrayEquals(Files.readAllBytes(new File("StarOffice", "KAS.dic").toPath()), Files.readAllBytes(longer.toPath()));

    remove();
    assertFalse(new File(wordbook, "KAS.dic").exists() || new File(wordbook, "Custom.dic").exists());
    assertTrue(mine.exists());
  }

  /** Starts the speller product in its trial, and gives the word processor's wordbook folder. */
  static File start() throws Exception {
    Gui.startLater("SPELCOM1", 0);
    Gui.trapExit();
    File wordbook = new File(System.getProperty("user.home"), ".staroffice8/user/wordbook");
    wordbook.mkdirs();
    return wordbook;
  }

  /** Continues the trial into the Linux speller dialog and chooses Star Office 8, which asks about Custom.dic. */
  static void chooseStarOffice8() throws Exception {
    Gui.click("Software Trial", "I want to continue using this program in software trial mode");
    Gui.click("Software Trial", "Next>");
    Gui.click("Select Your Word Processing Program", "Star Office 8 for Linux");
    Gui.click("Select Your Word Processing Program", "Next>");
  }

  /** Finishes the setup and leaves the instructions page, which ends the program. */
  static void finish() throws Exception {
    Gui.click("Finish Setup", "Finish");
    Gui.window("Spell Checker Activation Instructions");
    Gui.click("Spell Checker Activation Instructions", "Exit");
    while (Gui.exits[0] == 0) Thread.sleep(50);
  }

  /** Chooses remove in the trial dialog, and waits until the program ends. */
  static void remove() throws Exception {
    SwingUtilities.invokeLater(() -> Kas.demoDialogNotTimedOut.displayDemoDialogNotTimedOut(Kas.f));
    Gui.click("Software Trial", "I wish to remove this program from my computer");
    Gui.click("Software Trial", "Next>");
    Gui.message("Exception Error");
    while (Gui.exits[0] == 1) Thread.sleep(50);
  }
}
