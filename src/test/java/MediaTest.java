import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Pictures, clickable pictures, sound and video, on the committed media stores. */
public class MediaTest {
  /** Where the sound-device stand-in (stubs/asoundrc, copied to ~/.asoundrc) writes what is played. */
  static final File PCM = new File("/tmp/kas-sound.pcm");

  @BeforeClass
  public static void start() throws Exception {
    Gui.startInTrial();
  }

  /** Waits for the speaking thread that a Speak button starts to begin and to end. */
  static void awaitSpeaking() throws Exception {
    Gui.await(5000, () -> Kas.playingSoundClip);
    while (Kas.playingSoundClip) Thread.sleep(50);
  }

  /** The PCM played so far, once the stand-in's pipe has written it out. */
  static long played() throws InterruptedException {
    long length;
    do {
      length = PCM.length();
      Thread.sleep(300);
    } while (PCM.length() != length);
    return length;
  }

  static boolean graphicShowing(String title) throws Exception {
    return Gui.onEdt(() -> Kas.dGraphic.isShowing() && title.equals(Kas.dGraphic.getTitle()));
  }

  @Test
  public void picturesShowAtEachLookupOrOnRequestWhereTheWordHasOne() throws Exception {
    Gui.lookup("apple");
    assertTrue(graphicShowing("Graphics"));
    assertEquals(80, (int) Gui.onEdt(() -> Kas.picture.getBufferedImage().getWidth()));
    try {
      Kas.alwaysDisplayImages = false;
      Gui.lookup("dog");
      assertFalse(Gui.onEdt(() -> Kas.dGraphic.isShowing() || Kas.bImage.isEnabled()));
      Gui.lookup("Cat");
      assertFalse(graphicShowing("Graphics"));
      assertTrue(Gui.onEdt(() -> Kas.bImage.isEnabled()));
      Gui.onEdt(() -> { Kas.bImage.doClick(); return null; });
      assertTrue(graphicShowing("Graphics"));
      assertEquals(60, (int) Gui.onEdt(() -> Kas.picture.getBufferedImage().getHeight()));
    } finally {
      Kas.alwaysDisplayImages = true;
    }
  }

  static void move(Point p) throws Exception {
    Gui.onEdt(() -> {
      Kas.picture.dispatchEvent(new MouseEvent(Kas.picture, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p.x, p.y, 0, false));
      return null;
    });
  }

