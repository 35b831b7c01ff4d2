/*
 * Builds a modeless Swing dialog that asks which Mac program should get the speller, records the
 * choice in static flags on Kas, and opens the next setup dialog. The constructor first works out
 * the setup directory from the canonical path of a relative file named test and stores it in
 * Kas.sourceDir and Kas.sourceDirPath, then builds every widget once. displaySpeller1MacDialog
 * must run after construction each time the dialog is to appear; it clears the flags, reselects
 * the first option, refreshes the serial labels and shows the window. Each radio listener sets its
 * own program's flags true and clears the others it names, and the Next listener reads those flags
 * in a fixed order to pick which Kas dialog opens next.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/*This class displays the first Speller1Mac dialog box.
* contains all functions necessary for display of 1st Speller1Mac Dialog*/

public class Speller1Mac {

	//Definition of 1st dialog box contents
	JDialog firstDialog;
	/**
	 * graphicAndTextPanel holds the side image and textPanel in one row; buttonPanel sits below
	 * them.
	 */
	JPanel graphicAndTextPanel, buttonPanel, textPanel;
	/**
	 * textLabel4 and textLabel5 start with placeholder text and are filled with the serial number
	 * and product ID each time the dialog is displayed.
	 */
	JLabel textLabel1, textLabel2, textLabel3, textLabel4, textLabel5;
	/**
	 * All nine options share one ButtonGroup, so at most one is selected at a time.
	 */
	JRadioButton none, word, office, mail, iwork, entourage, excel, messenger, powerPoint;
	JButton backButton, nextButton, cancelButton;
	ButtonGroup group;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	/**
	 * image3 holds whichever side image the Kas.enabDataTrace flag picks in the constructor.
	 */
	JLabel image3;

    private static Thread internalThread;

