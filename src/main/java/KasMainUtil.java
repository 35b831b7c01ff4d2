import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * All state lives in static fields of Kas. Every lookup writes to the shared Kas.outputRead /
 * Kas.outputLen buffer, so each result has to be decoded before the next recall.
 */
public class KasMainUtil { // Main Utility Module

	public static void getInputFromTextFieldAndDisplayOutputAndGraphic() {
		Debug.debugHeader("In getInputFromTextFieldAndDisplayOutputAndGraphic");

		// The whole input field gets placed in the ".input" variable.
		Kas.input = Kas.field.getText();
		Kas.inputHtml = Kas.input;
		getInputAndDisplayOutputAndGraphic(Kas.input);
	}

	/**
	 * Clipboard lookups bypass addToInputQueue, so they leave no entry in either history queue.
	 */
	public static void getInputFromClipboardAndDisplayOutputAndGraphic() {
		Debug.debugHeader("In getInputFromClipboardAndDisplayOutputAndGraphic");
		Kas.input = Kas.clipboardString;
		Debug.debugOut("Kas.input=" + Kas.input + " Kas.clipboardString=" + Kas.clipboardString);
		Kas.field.setText(Kas.input);
		if (!Kas.inMainRoutine) {
			Kas.field.repaint();
		}

		getInputAndDisplayOutputAndGraphicNoInputQueue(Kas.input);
	}

	public static void getAndDisplaySelectedText() {
		Debug.debugHeader("In getAndDisplaySelectedText");
		Kas.input = Kas.field.getText();
		Kas.inputHtml = Kas.input;
		getInputAndDisplayOutputAndGraphic(Kas.input);
	}

	public static void getInputAndDisplayOutputAndGraphic(String input) {
		Debug.debugHeader("In getInputAndDisplayOutputAndGraphic");
		
		addToInputQueue(input);
		Debug.debugOut("Just added to input queue=" + input);
		Debug.debugOut("Queue size=" + Kas.inputQueue.size());

		getInputAndDisplayOutputAndGraphicNoInputQueue(input);
	}

	public static void getInputAndDisplayOutputAndGraphicNoInputQueue(String input) {
		// if a keyboard timer is running, stop it, so that it does not start an 
		// extra search.
		if (Kas.keyBoardTimer != null) {
			Kas.keyBoardTimer.stop();
		}

		Debug.debugOut("1");
		Debug.debugOut("2");

		Debug.debugOut("Before displayOutputAndGraphic");
		displayOutputAndGraphic(input);
	}	

	/**
	 * Looks input up and shows the result as a list or a definition. The order is: the current
	 * dictionary (index 0, with redirects), then the other dictionaries when the checkbox is set,
	 * then index 0 again in lower case. i ends as the index of the dictionary whose result is in
	 * Kas.outputRead. That index selects the header, the environment and the "Found in" name.
	 */
	public static void displayOutputAndGraphic(String input) {
		Debug.debugHeader("In displayOutputAndGraphic");
		boolean wordFound = false;
		int flagInt[]= new int[1];
		boolean wordFoundNoCap = false;
		boolean wordFoundOtherDic = false;
		String inputNoPeriodsNoCaps = input.toLowerCase();

		Debug.debugOut("InputNoPeriodsNoCaps=" + inputNoPeriodsNoCaps);

		int i = 0;

		Debug.debugOut("Right before search for data");
		Kas.cacheData1.prnCacheData();
		StringBuffer inputStringBuffer = new StringBuffer(input);
		String newInput = new String();

		// wordFound=true if input was found in regular dictionary lookup,
		// wordFoundNoCap = true if input was found in no caps dictionary lookup, 
		// i.e not case sensitive
		// wordFoundOtherDic = true if input was found in other dictionary
		try {
			Debug.debugOut("1");
			if (Kas.html1.inHTMLMouseClick) {
				// In the HTML-click path inputStringBuffer is not touched, so newInput stays equal
				// to input.
				wordFound = lookupOutputWithoutIndirection(flagInt, i, input);
			} else {
				wordFound = lookupOutputWithIndirection(flagInt, i, inputStringBuffer);
			}
			newInput = inputStringBuffer.toString();

			Debug.debugOut("Kas.cacheData1.length()=" + Kas.cacheData1.length());

			/* Loop is for the case where there is a list of dictionaries to be
			 * searched (each in a separate download file).
			 * Multiple dictionary loop begin - quit when the following condition
			 * arise:
			 * 1) word is found in current dictionary.
			 * 2) word is found in other dictionary.
			 * 3) You have searched all of the dictionaries in the list of 
			 *    dictionaries to be searched
			 */
			while ((Kas.checkBoxSelected) && (wordFound == false) && 
					(wordFoundOtherDic == false) && (i < Kas.cacheData1.length()-1)) {
				Debug.debugOut("Searching multiple dictionaries");
				// The loop starts at index 1 because index 0 was searched above. i is left at the
				// dictionary that matched.
				i=i+1;
				Debug.debugOut("Try next database");
				Debug.debugOut("Database=" + Kas.cacheData1.getFileNameByIndex(i));

				wordFoundOtherDic = Kas.cacheData1.getSearcherByIndex(i).searcherRecall(flagInt,
						input, Kas.outputRead, Kas.outputLen, Kas.cacheData1.getStreamByIndex(i),  
						Kas.cacheData1.getEnvironByIndex(i), Kas.cacheData1.getHeaderByIndex(i));
			}
			//Multiple dictionary loop end

			//If you could not find input in any of the dictionaries, search
			//current dictionary case insensitive.
			if ((wordFound == false) && (wordFoundOtherDic == false)) {
				// Perform a Word Search in the dictionary now selected with a case 
				// insensitive search. This case looks up the current database.
				Debug.debugOut("Look up word with no caps");
				// The case-insensitive retry always uses the current dictionary, so any match is
				// reported against index 0.
				i = 0;
				wordFoundNoCap = Kas.cacheData1.getSearcherByIndex(i).searcherRecall(flagInt,
						inputNoPeriodsNoCaps, Kas.outputRead, Kas.outputLen, 
						Kas.cacheData1.getStreamByIndex(i),  Kas.cacheData1.getEnvironByIndex(i), 
						Kas.cacheData1.getHeaderByIndex(i));
			}

			// When nothing matched, this branch returns early. The buttons are then updated only
			// outside the HTML-click path, and with the original input, since no redirect was
			// followed.
			if ((wordFound == false) &&
				(wordFoundOtherDic == false) &&
				(wordFoundNoCap == false)) {	
				//This should all happen when you could not find the word in any
				//dictionary.

				Debug.debugOut("Case where not in other dic or current dic so get list");

				if (Kas.alwaysDisplayImages) {
					DisplayGraphic.lookupAndDisplayGraphic(input);
				} else {
					Debug.debugOut("Turn off the graphic display dialog");
					Kas.dGraphic.setVisible(false);
					Kas.dGraphic.dispose();
				}

				// Could not find the input string, so get list.

				if (Kas.html1.inHTMLMouseClick) {
					// noop
				} else {
					// Set up initial i to be 0 in all cases to make the environment compatible
					i = 0;

					Kas.curListInput = new String();
					Kas.outputListString = new String();
					Debug.debugOut("Right before findListFromInputChars input=" + input);
					Kas.cacheData1.getSearcherByIndex(i).findListFromInputChars(input);
					clearDefinition();
					displayOutputAsDefinition(wordFound, wordFoundNoCap, wordFoundOtherDic, i, input, "");

					updateSoundVideoAndImageButtons(input);
				}

				// This is the end of the case where you had to get the list, since you
				// did not find the word in the current database or any of the other
				// databases if the checkbox is selected for other databases.
				return;
			}
		} catch (IOException ex) {
			Debug.debugOut("IOException while searching multiple dictionaries. Error=" + ex);
		}

		Kas.cacheData1.getHeaderByIndex(i);		
		Debug.debugOut("In displayoutputandgraphic flagInt[0]=" + flagInt[0]);

		String outputString;
		// Results flagged UNICODEOUT or UNICODEBIGENDIANOUT need Util.cnvByteString. Any other result is decoded with the
		// platform default charset.
		if ((flagInt[0] == Constant.UNICODEOUT) || (flagInt[0] == Constant.UNICODEBIGENDIANOUT)) {
			outputString = Util.cnvByteString(Kas.outputRead, Kas.outputLen[0]);
		} else {
			outputString = new String(Kas.outputRead, 0, Kas.outputLen[0]);
		}

		Debug.debugOut("Right before check for Tab's");		
		Debug.debugOut("OutputString=" + outputString);

		Kas.header1 = Kas.cacheData1.getHeaderByIndex(i);
		Kas.env1 = Kas.cacheData1.getEnvironByIndex(i);

		// If we always display images, process image input string (with periods in it) for graphics.
		// Otherwise hide the graphic dialog.
		if (Kas.alwaysDisplayImages) {
			DisplayGraphic.lookupAndDisplayGraphic(newInput);		
		} else {
			Debug.debugOut("Turn off the graphic display dialog");
			Kas.dGraphic.setVisible(false);
			Kas.dGraphic.dispose();
		}

		// A tab in the output, or a level above the maximum one, means you got a list.
		if ((outputString.indexOf(9) > 0) ||
			(Kas.env1.getLevel() < Kas.header1.getMaxLevel())) {
			// Now you have a list.
			//You only want to clearDefinition when you have a list, not a definition.
			Debug.debugOut("Display output as list");
			displayOutputAsList(outputString);
			clearDefinition();

		} else {
			//This is a case where you have a definition to display.
			Debug.debugOut("Display output as definition");
			
			// i is passed on so the definition can name the other dictionary it came from.
			displayOutputAsDefinition(wordFound, wordFoundNoCap, wordFoundOtherDic, i, input, outputString);

			i = 0;
			Kas.curListInput = new String();
			Kas.outputListString = new String();
			Debug.debugOut("Right before findListFromInputChars input=" + input);

			// In split window mode the list is shown next to the definition, so rebuild it.
			if ((Kas.splitWindowHorizontally == true) || (Kas.splitWindowVertically == true)) {
				Kas.cacheData1.getSearcherByIndex(i).findListFromInputChars(input);
			}
		}	

		// newInput is the headword after any redirect, so media buttons and graphics match the
		// entry shown rather than the text typed.
		updateSoundVideoAndImageButtons(newInput);
	}

