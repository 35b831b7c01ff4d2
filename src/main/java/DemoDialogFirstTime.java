/*
 * Shows a modal trial dialog with four choices and acts on the chosen one when Next is pressed.
 * Each radio button's listener sets one of the flags buy, enterSerial, continueTrial and remove
 * and clears the other three. The Next listener reads those flags rather than the button group.
 * displayDemoDialogFirstTime fills in the days remaining, selects buy, computes the shared
 * Kas.screenX and Kas.screenY values and shows the dialog. Cancel hides the dialog and ends the
 * program while Kas.inMainRoutine is set.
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

public class DemoDialogFirstTime {

    // instance variables
    boolean done;
    /**
     * These flags mirror the radio selection. Next tests them in the order buy, enterSerial,
     * continueTrial and takes the remove branch when all three are false.
     */
    boolean buy;
    boolean enterSerial;
    boolean continueTrial;
    boolean remove;
    // components

    JDialog firstDialog;
    JPanel graphicAndTextPanel;
    JPanel buttonPanel;
    JPanel textPanel;
    JRadioButton buyRadioButton;
    JRadioButton enterSerialRadioButton;
    JRadioButton continueTrialRadioButton;
    JRadioButton removeRadioButton;
    ButtonGroup group;
    JLabel textLabel1;
    JLabel textLabel2;
    JButton nextButton;
    JButton cancelButton;
    JLabel graphicLabel;
    JPanel graphicPanel;
    Icon icon;
    JLabel image3;
    /**
     * This holds the count shown in textLabel1, and displayDemoDialogFirstTime replaces it with
     * the value from Kas.demoTime each time the dialog opens.
     */
    String daysRemaining = new String();

    /**
     * Builds the modal trial dialog with its four options.
     */
    public DemoDialogFirstTime(JFrame f) {
        daysRemaining = "0";
        // create frames, dialogs, button, etc. and wire up event handlers
        firstDialog = new JDialog(f, "Software Trial", true);
        graphicAndTextPanel = new JPanel();
        buttonPanel = new JPanel();
        textPanel = new JPanel();
        textLabel1 = new JLabel();
        textLabel2 = new JLabel();
        done = false;
        // buttons
        nextButton = new JButton("Next>");
        cancelButton = new JButton("Cancel");

        // Kas.enabDataTrace picks which of two images fills the left side of the dialog.
        if (Kas.enabDataTrace)
        {
            image3 = new JLabel(new ImageIcon(Kas.microDialDT));
        } // end true branch
        else
        {
            image3 = new JLabel(new ImageIcon(Kas.microDial));
        }

        textLabel1.setText("You have " + daysRemaining + " days remaining in your software trial period.");
        textLabel2.setText("Please select one option, then click on the Submit button");
        buyRadioButton = new JRadioButton("I want to buy my product key now.", true);
        buyRadioButton.setMnemonic(KeyEvent.VK_6);
        // A click fires this listener, which rewrites all four flags so that only the clicked
        // choice stays true.
        buyRadioButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                buy = true;
                enterSerial = false;
                continueTrial = false;
                remove = false;
            } // end method
        });

        enterSerialRadioButton = new JRadioButton("I have my product key and want to enter it now.", true);
        enterSerialRadioButton.setMnemonic(KeyEvent.VK_6);
        enterSerialRadioButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                buy = false;
                enterSerial = true;
                continueTrial = false;
                remove = false;
            } // end method
        });

        continueTrialRadioButton = new JRadioButton("I want to continue using this program in software trial mode.", true);
        continueTrialRadioButton.setMnemonic(KeyEvent.VK_6);
        continueTrialRadioButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                buy = false;
                enterSerial = false;
                continueTrial = true;
                remove = false;
            } // end method
        });

        removeRadioButton = new JRadioButton("I want to remove this program from my computer.", true);
        removeRadioButton.setMnemonic(KeyEvent.VK_6);
        removeRadioButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                buy = false;
                enterSerial = false;
                continueTrial = false;
                remove = true;
            } // end method
        });


        // Grouping makes the four buttons mutually exclusive on screen. The flags stay in step
        // only through the listeners above, because selecting through the group fires no action
        // event.
        group = new ButtonGroup();
        group.add(buyRadioButton);
        group.add(enterSerialRadioButton);
        group.add(continueTrialRadioButton);
        group.add(removeRadioButton);

        // Next button
        nextButton.setMnemonic(KeyEvent.VK_N);
        nextButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                // The buy choice opens the shop page in the browser and leaves this dialog open. A
                // failure is reported in a yes/no dialog whose answer is not read.
                if (buy) {
                    try {
                        BrowserLauncher.openURL("http://www.shop.example");
                    } // end try
                    catch (Exception ioe) {
                        JOptionPane.showConfirmDialog(Kas.f, "Cound Not Access URL Error=" + ioe, "Exception Error",
                                JOptionPane.YES_NO_OPTION);
                    } // end catch
                } else if (enterSerial) {
                    firstDialog.setVisible(false);
                    // The dialog is hidden first because it is modal and would otherwise sit over
                    // the serial-number dialog.
                    Kas.actSNDialog1.displayKeyInSerialNumberDialog();
                } else if (continueTrial) {
                    // Kas.PRODUCTID needs at least four characters, or substring throws
                    // StringIndexOutOfBoundsException. The SPEL prefix selects the speller path,
                    // and every other product runs the main start-up below.
                    if (Kas.PRODUCTID.substring(0, 4).equals("SPEL")) {
                        File word2007File = new File("Word2007");
                        // A speller dialog appears only when a file named Word2007 exists in the
                        // working directory. LNX gets the Linux dialog, MACOS10 the Mac one, and
                        // any other value the default. Without the file nothing happens and this
                        // dialog stays open.
                        if (word2007File.exists() && Kas.platform == Kas.LNX) {
                            // This modal dialog would block the speller dialog, so it is hidden first.
                            firstDialog.setVisible(false);
                            Kas.speller1Linux.displaySpellerLinuxDialog(Kas.f);
                        } else if (word2007File.exists() && Kas.platform == Kas.MACOS10) {
                            Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
                        } else if (word2007File.exists()) {
                            Kas.speller1.displaySpeller1Dialog(Kas.f);
                        }
                    } else {
                        // The not-first-time mark is stored before mainInit runs, so it is kept
                        // even when mainInit fails. An IOException is only logged, and start-up
                        // goes on to show Kas.f.
                        KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
                        firstDialog.setVisible(false);
                        try {
                            Debug.debugOut("Start mainInit");
                            KasMainLine.mainInit();
                        } catch (IOException ex) {
                            Debug.debugOut("Error running mainInit");
                        }
                        Debug.debugOut("Finished mainInit");
                        firstDialog.setVisible(false);
                        Kas.f.setVisible(true);
                        System.out.println("After f setvisible");
                        // Once the flag is cleared, a later Cancel only hides the dialog instead
                        // of ending the program.
                        Kas.inMainRoutine = false;
                    } // end else
                } else { //remove
                    // WIN gets the Windows page, and every other value gets the Mac OS X
                    // page.
                    if (Kas.platform == Kas.WIN) {
                        try {
                            BrowserLauncher.openURL("http://www.shop.example/Support/uninstall_instructions/PleaseSelectYourWindowsVersion.html");
                        } // end try
                        catch (Exception ioe) {
                            JOptionPane.showConfirmDialog(Kas.f, "Cound Not Access URL Error=" + ioe, "Exception Error",
                                    JOptionPane.YES_NO_OPTION);
                        } // end catch
                    } else {
                        try {
                            BrowserLauncher.openURL("http://www.shop.example/Support/uninstall_instructions/MacOSX.html");
                        } // end try
                        catch (Exception ioe) {
                            JOptionPane.showConfirmDialog(Kas.f, "Cound Not Access URL Error=" + ioe, "Exception Error",
                                    JOptionPane.YES_NO_OPTION);
                        } // end catch
                    }
                    // This runs after the browser attempt whether or not that succeeded, since
                    // each catch only shows a message, and then the program ends.
                    Kas.uninstallSpellers.uninstall();

                    firstDialog.setVisible(false);

                    System.exit(0);
                } // end for buyRadioButton test

            } // end method
        });

        // Cancel button
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                // Hiding lets the caller of displayDemoDialogFirstTime continue, because that call
                // was blocked while this modal dialog showed. During start-up, Cancel ends the
                // program instead.
                firstDialog.setVisible(false);
                if (Kas.inMainRoutine) {
                    System.exit(0);
                } // end true
            } // end method
        });

        firstDialog.getContentPane().setLayout(new BorderLayout());

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        graphicAndTextPanel.setLayout(gridbag);
        // Extra width is split ten to one between the image and the text panel. The image fills
        // its cell, and the text panel keeps its preferred size. GridBagLayout.setConstraints
        // stores a copy, so the same constraints object can be changed and reused for the text
        // panel.
        constraints.weightx = 10.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(image3, constraints);
        graphicAndTextPanel.add(image3);

        // There are six rows, one for each of the two labels and four radio buttons, and
        // GridLayout gives every row the same height.
        textPanel.setLayout(new GridLayout(6, 1));
        textPanel.add(textLabel1);
        textPanel.add(textLabel2);
        textPanel.add(buyRadioButton);
        textPanel.add(enterSerialRadioButton);
        textPanel.add(continueTrialRadioButton);
        textPanel.add(removeRadioButton);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(textPanel, constraints);
        graphicAndTextPanel.add(textPanel);
        buttonPanel.add(nextButton);
        buttonPanel.add(cancelButton);
        firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
        firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        firstDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE); // do not close on x for this dialog
        firstDialog.setLocationRelativeTo(f); // center under parent
    } // end init method

    
    public void displayDemoDialogFirstTime(JFrame f) {
        Debug.debugHeader("In displayDemoDialogFirstTime");
        // The count is read again on every display, so the label shows the current number.
        daysRemaining = Kas.demoTime.getDaysRemaining();
        textLabel1.setText("You have " + daysRemaining + " days remaining in your software trial period.");
        // The flag is set directly because selecting the model through the group does not fire the
        // buy listener. The other flags keep their old values, but Next tests buy first, so the
        // choice is still buy.
        buy = true;
        ButtonModel model = buyRadioButton.getModel();
        group.setSelected(model, true);

        // center the dialog on the screen
        Kas.splashScreen = Toolkit.getDefaultToolkit().getScreenSize();
        // This centers a 750 by 350 dialog. On a 1920 by 1080 screen, screenX is (1920 - 750) / 2
        // = 585 and screenY is (1080 - 350) / 2 = 365. Both values are stored in Kas and reused by
        // the license and tutorial dialogs.
        Kas.screenX = ((Kas.splashScreen.width) - 750) / 2;
        Kas.screenY = ((Kas.splashScreen.height) - 350) / 2;

        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
        // The dialog is modal, so this call blocks until a button hides it, and the two calls
        // after it run only then.
        firstDialog.setVisible(true);
        firstDialog.setAlwaysOnTop(true);
        nextButton.requestFocusInWindow();
    }


} // end class
