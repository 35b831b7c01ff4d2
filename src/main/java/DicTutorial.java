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
 * Help dialog for the dictionary tutorial pages, driven by keyboard: arrow keys record the line
 * being moved to, and Enter follows the link whose text equals that line.
 */
public class DicTutorial {
		
	JDialog dicTutorial;
	JPanel buttonPanel;
	JButton exitButton;
	JEditorPane pane = null;
	String uriString; //Initially the url is file which should be Dictdemo/welcome.htm
	//Remember that Dictdemo is in a subdirectory, so when we see ../ in a line,
	//we have to remove 3 chars from the beginning.
	
	String[] htmlLinks, htmlLinkText;
	String paragraphText;
	

	public DicTutorial(final JFrame f){
		
		Debug.debugHeader("In dictutorial");
		
		paragraphText = new String();
		
		// Read by the same index as htmlLinks, so a page may hold at most 1000 links.
		htmlLinkText = new String[1000];
		
		dicTutorial = new JDialog(f, "Dictionary Tutorial");
		//Set the main file to be welcome.htm
		File dicDemo = new File(Kas.parentDirString, "Dictdemo/welcome.htm");
		
		uriString = dicDemo.toURI().toString();
		Debug.debugOut("URI string=" + uriString);
		
		URL dicDemoURL=null;
		
		try {
			dicDemoURL = dicDemo.toURI().toURL();
			// Both failures exit the program, so pane is never null past this point.
			pane = new JEditorPane();
			// Read only before the page loads on its own thread, so the view is not rebuilt while the
			// page is read.
			pane.setEditable(false);
			pane.setPage(dicDemoURL);
		} catch(MalformedURLException ex1) {
           		Debug.debugOut("MalformedURLException");
			JOptionPane.showMessageDialog(f, 
			   "MalformedURLException=" + ex1,
			   "MalformedURLException error in URL setup", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
            
        	}  catch(IOException ex) {   
			Debug.debugOut("IOException in URL setup");
			JOptionPane.showMessageDialog(f, 
			   "IOException=" + ex,
			   "IOException Error in URL setup", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);	
       		}
            

		
		//You need final for whenever you create inner clases in actionListeners, etc.
		final JEditorPane finalPane = pane;
		
		// Key listeners run before the pane's own arrow handling, so this code reads the target
		// line and puts the caret back, and the default action then does the actual move.
		pane.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent evt){
			
				System.out.println("Key pressed");
				int caretPos, caretPosOrig, rowStart = 0, rowEnd = 0;
				Document doc;
			 	if ((evt.getKeyCode() == KeyEvent.VK_DOWN)
					|| (evt.getKeyCode() == KeyEvent.VK_UP)) {
					//Do this if the down or up arrow is pressed
					try {
					
						caretPosOrig = pane.getCaretPosition();
						System.out.println("caretPos=" + caretPosOrig);
						doc = pane.getDocument();
						rowStart = Utilities.getRowStart(pane, caretPosOrig);
						rowEnd = Utilities.getRowEnd(pane, caretPosOrig);
						if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
							// One past the row end is the first position of the next row; the last
							// row stays where it is.
							pane.moveCaretPosition(Math.min(rowEnd + 1, doc.getLength()));
							caretPos = pane.getCaretPosition();
							rowStart = Utilities.getRowStart(pane, caretPos);
							rowEnd = Utilities.getRowEnd(pane, caretPos);
							// Trimmed, because at Enter it is compared for exact equality with the
							// link text.
							paragraphText =
							  doc.getText(rowStart,
							  rowEnd - rowStart).trim();
							pane.moveCaretPosition(caretPosOrig);
						}
						else {
							// One before the row start is the last position of the previous row; the
							// first row stays where it is.
							pane.moveCaretPosition(Math.max(rowStart - 1, 0));
							caretPos = pane.getCaretPosition();
							rowStart = Utilities.getRowStart(pane, caretPos);
							rowEnd = Utilities.getRowEnd(pane, caretPos);
							paragraphText =
							  doc.getText(rowStart,
							  rowEnd - rowStart).trim();
							pane.moveCaretPosition(caretPosOrig);
						}
					} catch(BadLocationException ex) {
							System.out.println("BadLocationException=" + ex);
					}
					System.out.println("row start=" + rowStart + "rowEnd=" +
					rowEnd + "current line of text=" + paragraphText);
				}
					if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
							
							System.out.println("Enter Key Pressed");
							
							System.out.println("uriString=" + uriString);
							
							// Links are parsed from uriString, so it must name the page shown; the
							// Enter path and the hyperlink listener both update it.
							htmlLinks = HTMLUtil.getHTMLLinks(uriString, htmlLinkText);
							
							int len = htmlLinks.length;
							
							int len1 = htmlLinkText.length;
							
							System.out.println("htmlLinks length=" + len);
							
							System.out.println("htmlLinkText length=" + len1);
							
							for (int i=0; i <htmlLinks.length; i++) {
								System.out.println("Link[" + i + "]=" + htmlLinks[i]);
								System.out.println("LinkText[" + i + "]=" + htmlLinkText[i]);
							}
							
							//Now we have all the links and their associated
							//text from the current page.
							//Now just see which link has the same text
							//as the paragraphText that we want.
							//If none has that text, do nothing.
							
							URL newURL;
							File newFile;
							try {
								System.out.println("ParagraphText=" + paragraphText);
								for (int i=0; i <htmlLinks.length; i++) {
									System.out.println(htmlLinkText[i]);
									System.out.println(htmlLinks[i]);
									if (paragraphText.equals(htmlLinkText[i])) {
										newFile = null;
										// Example: "../a.htm" becomes Dictdemo/a.htm and "b.htm"
										// becomes Dictdemo/b.htm. The first three characters are
										// dropped wherever ../ appears, and the path resolves
										// against Kas.parentDirString, as the first page does.
										if (htmlLinks[i].indexOf("../") < 0) {
											newFile = new File(Kas.parentDirString, "Dictdemo/" + htmlLinks[i]);
																						
										}
								
										else {
												newFile = new File(Kas.parentDirString, "Dictdemo/" + htmlLinks[i].substring(3,
												htmlLinks[i].length()));
										}
										// The loop does not stop at a match; every link with
										// matching text loads in turn, and the last one stays
										// shown.
										newURL = newFile.toURI().toURL();
										uriString = newFile.toURI().toString();
										System.out.println("uriString=" + uriString);
										finalPane.setPage(newURL);
									}
									
								}
							} 
			
							catch(MalformedURLException ex) {    
									System.out.println("MalformedURLException=" + ex);
							}  catch(IOException e) {   
									System.out.println("IOException=" + e);
							}
				
					
					}
						
			   	
				  
			
			}
		
		});
		
		
		//Add the appropriate listener for when the user
		//traverses a link and selects it, usually with
		//the mouse, but I am assuming here that the user
		//is going to have to use arrow keys and enter
		pane.addHyperlinkListener(new HyperlinkListener(){
			
			public void hyperlinkUpdate(HyperlinkEvent ev) {
			try {
				//Check to see if the link was activated
				if (ev.getEventType() ==
					HyperlinkEvent.EventType.ACTIVATED) {
				//If yes set the page to be gotten 
				//from the html links
					
					uriString = ev.getURL().toString();
					
					finalPane.setPage(ev.getURL());
				}
				
			} catch (IOException ex) {   
			       		Debug.debugOut("IOException in hyperlink");
					JOptionPane.showMessageDialog(f, 
			   		"IOException=" + ex,
			   		"IOException Error in hyperlink", JOptionPane.INFORMATION_MESSAGE);
			}
          		}
			});
			
		buttonPanel = new JPanel();
		exitButton = new JButton("Exit");
		exitButton.setMnemonic(KeyEvent.VK_X);
		exitButton.addActionListener(
			new ActionListener() {
      			
	             	  // Hides the dialog, then resumes what opened it: the speller when copying
	             	  // was enabled from the main routine, the main window on a first start,
	             	  // otherwise just a repaint.
	             	  public void actionPerformed(final ActionEvent ev) {
			
				
				dicTutorial.setVisible(false);
			
				
				//If we started from main window then
				if (Kas.inMainRoutine && Kas.enableSpellCopy) {
               	
               				//The previous state is spelling the selected text
               				//Go to spell1Mac on MACOS8, otherwise spell1
               				if (Kas.platform == Kas.MACOS8)
						Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
					
					else
						Kas.speller1.displaySpeller1Dialog(Kas.f);
				}
                
               			else if (Kas.inMainRoutine){
                  			try {
					
						KasMainLine.mainInit();
						
						//We can now say, at least from a boot strap
						//flag perspective that we got started once
						KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
						
					} catch (IOException ex) {}
					
                			Kas.f.setVisible(true);
					Kas.d.setVisible(true);
					// Cleared so a later Exit takes the repaint path instead of running mainInit
					// again.
					Kas.inMainRoutine = false;
					return;
                
               			}
	 
	        		//From ShowInstruct or another dictionary phase, 
				//you were here
				//so you want to see it again
               			else {
			 		Kas.f.repaint();
	
				}	
			}
		
		});

		
		
		dicTutorial.getContentPane().setLayout(new BorderLayout());
		buttonPanel.add(exitButton);
		dicTutorial.getContentPane().add(new JScrollPane(pane), "Center");
		dicTutorial.getContentPane().add(buttonPanel, "South");
		// The window's close control does nothing, so leaving goes through Exit and its routing
		// runs.
		dicTutorial.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dicTutorial.setLocationRelativeTo(f);
		

 	}
	
	public void displayDicTutorialDialog(final JFrame f) {
        	
	        Debug.debugHeader("In displayDicTutorialDialog");
		// Placed at Kas.screenX on the top edge, 600 by 440 pixels.
		dicTutorial.setBounds(Kas.screenX, 0, 600, 440);
		dicTutorial.setVisible(true);
		dicTutorial.setAlwaysOnTop(true);
		// Focus must be in the pane for the key listener to receive the arrow keys and Enter.
		pane.requestFocusInWindow();
		//Set the caret position (cursor in the html editor) to 0
		pane.setCaretPosition(0);
		//Display the cursor for screen readers
		pane.getCaret().setVisible(true);
	}
	
	
	

}
