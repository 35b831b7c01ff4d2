/*
 * Builds and shows a modal setup dialog where the user picks one Microsoft Works version for the
 * speller install, and records the pick in static Works flags on Kas. Each of the five radio
 * buttons has a listener that sets its own flag true and the other four false. Back reopens the
 * same previous step as the Word dialog, Next hides this dialog and opens the shared copy-files
 * dialog on a new thread, and Cancel only hides it. displaySpellerWorksDialog resets the choice to
 * Works 2000 each time it shows the dialog.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

public class SpellerWorks {

	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;

	JRadioButton works2000;
	JRadioButton works6;
	JRadioButton works7;
	JRadioButton works8;
	JRadioButton works9;
	
	ButtonGroup group;
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;
	
	JLabel graphicLabel;
	JPanel graphicPanel;
	
	Icon icon;
	
	JLabel image3;
	
	/**
	 * Static and shared by all instances; each Next press overwrites it with the thread it starts.
	 */
	private static Thread internalThread;
	
	public SpellerWorks(JFrame f) {

		// The true argument makes the dialog modal, so showing it blocks the caller until a button
		// hides it.
		firstDialog = new JDialog(f, "Select Your Word Processing Program", true);
		
		graphicAndTextPanel = new JPanel();		
		buttonPanel = new JPanel();
		textPanel = new JPanel();

		textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel("place a check by your version of Microsoft Works.");
		
		// Selected from the start, but its listener first runs when displaySpellerWorksDialog
		// clicks it, so the flags are set only then.
		works2000 = new JRadioButton("Microsoft Works 2000", true);
		works2000.setMnemonic(KeyEvent.VK_0);
		// Each listener sets exactly its own flag true and the other four false, so only one Works
		// flag is true after any click.
		works2000.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
			
				Kas.winWorks2000Boolean = true;
				Kas.winWorks6Boolean = false;
				Kas.winWorks7Boolean = false;
				Kas.winWorks8Boolean = false;
				Kas.winWorks9Boolean = false;
			}
		});
		
		works6 = new JRadioButton("Microsoft Works 6.0");
		works6.setMnemonic(KeyEvent.VK_6);
		works6.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.winWorks2000Boolean = false;
				Kas.winWorks6Boolean = true;
				Kas.winWorks7Boolean = false;
				Kas.winWorks8Boolean = false;
				Kas.winWorks9Boolean = false;
			}
		});
		
		works7 = new JRadioButton("Microsoft Works 7.0");
		works7.setMnemonic(KeyEvent.VK_7);
		works7.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.winWorks2000Boolean = false;
				Kas.winWorks6Boolean = false;
				Kas.winWorks7Boolean = true;
				Kas.winWorks8Boolean = false;
				Kas.winWorks9Boolean = false;
			}
		});
		
		works8 = new JRadioButton("Microsoft Works 8.0");
		works8.setMnemonic(KeyEvent.VK_8);
		works8.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
		
				Kas.winWorks2000Boolean = false;
				Kas.winWorks6Boolean = false;
				Kas.winWorks7Boolean = false;
				Kas.winWorks8Boolean = true;
				Kas.winWorks9Boolean = false;
			}
		});
		
		works9 = new JRadioButton("Microsoft Works 9.0");
		works9.setMnemonic(KeyEvent.VK_9);
		works9.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
			
				Kas.winWorks2000Boolean = false;
				Kas.winWorks6Boolean = false;
				Kas.winWorks7Boolean = false;
				Kas.winWorks8Boolean = false;
				Kas.winWorks9Boolean = true;
			}
		});
		
		// The group allows one selected button at a time, and the listeners mirror that into the
		// Kas flags.
		group = new ButtonGroup();
		
		group.add(works2000);
		group.add(works6);
		group.add(works7);
		group.add(works8);
		group.add(works9);
	
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");
		
		// Kas.enabDataTrace picks the picture: microDialDT when true, microDial otherwise.
		if (Kas.enabDataTrace) {
			image3 = new JLabel(new ImageIcon(Kas.microDialDT));		
		}
		else {
			image3 = new JLabel(new ImageIcon(Kas.microDial));		
		}
		
		backButton.setMnemonic(KeyEvent.VK_B);
		backButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				firstDialog.setVisible(false);
				// Back reopens Kas.speller1, the same previous step the Word dialog returns to.
				Kas.speller1.displaySpeller1Dialog(Kas.f);
			}
		});

		nextButton.setMnemonic(KeyEvent.VK_N);
		nextButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				firstDialog.setVisible(false);
				// The copy-files dialog opens from a new thread, so this listener returns to the
				// event thread without waiting for that dialog.
				displayCopyFilesDialogThread();
			}
		});
		
		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
			
				// Only hides the dialog, and the chosen Works flag stays set.
				firstDialog.setVisible(false);
			}
		});	
		
		firstDialog.getContentPane().setLayout(new BorderLayout());

		// Seven rows hold the two labels and the five version buttons.
		textPanel.setLayout(new GridLayout(7, 1));

		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(works2000);
		textPanel.add(works6);
		textPanel.add(works7);
		textPanel.add(works8);
		textPanel.add(works9);
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		
		graphicAndTextPanel.setLayout(gridbag);
		
		// Spare width is split ten to one, so 55 spare pixels give 50 to the image and 5 to the
		// text column; the text panel keeps its preferred size.
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		// setConstraints keeps its own copy, which lets the same object be changed for the text
		// panel.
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
		
		// The close box does nothing, so only Back, Next or Cancel hide the dialog.
		firstDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		firstDialog.setLocationRelativeTo(f);
	}
	
	/**
	 * Called from the Next listener after the dialog is hidden, and it returns as soon as the new
	 * thread starts.
	 */
	private static void displayCopyFilesDialogThread() {
		Debug.debugOut("In displayCopyFilesDialogThread");
	
		internalThread = new Thread() {
			@Override
	        public void run() {

				Kas.copySpellerFiles.displayCopySpellerFilesDialog(Kas.f);	
	        }
		}; 
		
		internalThread.start();
	}
	
	public void displaySpellerWorksDialog(JFrame f) {
		
		// Clicking the preselected button runs its own listener, which flags it and clears the
		// other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
		works2000.doClick(0);
		
		// A fixed 750 by 350 size at the stored screen position replaces the constructor's
		// placement.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);
		// Runs only once the modal dialog has been hidden again, since setVisible(true) blocks
		// until then.
		works2000.requestFocusInWindow();
	}
}
