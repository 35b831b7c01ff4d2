/*
 * Presents a modal HTML tutorial in a read-only editor pane that keyboard users can move through,
 * starting from AssistiveTechInfo/welcome.htm under Kas.parentDirString. Up and Down print the
 * text of the caret's displayed row, and Enter treats that row as a URL and loads it. Activated
 * hyperlinks load their target into the same pane. If the start page cannot be loaded, a message
 * is shown and the program exits. Exit hides the dialog and, during the main routine, either opens
 * the speller dialog or runs main setup and shows the main windows.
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
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Utilities;

/**
 * Used for tutorials for blind users
 */

public class AssistiveTech {
  JDialog assistiveTechTutorial;
  JPanel buttonPanel;
  JButton exitButton;
  JEditorPane pane = null;
  /**
   * Filled from HTMLUtil.getHTMLText after the page is requested; in this class it is only logged.
   */
  String paneText;
  int paneTextLinePos;


  public AssistiveTech(JFrame f) {
    Debug.debugHeader("In AssistiveTech");
    assistiveTechTutorial = new JDialog(f, "Assistive Technology Tutorial", true);
    Debug.debugOut("a");
    String fileString = "AssistiveTechInfo/welcome.htm";
    File dicDemo = new File(Kas.parentDirString,fileString);
    Debug.debugOut("URI string="+dicDemo.toURI().toString());
    Debug.debugOut("b");
    Debug.debugOut("Pane Text="+paneText);
    Debug.debugOut("2");
    URL dicDemoURL = null;
    try {
      dicDemoURL = dicDemo.toURL();
      pane = new JEditorPane();
      // Read only before the page loads on its own thread, so the view is not rebuilt while the
      // page is read.
      pane.setEditable(false);
      pane.setPage(dicDemoURL);
    }
    catch(MalformedURLException malformedEx) {
      // Any failure to form the URL or load the start page ends the whole program once the user
      // dismisses the message.
      Debug.debugOut("MalformedURLException");
      JOptionPane.showMessageDialog(f, "MalformedURLException="+malformedEx, "MalformedURLException error in URL setup", JOptionPane.INFORMATION_MESSAGE);
      System.exit(0);
    }
    catch(IOException ioEx) {
      Debug.debugOut("IOException in URL setup");
      JOptionPane.showMessageDialog(f, "IOException="+ioEx, "IOException Error in URL setup", JOptionPane.INFORMATION_MESSAGE);
      System.exit(0);
    }
    paneText = HTMLUtil.getHTMLText(dicDemo.toURI().toString());
    Debug.debugOut("paneText="+paneText);
    Debug.debugOut("3");
    // Refers to the same editor as pane; the listeners load new pages through it.
    final JEditorPane finalPane = pane;
    pane.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        // Runs for every key press and prints its first message whatever the key; only Up, Down
        // and Enter do more.
        String paragraphText = new String();
        System.out.println("Cursor down pressed");
        int rowStart = 0;
        int rowEnd = 0;
        if(evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {
          try {
            int caretPos = pane.getCaretPosition();
            System.out.println("caretPos="+caretPos);
            Document doc = pane.getDocument();
            // Row bounds come from the view's layout, so a row is one displayed line, possibly
            // part of a wrapped paragraph. Its text is read from rowStart with length rowEnd minus
            // rowStart.
            rowStart = Utilities.getRowStart(pane, caretPos);
            rowEnd = Utilities.getRowEnd(pane, caretPos);
            paragraphText = doc.getText(rowStart, rowEnd - rowStart);
          }
          catch(BadLocationException badLocationEx) {
            System.out.println("BadLocationException="+badLocationEx);
          }
          System.out.println("row start="+rowStart+"rowEnd="+rowEnd+"curent line of text="+paragraphText);
        }
        // Enter opens the URL written on the current row
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
          try {
            int caretPos = pane.getCaretPosition();
            System.out.println("caretPos=" + caretPos);
            URL newURL;
            Document doc = pane.getDocument();
            rowStart = Utilities.getRowStart(pane, caretPos);
            rowEnd = Utilities.getRowEnd(pane, caretPos);
            paragraphText = doc.getText(rowStart, rowEnd - rowStart);
            System.out.println("ParagraphText="+paragraphText);
            // A row that is not a well-formed URL raises MalformedURLException, which is only
            // logged, so the current page stays.
            newURL = new URL(paragraphText);
            finalPane.setPage(newURL);
          }
          catch(MalformedURLException malformedEx) {
            Debug.debugOut("MalformedURLException="+malformedEx);
          }
          catch(IOException ioEx) {
            Debug.debugOut("IOException="+ioEx);
          }
          catch(BadLocationException badLocationEx) {
            Debug.debugOut("BadLocationException ex1="+badLocationEx);
          }
        }
      }
    });
    pane.addHyperlinkListener(new HyperlinkListener() {
      public void hyperlinkUpdate(HyperlinkEvent ev) {
        try {
          // Only ACTIVATED events load pages; ENTERED and EXITED events pass through without
          // effect.
          if(ev.getEventType() ==
              HyperlinkEvent.EventType.ACTIVATED) {
            finalPane.setPage(ev.getURL());
          }
        }
        catch(IOException ioEx) {
          Debug.debugOut("IOException in hyperlink");
          // A linked page that fails to load is reported, and the current page stays.
          JOptionPane.showMessageDialog(f, "IOException="+ioEx, "IOException Error in hyperlink", JOptionPane.INFORMATION_MESSAGE);
        }
      }
    });
    buttonPanel = new JPanel();
    exitButton = new JButton("Exit");
    exitButton.setMnemonic(KeyEvent.VK_X );
    exitButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        assistiveTechTutorial.setVisible(false);
        Kas.f.repaint();
        // On leaving the tutorial during the main routine, the speller dialog opens, the Mac
        // variant when platform is MACOS8. Otherwise the main setup runs and the main windows appear,
        // even if setup threw an IOException.
        if(Kas.inMainRoutine && Kas.enableSpellCopy) {
          if(Kas.platform == Kas.MACOS8)
            Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
          else
            Kas.speller1.displaySpeller1Dialog(Kas.f);

        }
        else if(Kas.inMainRoutine) {
          try {
            // setNotFirstTime runs only when mainInit returns without an IOException.
            KasMainLine.mainInit();
            KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
          }
          catch(IOException ioEx) {
          }
          Kas.f.setVisible(true);
          Kas.d.setVisible(true);
          // Once the flag is cleared, later Exit presses only hide the dialog and repaint, unless
          // inMainRoutine is set again.
          Kas.inMainRoutine = false;
        }
      }
    });
    assistiveTechTutorial.getContentPane().setLayout(new BorderLayout());
    buttonPanel.add(exitButton);
    assistiveTechTutorial.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
    assistiveTechTutorial.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    // Title-bar close does nothing, so leaving goes through the Exit handler and its follow-up
    // steps.
    assistiveTechTutorial.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    assistiveTechTutorial.setLocationRelativeTo(f);
  }
  public void displayAssistiveTechDialog(JFrame f) {
    Debug.debugHeader("In displayAssistiveTechTutorialDialog");
    // Every display sets the same bounds: x at Kas.screenX, top edge of the screen, 600 by 480.
    assistiveTechTutorial.setBounds(Kas.screenX, 0, 600, 480);
    // Queued before the modal dialog shows, so it runs while the dialog is up.
    javax.swing.SwingUtilities.invokeLater(() -> {
    pane.requestFocusInWindow();
    // The caret is put at the start of the document and made visible so arrow keys begin reading
    // from the first row.
    pane.setCaretPosition(0);
    pane.getCaret().setVisible(true);
    });
    assistiveTechTutorial.setVisible(true);
  }
}
