/*
 * Builds and shows the first installer dialog, where the user picks the one program the speller is
 * installed into, then passes control to the dialog for that program. The constructor first works
 * out the install source directory from the working directory and stores it in Kas, then builds
 * the dialog once without showing it. Each radio button's listener keeps the Kas program flags in
 * step with the group, so exactly one of the fourteen is true. displaySpeller1Dialog resets those
 * flags and shows the dialog. The Next listener hides it and opens the matching dialog, or starts
 * the copy-files dialog on a new thread when no listed program matches.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

public class Speller1  {
	// Main GUI Components added to frame.

	JDialog firstDialog;
	/**
	 * The graphic and text panel takes the centre of the dialog and the button panel the south
	 * edge; textPanel holds every label and radio button in one column.
	 */
	JPanel graphicAndTextPanel, buttonPanel, textPanel;
	JLabel textLabel1, textLabel2, textLabel3, textLabel4, textLabel5;
	/**
	 * Fourteen choices, one per Kas program flag; none starts selected and is the fallback for
	 * anything without its own Next branch.
	 */
	JRadioButton none, word, office,
	wordPerfect, works, starOffice, access, excel, powerPoint, outlook, publisher, oneNote, outlookExpress, windowsMail ;
	ButtonGroup group;
	/**
	 * backButton is created but never added to a panel, so only Next and Cancel appear.
	 */
	JButton backButton, nextButton, cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
	/**
	 * Holds the most recent copy-files thread; each call to displayCopyFilesDialogThread replaces
	 * it.
	 */
	private static Thread internalThread;
	boolean focusSet;

	/**
	 * Only builds the dialog and sets the Kas source paths; nothing is shown until
	 * displaySpeller1Dialog is called.
	 */
	public Speller1(JFrame f) {
		// Set the source dir to the current working directory
		File sourceFile = new File("test");
		Debug.debugOut("After open test file");
		// Empty fallback kept if getCanonicalPath throws; in that case the substring below gets an
		// end index of -5 and throws StringIndexOutOfBoundsException.
		String absolutePath = new String();
		try {
			// Resolves "test" against the working directory, for example /home/u/setup/test,
			// without needing the file to exist.
			absolutePath = sourceFile.getCanonicalPath(); 
		} catch (IOException ioe) {};
		Debug.debugOut("absolutePath=" + absolutePath);
		// Drops the last five characters, the separator plus "test", leaving the working directory
		// itself: /home/u/setup/test becomes /home/u/setup.
		String absolutePath1 = absolutePath.substring(0,absolutePath.length() - 5);
		Kas.sourceDir = absolutePath1;
		Debug.debugOut("absolutePath1=" + absolutePath1);
		// Adds the KAS subfolder with forward slashes, so /home/u/setup gives /home/u/setup/KAS/.
		Kas.sourceDirPath = absolutePath1 + "/KAS/";
		Debug.debugOut("Source Path Dic=" + Kas.sourceDirPath);

// Create the panel.	
		firstDialog  = new JDialog(f, "Select Your Word Processing Program");
		// Three panels: text and radio buttons, the graphic beside them, and the buttons
		// underneath.
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel =  new JPanel();
		
		
// Labels - used to explain and identify panel content.

		textLabel1 = new JLabel("Setup will now prepare to install your speller in your");
		textLabel2 = new JLabel("existing word processing program. IMPORTANT: please place a");
		textLabel3 = new JLabel("check by your current word processing program on the list below");
		// Placeholder text; displaySpeller1Dialog replaces both labels with the current serial
		// number and product ID each time it shows the dialog.
		textLabel4 = new JLabel("Serial Number=");
		textLabel5 = new JLabel("Product ID=");

// Load up radio buttons with data and associate an event listener with each one.

		none = new JRadioButton("Don't Install Speller Into Word Processor",true);
		none.setMnemonic(KeyEvent.VK_D);
		// Each radio listener follows this pattern: its own Kas flag true and the other thirteen
		// false. The Next listener dispatches on these flags rather than on the group's selection,
		// so a new button needs its flag added to every listener and to displaySpeller1Dialog.
		none.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = true;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );
		
		word = new JRadioButton("Microsoft Word(any version)");
		word.setMnemonic(KeyEvent.VK_W);
		// Sets only winWordBoolean, which leads Next to the Word dialog.
		word.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = true;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );
		
		office= new JRadioButton("Microsoft Office(any version)");
		office.setMnemonic(KeyEvent.VK_F);
		// The Office flag is checked after the Word, WordPerfect, Works and StarOffice flags in
		// Next, but only one flag is ever true after a click, so the order does not change the
		// result.
		office.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = true;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );

		wordPerfect= new JRadioButton("WordPerfect/Corel WordPerfect(any version)");
		wordPerfect.setMnemonic(KeyEvent.VK_T);
		wordPerfect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = true;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );

		works= new JRadioButton("Microsoft Works(any version)");
		works.setMnemonic(KeyEvent.VK_S);
		works.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = true;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );
		
		starOffice= new JRadioButton("StarOffice or OpenOffice(any version)");
		starOffice.setMnemonic(KeyEvent.VK_R);
		// Sets starOfficeBoolean, the one program flag without the win prefix.
		starOffice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = true;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );
		
		access = new JRadioButton("Microsoft Access(any version)");
		access.setMnemonic(KeyEvent.VK_A);
		access.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = true;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );

		excel = new JRadioButton("Microsoft Excel(any version)");
		excel.setMnemonic(KeyEvent.VK_E);
		excel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = true;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );
		
		powerPoint = new JRadioButton("Microsoft PowerPoint(any version)");
		powerPoint.setMnemonic(KeyEvent.VK_P);
		powerPoint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = true;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );

		outlook = new JRadioButton("Microsoft Outlook(any version)");
		outlook.setMnemonic(KeyEvent.VK_O);
		outlook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = true;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );
		
		publisher = new JRadioButton("Microsoft Publisher(any version)");
		publisher.setMnemonic(KeyEvent.VK_O);
		publisher.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = true;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;
			}
		} );
		
		oneNote = new JRadioButton("Microsoft OneNote(any version)");
		oneNote.setMnemonic(KeyEvent.VK_O);
		oneNote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = true;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = false;			}
		} );
		
		// Outlook Express has no branch of its own in the Next listener, so with this flag set
		// Next reaches the final else and starts the copy-files dialog, as it does for none.
		outlookExpress = new JRadioButton("Microsoft Outlook Express");
		outlookExpress.setMnemonic(KeyEvent.VK_K);
		outlookExpress.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = true;
				Kas.winMailBoolean = false;
			}
		} );

		// Windows Mail, like Outlook Express, falls through to the copy-files branch when Next is
		// pressed.
		windowsMail = new JRadioButton("Microsoft Windows Mail");
		windowsMail.setMnemonic(KeyEvent.VK_M);
		windowsMail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winNoneBoolean = false;
				Kas.winWordBoolean = false;
				Kas.winOfficeBoolean = false;
				Kas.winWPBoolean = false;
				Kas.winWorksBoolean = false;
				Kas.starOfficeBoolean = false;
				Kas.winAccessBoolean = false;
				Kas.winExcelBoolean = false;
				Kas.winPowerPointBoolean = false;
				Kas.winOutlookBoolean = false;
				Kas.winPublisherBoolean = false;
				Kas.winOneNoteBoolean = false;
				Kas.winOutlookExpressBoolean = false;
				Kas.winMailBoolean = true;			}
		} );
		
		
		
