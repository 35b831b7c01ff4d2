/*
 * Builds a modal license-agreement dialog once in the constructor and shows it on demand through
 * displayLicenseDialog. The constructor loads the license text from license.txt in
 * Kas.parentDirString into a read-only scrolling text area beside a graphic, with Back, Yes and No
 * buttons below. Each button first hides the dialog, which ends the blocking setVisible(true) call
 * in displayLicenseDialog. Back then opens the welcome dialog, Yes opens the serial-number dialog,
 * and No ends the program only while Kas.inMainRoutine is set.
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
import java.io.RandomAccessFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class License {

	boolean	done;
	JDialog license;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JPanel textTopPanel;
	JPanel textCenterPanel;
	JPanel textBottomPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	JLabel textLabel4;
	JLabel textLabel5;
	JTextArea ta;
	JScrollPane sp;
	JButton backButton;
	JButton yesButton;
	JButton noButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
	
	/**
	 * Builds the full dialog but does not show it; a missing or unreadable license file makes the
	 * constructor throw IOException.
	 */
	public License(JFrame f) throws IOException {
		
		Debug.debugHeader("In license constructor");
		
		// Because the dialog is modal, setVisible(true) blocks the caller until one of the buttons
		// hides it.
		license = new JDialog(f, "Software License Agreement", true);
	
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textTopPanel = new JPanel();
		textCenterPanel = new JPanel();
		textBottomPanel = new JPanel();
		textLabel1 = new JLabel("Please read the following License Agreement. Press the");
		textLabel2 = new JLabel("PAGE DOWN key to see the rest of the agreement.");
		textLabel3 = new JLabel("Do you accept all the terms of the preceding License Agreement?");
		textLabel4 = new JLabel("If you choose No, Setup will close. To install your software,");
		textLabel5 = new JLabel("you must accept this agreement.");
		ta = new JTextArea(5,15);
		ta.setLineWrap(true);
		ta.setWrapStyleWord(true);
		done = false;
		
		backButton = new JButton("<Back");
		yesButton = new JButton("Yes");
		noButton = new JButton("No");
		
		// Kas.enabDataTrace picks one of two images, and each image path is Kas.parentDirString
		// joined directly to a file name held in Kas.
		if (Kas.enabDataTrace) {
			image3 = new JLabel(new ImageIcon(Kas.parentDirString + Kas.microDialDT));
		} else {
			image3 = new JLabel(new ImageIcon(Kas.parentDirString + Kas.microDial));
		}
		
		backButton.setMnemonic(KeyEvent.VK_B);
		backButton.addActionListener( new ActionListener() 
		{
		    public void actionPerformed(ActionEvent ev)
		    {
		    license.setVisible(false);
		    Kas.welcome.displayWelcomeDialog(Kas.f);
		    }
		});

		yesButton.setMnemonic(KeyEvent.VK_Y);
		yesButton.addActionListener( new ActionListener() 
		{
		    public void actionPerformed(ActionEvent ev)
		    {
		    	license.setVisible(false);
		    	Kas.actSNDialog1.displayKeyInSerialNumberDialog();
		    }
		});
		
		noButton.setMnemonic(KeyEvent.VK_N);
		noButton.addActionListener( new ActionListener()
		{
		    public void actionPerformed(ActionEvent ev)
		    {
		    	license.setVisible(false);
		    	// When Kas.inMainRoutine is false, No only hides the dialog, so
		    	// displayLicenseDialog simply returns to its caller.
		    	if (Kas.inMainRoutine) {
		    		System.exit(0);
		    	}
		    }
		});
		
		
		
		// CENTER.  Create the text panel and add the scroll pane with the text area for the license.
		
		textTopPanel.setLayout(new GridLayout(2,1));
		textTopPanel.add(textLabel1);
		textTopPanel.add(textLabel2);
		
		// The following code reads the contents of the license.txt file (UTF-16, the leading
		// byte order mark is skipped) and displays it in a scroll text box.
		
		Debug.debugOut("Right before create licenseText file");
		File licenseFile = new File(Kas.parentDirString, "license.txt");
		RandomAccessFile licenseText = new RandomAccessFile(licenseFile,"r");
		StringBuffer licenseTextStringBuffer = new StringBuffer();
		// readChar reads two bytes as one big-endian char, so this first call consumes the
		// two-byte byte order mark.
		licenseText.readChar();
		
		// The loop reads each remaining two-byte char. For example, a 10-byte file gives (10-2)/2
		// = 4 characters, and if the length is odd the last single byte is never read.
		for (int i=0; i<(licenseText.length()-2)/2; i++) {
			licenseTextStringBuffer.append(licenseText.readChar());
		}
		licenseText.close();
		String textChars =  licenseTextStringBuffer.toString();
		
		ta.append(textChars);
		
		ta.setEditable(false);
		sp = new JScrollPane(ta);
		
		textBottomPanel.setLayout(new GridLayout(3,1));
		textBottomPanel.add(textLabel3);
		textBottomPanel.add(textLabel4);
		textBottomPanel.add(textLabel5);
		
		textPanel.setLayout(new BorderLayout());
		textPanel.add(textTopPanel, BorderLayout.NORTH);
		textPanel.add(sp, BorderLayout.CENTER);
		textPanel.add(textBottomPanel, BorderLayout.SOUTH);
		
		GridBagLayout gridbag = new GridBagLayout( );
		GridBagConstraints constraints = new GridBagConstraints( );
		
		graphicAndTextPanel.setLayout(gridbag);
		
		// Both cells fill their space, and any extra width is shared 10 to 1 between the graphic
		// and the text panel.
		constraints.weightx = 10.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(image3, constraints);
		graphicAndTextPanel.add(image3);
		
		constraints.weightx = 1;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(textPanel, constraints);
		graphicAndTextPanel.add(textPanel);
		
		// Add the three buttons to the panel
		
		buttonPanel.add(backButton);
		buttonPanel.add(yesButton);
		buttonPanel.add(noButton);
		
		// Ignore window close closing
		license.getContentPane().setLayout(new BorderLayout());
		license.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
		license.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// The window's close box does nothing, so only Back, Yes or No can end the dialog.
		license.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
		license.setLocationRelativeTo(f);
	}

	/**
	 * setBounds replaces the position set by setLocationRelativeTo in the constructor, placing the
	 * dialog at Kas.screenX, Kas.screenY with a size of 820 by 350.
	 */
	public void displayLicenseDialog(JFrame f) throws IOException {	
		// Pop up the license dialog 
		license.setBounds(Kas.screenX,Kas.screenY,820,350);
		// Queued before the modal dialog shows, so it runs while the dialog is up.
		javax.swing.SwingUtilities.invokeLater(() -> yesButton.requestFocusInWindow());  // default is yes in license page
		license.setVisible(true);
	}
}
