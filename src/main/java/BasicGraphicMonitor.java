import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasicGraphicMonitor extends WindowAdapter {
  private static Thread internalThread;

  // clears the graphic focus flag after a short delay
  private static void chkFocusAfterDelayThread() {
    // Clears Kas.inGraphic 50 ms later on a new thread, so other windows' monitors still see it
    // set during that gap.
    internalThread = new Thread() {
      public void run() {
        try {
          Thread.sleep(Kas.waitDelay);
        }
        catch(Exception e) {
        }
        System.out.println("In chkfocusafterdelay Graphics Dialog, Kas.inVideoFrame="+Kas.inVideoFrame
            +" Kas.inFrame="+Kas.inFrame +" Kas.inDialog="+Kas.inDialog);
        Kas.inGraphic = false;
        return;
      }
    };
    internalThread.start();
  }
  public void windowActivated(WindowEvent e) {
    System.out.println("In basicGraphicMonitor windowActivated");
      Kas.inGraphic = true;
      // Clipboard input is processed only when no dialog box display, data trace, video frame,
      // frame or dialog is active and platform isn't MACOS8; an empty clipboard does nothing.
      if(!Kas.enabDialogBoxDisplay && !Kas.enabDataTrace && !Kas.inVideoFrame && !Kas.inFrame && !Kas.inDialog && Kas.platform != Kas.MACOS8) {
        if(KasMainUtil.getClipString().length() > 0) {
          KasMainUtil.getInputFromClipboardAndDisplayOutputAndGraphic();
        }
        Debug.debugOut("Clipboard="+Kas.clipboardString);
      }
    }
    public void windowDeactivated(WindowEvent e) {
      System.out.println("Graphic Window Deactivated");
      // On MACOS8 and MACOS10 inGraphic stays true after deactivation.
      if(Kas.platform != Kas.MACOS8 && Kas.platform != Kas.MACOS10)
        chkFocusAfterDelayThread();
    }
}