  @Test
  public void clickablePictureShowsTheHandOverItsAreasAndAClickLooksUpTheLinkedEntry() throws Exception {
    Gui.lookup("sun");
    assertTrue(graphicShowing("KAS Clickable Graphics"));
    // sun.html: a rectangle 120,20-180,80 links to moon.html
    move(new Point(150, 50));
    assertEquals(Cursor.HAND_CURSOR, Kas.curCursor);
    move(new Point(190, 50));
    assertEquals(Cursor.DEFAULT_CURSOR, Kas.curCursor);
    Gui.mouse(Kas.picture, new Point(150, 50), 1);
    assertEquals("moon", Gui.onEdt(() -> Kas.field.getText()));
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("natural satellite"));
    assertTrue(graphicShowing("KAS Clickable Graphics"));
    // moon.html: the triangle 130,20 190,50 130,80 links to sun.html; its bounding box is not enough
    move(new Point(185, 25));
    assertEquals(Cursor.DEFAULT_CURSOR, Kas.curCursor);
    Gui.mouse(Kas.picture, new Point(140, 50), 1);
    assertEquals("sun", Gui.onEdt(() -> Kas.field.getText()));
    assertTrue(Gui.onEdt(() -> Kas.ta.getText()).contains("light and heat"));
  }

  @Test
  public void speakWordSaysTheWordAndSpeakDefinitionSaysEachWordWithASoundUntilStopped() throws Exception {
    Gui.lookup("dog");
    assertFalse(Gui.onEdt(() -> Kas.bSound.isEnabled()));
    Gui.lookup("apple");
    assertTrue(Gui.onEdt(() -> Kas.bSound.isEnabled() && Kas.bDefSound.isEnabled()));
    Kas.soundSpeed = 0;
    long before = played();
    long start = System.currentTimeMillis();
    Gui.onEdt(() -> { Kas.bSound.doClick(); return null; });
    long slow = System.currentTimeMillis() - start;
    long word = played() - before;
    // apple.mp3 is about 0.63 s of 44.1 kHz 16-bit mono
    assertTrue("apple: " + word, word > 40000 && word < 80000);
    // the audio speed sets the pause after each word spoken: (50 - speed) x 20 ms
    Kas.soundSpeed = 50;
    start = System.currentTimeMillis();
    Gui.onEdt(() -> { Kas.bSound.doClick(); return null; });
    assertTrue(slow - (System.currentTimeMillis() - start) > 800);

    // "A round fruit with red or green skin ... apple tree.": round, fruit, red, green, apple have sounds
    before = played();
    Gui.onEdt(() -> { Kas.bDefSound.doClick(); return null; });
    awaitSpeaking();
    long definition = played() - before;
    assertTrue("definition: " + definition, definition > 4 * word);

    Kas.soundSpeed = 0;
    before = played();
    Gui.onEdt(() -> { Kas.bDefSound.doClick(); return null; });
    Thread.sleep(300);
    Gui.onEdt(() -> { Kas.bDefSound.doClick(); return null; });
    awaitSpeaking();
    assertTrue(played() - before < 2 * word);
    assertEquals("Speak Definition", Gui.onEdt(() -> Kas.bDefSound.getText()));

    // text copied elsewhere is read when the window is activated, which enables Speak Clipboard
    java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection("Red cat"), null);
    before = played();
    Gui.focusMainWindow();
    Gui.onEdt(() -> {
      for (java.awt.event.WindowListener listener : Kas.f.getWindowListeners())
        listener.windowActivated(new java.awt.event.WindowEvent(Kas.f, java.awt.event.WindowEvent.WINDOW_ACTIVATED));
      Kas.bClip.doClick();
      return null;
    });
    awaitSpeaking();
    assertTrue(played() - before > word);
  }

  @Test
  public void videoPlaysTheWordsClipInItsWindowWhichClosesAtTheEndOrByHand() throws Exception {
    Gui.lookup("apple");
    assertFalse(Gui.onEdt(() -> Kas.bMovie.isEnabled()));
    Gui.lookup("cat");
    assertTrue(Gui.onEdt(() -> Kas.bMovie.isEnabled()));
    Gui.onEdt(() -> { Kas.bMovie.doClick(); return null; });
    assertTrue(Gui.window("cat") == JMF.myFrame);
    long start = System.currentTimeMillis();
    while (JMF.myFrame.isShowing() && System.currentTimeMillis() < start + 20000) Thread.sleep(100);
    // the clip lasts 2 s
    assertTrue(System.currentTimeMillis() - start > 1500);
    assertFalse(JMF.myFrame.isShowing());

    Thread.sleep(1000);
    Gui.onEdt(() -> { Kas.bMovie.doClick(); return null; });
    Gui.window("cat");
    // text copied elsewhere is looked up when the video window is activated, as the main window does
    java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection("guitar"), null);
    Gui.await(Gui.TIMEOUT, () -> !Kas.inFrame && !Kas.inGraphic);
    String text = Gui.onEdt(() -> {
      for (java.awt.event.WindowListener listener : JMF.myFrame.getWindowListeners())
        listener.windowActivated(new java.awt.event.WindowEvent(JMF.myFrame, java.awt.event.WindowEvent.WINDOW_ACTIVATED));
      return Kas.ta.getText();
    });
    assertTrue(text, text.contains("six strings"));
    Gui.onEdt(() -> {
      for (java.awt.event.WindowListener listener : JMF.myFrame.getWindowListeners())
        listener.windowClosing(new java.awt.event.WindowEvent(JMF.myFrame, java.awt.event.WindowEvent.WINDOW_CLOSING));
      return null;
    });
    assertFalse(JMF.myFrame.isShowing());
    assertTrue(JMF.mp1.getMediaLocation().endsWith("dummy.mpg"));
  }
}
