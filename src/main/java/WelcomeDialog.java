/*
 * Builds a modal welcome dialog with a picture on the left, ten lines of setup text on the right,
 * and Next and Cancel buttons. The constructor assembles the window once, and displayWelcomeDialog
 * sizes and shows it. Because the dialog is modal, that call blocks until a button hides it. Next
 * passes control on to the product overview dialog, while Cancel ends the program only when
 * Kas.inMainRoutine is set.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WelcomeDialog {

	boolean done;

	JDialog 
	firstDialog;

	JPanel 
	graphicAndTextPanel, buttonPanel, textPanel;

	JLabel  
	textLabel1, textLabel2, textLabel3, textLabel4, textLabel5,
	textLabel6, textLabel7, textLabel8, textLabel9, textLabel10 
	;

	JButton nextButton, cancelButton;

	JLabel graphicLabel;
	JPanel  graphicPanel;
	Icon    icon;
	JLabel image3; 

	public WelcomeDialog (JFrame f) {

		// The true argument makes the dialog modal, so input to the owner frame is blocked while
		// it shows.
		firstDialog         = new JDialog (f, "Welcome", true); //modal
		graphicAndTextPanel = new JPanel();
		buttonPanel         = new JPanel();
		textPanel           = new JPanel();
		textLabel1 = new JLabel(); 
		textLabel2 = new JLabel();
		textLabel3 = new JLabel();
		textLabel4 = new JLabel(); 
		textLabel5 = new JLabel();
		textLabel6 = new JLabel();
		textLabel7 = new JLabel();
		textLabel8 = new JLabel();
		textLabel9 = new JLabel();
		textLabel10= new JLabel();
		done                = false;

		nextButton          = new JButton ("Next>");
		cancelButton        = new JButton ("Cancel");

		// With data tracing on, the picture comes from Kas.microDialDT instead of Kas.microDial,
		// both resolved under Kas.parentDirString.
		if (Kas.enabDataTrace) {
			image3              = new JLabel(new ImageIcon (Kas.parentDirString + 
					Kas.microDialDT)); 
		} else {
			image3              = new JLabel(new ImageIcon (Kas.parentDirString + 
					Kas.microDial));
		}

		//Main program text

		textLabel1.setText("Welcome to the Setup Program.");
		textLabel2.setText("It is strongly recommended that you exit all programs");
		textLabel3.setText("before running this Setup program.");
		textLabel4.setText("Click Cancel to quit Setup and then close any programs you");
		textLabel5.setText("have running.  Click Next to continue with the Setup program.");
		textLabel6.setText("WARNING: This program is protected by copyright law and");
		textLabel7.setText("international treaties.");
		textLabel8.setText("Unathorized reproduction or distribution of this program, or any");
		textLabel9.setText("portion of it, may result in severe civil and criminal penalties, and");
		textLabel10.setText("will be prosecuted to the maximum extent possible under law.");

		nextButton.setMnemonic(KeyEvent.VK_N);  
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// This dialog is hidden before the overview opens, so only one setup step is
				// visible at a time, and the instance stays for reuse.
				firstDialog.setVisible(false);
				Kas.productOverview1.displayProductOverviewDialog(Kas.f);
			}
		});

		cancelButton.setMnemonic(KeyEvent.VK_C);  
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				firstDialog.setVisible(false);
				// Outside the main routine, Cancel only hides the dialog and returns control to
				// whatever code showed it.
				if (Kas.inMainRoutine)
					System.exit(0);
			}
		});

		firstDialog.getContentPane().setLayout(new BorderLayout());

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		graphicAndTextPanel.setLayout(gridbag);

		// default all fields assuming textPanel is larger than image3
		constraints.weightx = 10.0;
		// The picture gets weight 10 against the text panel's 1, so 110 extra pixels of width
		// split roughly 100 to the picture and 10 to the text. Fill BOTH stretches the picture to
		// its cell.
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;

		// setConstraints stores a copy, so changing the shared constraints object afterwards
		// leaves image3's settings as they are.
		gridbag.setConstraints(image3, constraints);
		graphicAndTextPanel.add(image3);

		// Ten rows in one column, one per label, each row given the same height.
		textPanel.setLayout(new GridLayout(10, 1));

		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(textLabel3);
		textPanel.add(textLabel4);
		textPanel.add(textLabel5);
		textPanel.add(textLabel6);
		textPanel.add(textLabel7);
		textPanel.add(textLabel8);
		textPanel.add(textLabel9);
		textPanel.add(textLabel10);

		//text label panel not so wide, but high

		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		// NONE keeps the text panel at its preferred size inside its cell instead of stretching
		// it.
		constraints.fill = GridBagConstraints.NONE;

		gridbag.setConstraints(textPanel, constraints);
		graphicAndTextPanel.add(textPanel);

		buttonPanel.add(nextButton);
		buttonPanel.add(cancelButton);

		firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);

		firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// The title-bar close button does nothing, so the dialog can only be left through Next or
		// Cancel.
		firstDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// This centering is replaced by setBounds every time displayWelcomeDialog runs.
		firstDialog.setLocationRelativeTo(f);
	}

	public void displayWelcomeDialog(JFrame f) {

		Debug.debugHeader("In displayWelcomeDialog");

		// Places the dialog at Kas.screenX, Kas.screenY with a fixed 750 by 350 size on every
		// showing.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		//request focus on Next button, so that no mouse click is required to start operation,
		//and the Enter key will invoke the Next button action listener. Queued before the modal
		//dialog shows, so it runs while the dialog is up.
		javax.swing.SwingUtilities.invokeLater(() -> nextButton.requestFocusInWindow());
		firstDialog.setVisible(true);
	}
}