	public static void updateSoundVideoAndImageButtons(String input)  {
		Debug.debugHeader("In updateSoundVideoAndImageButtons");

		Debug.debugOut("Before chkSoundPresent");
		Debug.debugOut("Kas.platform=" + Kas.platform);
		Debug.debugOut("Kas.macVersionSnowLepOrGreater=" + Kas.macVersionSnowLepOrGreater);
		
		SoundJMF.chkSoundPresentAndSetButtonEnab(input);

		Debug.debugOut("Before check movieEnab");
		if (Kas.movieEnab) {
			Kas.jmf1.chkVideoPresentAndSetButtonEnab(input);			
		}

		Debug.debugOut("Before check graphicsEnab");
		if (Kas.graphicsEnab) {
			DisplayGraphic.chkImagePresentAndSetButtonEnab(input);			
		}

		Kas.field.requestFocus();
	}

	/**
	 * A single recall with no redirect following, used for clicks in the HTML view. The result
	 * stays in Kas.outputRead / Kas.outputLen for the caller to decode.
	 */
	public static boolean lookupOutputWithoutIndirection(int[] flagInt, 
			int i, String input) throws java.io.IOException {

		boolean wordFound = false;
		String outputString;
		char firstOutputChar = 0;

		wordFound = Kas.cacheData1.getSearcherByIndex(i).searcherRecall(flagInt,
				input, Kas.outputRead, Kas.outputLen, Kas.cacheData1.getStreamByIndex(i),  
				Kas.cacheData1.getEnvironByIndex(i), Kas.cacheData1.getHeaderByIndex(i));

		if ((flagInt[0] == Constant.UNICODEOUT) || (flagInt[0] == Constant.UNICODEBIGENDIANOUT)) {
			outputString = Util.cnvByteString(Kas.outputRead, Kas.outputLen[0]);
		} else {
			outputString = new String(Kas.outputRead, 0, Kas.outputLen[0]);
		}
		return wordFound;
	}

	/**
	 * Follows redirect entries. An output starting with '>' names another headword, which becomes
	 * the new lookup key. There are at most four recalls in all, so a cycle of redirects ends. The
	 * buffer is both input and output: the caller reads back the final headword.
	 */
	public static boolean lookupOutputWithIndirection(int[] flagInt,
			int i, StringBuffer input) throws java.io.IOException {

		boolean wordFound = false;
		String outputString;
		int loopCounter = 4;
		char firstOutputChar = 0;
		boolean indirect = false;

		do {
			wordFound = Kas.cacheData1.getSearcherByIndex(i).searcherRecallIndirect(flagInt,
					input.toString(), Kas.outputRead, Kas.outputLen, Kas.cacheData1.getStreamByIndex(i),  
					Kas.cacheData1.getEnvironByIndex(i), Kas.cacheData1.getHeaderByIndex(i), indirect);

			loopCounter--;
			if ((flagInt[0] == Constant.UNICODEOUT) || (flagInt[0] == Constant.UNICODEBIGENDIANOUT)) {
				outputString = Util.cnvByteString(Kas.outputRead, Kas.outputLen[0]);
			} else {
				outputString = new String(Kas.outputRead, 0, Kas.outputLen[0]);				
			}

			if (outputString.length() > 0) {		
				firstOutputChar = outputString.charAt(0);
			}

			// The text after '>' is trimmed and replaces the buffer contents. Later recalls are
			// made with indirect set to true.
			if ((wordFound && firstOutputChar == '>' && loopCounter > 0)) {
				outputString = Util.strpstr(outputString);
				input.setLength(0);
				input.append(outputString.substring(1, outputString.length()).trim());

				Debug.debugOut("Original output=" + outputString);
				Debug.debugHexByteFromByte(0, Kas.outputLen[0], Kas.outputRead);
				System.out.println("indirection input=" + input);
				Debug.debugOut("NewInput after Indirection=|" + input + "|");

				// These bytes are built only for the hex dump below.
				byte inputBytes[] = new byte[input.length()*2];
				Util.cnvStringByte(inputBytes, new String(input));
				Debug.debugHexByteFromByte(0, inputBytes.length, inputBytes);
				indirect = true;
			}
		} while (wordFound && firstOutputChar == '>' && loopCounter > 0);

		// Zero means all four recalls were made, whether or not the last one was another redirect.
		if (loopCounter == 0) {
			System.out.println("Loopcount exceeded");
		}

		return wordFound;
	}

	/* Counts the \t and \r characters, which separate the entries of an
	 * output list.
	 * Returns: number of tabs/carriage returns in the output
	 */
	public static int cntTabs(String string) {
		int i = 0;
		int tabCount = 0;

		for (i = 0; i < string.length(); i++) {
			if (string.charAt(i) == '\t' || string.charAt(i) == '\r') {		
				tabCount = tabCount + 1;
			}
		}
		return tabCount;
	}

	/* Returns a string that contains the next entry from the input string 
	 * list of entries
	 * The current position is kept in ptr[0].
	 */
	public static String getNextString(int[] ptr, String string) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.setLength(0);

		// a tab, carriage return or newline marks the end.
		while ((ptr[0] < string.length()) && (string.charAt(ptr[0]) != '\t') &&
				(string.charAt(ptr[0]) != '\r') && (string.charAt(ptr[0]) != '\n')) {
			stringBuffer.append(string.charAt(ptr[0]));
			ptr[0]++;
		}

