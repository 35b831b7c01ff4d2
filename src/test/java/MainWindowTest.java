/*
 * Exercises the main window's lookup jobs through the Gui helper, which starts the program once in
 * trial mode for the whole class and then drives fields, buttons and dialogs on the event thread.
 * Each test reads its result from static state in Kas, such as the entry field, the definition
 * area and the word list, so all tests share one running program and one set of dictionaries.
 * Tests that switch dictionary put STANDARD DICTIONARY back in a finally block because the other
 * tests' lookups expect it, and the advanced search test moves the index file back the same way.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the main window, on the committed dictionaries. */
public class MainWindowTest {

  /**
   * Runs once before any test: it clears earlier user folders, starts the program and clicks
   * through the trial dialog until the main window shows, so every test finds Kas's static
   * components already built.
   */
  @BeforeClass
  public static void start() throws Exception {
    Gui.startInTrial();
  }

  @Test
  public void lookupFollowsCrossReferenceRetriesInLowerCaseAndReportsAMissingWord() throws Exception {
    String text = Gui.lookup("plantain");
    // The definition text is passed as the assertion message, so a failure shows what was actually
    // found.
    assertTrue(text, text.contains("A long curved fruit"));
    // a word is found as written first, then in lower case
    assertTrue(Gui.lookup("Turkey").contains("A country"));
    // Here the word is not found as written, so the retry in lower case reaches the bird entry
    // rather than the capitalised country entry.
    assertTrue(Gui.lookup("TURKEY").contains("A large bird"));
    text = Gui.lookup("bananx");
    // A misspelled word gives the not-found message, yet the word list must still hold entries.
    assertTrue(text, text.contains("Could not find word"));
    assertTrue(Gui.onEdt(() -> Kas.list.getModel().getSize()) > 0);
  }

