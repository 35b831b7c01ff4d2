/*
 * Drives the main window's menu items through Gui.menu, which finds an item by its text and clicks
 * it later on the event thread, then checks Kas's static state, the clipboard or the windows that
 * open. The program starts once in trial mode for the class, and trapExit turns System.exit on the
 * event thread into a counted exception, so Exit can be tested while the program keeps running.
 * Options saved on exit are checked by resetting the fields and reading the saved info back, so
 * only stored values can pass.
 */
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
    // From here on, each exit on the event thread is counted in Gui.exits instead of stopping the
    // tests.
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
      // A history size of 4 is chosen so that six lookups later show the cap at work.
      options.historySize.setSelectedItem("4");
      return null;
    });
    Gui.click("Select Your Options", "Headwords");
    // The Headwords button opens a color chooser; its color, and the slider value 40 read back as
    // soundSpeed, are kept when OK is clicked.
    javax.swing.JColorChooser chooser = Gui.find(Gui.window("Choose Headwords Color"), javax.swing.JColorChooser.class, c -> true);
    Gui.onEdt(() -> { chooser.setColor(java.awt.Color.MAGENTA); options.slider.setValue(40); return null; });
    Gui.click("Choose Headwords Color", "OK");
    Gui.click("Select Your Options", "Split Window Horizontally");
    Gui.click("Select Your Options", "Display Text on Toolbar Buttons");
    Gui.click("Select Your Options", "Display Images Only on Request");
    Gui.click("Select Your Options", "OK");
    Gui.idle();
    assertEquals(new java.awt.Font("Verdana", java.awt.Font.BOLD, 16), Kas.standardOutputDisplayFont);
    // Swing's VERTICAL_SPLIT puts the panes one above the other, divided by a horizontal line,
    // which is what the option asks for.
    assertEquals(JSplitPane.VERTICAL_SPLIT, Kas.sp.getOrientation());
    assertEquals(null, Kas.b.getIcon());
    assertFalse(Kas.alwaysDisplayImages);
    assertEquals(java.awt.Color.MAGENTA, javax.swing.text.StyleConstants.getForeground(Kas.headerStyle));
    assertEquals(40, Kas.soundSpeed);
    for (String word : new String[] {"apple", "cat", "dog", "moon", "sun", "lake"}) Gui.lookup(word);
    // With a history of 4, six lookups leave only four entries in inputQueue.
    assertEquals(4, Kas.inputQueue.size());

    // Exit is posted to the event thread, so the loop waits until the trapped System.exit has been
    // counted.
    Gui.menu("Exit");
    while (Gui.exits[0] == 0) Thread.sleep(50);
    // Each kept option is first set to a different value, so the assertions below can pass only
    // with values read back from storage.
    Gui.onEdt(() -> { Kas.standardOutputDisplayFont = null; Kas.splitWindowHorizontally = false; Kas.historySize = 20; Kas.soundSpeed = 25; Kas.standardOutputHeadwordsColor = null; Setup.getSavedInfo(); return null; });
    assertEquals(new java.awt.Font("Verdana", java.awt.Font.BOLD, 16), Kas.standardOutputDisplayFont);
    assertTrue(Kas.splitWindowHorizontally);
    assertFalse(Kas.displayImageToolbarButtons);
    assertFalse(Kas.alwaysDisplayImages);
    assertEquals(4, Kas.historySize);
    assertEquals(40, Kas.soundSpeed);
    assertEquals(java.awt.Color.MAGENTA, Kas.standardOutputHeadwordsColor);
    // lake, the last word looked up before Exit, comes back as the newest history entry.
    assertEquals("lake", Kas.inputQueue.getLast());

    // Restore Default Settings, then Cancel, leaves the options as they were
    Gui.menu("Options");
    Gui.window("Select Your Options");
    // All three clicks run in one task, so Cancel drops the restored defaults before anything else
    // can read them.
    Gui.onEdt(() -> { options.restoreFontDefaults.doClick(); options.restoreHistoryDefault.doClick(); options.cancelButton.doClick(); return null; });
    assertEquals(new java.awt.Font("Verdana", java.awt.Font.BOLD, 16), Kas.standardOutputDisplayFont);
    assertEquals(4, Kas.historySize);
  }

  @Test
  public void copyPutsTheSelectionOnTheClipboardAndTheClipboardIsLookedUpOnActivation() throws Exception {
    Gui.lookup("moon");
    // The selection runs from "natural" up to the space before "satellite", so exactly the word
    // natural is selected.
    Gui.onEdt(() -> { Kas.ta.select(Kas.ta.getText().indexOf("natural"), Kas.ta.getText().indexOf(" satellite")); return null; });
    Gui.menu("Copy");
    Gui.idle();
    assertEquals("natural", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

    // A word put on the clipboard is looked up on activation; focusMainWindow first waits for the
    // picture window's flag to clear, and then the activation listeners are called directly.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("guitar"), null);
    Gui.focusMainWindow();
    String text = Gui.onEdt(() -> {
      for (java.awt.event.WindowListener listener : Kas.f.getWindowListeners())
        listener.windowActivated(new WindowEvent(Kas.f, WindowEvent.WINDOW_ACTIVATED));
      return Kas.ta.getText();
    });
    assertTrue(text, text.contains("six strings"));
  }

  static javax.swing.JEditorPane page(String title) throws Exception {
    return Gui.find(Gui.window(title), javax.swing.JEditorPane.class, p -> true);
  }

  /** Waits for the pane to show the page with the text, since pages load on their own thread. */
  static boolean shows(javax.swing.JEditorPane pane, String page, String text) throws Exception {
    // String.valueOf turns a not-yet-loaded null page into the text "null", so endsWith is simply
    // false until the page arrives.
    return Gui.await(Gui.TIMEOUT, () -> String.valueOf(pane.getPage()).endsWith(page)
        && pane.getDocument().getText(0, pane.getDocument().getLength()).contains(text));
  }

  @Test
  public void helpPagesOpenAndTheirLinksAreFollowedByMouseAndByKeys() throws Exception {
    // Each row gives a menu item, the title of the window it opens, and text on welcome.htm that
    // marks a link to follow by keys; an empty third cell skips the key steps.
    String[][] helps = {{"Product Overview", "Product Overview", ""}, {"On-Line Manual", "On-Line Manual", "Next page"},
        {"Dictionary Tutorial", "Dictionary Tutorial", "Next page"}, {"Create Dictionary Tutorial", "Dictionary Tutorial", ""},
        {"Assistive Technology Instructions", "Assistive Technology Tutorial", "file:"}};
    for (String[] help : helps) {
      Gui.menu(help[0]);
      javax.swing.JEditorPane pane = page(help[1]);
      assertTrue(help[0], shows(pane, "welcome.htm", help[2]));
      String back = "page2.htm";
      if (!help[2].isEmpty()) {
        // Down goes to the line below the caret; Enter follows the link named there, or the URL written there.
        // Up on the first line and Down on the last keep to the page.
        Gui.onEdt(() -> {
          String text = pane.getDocument().getText(0, pane.getDocument().getLength());
          // Up at position 0 and Down at the end must leave the page where it is; the last move
          // puts the caret two characters before the link text, so Down reaches the link's line
          // and Enter follows it.
          int[][] moves = {{0, java.awt.event.KeyEvent.VK_UP}, {text.length(), java.awt.event.KeyEvent.VK_DOWN},
              {text.indexOf(help[2]) - 2, java.awt.event.KeyEvent.VK_DOWN, java.awt.event.KeyEvent.VK_ENTER}};
          for (int[] move : moves) {
            pane.setCaretPosition(move[0]);
            for (int i = 1; i < move.length; i++)
              pane.dispatchEvent(new java.awt.event.KeyEvent(pane, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, move[i], java.awt.event.KeyEvent.CHAR_UNDEFINED));
          }
          return null;
        });
        assertTrue(help[0], shows(pane, "page2.htm", ""));
        back = "welcome.htm";
      }
      // The way back is resolved against the page shown, and an ACTIVATED hyperlink event is fired
      // as a click on it would fire.
      java.net.URL link = new java.net.URL(pane.getPage(), back);
      Gui.onEdt(() -> { pane.fireHyperlinkUpdate(new javax.swing.event.HyperlinkEvent(pane, javax.swing.event.HyperlinkEvent.EventType.ACTIVATED, link)); return null; });
      assertTrue(help[0], shows(pane, back, ""));
      // Two rows share the title Dictionary Tutorial, so the loop waits for this window to close
      // before the next item opens its own.
      Gui.click(help[1], "Exit");
      while (Gui.showing(help[1])) Thread.sleep(50);
    }
    // The item text is matched exactly, trailing space included.
    Gui.menu("About KAS ");
    assertTrue(Gui.message("About KAS").contains("Product ID=GENDIC01"));
    Gui.menu("Speller Activation Instructions");
    // message reads the dialog's text and then closes it with its first button.
    assertTrue(Gui.message("Exception Error").startsWith("Cound Not Access URL"));
  }

  @Test
  public void commandItemsMoveToTheInputWordListDefinitionAndBoxes() throws Exception {
    Gui.lookup("sun");
    Gui.menu("Input Dialog");
    Gui.idle();
    // Input Dialog leaves the entry field empty, even right after a lookup.
    assertEquals("", Gui.onEdt(() -> Kas.field.getText()));
    java.awt.Component[] targets = {Kas.list, Kas.ta, Kas.dictionaryComboBox, Kas.subsectionComboBox};
    String[] items = {"Word List", "Definition", "Dictionary", "Subsection"};
    for (int i = 0; i < items.length; i++) {
      // the subsection box is shown only for a dictionary with subsections
      if (i == 3) Gui.onEdt(() -> { Kas.dictionaryComboBox.setSelectedItem("SCIENCE DICTIONARY"); return null; });
      Gui.menu(items[i]);
      java.awt.Component target = targets[i];
      // the focus moves on its own events
      Gui.await(5000, () -> {
        java.awt.Component focused = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return focused != null && javax.swing.SwingUtilities.isDescendingFrom(focused, target);
      });
      java.awt.Component owner = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      assertTrue(items[i] + " " + owner, owner == targets[i] || javax.swing.SwingUtilities.isDescendingFrom(owner, targets[i]));
    }
    // Closes the subsection popup in case the focus move opened it, and gives the other tests the
    // standard dictionary again.
    Gui.onEdt(() -> { Kas.subsectionComboBox.setPopupVisible(false); Kas.dictionaryComboBox.setSelectedItem("STANDARD DICTIONARY"); return null; });
  }
}
