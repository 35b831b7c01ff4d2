import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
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

    //******************************************************************************************
    //               Class: SpellerTutorial
    //
    // Description: Displays the spell checker activation instructions in an HTML dialog.
    //
    //******************************************************************************************
public class SpellerTutorial {
     JDialog spellerTutorial;
     JPanel buttonPanel;
     JButton exitButton;
     JEditorPane pane = null;
     String uriString;
     String[] htmlLinks;
     String[] htmlLinkText;
     String paragraphText = new String();

/* Constructor of class SpellerTutorial(f) initializes, creates JButton, JPanel, and
 * JEditorPane objects and adds them to the dialog.
 * The function parameters are:
 *     JFrame f - The dialog parent frame and in this case the main Kas.f frame
 */

    public SpellerTutorial( final JFrame f ) {
        // Filled by getHTMLLinks; its size caps how many link texts a page can supply.
        htmlLinkText = new String[1000];                                  // Allocate the text string of the hyperlink
        final JFrame finalF = f;
        spellerTutorial = new JDialog( f, "Spell Checker Activation Instructions" );
        // Resolved under Kas.parentDirString, not the working directory.
        String fileString = "Speldemo/welcome.htm";  // Set the file location string
        File spellerDemo = new File(Kas.parentDirString, fileString) ;                       // Create a file object
        uriString = spellerDemo.toURI().toString();                                           // Set the URI string
        Debug.debugOut("URI string=" + uriString);                                            // For debugging purposes
        URL spellerDemoURL = null;   
        
        // Without the welcome page the pane stays null, so any failure here ends the program
        // rather than showing an empty dialog.
        try {	
            spellerDemoURL = spellerDemo.toURI().toURL();      // Set and try to catch the URL of the file
            pane = new JEditorPane();                           // Create editorpane
            // Read only, so arrow keys move the caret through the text instead of editing it. Set before
            // the page loads on its own thread, so the view is not rebuilt while the page is read.
            pane.setEditable( false );
            pane.setPage( spellerDemoURL );                   // Load the page from its URL
        } catch ( MalformedURLException malformedEx ) {        // Catch a malformed URL exception
            Debug.debugOut("MalformedURLException=" + malformedEx);    	// Display the error messag
            JOptionPane.showMessageDialog(f, "MalformedURLException=" + malformedEx, "MalformedURLException in Speller Tutorial", JOptionPane.INFORMATION_MESSAGE);    // Display an error box
            System.exit(0);	
        } catch ( IOException ex ) {       // Catch an IO exception
            Debug.debugOut("IOException=" + ex );
            JOptionPane.showMessageDialog(f, "IOException=" + ex, "IOException in Speller Tutorial", JOptionPane.INFORMATION_MESSAGE);    // Display an error box
            System.exit(0);            
        }
        
        final JEditorPane finalPane = pane;
 /* Set up the key listener to detect up and down keys */
            pane.addKeyListener(new KeyAdapter()
            {
                public void keyPressed( KeyEvent evt )
            {
                System.out.println("Cursor down pressed");
                int caretPos;
                int caretPosOrig;
                int rowStart = 0;
                int rowEnd = 0;
                int nextRowStart = 0;
                int nextRowEnd = 0;
                
                // Only arrow and Enter keys are handled; other keys fall through to the pane
                // unchanged.
                if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP)
                {
                    try {
                        caretPosOrig = finalPane.getCaretPosition( );
                        System.out.println("caretPosOrig="+caretPosOrig);
                        Document doc = finalPane.getDocument();
                        rowStart = Utilities.getRowStart(finalPane, caretPosOrig);
                        rowEnd = Utilities.getRowEnd(finalPane, caretPosOrig);
                        if ( evt.getKeyCode() == KeyEvent.VK_DOWN)
                        {
                            // Moving to rowEnd + 1 puts the caret on the first offset of the next
                            // row, e.g. a row spanning offsets 40 to 72 gives 73, so the row text
                            // read below is the row the caret is moving onto. The last row stays.
                            finalPane.moveCaretPosition(Math.min(rowEnd +1, doc.getLength()));      // Move just past the end of the current row
                            caretPos = finalPane.getCaretPosition( );     // Get the new caret position
                            rowStart = Utilities.getRowStart(finalPane, caretPos);
                            rowEnd = Utilities.getRowEnd(finalPane, caretPos);
                            paragraphText = doc.getText( rowStart, rowEnd - rowStart ).trim( );     // Get the text from start to end
                            // The caret goes back to its original offset because moveCaretPosition
                            // only shifts the dot; the pane's own key handling then performs the
                            // real move.
                            finalPane.moveCaretPosition( caretPosOrig );  // Move to the original row and column number
                        } else
                        {
                            // Moving to rowStart - 1 puts the caret on the last offset of the
                            // previous row, e.g. a row starting at 40 gives 39. The first row stays.
                            finalPane.moveCaretPosition(Math.max(rowStart - 1, 0));      // Move just before the start of the current row
                            caretPos = finalPane.getCaretPosition( );     // Get the new caret position
                            rowStart = Utilities.getRowStart(finalPane, caretPos);
                            rowEnd = Utilities.getRowEnd(finalPane, caretPos);
                            paragraphText = doc.getText( rowStart, rowEnd - rowStart ).trim( );     // Get the text from start to end
                            finalPane.moveCaretPosition( caretPosOrig );  // Move to the original row and column number
                        }
                    } catch ( BadLocationException ex ) {      // Try an catching an exception if out of range
                        System.out.println("BadLocationException=" + ex);
                    }
                    System.out.println("row start="+nextRowStart + "rowEnd="+nextRowEnd + "curent line of text=" + paragraphText);
                }
                
                if ( evt.getKeyCode() == KeyEvent.VK_ENTER )
                {
                    int len;
                    int len1;
                    File newFile = null;
                    System.out.println("uriString="+uriString);
                    // Links are parsed from the page on every Enter press, so they always match
                    // the page currently shown.
                    htmlLinks = HTMLUtil.getHTMLLinks(uriString, htmlLinkText);
                    len = htmlLinks.length;
                    len1 = htmlLinkText.length;
                    System.out.println("htmlLinks length="+len);
                    System.out.println("htmlLinkText length="+len1);
                    for (int i=0;i<htmlLinks.length;i++)
                    {
                        System.out.println("Link["+i+"]="+htmlLinks[i]);
                        System.out.println("LinkText["+i+"]="+htmlLinkText[i]);
                    }
                    try {      // Follow the link whose text matches the selected line
                        System.out.println("ParagraphText="+paragraphText);
			// htmlLinkText is indexed by the link count, so it must hold at least as many entries
			// as getHTMLLinks returns.
			for (int i=0;i<htmlLinks.length;i++)
	                {
                            System.out.println(htmlLinkText[i]);
                            // The match is exact against the trimmed row text, so a link is
                            // followed only when its line holds nothing but the link text.
                            if (paragraphText.equals(htmlLinkText[i]))
                            {
                                // A link holding "../" anywhere has its first three characters
                                // dropped, e.g. "../help.htm" becomes "Speldemo/help.htm"; these
                                // relative paths resolve against Kas.parentDirString.
                                if (htmlLinks[i].indexOf("../") <0)     // Account for file in same directory, or ../
                                    newFile = new File(Kas.parentDirString, "Speldemo/"+htmlLinks[i]);
                                else
                                    newFile = new File(Kas.parentDirString, "Speldemo/"+htmlLinks[i].substring(3,htmlLinks[i].length()));
                                                
                                URL newURL = newFile.toURI().toURL();
                                // uriString must follow the page shown, because the next Enter
                                // parses its links from uriString.
                                uriString = newFile.toURI().toString();       //Update URI string
                                System.out.println("uriString="+uriString);    // DEBUG
                                finalPane.setPage( newURL );
                            }
			}
                    } catch ( MalformedURLException ex ) {
                        System.out.println("MalformedURLException=" + ex);
                    } catch (IOException e){
                        System.out.println("IOException=" + e);
                    }
                }
           }
           
        });    