  @Test
  public void pictureWordsTypedKeyByKeyAreLookedUpWhileTheirPicturesOpen() throws Exception {
    // Robot sends real key events through the system, so they reach whichever window holds the
    // focus; that is why focusMainWindow runs before each word.
    java.awt.Robot robot = new java.awt.Robot();
    String[][] words = {{"apple", "A round fruit"}, {"cat", "small domestic animal"}, {"moon", "natural satellite"}, {"sun", "light and heat"}};
    // Three rounds over four words repeat each lookup, so each word's picture opens and is left
    // behind several times over.
    for (int round = 0; round < 3; round++)
      for (String[] word : words) {
        Gui.focusMainWindow();
        // Clearing first stops the previous word from joining the keys typed next.
        Gui.onEdt(() -> { Kas.field.setText(""); return null; });
        // The trailing newline is typed as Enter, which triggers the lookup, and the 130 ms pause
        // outlasts the 100 ms keyboard timer, so the timer fires between keys.
        for (char c : (word[0] + "\n").toCharArray()) {
          int key = java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c);
          robot.keyPress(key);
          robot.keyRelease(key);
          Thread.sleep(130);
        }
        // await does not fail by itself; the two assertions below report a missing definition or a
        // field the typing did not fill exactly.
        Gui.await(5000, () -> Kas.ta.getText().contains(word[1]));
        assertEquals(word[0], Gui.onEdt(() -> Kas.field.getText()));
        assertTrue(word[0], Gui.onEdt(() -> Kas.ta.getText()).contains(word[1]));
      }
  }

  @Test
  public void typingFillsTheWordListAndAClickOrDoubleClickUsesIt() throws Exception {
    Gui.onEdt(() -> {
      Kas.field.setText("vi");
      // Setting the text fires no key handling, so a KEY_PRESSED for the last letter is dispatched
      // straight to the field to start the keyboard timer.
      Kas.field.dispatchEvent(new java.awt.event.KeyEvent(Kas.field, java.awt.event.KeyEvent.KEY_PRESSED,
          System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_I, 'i'));
      return null;
    });
    // the list is filled by the keyboard timer, 100 ms after the key
    Gui.await(5000, () -> Gui.entries(Kas.list).contains("violin"));
    // entries trims each list item, so padded items still compare equal to the plain word.
    assertTrue(Gui.entries(Kas.list).toString(), Gui.entries(Kas.list).contains("violin"));
    // The single click only copies the entry into the field; the double click then looks it up,
    // shown by the definition text.
    Gui.clickEntry(Kas.list, "violin", 1);
    assertEquals("violin", Gui.onEdt(() -> Kas.field.getText()));
    Gui.clickEntry(Kas.list, "violin", 2);
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("four strings"));
  }

  @Test
  public void chosenDictionaryAndSubsectionServeLaterLookups() throws Exception {
    try {
      // The dictionary is chosen before the subsection, because the subsection box follows the
      // chosen dictionary.
      Gui.onEdt(() -> { Kas.dictionaryComboBox.setSelectedItem("SCIENCE DICTIONARY"); return null; });
      Gui.onEdt(() -> { Kas.subsectionComboBox.setSelectedItem("Physics"); return null; });
      String text = Gui.lookup("gravity");
      assertTrue(text, text.contains("The force that attracts"));
    } finally {
      // Put back even on failure, since the other tests look words up in the standard dictionary.
      Gui.onEdt(() -> { Kas.dictionaryComboBox.setSelectedItem("STANDARD DICTIONARY"); return null; });
    }
  }

  @Test
  public void scanFindsAWordInAnotherDictionary() throws Exception {
    try {
      // All three steps run as one event-thread task, so the scan sees the new dictionary and word
      // before any other event is handled.
      String text = Gui.onEdt(() -> {
        Kas.dictionaryComboBox.setSelectedItem("SCIENCE DICTIONARY");
        Kas.field.setText("violin");
        Kas.bScan.doClick();
        return Kas.ta.getText();
      });
      // violin is not in the chosen dictionary, so the scan reports the dictionary where it was
      // found, ahead of the definition.
      assertTrue(text, text.contains("violin (Found in STANDARD)"));
      assertTrue(text, text.contains("four strings"));
      // a dictionary of the search list whose file is gone is left out, and the others keep their own data
      CacheData cache = new CacheData(new java.util.LinkedList<>(java.util.Arrays.asList("GONE.CNV", "STANDARD.CNV")));
      // With a missing file first in the search list, STANDARD.CNV's slot is looked up by its
      // index in fileNames, and its environment must still name STANDARD.
      assertEquals("STANDARD", cache.getEnvironByIndex(cache.fileNames.indexOf("STANDARD.CNV")).environment[0].toString());
    } finally {
      Gui.onEdt(() -> { Kas.dictionaryComboBox.setSelectedItem("STANDARD DICTIONARY"); return null; });
    }
  }

  @Test
  public void backForwardAndTheHistoryDialogsWalkEarlierLookups() throws Exception {
    // Three lookups fill the history: Back from dog gives cat, and Forward returns to dog.
    Gui.lookup("apple");
    Gui.lookup("cat");
    Gui.lookup("dog");
    Gui.onEdt(() -> { Kas.bBackUp.doClick(); return null; });
    assertEquals("cat", Gui.onEdt(() -> Kas.field.getText()));
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("small domestic animal"));
    Gui.onEdt(() -> { Kas.bForward.doClick(); return null; });
    assertEquals("dog", Gui.onEdt(() -> Kas.field.getText()));

    Gui.onEdt(() -> { Kas.bHistory.doClick(); return null; });
    Gui.window("Word Lookup History");
    assertTrue(Gui.entries(Kas.historyDialog1.list).containsAll(java.util.Arrays.asList("apple", "cat", "dog")));
    Gui.clickEntry(Kas.historyDialog1.list, "apple", 2);
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("A round fruit"));
    // Clear is clicked later on the event thread, so idle waits for that click to run before the
    // list is counted.
    Gui.click("Word Lookup History", "Clear");
    Gui.idle();
    assertEquals(0, Gui.entries(Kas.historyDialog1.list).size());

    Gui.onEdt(() -> { Kas.bChronHistory.doClick(); return null; });
    Gui.window("Word Chronological History");
    assertTrue(Gui.entries(Kas.historyChronDialog1.list).containsAll(java.util.Arrays.asList("apple", "cat", "dog")));
    Gui.clickEntry(Kas.historyChronDialog1.list, "cat", 2);
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("small domestic animal"));
    Gui.click("Word Chronological History", "Clear");
    Gui.idle();
    assertEquals(0, Gui.entries(Kas.historyChronDialog1.list).size());
  }

  @Test
  public void bookmarksAreAddedRemovedSortedClearedLookedUpAndKept() throws Exception {
    Gui.onEdt(() -> { Kas.bBookmark.doClick(); return null; });
    Gui.window("Bookmarks");
    // Each Add bookmarks the word just looked up, so the list keeps the order of adding until
    // Sort.
    for (String word : new String[] {"violin", "apple", "moon"}) {
      Gui.lookup(word);
      Gui.click("Bookmarks", "Add");
      Gui.idle();
    }
    assertEquals(java.util.Arrays.asList("violin", "apple", "moon"), Gui.entries(Kas.bookmarkDialog1.list));
    Gui.click("Bookmarks", "Sort");
    Gui.idle();
    assertEquals(java.util.Arrays.asList("apple", "moon", "violin"), Gui.entries(Kas.bookmarkDialog1.list));
    Gui.clickEntry(Kas.bookmarkDialog1.list, "moon", 2);
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("natural satellite"));
    // The double click above also selected moon, which is what Remove takes out.
    Gui.click("Bookmarks", "Remove");
    Gui.idle();
    assertEquals(java.util.Arrays.asList("apple", "violin"), Gui.entries(Kas.bookmarkDialog1.list));

    // Saving, nulling the list and reloading in one task proves the bookmarks come back from
    // storage, not from memory.
    Gui.onEdt(() -> { Setup.saveInfoAndStore(); Kas.bookMarkList = null; Setup.getSavedInfo(); return null; });
    assertEquals(java.util.Arrays.asList("apple", "violin"), trimmed(Kas.bookMarkList));

    Gui.click("Bookmarks", "Clear");
    Gui.idle();
    assertEquals(0, Kas.bookMarkList.size());
  }

  /**
   * Builds a new list of trimmed entries, so stored items compare equal to plain words; the input
   * list is left as it was.
   */
  static java.util.List<String> trimmed(java.util.List<String> list) {
    java.util.List<String> out = new java.util.ArrayList<>();
    for (String s : list) out.add(s.trim());
    return out;
  }

  @Test
  public void advancedSearchSetupOpensWithAllItsContentsVisible() throws Exception {
    Gui.onEdt(() -> { Kas.bAdvancedSearchSetup.doClick(); return null; });
    java.awt.Container pane = ((javax.swing.JDialog) Gui.window("Advanced Search")).getContentPane();
    java.awt.Dimension size = Gui.onEdt(pane::getSize), preferred = Gui.onEdt(pane::getPreferredSize);
    // Passes only if the content pane is at least its preferred size both ways, so no control is
    // cut off.
    assertTrue(size + " " + preferred, size.width >= preferred.width && size.height >= preferred.height);
  }

  @Test
  public void advancedSearchListsTheEntriesHoldingAllOrAnyWords() throws Exception {
    Gui.onEdt(() -> { Kas.bAdvancedSearchSetup.doClick(); return null; });
    Gui.window("Advanced Search");
    AdvancedSearchSetupDialog setup = Kas.advancedSearchSetupDialog1;
    // Match index 0 needs both words, giving guitar and violin; index 1 accepts either, which adds
    // piano.
    Gui.onEdt(() -> { setup.textField1.setText("musical"); setup.textField2.setText("strings"); setup.matchComboBox.setSelectedIndex(0); return null; });
    // The run button is found by the text Kas gives it, so the test follows that text.
    Gui.click("Advanced Search", Kas.bRunAdvancedSearchNameString);
    Gui.window("Advanced Search List");
    Gui.idle();
    assertEquals(java.util.Arrays.asList("guitar", "violin"), Gui.entries(Kas.advancedSearchListDialog1.list));
    Gui.onEdt(() -> { setup.matchComboBox.setSelectedIndex(1); return null; });
    Gui.click("Advanced Search", Kas.bRunAdvancedSearchNameString);
    Gui.idle();
    assertEquals(java.util.Arrays.asList("guitar", "piano", "violin"), Gui.entries(Kas.advancedSearchListDialog1.list));
    Gui.clickEntry(Kas.advancedSearchListDialog1.list, "piano", 2);
    Gui.idle();
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("black and white keys"));
    assertTrue(Gui.onEdt(() -> Kas.highlighter.getHighlights().length) > 0);

    // only entries with a sound: apple and banana hold "fruit", and apple has a sound
    Gui.onEdt(() -> { setup.textField1.setText("fruit"); setup.textField2.setText(""); Kas.soundCheckBox.setSelected(true); return null; });
    Gui.click("Advanced Search", Kas.bRunAdvancedSearchNameString);
    Gui.idle();
    assertEquals(java.util.Arrays.asList("apple"), Gui.entries(Kas.advancedSearchListDialog1.list));

    // a dictionary without its index finds nothing
    java.io.File index = new java.io.File("Index/STANDARDINDEX.CNV"), moved = new java.io.File("Index/STANDARDINDEX.OLD");
    // renameTo returns false when it fails, so this assertion makes sure the index is really gone
    // before searching.
    assertTrue(index.renameTo(moved));
    try {
      // The sound filter is turned off first, so the empty result can only come from the missing
      // index.
      Gui.onEdt(() -> { Kas.soundCheckBox.setSelected(false); return null; });
      Gui.click("Advanced Search", Kas.bRunAdvancedSearchNameString);
      Gui.idle();
      assertEquals(java.util.Collections.emptyList(), Gui.entries(Kas.advancedSearchListDialog1.list));
    } finally {
      // Moving the index back in finally keeps it for the other tests and for later runs.
      moved.renameTo(index);
    }
  }
}
