import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The picture shown in the graphics dialog's scroll pane. The icon is drawn unscaled from the
 * top-left corner, so mouse coordinates are picture coordinates (HTML click areas rely on that).
 */
public class ScrollablePicture extends JLabel
{
  public ScrollablePicture(ImageIcon icon)
  {
    super(icon);
    setHorizontalAlignment(JLabel.LEFT);
    setVerticalAlignment(JLabel.TOP);
  }


  /**
   * Returns the icon now shown, drawn into a new BufferedImage of the icon's size.
   */
  public BufferedImage getBufferedImage()
  {
    Icon icon = getIcon();
    BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics g = image.createGraphics();
    icon.paintIcon(this, g, 0, 0);
    g.dispose();
    return image;
  }
}  // end ScrollablePicture
