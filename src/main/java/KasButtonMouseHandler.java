/*
 * Records whether the pointer is inside the button it listens to, and repaints that button on each
 * enter and exit so KasButton.paintComponent picks the matching gradient.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class KasButtonMouseHandler extends MouseAdapter
{
	public boolean mouseOverThisButton;

	@Override
	public void mouseEntered(MouseEvent me)
	{
		System.out.println("Mouse Entered");

		mouseOverThisButton = true;

		JComponent button = (JComponent) me.getSource();
		button.repaint();
	}
	@Override
	public void mouseExited(MouseEvent me)
	{
		System.out.println("Mouse Exited");

		mouseOverThisButton = false;

		JComponent button = (JComponent) me.getSource();
		button.repaint();
	}
}
