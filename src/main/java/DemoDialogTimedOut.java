/*
 * Shows a modal dialog once the trial has expired, offering three choices: buy a key, enter a key,
 * or remove the program. As in DemoDialogNotTimedOut, each radio listener sets exactly one flag.
 * The Next listener tests buy, then enterSerial, and treats anything else as removal. Only Next is
 * placed on the dialog and the close control is ignored, so the dialog ends either in the
 * serial-number dialog or in uninstalling and exiting. The constructor builds everything once, and
 * displayDemoDialogTimedOut resets the choice to buy, then centers and shows the dialog.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DemoDialogTimedOut {
   
   /**
    * Flags start false and are set only by the radio listeners and by the reset to buy in the
    * display method.
    */
   boolean done, buy, enterSerial, continueTrial, remove;
   JDialog firstDialog;
   JPanel graphicAndTextPanel, buttonPanel, textPanel;
   JRadioButton buyRadioButton, enterSerialRadioButton, removeRadioButton;
   ButtonGroup group;
   JLabel textLabel1, textLabel2;
   JButton nextButton, cancelButton;
   JLabel graphicLabel, image3; 
   JPanel graphicPanel;
   Icon icon;
   
   public DemoDialogTimedOut(JFrame f) {

      Debug.debugHeader("In DemoDialogTimedOut");
      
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

      if(Kas.enabDataTrace)
         image3 = new JLabel(new ImageIcon(Kas.microDialDT));
      else
         image3 = new JLabel(new ImageIcon(Kas.microDial));
      
      // Fixed text; no day count is shown for an expired trial.
      textLabel1.setText("Your software trial period has expired.");
      textLabel2.setText("Please select one option, then click on the Submit button");
      
      Debug.debugOut("After set testLabels");
      
      // radio buttons
      buyRadioButton = new JRadioButton("I want to buy my product key now.", true);
      buyRadioButton.setMnemonic(KeyEvent.VK_6);
      // Each listener clears the other flags, keeping at most one true after a user click.
      buyRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            buy = true;
            enterSerial = false;
            continueTrial = false;
            remove = false;
         }
      });
      enterSerialRadioButton = 
              new JRadioButton("I have my product key and want to enter it now.", true);
       enterSerialRadioButton.setMnemonic(KeyEvent.VK_6);
       enterSerialRadioButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ev) {
             buy = false;
             enterSerial = true;
             continueTrial = false;
             remove = false;
          }
       });
      
      removeRadioButton = new JRadioButton("I wish to remove this program from my computer", true);
      removeRadioButton.setMnemonic(KeyEvent.VK_6);
      removeRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            buy = false;
            enterSerial = false;
            continueTrial = false;
            remove = true;
         }
      });
      // When buttons that are already selected are added, ButtonGroup keeps the first and
      // deselects the rest, so buy starts as the on-screen choice.
      group = new ButtonGroup();
      group.add(buyRadioButton);
      group.add(enterSerialRadioButton);
      group.add(removeRadioButton);

      // set buttons
      nextButton.setMnemonic(KeyEvent.VK_N);
      // Every path through this listener ends by exiting, except enterSerial, which hands over to
      // the serial-number dialog.
      nextButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            if (buy) {
               try {
                  BrowserLauncher.openURL("http://www.vendor.example");
               } catch(Exception ioe) {
                  JOptionPane.showConfirmDialog(Kas.f,
                     "Cound Not Access URL" + " Error=" + ioe, "Exception Error", JOptionPane.YES_NO_OPTION);
               } // end of return from try/catch which catches exceptions from http connection
               // Whether the purchase page opened or not, the spellers are then uninstalled and
               // the program exits with status 0.
               Kas.uninstallSpellers.uninstall();

               firstDialog.setVisible(false);
               System.exit(0);
            } /* end of if (buy) */
             else if (enterSerial) {
               // Hidden first so only the serial-number dialog remains on screen.
               firstDialog.setVisible(false);
               Kas.actSNDialog1.displayKeyInSerialNumberDialog();
            }
            else { // remove product from computer

               // launch web page to get uninstall instructions
               if(Kas.platform == Kas.WIN){
                  // Kas.WIN selects the Windows instructions page; every other platform gets the
                  // Mac OS X page.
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
               
               // Uninstall runs even if the browser could not be opened.
               Kas.uninstallSpellers.uninstall();
               
               firstDialog.setVisible(false);
               System.exit(0);

            } /* end of else - removing product */
         }
      }); // end of inner class

      Debug.debugOut("After set buttons");
      
      firstDialog.getContentPane().setLayout(new BorderLayout());

      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      
      graphicAndTextPanel.setLayout(gridbag);
      // Weightx 10 against 1 gives the stretching image ten elevenths of any extra width.
      // setConstraints stores a copy, so changing constraints afterwards is fine.
      constraints.weightx = 10.0;
      constraints.weighty = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      gridbag.setConstraints(image3, constraints);
      graphicAndTextPanel.add(image3);      
      // Five components fill five of the six equal rows, leaving the last row empty.
      textPanel.setLayout(new GridLayout(6, 1));
      textPanel.add(textLabel1);
      textPanel.add(textLabel2);
      textPanel.add(buyRadioButton);
      textPanel.add(enterSerialRadioButton);
      textPanel.add(removeRadioButton);
      Debug.debugOut("After textPanel");
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.fill = GridBagConstraints.NONE;
      gridbag.setConstraints(textPanel, constraints);
      graphicAndTextPanel.add(textPanel);
      Debug.debugOut("After graphicAndTextPanel");
      
      // have a separate panel and separate layout 
      buttonPanel.add(nextButton);

      // put the two panels on the content pane
      firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);      
      firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
            
      // Closing the window does nothing, and with no Cancel button on the dialog, Next is the only
      // way out.
      firstDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      // center dialog on the parent frame
      firstDialog.setLocationRelativeTo(f);

      Debug.debugOut("End of Constructor");
      
   } // end of constructor

   /**
    * Unlike the not-timed-out dialog, no text is refreshed here; only the choice is reset and the
    * window is placed and shown.
    */
   public void displayDemoDialogTimedOut(JFrame f) {

      Debug.debugHeader("In displayDemoDialogTimedOut");
      
      // setSelected fires no action event, so buy is set directly. Because Next tests buy first,
      // any other flag left true earlier is ignored.
      buy = true;
      
      ButtonModel model = buyRadioButton.getModel();
      group.setSelected(model, true);
      
      Kas.splashScreen = Toolkit.getDefaultToolkit().getScreenSize();
      // Centering example: a 1366 by 768 screen gives screenX = (1366 - 750) / 2 = 308 and screenY
      // = (768 - 350) / 2 = 209. setBounds then overrides the constructor's setLocationRelativeTo.
      Kas.screenX = (Kas.splashScreen.width - 750) / 2;
      Kas.screenY = (Kas.splashScreen.height - 350) / 2;
      
      // center dialog on the screen
      firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
     
      firstDialog.setVisible(true); 
      firstDialog.setAlwaysOnTop(true);
      nextButton.requestFocusInWindow();
    
   }
   
} // end of DemoDialogTimedOut
