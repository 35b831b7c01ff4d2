/*
 * Drives dictionary authoring through the program's own entry points. Each test starts an entry
 * point on the event thread with later, then answers the dialogs it opens from the test thread:
 * the file chooser, NEW or APPEND, and error messages. awaitProgressEnd waits until the progress
 * monitor has come and gone, and only then are lookups, dialog contents or the files in KAS/,
 * Index/ and the working folder checked. The tests share the program's static Kas state and those
 * folders.
 */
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
    // invokeLater returns at once, leaving the test thread free to answer the dialogs the entry
    // point opens; checked exceptions are wrapped because a Runnable cannot throw them.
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
    // The selection and the approval both run on the event thread, where Swing components are
    // meant to be used.
    Gui.onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
  }

  /** A dictionary source text, UTF-16 big-endian with its byte-order mark, in a folder of its own. */
  static File source(String name, String text) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // UTF_16BE writes no byte-order mark of its own, so FE FF is written first by hand. A folder
    // of its own keeps the file name exactly name.TXT, which a NEW import compares with the first
    // entry's word, as the FISH and SHARK case shows.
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
    // Waiting for the monitor to appear first keeps a check made before the worker starts from
    // passing at once; the loop then polls every 100 ms until the monitor is gone.
    Gui.await(5000, () -> Gui.showing("Progress Monitor"));
    while (Gui.showing("Progress Monitor")) Thread.sleep(100);
    Gui.idle();
  }

  @Test
  public void importNewStoresEveryEntryAppendAddsAndAMismatchedFirstEntryStoresNothing() throws Exception {
    // Each entry has the form input > output . with a newline, and the first names the dictionary
    // with @Level. cub > > lion makes cub look up as lion's definition, and the tab inside tapir's
    // input is the control character dropped below.
    importUnicode(source("ANIMALS", "ANIMALS > @Level 0 1 2 . \nlion > A large wild cat that lives in Africa. . \ncub > > lion . \nta\tpir > An animal with a short trunk. . \n"), "NEW");
    awaitProgressEnd();
    assertTrue(new File("KAS/ANIMALS.ALT").exists() && new File("Index/ANIMALSINPUT.LST").exists());
    assertTrue(Gui.lookup("lion").contains("A large wild cat"));
    // a control character in an input word is dropped
    assertTrue(Gui.lookup("tapir").contains("short trunk"));
    assertTrue(Gui.lookup("cub").contains("A large wild cat"));

    // This source is named MORE but opens with the ANIMALS entry, and the second chooser names the
    // dictionary it is appended to.
    importUnicode(source("MORE", "ANIMALS > @Level 0 1 2 . \nzebra > A wild horse with black and white stripes. . \n"), "APPEND");
    choose("Select the .CNV file to append to", new File("KAS/ANIMALS.CNV"));
    awaitProgressEnd();
    assertTrue(Gui.lookup("zebra").contains("black and white stripes"));
    assertTrue(Gui.lookup("lion").contains("A large wild cat"));

    importUnicode(source("FISH", "SHARK > @Level 0 1 2 . \ntuna > A large sea fish. . \n"), "NEW");
    // The file is named FISH but its first entry is SHARK, so the import stops with this error and
    // tuna is not stored.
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
    // Export writes BIRDS.TXT into the working folder. It is moved away and the store and its .ALT
    // are deleted, so the NEW reimport builds the dictionary from the exported text alone.
    Files.move(new File("BIRDS.TXT").toPath(), exported.toPath());
    new File("KAS/BIRDS.CNV").delete();
    new File("KAS/BIRDS.ALT").delete();
    importUnicode(exported, "NEW");
    awaitProgressEnd();
    for (int i = 0; i < words.length; i++) assertEquals(definitions[i], Gui.lookup(words[i]));
  }

  @Test
  public void exportAbortsOnAFileThatIsNotADictionaryAndLeavesNoOlderExportBehind() throws Exception {
    later(CNVtoUnicode::doCNVtoUnicode);
    choose("Select the source .CNV file", new File("KAS/GIF.CNV"));
    assertEquals("Not a valid UNICODE or ASCII .CNV file so must abort", Gui.message("Error Alert"));
    assertTrue(Gui.await(5000, () -> !Gui.showing("Progress Monitor") && !Gui.showing("Error Alert")));

    importNew("BEES", "BEES > @Level 0 1 2 . \ndrone > A male bee. . \n");
    // an older export, longer than the new one, with an entry the dictionary no longer holds
    String older = "\ufeffBEES > @Level 0 1 2 . \r\ndrone > A male bee. . \r\nqueen > The bee that lays the eggs. . \r\n";
    Files.write(new File("BEES.TXT").toPath(), (older + older.substring(1).repeat(5)).getBytes(StandardCharsets.UTF_16BE));
    later(CNVtoUnicode::doCNVtoUnicode);
    choose("Select the source .CNV file", new File("KAS/BEES.CNV"));
    awaitProgressEnd();
    String text = new String(Files.readAllBytes(new File("BEES.TXT").toPath()), StandardCharsets.UTF_16BE);
    assertTrue(text, text.contains("drone > A male bee. . ") && !text.contains("queen"));
  }

  @Test
  public void aMismatchedImportLeavesTheDictionaryInUse() throws Exception {
    importNew("INSECTS", "INSECTS > @Level 0 1 2 . \nant > A small insect that lives in a colony. . \n");
    // Named BUGS but opening with BEETLES, this source is rejected, and INSECTS, imported just
    // before, must still answer lookups.
    importUnicode(source("BUGS", "BEETLES > @Level 0 1 2 . \nladybird > A small round beetle. . \n"), "NEW");
    Gui.message("Error Encountered");
    awaitProgressEnd();
    assertTrue(Gui.lookup("ant").contains("lives in a colony"));
  }

  @Test
  public void aMediaImportOfAnEmptyFolderEnds() throws Exception {
    later(HTMLtoCNV::doHTMLtoCNV);
    choose("Select the subdirectory containing the HTML files", Files.createTempDirectory("kasempty").toFile());
    Gui.idle();
    // An empty folder gives the worker nothing to import; the test needs its thread to end and no
    // progress monitor to stay open.
    assertTrue(Gui.await(5000, () -> !ProgressMonitorDialog.worker.isAlive()));
    assertFalse(Gui.showing("Progress Monitor"));
  }

  static void importNew(String name, String text) throws Exception {
    importUnicode(source(name, text), "NEW");
    awaitProgressEnd();
  }

  static void press(String text) throws Exception {
    Gui.click("Edit Entry Dialog", text);
    Gui.idle();
  }

  /** The blocks the dictionary's allocation table (.ALT: a 4-byte length, then one bit a block) marks in use. */
  static int blocksInUse(String name) throws Exception {
    byte[] table = Files.readAllBytes(new File("KAS/" + name + ".ALT").toPath());
    int bits = 0;
    // The mask stops sign extension: (byte) 0x80 is -128, whose int has 25 set bits, not 1. For
    // example, the bytes 07 and 80 after the length give 3 + 1 = 4 blocks.
    for (int i = 4; i < table.length; i++) bits += Integer.bitCount(table[i] & 0xff);
    return bits;
  }

  @Test
  public void editEntryLooksUpSavesChangedAndNewEntriesAndClearsThem() throws Exception {
    importNew("TREES", "TREES > @Level 0 1 2 . \noak > A tree that grows acorns. . \npine > A tree with needles. . \n");
    later(() -> Kas.editEntry1.displayEditEntryDialog(Kas.f));
    Gui.window("Edit Entry Dialog");
    EditEntry edit = Kas.editEntry1;
    Gui.onEdt(() -> { edit.inputTextArea.setText("oak"); return null; });
    press("Look Up");
    assertEquals("A tree that grows acorns.", Gui.onEdt(() -> edit.outputTextArea.getText()));
    Gui.onEdt(() -> { edit.outputTextArea.setText("A broad tree that grows acorns."); return null; });
    press("Save Output");
    assertTrue(Gui.lookup("oak").contains("A broad tree"));
    Gui.onEdt(() -> { edit.outputTextArea.setText("An oak."); return null; });
    press("Save Output");
    // After a second save of the same word, the looked-up text ends with the newer output.
    assertTrue(Gui.lookup("oak").endsWith("An oak."));

    Gui.onEdt(() -> { edit.inputTextArea.setText("birch"); edit.outputTextArea.setText("A tree with white bark."); return null; });
    press("Save Output");
    assertTrue(Gui.lookup("birch").contains("white bark"));
    // Looking up a prefix fills Kas.list, where the newly saved birch must now appear.
    Gui.lookup("bir");
    assertTrue(Gui.entries(Kas.list).contains("birch"));

    Gui.onEdt(() -> { edit.inputTextArea.setText("pine"); return null; });
    press("Look Up");
    // Counted before clearing, so the check below shows that clearing the entry frees blocks in
    // the allocation table.
    int inUse = blocksInUse("TREES");
    press("Clear Entire Entry");
    assertTrue(Gui.lookup("pine").contains("Could not find word"));
    assertTrue(blocksInUse("TREES") < inUse);
    Gui.onEdt(() -> { edit.inputTextArea.setText("maple"); return null; });
    press("Look Up");
    assertEquals("Input Not Found", Gui.onEdt(() -> edit.outputTextArea.getText()));
    press("Exit");
  }

  @Test
  public void userDefinitionsListTheSavedWordsAndAreRemovedSortedClearedAndKept() throws Exception {
    importNew("FRUITS", "FRUITS > @Level 0 1 2 . \nplum > A small purple fruit. . \n");
    Gui.onEdt(() -> { Kas.bUserDef.doClick(); return null; });
    // Clearing first means the list holds only the words saved in this test.
    Gui.click("User Definitions", "Clear");
    Gui.click("User Definitions", "Add");
    Gui.window("Edit Entry Dialog");
    for (String[] entry : new String[][] {{"pear", "A sweet fruit narrow at the top."}, {"fig", "A soft sweet fruit full of seeds."}}) {
      Gui.onEdt(() -> { Kas.editEntry1.inputTextArea.setText(entry[0]); Kas.editEntry1.outputTextArea.setText(entry[1]); return null; });
      press("Save Output");
    }
    // an output that cannot be stored is reported, and its word is not listed
    File alt = new File("KAS/FRUITS.ALT"), kept = new File("KAS/FRUITS.KEPT");
    // A directory in place of the .ALT file makes storing kiwi fail with an IOException; finally
    // puts the real file back whatever the outcome.
    assertTrue(alt.renameTo(kept) && alt.mkdir());
    try {
      Gui.onEdt(() -> { Kas.editEntry1.inputTextArea.setText("kiwi"); Kas.editEntry1.outputTextArea.setText("A small brown fruit."); return null; });
      Gui.click("Edit Entry Dialog", "Save Output");
      assertTrue(Gui.message("Error Encountered").startsWith("IOException"));
    } finally {
      alt.delete();
      kept.renameTo(alt);
    }
    press("Exit");
    // The list keeps the order of saving, pear then fig, and kiwi is absent because its save
    // failed.
    assertEquals(java.util.Arrays.asList("pear", "fig"), Gui.entries(Kas.userDefDialog1.list));
    Gui.click("User Definitions", "Sort");
    Gui.idle();
    assertEquals(java.util.Arrays.asList("fig", "pear"), Gui.entries(Kas.userDefDialog1.list));
    Gui.clickEntry(Kas.userDefDialog1.list, "pear", 2);
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("narrow at the top"));

    // Saving, discarding the list and reading the settings back shows that the sorted order is
    // kept in the saved settings.
    Gui.onEdt(() -> { Setup.saveInfoAndStore(); Kas.userDefList = null; Setup.getSavedInfo(); return null; });
    assertEquals(java.util.Arrays.asList("fig", "pear"), new java.util.ArrayList<>(Kas.userDefList));
    Gui.onEdt(() -> { Kas.userDefDialog1.displayUserDefDialog(); Kas.userDefDialog1.list.setSelectedValue("fig", true); return null; });
    Gui.click("User Definitions", "Remove");
    Gui.idle();
    assertEquals(java.util.Arrays.asList("pear"), Gui.entries(Kas.userDefDialog1.list));
    Gui.click("User Definitions", "Clear");
    Gui.idle();
    assertEquals(0, Kas.userDefList.size());
  }

  @Test
  public void mediaImportsStoreEachFileOfTheChosenFolderUnderItsName() throws Exception {
    importNew("COLOURS", "COLOURS > @Level 0 1 2 . \nred > The colour of blood. . \n");
    Job[] imports = {GIFtoCNV::doGIFToCNV, HTMLtoCNV::doHTMLtoCNV, MP3toCNV::doMP3ToCNV, MPEGtoCNV::doMPEGtoCNV};
    String[] kinds = {"GIF", "HTML", "MP3", "MPEG"};
    // the key's prefix, the record flag and whether the readers strip, as the program's readers use them
    String[] prefixes = {"", "HTML", "MP3", "MPEG"};
    byte[] flags = {60, 22, 50, 70};
    boolean[] strips = {true, false, true, true};
    String[] lists = {"GRAPHICS.TXT", "SOUND.TXT"};
    // Both name lists are first filled with 2000 copies of stale, so a list written over them
    // without cutting off the old end would still hold that word.
    for (String list : lists) Files.write(new File(list).toPath(), "stale ".repeat(2000).getBytes(StandardCharsets.UTF_16));
    for (int k = 0; k < kinds.length; k++) {
      File folder = new File("../data/media/" + kinds[k]);
      later(imports[k]);
      choose("Select the subdirectory containing the " + kinds[k] + " files", folder);
      awaitProgressEnd();
      // The import leaves KIND.CNV in the working folder. Its header is read before recall so that
      // each file can be fetched under its key: the kind's prefix plus the file name without its
      // extension.
      try (java.io.RandomAccessFile stream = new java.io.RandomAccessFile(kinds[k] + ".CNV", "r")) {
        Setupnew header = new Setupnew(stream);
        header.rdhead(stream);
        Virtual store = new Virtual(stream);
        for (File file : folder.listFiles()) {
          String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
          int[] flagInt = new int[1];
          assertTrue(kinds[k] + " " + name, store.recall(flags[k], flagInt, strips[k], prefixes[k] + name, Kas.outputLen, Kas.outputRead, stream, header));
          // Only the first Kas.outputLen[0] bytes of the shared buffer hold the recalled record,
          // so only they are compared with the file.
          assertTrue(name, java.util.Arrays.equals(Files.readAllBytes(file.toPath()), java.util.Arrays.copyOf(Kas.outputRead, Kas.outputLen[0])));
        }
      }
    }
    // GIF.LST is sorted before comparing, so the check does not depend on the order in which the
    // folder's files were listed.
    assertEquals(java.util.Arrays.asList("apple", "cat", "moonmap", "sunmap"), sorted(SetupListFile.readListFile("GIF.LST")));
    assertEquals(6, SetupListFile.readListFile("SOUND.LST").size());
    assertEquals(java.util.Arrays.asList("cat"), SetupListFile.readListFile("VIDEO.LST"));
    // the name lists are written anew, and nothing of an older, longer list is left
    for (String list : lists) assertFalse(list, new String(Files.readAllBytes(new File(list).toPath()), StandardCharsets.UTF_16).contains("stale"));
    // the dictionary in use still looks up
    assertTrue(Gui.lookup("red").contains("colour of blood"));
  }

  /**
   * Sorts the list in place and returns that same list, so it can be used inside an assertion.
   */
  static java.util.List<String> sorted(java.util.List<String> list) {
    java.util.Collections.sort(list);
    return list;
  }
}
