/*
 * Builds a modal Swing dialog for choosing a Publisher version and passes the choice on through
 * two static Kas flags. Each radio button's listener sets its own flag and clears the other, and
 * showing the dialog clicks the first button so the flags start on that default each time. Back
 * reopens the speller1 step, Next starts a thread that opens the copy-files step, and Cancel only
 * hides the dialog.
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

public class SpellerPublisher {

	/**
	 * Made modal, so setVisible(true) in the display method does not return until a button hides
	 * it.
	 */
	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1, textLabel2, textLabel3;
	JRadioButton publisher2000, publisher2007;
	ButtonGroup group;
	JButton backButton, nextButton, cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
	private static Thread internalThread;

	public SpellerPublisher(JFrame f) {

		firstDialog = new JDialog(f, "Select Your Publisher Version", true);
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel(
				"Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel(
				"place a check by the application to add a speller");
		publisher2000 = new JRadioButton("Microsoft Publisher 2000, 2002, or 2003",
				true);
		publisher2000.setMnemonic(KeyEvent.VK_0);
		// The two listeners always write both flags, so after any click exactly one is true, in
		// step with the ButtonGroup's single selection.
		publisher2000.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winPublisher2000Boolean = true;
				Kas.winPublisher2007Boolean = false;
			}
		});
		publisher2007 = new JRadioButton("Microsoft Publisher 2007, 2010");
		publisher2007.setMnemonic(KeyEvent.VK_7);
		publisher2007.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				Kas.winPublisher2000Boolean = false;
				Kas.winPublisher2007Boolean = true;
			}
		});
		group = new ButtonGroup();
		group.add(publisher2000);
		group.add(publisher2007);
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
				// The copy-files call runs on its own thread, so this listener finishes as soon as
				// the thread starts rather than waiting on that call.
				displayCopyFilesDialogThread();
			}
		});

		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Cancel neither clears the flags nor opens another step.
				firstDialog.setVisible(false);
			}
		});

		firstDialog.getContentPane().setLayout(new BorderLayout());
		// Four components in nine fixed rows give (4 + 9 - 1) / 9 = 1 column, so the items occupy
		// the top four of nine equal rows and the other five stay empty.
		textPanel.setLayout(new GridLayout(9, 1));
		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(publisher2000);
		textPanel.add(publisher2007);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		graphicAndTextPanel.setLayout(gridbag);

		// Spare width goes 10:1 to the image and text cells; for example 220 extra pixels give 200
		// to the image, which fill BOTH stretches to fill its cell.
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(image3, constraints);
		graphicAndTextPanel.add(image3);

		// The object can be reused since setConstraints stores a copy; fill NONE keeps the text
		// panel at its preferred size.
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
		// The title-bar close does nothing, leaving Back, Next and Cancel as the only exits.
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

	public void displaySpellerPublisherDialog(JFrame f) {

		// Clicking the preselected button runs its own listener, which flags it and clears the
		// other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
		publisher2000.doClick(0);

		// Fixed 750 by 350 bounds at the Kas screen position, applied on every show and overriding
		// setLocationRelativeTo from the constructor.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);
		publisher2000.requestFocusInWindow();
	}
}
