import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Dictionary authoring, from its entry points, with Kas.allUsers false as their callers choose. */
public class AuthoringTest {

  @BeforeClass
  public static void start() throws Exception {
    Gui.startInTrial();
    Kas.allUsers = false;
  }

  interface Job {
    void run() throws Exception;
  }

  /** Runs an entry point later on the event thread, as a menu item does. */
  static void later(Job job) {
    SwingUtilities.invokeLater(() -> {
      try {
        job.run();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
  }

  /** Chooses the file in the file chooser with the title. */
  static void choose(String title, File file) throws Exception {
    Window w = Gui.window(title);
    JFileChooser chooser = Gui.find(w, JFileChooser.class, c -> true);
    Gui.onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
  }

  /** A dictionary source text, UTF-16 big-endian with its byte-order mark, in a folder of its own. */
  static File source(String name, String text) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    bytes.write(new byte[] {(byte) 0xfe, (byte) 0xff});
    bytes.write(text.getBytes(StandardCharsets.UTF_16BE));
    File file = new File(Files.createTempDirectory("kassource").toFile(), name + ".TXT");
    Files.write(file.toPath(), bytes.toByteArray());
    return file;
  }

  static void importUnicode(File source, String newOrAppend) throws Exception {
    later(UnicodeToCNV::doUnicodeToCNV);
    choose("Select the source .TXT file", source);
    Gui.click("Select NEW or APPEND", newOrAppend);
  }

  static void awaitProgressEnd() throws Exception {
    Thread.sleep(700);
    while (Gui.showing("Progress Monitor")) Thread.sleep(100);
    Gui.idle();
  }

  @Test
  public void importNewStoresEveryEntryAppendAddsAndAMismatchedFirstEntryStoresNothing() throws Exception {
    importUnicode(source("ANIMALS", "ANIMALS > @Level 0 1 2 . \nlion > A large wild cat that lives in Africa. . \ncub > > lion . \n"), "NEW");
    awaitProgressEnd();
    assertTrue(new File("KAS/ANIMALS.ALT").exists() && new File("Index/ANIMALSINPUT.LST").exists());
    assertTrue(Gui.lookup("lion").contains("A large wild cat"));
    assertTrue(Gui.lookup("cub").contains("A large wild cat"));

    importUnicode(source("MORE", "ANIMALS > @Level 0 1 2 . \nzebra > A wild horse with black and white stripes. . \n"), "APPEND");
    choose("Select the .CNV file to append to", new File("KAS/ANIMALS.CNV"));
    awaitProgressEnd();
    assertTrue(Gui.lookup("zebra").contains("black and white stripes"));
    assertTrue(Gui.lookup("lion").contains("A large wild cat"));

    importUnicode(source("FISH", "SHARK > @Level 0 1 2 . \ntuna > A large sea fish. . \n"), "NEW");
    assertEquals("File name doesn't match the first entry of the file, so must stop", Gui.message("Error Encountered"));
    awaitProgressEnd();
    assertTrue(Gui.lookup("tuna").contains("Could not find word"));
  }

  @Test
  public void exportWritesASourceThatImportReadsBackIntoTheSameEntries() throws Exception {
    importUnicode(source("BIRDS", "BIRDS > @Level 0 1 2 . \nrobin > A small bird with a red breast. . \nredbreast > > robin . \nwren > A very small brown bird. . \n"), "NEW");
    awaitProgressEnd();
    String[] words = {"robin", "redbreast", "wren"};
    String[] definitions = new String[words.length];
    for (int i = 0; i < words.length; i++) definitions[i] = Gui.lookup(words[i]);

    later(CNVtoUnicode::doCNVtoUnicode);
    choose("Select the source .CNV file", new File("KAS/BIRDS.CNV"));
    awaitProgressEnd();
    File exported = new File(Files.createTempDirectory("kasexport").toFile(), "BIRDS.TXT");
    Files.move(new File("BIRDS.TXT").toPath(), exported.toPath());
    new File("KAS/BIRDS.CNV").delete();
    new File("KAS/BIRDS.ALT").delete();
    importUnicode(exported, "NEW");
    awaitProgressEnd();
    for (int i = 0; i < words.length; i++) assertEquals(definitions[i], Gui.lookup(words[i]));
  }
}