    /**
     * Builds and wires the whole dialog without showing it; f becomes the dialog's owner and the
     * anchor for its first position.
     */
    public Speller1Mac(JFrame f) {

		// 1st Speller1Mac dialog
		File sourceFile = new File("test");

		Debug.debugOut("After open test file");
		// strip the trailing "/test" from the canonical path to get the working directory
		String absolutePath = new String();
        try {
		    // The relative name test resolves against the JVM working directory, so the result
		    // depends on where setup was launched.
		    absolutePath = sourceFile.getCanonicalPath();
        } catch (IOException ioe) {}
		Debug.debugOut("absolutePath="+absolutePath);
		// Drops the last five characters, the "/test" suffix; for example
		// "/Users/Shared/Setup/test" becomes "/Users/Shared/Setup". If getCanonicalPath failed,
		// absolutePath is still empty and this call throws StringIndexOutOfBoundsException because
		// the end index is -5.
		String absolutePath1 = absolutePath.substring(0, absolutePath.length() - 5);
     Kas.sourceDir = absolutePath1;
		Debug.debugOut("absolutePath1="+absolutePath1);
		
		//load Kas.sourceDirPath
		Kas.sourceDirPath = absolutePath1 + "/KAS/";
		// With the example above this logs "/Users/Shared/Setup/KAS/", always ending in a slash.
		Debug.debugOut("Source Path Dic="+Kas.sourceDirPath);

		//first Dialog
		firstDialog = new JDialog(f, "Select Your Word Processing Program");
		// The two-argument JDialog constructor makes a modeless dialog, so showing it returns at
		// once and the rest of the flow runs inside the button listeners.
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel("Setup will now prepare to install your speller in your");
		textLabel2 = new JLabel("existing word processing program. IMPORTANT: please place a");
		textLabel3 = new JLabel("check by your current word processing program on the list below");
		textLabel4 = new JLabel("Serial Number=");
		textLabel5 = new JLabel("Product ID=");
		// none starts selected; office below is also built as selected, but ButtonGroup.add clears
		// a selected button when the group already has a selection, so none wins.
		none = new JRadioButton("Do not install a speller", true);
		none.addActionListener(
			new ActionListener() {
				// Clears all 21 program flags it names, so Next falls through to the copy-files
				// branch.
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macEntourage2008Boolean = false;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWordBoolean = false;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = false;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = false;
				}
			}
			);
		word = new JRadioButton("Microsoft Word(any version)", false);
		word.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macEntourage2008Boolean = false;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					// Only the general Word flag is set; every version-specific Word flag stays
					// false.
					Kas.macWordBoolean = true;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = false;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = false;
				}
			}
			);
		office = new JRadioButton("Microsoft Office (any version)", true);
		office.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macEntourage2008Boolean = false;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWordBoolean = false;
					// Only the general Office flag is set, which sends Next to the Office dialog.
					Kas.macOfficeBoolean = true;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = false;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = false;
				}
			}
			);
		mail = new JRadioButton("Macintosh Mail");
		mail.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macEntourage2008Boolean = false;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macWordBoolean = false;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = false;
					// Next has no branch for Mail, so this choice reaches the copy-files step.
					Kas.macMailBoolean = true;
					Kas.maciWorkBoolean = false;
				}
			}
			);
		iwork = new JRadioButton("Pages, Keynote, or Numbers '06, '08, or '09 ");
		iwork.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macEntourage2008Boolean = false;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWordBoolean = false;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = false;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = true;
				}
			}
			);
        entourage = new JRadioButton("Entourage 2008");
		entourage.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					// Entourage sets both its 2008 flag and its general flag; Next has no
					// Entourage branch, so it also goes to the copy-files step.
					Kas.macEntourage2008Boolean = true;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWordBoolean = false;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = true;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = false;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = false;
				}
			}
		);
		excel = new JRadioButton("Excel (any version)");
		excel.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macEntourage2008Boolean = false;
					// Excel, Messenger and PowerPoint each set a 2008 flag plus a general flag,
					// and Next checks only the general one.
					Kas.macExcel2008Boolean = true;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWordBoolean = false;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = true;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = false;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = false;
				}
			}
			);
        messenger = new JRadioButton("Messenger (any version)");
		messenger.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macEntourage2008Boolean = false;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = true;
					Kas.macPowerPoint2008Boolean = false;
					Kas.macWord2011Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWordBoolean = false;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = true;
					Kas.macPowerPointBoolean = false;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = false;
				}
			}
		);
		powerPoint = new JRadioButton("PowerPoint (any version)");
		powerPoint.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.macWord6Boolean = false;
					Kas.macWord98Boolean = false;
					Kas.macWord01Boolean = false;
					Kas.macWordXBoolean = false;
					Kas.macWord2008Boolean = false;
					Kas.macEntourage2008Boolean = false;
					Kas.macExcel2008Boolean = false;
					Kas.macMessenger2008Boolean = false;
					Kas.macPowerPoint2008Boolean = true;
					Kas.macWord2011Boolean = false;
					Kas.macExcel2011Boolean = false;
					Kas.macMessenger2011Boolean = false;
					Kas.macPowerPoint2011Boolean = false;
					Kas.macWordBoolean = false;
					Kas.macOfficeBoolean = false;
					Kas.macEntourageBoolean = false;
					Kas.macExcelBoolean = false;
					Kas.macMessengerBoolean = false;
					Kas.macPowerPointBoolean = true;
					Kas.macMailBoolean = false;
					Kas.maciWorkBoolean = false;
				}
			}
			);
		// ButtonGroup.setSelected changes the selection without firing these action listeners,
		// which is why displaySpeller1MacDialog clears the flags itself.
		group = new ButtonGroup();
		group.add(none);
		group.add(word);
		group.add(office);
		group.add(mail);
		group.add(iwork);
        group.add(entourage);
		group.add(excel);
		group.add(messenger);
		group.add(powerPoint);
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");
		// Picks one of two side images by the data-trace flag; both choices go into the same
		// JLabel slot.
		if (Kas.enabDataTrace)
			image3 = new JLabel(new ImageIcon(Kas.microDialDT));
		else
			image3 = new JLabel(new ImageIcon(Kas.microDial));
		backButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						firstDialog.setVisible(false);
						try {
							Kas.license.displayLicenseDialog(Kas.f);
						} catch(IOException iof){}
					}
				}
				);
			nextButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						// The dialog is hidden rather than disposed, so displaySpeller1MacDialog
						// can show this same instance again.
						firstDialog.setVisible(false);
						// The first true flag wins, in the order Word, Office, Excel, PowerPoint,
						// Messenger; for example choosing Excel leaves the first two false and
						// opens the Excel dialog.
						if (Kas.macWordBoolean)
                            Kas.spellerWordMac.displaySpellerWordMacDialog(Kas.f);
						else if (Kas.macOfficeBoolean)
							Kas.spellerOfficeMac.displaySpellerOfficeMacDialog(Kas.f);
						else if (Kas.macExcelBoolean)
							Kas.spellerExcelMac.displaySpellerExcelMacDialog(Kas.f);
						else if (Kas.macPowerPointBoolean)
							Kas.spellerPowerPointMac.displaySpellerPowerPointMacDialog(Kas.f);
						else if (Kas.macMessengerBoolean)
							Kas.spellerMessengerMac.displaySpellerMessengerMacDialog(Kas.f);
						else {
							// Set before the copy dialog opens; this branch covers none, Mail,
							// iWork and Entourage.
							Kas.enableSpellCopy = true;
							Kas.copySpellerFilesMac.displayCopySpellerFilesMacDialog(Kas.f);	
						}
					}
				}
				);
			cancelButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						// Outside the main routine the dialog is only hidden and no further dialog
						// is opened from here.
						firstDialog.setVisible(false);
						// if Main() initiated Setup, exit to system
						if (Kas.inMainRoutine)
							System.exit(0);
					}
				}
				);
			// The image and text go in Center, which takes the spare space, and the buttons go in
			// South.
			firstDialog.getContentPane().setLayout(new BorderLayout());
			// Sixteen rows by one column hold the fourteen components added below, leaving the
			// last two cells empty; GridLayout gives every row the same height.
			textPanel.setLayout(new GridLayout(16,1));
			textPanel.add(textLabel1);
			textPanel.add(textLabel2);
			textPanel.add(textLabel3);
			textPanel.add(none);
			textPanel.add(word);
			textPanel.add(office);
			textPanel.add(mail);
			textPanel.add(iwork);
			textPanel.add(entourage);
			textPanel.add(excel);
			textPanel.add(messenger);
			textPanel.add(powerPoint);
			textPanel.add(textLabel4);
			textPanel.add(textLabel5);
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints constraints = new GridBagConstraints();
			graphicAndTextPanel.setLayout(gridbag);
			//set properties of the graphicAndTextPanel's graphic component
			constraints.weightx = 10.0;
			// Spare width is shared by weightx, 10 to 1; with 110 extra pixels the image cell gets
			// 100 and the text cell gets 10.
			constraints.weighty = 1.0;
			// BOTH stretches the image to fill its cell, while NONE keeps textPanel at its
			// preferred size, centered in its cell.
			constraints.fill = GridBagConstraints.BOTH;
			// setConstraints keeps its own copy, so changing the same constraints object for
			// textPanel below leaves the image's settings as they are.
			gridbag.setConstraints(image3, constraints);
			//add the graphic component to the graphicAndTextPanel.
			graphicAndTextPanel.add(image3);
			//set properties of the graphicAndTextPanel's text component.
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.NONE;
			gridbag.setConstraints(textPanel, constraints);
			//add the text panel component to the graphicAndTextPanel
			graphicAndTextPanel.add(textPanel);
			//build the button panel
			buttonPanel.add(nextButton);
			buttonPanel.add(cancelButton);
			firstDialog.getContentPane().add(graphicAndTextPanel, "Center");
			firstDialog.getContentPane().add(buttonPanel, "South");
			// The window's close button is ignored; the user must leave through Next or Cancel.
			firstDialog.setDefaultCloseOperation(firstDialog.DO_NOTHING_ON_CLOSE);
			// This first position is overwritten by setBounds each time the dialog is displayed.
			firstDialog.setLocationRelativeTo(f);
	   }
	   private static void displayCopyFilesDialogThread()
	   {
		   Debug.debugOut("In displayCopyFilesDialogThread");
		  //display the copy files dialog on a new thread
		  internalThread = new Thread() {
			 public void run() {
				Kas.copySpellerFilesMac.displayCopySpellerFilesMacDialog(Kas.f);
			}
		  };
		  internalThread.start();
	  }
		/**
		 * Prepares and shows the dialog built by the constructor; it can be called again after
		 * Next or Cancel has hidden it.
		 */
		public void displaySpeller1MacDialog(JFrame f) {
			// Clears 22 flags, including macOffice2008Boolean, which no listener in this class
			// touches, because selecting none below fires no listener.
			Kas.macWord6Boolean = false;
			Kas.macWord98Boolean = false;
			Kas.macWord01Boolean = false;
			Kas.macWordXBoolean = false;
			Kas.macWord2008Boolean = false;
			Kas.macWordBoolean = false;
			Kas.macOfficeBoolean = false;
			Kas.macMailBoolean = false;
			Kas.maciWorkBoolean = false;
			Kas.macOffice2008Boolean = false;
			Kas.macExcel2008Boolean = false;
			Kas.macEntourage2008Boolean = false;
			Kas.macMessenger2008Boolean = false;
			Kas.macPowerPoint2008Boolean = false;
			Kas.macWord2011Boolean = false;
			Kas.macExcel2011Boolean = false;
			Kas.macMessenger2011Boolean = false;
			Kas.macPowerPoint2011Boolean = false;
			Kas.macEntourageBoolean = false;
			Kas.macExcelBoolean = false;
			Kas.macMessengerBoolean = false;
			Kas.macPowerPointBoolean = false;
			// Selecting through the group's model puts the visible selection back on none without
			// firing any action listener.
			ButtonModel model = none.getModel();
			group.setSelected(model, true);
			// Shows the values Kas holds now, before the Setup call below.
			textLabel4.setText("Serial Number=" +  Kas.serialNumberinKAS1);
			textLabel5.setText("Product ID=" +  Kas.PRODUCTIDinKAS1);
			//if all users, display error message and exit
			if (Kas.allUsers) {
				// showMessageDialog blocks until the user dismisses it, so the exit below runs
				// only after the message has been read.
				JOptionPane.showMessageDialog(Kas.f,"Error. This program may only be run from administrator user accounts.\n Please contact your computer administrator.","Error Encountered", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			} else {
				// The labels are set again after this call so they show whatever serial and
				// product values it leaves in Kas.
				Setup.getSerialProdUninstallInfo();
				textLabel4.setText("Serial Number=" +  Kas.serialNumberinKAS1);
				textLabel5.setText("Product ID=" +  Kas.PRODUCTIDinKAS1);
				// Places the dialog at the shared screen position at 750 by 350 pixels, replacing
				// the position set in the constructor.
				firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
				// Because the dialog is modeless this returns at once; the selection is acted on
				// later by the Next or Cancel listener.
				firstDialog.setVisible(true);
			}

	   }
	}
