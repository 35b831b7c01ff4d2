/*
 * Shows the manual activation dialog, which lists the Kas serial number and product ID and accepts
 * a numeric activation code. The NEXT button recomputes the expected code with makePassWord over
 * the serial number followed by the product ID and compares the two ints. On a match it records
 * acceptance in Kas and Setup state, saves, hides itself and opens the speller dialog that matches
 * Kas.platform. Otherwise it shows an error and brings itself back in front. Build it with the
 * constructor, then call displayActSNManDialog, which refreshes the serial label before packing
 * and showing.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class ActSNManDialog
{
   /**
    * Sums per-character weights from nMultiply with int wraparound, lifts a negative sum by
    * Integer.MAX_VALUE and raises one under 1000000000 by that amount. Every result lies between
    * 999999999 and Integer.MAX_VALUE, so it fits the int that parseInt produces from the typed
    * code.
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
         nTotal += Integer.MAX_VALUE;
      }
      if (nTotal < 1000000000)
      {
         nTotal += 1000000000;
      }
      return nTotal;
   }

   /**
    * The weight cycles 1, 256, 65536, 16777216 by position mod 4; for example the character '7'
    * (55) at position 2 gives 55 * 65536 = 3604480.
    */
   private int nMultiply(int count, String emailAddress)
   {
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
      return nFactor * emailAddress.charAt(count);
   }

   JDialog actSNManDialog;
   JPanel infoPanel;
   JLabel instruc1;
   JLabel instruc2;
   JLabel instruc3;
   JLabel instruc4; 
   JLabel instruc5;
   JLabel instruc6;
   JLabel instruc7;
   JLabel instruc8;
   JLabel instruc9;
   JLabel instruc10;
   JLabel instruc11;  
   JPanel centerPanel;
   JLabel serialNumberLabel;
   JLabel productIDLabel;
   JPanel passwordTextFieldPanel;
   JTextField passwordTextField;
   JButton nextButton;
   JPanel nextButtonPanel;
   Box verticalBox;
   Box horizontalBox;
   

   public ActSNManDialog(JFrame f)
   {
      Debug.debugHeader("In ActSNManDialog constructor");
      actSNManDialog = new JDialog(f, "Activation Number Entry Dialog");
      verticalBox = new Box(BoxLayout.Y_AXIS);
      horizontalBox = new Box(BoxLayout.X_AXIS);  
      instruc1 = new JLabel("The automatic activation did not work,");
      instruc2 = new JLabel("so try one of the following manual activations:");
      instruc3 = new JLabel("");
      instruc4 = new JLabel("");
      instruc5 = new JLabel("1)To activate via email, send an email to support@speller-vendor.example");
      instruc6 = new JLabel("Include your serial number and product ID");
      instruc7 = new JLabel("We will respond with your activation code");
      instruc8 = new JLabel("2)To activate by phone, call 1-555-010-0199.");
      instruc9 = new JLabel("Provide your serial number and product ID.");
      instruc10 = new JLabel("We will give you your activation code");
      instruc11 = new JLabel("Activation code=");
      centerPanel = new JPanel();
      verticalBox.add(instruc1);
      verticalBox.add(instruc2);
      verticalBox.add(Box.createVerticalStrut(8));
      verticalBox.add(instruc3);
      verticalBox.add(instruc4);
      verticalBox.add(Box.createVerticalStrut(8));
      verticalBox.add(instruc5);
      verticalBox.add(instruc6);
      verticalBox.add(instruc7);
      verticalBox.add(Box.createVerticalStrut(8));
      verticalBox.add(instruc8);
      verticalBox.add(instruc9);
      verticalBox.add(instruc10);
      verticalBox.add(Box.createVerticalStrut(8));
      // These labels read Kas when the dialog is constructed, so Kas.serialNumber and
      // Kas.PRODUCTID must be set first; displayActSNManDialog later refreshes only the serial
      // label.
      serialNumberLabel = new JLabel("Serial Number="+Kas.serialNumber);
      verticalBox.add(serialNumberLabel);
      productIDLabel = new JLabel("ProductID="+Kas.PRODUCTID);
      verticalBox.add(productIDLabel);
      passwordTextFieldPanel = new JPanel();
      passwordTextField = new JTextField(30);
      // Enter in the field does nothing; only the NEXT button checks the code.
      passwordTextField.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
         }
      });
      horizontalBox.add(instruc11);
      horizontalBox.add(passwordTextField);
      passwordTextFieldPanel.add(horizontalBox);
      verticalBox.add(passwordTextFieldPanel);
      nextButtonPanel = new JPanel();
      nextButton = new JButton("NEXT>");
      nextButton.addActionListener(new ActionListener()
      {

         public void actionPerformed(ActionEvent e)
         {
            try
            {
               // Text that is not a base-10 int, including blank input, spaces or a number beyond
               // the int range, throws NumberFormatException and is handled like a wrong code.
               int passWord = Integer.parseInt(passwordTextField.getText(), 10);
               Debug.debugOut("PassWord="+passWord);
               Debug.debugOut("UserID="+Kas.serialNumber);
	       Debug.debugOut("UserID="+Kas.PRODUCTID);
               // the activation code is derived from serial number plus product ID
               if (passWord == makePassWord(Kas.serialNumber+Kas.PRODUCTID))
               {
		         Debug.debugOut("Password is valid");
		  // On a match, the first-time flag and the acceptance are set in Kas before Setup.getInf
		  // and Setup.saveInfoAndStore run.
		  KasMainUtil.setNotFirstTime(Kas.PRODUCTID); 
		  Kas.demoTime.passwordAccepted();
                  Setup.getInf();
                  // spellerPathStringSet is created empty when null, while
                  // spellerPathStringSetInKAS1 is only cleared when it already exists.
                  if (Kas.spellerPathStringSet != null) Kas.spellerPathStringSet.clear();
			else {
				Kas.spellerPathStringSet = new TreeSet<String>();
			}
                  if (Kas.spellerPathStringSetInKAS1 != null) Kas.spellerPathStringSetInKAS1.clear();
                  Setup.saveInfoAndStore(); 
                  actSNManDialog.setVisible(false);
                  // Linux and both Mac OS values get their own speller dialog; every other
                  // platform gets the default Kas.speller1 dialog.
                  if (Kas.platform == Kas.LNX) Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);            
                  else if (Kas.platform == Kas.MACOS8 || Kas.platform == Kas.MACOS10) Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);    
                  else Kas.speller1.displaySpeller1Dialog(Kas.f);
               }
               else
               {
                        Debug.debugOut("Password is invalid");
			JOptionPane.showMessageDialog(Kas.f, "Password is INVALID. Click OK, then try password again", "Valid Password",
                       JOptionPane.INFORMATION_MESSAGE);
			// toFront brings the dialog back over the main frame after the message box closes, so
			// the code can be retyped.
			actSNManDialog.toFront();
               }
            }
            catch (NumberFormatException ex)
            {
               Debug.debugOut("Password is invalid");
			JOptionPane.showMessageDialog(Kas.f, "Password is INVALID. Click OK, then try password again", "Valid Password",
                       JOptionPane.INFORMATION_MESSAGE);
			actSNManDialog.toFront();
            }
         }
      });
      nextButtonPanel.add(nextButton);
      verticalBox.add(nextButtonPanel);
      centerPanel.add(verticalBox);
      actSNManDialog.getContentPane().setLayout(new BorderLayout());
      actSNManDialog.getContentPane().add(centerPanel, BorderLayout.CENTER);
   }

   public void displayActSNManDialog()
   {
	Debug.debugHeader("In displayActSNManDialog");
      // Kas.serialNumber may have changed since construction, so the label is reset here, and pack
      // then sizes the dialog to the new text.
      serialNumberLabel.setText("SerialNumber="+Kas.serialNumber);
      Debug.debugOut("Kas.serialNumber="+Kas.serialNumber);
      actSNManDialog.pack();
      actSNManDialog.setVisible(true);
   }

}
