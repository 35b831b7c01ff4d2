import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: drives the program's own windows as a user would, on the display the tests run on. */
public class Gui {
  static final long TIMEOUT = 30000;

  /** Removes what earlier runs left in the user's and all users' folders, for a new user of GENDIC01. */
  static void freshUser() throws IOException {
    product("GENDIC01");
    for (String dir : new String[] {System.getProperty("user.home"), "/Users/Shared/Inductel"})
      if (new File(dir).exists())
        try (Stream<Path> paths = Files.walk(new File(dir).toPath())) {
          paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    new File(System.getProperty("user.home")).mkdirs();
  }

  /**
   * Starts the program from the state its first run writes once the trial is chosen (the
   * first-run marker and the trial clock), and continues the trial into the main window.
   */
  static Window startInTrial() throws Exception {
    Window trial = startLater("GENDIC01", 0);
    click("Software Trial", "I want to continue using this program in software trial mode");
    click("Software Trial", "Next>");
    window("KAS Knowledge Acquisition System");
    idle();
    return trial;
  }

  /** Makes the program folder's PRODID name the product, installed with a serial number. */
  static void product(String productID) throws IOException {
    Files.write(new File("PRODID").toPath(), (productID + "\nSN\nNO\n").getBytes());
  }

  /**
   * Starts the product from the state its first run writes once the trial is chosen (the
   * first-run marker and the trial clock, started the given days ago), and gives the trial dialog.
   */
  static Window startLater(String productID, int trialDaysAgo) throws Exception {
    freshUser();
    product(productID);
    Kas.PRODUCTID = productID;
    Kas.allUsersProfileHome = "/Users/Shared";
    new File(Kas.allUsersProfileHome + Kas.INFANDTESTPATH).mkdirs();
    new DemoTime().chkSetDemoTime();
    if (trialDaysAgo > 0)
      try (java.io.RandomAccessFile clock = new java.io.RandomAccessFile(Kas.allUsersProfileHome + "/Inductel/Kas/k1112200/" + productID + ".txt", "rw")) {
        clock.writeLong(System.currentTimeMillis() - trialDaysAgo * 86400000L);
      }
    KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
    KasMain.main(new String[0]);
    return window("Software Trial");
  }

  /** Looks the word up as Enter in the entry field does, and gives the definition text shown. */
  static String lookup(String word) throws Exception {
    return onEdt(() -> {
      Kas.field.setText(word);
      Kas.field.postActionEvent();
      return Kas.ta.getText();
    });
  }

  /** Presses, releases and clicks the mouse at the point of the component, as a real click does, on the event thread. */
  static void mouse(Component c, java.awt.Point p, int clicks) throws Exception {
    onEdt(() -> {
      long now = System.currentTimeMillis();
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
        c.dispatchEvent(new MouseEvent(c, id, now, 0, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
      return null;
    });
  }

  /** Clicks the entry of the list with the text. */
  static void clickEntry(javax.swing.JList<?> list, String text, int clicks) throws Exception {
    int index = onEdt(() -> {
      for (int i = 0; i < list.getModel().getSize(); i++)
        if (text.equals(String.valueOf(list.getModel().getElementAt(i)).trim())) return i;
      throw new AssertionError(text + " is not in the list");
    });
    java.awt.Rectangle cell = onEdt(() -> list.getCellBounds(index, index));
    mouse(list, new java.awt.Point(cell.x + 2, cell.y + 2), clicks);
  }

  static java.util.List<String> entries(javax.swing.JList<?> list) throws Exception {
    return onEdt(() -> {
      java.util.List<String> entries = new java.util.ArrayList<>();
      for (int i = 0; i < list.getModel().getSize(); i++) entries.add(String.valueOf(list.getModel().getElementAt(i)).trim());
      return entries;
    });
  }

  /** Chooses the item with the text from the main window's menus, later on the event thread. */
  static void menu(String text) {
    for (int i = 0; i < Kas.menuBar.getMenuCount(); i++)
      for (Component item : Kas.menuBar.getMenu(i).getMenuComponents())
        if (item instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) item).getText())) {
          SwingUtilities.invokeLater(((javax.swing.JMenuItem) item)::doClick);
          return;
        }
    throw new AssertionError("no menu item " + text);
  }

  /**
   * Lets a call to System.exit on the event thread, where the program's buttons and menus end it,
   * throw instead of ending the test's JVM, and counts the calls; the test runner's own exit, on
   * another thread, goes through.
   */
  static final int[] exits = new int[1];

  @SuppressWarnings("removal")
  static void trapExit() {
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(java.security.Permission perm) { }
      @Override public void checkExit(int status) {
        if (!SwingUtilities.isEventDispatchThread()) return;
        exits[0]++;
        throw new SecurityException("System.exit(" + status + ")");
      }
    });
  }

  static String title(Window w) {
    return (w instanceof Dialog) ? ((Dialog) w).getTitle() : (w instanceof Frame) ? ((Frame) w).getTitle() : "";
  }

  /** Waits for a showing window with the title. */
  static Window window(String title) throws InterruptedException {
    long end = System.currentTimeMillis() + TIMEOUT;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows())
        if (w.isShowing() && title.equals(title(w))) return w;
      Thread.sleep(100);
    }
    throw new AssertionError("no window titled " + title);
  }

  static boolean showing(String title) {
    for (Window w : Window.getWindows())
      if (w.isShowing() && title.equals(title(w))) return true;
    return false;
  }

  @SuppressWarnings("unchecked")
  static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && test.test((T) child)) return (T) child;
      if (child instanceof Container) {
        T found = find((Container) child, type, test);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Waits for a showing window with the title and a button with the text, and presses it later on the event thread, as a click does. */
  static void click(String title, String text) throws InterruptedException {
    long end = System.currentTimeMillis() + TIMEOUT;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows()) {
        AbstractButton button = (w.isShowing() && title.equals(title(w))) ? find(w, AbstractButton.class, b -> text.equals(b.getText())) : null;
        if (button != null) {
          SwingUtilities.invokeLater(button::doClick);
          return;
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no button " + text + " in a window titled " + title);
  }

  /** The text of the message dialog with the title, which is then closed with its first button. */
  static String message(String title) throws Exception {
    Window w = window(title);
    JOptionPane pane = find(w, JOptionPane.class, p -> true);
    String text = String.valueOf(pane.getMessage());
    SwingUtilities.invokeLater(find(pane, AbstractButton.class, b -> true)::doClick);
    while (w.isShowing()) Thread.sleep(50);
    return text;
  }

  static <T> T onEdt(Callable<T> call) throws Exception {
    Object[] result = new Object[1];
    Exception[] error = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        result[0] = call.call();
      } catch (Exception e) {
        error[0] = e;
      }
    });
    if (error[0] != null) throw error[0];
    @SuppressWarnings("unchecked") T t = (T) result[0];
    return t;
  }

  /**
   * Gives the main window the focus the picture window took, as the user's click does, and waits for the
   * picture window's flag to clear (50 ms after it loses the focus), so the main window's activation reads the clipboard.
   */
  static void focusMainWindow() throws Exception {
    onEdt(() -> { Kas.field.requestFocus(); return null; });
    await(TIMEOUT, () -> Kas.f.isActive() && !Kas.inGraphic);
    idle();
  }

  /** Waits up to ms for the condition, which the program's own threads and events make true, and tells whether it holds. */
  static boolean await(long ms, Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + ms;
    while (!condition.call() && System.currentTimeMillis() < end) Thread.sleep(50);
    return condition.call();
  }

  static void idle() throws Exception {
    onEdt(() -> null);
  }
}