// Associate radio buttons into a single group so they work together.

		group= new ButtonGroup();
		group.add(none);
		group.add(word);
		group.add(office);
		group.add(wordPerfect);
		group.add(works);
		group.add(starOffice);
		group.add(access);
		group.add(excel);
		group.add(powerPoint);
		group.add(outlook);
		group.add(publisher);
		group.add(oneNote);
		group.add(outlookExpress);
		group.add(windowsMail);
		
			
// Load up message on the back, next and cancel buttons.

		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");

// Set up the graphic that will appear on the panel.

		if (Kas.enabDataTrace) {
			image3 = new JLabel(new ImageIcon(Kas.microDialDT));
		} else {
			image3 = new JLabel(new ImageIcon(Kas.microDial));
		}
		
// Set up the next button event listener.

		nextButton.setMnemonic(KeyEvent.VK_N);
		// Hides this dialog, then opens the dialog for whichever program flag is true. Flags tried
		// in order: Word, WordPerfect, Works, StarOffice, Office, Excel, Access, Outlook,
		// Publisher, OneNote, PowerPoint; if none is set, copying starts directly.
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Saves the dialog position before hiding it; displaySpeller1Dialog later passes
				// the same Kas.screenX and Kas.screenY to setBounds, so the dialog comes back
				// where the user left it.
				Kas.screenX = firstDialog.getX();
				Kas.screenY = firstDialog.getY();
				firstDialog.setVisible(false);
				if (Kas.winWordBoolean) {
					Kas.spellerWord.displaySpellerWordDialog(Kas.f); 
				} else if (Kas.winWPBoolean) {
					Kas.spellerWP.displaySpellerWPDialog(Kas.f);
				} else if (Kas.winWorksBoolean) {
					Kas.spellerWorks.displaySpellerWorksDialog(Kas.f);
				} else if (Kas.starOfficeBoolean) {
					Kas.spellerStarOffice.displaySpellerStarOffice(Kas.f);
				} else if (Kas.winOfficeBoolean) {
					Kas.spellerOffice.displaySpellerOfficeDialog(Kas.f);
				} else if (Kas.winExcelBoolean) {
					Kas.spellerExcel.displaySpellerExcelDialog(Kas.f);
				} else if (Kas.winAccessBoolean) {
					Kas.spellerAccess.displaySpellerAccessDialog(Kas.f);
				} else if (Kas.winOutlookBoolean) {
					Kas.spellerOutlook.displaySpellerOutlookDialog(Kas.f);
				} else if (Kas.winPublisherBoolean) {
					Kas.spellerPublisher.displaySpellerPublisherDialog(Kas.f);	
				} else if (Kas.winOneNoteBoolean) {
					Kas.spellerOneNote.displaySpellerOneNoteDialog(Kas.f);	
				} else if (Kas.winPowerPointBoolean) {
					Kas.spellerPowerPoint.displaySpellerPowerPointDialog(Kas.f);
				} else {
					// Reached for none, Outlook Express and Windows Mail, and whenever every
					// checked flag is false.
					displayCopyFilesDialogThread();
				}
			}
		} );

