/*
 * A panel that draws one image file stretched to a given width and height. It uses a scale
 * transform that is built once in the constructor and applied on every paint.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class BasicScaledImage extends JPanel
{
   Image image;
   ImageIcon imageIcon;
   int x; int y;
   int iconWidth; int iconHeight;
   AffineTransform tx;
	
	public void paint(Graphics g)
	{
	  Graphics2D g2d = (Graphics2D) g;
	  g2d.drawImage(image,tx,this);
	}
	public BasicScaledImage(String imageIconFileName, int screenWidth, int screenHeight)
	{
	  imageIcon = new ImageIcon(imageIconFileName);
	  image = new ImageIcon(imageIconFileName).getImage();
	  iconHeight = imageIcon.getIconHeight(); iconWidth = imageIcon.getIconWidth();
	  // Scale the image to fill the given screen size
	  tx = new AffineTransform();
	  // Width and height scale separately, so the aspect ratio is not kept: a 200x100 icon on an
	  // 800x600 screen gives factors 4.0 and 6.0.
	  tx.scale((float)screenWidth/iconWidth, (float)screenHeight/iconHeight);
    }
}
