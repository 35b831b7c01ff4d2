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

/*This class displays the first SpellerAccess dialog box.
* helper class: contains all functions necessary for display of 1st SpellerAccess Dialog*/
public class SpellerAccess {
	//Definition of 1st dialog box contents
	JDialog firstDialog;
	JPanel graphicAndTextPanel, buttonPanel, textPanel;
	JLabel textLabel1, textLabel2, textLabel3;
	JRadioButton access2000, access2007;
	ButtonGroup group;

	JButton backButton, nextButton, cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
   private static Thread internalThread;

	public SpellerAccess (JFrame f){
		// 1st SpellerAccess dialog
		firstDialog = new JDialog(f, "Select Your Access Version", true);
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel("place a check by the application to add a speller");
		// Preselected to match the flag set in displaySpellerAccessDialog, since selecting through
		// the group alone fires no listener.
		access2000 = new JRadioButton("Microsoft Access 2000, 2002, or 2003", true);
		// Mnemonics give keyboard access: 0 for 2000, 7 for 2007, and B, N and C for the buttons.
		access2000.setMnemonic(KeyEvent.VK_0);
		access2000.addActionListener(
			new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
					Kas.winAccess2000Boolean = true;
					Kas.winAccess2007Boolean = false;
			}
			}
		);
		access2007 = new JRadioButton("Microsoft Access 2007, 2010");
		access2007.setMnemonic(KeyEvent.VK_7);
		access2007.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					Kas.winAccess2000Boolean = false;
					Kas.winAccess2007Boolean = true;
				}
			}
			);
		group = new ButtonGroup();
		group.add(access2000);
		group.add(access2007);

		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");
		if (Kas.enabDataTrace)
			image3 = new JLabel(new ImageIcon(Kas.microDialDT));
		else
			image3 = new JLabel(new ImageIcon(Kas.microDial));
		backButton.setMnemonic(KeyEvent.VK_B);
		backButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						firstDialog.setVisible(false);
						Kas.speller1.displaySpeller1Dialog(Kas.f);
					}
				}
		);
			nextButton.setMnemonic(KeyEvent.VK_N);
			nextButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
					  firstDialog.setVisible(false);
					  // Hiding first releases the modal wait. The copy dialog then opens on its
					  // own thread, so this handler returns at once.
					  displayCopyFilesDialogThread();
					}
				}
				);
			cancelButton.setMnemonic(KeyEvent.VK_C);
			cancelButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
					// Only hides the dialog. Unlike the Mac dialog, Cancel here never exits the
					// process.
					firstDialog.setVisible(false);
					}
				}
				);
			firstDialog.getContentPane().setLayout(new BorderLayout());
			// Nine rows for four components leaves five empty rows of equal height.
			textPanel.setLayout(new GridLayout(9,1));
			textPanel.add(textLabel1);
			textPanel.add(textLabel2);
			textPanel.add(access2000);
			textPanel.add(access2007);
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints constraints = new GridBagConstraints();
			graphicAndTextPanel.setLayout(gridbag);
			//set properties of the graphicAndTextPanel's graphic component
			constraints.weightx = 10.0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.BOTH;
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
			buttonPanel.add(backButton);
			buttonPanel.add(nextButton);
			buttonPanel.add(cancelButton);
			firstDialog.getContentPane().add(graphicAndTextPanel, "Center");
			firstDialog.getContentPane().add(buttonPanel, "South");
			firstDialog.setDefaultCloseOperation(firstDialog.DO_NOTHING_ON_CLOSE);
			firstDialog.setLocationRelativeTo(f);
		}
		   private static void displayCopyFilesDialogThread()
		   {
			   Debug.debugOut("In displayCopyFilesDialogThread");
			  //display the copy files dialog on a new thread
			  internalThread = new Thread() {
				 public void run() {
					Kas.copySpellerFiles.displayCopySpellerFilesDialog(Kas.f);
				}
			  };
			  internalThread.start();
		  }
	public void displaySpellerAccessDialog(JFrame f){
		// Clicking the preselected button runs its own listener, which flags it and clears the
		// other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
		access2000.doClick(0);

		//Display the first dialog panel
        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
        firstDialog.setVisible(true);
        //Set focus to the first radio button
        access2000.requestFocusInWindow();

   }
}
