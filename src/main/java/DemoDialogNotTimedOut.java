/*
 * Shows a modal trial dialog while trial days remain, letting the user pick one of four actions
 * with radio buttons and then carry it out with Next. Each radio listener sets exactly one of the
 * flags buy, enterSerial, continueTrial and remove. The Next listener tests them in that order, so
 * the first true flag wins. The constructor builds and wires the whole dialog once. Each time the
 * dialog is needed, displayDemoDialogNotTimedOut refreshes the day count, resets the choice to
 * buying, then sizes and shows it, reading and writing shared static fields of Kas along the way.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DemoDialogNotTimedOut {
   
   /**
    * Selection flags start false and change only through the radio listeners below or the reset to
    * buy in the display method, because ButtonGroup.setSelected fires no action event.
    */
   boolean done, buy, enterSerial, continueTrial, remove;
   JDialog firstDialog;
   JPanel graphicAndTextPanel, buttonPanel, textPanel;
   JRadioButton buyRadioButton, enterSerialRadioButton, continueTrialRadioButton, removeRadioButton;
   ButtonGroup group;
   JLabel textLabel1, textLabel2;
   JButton nextButton, cancelButton;
   JLabel graphicLabel, image3; 
   JPanel graphicPanel;
   Icon icon;
   /**
    * Day count shown in textLabel1; the constructor shows zero, and the display method replaces it
    * with the value from Kas.demoTime.
    */
   String daysRemaining = new String();
   
   public DemoDialogNotTimedOut(JFrame f) {
      
      daysRemaining = "0";
      
      // Modal dialog owned by the given frame, so while it is shown it blocks input to the frame.
      firstDialog = new JDialog(f, "Software Trial", true);
      
      // initialize panels and labels
      graphicAndTextPanel = new JPanel();
      buttonPanel = new JPanel();
      textPanel = new JPanel();
      textLabel1 = new JLabel();
      textLabel2 = new JLabel();      
      done = false;
      nextButton = new JButton("Next>");
      cancelButton = new JButton("Cancel");
      
      // The graphic is chosen by Kas.enabDataTrace, taking its image source from Kas.microDialDT
      // when set and Kas.microDial otherwise.
      if(Kas.enabDataTrace)
         image3 = new JLabel(new ImageIcon(Kas.microDialDT));
      else
         image3 = new JLabel(new ImageIcon(Kas.microDial));
            
      // This first text reads 0 days; it is rebuilt with the real count each time the dialog is
      // displayed.
      textLabel1.setText("You have " + daysRemaining + " days remaining in your software trial period.");
      textLabel2.setText("Please select one option, then click on the Submit button");

      // radio buttons
      buyRadioButton = new JRadioButton("I want to buy my product key now.", true);
      buyRadioButton.setMnemonic(KeyEvent.VK_6);
      // Each radio listener clears the other three flags, so after any user click at most one flag
      // is true.
      buyRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            buy = true;
            enterSerial = false;
            continueTrial = false;
            remove = false;
         }
      });
      enterSerialRadioButton = 
              new JRadioButton("I have my product key and want to enter it now.", false);
       enterSerialRadioButton.setMnemonic(KeyEvent.VK_6);
       enterSerialRadioButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ev) {
             buy = false;
             enterSerial = true;
             continueTrial = false;
             remove = false;
          }
       });
      
      continueTrialRadioButton = new JRadioButton("I want to continue using this program in software trial mode", false);
      continueTrialRadioButton.setMnemonic(KeyEvent.VK_6);
      continueTrialRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            buy = false;
            enterSerial = false;
            continueTrial = true;
            remove = false;
         }
      });
      
      removeRadioButton = new JRadioButton("I wish to remove this program from my computer", false);
      removeRadioButton.setMnemonic(KeyEvent.VK_6);
      removeRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            buy = false;
            enterSerial = false;
            continueTrial = false;
            remove = true;            
         }
      });
      
      // Grouping makes the four buttons mutually exclusive on screen; the flags follow that only
      // through the listeners above.
      group = new ButtonGroup();
      group.add(buyRadioButton);
      group.add(enterSerialRadioButton);
      group.add(continueTrialRadioButton);
      group.add(removeRadioButton);

      // set buttons
      nextButton.setMnemonic(KeyEvent.VK_N);
      // Acts on the first true flag in the order buy, enterSerial, continueTrial, and falls
      // through to the removal branch otherwise. The buy branch leaves the dialog up so the user
      // can choose again. A failed browser launch is reported in a confirm dialog over Kas.f.
      nextButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            if (buy) {
               try {
                  BrowserLauncher.openURL("http://www.vendor.example");
               } catch(Exception ioe) {
                  JOptionPane.showConfirmDialog(Kas.f,
                     "Cound Not Access URL" + " Error=" + ioe, "Exception Error", JOptionPane.YES_NO_OPTION);
               }
            } /* end of if buy */
             else if (enterSerial) {
               // Hidden first so only the serial-number dialog remains on screen.
               firstDialog.setVisible(false); 
               Kas.actSNDialog1.displayKeyInSerialNumberDialog();
            }
            else if (continueTrial) { // if continue trial
               // Kas.PRODUCTID needs at least four characters, or substring throws
               // StringIndexOutOfBoundsException. IDs starting with SPEL take the speller path,
               // and all others run main initialization.
               if(Kas.PRODUCTID.substring(0,4).equals("SPEL")){
                  // see if this is word 2007
                  File word2007File = new File("Word2007");
                  
                  // LNX gets the Linux dialog, MACOS10 the Mac dialog, and any other value the
                  // default one.
                  if (word2007File.exists() && Kas.platform == Kas.LNX) {
                     // This modal dialog would block the speller dialog, so it is hidden first.
                     firstDialog.setVisible(false);
                     Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);
                  }
                  else if (word2007File.exists() && Kas.platform == Kas.MACOS10) {
                     // Unlike the Linux branch, this dialog stays visible while the Mac speller
                     // dialog is shown.
                     Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
                  }
                  else if (word2007File.exists()) {
                     // Reached on any other platform. When the Word2007 file is absent (relative
                     // to the working directory), none of the three branches runs and this dialog
                     // simply stays open.
                     Kas.speller1.displaySpeller1Dialog(Kas.f);
                  }
               } /* end of productID = SPELx */
               else{
                  // A failing mainInit is only logged; the steps below still hide this dialog and
                  // show the main frame.
                  try{
                     Debug.debugOut("Start mainInit");
                     KasMainLine.mainInit();
                  }
                  catch(IOException e){
                     Debug.debugOut("Error running mainInit");
                  }
                  
                  Debug.debugOut("Finished mainInit");
               
                  firstDialog.setVisible(false);
                  Kas.f.setVisible(true); 
                  System.out.println("After f setvisible");
                  // Once inMainRoutine is false, a later Cancel on this dialog hides it without
                  // exiting the program.
                  Kas.inMainRoutine = false;
              } /* end of else */

            } /* end of if continueTrial */
             else { // remove product from computer

               // launch web page to get uninstall instructions
                  if(Kas.platform == Kas.WIN){
                     // Kas.WIN selects the Windows instructions page; any other platform, Linux
                     // included, gets the Mac OS X page in the else branch.
                     try {
                        BrowserLauncher.openURL("http://www.vendor.example/Support/uninstall_instructions/PleaseSelectYourWindowsVersion.html");
                     } catch(Exception ioe) {
                        JOptionPane.showConfirmDialog(Kas.f,
                           "Cound Not Access URL" + " Error=" + ioe, "Exception Error", JOptionPane.YES_NO_OPTION);
                     }
                  }
                  else{
                     try {
                        BrowserLauncher.openURL("http://www.vendor.example/Support/uninstall_instructions/MacOSX.html");
                     } catch(Exception ioe) {
                        JOptionPane.showConfirmDialog(Kas.f,
                           "Cound Not Access URL" + " Error=" + ioe, "Exception Error", JOptionPane.YES_NO_OPTION);
                     }
                  }
                  
                  // Uninstall runs whether or not the browser opened, and the program then exits
                  // with status 0.
                  Kas.uninstallSpellers.uninstall();
                   
                  firstDialog.setVisible(false);              
                  System.exit(0);  
            }
         } /* end of actionPerformed */
      });

      // cancel button
      cancelButton.setMnemonic(KeyEvent.VK_C);
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            // Cancel always hides the dialog but ends the program only while Kas.inMainRoutine is
            // true; the continue-trial path above, for one, clears it.
            firstDialog.setVisible(false);
            if (Kas.inMainRoutine)
               System.exit(0);
         }
      });

      firstDialog.getContentPane().setLayout(new BorderLayout());

      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();

      graphicAndTextPanel.setLayout(gridbag);
      // Image and text panel share one row. Weightx 10 against 1 gives the image ten elevenths of
      // any extra width, and fill BOTH lets it stretch. Reusing the same constraints object is
      // fine because setConstraints stores a copy.
      constraints.weightx = 10.0;
      constraints.weighty = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      gridbag.setConstraints(image3, constraints);
      graphicAndTextPanel.add(image3);      
      // Six equal rows hold exactly the two labels and the four radio buttons.
      textPanel.setLayout(new GridLayout(6, 1));
      textPanel.add(textLabel1);
      textPanel.add(textLabel2);
      textPanel.add(buyRadioButton);
      textPanel.add(enterSerialRadioButton);
      textPanel.add(continueTrialRadioButton);
      textPanel.add(removeRadioButton);
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      // Fill NONE keeps the text panel at its preferred size inside its cell.
      constraints.fill = GridBagConstraints.NONE;
      gridbag.setConstraints(textPanel, constraints);
      graphicAndTextPanel.add(textPanel);

      // have a separate panel and separate layout 
      buttonPanel.add(nextButton);
      buttonPanel.add(cancelButton);

      // put the two panels on the content pane
      firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);      
      firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
            
      // The window close control is ignored, so only Next or Cancel can hide the dialog.
      firstDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      // center dialog on the parent frame
      firstDialog.setLocationRelativeTo(f);

   } // end of constructor

   /**
    * Refreshes the label, resets the choice, centers a 750 by 350 dialog on the screen and shows
    * it modally.
    */
   public void displayDemoDialogNotTimedOut(JFrame f) {

      Debug.debugHeader("In displayDemoDialogFirstTime");
         
      daysRemaining = Kas.demoTime.getDaysRemaining();
      textLabel1.setText("You have " + daysRemaining + " days remaining in your software trial period.");
      
      // setSelected below fires no action event, so buy is set directly. A flag left true from an
      // earlier visit does not matter, because Next tests buy first.
      buy = true;
      
      ButtonModel model = buyRadioButton.getModel();
      group.setSelected(model, true);
      
      Kas.splashScreen = Toolkit.getDefaultToolkit().getScreenSize();
      // Integer centering: on a 1920 by 1080 screen, screenX = (1920 - 750) / 2 = 585 and screenY
      // = (1080 - 350) / 2 = 365. A screen narrower than 750 gives a negative x. The setBounds
      // below replaces the position set in the constructor.
      Kas.screenX = (Kas.splashScreen.width - 750) / 2;
      Kas.screenY = (Kas.splashScreen.height - 350) / 2;
      
      // center dialog on the screen
      firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
     
      firstDialog.setVisible(true); 
      firstDialog.setAlwaysOnTop(true);
      nextButton.requestFocusInWindow();
    
   }
   
} // end of DemoDialogNotTimedOut
