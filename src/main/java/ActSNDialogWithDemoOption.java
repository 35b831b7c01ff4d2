/*
 * Builds the serial-number entry dialog, which either activates the product or starts a 21-day
 * demo. A submitted serial is first checked locally by isValidSN, which hashes part of it with
 * makePassWord and nMultiply. It is then checked and counted against a server by
 * connectToServerAndGetResult through Kas.getRestClient1. On success the submit handler unpacks
 * spellers, records acceptance in shared Kas and Setup state and saves it, then exits, runs
 * KasMainLine.mainInit or repaints the main frame. The constructor must run before
 * displayKeyInSerialNumberDialog, which only positions and shows the dialog built there.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedHashSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

class ActSNDialogWithDemoOption
{
   /**
    * Reduces a string to an int by summing nMultiply over every character, letting the int sum
    * wrap on overflow. A negative sum is lifted by Integer.MAX_VALUE, so -5 becomes 2147483642,
    * and a sum under 1000000000 gets 1000000000 added, so 12345 becomes 1000012345. Every result
    * is therefore between 999999999 and Integer.MAX_VALUE, so its hex form always has exactly
    * eight digits, and an empty string gives 1000000000.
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
    * Weights a character by its position modulo 4 as a byte shift: factors 1, 256, 65536 and
    * 16777216 place it in byte 0 to 3. For example position 5 has mod 1, so 'A' (65) gives 65 *
    * 256 = 16640. A char of 128 or more at a position with mod 3 overflows the int product and
    * wraps negative.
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

   // creates connection to server and returns result
   public String connectToServerAndGetResult(String serialNumber, String productID)
   {
      String result = null;
      // One-element array passed by reference to both server calls, so the callee can write a
      // count back into it; it starts at 0 and is only printed here.
      int[] numberOfRemainingActivations = new int[1];
      numberOfRemainingActivations[0] = 0;
      System.out.println("before getNumberOfRemainingActivations serialNumber="+serialNumber+
      			" productId="+productID+" numActivations="+numberOfRemainingActivations[0]);
      result = Kas.getRestClient1.getNumberOfRemainingActivations(serialNumber, productID, numberOfRemainingActivations);
      System.out.println("after result="+result+" numberOfActivations="+numberOfRemainingActivations[0]);
      // The decrement is only attempted after the first call returns exactly "Success"; any other
      // string, including an empty one, goes back to the caller, which then takes its failure
      // branch.
      if (result.equals("Success")) 
      {
         result = Kas.getRestClient1.decrement(serialNumber, productID, numberOfRemainingActivations);
         if (result.equals("Success"))
         {
            return result;
         }
         else
         {
           // Non-empty error text from the server is shown in a box owned by the dialog; an empty
           // string is returned without any message.
           if (result.length() > 0)
                        JOptionPane.showMessageDialog(keyInSerialNumberDialog, result, "Encountered Error", JOptionPane.INFORMATION_MESSAGE);            
         }
      }
      else
      {
        if (result.length() > 0)
                   JOptionPane.showMessageDialog(keyInSerialNumberDialog, result, "Encountered Error", JOptionPane.INFORMATION_MESSAGE);
      }
      return result;
   }
   
   /**
    * Makes a single increment call for the serial and product ID, shows any non-empty, non-success
    * text in an error box, and returns the result string unchanged.
    */
   public String incrementAndGetResult(String serialNumber, String productID)
   {
      String result;
      int[] numberOfRemainingActivations = new int[1];
      numberOfRemainingActivations[0] = 0;
      result = Kas.getRestClient1.increment(serialNumber, productID, numberOfRemainingActivations);    
      if (result.equals("Success")) 
      {
         return result;
      }
      else
      {
         if (result.length() > 0)
                   JOptionPane.showMessageDialog(keyInSerialNumberDialog, result, "Encountered Error", JOptionPane.INFORMATION_MESSAGE);
      }
      return result;
   }

   /**
    * Checks a serial typed as HHHH-HHHH-HHHH-HHHH against its own checksum: with dashes removed,
    * the first four characters are the checksum and the characters at indexes 5 to 15 are hashed.
    * The input needs at least 16 characters after dash removal, otherwise substring throws
    * StringIndexOutOfBoundsException.
    */
   public boolean isValidSN(String sn)
   {
      String checkSumStringNoDash = sn.replaceAll("-", "");
      String checkSumString = checkSumStringNoDash.substring(0,4);
      Debug.debugOut("checkSumString="+checkSumString);
      String origSN = checkSumStringNoDash.substring(5,16);
      Debug.debugOut("origSN="+origSN);
      int hash = makePassWord(origSN);
      Debug.debugOut("hash="+hash);
      String hashHexString = Integer.toHexString(hash);
      Debug.debugOut("hashHexString="+hashHexString);
      // Because makePassWord always yields eight hex digits, this takes indexes 3 to 6, the four
      // digits before the last one; for a hash printed as 12345678 the checksum must be 4567. The
      // comparison is case-sensitive, so hex letters in the checksum must be typed in upper case.
      String hashHexStringLower4 = 
	hashHexString.substring(hashHexString.length() - 5,hashHexString.length() - 1).toUpperCase();
      Debug.debugOut("hashHexStringLower4="+hashHexStringLower4);
      if ((checkSumString.equals(hashHexStringLower4))) return true;
      else return false;
   }

   /**
    * This dialog also owns every error box this class shows, so the messages appear over it.
    */
   JDialog keyInSerialNumberDialog;
   JFormattedTextField formattedTextField;
   JButton submitButton;
   JButton demoOptionButton;
   JButton clearButton;
   Box instructionHorizontalBox;
   Box instructionHorizontalBox1;
   Box instructionHorizontalBox2;
   Box instructionHorizontalBox3;
   Box instructionHorizontalBox4;
   Box instructionHorizontalBox5;
   Box instructionHorizontalBox6;
   Box instructionHorizontalBox7;
   Box formattedTextFieldHorizontalBox;
   Box submitHorizontalBox;
   Box centerHorizontalBox;
   Box centerVerticalBox;
   JPanel buttonPanel;
   JPanel textPanel;
   JPanel formattedTextPanel;
   JLabel instructionLabel0;
   JLabel instructionLabel;
   JLabel instructionLabel1;
   JLabel instructionLabel2;
   JLabel instructionLabel3;
   JLabel instructionLabel4;
   JLabel instructionLabel5;
   JLabel instructionLabel6;
   JLabel instructionLabel7;

   public ActSNDialogWithDemoOption(JFrame f)
   {
	  Debug.debugHeader("In ActivationSerialNumberDialog constructor");
      keyInSerialNumberDialog
              = new JDialog(f, "Serial Number Entry Dialog");
      MaskFormatter fmt = null;
      try
      {
         // Each H accepts one hex digit and the dashes are fixed literals, so getValue returns the
         // full 19-character string with its dashes, which isValidSN strips.
         fmt = new MaskFormatter("HHHH-HHHH-HHHH-HHHH");
      }
      catch (ParseException e)
      {

      }
      buttonPanel = new JPanel();
      textPanel = new JPanel();
      formattedTextPanel = new JPanel();
      formattedTextField = new JFormattedTextField(fmt);
      formattedTextField.setColumns(19);
      formattedTextField.getAccessibleContext().setAccessibleName("Serial Number Entry Field");
      formattedTextField.getAccessibleContext().
          setAccessibleDescription("Enter all 16 characters for the serial number");
      // Pressing Enter in the field only prints the committed value; all checking happens in the
      // submit handler.
      formattedTextField.addActionListener(new ActionListener()
      {

         public void actionPerformed(ActionEvent ex)
         {
            System.out.println("value="+formattedTextField.getValue());
         }

      });
      Debug.debugOut("1");
      centerVerticalBox = Box.createVerticalBox();
      Debug.debugOut("2");
      centerHorizontalBox = new Box(BoxLayout.Y_AXIS);
      Debug.debugOut("2a");
      instructionLabel0 = new JLabel("  ");
      instructionLabel = new JLabel("Press the button in order to use the dictionary as a demo for 21 days.", 
            		SwingConstants.CENTER);
      instructionLabel1 = new JLabel("You must purchase a serial number from our website", 
            		SwingConstants.CENTER);
      instructionLabel2 = new JLabel("in order to use the included spellers within", 
            		SwingConstants.CENTER);
      instructionLabel3 = new JLabel("your word processing software programs.", 
            		SwingConstants.CENTER);
      textPanel = new JPanel();
      // With ten fixed rows and five labels, each label gets a tenth of the panel height and the
      // lower half of the panel stays empty.
      textPanel.setLayout(new GridLayout(10, 1));
      textPanel.add(instructionLabel0);
      textPanel.add(instructionLabel);
      textPanel.add(instructionLabel1);
      textPanel.add(instructionLabel2);
      textPanel.add(instructionLabel3);
      Debug.debugOut("2b");
      Debug.debugOut("2c");
      Debug.debugOut("2c1");
      submitButton = new JButton("Submit");
      Debug.debugOut("2c2");
      submitButton.setMnemonic(KeyEvent.VK_S);
      Debug.debugOut("2d");
      submitButton.addActionListener(new ActionListener()
      {

         public void actionPerformed(ActionEvent e)
         {
	    Debug.debugOut("Submit button hit");
            // getValue is null before any value has been committed, so the null test keeps an
            // untouched field away from isValidSN.
            if ((formattedTextField.getValue() != null) && (isValidSN((String)formattedTextField.getValue())))
            {            
	    // Saved settings are loaded first, and the serial and product ID are then copied into both
	    // pairs of Kas fields before the server check.
	    Setup.getSavedInfo();
	    Kas.serialNumber = (String)formattedTextField.getValue();  //getValue is a public method of JFormattedTextField
		Kas.serialNumberinKAS1=Kas.serialNumber;
		Debug.debugOut("Kas.serialNumber="+Kas.serialNumber);
		Kas.PRODUCTIDinKAS1 = Kas.PRODUCTID;
               // Any result other than "Success" ends in the network error branch below, which
               // exits the program.
               String result = connectToServerAndGetResult(Kas.serialNumber,Kas.PRODUCTID);
               if (result.equals("Success"))
               {
                  // unpack the spellers
                  File speller = new File("sf");
                  File spellers = new File("spellers");
                  // An unpack failure is reported but does not stop activation; the steps below
                  // still run.
                  try
                     {
                        ZipUtility.unzip(speller, spellers);
                     }
                     catch (IOException ior)
                     {
                           JOptionPane.showMessageDialog(keyInSerialNumberDialog,
                                    "Error Occurred While Unpacking Spellers", 
                                    "Encountered Error",
                                    JOptionPane.INFORMATION_MESSAGE);      
                     }
                  keyInSerialNumberDialog.setVisible(false);
		  Debug.debugOut("1");
		  KasMainUtil.setNotFirstTime(Kas.PRODUCTID);  
		  Debug.debugOut("2");
		  Kas.demoTime.passwordAccepted();
		  Debug.debugOut("3");
		  Debug.debugOut("4");
		  // Both speller path sets are emptied, or created empty when null, before the settings
		  // are saved.
		  if (Kas.spellerPathStringSet != null) Kas.spellerPathStringSet.clear();
		  else {
			Kas.spellerPathStringSet = new LinkedHashSet<String>();
		  }
                  if (Kas.spellerPathStringSetInKAS1 != null) Kas.spellerPathStringSetInKAS1.clear();
			else {
                        Kas.spellerPathStringSetInKAS1 = new LinkedHashSet<String>();
                  }
		  Setup.saveInfoAndStore();
		  Debug.debugOut("5");
                  Kas.spellerTutorial1.openURLandReportErrors("http://www.speller-vendor.example/SAI2013.3/mainmenu.htm");
		  // During the main routine, a product ID starting with SPEL saves and exits, and any
		  // other product runs KasMainLine.mainInit and then shows the main frame; outside it,
		  // only the frame is repainted. The substring needs a product ID of at least four
		  // characters.
		  if (Kas.inMainRoutine) 
                  {
		        Debug.debugOut("ProductID="+Kas.PRODUCTID);
		        if (Kas.PRODUCTID.substring(0,4).equals("SPEL"))
		        {
			   Kas.inMainRoutine = false;
			   if (KasMainUtil.isFirstTime()) {
				KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
                  	   }
			   Setup.getSavedInfo();
			   Setup.saveInfoAndStore();
			   System.exit(0);
		        }
		        else {
				// If mainInit throws IOException, the program exits instead of showing the frame.
				try {KasMainLine.mainInit();}
				catch (IOException ex) 
				{
					Debug.debugOut("IOException when exiting Speller Tutorial after main function");
					System.exit(0);
				}
				KasMainUtil.setNotFirstTime(Kas.PRODUCTID); 
				Debug.debugOut("Enable the frame and dialog entry box display");
	      			Kas.f.setVisible(true);		
	      			Kas.inMainRoutine = false;
		        }
		  }
		  else
			Kas.f.repaint(); 
	      }
               else
               {
                  // Every failed server result ends here: the message is shown, the dialog is
                  // hidden and the process exits with status 0.
                  JOptionPane.showMessageDialog(keyInSerialNumberDialog, "You must be connected to the Internet\n and Port 8080 must not be \n blocked by your firewall \n in order to install this software.", "Encountered Error",
                          JOptionPane.INFORMATION_MESSAGE);
		  keyInSerialNumberDialog.setVisible(false);
		  System.exit(0);
               }
            }
            else
            {
              // A serial that fails the local check never reaches the server; the two messages
              // differ only in whether the demo has expired.
              if (Kas.demoTime.chkDemoSetAndTimedOutAndNotOverridden())
                    JOptionPane.showMessageDialog(keyInSerialNumberDialog, "Your trial period has expired. Enter a valid serial number to continue", "Encountered Error",
                       JOptionPane.INFORMATION_MESSAGE);
              else 
                    JOptionPane.showMessageDialog(keyInSerialNumberDialog, "Please enter a valid serial number to continue",
                       "Encountered Error", JOptionPane.INFORMATION_MESSAGE);
            }
         }
      });
      Debug.debugOut("3");
      clearButton = new JButton("Clear");
      clearButton.setMnemonic(KeyEvent.VK_C);
      clearButton.addActionListener(new ActionListener()
      {

         public void actionPerformed(ActionEvent e)
         {
            // Setting an empty string clears the masked text, and focus returns to the field for
            // retyping.
            formattedTextField.setValue("");
            formattedTextField.requestFocusInWindow();
         }
      });
      Debug.debugOut("4");
      demoOptionButton = new JButton("Use as Demo For 21 Days");
      demoOptionButton.setMnemonic(KeyEvent.VK_D);
      demoOptionButton.addActionListener(new ActionListener()
      {

         public void actionPerformed(ActionEvent e)
         {
                  // The demo path skips every serial check: the dialog is hidden,
                  // Kas.demoTime.chkSetDemoTime runs, and then the first-time demo dialog is shown
                  // over Kas.f.
                  keyInSerialNumberDialog.setVisible(false);
		  Kas.demoTime.chkSetDemoTime();
		  Kas.demoDialogFirstTime.displayDemoDialogFirstTime(Kas.f);
         }
      });
      Debug.debugOut("6");
      buttonPanel.add(demoOptionButton);
      Debug.debugOut("8");
      // The content pane holds textPanel at the top and buttonPanel, with demoOptionButton, in the
      // center.
      keyInSerialNumberDialog.getContentPane().setLayout(new BorderLayout());
      Debug.debugOut("9");
      Debug.debugOut("10");
      keyInSerialNumberDialog.getContentPane().add(textPanel, BorderLayout.NORTH);
      Debug.debugOut("11");
      keyInSerialNumberDialog.getContentPane().add(buttonPanel, BorderLayout.CENTER);
      Debug.debugOut("12");
      // The window close button does nothing, so the dialog can only be left through one of its
      // buttons.
      keyInSerialNumberDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
   }

   /**
    * Centers a 600 by 300 dialog on the screen: on a 1920 by 1080 screen, x is (1920 - 600) / 2 =
    * 660 and y is (1080 - 300) / 2 = 390. Focus is requested after setVisible because a component
    * must be showing to receive it.
    */
   public void displayKeyInSerialNumberDialog()
   {
	Debug.debugHeader("In displayKeyInSerialNumberDialog");
      Dimension splashScreen = Toolkit.getDefaultToolkit().getScreenSize();
      int screenX = (splashScreen.width - 600) / 2;
      int screenY = (splashScreen.height - 300) / 2;
      keyInSerialNumberDialog.setBounds(screenX, screenY, 600, 300);
      keyInSerialNumberDialog.setVisible(true);
      formattedTextField.requestFocusInWindow();
   }

}
