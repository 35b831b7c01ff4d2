/*
 * Builds a modal Swing dialog for choosing a PowerPoint version and passes the choice on through
 * two static Kas flags. Each radio button's listener sets its own flag and clears the other, and
 * showing the dialog clicks the first button so the flags start on that default. Back reopens the
 * speller1 step, Next starts a thread for the copy-files step, and Cancel only hides the dialog.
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

public class SpellerPowerPoint {

	/**
	 * Created modal, so setVisible(true) in the display method returns only after one of the
	 * buttons hides it.
	 */
	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1, textLabel2, textLabel3;
	JRadioButton powerPoint2000, powerPoint2007;
	ButtonGroup group;
	JButton backButton, nextButton, cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
	private static Thread internalThread;

	public SpellerPowerPoint(JFrame f) {

		firstDialog = new JDialog(f, "Select Your Power Point Version", true);
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel(
				"Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel(
				"place a check by the application to add a speller");
		powerPoint2000 = new JRadioButton(
				"Microsoft Power Point 2000, 2002, or 2003", true);
		powerPoint2000.setMnemonic(KeyEvent.VK_N);
		// Both listeners write the pair of flags together, so after any click exactly one flag is
		// true, matching the single selection the ButtonGroup allows.
		powerPoint2000.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winPowerPoint2000Boolean = true;
				Kas.winPowerPoint2007Boolean = false;
			}
		});
		powerPoint2007 = new JRadioButton("Microsoft Power Point 2007, 2010");
		powerPoint2007.setMnemonic(KeyEvent.VK_N);
		powerPoint2007.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winPowerPoint2000Boolean = false;
				Kas.winPowerPoint2007Boolean = true;
			}
		});
		group = new ButtonGroup();
		group.add(powerPoint2000);
		group.add(powerPoint2007);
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
				Kas.speller1.displaySpeller1Dialog(Kas.f);
			}
		});

		nextButton.setMnemonic(KeyEvent.VK_N);
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				firstDialog.setVisible(false);
				// A new thread lets this listener return as soon as the thread starts rather than
				// waiting on the copy-files dialog call.
				displayCopyFilesDialogThread();
			}
		});

		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Cancel resets no flags and opens no other step.
				firstDialog.setVisible(false);
			}
		});

		firstDialog.getContentPane().setLayout(new BorderLayout());
		// Nine fixed rows with four components give (4 + 9 - 1) / 9 = 1 column, so the items fill
		// the top four of nine equal rows and the lower five stay empty.
		textPanel.setLayout(new GridLayout(9, 1));
		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(powerPoint2000);
		textPanel.add(powerPoint2007);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		graphicAndTextPanel.setLayout(gridbag);

		// Extra width is split 10:1 between the image and text cells; for example 110 spare pixels
		// give 100 to the image, which fill BOTH stretches over its whole cell.
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(image3, constraints);
		graphicAndTextPanel.add(image3);

		// Reusing the same object works because setConstraints stores a copy; fill NONE keeps the
		// text panel at its preferred size inside its cell.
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
		// The window's close box does nothing, so only Back, Next or Cancel leave the dialog.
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

	public void displaySpellerPowerPointDialog(JFrame f) {

		// Clicking the preselected button runs its own listener, which flags it and clears the
		// other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
		powerPoint2000.doClick(0);

		// Fixed 750 by 350 size at the Kas screen position, replacing the constructor's
		// setLocationRelativeTo each time the dialog is shown.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);
		powerPoint2000.requestFocusInWindow();
	}
}