// Set up the cancel button event listener.

		cancelButton.setMnemonic(KeyEvent.VK_C);
		// Cancel only hides the dialog. The process exits only when Kas.inMainRoutine is true, so
		// when this dialog was opened some other way, control returns to the caller with the
		// dialog hidden.
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				firstDialog.setVisible(false); 
				if (Kas.inMainRoutine) {
					System.exit(0);
				}
			}
		});


// Lay out the dialog content with a border layout.

		firstDialog.getContentPane().setLayout(new BorderLayout());

// Adjust the text panel layout to make it show up correct in relationship to the other panel.

		textPanel.setLayout(new GridLayout(19, 1));

// Add all of the components to the text panel.

		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(textLabel3);
		textPanel.add(none);
		textPanel.add(word);
		textPanel.add(office);
		textPanel.add(wordPerfect);
		textPanel.add(works);
		textPanel.add(starOffice);
		textPanel.add(access);
		textPanel.add(excel);
		textPanel.add(powerPoint);
		textPanel.add(outlook);
		textPanel.add(publisher);
		textPanel.add(oneNote);
		textPanel.add(outlookExpress);
		textPanel.add(windowsMail);
		textPanel.add(textLabel4);
		textPanel.add(textLabel5);

// Create the grid bag layout for the graphic and text.

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

// Specify the graphics and text are presented using the grid bag constraint.

		graphicAndTextPanel.setLayout(gridbag);

// Configure the constraints to dictate the presentation of the image.
		
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;

// Add the constraints to the graphics so they can be grouped properly.
		
		gridbag.setConstraints(image3, constraints);

// Add the graphic to the graphics panel.

		graphicAndTextPanel.add(image3);

// Adjust the constraints to dictate the presentation of the text.
		
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		// NONE keeps the text panel at its preferred size, centred in its cell, so the radio rows
		// do not stretch; with gridx left at RELATIVE it sits to the right of the image.
		constraints.fill = GridBagConstraints.NONE;

// Add the constraints to the text so they can be grouped properly.
		
		gridbag.setConstraints(textPanel, constraints);

// Add the text panel to the graphics panel.

		graphicAndTextPanel.add(textPanel);

// Add the buttons. Back button is not added.

		buttonPanel.add(nextButton);
		buttonPanel.add(cancelButton);

