/*
 * Builds a modal Swing dialog for choosing between two Mac PowerPoint versions and passes the
 * choice on through the two Kas mac flags. Each radio button's listener sets its own flag and
 * clears the other, and showing the dialog clicks the first button so the flags always start on
 * that default. Back hides the dialog and reopens the speller1 step, Next starts a thread for the
 * copy-files step, and Cancel only hides it.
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

public class SpellerPowerPointMac {

	/**
	 * Modal, so the display method's setVisible(true) blocks until Back, Next or Cancel hides the
	 * dialog.
	 */
	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1, textLabel2, textLabel3;
	JRadioButton powerPoint2008, powerPoint2011;
	ButtonGroup group;
	JButton backButton, nextButton, cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
	private static Thread internalThread;

	public SpellerPowerPointMac(JFrame f) {

		firstDialog = new JDialog(f, "Select Your Power Point Version", true);
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel(
				"Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel(
				"place a check by the application to add a speller");
		powerPoint2008 = new JRadioButton(
				"Microsoft Power Point 2008", true);
		powerPoint2008.setMnemonic(KeyEvent.VK_N);
		// Each listener sets both flags at once, so one click always leaves exactly one of the
		// pair true, as the ButtonGroup keeps exactly one button selected.
		powerPoint2008.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.macPowerPoint2008Boolean = true;
				Kas.macPowerPoint2011Boolean = false;
			}
		});
		powerPoint2011 = new JRadioButton("Microsoft Power Point 2011");
		powerPoint2011.setMnemonic(KeyEvent.VK_N);
		powerPoint2011.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.macPowerPoint2008Boolean = false;
				Kas.macPowerPoint2011Boolean = true;
			}
		});
		group = new ButtonGroup();
		group.add(powerPoint2008);
		group.add(powerPoint2011);
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");

		if (Kas.enabDataTrace)
			image3 = new JLabel(new ImageIcon(Kas.microDialDT));
		else
			image3 = new JLabel(new ImageIcon(Kas.microDial));

		backButton.setMnemonic(KeyEvent.VK_B);
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				firstDialog.setVisible(false);
				// The dialog is hidden before the earlier step opens on the main frame; the
				// version flags keep their last values.
				Kas.speller1.displaySpeller1Dialog(Kas.f);
			}
		});

		nextButton.setMnemonic(KeyEvent.VK_N);
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				firstDialog.setVisible(false);
				// Starting a thread lets this listener return immediately instead of waiting on
				// the copy-files dialog call.
				displayCopyFilesDialogThread();
			}
		});

		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				firstDialog.setVisible(false);
			}
		});

		firstDialog.getContentPane().setLayout(new BorderLayout());
		// With nine rows fixed and four components the column count is (4 + 9 - 1) / 9 = 1, so the
		// four items take the top four of nine equal rows.
		textPanel.setLayout(new GridLayout(9, 1));
		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(powerPoint2008);
		textPanel.add(powerPoint2011);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		graphicAndTextPanel.setLayout(gridbag);

		// Weights 10 and 1 split spare width 10:1, for example 55 extra pixels become 50 for the
		// image and 5 for the text, and fill BOTH stretches the image label across its cell.
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(image3, constraints);
		graphicAndTextPanel.add(image3);

		// The constraints object can be changed again because setConstraints keeps its own copy;
		// fill NONE leaves the text panel at its preferred size.
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(textPanel, constraints);
		graphicAndTextPanel.add(textPanel);

		buttonPanel.add(backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(cancelButton);
		firstDialog.getContentPane().add(graphicAndTextPanel,
				BorderLayout.CENTER);
		firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Closing from the title bar is ignored, so the buttons are the only way out.
		firstDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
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

	public void displaySpellerPowerPointMacDialog(JFrame f) {

		// Clicking the preselected button runs its own listener, which flags it and clears the
		// other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
		powerPoint2008.doClick(0);

		// Sets a fixed 750 by 350 box at the Kas screen position on every show, overriding the
		// constructor's placement.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);
		powerPoint2008.requestFocusInWindow();
	}
}