        pane.addHyperlinkListener( new HyperlinkListener() {
            public void hyperlinkUpdate( HyperlinkEvent ev ) {
                try {
                    if ( ev.getEventType( ) == HyperlinkEvent.EventType.ACTIVATED ) {
                        // Kept in step with the displayed page so Enter-key link lookup reads the
                        // same page.
                        uriString = ev.getURL().toString();       //Update URI string
                        finalPane.setPage( ev.getURL( ) );
                    }
                } catch ( IOException ex ) {       // Catch an IO exception
                    Debug.debugOut("IOException in hyperlink");
                    JOptionPane.showMessageDialog(finalF, "IOException=" + ex, "IOException in Speller Tutorial hyperlink", JOptionPane.INFORMATION_MESSAGE);    // Display an error box
                }
            }
        } );

        buttonPanel = new JPanel( );           // Add the panel with the exit button
        exitButton = new JButton( "Exit" );
        exitButton.setMnemonic(KeyEvent.VK_X);
        exitButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent ev ) {
                spellerTutorial.setVisible(false);
                Debug.debugOut("inMainRoutine=" + Kas.inMainRoutine);
                // Outside the main routine the dialog is only hidden and the main frame repainted.
                if (Kas.inMainRoutine)
                {
                    Debug.debugOut("ProductID=" + Kas.PRODUCTID);
                    // PRODUCTID must be at least four characters long, or substring throws before
                    // any exit path runs.
                    if (Kas.PRODUCTID.substring(0, 4).equals("SPEL"))
                    {
                        // A product ID starting with "SPEL" saves its settings and ends the
                        // program instead of returning to the main frame.
                        Kas.inMainRoutine = false;                      // Leave the main routine
                        if (KasMainUtil.isFirstTime())                  // If first installation
                            KasMainUtil.setNotFirstTime(Kas.PRODUCTID); // Set product ID to not first time
                        Setup.getSavedInfo();
                        Setup.saveInfoAndStore();                       // Save product information and exit
                        System.exit(0);
                    }
                    else
                    {
                        // Any other product continues into the main routine and marks the
                        // installation as no longer first time.
                        try{
                            KasMainLine.mainInit();
                            KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
                        } catch ( IOException ex ) {
                            Debug.debugOut("IOException when exiting Speller Tutorial after main function");
                            JOptionPane.showMessageDialog(f, "IOException=" + ex, "IOException after main function", JOptionPane.INFORMATION_MESSAGE);    // Display an error box
                            System.exit(0);            
                        }

                        Debug.debugOut("Enable the frame and dialog entry box display");
                       
                       Kas.f.setVisible( true );
                       Kas.inMainRoutine = false;
                    }             
                } else
                {
                    Kas.f.repaint( );  // Repaint the main frame when exit pressed 
                }
            }
        } );

        spellerTutorial.getContentPane( ).setLayout( new BorderLayout( ) ); // Layout the tutorial dialog
 
        buttonPanel.add( exitButton );         // Add the exit button to the panel
        spellerTutorial.getContentPane( ).add( new JScrollPane( pane ), BorderLayout.CENTER );       // Add the scrollable HTML pane
        spellerTutorial.getContentPane( ).add( buttonPanel, BorderLayout.SOUTH );
        // The window close button does nothing, leaving Exit as the only way to leave the
        // tutorial.
        spellerTutorial.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );  // Define the close operation
        spellerTutorial.setLocationRelativeTo(f);
    }

