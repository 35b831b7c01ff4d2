/*
 * When the user-defined dialog closes, its last location and size are saved in static Kas fields.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasicUserDefDialogMonitor extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		Kas.userDefDialogPosition = Kas.userDefDialog1.userDefDialog.getLocation();
		Kas.userDefDialogSize = Kas.userDefDialog1.userDefDialog.getSize();
	}
}