		while ((ptr[0] < string.length()) && ((string.charAt(ptr[0]) == '\t') ||
				(string.charAt(ptr[0]) == '\r') || (string.charAt(ptr[0]) == '\n'))) {
			ptr[0]++;
		}
		return stringBuffer.toString();
	}

	/**
	 * One entry is made per separator counted, so entries are taken to end with a separator.
	 * Example: "a\tb\t" gives [a,b], but "a\tb" gives only [a]. With no separator the whole text
	 * up to a newline is one entry, and "" gives [""]. Adjacent separators are counted but skipped
	 * together. Example: "a\t\tb\t" gives [a,b,""].
	 */
	public static String[] cnvStringList(String string) {
		int numStrings = cntTabs(string);
		String stringList[] = null;

		// Always return at least one entry.
		if (numStrings == 0) {
			numStrings = 1;
		}

		int ptr[] = new int [1];

		stringList = new String[numStrings];

		for (int i = 0; i < numStrings; i++) {
			stringList[i] = getNextString(ptr, string);
		}

		return stringList;		
	}

	public static void displayOutputAsListNewIndex(int index) {

		Debug.debugOut("In displayOutputAsListNewIndex");

		Debug.debugOut("List index=" + index);

		Debug.debugOut("1");

		if ((Kas.splitWindowHorizontally == false) &&
				(Kas.splitWindowVertically == false)) {

			if (Kas.lastTaScrollpane == true) {
				// The definition is being displayed, so replace it with the list.
				Kas.f.getContentPane().remove(Kas.taScrollpane);
				Kas.f.getContentPane().add(Kas.listScrollpane, BorderLayout.CENTER);
				Debug.debugOut("2");
				if (!Kas.inMainRoutine) {
					Debug.debugOut("3");
					Kas.f.setVisible(true);
				}
				Kas.lastTaScrollpane = false;
			}
		}

		Debug.debugOut("4");

		// Selecting 0 first scrolls to the top, so the visible-row span can be measured. Scrolling
		// to index+numIndexes-1 then brings index near the top. Example: rows 0..9 visible gives
		// numIndexes 9; index 30 with max 100 scrolls to 38, showing 29..38. Near the end,
		// scrolling is clamped to the last row, max-1.
		if (index >= 0) {
			int firstIndex = 0;
			Kas.list.setSelectedIndex(firstIndex);
			Kas.list.ensureIndexIsVisible(firstIndex);
			int firstVisibleIndex = Kas.list.getFirstVisibleIndex();
			int lastVisibleIndex = Kas.list.getLastVisibleIndex();
			int numIndexes = lastVisibleIndex - firstVisibleIndex;
			int max = Kas.listLength;
			System.out.println("Max=" + max + " Offset=" + numIndexes + " Index=" +index);
			Kas.list.setSelectedIndex(index);

			if (index + numIndexes > max) {
				Kas.list.ensureIndexIsVisible(max-1);
			}
			else {
				Kas.list.ensureIndexIsVisible(index + numIndexes - 1);
			}
		}

		Debug.debugOut("4a");

		if (!Kas.inMainRoutine) {
			Debug.debugOut("5");
			Kas.list.repaint();
			Kas.listScrollpane.repaint();
		}
	}

	public static void displayOutputAsList(String outputString) {
		// The entries of outputString are separated by tabs or carriage returns;
		// their count tells how many entries stringList gets.
		String stringList[];      

		Debug.debugOut("Making the List");		
		stringList = cnvStringList(outputString);

		displayOutputStringArrayAsList(stringList);
	}

	public static void displayOutputStringArrayAsList(String[] stringList) {

		// listLength is read by displayOutputAsListNewIndex to clamp its scrolling.
		Kas.listLength = stringList.length;

		Debug.debugOut("1");

		if ((Kas.splitWindowHorizontally == false) &&
				(Kas.splitWindowVertically == false)) {

			// In single-window mode only one of the two scroll panes is in the center;
			// lastTaScrollpane records which one. Calling setVisible re-lays out the frame after
			// the swap. It is skipped while inMainRoutine is set.
			if (Kas.lastTaScrollpane == true) {
				// The definition is being displayed, so replace it with the list.
				Kas.f.getContentPane().remove(Kas.taScrollpane);
				Kas.f.getContentPane().add(Kas.listScrollpane, BorderLayout.CENTER);
				Debug.debugOut("2");
				if (!Kas.inMainRoutine) {
					Debug.debugOut("3");
					Kas.f.setVisible(true);
				}
				Kas.lastTaScrollpane = false;
			}		
		}

		Kas.list.setFont(Kas.standardOutputDisplayFont);
		Debug.debugOut("Num entries in stringList=" + stringList.length);
		Kas.list.setListData(stringList);

		Debug.debugOut("4");

		Kas.list.setSelectedIndex(0);
		Kas.list.ensureIndexIsVisible(0);

		Debug.debugOut("4a");

		Debug.debugOut("4b");
		if (!Kas.inMainRoutine) {
			Debug.debugOut("5");
			Kas.list.repaint();
			Kas.listScrollpane.repaint();
		}
	}

	public static void highlightWord(String word, String doc) 
	throws BadLocationException {
		Debug.debugHeader("In highlightWord");
		Debug.debugOut("word=" + word + " doc=" + doc);

		// The empty-word guard matters: indexOf("") matches at every position and pos would never
		// advance. Matches are case-sensitive and never overlap, because the search resumes after
		// each match.
		if ((word.length() <= 0) || (doc.length() <= 0)) {
			return;
		}

		int pos = 0; // variable used here to save the end of the search

		// Search for pattern
		while ((pos = doc.indexOf(word, pos)) >= 0) {

			// Apply the highlight painter around the pattern
			Kas.highlighter.addHighlight(pos, pos + word.length(), Kas.highlightPainter);
			pos += word.length();
		}
	}

	// This routine is called every time the definition is updated so as to highlight
	// the search terms.
	public static void highlightWordsInDefinition() {
		Debug.debugHeader("In highlightWordsInDefinition");
		try {
			// The whole text is taken from offset 0, so string positions found in it are also
			// document offsets for the highlighter.
			String defText = Kas.doc.getText(0, Kas.doc.getLength());
			highlightWord(Kas.advancedSearchSetupDialog1.textField1.getText(), defText);
			highlightWord(Kas.advancedSearchSetupDialog1.textField2.getText(), defText);	
			highlightWord(Kas.advancedSearchSetupDialog1.textField3.getText(), defText);
		} catch (BadLocationException ex) {			
			Debug.debugOut("BadLocationException=" + ex);
		}
	}
	public static void displayOutputAsDefinition(boolean wordFound, boolean wordFoundNoCap, 
			boolean wordFoundOtherDic, int i, String input, String outputString) {
		Debug.debugHeader("In displayOutputAsDefinition");

		//If they are currently displaying the list, remove it and display the ta scrollpane.
		if ((Kas.splitWindowHorizontally) || (Kas.splitWindowVertically)) {
			// No need to make any changes, they are both there.
		} else {
			if (!Kas.lastTaScrollpane) {
				Debug.debugOut("Remove listScrollPane and add taScrollPane");
				Kas.f.getContentPane().remove(Kas.listScrollpane);
				Kas.f.getContentPane().add(Kas.taScrollpane, BorderLayout.CENTER);
				if (!Kas.inMainRoutine) {
					Kas.f.setVisible(true);
				}
				Kas.lastTaScrollpane = true;
			}
		}

		if (!Kas.inMainRoutine) {
			Kas.taScrollpane.repaint();
		}

		try {
			// If you did not find any info, append that info to the TA.
			if ((wordFound == false) && (wordFoundNoCap == false) && 
					(wordFoundOtherDic == false)) {

				Kas.doc.insertString(Kas.doc.getLength(), "Could not find word",
						Kas.definitionStyle);
			}

			else {	
				// Clear the text area before placing the new definition into it.
				int len = Kas.doc.getLength();
				Kas.doc.remove(0,len);

				// Having cleared the text area, set its style to header style
				Kas.doc.insertString(Kas.doc.getLength(), input, Kas.headerStyle);

				if (wordFoundOtherDic == true) {			
					Debug.debugOut("Found word in other dictionary");
					// This relies on searchList having the same order as the dictionaries in
					// cacheData1. Dropping the last four characters removes the ".CNV" extension.
					String foundDic = Kas.searchList.get(i);

					String foundDicName = foundDic.substring(0, foundDic.length()-4);
					Kas.doc.insertString(Kas.doc.getLength(), " (Found in " + foundDicName + ")\n", Kas.definitionStyle);
				} else {
					Kas.doc.insertString(Kas.doc.getLength(), "\n", Kas.definitionStyle);
				}

				Debug.debugOut("Found word in original dictionary");				
				Kas.doc.insertString(Kas.doc.getLength(), outputString, Kas.definitionStyle);

				highlightWordsInDefinition();

			}
		}
		catch(BadLocationException e) {
			Debug.debugOut("BadLocationException=" + e);
		}

		// Point to the beginning of the text that was added.
		Kas.ta.setCaretPosition(0);

		if (!Kas.inMainRoutine) {
			Kas.ta.repaint();
		}	
	}

	public static String getClipString() {
		Debug.debugHeader("In getClipString");

		Kas.clipboardString = new String();
		boolean flag = false;

		// On any failure or non-string content, Kas.clipboardString ends as "". A string result is
		// trimmed and stored before it is returned.
		Kas.clipData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

		try {
			if (Kas.clipData != null)
		    {
		        DataFlavor[] flavorArray =  Kas.clipData.getTransferDataFlavors();
		        for (int i = 0; i < flavorArray.length; i++) {
		        	Debug.debugOut("DataFlavor[" + i + "]=" + flavorArray[i].getMimeType());
		        }
		    }

			if (Kas.clipData != null && Kas.clipData.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				Debug.debugOut("Before get clipboardString");
				// The cast holds because DataFlavor.stringFlavor always transfers a
				// java.lang.String.
				Kas.clipboardString = (String) Kas.clipData.getTransferData(DataFlavor.stringFlavor);
				if (Kas.clipboardString != null) {
					System.out.println("clipstring=" + Kas.clipboardString);
					System.out.println("Kas.inFrame=" + Kas.inFrame + " Kas.inDialog=" + Kas.inDialog);	

					Kas.clipboardString = Kas.clipboardString.trim();

					Debug.debugOut("Kas.clipboardString=" + Kas.clipboardString);  
					return Kas.clipboardString;
				}
			}
		} catch (UnsupportedFlavorException e) {
			Debug.debugOut("This datatype is not supported on this platform");		
		} catch (IOException e) {
			Debug.debugOut("IOException occurred when transferring clipboard data");			
		}

		if (Kas.clipboardString == null) {
			Kas.clipboardString = "";
		}

		return (Kas.clipboardString);
	}

	//  routine that takes you forward in the input queue.
	public static void getForwardInput() {
		System.out.println("In getForwardInput");
		System.out.println("inputQueueIndex=" + Kas.inputQueueIndex);

		SoundJMF.stopSound();

		// Forward moves stop at the last entry. From -1, left by backing past the first entry,
		// this moves to 0.
		if (Kas.inputQueueIndex < (Kas.inputQueue.size()-1)) {

			Kas.inputQueueIndex=Kas.inputQueueIndex+1;
			Kas.input = Kas.inputQueue.get(Kas.inputQueueIndex);
			Kas.field.setText(Kas.input);
			Kas.field.repaint();
			displayOutputAndGraphic(Kas.input);
			prnInputQueueState();
		}

		Kas.historyDialog1.dynamicHistoryDialogUpdate();
	}

	//  routine that takes you backward in the input queue.
	public static void getBackupInput() {
		System.out.println("In getBackupInput");
		System.out.println("inputQueueIndex=" + Kas.inputQueueIndex);

		prnInputQueueState();

		SoundJMF.stopSound();

		if (Kas.inputQueueIndex == 0) {
			clearInputInBackup();
			Kas.inputQueueIndex=-1;
		}
		else if (Kas.inputQueueIndex > 0) {

			Kas.inputQueueIndex=Kas.inputQueueIndex-1;
			Kas.input = Kas.inputQueue.get(Kas.inputQueueIndex);
			Kas.inputHtml = Kas.input;
			Kas.field.setText(Kas.input);
			Kas.field.repaint();
			//this is the crux of it all, the searching for and display of the word
			//and corresponding definition.
			displayOutputAndGraphic(Kas.input);
		}

		Kas.historyDialog1.dynamicHistoryDialogUpdate();
	}

	public static void prnInputQueueState() {

		Debug.debugOut("InputQueueIndex=" + Kas.inputQueueIndex);

		for (int i = 0; i < Kas.inputQueue.size(); i++) {
			System.out.println("Queue[" + i + "]=" + Kas.inputQueue.get(i));
		}
	}

	public static void clearInputInBackup() {
		Debug.debugOut("In clearInputInBackup");

		Kas.input = new String("");
		Kas.inputHtml = new String("");

		Debug.debugOut("Input after clear=" + Kas.input);

		Debug.debugOut("1");
		Debug.debugOut("2");

		Debug.debugOut("3");
		Kas.curListInput = new String();
		Kas.outputListString = new String();

		Kas.field.setText(Kas.input);

		Debug.debugOut("4");

		Kas.field.repaint();

		Debug.debugOut("5");
		displayOutputAndGraphic(Kas.input);

		Debug.debugOut("6");
		System.out.println("After clear Queue size=" + Kas.inputQueue.size());
		prnInputQueueState();

		Kas.field.requestFocus();
	}

	//	*************************************************************************
	// 	This method is used to stop the currently playing video file, hide the
	//	video frame and point the player at the dummy file.
	private static void closeActiveVideoWindowWin() {
		if (Kas.jmf1 != null) {
			JMF.myFrame.setVisible(false);
			JMF.mp1.stop();
			URL curURL;
			try {
				curURL = Kas.jmf1.dummyFile.toURL();
				JMF.mp1.setMediaLocation(curURL.toString());
			} catch (Exception e1) {
				Debug.debugOut("Exception=" + e1);
			}
		}
	}


	//  Clears the input field and the display, adding the empty input to the queue.
	public static void clearInputInClearKey() {
		Debug.debugOut("In clearInputInClearKey");

		// The video window is closed and the sound is stopped only on WIN.
		if (Kas.platform == Kas.WIN) {

			closeActiveVideoWindowWin();
			SoundJMF.stopSound();
		}


		Kas.input = new String("");
		Kas.inputHtml = new String("");

		Debug.debugOut("Input after clear=" + Kas.input);

		Debug.debugOut("1");
		Debug.debugOut("2");

		Debug.debugOut("3");
		Kas.curListInput = new String();
		Kas.outputListString = new String();

		Kas.field.setText(Kas.input);

		Debug.debugOut("4");

		Kas.field.repaint();

		Debug.debugOut("5");
		getInputAndDisplayOutputAndGraphic(Kas.input);

		Debug.debugOut("6");
		System.out.println("After clear Queue size=" + Kas.inputQueue.size());
		prnInputQueueState();

		Kas.field.requestFocus();
	}

	/**
	 * Index 0 on an empty queue is handled by addToInputQueue, which re-clamps it.
	 */
	public static void clearQueue() {
		Kas.inputQueueIndex = 0;
		Kas.inputQueue.clear();
		Kas.historyDialog1.dynamicHistoryDialogUpdate();
	}

	public static void clearHistoryQueue() {
		Kas.historyQueueIndex = 0;
		Kas.historyQueue.clear();
		Kas.historyChronDialog1.dynamicHistoryChronDialogUpdate();
	}

	//  Empties the system clipboard and updates the clipboard button.
	public static void clearClipboard() {
		Debug.debugHeader("In clearClipBoard");

		StringSelection ss = new StringSelection(null);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);

		Kas.clipboardString = "";

		Sound.chkClipboardSetButton();

		Debug.debugOut("after chkClipboardSetButton");
	}

	public static void clearInputQueueAndClipboard() {
		Debug.debugOut("In clearInputQueueAndClipboard");
		clearQueue();
		Debug.debugOut("After clearQueue");
		clearClipboard();
		Debug.debugOut("After clearClipboard");
	}

	public static void clearInputAndQueueAndClipboard() {
		clearInputQueueAndClipboard();
		clearInputInClearKey();
		clearDefinition();
	}

	public static void clearInputAndClipboard() {
		Debug.debugHeader("In clearInputAndClipboard");

		clearClipboard();
		clearInputInClearKey();
		clearDefinition();
	}

	public static void clearDefinition() {
		Debug.debugHeader("In clearDefinition");
		try {
			int len = Kas.doc.getLength();
			Kas.doc.remove(0,len);
		} catch (BadLocationException ex) {			
			Debug.debugOut("BadLocationException=" + ex);
		}
	}

	public static void getLookAndFeelList() {
		UIManager.LookAndFeelInfo info [] = UIManager.getInstalledLookAndFeels();
		for (int i = 0; i < info.length; i++) {
			String humanReadableName = info[i].getName();
			System.out.println("Look and feel[" + i + "]=" + humanReadableName);
			String className = info[i].getClassName();
			System.out.println("Class name[" + i + "]=" + className);
		}                	
	}

	/**
	 * Failures are ignored, and the current look and feel stays in effect. Components that already
	 * exist keep the old look until they are updated.
	 */
	public static void setMetalLookAndFeel() {
		try {		
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		} catch (InstantiationException | ClassNotFoundException | UnsupportedLookAndFeelException | IllegalAccessException e) {
		}
	}
	public static void setNativeLookAndFeel() {
		String nativeLF = UIManager.getSystemLookAndFeelClassName();

		try {
			UIManager.setLookAndFeel(nativeLF);
		} catch (InstantiationException | ClassNotFoundException | UnsupportedLookAndFeelException | IllegalAccessException e) {
		}
	}

	public static void initInputQueue() {
		if (Kas.readSuccess == false) {
			Kas.inputQueue = new LinkedList<String>();
			Kas.inputQueueIndex = 0;
			Debug.debugOut("inputQueue is cleared");
		}
	}

	public static void initHistoryQueue() {
		if (Kas.readSuccess == false) {
			Kas.historyQueue = new LinkedList<String>();
			Kas.historyQueueIndex = 0;
			Debug.debugOut("historyQueue is cleared");
		}
	}

	public static void setupSplashScreen() {
		Debug.debugHeader("In setupSplashScreen");		

		Debug.debugOut("enabDemoTimeout=" + Kas.enabDemoTimeout);
		try {
			JPanel content;
			JLabel scaledImage1 = null;

			if (Kas.enabDataTrace) {

				// PRODUCTID needs at least four characters. A shorter one throws, and the catch
				// below shows a message and ends the program.
				if ((Kas.PRODUCTID.substring(0,4)).equals("SPEL")) {
					Kas.splashDialogWidth = 480;
					Kas.splashDialogHeight = 480;
				}
				else {
					Kas.splashDialogWidth = 475;
					Kas.splashDialogHeight = 480;
				}
			}
			else {
				if (Kas.enabDemoTimeout) {
					Kas.splashDialogWidth = 500;
					Kas.splashDialogHeight = 500;
				} else {
					Kas.splashDialogWidth = 582;
					Kas.splashDialogHeight = 400;
				}
			}

			// Center the splash screen box.
			Kas.splashScreen = Toolkit.getDefaultToolkit().getScreenSize();
			// This centers the splash box. Example: a 1920x1080 screen and a 582x400 box give
			// x=669, y=340.
			Kas.splashScreenX = (Kas.splashScreen.width-Kas.splashDialogWidth)/2;
			Kas.splashScreenY = (Kas.splashScreen.height-Kas.splashDialogHeight)/2;

			content = (JPanel)Kas.splash.getContentPane();
			// The setBounds must occur before Window Splash becomes visible. Otherwise,
			// the size of the box will not be correctly set.
			Kas.splash.setBounds(Kas.splashScreenX, Kas.splashScreenY, Kas.splashDialogWidth, Kas.splashDialogHeight);

			if (Kas.enabDataTrace) {
				// Set the image of the Window Splash Screen
				System.out.println("Substring=" + Kas.PRODUCTID.substring(0,4));
				if ((Kas.PRODUCTID.substring(0,4)).equals("SPEL")) {
					scaledImage1 = new JLabel(new ImageIcon(Kas.parentDirString + "/setupSpellerDT.gif"));	
				}
				else {
					scaledImage1 = new JLabel(new ImageIcon(Kas.parentDirString + "/setupDicDT.gif"));
				}
			}
			else {
				if (Kas.enabDemoTimeout) {
					Debug.debugOut("Demo splash screen selected");
					scaledImage1 = new JLabel(new ImageIcon(Kas.parentDirString + "/EvaluationCopy.gif"));
				} else {
					Debug.debugOut("Normal Lexora Splash screen selected");
					scaledImage1 = new JLabel(new ImageIcon(Kas.parentDirString + "/setupInductel.gif"));
				}
			}

			content.add(scaledImage1, BorderLayout.CENTER);	  
			Debug.debugOut("Right before displaySplashScreen");

			Kas.splash.setVisible(true);

		}  
		catch(Exception ex) {
			JOptionPane.showMessageDialog(Kas.f, 
					"Please restart your computer, and start Lexora Dictionary again to continue",
					"Initialization of JAWS Complete", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}
	}

	/**
	 * readUTF expects a two-byte length followed by modified UTF-8, which is the format
	 * setNotFirstTime writes. A missing or unreadable file leaves stringRead as "", so the check
	 * fails.
	 */
	public static boolean isCurrentTestFile() {
		Debug.debugHeader("In isCurrentTestFile");

		String stringRead = new String();
		String allUsersPath = Kas.allUsersProfileHome + "/Inductel/KAS/" + "test";
		Debug.debugOut("allUsersPath=" + allUsersPath);

		try {
			RandomAccessFile test = new RandomAccessFile(allUsersPath, "r");
			stringRead = test.readUTF();
			test.close();

		} catch (IOException ex) {			
			Debug.debugOut("IOException=" + ex);
		}

		Debug.debugOut("stringRead=" + stringRead + " Kas.PRODUCTID=" + Kas.PRODUCTID);

		// true only if the test file holds the current product id.
		if (stringRead.equals(Kas.PRODUCTID)) {
			return true;
		} else {
			return false;
		}	
	}

	/************************************************************************************
	 * Method to determine if the test file in the application data directory holds
	 * the current product id.
	 */
	public static boolean isCurrentInf() {
		Debug.debugHeader("In isCurrentInf");

		String stringRead = new String();

		try {
			RandomAccessFile test = new RandomAccessFile(Kas.appDataHome + "/Inductel/KAS/" + "test", "r");
			stringRead = test.readUTF();

		} catch (IOException ex) {			
			Debug.debugOut("IOException=" + ex);
		}

		Debug.debugOut("stringRead=" + stringRead + " Kas.PRODUCTID=" + Kas.PRODUCTID);

		// true only if the test file holds the current product id.
		if (stringRead.equals(Kas.PRODUCTID)) {
			return true;
		} else {
			return false;
		}	
	}

	/************************************************************************************
	 * Method to determine if the program has been run before. This info is obtained 
	 * from the product id stored in the test file.
	 */
	public static boolean isFirstTime() {
		Debug.debugHeader("In isFirstTime");

		// Demo time out only evaluated if enabled.
		if (Kas.enabDemoTimeout && Kas.demoTime.chkSetDemoTime()) {
			Debug.debugOut("Forced to think first time by demo timeout");
			return true;
		}

		String stringRead = new String();

		try {		
			File allUsersProfileDir = new File(Kas.allUsersProfileHome + 
					"/Inductel/KAS/");

			File testFile = new File("test");

			File newFileTest = new File(Kas.allUsersProfileHome + 
					"/Inductel/KAS/" + "test");
			String newFilePath = null;
			newFilePath = newFileTest.getAbsolutePath();
			Debug.debugOut("newFilePath=" + newFilePath);
			Debug.debugOut("allUsersProfileDir=" + allUsersProfileDir.getAbsolutePath() );
			Debug.debugOut("allUsersProfileDir.exists()=" + allUsersProfileDir.exists() );

			Debug.debugOut("KasMainUtil.isCurrentTestFile()=" + KasMainUtil.isCurrentTestFile());

			RandomAccessFile test = new RandomAccessFile(Kas.allUsersProfileHome + 
					"/Inductel/KAS/" + "test", "r");
			stringRead = test.readUTF();

		} catch (IOException ex) {			
			Debug.debugOut("IOException=" + ex);
		}

		Debug.debugOut("stringRead=" + stringRead + " Kas.PRODUCTID=" + Kas.PRODUCTID);

		// anything other than the current product id is treated as the first time.
		if (stringRead.equals(Kas.PRODUCTID)) {
			return false;
		} else {
			return true;
		}	
	}

	/**
	 * Mode "rw" creates the file if it is absent. A write failure is taken as missing privileges,
	 * and the program exits.
	 */
	public static void setNotFirstTime(String stringWrite) {
		Debug.debugHeader("In setNotFirstTime");

		try {		
			String filePath = Kas.allUsersProfileHome + "/Inductel/KAS/" + "test";

			Debug.debugOut("filePath=" + filePath);

			RandomAccessFile test = new  RandomAccessFile(filePath, "rw");
			test.seek(0);
			test.writeUTF(stringWrite);
			test.close();
		} catch (IOException ex) {			
			Debug.debugOut("IOException=" + ex);
			JOptionPane.showMessageDialog(Kas.f, 
					"You must have administrator privileges to install the program.\n" +
						"Exit this box, right click your Lexora program icon, and run\n" +
					"it as administrator.",

					"Access Denied Error", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}
	}

	/**
	 * Resolves a relative file against the working directory and cuts off its five-character name,
	 * leaving the path with its trailing separator. Example: "/home/u/app/test1" becomes
	 * "/home/u/app/".
	 */
	public static String getDestDirPath() {
		File test1 = new File("test1");
		String path1 = test1.getAbsolutePath();
		return path1.substring(0, path1.length()-5);
	}


	/**
	 * Records input in both queues; empty input is ignored. Example: inputQueue [a,b,c] with index
	 * 1 (the user backed up to b), input d: the index becomes 2, the loop trims to [a,b], then d
	 * is inserted, giving [a,b,d]. Forward entries past the current one are dropped.
	 */
	public static void addToInputQueue(String input) {
		Debug.debugHeader("In addToInputQueue");

		if (input.length() > 0) {

			if (Kas.inputQueue.size() == 0) {
				Kas.inputQueueIndex = 0;
			}
			// The index is clamped to the last entry before it is advanced. For an empty queue
			// this gives -1, and then 0, so the first input lands at position 0.
			if (Kas.inputQueueIndex >= Kas.inputQueue.size()) {
				Kas.inputQueueIndex = Kas.inputQueue.size()-1;        				
			}

			Kas.inputQueueIndex = Kas.inputQueueIndex + 1;

			// If you have run the index up to the high value, add a string so that
			// there is actually a subsequent entry in the box.
			if (Kas.inputQueueIndex == Kas.inputQueue.size()) {
				// This placeholder only keeps the index inside the list. The trim loop below
				// removes it again before the real input is inserted.
				Kas.inputQueue.addLast("");
			}

			// Remove any elements that exist the position where our index is
			while (Kas.inputQueue.size() > Kas.inputQueueIndex) {
				Kas.inputQueue.removeLast();
			}

			Debug.debugOut("1");
			Debug.debugOut("Before add to inputQueue, Kas.inputQueue.size()=" 
					+ Kas.inputQueue.size() + " Kas.inputQueueIndex=" + 
					Kas.inputQueueIndex);

			Debug.debugOut("input=" + input);
			Kas.inputQueue.add(Kas.inputQueueIndex, input);

			Debug.debugOut("2");

			// The queue is capped at historySize entries. Dropping the oldest one shifts every
			// position down by one, so the index follows it.
			if (Kas.inputQueue.size() > Kas.historySize) {
				Debug.debugOut("3");
				Kas.inputQueue.removeFirst();
				Kas.inputQueueIndex=Kas.inputQueueIndex-1;
			}

			Debug.debugOut("4");
			prnInputQueueState();

			Kas.historyDialog1.dynamicHistoryDialogUpdate();

			// The chronological history is never trimmed forward, so new input is inserted at the
			// index rather than replacing later entries.
			if (Kas.historyQueue.size() == 0) {
				Kas.historyQueueIndex = 0;
			}
			if (Kas.historyQueueIndex >= Kas.historyQueue.size()) {
				Kas.historyQueueIndex = Kas.historyQueue.size()-1;        				
			}

			Kas.historyQueueIndex = Kas.historyQueueIndex + 1;

			// If you have run the index up to the high value, add a string so that
			// there is actually a subsequent entry in the box.
			if (Kas.historyQueueIndex == Kas.historyQueue.size()) {
				Kas.historyQueue.addLast("");
			}

			Debug.debugOut("1");
			Debug.debugOut("Before add to inputQueue, Kas.inputQueue.size()=" 
					+ Kas.inputQueue.size() + "Kas.inputQueueIndex=" + Kas.inputQueueIndex);
			Kas.historyQueue.add(Kas.historyQueueIndex, input);

			if (Kas.historyQueue.size() > Kas.historySize+1) {
				Kas.historyQueue.removeFirst();
				Kas.historyQueueIndex=Kas.historyQueueIndex-1;
			}

			Debug.debugOut("4");
			prnInputQueueState();

			Kas.historyChronDialog1.dynamicHistoryChronDialogUpdate();
		}

	}

	/**
	 * The result goes to Kas.outputListString, decoded by the same flag rule used for definitions.
	 */
	public static void convertReadOutputBytesToString(int[] flagInt) {
		if ((flagInt[0] == Constant.UNICODEOUT) || (flagInt[0] == Constant.UNICODEBIGENDIANOUT)) {
			Kas.outputListString = Util.cnvByteString(Kas.outputRead, Kas.outputLen[0]);
		} else {
			Kas.outputListString = new String(Kas.outputRead, 0, Kas.outputLen[0]);
		}
	}

	/**
	 * Selects the first subsection of database 0. The level is set to 1 for setenviron and to 2
	 * afterwards.
	 */
	public static void setSubsectionComboBoxToFirstEntry() {
		Debug.debugHeader("In setSubsectionComboBoxToFirstEntry");

		Environ env1 = Kas.cacheData1.getEnvironByIndex(0); 
		Setupnew head1 = Kas.cacheData1.getHeaderByIndex(0);		
		Debug.debugOut("MaxLevel=" + head1.getMaxLevel());

		if (head1.getMaxLevel() > 1) {
			// The enabled flag is held false while the selection and environment change, and is
			// set true only when they are done.
			Kas.subsectionComboBoxEnabled = false;
			Kas.subsectionComboBox.setSelectedIndex(0);

			String selectedSubsection = (String) Kas.subsectionComboBox.getSelectedItem();
			env1.setLevel(1);

			Debug.debugOut("Before setenviron, level=" + env1.getLevel() );
			Debug.debugOut("selectedSubsection=" + selectedSubsection);
			env1.setenviron(selectedSubsection, head1.getMaxLevel());

			Kas.cacheData1.setEnvironByIndex(0, env1);

			Environ env2 = Kas.cacheData1.getEnvironByIndex(0);
			Debug.debugOut("After setenviron, level=" + env2.getLevel() );
			Debug.debugOut("After setenviron MaxLevel=" + head1.getMaxLevel());
			Debug.debugOut("After setenviron environment[0]=" + env2.environment[0]);
			Debug.debugOut("After setenviron environment[1]=" + env2.environment[1]);

			Kas.cacheData1.prnCacheData();

			env1.setLevel(2);
			Kas.subsectionComboBoxEnabled = true;

		}	
	}

	// This is the master update routine for the subsection combo box. It reads the
	// subsections of the current, primary database, or removes the combo box when
	// the database has none.
	public static void updateSubsectionComboBox() {
		Debug.debugHeader("In updateSubsectionComboBox");

		boolean wordFound = false;

		int flagInt[]= new int[1];

		Debug.debugOut("1");

		Environ env1 = Kas.cacheData1.getEnvironByIndex(0); // 0 always, because you are examining
		// the current, primary database.

		Debug.debugOut("2");
		Setupnew head1 = Kas.cacheData1.getHeaderByIndex(0);	
		Debug.debugOut("MaxLevel=" + head1.getMaxLevel());

		Debug.debugOut("environment[0]=" + env1.environment[0]);

		// A MaxLevel of 1 or less means that you are a leaf node and do not have any subsections 
		if (head1.getMaxLevel() > 1) {

			// The combo box is added to p13b only once; subsectionComboBoxLastPresent records that
			// it is already there. This step is skipped while inMainRoutine is set.
			if (Kas.subsectionComboBoxLastPresent == false && !Kas.inMainRoutine) {
				Kas.p13b.removeAll();
				Debug.debugOut("Add subsection combobox");
				Kas.p13b.add(Box.createHorizontalStrut(50));
				Kas.p13b.add(Kas.subsectionComboBox);	
				Kas.p13b.add(Box.createHorizontalGlue());				

				Kas.subsectionComboBoxLastPresent = true;
			}	

			try {
				// First you must set the level to 1 for the next "recall" command to work properly
				env1.setLevel(1);
				// Recalling "" at level 1 returns the list of subsections, with tab or
				// carriage-return separators.
				wordFound = Kas.cacheData1.getSearcherByIndex(0).searcherRecall(flagInt,
						"", Kas.outputRead, Kas.outputLen, 
						Kas.cacheData1.getStreamByIndex(0), env1,
						head1);
			}  catch (IOException ioe) {
				Debug.debugOut("Error when reading subsections from database=" + ioe);
			}	

			if (wordFound) {
				Debug.debugOut("Before convertReadOutputBytes");
				convertReadOutputBytesToString(flagInt);
				Debug.debugOut("ComboBox Entries read from database=" + Kas.outputListString);
				Debug.debugOut("Before cnvStringList");
				String[] stringList = cnvStringList(Kas.outputListString);
				Debug.debugOut("Before removeAllItems ComboBox");
				Kas.subsectionComboBoxEnabled = false;
				Kas.subsectionComboBox.removeAllItems();
				Debug.debugOut("Before add items ComboBox");
				for (int i = 0; i < stringList.length; i++) {
					Kas.subsectionComboBox.addItem(stringList[i]);
				}
				Kas.subsectionComboBox.setSelectedIndex(0);

				String selectedSubsection = (String) Kas.subsectionComboBox.getSelectedItem();
				env1.setLevel(1);

				Debug.debugOut("Before setenviron, level=" + env1.getLevel() );
				Debug.debugOut("selectedSubsection=" + selectedSubsection);
				env1.setenviron(selectedSubsection, head1.getMaxLevel());

				Kas.cacheData1.setEnvironByIndex(0, env1);

				Environ env2 = Kas.cacheData1.getEnvironByIndex(0);
				Debug.debugOut("After setenviron, level=" + env2.getLevel() );
				Debug.debugOut("After setenviron MaxLevel=" + head1.getMaxLevel());
				Debug.debugOut("After setenviron environment[0]=" + env2.environment[0]);
				Debug.debugOut("After setenviron environment[1]=" + env2.environment[1]);

				Kas.cacheData1.prnCacheData();						

				Debug.debugOut("Before clearInputAndClipboard");
				// Switching subsection clears the input, the clipboard and the definition.
				clearInputAndClipboard();
				Debug.debugOut("Before enable subsection combobox again");
				Kas.subsectionComboBoxEnabled = true;
			}
		}	

		// if the MaxLevel is only 1, then you are at a leaf.
		else {
			Debug.debugOut("Remove subsectionComboBox");
			if (Kas.p13b != null) {
				Kas.p13b.removeAll();
			}

			Kas.subsectionComboBoxLastPresent = false;
			Debug.debugOut("Remove completed");
			Kas.subsectionComboBoxEnabled = false;
			Kas.subsectionComboBox.removeAllItems();
			// One empty item keeps the combo box from being empty while it is hidden.
			Kas.subsectionComboBox.addItem("");
			Kas.subsectionComboBoxEnabled = true;
		}

		if (!Kas.inMainRoutine) {
			Kas.f.repaint();
		}
	}

	/* Reads the names of the databases in the CNV directory into displayList and,
	 * when readSuccess is false (searchList was not read in), into searchList,
	 * and builds the display names.
	 */
	public static void updateModifiedDisplayStringArray() {
		Debug.debugHeader("In updateModifiedDisplayStringArray");

		String[] databaseEntries;

		// Create the File object for the dictionary directory
		File dir1 = new File(Kas.kasCNVFilesPath);

		Debug.debugOut("Current Directory for Dictionaries=" + Kas.kasCNVFilesPath);

		// Filter for the file names ending in "CNV".
		FilenameFilter filter = new EndsWithFilter("CNV");	

		// List the database files in the directory.
		databaseEntries = dir1.list(filter);

		Debug.debugOut("Create Linked List search array");
		// displayList keeps every CNV file except the names removed below. searchList is copied
		// from it only when readSuccess is false; otherwise the searchList read in earlier is
		// kept. The media databases are removed from searchList in both cases.
		Kas.displayList = new LinkedList<String>(Arrays.asList(databaseEntries));

		Debug.debugOut("Remove bad array elements");
		Kas.displayList.remove("HTML.CNV");
		Kas.displayList.remove("MP3.CNV");
		Kas.displayList.remove("WAV.CNV");
		Kas.displayList.remove("BMP.CNV");
		Kas.displayList.remove("GIF.CNV");
		Kas.displayList.remove("NEW.CNV");
		Kas.displayList.remove("DIC26.CNV");
		Kas.displayList.remove("FWDIC.CNV");
		Kas.displayList.remove("MPEG.CNV");

		Debug.debugOut("Kas.displayList=" + Kas.displayList);
		Debug.debugOut("Kas.readSuccess=" + Kas.readSuccess);

		if (Kas.readSuccess == false) {

			// clone the display list to the search list
			Kas.searchList = (LinkedList) Kas.displayList.clone();
		}

		Debug.debugOut("Kas.searchList=" + Kas.searchList);

		Kas.searchList.remove("SLANG.CNV");
		Kas.searchList.remove("GRAPHICS.CNV");
		Kas.searchList.remove("SOUND.CNV");
		Kas.searchList.remove("VIDEOS.CNV");

		StringBuffer curDictionary = new StringBuffer();

		// Display names drop the .CNV extension and are upper case; known
		// dictionaries get their full names.
		Kas.modifiedDisplayStringArray = new String[Kas.displayList.size()];
		for (int i = 0; i < Kas.displayList.size(); i++) {

			curDictionary.setLength(0);
			String curDisplayListString =  Kas.displayList.get(i);
			curDictionary.append(curDisplayListString.substring(0,curDisplayListString.length()-4).toUpperCase());

			if (curDictionary.toString().equals("MED")) {
				curDictionary.setLength(0);
				curDictionary.append("MEDICAL DICTIONARY");
				System.out.println("MED now changed to " + curDictionary);
			}

			if (curDictionary.toString().equals("SLANG")) {
				curDictionary.setLength(0);
				curDictionary.append("SLANG DICTIONARY");
				System.out.println("SLANG now changed to " + curDictionary);
			}

			if (curDictionary.toString().equals("SCITECH")) {
				curDictionary.setLength(0);
				curDictionary.append("SCIENCE DICTIONARY");
				System.out.println("SCITECH now changed to " + curDictionary);
			}

			if (curDictionary.toString().equals("BOUVIER")) {
				curDictionary.setLength(0);
				curDictionary.append("BOUVIER'S LAW DICTIONARY");
				System.out.println("MED now changed to " + curDictionary);
			}

			if (curDictionary.toString().equals("INVEX")) {
				curDictionary.setLength(0);
				curDictionary.append("INVESTMENT DICTIONARY");
				System.out.println("INVEX now changed to " + curDictionary);
			}

			if (curDictionary.toString().equals("STANDARD")) {
				curDictionary.setLength(0);
				curDictionary.append("STANDARD DICTIONARY");
				System.out.println("STANDARD now changed to " + curDictionary);
			}

			if (curDictionary.toString().equals("THESAUR")) {
				curDictionary.setLength(0);
				curDictionary.append("THESAURUS");
				System.out.println("THESAUR now changed to " + curDictionary);
			}

			Kas.modifiedDisplayStringArray[i] = curDictionary.toString();				
		}

		Debug.debugOut("Kas.modifiedDisplayStringArray length=" + Kas.modifiedDisplayStringArray.length);

		for (int i = 0; i < Kas.modifiedDisplayStringArray.length; i++) {
			Debug.debugOut("Kas.modifiedDisplayStringArray[" + i + "]=" + Kas.modifiedDisplayStringArray[i] );
		}
	}


	public static void updateDictionaryComboBox() {
		Debug.debugHeader("In updateDictionaryComboBox");

		updateModifiedDisplayStringArray();

		Debug.debugOut("After updateModifiedDisplayStringArray");

		for (int i = 0; i < Kas.modifiedDisplayStringArray.length; i++) {
			Debug.debugOut("Kas.modifiedDisplayStringArray[" + i + "]=" + Kas.modifiedDisplayStringArray[i] );
		}
		
		Debug.debugOut("Kas.searchList=" + Kas.searchList);

		// The enabled flag stays false while the items are replaced and the current database is
		// set up.
		Kas.dictionaryComboBoxEnabled = false;
		Kas.dictionaryComboBox.removeAllItems();

		Debug.debugOut("Before add items to dictionaryComboBox");

		Debug.debugOut("Kas.modifiedDisplayStringArray length=" + Kas.modifiedDisplayStringArray.length);

		for (int i = 0; i < Kas.modifiedDisplayStringArray.length; i++) {
			Kas.dictionaryComboBox.addItem(Kas.modifiedDisplayStringArray[i]);
		}

		Debug.debugOut("after update Kas.modifiedDisplayStringArray");

		Environ env1 = Kas.cacheData1.getEnvironByIndex(0); 
		System.out.println("after getEnvironByIndex");

		Debug.debugOut("env1.environment[0]=" + env1.environment[0]);

		Kas.dictionaryComboBox.setSelectedIndex(0);

		// The database put on top is the one named in environment 0, not the combo selection.
		String fileName = env1.environment[0].toString();

		// The database is put on top before setup, and the subsection update comes last, because
		// it reads index 0.
		Cache.putDatabaseOnTop(fileName);
		Cache.setupCurrentDatabase(fileName);

		updateSubsectionComboBox();

		Kas.dictionaryComboBoxEnabled = true;

	}

	/**
	 * Looks input up in the INDEX.CNV file that belongs to the current dictionary. The new
	 * environment uses that name without its four-character extension. The list from Arrays.asList
	 * has a fixed size, so callers cannot add or remove entries.
	 */
	public static java.util.List<String> recallFromCurrentDicInvertedIndex(String input) {
		java.util.List<String> returnList;
		Debug.debugHeader("In recallFromCurrentDicInvertedIndex");

		String index = new String("INDEX.CNV");

		String filename = Kas.env1.addenviron(index);

		Debug.debugOut("fileName=" + filename);
		Environ env1 = new Environ();
		env1.setLevel(0);
		env1.setenviron(filename.substring(0,filename.length()-4), 1);

		String wordInput = env1.addenviron(input);

		int flagInt[] = new int[1];

		try {
			RandomAccessFile stream = new RandomAccessFile(Kas.parentDirString + "/Index/" + filename, "r");
			Setupnew header = new Setupnew(stream);
			header.rdhead(stream);
			Virtual vs = new Virtual(stream);

			byte flagByte = 0;
			boolean enabStrip = false;
			vs.recall(flagByte, flagInt, enabStrip,
					wordInput, Kas.outputLen, Kas.outputRead, stream, header);
			stream.close();

		} catch (IOException ioe) {
			Debug.debugOut("IOException=" + ioe);
			// Nothing was recalled, so an earlier lookup's output is not returned.
			Kas.outputLen[0] = 0;
		}

		convertReadOutputBytesToString(flagInt);

		String outputStringArray[] = cnvStringList(Kas.outputListString);

		returnList = Arrays.asList(outputStringArray);

		return returnList;
	}


	/**
	 * Paragraph 0 starts at offset 0, so its end offset also serves as the length that getText
	 * expects. The returned text includes the paragraph's newline.
	 */
	public static String getHeaderFromDoc() {
		Debug.debugOut("In getHeaderFromDoc");
		String headerString = new String();
		Element header = null;

		try {
			header = Kas.doc.getParagraphElement(0);
			headerString = Kas.doc.getText(header.getStartOffset(), header.getEndOffset());
		} catch (BadLocationException ex) {			
			Debug.debugOut("BadLocationException=" + ex);
		}

		return headerString;
	}

	/**
	 * The input list is not modified. Each remove drops only the first matching entry.
	 */
	public static LinkedList removeGraphicsAndSoundFromList(LinkedList inputList) {
		Debug.debugHeader("In removeGraphicsAndSoundFromList");

		// Copy the list, then remove the graphics and sound databases from the copy.
		LinkedList outputList = new LinkedList(inputList);
		outputList.remove("GRAPHICS.CNV");
		outputList.remove("SOUND.CNV");

		return outputList;
	}


	// Trivial routine that set the default settings of dialogs
	public static void setDefaults() {
		Debug.debugHeader("In setDefaults");

		Kas.framePosition.setLocation(0,0);
		Debug.debugOut("After getInf frame position, x=" + Kas.framePosition.x + " Y position=" + Kas.framePosition.y);

		Kas.frameSize.setSize(600, 600);
		Debug.debugOut("After getInf, frameSize width=" + Kas.frameSize.width + " frameSize height=" + Kas.frameSize.height);

		// The defaults below apply when no saved settings are used. historySize caps inputQueue,
		// and historyQueue may hold one entry more.
		Kas.splitPaneDividerLocation = 300;

		Kas.historyDialogPosition.setLocation(0,100);
		Debug.debugOut("After getInf history position, x=" + Kas.historyDialogPosition.x + " Y position=" + Kas.historyDialogPosition.y);
		Kas.historyDialogSize.setSize(150, 150);
		Debug.debugOut("After getInf, historySize width=" + Kas.historyDialogSize.width + " historyDialogSize height=" + Kas.historyDialogSize.height);

		Kas.historyChronDialogPosition.setLocation(0,150);
		Debug.debugOut("After getInf historyChronDialogPosition, x=" + Kas.historyChronDialogPosition.x + " Y position=" + Kas.historyChronDialogPosition.y);
		Kas.historyChronDialogSize.setSize(150, 150);
		Debug.debugOut("After getInf, historyChronDialogSize width=" + Kas.historyChronDialogSize.width + " historyChronDialogSize height=" + Kas.historyChronDialogSize.height);

		Kas.bookmarkDialogPosition.setLocation(0,200);
		Debug.debugOut("After getInf bookmark position, x=" + Kas.bookmarkDialogPosition.x + " Y position=" + Kas.bookmarkDialogPosition.y);
		Kas.bookmarkDialogSize.setSize(150, 150);
		Debug.debugOut("After getInf, bookmarkDialogSize width=" + Kas.bookmarkDialogSize.width + " bookmarkDialogSize height=" + Kas.bookmarkDialogSize.height);

		Kas.userDefDialogPosition.setLocation(0,300);
		Debug.debugOut("After getInf userDefDialog position, x=" + Kas.userDefDialogPosition.x + " Y position=" + Kas.userDefDialogPosition.y);
		Kas.userDefDialogSize.setSize(150, 150);
		Debug.debugOut("After getInf, userDefDialogSize width=" + Kas.userDefDialogSize.width + " frameSize height=" + Kas.userDefDialogSize.height);

		Kas.advancedSearchListDialogPosition.setLocation(0,400);
		Debug.debugOut("After getInf advancedSearchListDialog position, x=" + Kas.advancedSearchListDialogPosition.x + " Y position=" + Kas.advancedSearchListDialogPosition.y);
		Kas.advancedSearchListDialogSize.setSize(150, 150);
		Debug.debugOut("After getInf, frameSize width=" + Kas.advancedSearchListDialogSize.width + " frameSize height=" + Kas.advancedSearchListDialogSize.height);

		Kas.advancedSearchSetupDialogPosition.setLocation(0,500);
		Debug.debugOut("After getInf advancedSearchSetupDialog position, x=" + Kas.advancedSearchSetupDialogPosition.x + " Y position=" + Kas.advancedSearchSetupDialogPosition.y);
		Kas.advancedSearchSetupDialogSize.setSize(150, 150);
		Debug.debugOut("After getInf, frameSize width=" + Kas.advancedSearchSetupDialogSize.width + " frameSize height=" + Kas.advancedSearchSetupDialogSize.height);

		Kas.graphicPosition.setLocation(0,300);
		Debug.debugOut("After getInf, graphics x=" + Kas.graphicPosition.x + " graphics y=" + Kas.graphicPosition.y);

		updateModifiedDisplayStringArray();
		Debug.debugOut("searchList=" + Kas.searchList);
		Debug.debugOut("displayList=" + Kas.displayList);

		// Init cacheData after updateModifiedDisplayStringArray, since it sets searchList.
		Kas.cacheData1 = new CacheData(Kas.searchList);
		Kas.cacheData1.prnCacheData();	
		Debug.debugOut("Finished init cachedata");

		Kas.soundSpeed = 10;
		Debug.debugOut("Sound speed read in=" + Kas.soundSpeed);

		// Searching multiple dictionaries is off by default.
		Kas.checkBoxSelected = false;

		Kas.standardDisplayFont = Kas.standardDisplayFontDefault;
		Kas.standardOutputDisplayFont = Kas.standardOutputDisplayFontDefault;
		Kas.standardOutputHeadwordsColor = Kas.headwordsColorDefault;
		Kas.standardOutputDefinitionsColor = Kas.definitionsColorDefault;
		Kas.standardOutputSynonymsColor = Kas.synonymsColorDefault;
		Kas.standardOutputSubentriesColor = Kas.subentriesColorDefault;
		Kas.standardOutputAnnotationsColor = Kas.annotationsColorDefault;

		Kas.displayDefinitions = true;
		Kas.displaySynonyms = true;
		Kas.displaySubentries = true;
		Kas.displayAnnotations = true;	

		Kas.splitWindowVertically = true;
		Kas.splitWindowHorizontally = false;
		Kas.displayTextToolbarButtons = true;
		Kas.displayImageToolbarButtons = true;
		Kas.singleRowToolbarButtons = false;

		Kas.alwaysDisplayImages = true;

		Kas.historySize = Kas.historySizeDefault;
		Kas.inputQueueIndex = Kas.inputQueueIndexDefault;
		Kas.inputQueue = new LinkedList<String>();

		Debug.debugOut("Size of input queue after read in setup=" + Kas.inputQueue.size());

		Kas.bookMarkList = new LinkedList<String>();
		Kas.userDefList = new LinkedHashSet<String>();

		Kas.serialNumber = new String();
		Kas.spellerPathStringSet = new TreeSet<String>();
		Kas.spellerPathStringSetInKAS1 = new TreeSet<String>();

		Debug.debugOut("start updateSubsectionComboBox");
		Debug.debugOut("finished updateSubsectionComboBox");
	}
}