/* The displaySpellerTutorialDialog(final JFrame f) method sets the size of the dialog and makes it visible.
 * The function parameters are:
 *     JFrame f - The dialog parent frame and in this case the main Kas.f frame
 */

    public void displaySpellerTutorialDialog( final JFrame f ) {
        Debug.debugHeader("In displaySpellerTutorialDialog");
        spellerTutorial.setBounds( Kas.screenX, 0, 600, 700 ); // Set the size of the dialog
        spellerTutorial.setVisible( true );                  // Turn on the visibility of the tutorial dialog
        // Applied after the dialog is shown, so it stays above the main frame while the user
        // reads.
        spellerTutorial.setAlwaysOnTop(true);

        // Focus is requested after setVisible, since a hidden component cannot take focus.
        pane.requestFocusInWindow();                //to put focus on the JEditorPane
        // Resetting to offset 0 makes every showing start at the top of the page for the arrow-key
        // row lookup.
        pane.setCaretPosition(0);                   //move caret to the start of the document
        pane.getCaret().setVisible(true);           //show caret
    }


/* The openURLandReportErrors(String urlString) opens a specific URL and reports if the URL could not be accessed.
 * The function parameters are:
 *    String urlString: The URL destination to open
 */

    public void openURLandReportErrors( String urlString ) {
        try {   // Try the URL specified

            // Opens the address in the system default browser.
            Desktop.getDesktop().browse(new URI(urlString));
        }  catch ( Exception ioe ) {    // Catch exceptions
            // Any failure, including a badly formed address or an unsupported desktop, is reported
            // here; the Yes or No answer is not used.
            JOptionPane.showConfirmDialog(Kas.f, "Cound Not Access URL Error=" + ioe, "Exception Error", JOptionPane.YES_NO_OPTION);   // Print error on message box
        }
    } // End of openURLandReportErrors
}
