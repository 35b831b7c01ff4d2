/*
 * A toolbar button that paints its own rounded, vertically graded background and grey outline, and
 * switches to a second colour pair while the pointer is over it. Colours come from the Kas
 * defaults or from constructor arguments. Each button owns a KasButtonMouseHandler that records
 * hover state, and paintComponent reads that flag on every repaint. Text and icon follow the Kas
 * display flags at construction and whenever setIconTextToolTip is called.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

class KasButton extends JButton
{
	/**
	 * Copy of the handler's flag taken at each paint; the handler's own field is the one that
	 * changes.
	 */
	private boolean mouseOverThisButton;	//Boolean to indicate if mouse is hovering while it is over a button

	private Color color1;
	private Color color2;

	private Color mouseOverColor1;
	private Color mouseOverColor2;

	private KasButtonMouseHandler myMouseHandler;

	private void createBackgroundAndBorder()
	{
		// Turning off content fill and opacity keeps the look and feel from painting its own
		// background over the gradient drawn in paintComponent.
		setContentAreaFilled(false);

		/*Create a border for all the buttons*/
		setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));

		setOpaque(false);
		setBorderPainted(false);
	}

	KasButton(String imageString, String text, String toolTip)
	{
		ImageIcon image = new ImageIcon(Kas.parentDirString + imageString);

		mouseOverThisButton = false;
		color1 = Kas.kasButtonBackgroundTopColor;
		color2 = Kas.kasButtonBackgroundBottomColor;

		mouseOverColor1 = Kas.kasButtonBackgroundMouseOverTopColor;
		mouseOverColor2 = Kas.kasButtonBackgroundMouseOverBottomColor;

		createBackgroundAndBorder();

		if (Kas.displayTextToolbarButtons == true)
		{
			setVerticalTextPosition(SwingConstants.CENTER);
			setHorizontalTextPosition(SwingConstants.RIGHT);
			setFont(Kas.standardDisplayFont);
			setText(text);
		}
		if (Kas.displayImageToolbarButtons == true)
		{
			setIcon(image);
		}

		setToolTipText(toolTip);

		myMouseHandler = new KasButtonMouseHandler();
		myMouseHandler.mouseOverThisButton = false;

		mouseOverThisButton = false;

		addMouseListener(myMouseHandler);
	}

	KasButton(
		String imageString, String text, String toolTip,
		Color topColor, Color bottomColor,
		Color topMouseOverColor, Color bottomMouseOverColor)
	{
		ImageIcon image = new ImageIcon(Kas.parentDirString + imageString);

		mouseOverThisButton = false;

		color1 = topColor;
		color2 = bottomColor;
		mouseOverColor1 = topMouseOverColor;
		mouseOverColor2 = bottomMouseOverColor;

		createBackgroundAndBorder();

		if (Kas.displayTextToolbarButtons == true)
		{
			setVerticalTextPosition(SwingConstants.CENTER);
			setHorizontalTextPosition(SwingConstants.RIGHT);
			setFont(Kas.standardDisplayFont);
			setText(text);
		}
		if (Kas.displayImageToolbarButtons == true)
		{
			setIcon(image);
		}

		setToolTipText(toolTip);

		myMouseHandler = new KasButtonMouseHandler();
		myMouseHandler.mouseOverThisButton = false;

		mouseOverThisButton = false;

		addMouseListener(myMouseHandler);
	}

	@Override
	protected void paintComponent (Graphics g)
	{
		GradientPaint gradient;

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		int w = getWidth();
		int h = getHeight();

		mouseOverThisButton = myMouseHandler.mouseOverThisButton;

		//If the mouse is over this button, let the button light up
		if (mouseOverThisButton)
		{
			// Both points share x = 20, so the gradient runs top to bottom only: the top colour at
			// y = 0 and the bottom colour at y = h; cyclic false holds the end colours beyond
			// those points.
			gradient =
				new GradientPaint(20.0f, 0, mouseOverColor1, 20.0f, h, mouseOverColor2, false);
		}
		else
		{
			gradient =
			new GradientPaint(20.0f, 0, color1, 20.0f, h, color2, false);
		}

		g2.setPaint(gradient);
		g2.fillRoundRect(0, 0, w, h, 10, 10);

		/*Set the color of the border of the button*/
		g2.setColor(new Color(169, 169, 169));

		// The outline is one pixel smaller than the fill, for example 99 by 29 on a 100 by 30
		// button, so its right and bottom edges stay inside the component.
		g2.drawRoundRect(0, 0, w - 1, h - 1, 10, 10);

		// The superclass paints last, so text and icon land on top of the gradient.
		super.paintComponent(g);
	}

	public void setIconTextToolTip(ImageIcon image, String text, String toolTip)
	{
		if (Kas.displayTextToolbarButtons == true)
		{
			setVerticalTextPosition(SwingConstants.CENTER);
			setHorizontalTextPosition(SwingConstants.RIGHT);
			setFont(Kas.standardDisplayFont);
			setText(text);
		}
		else
		{
			// Unlike the constructors, this clears text and icon when their display flags are off,
			// so calling it after the flags change updates an existing button.
			setText("");
		}

		if (Kas.displayImageToolbarButtons == true)
		{
			setIcon(image);
		}
		else
		{
			setIcon(null);
		}

		setToolTipText(toolTip);

		// Hover is reset to off, so the button shows its normal colours until the pointer enters
		// again.
		myMouseHandler.mouseOverThisButton = false;
		mouseOverThisButton = false;
	}
}
