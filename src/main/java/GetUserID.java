/*
 * First step of the setup dialog chain, which collects a user ID. Next appends Kas.PRODUCTID to
 * the typed text, lowercases the result, stores it in Kas.userID, then hides this dialog and shows
 * the password dialog, which derives its expected password from that value. Back hides this dialog
 * and reopens the license dialog, and Cancel exits the JVM. The window close box does nothing.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class GetUserID
{
	JDialog getUserIDDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	JLabel textLabel4;
	JLabel textLabel2a;
	JLabel textLabel3a;
	JLabel textLabel4a;
	JLabel textLabel5;
	JLabel textLabel6;
	JLabel textLabel7;
	JTextField inputTextField;
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;

	Icon icon;
	JLabel image3;

	public GetUserID(JFrame f)
	{
		getUserIDDialog = new JDialog(f, "Enter Information");
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		// Two three-line wordings are built below, and the constructor adds only one set depending
		// on Kas.PRODUCTID.
		textLabel1 = new JLabel("Thank you for selecting one of our Examplesoft Products.");
		textLabel2 = new JLabel("Setup will now verify your userID and");
		textLabel3 = new JLabel("password for installation privileges. Please enter your userID");
		textLabel4 = new JLabel("in the box below as outlined in the installation instructions.");
		textLabel2a = new JLabel("Setup will now verify your user name and");
		textLabel3a = new JLabel("password for installation priviledges. Please enter your userID");
		textLabel4a = new JLabel("in the box below as outlined in the installation instructions.");
		textLabel5 = new JLabel("If your evaluation period has expired or you have");
		textLabel6 = new JLabel("not yet purchased a password, go to 'www.vendor.example'");
		textLabel7 = new JLabel("to order one now and download the full product.");
		inputTextField = new JTextField();
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");

		image3 = new JLabel(new ImageIcon(Kas.microDial));

		backButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				getUserIDDialog.setVisible(false);

				try
				{
					Kas.license.displayLicenseDialog(Kas.f);
				}
				catch (IOException e)
				{
				}
			}
		});

		nextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				String userID;

				// The product ID is part of the stored ID, so the same typed text yields different
				// passwords per product. Example: typing "User1" with PRODUCTID "ABC" stores
				// "user1abc". An empty field still proceeds and stores only the lowercased product
				// ID.
				userID = inputTextField.getText() + Kas.PRODUCTID; // Add product name
				Kas.userID = userID.toLowerCase();
				getUserIDDialog.setVisible(false);
				Kas.getPassWord.displayPassWordDialog(Kas.f);
			}
		});

		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				getUserIDDialog.setVisible(false);
				System.exit(0);
			}
		});

		// Lay out the text dialog box
		getUserIDDialog.getContentPane().setLayout(new BorderLayout());
		// Eight rows match the eight adds below: the heading, three instruction lines, three
		// ordering lines and the input field.
		textPanel.setLayout(new GridLayout(8, 1));
		textPanel.add(textLabel1);
		// lastIndexOf > 0 requires "NET" somewhere after the first character. A PRODUCTID that
		// starts with "NET" and has no later occurrence therefore gets the plain userID wording.
		if (Kas.PRODUCTID.lastIndexOf("NET") > 0)
		{
			textPanel.add(textLabel2a);
			textPanel.add(textLabel3a);
			textPanel.add(textLabel4a);
		}
		else
		{
			textPanel.add(textLabel2);
			textPanel.add(textLabel3);
			textPanel.add(textLabel4);
		}
		textPanel.add(textLabel5);
		textPanel.add(textLabel6);
		textPanel.add(textLabel7);
		textPanel.add(inputTextField);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		graphicAndTextPanel.setLayout(gridbag);

		// Same weights as the password dialog: the image takes most of the extra width, and the
		// text panel stays at its preferred size.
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
		getUserIDDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
		getUserIDDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		getUserIDDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getUserIDDialog.setLocationRelativeTo(f);
	}

	public void displayUserIDDialog(JFrame f)
	{
		Debug.debugHeader("In displayUserIDDialog");
		// Shown at Kas.screenX/Kas.screenY with a fixed 750x350 size every time, the same as the
		// password dialog, so the two steps appear in the same spot.
		getUserIDDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		getUserIDDialog.setVisible(true);
	}
}
