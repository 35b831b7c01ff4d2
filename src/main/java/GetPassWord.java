/*
 * Second step of a setup dialog chain: it reads a number the user typed and compares it with a
 * value computed from Kas.userID, which the user-ID dialog sets. On a match it calls
 * Kas.demoTime.passwordAccepted, hides itself and opens the speller dialog chosen by Kas.platform.
 * On a mismatch or non-numeric input it shows an error and brings itself back to the front. Back
 * returns to the user-ID dialog and Cancel exits the JVM.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class GetPassWord
{
	JDialog getPassWordDialog;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JTextField inputTextField;
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;
	JLabel graphicLabel;
	JPanel graphicPanel;

	Icon icon;
	JLabel image3;
	
	public GetPassWord(JFrame f)
	{
		getPassWordDialog = new JDialog(f, "Enter Information");
		graphicAndTextPanel = new JPanel();
		buttonPanel = new JPanel();
		textPanel = new JPanel();
		textLabel1 = new JLabel("Please enter your password");
		inputTextField = new JTextField();
		backButton = new JButton("<Back");
		nextButton = new JButton("Next>");
		cancelButton = new JButton("Cancel");

		// Same image label setup as the user-ID dialog, built from Kas.microDial.
		image3 = new JLabel(new ImageIcon(Kas.microDial));

		backButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				getPassWordDialog.setVisible(false);
				Kas.getUserID.displayUserIDDialog(Kas.f);
			}
		});

		nextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				int passWord;

				try
				{
					// parseInt throws NumberFormatException for blanks, spaces, letters or values
					// outside the int range, and the catch below treats all of these like a wrong
					// password.
					passWord = Integer.parseInt(inputTextField.getText(), 10);
					Debug.debugOut("PassWord=" + passWord);
					Debug.debugOut("UserID=" + Kas.userID);
					// The expected value is recomputed on every click from the current Kas.userID.
					// Kas.userID must therefore be set before Next is pressed, or makePassWord
					// fails on a null string.
					if (passWord == makePassWord(Kas.userID))
					{
						Debug.debugOut("Password is valid");
						
						// input valid password
						Kas.demoTime.passwordAccepted();

						getPassWordDialog.setVisible(false);

						// Linux and both Mac constants get their own speller dialogs; every other
						// platform value falls through to the Windows one.
						if (Kas.platform == Kas.LNX) 
						{
							Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);
						}
						else if (Kas.platform == Kas.MACOS8 || Kas.platform == Kas.MACOS10)
						{
							Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
						}
						else // assume Windows 
						{
							Kas.speller1.displaySpeller1Dialog(Kas.f);
						}
					}
					else
					{
						Debug.debugOut("Password is invalid");
						JOptionPane.showMessageDialog(Kas.f, "Password is INVALID. Click OK, then try password again", "Valid Password", JOptionPane.INFORMATION_MESSAGE);
						getPassWordDialog.toFront();
					}
				}
				catch (NumberFormatException ex)
				{
					Debug.debugOut("Password is invalid");
					JOptionPane.showMessageDialog(Kas.f, "Password is INVALID. Click OK, then try password again", "Valid Password", JOptionPane.INFORMATION_MESSAGE);
					getPassWordDialog.toFront();
				}
			}
		});

		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				getPassWordDialog.setVisible(false);
				System.exit(0);
			}
		});

		// Lay out the text dialog box
		getPassWordDialog.getContentPane().setLayout(new BorderLayout());
		textPanel.setLayout(new GridLayout(2, 1));
		textPanel.add(textLabel1);
		textPanel.add(inputTextField);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		graphicAndTextPanel.setLayout(gridbag);

		// The image gets ten times the horizontal weight of the text panel, so extra width goes
		// mostly to the image. The text panel keeps its preferred size because its fill is NONE.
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
		getPassWordDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
		getPassWordDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// With the close box disabled, only the three buttons can leave this dialog.
		getPassWordDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getPassWordDialog.setLocationRelativeTo(f);
	}

	/**
	 * Adds each character multiplied by 256 raised to (index mod 4), in int arithmetic that wraps
	 * on overflow. A negative sum has Integer.MAX_VALUE added, and any sum below 1,000,000,000 is
	 * raised by that amount. Example: "ab" gives 97 + 98*256 = 25185, which is below the floor, so
	 * the result is 1000025185.
	 */
	private int makePassWord(String emailAddress)
	{
		Debug.debugHeader("In makePassWord");
		int nTotal = 0;
		for (int count = 0; count < emailAddress.length(); count++)
		{
			nTotal += nMultiply(count, emailAddress);
		}
		if (nTotal < 0)
		{
			nTotal = nTotal + Integer.MAX_VALUE;
		}
		if (nTotal < 1000000000)
		{
			nTotal = nTotal + 1000000000;
		}
		return nTotal;
	}

	private int nMultiply(int count, String emailAddress)
	{
		// The factor cycles 1, 256, 65536, 16777216, moving every fourth character up to the top
		// byte.
		int mod4 = count % 4;
		int nFactor = 0;
		switch (mod4)
		{
		case 0:
			nFactor = 1;
			break;
		case 1:
			nFactor = 256;
			break;
		case 2:
			nFactor = 65536;
			break;
		case 3:
			nFactor = 16777216;
			break;
		}
		return (nFactor * emailAddress.charAt(count));
	}

	public void displayPassWordDialog(JFrame f)
	{
		Debug.debugHeader("In displayPassWordDialog");
		// Position and size are set each time the dialog is shown, replacing the placement made by
		// setLocationRelativeTo in the constructor.
		getPassWordDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
		getPassWordDialog.setVisible(true);
	}

}
