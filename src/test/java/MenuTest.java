import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;

import javax.swing.JSplitPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menus of the main window: options kept across restarts, copy and clipboard, help, commands. */
public class MenuTest {

  @BeforeClass
  public static void start() throws Exception {
    Gui.startInTrial();
    Gui.trapExit();
  }

  @Test
  public void optionsChangeWhatTheySayAndExitKeepsThemForTheNextStart() throws Exception {
    Gui.menu("Options");
    Gui.window("Select Your Options");
    DisplayOptions options = Kas.displayOptions1;
    Gui.onEdt(() -> {
      options.fontFace.setSelectedItem("Verdana");
      options.fontSize.setSelectedItem("16");
      options.fontStyle.setSelectedItem("Bold");
      options.historySize.setSelectedItem("4");
      return null;
    });
    Gui.click("Select Your Options", "Split Window Horizontally");
    Gui.click("Select Your Options", "Display Text on Toolbar Buttons");
    Gui.click("Select Your Options", "Display Images Only on Request");
    Gui.click("Select Your Options", "OK");
    Gui.idle();
    assertEquals(new java.awt.Font("Verdana", java.awt.Font.BOLD, 16), Kas.standardOutputDisplayFont);
    assertEquals(JSplitPane.VERTICAL_SPLIT, Kas.sp.getOrientation());
    assertEquals(null, Kas.b.getIcon());
    assertFalse(Kas.alwaysDisplayImages);
    for (String word : new String[] {"apple", "cat", "dog", "moon", "sun", "lake"}) Gui.lookup(word);
    assertEquals(4, Kas.inputQueue.size());

    Gui.menu("Exit");
    while (Gui.exits[0] == 0) Thread.sleep(50);
    Gui.onEdt(() -> { Kas.standardOutputDisplayFont = null; Kas.splitWindowHorizontally = false; Kas.historySize = 20; Setup.getSavedInfo(); return null; });
    assertEquals(new java.awt.Font("Verdana", java.awt.Font.BOLD, 16), Kas.standardOutputDisplayFont);
    assertTrue(Kas.splitWindowHorizontally);
    assertFalse(Kas.displayImageToolbarButtons);
    assertFalse(Kas.alwaysDisplayImages);
    assertEquals(4, Kas.historySize);
    assertEquals("lake", Kas.inputQueue.getLast());
  }

  @Test
  public void copyPutsTheSelectionOnTheClipboardAndTheClipboardIsLookedUpOnActivation() throws Exception {
    Gui.lookup("moon");
    Gui.onEdt(() -> { Kas.ta.select(Kas.ta.getText().indexOf("natural"), Kas.ta.getText().indexOf(" satellite")); return null; });
    Gui.menu("Copy");
    Gui.idle();
    assertEquals("natural", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("guitar"), null);
    String text = Gui.onEdt(() -> {
      for (java.awt.event.WindowListener listener : Kas.f.getWindowListeners())
        listener.windowActivated(new WindowEvent(Kas.f, WindowEvent.WINDOW_ACTIVATED));
      return Kas.ta.getText();
    });
    assertTrue(text, text.contains("six strings"));
  }
}
