/*
 * Builds a modal dialog for choosing between two Mac Excel releases and shows it each time
 * displaySpellerExcelMacDialog is called. Clicking either radio button sets
 * Kas.macExcel2008Boolean or Kas.macExcel2011Boolean and clears the other, so the shared flags
 * always name a single choice after a click. From the button row, Back hides the dialog and
 * returns to the step in Kas.speller1. Next hides it and opens the copy-files step of
 * Kas.copySpellerFiles on a new thread, while Cancel only hides it. Every component is created in
 * the constructor, so an instance must exist before the display method runs.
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

public class SpellerExcelMac
{
	// SpellerExcel Mac Dialog Data
	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	JRadioButton excel2008;
	JRadioButton excel2011;
	ButtonGroup group;
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
	/**
	 * One static reference for the whole class; every Next click replaces it with the thread it
	 * starts.
	 */
	private static Thread internalThread;
	
	public SpellerExcelMac(JFrame f)
	{
		// Excel Mac Dialog Initialization
		firstDialog = new JDialog(f, "Select Your Excel Version", true);
		
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel("place a check by the application to add a speller");
		excel2008 = new JRadioButton("Microsoft Excel 2008", true);
		// The same Alt+0 and Alt+7 keys as the Windows dialog pick the first and second release; a
		// mnemonic press clicks the button and so runs its listener.
		excel2008.setMnemonic(KeyEvent.VK_0);
		excel2008.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent ev)
					{
						// Writing both flags here, and the reverse pair in the other listener,
						// keeps exactly one of them true after any click.
						Kas.macExcel2008Boolean = true;
						Kas.macExcel2011Boolean = false;
					}
				}
				);
				excel2011 = new JRadioButton("Microsoft Excel 2011");
				excel2011.setMnemonic(KeyEvent.VK_7);
				excel2011.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent ev)
					{
						Kas.macExcel2008Boolean = false;
						Kas.macExcel2011Boolean = true;
					}
				}
				);
				// Joining the buttons in one group makes them exclusive; only the button that was
				// clicked fires its listener.
				group = new ButtonGroup();
				group.add(excel2008);
				group.add(excel2011);
				backButton = new JButton("<Back");
				nextButton = new JButton("Next>");
				cancelButton = new JButton("Cancel");
				// The image comes from Kas according to the data-trace setting, read only when the
				// dialog is built.
				if (Kas.enabDataTrace)
					{
					image3 = new JLabel(new ImageIcon(Kas.microDialDT));				
					}
				else
				{
					image3 = new JLabel(new ImageIcon(Kas.microDial));				
					}
				
				backButton.setMnemonic(KeyEvent.VK_B);
				backButton.addActionListener(new ActionListener() 
						{
							public void actionPerformed(ActionEvent ev)
							{
								// The dialog is hidden before the earlier step is opened, so the
								// two are not on screen together.
								firstDialog.setVisible(false);
								
								Kas.speller1.displaySpeller1Dialog(Kas.f);
							}
						}
						);
				
				nextButton.setMnemonic(KeyEvent.VK_N);
				nextButton.addActionListener(new ActionListener() 
						{
							public void actionPerformed(ActionEvent ev)
							{
								firstDialog.setVisible(false);
								// Started on a separate thread so this listener hands control back
								// to the event thread at once.
								displayCopyFilesDialogThread();
							}
						}
						);
				
				cancelButton.setMnemonic(KeyEvent.VK_X);
				cancelButton.addActionListener(new ActionListener() 
						{
							public void actionPerformed(ActionEvent ev)
							{
								firstDialog.setVisible(false);
							}
						}
						);
				
				firstDialog.getContentPane().setLayout(new BorderLayout());
				// With nine rows and four components, each row takes a ninth of the height and the
				// last five are blank.
				textPanel.setLayout( new GridLayout(9, 1));
				textPanel.add(textLabel1);
				textPanel.add(textLabel2);
				textPanel.add(excel2008);
				textPanel.add(excel2011);
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints constraints = new GridBagConstraints();
				graphicAndTextPanel.setLayout(gridbag);
				// Weights of 10 and 1 give the image ten times the text's share of spare width;
				// for 220 spare pixels the image gets 200 and the text 20.
				constraints.weightx = 10.0;
				constraints.weighty = 1.0;
				constraints.fill = GridBagConstraints.BOTH;
				gridbag.setConstraints(image3, constraints);
				graphicAndTextPanel.add(image3);
				constraints.weightx = 1.0;
				constraints.weighty = 1.0;
				// NONE keeps the text panel at its preferred size; setConstraints stores a copy,
				// so changing the shared constraints object leaves the image's settings as they
				// were.
				constraints.fill = GridBagConstraints.NONE;
				gridbag.setConstraints(textPanel, constraints);
				graphicAndTextPanel.add(textPanel);
				buttonPanel.add(backButton);
				buttonPanel.add(nextButton);
				buttonPanel.add(cancelButton);
				firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
				firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
				// Ignoring the close box leaves the three buttons as the only way out of the
				// dialog.
				firstDialog.setDefaultCloseOperation(firstDialog.DO_NOTHING_ON_CLOSE);
				firstDialog.setLocationRelativeTo(f);
	} // SpellerExcelMac
	
	private static void displayCopyFilesDialogThread()
	{
		Debug.debugOut("In displayCopyFilesDialogThread");
		internalThread = new Thread()
		{
			public void run()
			{
					Kas.copySpellerFiles.displayCopySpellerFilesDialog(Kas.f);
			}
		};
	 	internalThread.start();
	} // displayCopyFilesDialogThread

	public void displaySpellerExcelMacDialog(JFrame f)
	{
		
		// Clicking the preselected button runs its own listener, which flags it and clears the
		// other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
		excel2008.doClick(0);
		// Each display resets the dialog to 750 by 350 at Kas.screenX, Kas.screenY, overriding the
		// centring from the constructor.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);
		excel2008.requestFocusInWindow();
	} // displaySpellerExcelMacDialog				
}