// Add the graphics and text panel, and the button panel to the content of the dialog.

		firstDialog.getContentPane().add(graphicAndTextPanel, "Center");
		firstDialog.getContentPane().add(buttonPanel, "South");

		// The window close control does nothing, so the dialog can only be left through Next or
		// Cancel and the flags and exit handling in those listeners always run.
		firstDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Only an initial position; displaySpeller1Dialog calls setBounds with the saved Kas
		// coordinates, which overrides it.
		firstDialog.setLocationRelativeTo(f);
	}
	/**
	 * Opens the copy-files dialog on a new thread instead of the Swing event thread, so the Next
	 * listener that calls it returns at once. Each call starts a fresh thread and overwrites
	 * internalThread.
	 */
	private static void displayCopyFilesDialogThread() {
		Debug.debugOut("In displayCopyFilesDialogThread");

		internalThread = new Thread() {
			public void run() {
				Kas.copySpellerFiles.displayCopySpellerFilesDialog(Kas.f);
			}
		};
		internalThread.start();
	}

	/**
	 * Resets the selection state before each display: enables spell copy, marks none as chosen,
	 * and clears every program flag and every version flag held in Kas. It then either shows an
	 * error message for an all-users setup or fills in the serial labels and shows the dialog.
	 */
	public void displaySpeller1Dialog(JFrame f) {

		Kas.enableSpellCopy = true;
		Kas.winNoneBoolean = true;
		// ButtonGroup.setSelected marks the model selected without firing an ActionEvent, so the
		// none listener does not run; this is why the Kas flags are set here by hand.
		ButtonModel selected = none.getModel();
		group.setSelected(selected,true);
		Kas.winWordBoolean = false;
		Kas.winOfficeBoolean = false;
		Kas.winWPBoolean = false;
		Kas.winWorksBoolean = false;
		Kas.starOfficeBoolean = false;
		Kas.winAccessBoolean = false;
		Kas.winExcelBoolean = false;
		Kas.winOutlookBoolean = false;
		Kas.winPowerPointBoolean = false;
		// The version-specific flags are cleared too, so a choice made in an earlier pass through
		// the follow-on dialogs does not carry into this one.
		Kas.winWord6Boolean = false;
		Kas.winWord7Boolean = false;
		Kas.winWord95Boolean = false;
		Kas.winWord97Boolean = false;
		Kas.winWord97OfficeBoolean = false;
		Kas.winWord2000Boolean = false;
		Kas.winWord2007Boolean = false;
		Kas.winWP61Boolean = false;
		Kas.winWP7Boolean = false;
		Kas.winWP8Boolean = false;
		Kas.winWP9Boolean = false;
		Kas.winWP10Boolean = false;
		Kas.winWP11Boolean = false;
		Kas.winWP12Boolean = false;
		Kas.winWP13Boolean = false;
		Kas.winWP14Boolean = false;
		Kas.winWP15Boolean = false;
		Kas.winWorks2000Boolean = false;
		Kas.winWorks6Boolean = false;
		Kas.winWorks7Boolean = false;
		Kas.winWorks8Boolean = false;
		Kas.winWorks9Boolean = false;
		Kas.winStarOffice6Boolean = false;
		Kas.winStarOffice7Boolean = false;
		Kas.winStarOffice8Boolean = false;
		Kas.winOpenOffice110Boolean = false;
		Kas.winOpenOffice111Boolean = false;
		Kas.winOpenOffice112Boolean = false;
		Kas.winOpenOffice113Boolean = false;
		Kas.winOpenOffice114Boolean = false;
		Kas.winOpenOffice200Boolean = false;
		Kas.winOpenOffice300Boolean = false;
		Kas.winOffice2000Boolean = false;
		Kas.winOffice2007Boolean = false;
		Kas.winAccess2000Boolean = false;
		Kas.winAccess2007Boolean = false;
		Kas.winExcel2000Boolean = false;
		Kas.winExcel2007Boolean = false;
		Kas.winPowerPoint2000Boolean = false;
		Kas.winPowerPoint2007Boolean = false;
		Kas.winOutlook2000Boolean = false;
		Kas.winOutlook2007Boolean = false;
		Kas.winPublisher2000Boolean = false;
		Kas.winPublisher2007Boolean = false;
		Kas.winOneNote2000Boolean = false;
		Kas.winOneNote2007Boolean = false;
		Kas.winOutlookExpressBoolean  = false;
		Kas.winMailBoolean = false;
		Kas.winPublisherBoolean = false;
		Kas.winOneNoteBoolean = false;

// For an all-users setup, tell the user about the required account rights
// instead of showing the selection dialog.
		
		if (Kas.allUsers) {
			if (Kas.windowsVersionVistaOrGreater) {
				JOptionPane.showMessageDialog(Kas.f,"Error. Running this program requires that the User Account Control" +
						"\nsetting be 'off' if you have Window Vista; or 'Never notify' if you have" +
						"\n Windows 7. To prevent getting the error message, either turn UAC" +
						"\n 'off', or set UAC to 'Never notify', or run this program as administrator." +
						"\nTo run as administrator, click the OK button below, do a right mouse" +
						"\n click on the Spellwright program icon, and elect to run as administrator." ,"Error Encountered",
						JOptionPane.INFORMATION_MESSAGE);						
			} else {
				JOptionPane.showMessageDialog(Kas.f,"Error. This program may only be run from administrator user accounts." +
						"\n Please contact your computer administrator.","Error Encountered",JOptionPane.INFORMATION_MESSAGE);	
			}
		} else {
    	// Runs before the two labels are updated, so they show the Kas serial number and product
    	// ID values as they stand after this call.
    	Setup.getSerialProdUninstallInfo();
        textLabel4.setText("Serial Number=" + Kas.serialNumberinKAS1);
        textLabel5.setText("Product ID=" + Kas.PRODUCTIDinKAS1);
		// Uses the saved position with a fixed 750 by 350 size, so a dialog hidden by Next
		// reappears at the same place on the next display.
		firstDialog.setBounds(Kas.screenX,Kas.screenY,750, 350);
		firstDialog.setVisible(true);
		// Focus is requested after setVisible, since a request made on a component that is not yet
		// shown does not take effect; the default choice gets keyboard focus.
		none.requestFocusInWindow();	
	}}
}
