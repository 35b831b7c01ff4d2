/*
 * Tracks in Kas.inDialog whether a dialog window is active. Activation sets the flag at once.
 * Deactivation, except on MACOS8 and MACOS10, clears it from a separate thread after Kas.waitDelay
 * milliseconds, so the flag stays set while focus moves to another window. Other monitors, such as
 * BasicGraphicMonitor, read this flag.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasicDialogMonitor extends WindowAdapter {
   private static Thread internalThread;

   // clears the dialog focus flag after a short delay
   private static void chkFocusAfterDelayThread() {
     internalThread = new Thread() {
       public void run() {
         try {
           // Any exception from the sleep, an interrupt included, is ignored, and the flag is
           // still cleared.
           Thread.sleep(Kas.waitDelay);
         }
         catch(Exception e) {
         }
         System.out.println("In chkfocusafterdelay Dialog, Kas.inVideoFrame="+Kas.inVideoFrame
             +" Kas.inFrame="+Kas.inFrame +" Kas.inGraphic="+Kas.inGraphic);
         Kas.inDialog = false;
         return;
       }
     };
     internalThread.start();
   }

  public void windowActivated(WindowEvent e) {
    System.out.println("In basicDialogMonitor windowActivated");
    Kas.inDialog = true;
    System.out.println("In dialogWindowActivated, Kas.inVideoFrame="+Kas.inVideoFrame+" Kas.inFrame="+Kas.inFrame
        +" Kas.inGraphic="+Kas.inGraphic);
  }
  public void windowDeactivated(WindowEvent e) {
    System.out.println("Dialog window deactivated");
    // On MACOS8 and MACOS10 inDialog is not cleared here and stays true after deactivation.
    if(Kas.platform != Kas.MACOS8 && Kas.platform != Kas.MACOS10)
      chkFocusAfterDelayThread();
  }

}
