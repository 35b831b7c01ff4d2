/*
 * Tracks the video window through shared static Kas flags. Activation sets inVideoFrame and may
 * then process clipboard input. Deactivation and deiconify start a background thread that clears
 * inVideoFrame or windowIconified after Kas.waitDelay. Closing hides the JMF frame, stops its
 * player and points the player at the dummy file.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class BasicVideoWindowMonitor extends WindowAdapter
{
	private static Thread internalThread;
	// Clears the video frame flag shortly after the window lost focus.
	private static void chkFocusAfterDelayThread()
	{
		internalThread = new Thread()
		{
			public void run()
			{
				try {Thread.sleep(Kas.waitDelay);} catch (Exception e){}
				Debug.debugOut("In chkfocusafterdelay Window, Kas.inFrame=" + Kas.inFrame + " Kas.inGraphic=" + Kas.inGraphic + " Kas.inDialog=" + Kas.inDialog);
				Kas.inVideoFrame = false;
			}
		};
		internalThread.start();
	}
	private static void setDeiconifyAfterDelayThread()
	{
		internalThread = new Thread()
		{
			public void run()
			{
				try {Thread.sleep(Kas.waitDelay);} catch (Exception e){}
				Kas.windowIconified = false;
			}
		};
		internalThread.start();
	}

	public void windowActivated(WindowEvent ex)
	{
		Debug.debugOut("In basicWindowMonitor windowActivated");
		Kas.inVideoFrame = true;

		// Clipboard input is processed only when trace and dialog display are off, no other Kas
		// window is active, the platform is not MACOS8 and the clip text is non-empty; because of
		// short-circuit evaluation, the clipboard is read only after every other check passes.
		if (!Kas.enabDialogBoxDisplay && !Kas.enabDataTrace && ! Kas.inFrame && !Kas.inDialog && !Kas.inGraphic && Kas.platform != Kas.MACOS8 && KasMainUtil.getClipString().length() > 0)
		{
			Debug.debugOut("Kas.clipboardString=" + Kas.clipboardString);
			KasMainUtil.getInputFromClipboardAndDisplayOutputAndGraphic();
		}
	}

	public void windowDeactivated(WindowEvent ex1)
	{

		Debug.debugOut("In basicWindowMonitor windowDeactivated");

		// On MACOS8 and MACOS10 inVideoFrame is not cleared on deactivation.
		if (Kas.platform != Kas.MACOS8 && Kas.platform != Kas.MACOS10)
			chkFocusAfterDelayThread();
	}

	public void windowIconified(WindowEvent e)
	{
		Debug.debugOut("In basicWindowMonitor iconified");
		Kas.windowIconified = true;
	}
	
	public void windowDeiconified(WindowEvent e)
	{
		Debug.debugOut("In basicWindowMonitor deiconified");
		// windowIconified sets the flag at once, but deiconify clears it only after the delay.
		setDeiconifyAfterDelayThread();
	}
	// Hide the video window and point the player at the dummy file.
	public void windowClosing(WindowEvent e)
	{
		JMF.myFrame.setVisible(false);  
		JMF.mp1.stop();
		try {
		// If the dummy file cannot be made into a media location, the exception is only logged;
		// the window stays hidden and the player stays stopped.
		URL url = Kas.jmf1.dummyFile.toURL();
		JMF.mp1.setMediaLocation(url.toString());
		
		} catch (Exception e1) { Debug.debugOut("Exception=" + e1);}
	}
}
