/*
 * Builds the main window's shared Swing components and stores them in static fields of Kas: the
 * lookup list with its mouse and key handlers, the read-only styled text pane with its two styles,
 * and the toolbar buttons with their actions. createTa must run before updateDocStyles is called
 * on its own, because createDocStyles adds the styles to the document that createTa puts in
 * Kas.doc. Button handlers only forward to KasMainUtil, SoundJMF, DisplayGraphic and the Kas
 * dialogs. The speech and video buttons are created only when their enable flag is set and the
 * platform is not MACOS8, and the image button only when graphics are enabled.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class KasButtonCreate
{
	/**
	 * Set up the JList Object
	 */
	public static void createList()
	{
		Debug.debugOut("Set up frame list");
		// Resets the shared input and output strings to empty before the new list is built.
		Kas.curListInput = new String();

		Kas.outputListString = new String();
		Kas.list = new JList<String>();  // customized jlist
		Kas.list.setFont(Kas.standardDisplayFont);
		Kas.list.setToolTipText(
			"Double click on any list entry to look it up");

		//Add an adapter for double click on the list for lookup
		Kas.list.addMouseListener(new DoubleClickLookUpListener());

		//Add an adapter for keyboard arrow key moves and enter
		Kas.list.addKeyListener(new KeyAdapter()
		{
			// The list's own key bindings act on key press, so by release the selection has
			// already moved and the value read below is the row just reached.
			@Override
			public void keyReleased(KeyEvent evt)
			{
				if (evt.getKeyCode() == KeyEvent.VK_DOWN)
				{
					System.out.println("Down arrow key pressed on list");
					// Up and down both copy the newly selected entry into the input field without
					// looking it up; only Enter runs a lookup.
					Kas.input = Kas.list.getSelectedValue();
					Kas.field.setText(Kas.input);
				}
				else if (evt.getKeyCode() == KeyEvent.VK_UP)
				{
					System.out.println("Up arrow key pressed on list");
					Kas.input = Kas.list.getSelectedValue();
					Kas.field.setText(Kas.input);
				}
				else if (evt.getKeyCode() == KeyEvent.VK_ENTER)
				{
					KasMainUtil.getInputFromTextFieldAndDisplayOutputAndGraphic();
				}
			}
		});

		Debug.debugOut("Before create listScrollpane");
	}

	/**
	 *Set up attributes of the document styles and text colors
	 */
	public static void updateDocStyles()
	{
		// Set up headers for output
		StyleConstants.setForeground(Kas.headerStyle, Kas.standardOutputHeadwordsColor);
		StyleConstants.setFontFamily(Kas.headerStyle, Kas.standardOutputDisplayFont.getFamily());

		// Each branch sets both bold and italic explicitly, so rerunning this after a font change
		// clears attributes left by the previous style; for example, going from BOLD|ITALIC to
		// ITALIC turns bold off.
		if (Kas.standardOutputDisplayFont.getStyle() == Font.BOLD)
		{
			StyleConstants.setBold(Kas.headerStyle, true);
			StyleConstants.setItalic(Kas.headerStyle, false);
		}
		else if (Kas.standardOutputDisplayFont.getStyle() == Font.ITALIC)
		{
			StyleConstants.setBold(Kas.headerStyle, false);
			StyleConstants.setItalic(Kas.headerStyle, true);
		}
		else if (Kas.standardOutputDisplayFont.getStyle() == (Font.BOLD | Font.ITALIC))
		{
			StyleConstants.setBold(Kas.headerStyle, true);
			StyleConstants.setItalic(Kas.headerStyle, true);
		}
		else  //Font.PLAIN
		{
			StyleConstants.setBold(Kas.headerStyle, false);
			StyleConstants.setItalic(Kas.headerStyle, false);
		}

		StyleConstants.setFontSize(Kas.headerStyle, Kas.standardOutputDisplayFont.getSize());

		// Set up the definitions for output
		StyleConstants.setForeground(Kas.definitionStyle, Kas.standardOutputDefinitionsColor);
		// The definition style follows the same style mapping and differs from the header style
		// only in its foreground colour.
		StyleConstants.setFontFamily(Kas.definitionStyle, Kas.standardOutputDisplayFont.getFamily());
		if (Kas.standardOutputDisplayFont.getStyle() == Font.BOLD)
		{
			StyleConstants.setBold(Kas.definitionStyle, true);
			StyleConstants.setItalic(Kas.definitionStyle, false);
		}
		else if (Kas.standardOutputDisplayFont.getStyle() == Font.ITALIC)
		{
			StyleConstants.setItalic(Kas.definitionStyle, true);
			StyleConstants.setBold(Kas.definitionStyle, false);
		}
		else if (Kas.standardOutputDisplayFont.getStyle() == (Font.BOLD | Font.ITALIC))
		{
			StyleConstants.setBold(Kas.definitionStyle, true);
			StyleConstants.setItalic(Kas.definitionStyle, true);
		}
		else //Font.PLAIN
		{
			StyleConstants.setBold(Kas.definitionStyle, false);
			StyleConstants.setItalic(Kas.definitionStyle, false);
		}

		StyleConstants.setFontSize(Kas.definitionStyle, Kas.standardOutputDisplayFont.getSize());
	}

	/**
	 * Create the document styles for the JTextPane
	 */
	public static void createDocStyles()
	{
		// Both styles have no parent, so every attribute they carry comes from updateDocStyles.
		Kas.headerStyle = Kas.doc.addStyle("headerStyle", null);
		Kas.definitionStyle = Kas.doc.addStyle("definitionStyle", null);

		updateDocStyles();
	}

	/**
	 * Create a JTextPane object
	 */
	public static void createTa()
	{
		Debug.debugOut("Set up JTextPane");

		Kas.ta = new JTextPane();
		// The pane is display-only; double clicks still reach the listener added below.
		Kas.ta.setEditable(false);
		Kas.ta.setBackground(Color.white);
		// The document is stored in Kas.doc before createDocStyles runs, because that method adds
		// its styles to it.
		Kas.doc = (StyledDocument) Kas.ta.getDocument();

		Kas.highlighter = Kas.ta.getHighlighter();
		// Stored in Kas so that highlighting code can use this pane's highlighter with the
		// configured colour.
		Kas.highlightPainter = new HighlightPainter(Kas.highlightColor);

		createDocStyles();

		Kas.ta.setToolTipText(
			"Double click on any word to look up its definition");

		//Add an adapter for double click for look up and highlight look up
		Kas.ta.addMouseListener(
			new DoubleClickLookUpListenerForTextArea());
	}

	/**
	 *  Create all the buttons for the main application
	 */
	public static void createAllButtons()
	{
		Debug.debugOut("Define Look Up button and listener");

		// Only the Lookup button gets its own colour set; every other button here uses the Kas
		// default toolbar colours through the three-argument constructor.
		Kas.b = new KasButton("/SFButton/lookupSF.gif", "Lookup", "Lookup in current dictionary",
			Kas.lookupButtonBackgroundTopColor, Kas.lookupButtonBackgroundBottomColor,
			Kas.lookupButtonBackgroundMouseOverTopColor, Kas.lookupButtonBackgroundMouseOverBottomColor);
		Kas.b.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev)
				{
					KasMainUtil.getAndDisplaySelectedText();

					// Focus returns to the input field so the next word can be typed at once.
					Kas.field.requestFocus();
				}
			}
		);

		Debug.debugOut("Define Forward button and listener");

		Kas.bForward = new KasButton("/SFButton/forwardSF.gif", "Forward", "Move forward in lookup history");

		// The mnemonic letters used in this method are F, B, R, P, Q, K, G, V, Y, Z, M, U, A and
		// N; a new button needs a letter outside this set.
		Kas.bForward.setMnemonic(KeyEvent.VK_F);

		Kas.bForward.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev)
				{
					KasMainUtil.getForwardInput();
				}
			}
		);

		Debug.debugOut("Define Back Up button and listener");

		Kas.bBackUp = new KasButton("/SFButton/backSF.gif", "Backup", "Move backward in lookup history");

		Kas.bBackUp.setMnemonic(KeyEvent.VK_B);
		Kas.bBackUp.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev)
				{
					System.out.println("Do backup");
					KasMainUtil.getBackupInput();
				}
			}
		);

		Debug.debugOut("Define Clear button and listener");

		Kas.bClear = new KasButton("/SFButton/clearSF.gif", "Clear", "Clear current entry and clipboard");

		Kas.bClear.setMnemonic(KeyEvent.VK_R);
		Kas.bClear.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev)
				{
					KasMainUtil.clearInputAndClipboard();
				}
			}
		);

		Debug.debugOut("Define play word button and listener");

		// When sound is off or the platform is MACOS8, none of the three speech buttons is
		// created, so their Kas fields keep whatever they held before.
		if ((Kas.soundEnab == true) && (Kas.platform != Kas.MACOS8))
		{
			Kas.bSound = new KasButton("/SFButton/pronounce wordSF.gif", "Speak Word",
				"Speak current entry word");

			Kas.bSound.setMnemonic(KeyEvent.VK_P);
			Kas.bSound.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent ev1)
					{
						String headerString;

						// One button both starts and stops speech: while a clip plays, a click
						// only raises Kas.stopPlayClip for the playing code to act on. Unlike the
						// two buttons below, this one keeps its icon and text either way.
						if (Kas.playingSoundClip == false)
						{
							headerString = KasMainUtil.getHeaderFromDoc();

							System.out.println("String to speak=" + headerString);
							// Underscores in the header become spaces and the ends are trimmed, so
							// "ice_cream " is spoken as "ice cream".
							SoundJMF.playMultiWordString(headerString.replace('_', ' ').trim());
						}
						else
						{	//Stop playing sound clip
							Kas.stopPlayClip = true;
						}
					}
				}
			);
		}

		Debug.debugOut("Define playDictionary and listener");

		if ((Kas.soundEnab == true) && (Kas.platform != Kas.MACOS8))
		{
			Kas.bDefSound = new KasButton("/SFButton/speak definitionSF.gif", "Speak Definition",
				"Speak the current definition");

			Kas.bDefSound.setMnemonic(KeyEvent.VK_Q);
			Kas.bDefSound.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent ev1)
					{
						Debug.debugHeader("In speak definition");

						String inputTemp = new String();

						if (Kas.playingSoundClip == false)
						{
							// The icon switches to Stop before playback starts, and the else
							// branch below restores the Speak Definition look when the user stops
							// it.
							Kas.bDefSound.setIconTextToolTip(
								new ImageIcon(Kas.parentDirString +
								"/SFButton/stopButtonSF.gif"),
								"Stop Speaking",
								"Stop speaking words in definition");

							try
							{
								// The whole document text is taken; if getText fails, inputTemp
								// stays empty and Kas.clipboardString becomes an empty string.
								inputTemp = Kas.doc.getText(0, Kas.doc.getLength());
							}
							catch (BadLocationException ex)
							{
								Debug.debugOut("BadLocationException ex=" + ex);
							}

							// The definition travels through Kas.clipboardString, the same field
							// the clipboard button fills; playClipThread gets 0 here and 1 for the
							// clipboard.
							Kas.clipboardString = inputTemp.replace('_', ' ').trim();

							Debug.debugOut("Definition to speak=" + Kas.clipboardString);

							/*Call method to speak the definition within
							the JTextPane for the dictionary*/
							SoundJMF.playClipThread(0);
						}
						else //Stop the dictionary definition from speaking
						{	//Stop playing sound clip for definition from JTextPane
							Kas.stopPlayClip = true;
							Kas.bDefSound.setIconTextToolTip(
								new ImageIcon(Kas.parentDirString +
								"/SFButton/speak definitionSF.gif"),
								"Speak Definition",
								"Speak the current definition");
						}
					}
				}
			);
		}

		Debug.debugOut("Define Play Clip button and listener");

		//Create the button that will call the method to speak
		//the words in the clipboard
		if ((Kas.soundEnab == true) && (Kas.platform != Kas.MACOS8))
		{
			Kas.bClip = new KasButton("/SFButton/speak clipboardSF.gif",
				"Speak Clipboard",
				"Speak words in clipboard");

			Kas.bClip.setMnemonic(KeyEvent.VK_K);
			Kas.bClip.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent ev1)
					{
						if (Kas.playingSoundClip == false)
						{
							Kas.bClip.setIconTextToolTip(
								new ImageIcon(Kas.parentDirString +
								"/SFButton/stopButtonSF.gif"),
								"Stop Speaking",
								"Stop speaking words in clipboard");

							// Clipboard words are lowercased before speaking, while the definition
							// text keeps its case.
							Kas.clipboardString = KasMainUtil.getClipString().toLowerCase();

							/*Call method to speak the words in the clipboard*/
							SoundJMF.playClipThread(1);
						}
						else //Stop the clipboard words from speaking
						{	//Stop playing sound clip for the clipboard
							Kas.stopPlayClip = true;
							Kas.bClip.setIconTextToolTip(
								new ImageIcon(Kas.parentDirString +
								"/SFButton/speak clipboardSF.gif"),
								"Speak Clipboard",
								"Speak words in clipboard");
						}
					}
				}
			);
		}

		/*Create the button that will display the image
		associated with the current word if one
		exists when the user clicks on it*/
		if (Kas.graphicsEnab == true)
		{
			Kas.bImage = new KasButton("/SFButton/imageSF.gif", "Image", "Display current image");
			Kas.bImage.setMnemonic(KeyEvent.VK_G);
			Kas.bImage.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent ev1)
					{
						// flagInt and the StringBuffer go to the lookup, and the graphic is then
						// looked up with whatever text the buffer holds afterwards. If the lookup
						// throws IOException, the buffer's contents at that point are still used.
						int[] flagInt = new int[1];
						String input = Kas.field.getText();
						StringBuffer inputStringBuffer = new StringBuffer(input);

						try
						{
							KasMainUtil.lookupOutputWithIndirection(
								flagInt, 0, inputStringBuffer);
						}
						catch (IOException error)
						{
							Debug.debugOut("IOException error=" + error);
						}

						input = inputStringBuffer.toString();

						DisplayGraphic.lookupAndDisplayGraphic(input);
					}
				}
			);
		}

		Debug.debugOut("Define Play Movie button and listener");
		if ((Kas.movieEnab == true) && (Kas.platform != Kas.MACOS8))
		{
			Kas.bMovie = new KasButton("/SFButton/videoSF.gif", "Video", "Play video");
			Kas.bMovie.setMnemonic(KeyEvent.VK_V);
			Kas.bMovie.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent ev1)
					{
						// Uses Kas.input rather than reading Kas.field, unlike the Image button,
						// which reads the field text.
						Kas.jmf1.playMovie(Kas.input);
					}
				}
			);
		}
		Kas.bHistory = new KasButton("/SFButton/browse HistorySF.gif", "Browse", "Display lookup history");

		//Set up mnemonic for invoking this button through the computer keyboard
		Kas.bHistory.setMnemonic(KeyEvent.VK_Y);
		Kas.bHistory.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev1)
				{
					Kas.historyDialog1.displayHistoryDialog();
				}
			}
		);

		Debug.debugOut("Define displayChronHistory button and listener");

		Kas.bChronHistory = new KasButton("/SFButton/view HistorySF.gif",
			"History",
			"Display chronological lookup history");

		Kas.bChronHistory.setMnemonic(KeyEvent.VK_Z);
		Kas.bChronHistory.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev1)
				{
					Kas.historyChronDialog1.displayHistoryChronDialog();
				}
			}
		);

		Kas.bBookmark = new KasButton("/SFButton/bookmarkSF.gif", "Bookmark", "Display bookmarks");

		//Set up mnemonic for invoking this button through the computer keyboard
		Kas.bBookmark.setMnemonic(KeyEvent.VK_M);
		Kas.bBookmark.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev1)
				{
					Kas.bookmarkDialog1.displayBookmarkDialog();
				}
			}
		);

		Kas.bUserDef = new KasButton("/SFButton/user dictionarySF.gif",
			"User Definition",
			"Display user definitions");

		//Set up mnemonic for invoking this button through the computer keyboard
		Kas.bUserDef.setMnemonic(KeyEvent.VK_U);
		Kas.bUserDef.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev1)
				{
					Kas.userDefDialog1.displayUserDefDialog();
				}
			}
		);

		Kas.bAdvancedSearchSetup =
			new KasButton("/SFButton/advancedSearchSF.gif",
			"Advanced Search", "Show the advanced search options");

		//Set up mnemonic for invoking this button through the computer keyboard
		Kas.bAdvancedSearchSetup.setMnemonic(KeyEvent.VK_A);
		Kas.bAdvancedSearchSetup.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev1)
				{
					Kas.advancedSearchSetupDialog1.displayAdvancedSearchSetupDialog(Kas.f);
				}
			}
		);

		Kas.bScan = new KasButton("/SFButton/scanSF.gif", "Scan","Lookup and scan for word in all dictionaries");
		Kas.bScan.setMnemonic(KeyEvent.VK_N);
		Kas.bScan.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev1)
				{
					// The flag is raised only around this one call, so getAndDisplaySelectedText,
					// the same method Lookup uses, runs with checkBoxSelected true here and sees
					// it false again from any other caller.
					Kas.checkBoxSelected = true;

					KasMainUtil.getAndDisplaySelectedText();

					Kas.field.requestFocus();

					Kas.checkBoxSelected = false;
				}
			}
		);
	}
}
