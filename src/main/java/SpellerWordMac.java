/*
 * Builds and shows a non-modal setup dialog where the user picks one of three Mac Microsoft Word
 * versions, and records the pick in static mac flags on Kas. Each radio button's listener sets its
 * own flag true and clears the rest, including flags for versions that have no button here. Back
 * reopens the previous Mac step, Next opens the Mac copy-files dialog directly, and Cancel only
 * hides the dialog. Showing the dialog resets both the flags and the selected button to the Word X
 * choice and sets Kas.enableSpellCopy.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

public class SpellerWordMac {

	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	
	JRadioButton wordXmac;
	JRadioButton word2008mac;
	JRadioButton word2011mac;
	
	ButtonGroup group;
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;
	
	JLabel graphicLabel;
	JPanel graphicPanel;
	
	Icon icon;
	
	JLabel image3;
	
	public SpellerWordMac(JFrame f) {

		// These are the starting flags set when the dialog is built; displaySpellerWordMacDialog
		// replaces them with the Word X choice before it shows the dialog.
		Kas.macWord6Boolean = true;
		Kas.macWord98Boolean = false;
		Kas.macWord01Boolean = false;
		Kas.macWordXBoolean = false;
		Kas.macWord2008Boolean = false;
		Kas.macWord2011Boolean = false;
		
		// With no modality argument the dialog is modeless, so setVisible(true) returns at once.
		firstDialog = new JDialog(f, "Select Your Word Processing Program");
		
		graphicAndTextPanel = new JPanel();		
		buttonPanel = new JPanel();
		textPanel = new JPanel();

		textLabel1 = new JLabel("Setup will now install your combination speller. IMPORTANT: Please");
		textLabel2 = new JLabel("place a check by your version of Microsoft Word.");
	
		wordXmac = new JRadioButton("Microsoft Word for Office X or Word 2004", true);
		// Each listener sets one flag true and the other five false, which also clears the 6, 98
		// and 01 flags that have no button in this dialog.
		wordXmac.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.macWord6Boolean = false;
				Kas.macWord98Boolean = false;
				Kas.macWord01Boolean = false;
				Kas.macWordXBoolean = true;
				Kas.macWord2008Boolean = false;
				Kas.macWord2011Boolean = false;
			}
		});
		
		word2008mac = new JRadioButton("Microsoft Word for Office 2008");
		word2008mac.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.macWord6Boolean = false;
				Kas.macWord98Boolean = false;
				Kas.macWord01Boolean = false;
				Kas.macWordXBoolean = false;
				Kas.macWord2008Boolean = true;
				Kas.macWord2011Boolean = false;
			}
		});
		
		word2011mac = new JRadioButton("Microsoft Word for Office 2011");
		word2011mac.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.macWord6Boolean = false;
				Kas.macWord98Boolean = false;
				Kas.macWord01Boolean = false;
				Kas.macWordXBoolean = false;
				Kas.macWord2008Boolean = false;
				Kas.macWord2011Boolean = true;
			}
		});
		
		group = new ButtonGroup();
		
		group.add(wordXmac);
		group.add(word2008mac);
		group.add(word2011mac);
	
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");
		
		if (Kas.enabDataTrace) {
			image3 = new JLabel(new ImageIcon(Kas.microDialDT));		
		}
		else {
			image3 = new JLabel(new ImageIcon(Kas.microDial));		
		}
		
		backButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				firstDialog.setVisible(false);
				// Back goes to the Mac first step through Kas.speller1Mac rather than the Windows
				// one.
				Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
			}
		});

		nextButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				firstDialog.setVisible(false);
				// The Mac copy-files dialog opens directly on the event thread, whereas the
				// Windows dialogs start a new thread for this step.
				Kas.copySpellerFilesMac.displayCopySpellerFilesMacDialog(Kas.f);
			}
		});
		
		cancelButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
			
				// Only hides the dialog, and the Kas flags keep the last choice.
				firstDialog.setVisible(false);
			}
		});	
		
		firstDialog.getContentPane().setLayout(new BorderLayout());

		// Five rows hold the two labels and the three version buttons.
		textPanel.setLayout(new GridLayout(5, 1));

		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(wordXmac);
		textPanel.add(word2008mac);
		textPanel.add(word2011mac);
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		
		graphicAndTextPanel.setLayout(gridbag);
		
		// Spare width goes ten to one to the image, which fills its cell, over the text panel,
		// which keeps its preferred size.
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(image3, constraints);
		graphicAndTextPanel.add(image3);
		
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(textPanel, constraints);
		graphicAndTextPanel.add(textPanel);
		
		buttonPanel.add(backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(cancelButton);
		
		firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
		firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		// The close box is ignored, so the dialog closes only through its buttons.
		firstDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		firstDialog.setLocationRelativeTo(f);
	}
	
	public void displaySpellerWordMacDialog(JFrame f) {
				
		// ButtonGroup.setSelected fires no action listener, so the flags for the Word X choice are
		// set by hand here to match the button selected just below.
		Kas.macWord6Boolean = false;
		Kas.macWord98Boolean = false;
		Kas.macWord01Boolean = false;
		Kas.macWordXBoolean = true;
		Kas.macWord2008Boolean = false;
		Kas.macWord2011Boolean = false;
		ButtonModel model = wordXmac.getModel(); 
		group.setSelected(model, true);
		
		// Set on every display, whichever version is chosen.
		Kas.enableSpellCopy = true;
		
		// A fixed 750 by 350 size at the stored screen position replaces the constructor's
		// placement.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);

	}
}
