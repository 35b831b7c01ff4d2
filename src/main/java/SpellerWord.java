/*
 * Builds and shows a modal setup dialog where the user picks one Microsoft Word version for the
 * speller install, and records the pick in static flags on Kas. Each of the seven radio buttons
 * has a listener that sets its own flag true and the other six false, so the flags follow the
 * ButtonGroup's single selection. Back hides the dialog and reopens the previous step, Next hides
 * it and opens the copy-files dialog on a new thread, and Cancel only hides it. The constructor
 * builds the dialog once, and displaySpellerWordDialog resets the choice to Word 6 each time it
 * shows the dialog.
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

public class SpellerWord {

	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	
	JRadioButton word6;
	JRadioButton word7;
	JRadioButton word95;
	JRadioButton word97;
	JRadioButton word97Office;
	JRadioButton word2000;
	JRadioButton word2007;
	
	ButtonGroup group;
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;
	
	JLabel graphicLabel;
	JPanel graphicPanel;
	
	Icon icon;
	
	JLabel image3;
	
	/**
	 * Static, so all instances share it; each call to displayCopyFilesDialogThread overwrites it
	 * with the thread that call starts.
	 */
	private static Thread internalThread;
       
    boolean focusSet;
       
	public SpellerWord(JFrame f) {

		// The true argument makes the dialog modal, so setVisible(true) in
		// displaySpellerWordDialog blocks its caller until a button hides the dialog.
		firstDialog = new JDialog(f, "Select Your Word Processing Program", true);
		
		graphicAndTextPanel = new JPanel();		
		buttonPanel = new JPanel();
		textPanel = new JPanel();

		textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel("place a check by your version of Microsoft Word.");
		
		// Selecting a button in its constructor does not run its listener, so the Kas flags stay
		// as they were until displaySpellerWordDialog clicks this button.
		word6 = new JRadioButton("Microsoft Word 6", true);
		word6.setMnemonic(KeyEvent.VK_6);
		// Each listener sets exactly its own flag true and the other six false, so after any click
		// only one Word flag is true; adding a version means adding its flag to all seven
		// listeners as well as a new one.
		word6.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
			
				Kas.winWord6Boolean = true;
				Kas.winWord7Boolean = false;
				Kas.winWord95Boolean = false;
				Kas.winWord97Boolean = false;
				Kas.winWord97OfficeBoolean = false;
				Kas.winWord2000Boolean = false;
				Kas.winWord2007Boolean = false;
			}
		});
		
		word7 = new JRadioButton("Microsoft Word 7");
		word7.setMnemonic(KeyEvent.VK_W);
		word7.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
			
				Kas.winWord6Boolean = false;
				Kas.winWord7Boolean = true;
				Kas.winWord95Boolean = false;
				Kas.winWord97Boolean = false;
				Kas.winWord97OfficeBoolean = false;
				Kas.winWord2000Boolean = false;
				Kas.winWord2007Boolean = false;
			}
		});
		
		word95 = new JRadioButton("Microsoft Word 95");
		word95.setMnemonic(KeyEvent.VK_5);
		word95.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.winWord6Boolean = false;
				Kas.winWord7Boolean = false;
				Kas.winWord95Boolean = true;
				Kas.winWord97Boolean = false;
				Kas.winWord97OfficeBoolean = false;
				Kas.winWord2000Boolean = false;
				Kas.winWord2007Boolean = false;
			}
		});
		
		word97 = new JRadioButton("Microsoft Word 97");
		word97.setMnemonic(KeyEvent.VK_9);
		word97.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.winWord6Boolean = false;
				Kas.winWord7Boolean = false;
				Kas.winWord95Boolean = false;
				Kas.winWord97Boolean = true;
				Kas.winWord97OfficeBoolean = false;
				Kas.winWord2000Boolean = false;
				Kas.winWord2007Boolean = false;
			}
		});
		
		word97Office = new JRadioButton("Microsoft Word for Office 97");
		word97Office.setMnemonic(KeyEvent.VK_O);
		word97Office.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.winWord6Boolean = false;
				Kas.winWord7Boolean = false;
				Kas.winWord95Boolean = false;
				Kas.winWord97Boolean = false;
				Kas.winWord97OfficeBoolean = true;
				Kas.winWord2000Boolean = false;
				Kas.winWord2007Boolean = false;
			}
		});
		
		word2000 = new JRadioButton("Microsoft Word 2000,2002,or 2003");
		word2000.setMnemonic(KeyEvent.VK_3);
		word2000.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.winWord6Boolean = false;
				Kas.winWord7Boolean = false;
				Kas.winWord95Boolean = false;
				Kas.winWord97Boolean = false;
				Kas.winWord97OfficeBoolean = false;
				Kas.winWord2000Boolean = true;
				Kas.winWord2007Boolean = false;
			}
		});
		
		word2007 = new JRadioButton("Microsoft Word 2007, 2010");
		word2007.setMnemonic(KeyEvent.VK_7);
		word2007.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				Kas.winWord6Boolean = false;
				Kas.winWord7Boolean = false;
				Kas.winWord95Boolean = false;
				Kas.winWord97Boolean = false;
				Kas.winWord97OfficeBoolean = false;
				Kas.winWord2000Boolean = false;
				Kas.winWord2007Boolean = true;
			}
		});
		
		// The group keeps at most one button selected, and the listeners above keep the Kas flags
		// in step with that selection.
		group = new ButtonGroup();
		
		group.add(word6);
		group.add(word7);
		group.add(word95);
		group.add(word97);
		group.add(word97Office);
		group.add(word2000);
		group.add(word2007);
	
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");
		
		// Kas.enabDataTrace picks the picture: microDialDT when it is true, microDial otherwise.
		if (Kas.enabDataTrace) {
			image3 = new JLabel(new ImageIcon(Kas.microDialDT));		
		}
		else {
			image3 = new JLabel(new ImageIcon(Kas.microDial));		
		}
		
		backButton.setMnemonic(KeyEvent.VK_B);
		backButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
				
				// Hiding this dialog first also lets the blocked setVisible call in
				// displaySpellerWordDialog return before the previous step's dialog opens.
				firstDialog.setVisible(false);
				Kas.speller1.displaySpeller1Dialog(Kas.f);
			}
		});

		nextButton.setMnemonic(KeyEvent.VK_N);
		nextButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			

				firstDialog.setVisible(false);

				// The copy-files dialog is opened from a fresh thread, so this listener returns to
				// the Swing event thread at once instead of waiting inside that call.
				displayCopyFilesDialogThread();
			}
		});
		
		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent ev) {			
			
				// Only hides the dialog, and the chosen Word flag stays set.
				firstDialog.setVisible(false);
			}
		});	
		
		firstDialog.getContentPane().setLayout(new BorderLayout());

		// Nine rows hold the two text labels and the seven version buttons, one per row in the
		// order they are added.
		textPanel.setLayout(new GridLayout(9, 1));

		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(word6);
		textPanel.add(word7);
		textPanel.add(word95);
		textPanel.add(word97);
		textPanel.add(word97Office);
		textPanel.add(word2000);
		textPanel.add(word2007);
	
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		
		graphicAndTextPanel.setLayout(gridbag);
		
		// With weights of 10 and 1, spare width is split ten to one, so 110 spare pixels give 100
		// to the image cell and 10 to the text cell. The image fills its cell, while the text
		// panel keeps its preferred size.
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		// setConstraints stores a copy, so the same constraints object can be changed and reused
		// for the text panel below.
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
		
		// The window's close box does nothing, so only the three buttons hide the dialog.
		firstDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		firstDialog.setLocationRelativeTo(f);
	}
	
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

	public void displaySpellerWordDialog(JFrame f) {
				
		// Clicking the preselected button runs its own listener, which flags it and clears the
		// other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
		word6.doClick(0);
		
		// This sets a fixed 750 by 350 size at the stored screen position each time, which
		// replaces the placement chosen in the constructor.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);
		// Because the dialog is modal, this line and the focus request below run only after a
		// button has hidden the dialog.
		firstDialog.setAlwaysOnTop(true);
		word6.requestFocusInWindow();
	}
}
