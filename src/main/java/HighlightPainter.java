/*
 * A DefaultHighlightPainter that paints highlights in the color it is constructed with.
 */
import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

class HighlightPainter extends DefaultHighlighter.DefaultHighlightPainter 
  {
    public HighlightPainter(Color color) 
      {
        super(color);
      }
  }
