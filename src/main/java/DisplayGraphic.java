/*
 * Looks up an image for a word in the graphics store Kas.vg and, when one is found, shows it in
 * the shared dialog Kas.dGraphic, sized to fit the image. It then offers the word to the HTML
 * display, and hides and disposes the graphic dialog if neither source had anything. The second
 * method runs the same lookups without showing anything and only enables or greys out the image
 * button Kas.bImage. Both methods try the input as typed and then its lower-case form. Both pass
 * the shared Kas.outputLen and Kas.outputRead arrays to recall and read the image length and bytes
 * back from them.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;

import javax.swing.ImageIcon;

// ***************************************************************
// *
// *     Lookup of Input word for graphic in database and display
// *
// ***************************************************************

class DisplayGraphic {

  public static void lookupAndDisplayGraphic(final String input) {

      Debug.debugOut("In lookup and display graphic");
      
      // Both flags stay false when their lookup is disabled or fails, so the dialog is closed at
      // the end.
      boolean graphicFound = false;
      boolean htmlFound = false;

      // With graphics disabled, the graphic lookup is skipped entirely and only the HTML path
      // below can keep the dialog open.
      if (Kas.graphicsEnab) {

          try
          {
            // Flag passed to vg.recall for graphic lookups.
            final byte flag           = Constant.GIFOUT;
                  // One-element array that recall can write into; this method never reads it.
                  int[] flagInt       = new int[1];

            final boolean enab_strip      = true;

            Debug.debugOut("New Input=" + Kas.input);
            
            // Kas.inputHtml is set to the word before any lookup, whatever the lookup's result.
            Kas.inputHtml = input;

            String inputLower = new String();

            // A hit leaves the image bytes in Kas.outputRead and their count in Kas.outputLen[0].
            graphicFound = Kas.vg.recall(flag,
                           flagInt,
                           enab_strip,
                           input,
                           Kas.outputLen,
                           Kas.outputRead,
                           Kas.streamg,
                           Kas.headerg);
                           
             // Case fallback: if "Cat" is not found, "cat" is tried. Input that is already lower
             // case is looked up twice with the same key.
             if (!graphicFound) {
                inputLower = input.toLowerCase();
                Debug.debugOut("Try lower case version=" + inputLower);

                graphicFound = Kas.vg.recall(flag,
                                   flagInt,
                                   enab_strip,
                                   inputLower,
                                   Kas.outputLen,
                                   Kas.outputRead,
                                   Kas.streamg,
                                   Kas.headerg);

            }

            if (graphicFound) {
                  Debug.debugOut("Graphic was found");
                  // Only the first Kas.outputLen[0] bytes are copied, the length recall reported,
                  // so ImageIcon gets just this image's bytes and not the rest of the shared
                  // buffer.
                  byte[] imageArray = new byte[Kas.outputLen[0]];
                  for (int i = 0; i < imageArray.length; i++)
                     imageArray[i] = Kas.outputRead[i]; 
                     
                  ImageIcon imageArrayIcon = new ImageIcon(imageArray);
                  Kas.picture.setIcon(imageArrayIcon);
                  
                  // Get the aspect ratio of the original image (height/width)

                  Kas.origAspectRatio = (float) Kas.picture.getBufferedImage().getHeight() / Kas.picture.getBufferedImage().getWidth();

                 
                  // Here we verify whether first time going into graphics mode, which
                  // would imply we would want to place at old location
                  // From then on, place at same location as last placed (i.e. the current
                  // location)

                  Kas.dGraphic.setTitle("Graphics");

                  int newWidth = 0;
                  int newHeight = 0;
                  // The vertical scroll bar width is added to a small image's width and height so
                  // the bar does not cover part of it.
                  int scrollBarSize = Kas.dGraphicScrollPane.getVerticalScrollBar().getWidth();
                  
                  // Example: with a preferred width of 600 and a 15-pixel scroll bar, a 400-wide
                  // image gives 415, and an 800-wide image is capped at 600 so the pane scrolls.
                  if (imageArrayIcon.getIconWidth() > Kas.dGraphicScrollPanePreferredWidth) {
                        newWidth = Kas.dGraphicScrollPanePreferredWidth;
                  }
                  else
                  {
                        newWidth = imageArrayIcon.getIconWidth() + scrollBarSize;
                  }
                  
                  if (imageArrayIcon.getIconHeight() > Kas.dGraphicScrollPanePreferredHeight) {
                        newHeight = Kas.dGraphicScrollPanePreferredHeight;
                  }
                  else
                  {
                    newHeight = imageArrayIcon.getIconHeight() + scrollBarSize;
                  }
                  
                  // pack must follow the new preferred size so the dialog takes it on before its
                  // width is read below.
                  Kas.dGraphicScrollPane.setPreferredSize(new Dimension(newWidth, newHeight)); 
                  Kas.dGraphic.pack();

                  // Set size and location onto dGraphic 

                  Kas.oldWidth = Kas.dGraphic.getWidth();

                  // Only the first display, after a successful read, moves the dialog to the
                  // stored Kas.graphicPosition. Later displays leave it where it was last placed
                  // or moved.
                  if (Kas.readSuccess && Kas.firstGraphicDisplay) {
                      Debug.debugOut("This is first graphic display");

                     Kas.dGraphic.setLocation(Kas.graphicPosition);

                     Kas.firstGraphicDisplay = false;
                  }

                  // Remember the current location for subsequent displays

                  final Point graphicPosition = Kas.dGraphic.getLocation();
                  // The current location is stored so it becomes the position used from now on.
                  Kas.graphicPosition = graphicPosition;
                  
                  // Show the dialog without letting it take the focus

                  Debug.debugOut("Set Graphic Visible");
                  // The dialog is made non-focusable only while it is shown, so the main window
                  // keeps keyboard focus. Focusability is then restored so the user can still
                  // click into it.
                  Kas.dGraphic.setFocusableWindowState(false);
                  Kas.dGraphic.setVisible(true);
                  Kas.dGraphic.setFocusableWindowState(true);


            }

          }
          catch (final IOException ioe)
          {
            // The error is only logged. If recall threw, graphicFound is still false, and the
            // dialog closes below unless HTML is found.
            Debug.debugOut("Error in graphic lookup");
          }

       }

      // HTML is tried whether or not a graphic was found, so both can be shown for one word.
      if (Kas.html1.htmlEnab) {
            Debug.debugOut("In DisplayGraphic, htmlEnab=" + Kas.html1.htmlEnab);
            htmlFound = Kas.html1.displayHTMLDialog(Kas.f, input);
      }

      // This is the logic that turns off the graphic-related windows

      if (!graphicFound && !htmlFound)
      { 
         // dispose follows setVisible(false) and frees the window's native resources. The dialog
         // can still be shown again by a later call.
         Debug.debugOut("Turn off the graphic display dialog");
         Kas.dGraphic.setVisible(false);
         Kas.dGraphic.dispose();
      }
      
    }

    // **********************************************************************************
    // *
    // *    Check whether a graphic or HTML page exists for the input and
    // *    enable the image button accordingly
    // *
    // **********************************************************************************

  public static void chkImagePresentAndSetButtonEnab(final String input) {

      // Checks only for the presence of a graphic or HTML page, but the graphic recall still fills
      // the shared output buffers.
      Debug.debugHeader("In chkImagePresentAndSetButtonEnab");

      boolean retvalGraphic = false;
      boolean retvalHTML = false;

      // One flag array is shared by the graphic and HTML recalls; its contents are never read
      // here.
      int[] flagInt = new int[1];
      
      // The following check the graphics, which are stored in Kas.vg
      
      if (Kas.graphicsEnab) {
        
          final byte flag           = Constant.GIFOUT;
          final boolean enabstrip   = true;
          int len               = 0;

           Debug.debugOut("Right before GIF recall, input=" + input);

            try {

               // Same two-step, as-typed then lower-case, graphic lookup as in
               // lookupAndDisplayGraphic, with only the boolean result kept.
               retvalGraphic =
                  Kas.vg.recall(flag,
                      flagInt,
                      enabstrip,
                      input,
                      Kas.outputLen,
                      Kas.outputRead,
                      Kas.streamg,
                      Kas.headerg);
                      
                if (!retvalGraphic) {
                    retvalGraphic = Kas.vg.recall(flag,
                      flagInt,
                      enabstrip,
                      input.toLowerCase(),
                      Kas.outputLen,
                      Kas.outputRead,
                      Kas.streamg,
                      Kas.headerg);              
                }
                       
             }
            catch (final IOException ioe)
             {
                // The exception is logged, and retvalGraphic keeps the value it had before the
                // failing call.
                Debug.debugOut("IOException=" + ioe);
             }
             
       }

       Debug.debugOut("in chkimage after recall, retvalGraphic=" + retvalGraphic);

      
        // The following check the HTML files
        
        if (Kas.html1.htmlEnab) {
            Debug.debugOut("In DisplayGraphic, htmlEnab=" + Kas.html1.htmlEnab);
            // HTML entries are recalled with HTMLOUT and without stripping, unlike the graphic
            // lookups, which strip.
            final byte flag = Constant.HTMLOUT;
            final boolean enab_strip    = false;
  
            try {
    
               // The "HTML" environment is set first so that addenviron builds the key in that
               // environment before vHTML.recall searches for it.
               Kas.html1.envHTML.setenviron("HTML", 1);
               String inputAndEnviron = Kas.html1.envHTML.addenviron(input);
    
               retvalHTML =
                  Kas.html1.vHTML.recall(flag,
                                      flagInt,
                                      enab_strip,
                                      inputAndEnviron,
                                      Kas.outputLen,
                                      Kas.outputRead,
                                      Kas.html1.streamHTML,
                                      Kas.html1.headerHTML);
    
               
    
            }
    
            catch (final IOException ex)
            {
               Debug.debugOut("IOException ex=" + ex);
            }
    
       }
       

       // This is the logic that sets up the Graphic/HTML display button
       Debug.debugOut("Right after recall, retvalHTML=" + retvalHTML);
       // The button is enabled when either source has content for the word, and disabled and grey
       // only when both miss or are disabled.
       if (retvalGraphic || retvalHTML) {
           Kas.bImage.setBackground(Color.white);
           Kas.bImage.setEnabled(true);
       }
       else
       {
             Kas.bImage.setBackground(Color.gray);
             Kas.bImage.setEnabled(false);
       }
       
    }
  }
