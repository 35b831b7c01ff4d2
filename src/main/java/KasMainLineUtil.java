/*
 * Builds the main window's top panel from static state held in Kas. updateAllButtons gives each
 * toolbar button an icon read from the SFButton folder under Kas.parentDirString, plus a label and
 * a tool tip. setupKeyboardEntryDialogInJFrame creates new Box containers, stores them in Kas
 * fields, fills them row by row according to the feature flags, and adds the stack to Kas.f. Both
 * methods read buttons, the entry field and the combo boxes from Kas, so those must be created
 * before either method is called.
 */
import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;

/**
 * Utility functions for MainLine.
 * <p>
 * It currently has
 * <p><ol>
 * <li> updateAllButtons
 * <li> setupKeyboardEntryDialogInJFrame
 * </ol>
 */
public class KasMainLineUtil {

	/**
	 * Set the icon, text and tool tip of the main window buttons.
	 * The sound, clipboard, definition sound, image, movie and scan buttons
	 * are only updated when they are present.
	 */
	public static void updateAllButtons() {
		Debug.debugHeader("In updateAllButtons");
		// Only the sound, clipboard, definition sound, image, movie and scan buttons are checked
		// for null. Every other button is dereferenced directly and would throw a
		// NullPointerException if it had not been created.
		if (Kas.bSound != null) {
			Kas.bSound.setIconTextToolTip(new ImageIcon (Kas.parentDirString+"/SFButton/pronounce wordSF.gif"),
					  "Speak Word", "Speak current entry word");
			}
		Debug.debugOut("1");
		if (Kas.bClip != null) {
			Kas.bClip.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/speak clipboardSF.gif"),
					  "Speak Clipboard", "Speak words in clipboard");
			}
		Debug.debugOut("1");
		if (Kas.bDefSound != null) {
			Kas.bDefSound.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/speak definitionSF.gif"),
					  "Speak Definition", "Speak the current definition");
			}
		Debug.debugOut("2");
		if (Kas.bImage != null) {
			Kas.bImage.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/imageSF.gif"),
					  "Image", "Display current image");
			}
		Debug.debugOut("3");
		if (Kas.bMovie != null) {
			Kas.bMovie.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/videoSF.gif"),
					  "Video", "Play video");
			}
		Debug.debugOut("4");

		// From here to the scan button, the buttons are used without a null check, so every
		// configuration must create them.
		Kas.bUserDef.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/user dictionarySF.gif"),
							"User Definition", "Display user definitions");
		Debug.debugOut("5");
		Kas.bBookmark.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/bookmarkSF.gif"),
								"Bookmark", "Display bookmarks");
		Debug.debugOut("6");
		Kas.bHistory.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/browse HistorySF.gif"),
								  "Browse", "Display lookup history");
		Debug.debugOut("7");
		Kas.bChronHistory.setIconTextToolTip( new ImageIcon(Kas.parentDirString+"/SFButton/view HistorySF.gif"),
								  "History", "Display chronological lookup history");
		Debug.debugOut("7");
		Kas.bAdvancedSearchSetup.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/advancedSearchSF.gif"),
				  "Advanced Search", "Show the advanced search options");
		Debug.debugOut("8");

		Kas.bBackUp.setIconTextToolTip( new ImageIcon(Kas.parentDirString+"/SFButton/backSF.gif"),
									  "Backup", "Move backward in lookup history");
		Debug.debugOut("9");

		Kas.bForward.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/forwardSF.gif"),
								 "Forward", "Move forward in lookup history");
		Debug.debugOut("10");

		Kas.bClear.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/clearSF.gif"),
								"Clear", "Clear current entry and clipboard");
		Debug.debugOut("11");

	   // The scan button is set up whenever it exists, even though
	   // setupKeyboardEntryDialogInJFrame may leave it out of the layout.
	   if (Kas.bScan != null) { // bScan is not always present in all configurations
			Kas.bScan.setIconTextToolTip( new ImageIcon (Kas.parentDirString+"/SFButton/scanSF.gif"),
					  "Scan", "Lookup and scan for word in all dictionaries");
		}
		Debug.debugOut("12");

		Kas.b.setIconTextToolTip(new ImageIcon (Kas.parentDirString+"/SFButton/lookupSF.gif"),
								"Lookup", "Lookup in current dictionary");
		Debug.debugOut("13");
	}
	
	/**
	 * Build the button, entry field and combo box rows and add them
	 * to the top of the main frame.
	 */
	public static void setupKeyboardEntryDialogInJFrame() { 
		Debug.debugHeader("Init JFrame without Key Entry Dialog");
				// Each call replaces the Kas box fields with new empty boxes. p1 stacks p11, p11b,
				// p12 and p13 vertically, and p13 in turn stacks p13a and p13b.
				Kas.p1 = new Box(BoxLayout.Y_AXIS);
				Kas.p11 = Box.createHorizontalBox();
		        Kas.p11b = Box.createHorizontalBox();
				Kas.p12 = Box.createHorizontalBox();
				Kas.p13 = Box.createVerticalBox();
				Kas.p13a = Box.createHorizontalBox();
				Kas.p13b = Box.createHorizontalBox(); 

		        //Row 1: Add sound, graphics and movie buttons
				if (Kas.soundEnab) {
					Debug.debugOut("Sound is Enabled");
					Kas.p11.add(Box.createHorizontalStrut(2));
					Kas.p11.add(Kas.bSound);
					Kas.p11.add(Box.createHorizontalStrut(2));
					Kas.p11.add(Kas.bClip);
					Kas.p11.add(Box.createHorizontalStrut(2));
					Kas.p11.add(Kas.bDefSound);
		        }
				// The image button is shown only when graphics are enabled and images are not
				// already displayed automatically.
				if (Kas.graphicsEnab && !Kas.alwaysDisplayImages) {
						Kas.p11.add(Kas.bImage);
						Kas.p11.add(Box.createHorizontalStrut(2));
		        }
				if (Kas.movieEnab) Kas.p11.add(Kas.bMovie);
				Kas.p11b.add(Box.createHorizontalStrut(2));
				// The user definition button is left out when allUsers is true.
				if (!Kas.allUsers) {
					Kas.p11b.add(Kas.bUserDef);
					Kas.p11b.add(Box.createHorizontalStrut(2));
				}
			    Kas.p11b.add(Kas.bBookmark); // bookmark
			    Kas.p11b.add(Box.createHorizontalStrut(2));
			    
			    // lookUp history list, browse and short term history
			    Kas.p11b.add(Kas.bHistory);
			    Kas.p11b.add(Box.createHorizontalStrut(2));		            

				// long term history
			    Debug.debugOut("Before add bChronHistory");
			    Kas.p11b.add(Kas.bChronHistory);
			    Debug.debugOut("After add bChronHistory");
			    Kas.p11b.add(Box.createHorizontalStrut(2));

			    // add advanced search button
			    Kas.p11b.add(Kas.bAdvancedSearchSetup);

				// The trailing glue soaks up spare width, so the buttons in both top rows stay
				// packed to the left.
				Kas.p11.add(Box.createHorizontalGlue());
				Kas.p11b.add(Box.createHorizontalGlue());

		        //Row 2: Add backup, forward, clear, scan, field, and lookup buttons
				Kas.p12.add(Box.createHorizontalStrut(2));
				Kas.p12.add(Kas.bBackUp);
				Kas.p12.add(Box.createHorizontalStrut(2));
				Kas.p12.add(Kas.bForward);
				Kas.p12.add(Box.createHorizontalStrut(2));
				Kas.p12.add(Kas.bClear);
				Kas.p12.add(Box.createHorizontalStrut(2));
				Debug.debugOut("Kas.searchList="+Kas.searchList);
				
				// The scan button depends on the size of the list returned by
				// KasMainUtil.removeGraphicsAndSoundFromList. For example, a returned list of size
				// 2 adds the scan button before the entry field, while a list of size 1 leaves it
				// out.
				LinkedList searchListTemp = KasMainUtil.removeGraphicsAndSoundFromList(Kas.searchList);
				Debug.debugOut("searchListTemp="+searchListTemp);

				if (searchListTemp.size() > 1) { //show scan button 
				Kas.p12.add(Kas.bScan);
				Kas.p12.add(Box.createHorizontalStrut(2));
		        	}
				
				// The entry field is placed between the history and clear buttons and the lookup
				// button, so the row reads back, forward, clear, optional scan, field, lookup.
				Kas.p12.add(Kas.field);	
				Kas.p12.add(Box.createHorizontalStrut(2));
				Kas.p12.add(Kas.b);
				Kas.p12.add(Box.createHorizontalStrut(2));
		        // Add the boxes together
		        Kas.p1.add(Kas.p11);
		        Kas.p1.add(Box.createVerticalStrut(2));
		        Kas.p1.add(Kas.p11b);
		        Kas.p1.add(Box.createVerticalStrut(2));
		        Kas.p1.add(Kas.p12);
		        Kas.p1.add(Box.createVerticalStrut(2));
		        // Row 3: the dictionary combo box
		        		Debug.debugOut("Before add dictionaryComboBox"); 
			            Kas.p13a.add(Box.createHorizontalStrut(2));
			            Kas.p13a.add(Kas.dictionaryComboBox);
			            Kas.p13a.add(Box.createHorizontalGlue());
			            
		            // Row 4: Opposite lookup languages -- the subsection combo box
		         
			            Debug.debugOut("Before add subsectionComboBox, itemCount="+Kas.subsectionComboBox.getItemCount());
		           
			            // The subsection row is filled only when the combo box holds at least two
			            // items, and it is indented by a 50-pixel strut. With zero or one item,
			            // the row stays empty and subsectionComboBoxLastPresent is set to false.
			            if (Kas.subsectionComboBox.getItemCount() > 1) {
			            	Debug.debugOut("Create subsectionComboBox");
			            	Kas.p13b.add(Box.createHorizontalStrut(50)); // 50 for indenting
			            	Kas.p13b.add(Kas.subsectionComboBox);
			            	Kas.p13b.add(Box.createHorizontalGlue());
			            }
			            else {
		            		Debug.debugOut("Remove subsectionComboBox");
			            	Kas.p13b.removeAll();
			            	Kas.subsectionComboBoxLastPresent = false;
			            }
		        // Add lang row 3 and row 4
                Kas.p13.add(Box.createVerticalStrut(2));
                Kas.p13.add(Kas.p13a);                
                Kas.p13.add(Box.createVerticalStrut(2));
                Kas.p13.add(Kas.p13b);   
                Kas.p13.add(Box.createVerticalStrut(2));

		        Debug.debugOut("Before add dictionary status line");
		         Kas.p1.add(Kas.p13);

		        // The whole panel is placed in the NORTH region of the frame's content pane, which
		        // uses BorderLayout by default for a JFrame.
		        Kas.f.getContentPane().add(Kas.p1, BorderLayout.NORTH);
	}
}
