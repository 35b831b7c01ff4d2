import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasicWindowMonitor extends WindowAdapter
{
	private static Thread internalThread;
	// Clears the frame flag shortly after the window lost focus.
	private static void chkFocusAfterDelayThread()
	{
		internalThread = new Thread()
		{
			public void run()
			{
				try {Thread.sleep(Kas.waitDelay);} catch (Exception e){}
				System.out.println("In chkfocusafterdelay Window, Kas.inVideoFrame=" + Kas.inVideoFrame + " Kas.inGraphic=" + Kas.inGraphic + " Kas.inDialog=" + Kas.inDialog);
				Kas.inFrame = false;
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
		System.out.println("In basicWindowMonitor windowActivated");
		// Puts keyboard focus into the input field each time the frame is activated.
		Kas.field.requestFocus();
		Kas.inFrame = true;

		System.out.println("Right before check clipboard in WindowActivated Kas.inDialog=" + Kas.inDialog);
		// Clipboard input is processed only when no dialog, graphic or video window is active,
		// trace and dialog display are off, the platform is not MACOS8 and the clipboard text is
		// non-empty.
		if (!Kas.enabDialogBoxDisplay && !Kas.enabDataTrace && ! Kas.inVideoFrame && !Kas.inDialog && !Kas.inGraphic && Kas.platform != Kas.MACOS8)
		{
			System.out.println("KasMainUtil.getClipString=|" + KasMainUtil.getClipString() + "|");
			if (KasMainUtil.getClipString().length() > 0)
			{
				Debug.debugOut("Kas.clipboardString=" + Kas.clipboardString);
				KasMainUtil.getInputFromClipboardAndDisplayOutputAndGraphic();
			}
		}
	}

	public void windowDeactivated(WindowEvent ex1)
	{

		System.out.println("In basicWindowMonitor windowDeactivated");
		// Refreshes the buttons and repaints as focus leaves the frame.
		KasMainLineUtil.updateAllButtons();
		Kas.f.repaint();

		// inFrame is cleared 50 ms later. On MACOS8 and MACOS10 it stays true.
		if (Kas.platform != Kas.MACOS8 && Kas.platform != Kas.MACOS10)
			chkFocusAfterDelayThread();
	}

	public void windowIconified(WindowEvent e)
	{
		System.out.println("In basicWindowMonitor iconified");
		Kas.windowIconified = true;
	}
	
	public void windowDeiconified(WindowEvent e)
	{
		System.out.println("In basicWindowMonitor deiconified");
		setDeiconifyAfterDelayThread();
	}
	public void windowClosing(WindowEvent e)
	{
		Debug.debugOut("Window closing");
		// Settings are saved before the window is hidden and the program exits.
		Setup.saveInfoAndStore();
		Debug.debugOut("1");
		Window w = e.getWindow();
		Debug.debugOut("2");
		w.setVisible(false);
		// Sound is stopped only on WIN.
		if (Kas.platform == Kas.WIN)
			SoundJMF.stopSound();
		Debug.debugOut("5");
		w.dispose();
		System.exit(0);
	}
	public void windowClosed(WindowEvent e)
	{
		Debug.debugOut("Window closed");
		// Also exits when the window is closed by dispose without going through windowClosing.
		System.exit(0);
	}
}
