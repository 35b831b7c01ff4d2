/*
 * Builds a modal dialog for choosing between two Windows Office release groups and shows it each
 * time displaySpellerOfficeDialog is called. The radio-button listeners set
 * Kas.winOffice2000Boolean and Kas.winOffice2007Boolean, and the Next handler reads the first flag
 * to decide which of the two Office dialogs in Kas to open. Unlike the other version pickers, Next
 * opens that dialog directly on the event thread. Back returns to the step held in Kas.speller1,
 * and Cancel only hides the dialog. The constructor must run before the display method, which uses
 * its components.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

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

public class SpellerOffice
{
	// SpellerOffice Dialog Data
	JDialog firstDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	JRadioButton office2000;
	JRadioButton office2007;
	ButtonGroup group;
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;
	private static Thread internalThread;
	
	public SpellerOffice(JFrame f)
	{
		// SpellerOffice Dialog Initialization
		firstDialog = new JDialog(f, "Select Your Office Version", true);
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
		textLabel2 = new JLabel("place a check by the application to add a speller");
		office2000 = new JRadioButton("Microsoft Office 2000, 2002, or 2003", true);
		// Alt+3 and Alt+7 select the two releases; a mnemonic press clicks the button, so its
		// listener runs.
		office2000.setMnemonic(KeyEvent.VK_3);
		office2000.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent ev)
					{
						// The flags are always written as a pair, the other listener writing the
						// reverse, so one click leaves exactly one true.
						Kas.winOffice2000Boolean = true;
						Kas.winOffice2007Boolean = false;
					}
				}
				);
		office2007 = new JRadioButton("Microsoft Office 2007, 2010");
		office2007.setMnemonic(KeyEvent.VK_7);
		office2007.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent ev)
					{
						Kas.winOffice2000Boolean = false;
						Kas.winOffice2007Boolean = true;
					}
				}
				);
		// The group lets only one button be selected; selecting one fires only that button's
		// listener.
		group = new ButtonGroup();
		group.add(office2000);
		group.add(office2007);
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");
		// The image is picked from Kas by the data-trace setting once, when the dialog is built.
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
						// Only winOffice2000Boolean decides the route: true opens the 2000 dialog,
						// and false opens the 2007 dialog.
						if(Kas.winOffice2000Boolean)
						{
							Kas.spellerOffice2000.displaySpellerOffice2000Dialog(Kas.f);						
						}
						else
						{
							Kas.spellerOffice2007.displaySpellerOffice2007Dialog(Kas.f);						
						}
					}
				}
				);
		
		// Cancel uses Alt+C here, and hiding the dialog leaves both flags as they were.
		cancelButton.setMnemonic(KeyEvent.VK_C);
		cancelButton.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent ev)
					{
						firstDialog.setVisible(false);
					}
				}
				);
		
		firstDialog.getContentPane().setLayout(new BorderLayout());
		// Nine rows hold four components, so each row is a ninth of the height and the text sits
		// in the upper part.
		textPanel.setLayout( new GridLayout(9, 1));
		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(office2000);
		textPanel.add(office2007);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		graphicAndTextPanel.setLayout(gridbag);
		// Spare width is split 10 to 1 in favour of the image; 110 spare pixels give it 100 and
		// the text 10.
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
		    
		// With the close box disabled, Back, Next and Cancel are the only ways out.
		firstDialog.setDefaultCloseOperation(firstDialog.DO_NOTHING_ON_CLOSE);
		firstDialog.setLocationRelativeTo(f);
	} // SpellerOffice
	
	public void displaySpellerOfficeDialog(JFrame f)
	{
		// group.setSelected below fires no listener, so the flag the Next handler reads is set
		// here directly to match the preselected button.
		Kas.winOffice2000Boolean = true;
		ButtonModel model = office2000.getModel();
		group.setSelected(model, true);
		// Each display resets the dialog to 750 by 350 at Kas.screenX, Kas.screenY, overriding the
		// centring done at build time.
		firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		firstDialog.setVisible(true);
		office2000.requestFocusInWindow();
	} // displaySpellerOfficeDialog
}
