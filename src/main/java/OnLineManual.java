/*
 * Shows an HTML manual from the Manual folder under Kas.parentDirString in a non-editable
 * JEditorPane inside a dialog, starting at welcome.htm. Activating a hyperlink with the mouse
 * loads its target. The keyboard path works through text instead: Up and Down store the trimmed
 * text of the row the caret is moving onto in paragraphText. Enter then asks HTMLUtil for the
 * current page's links and loads the one whose text equals that row. uriString tracks the page on
 * screen so Enter reads links from it.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Utilities;

public class OnLineManual 
{
  JDialog onLineManual;
  JPanel buttonPanel;
  JButton exitButton;
  JEditorPane pane = null;
 
  /**
   * URI of the page currently shown; it is updated on each page load so the Enter lookup reads
   * links from the right file.
   */
  String uriString;
  /**
   * htmlLinks and htmlLinkText are read as parallel arrays by index; htmlLinkText is passed to
   * HTMLUtil.getHTMLLinks on each Enter.
   */
  String[] htmlLinks;
  String[] htmlLinkText;
  /**
   * Text of the last row reached with Up or Down; it stays empty until one of them is pressed.
   */
  String paragraphText;
  
  public OnLineManual(JFrame f)
  {
    Debug.debugHeader("In OnLineManual Constructor");
    Debug.debugOut("Kas.platform="+Kas.platform);
    paragraphText = new String();
    htmlLinkText = new String[1000];
  
    onLineManual = new JDialog(f, "On-Line Manual");
    Debug.debugOut("1");
    // Resolved against Kas.parentDirString, not the working directory.
    File testManual = new File(Kas.parentDirString, "Manual/welcome.htm");
    Debug.debugOut("2");
    uriString = testManual.toURI().toString();
    Debug.debugOut("URI string="+uriString);
    URL testManualURL = null;
    Debug.debugOut("3");

    try
    {

      testManualURL = testManual.toURI().toURL();
      Debug.debugOut("3.1");

      pane = new JEditorPane();
      // Read only before the page loads on its own thread, so the view is not rebuilt while the
      // page is read.
      pane.setEditable(false);
      pane.setPage(testManualURL);
      Debug.debugOut("3.2");

    }
    catch (MalformedURLException ex)
    {
      JOptionPane.showMessageDialog(f, "MalformedURLException="+ex,
      "Encountered MalformedURLException", JOptionPane.INFORMATION_MESSAGE);
      Debug.debugOut("URL="+testManualURL);
      Debug.debugOut("MalformedURLException="+ex);
    }
    catch(IOException ex)
    {
      JOptionPane.showMessageDialog(f, "IOException error="+ex,
      "Encountered IOException", JOptionPane.INFORMATION_MESSAGE);
      Debug.debugOut("URL="+testManualURL);
      Debug.debugOut("IOException error="+ex);
    }
    Debug.debugOut("3.3");

    Debug.debugOut("3.4");
    Debug.debugOut("4");

    final JEditorPane finalPane = pane;
    pane.addKeyListener(new KeyAdapter()
    {
      // Key listeners run before the pane's own key bindings, so the caret here is still where it
      // was before the arrow moves it.
      public void keyPressed(KeyEvent evt)
      {
        System.out.println("Cursor down pressed");
        int rowStart=0, rowEnd=0;
        int nextRowStart=0, nextRowEnd=0;
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP)
        {
          try
          {
            // The caret is stepped one position past the current row, that row is read, and then
            // the caret is moved back, so the arrow key's own handling still does the real move.
            int caretPosOrig = pane.getCaretPosition();
            System.out.println("caretPos="+caretPosOrig);
            Document doc;
            // Get the text of the row the caret is moving to
            doc = pane.getDocument();
            rowStart = Utilities.getRowStart(pane, caretPosOrig);
            rowEnd = Utilities.getRowEnd(pane, caretPosOrig);


            if (evt.getKeyCode() == KeyEvent.VK_DOWN)
            {
              // rowEnd + 1 is the first offset of the following row; the last row stays.
              pane.moveCaretPosition(Math.min(rowEnd + 1, doc.getLength()));
              int caretPos = pane.getCaretPosition();
              rowStart = Utilities.getRowStart(pane, caretPos);
              rowEnd = Utilities.getRowEnd(pane, caretPos);
              // A row reading "  Getting Started " is stored as "Getting Started", the form
              // compared with link text on Enter.
              paragraphText = doc.getText(rowStart, rowEnd - rowStart).trim();
              pane.moveCaretPosition(caretPosOrig);
            }
            else
            {
              // rowStart - 1 is the last offset of the previous row; the first row stays.
              pane.moveCaretPosition(Math.max(rowStart - 1, 0));
              int caretPos = pane.getCaretPosition();
              rowStart = Utilities.getRowStart(pane, caretPos);
              rowEnd = Utilities.getRowEnd(pane, caretPos);
              paragraphText = doc.getText(rowStart, rowEnd - rowStart).trim();
              pane.moveCaretPosition(caretPosOrig);
            }


          }
          catch(BadLocationException ex)
          {
            System.out.println("BadLocationException="+ex);
          }
           System.out.println("row start="+nextRowStart+"rowEnd="+nextRowEnd+
          "curent line of text="+paragraphText);
        }



        // Re-reads the links of the current page on each Enter rather than caching them.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
          System.out.println("uriString="+uriString);
          
          htmlLinks=HTMLUtil.getHTMLLinks(uriString, htmlLinkText);
          int len = htmlLinks.length;
          int len1 = htmlLinkText.length;
          System.out.println("htmlLinks length="+len);
          System.out.println("htmlLinkText length="+len1);
          for (int i=0; i<htmlLinks.length; i++)
          {
            System.out.println("Link["+i+"]="+htmlLinks[i]);
            System.out.println("LinkText["+i+"]="+htmlLinkText[i]);

          }
          try
          {
            System.out.println("ParagraphText=|"+paragraphText+"|");
            for (int i=0; i<htmlLinks.length; i++)
            {
              System.out.println("htmlLinkText=|"+htmlLinkText[i]+"|");
              // Exact, case-sensitive match. The loop does not stop at a match, so if several
              // links match, the last one is the page left loaded.
              if (paragraphText.equals(htmlLinkText[i]))
              {
                System.out.println("Found Equal");
                File newFile = null;
                // Links resolve under "Manual/" in Kas.parentDirString. A path containing "../"
                // loses its first three characters, so "../intro.htm" becomes "Manual/intro.htm".
                if (htmlLinks[i].indexOf("../") < 0)
                  newFile = new File(Kas.parentDirString, "Manual/" + htmlLinks[i]);
                else
                  newFile = new File(Kas.parentDirString, "Manual/" + htmlLinks[i].substring(3, htmlLinks[i].length()));

                // uriString is updated together with the page, so the next Enter reads links from
                // the new page.
                URL newURL = newFile.toURI().toURL();
                uriString = newFile.toURI().toString();
                System.out.println("uriString="+uriString);
                finalPane.setPage(newURL);

              }
            }
          }
          catch (MalformedURLException ex)
          {
            System.out.println("MalformedURLException="+ex);
          }
          catch (IOException e)
          {
            System.out.println("IOException="+e);
          }
        }
      }
    });


    // Only ACTIVATED events load a page; entered and exited events are ignored.
    pane.addHyperlinkListener(new HyperlinkListener()
    {
      public void hyperlinkUpdate(HyperlinkEvent ev)
      {
        try 
        {
          if (ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
          {
            // Kept in step with the shown page for the Enter lookup.
            uriString = ev.getURL().toString();
            finalPane.setPage(ev.getURL());
          }
        }
        catch (IOException ex)
        {
          JOptionPane.showMessageDialog(f, "IOException="+ex,
          "IOException during hyperlink", JOptionPane.INFORMATION_MESSAGE);
        }
      }
    });
    
    Debug.debugOut("5");
    buttonPanel = new JPanel();
    exitButton = new JButton("Exit");
    exitButton.setMnemonic(KeyEvent.VK_X);
    
    // Hides rather than disposes, so the same dialog and its current page come back on the next
    // display call.
    exitButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ev)
         {
           onLineManual.setVisible(false);
           Kas.f.repaint();
         }
       }
     );
    Debug.debugOut("6");
    onLineManual.getContentPane().setLayout(new BorderLayout());
    buttonPanel.add(exitButton);
    onLineManual.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
    onLineManual.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    // Title-bar close is ignored; Exit is the only way to hide the dialog.
    onLineManual.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    onLineManual.setLocationRelativeTo(f);
  }
  
  /**
   * Places the dialog at Kas.screenX at the top of the screen, 400 by 480, and keeps it above
   * other windows. Focus goes to the pane with a visible caret at offset 0, so the arrow keys work
   * at once.
   */
  public void displayOnLineManualDialog(JFrame f)
  {
    onLineManual.setBounds(Kas.screenX, 0, 400, 480);
    onLineManual.setVisible(true);
    onLineManual.setAlwaysOnTop(true);
    pane.requestFocusInWindow();
    pane.setCaretPosition(0);
    pane.getCaret().setVisible(true);


  }
}
