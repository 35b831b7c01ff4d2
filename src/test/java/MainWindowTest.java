import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the main window, on the committed dictionaries. */
public class MainWindowTest {

  @BeforeClass
  public static void start() throws Exception {
    Gui.startInTrial();
  }

  @Test
  public void lookupFollowsCrossReferenceAndReportsAMissingWord() throws Exception {
    String text = Gui.lookup("plantain");
    assertTrue(text, text.contains("A long curved fruit"));
    text = Gui.lookup("bananx");
    assertTrue(text, text.contains("Could not find word"));
    assertTrue(Gui.onEdt(() -> Kas.list.getModel().getSize()) > 0);
  }

  @Test
  public void typingFillsTheWordListAndAClickOrDoubleClickUsesIt() throws Exception {
    Gui.onEdt(() -> {
      Kas.field.setText("vi");
      Kas.field.dispatchEvent(new java.awt.event.KeyEvent(Kas.field, java.awt.event.KeyEvent.KEY_PRESSED,
          System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_I, 'i'));
      return null;
    });
    Thread.sleep(500);
    Gui.idle();
    assertTrue(Gui.entries(Kas.list).toString(), Gui.entries(Kas.list).contains("violin"));
    Gui.clickEntry(Kas.list, "violin", 1);
    assertEquals("violin", Gui.onEdt(() -> Kas.field.getText()));
    Gui.clickEntry(Kas.list, "violin", 2);
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("four strings"));
  }

  @Test
  public void chosenDictionaryAndSubsectionServeLaterLookups() throws Exception {
    try {
      Gui.onEdt(() -> { Kas.dictionaryComboBox.setSelectedItem("SCIENCE DICTIONARY"); return null; });
      Gui.onEdt(() -> { Kas.subsectionComboBox.setSelectedItem("Physics"); return null; });
      String text = Gui.lookup("gravity");
      assertTrue(text, text.contains("The force that attracts"));
    } finally {
      Gui.onEdt(() -> { Kas.dictionaryComboBox.setSelectedItem("STANDARD DICTIONARY"); return null; });
    }
  }

  @Test
  public void scanFindsAWordInAnotherDictionary() throws Exception {
    try {
      String text = Gui.onEdt(() -> {
        Kas.dictionaryComboBox.setSelectedItem("SCIENCE DICTIONARY");
        Kas.field.setText("violin");
        Kas.bScan.doClick();
        return Kas.ta.getText();
      });
      assertTrue(text, text.contains("violin (Found in STANDARD)"));
      assertTrue(text, text.contains("four strings"));
    } finally {
      Gui.onEdt(() -> { Kas.dictionaryComboBox.setSelectedItem("STANDARD DICTIONARY"); return null; });
    }
  }
}
