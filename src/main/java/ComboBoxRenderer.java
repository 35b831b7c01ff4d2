import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * One label is reused for every cell, so each call must set both colors and the text.
 */
class ComboBoxRenderer extends JLabel implements ListCellRenderer
{
	public ComboBoxRenderer()	{
		Debug.debugHeader("In ComboBoxRender Init");
		// A JLabel paints no background unless it is opaque.
		setOpaque(true);
		setHorizontalAlignment(LEFT);
		setVerticalAlignment(CENTER);
	}

	/*
	* Sets the colors for the selection state and the text
	* of the value, and returns the label.
	*/
	@Override
	public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
	{
		Debug.debugHeader("In getListCellRendererComponent");
		if (isSelected) {
			setBackground(new Color(0,0,128));
			setForeground(Color.white);
		}
		else {
			setBackground(new Color(223,223,239));
			setForeground(Color.black);
		}
		Debug.debugOut("Before setText");
		Debug.debugOut("value="+value);
		// A null value shows a blank cell.
		if (value==null) {
			setText("");
		}
		else {
			setText(value.toString());
		}
		return this;
	}

}		// End of ComboBoxRenderer
