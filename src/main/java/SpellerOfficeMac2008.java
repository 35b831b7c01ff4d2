import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

/**
 *
 * This class displays the Select Word Processing Application dialog for Speller
 * on Mac OS X.
 */

public class SpellerOfficeMac2008 {

    /**
     * First Install Mac OS X dialog box components
     */
    JDialog firstDialog;
    JPanel graphicAndTextPanel;
    JPanel buttonPanel;
    JPanel textPanel;

    JLabel textLabel1;
    JLabel textLabel2;
    JLabel textLabel3;

    JRadioButton word;
    JRadioButton entourage;
    JRadioButton excel;

    JRadioButton powerpoint;
    JRadioButton messenger;
    ButtonGroup group;
    JButton backButton;
    JButton nextButton;
    JButton cancelButton;

    JLabel graphicLabel;
    JPanel graphicPanel;

    Icon icon;

    JLabel image3;

    private static Thread internalThread;

    public SpellerOfficeMac2008(JFrame f) {

        // General variables
        Kas.macWord2008Boolean = true;
        Kas.macExcel2008Boolean = false;
        Kas.macPowerPoint2008Boolean = false;
        Kas.macMessenger2008Boolean = false;
        Kas.macEntourage2008Boolean = false;

        // Get the dialog boxs
        firstDialog = new JDialog(f, "Select Your Word Processing Program");

        // Create the panel to hold the graphic and text panels
        graphicAndTextPanel = new JPanel();

        // Create a button panel for the back, next and cancel buttons
        buttonPanel = new JPanel();

        // Create the text panel
        textPanel = new JPanel();

        // Create the text dislogues
        textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
        textLabel2 = new JLabel("place a check by the application that you wish to use.");

        // Create the 5 radio buttons
        word = new JRadioButton("Microsoft Word Office 2008", true);

        // Add word action lister
        word.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    // Each listener writes all five flags so exactly one stays true. The
                    // ButtonGroup keeps only the buttons exclusive, not these flags.
                    Kas.macWord2008Boolean = true;
                    Kas.macExcel2008Boolean = false;
                    Kas.macPowerPoint2008Boolean = false;
                    Kas.macMessenger2008Boolean = false;
                    Kas.macEntourage2008Boolean = false;
                }
            });

        excel = new JRadioButton("Microsoft Excel 2008");

        // Add excel action lister
        excel.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    Kas.macWord2008Boolean = false;
                    Kas.macExcel2008Boolean = true;
                    Kas.macPowerPoint2008Boolean = false;
                    Kas.macMessenger2008Boolean = false;
                    Kas.macEntourage2008Boolean = false;
                }
            });

        powerpoint = new JRadioButton("Microsoft Power Point Office 2008");

        // Add powerpoint action lister
        powerpoint.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    Kas.macWord2008Boolean = false;
                    Kas.macExcel2008Boolean = false;
                    Kas.macPowerPoint2008Boolean = true;
                    Kas.macMessenger2008Boolean = false;
                    Kas.macEntourage2008Boolean = false;
                }
            });

        entourage = new JRadioButton("Microsoft Entourage Office 2008");

        // Add entourage action lister
        entourage.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    Kas.macWord2008Boolean = false;
                    Kas.macExcel2008Boolean = false;
                    Kas.macPowerPoint2008Boolean = false;
                    Kas.macMessenger2008Boolean = false;
                    Kas.macEntourage2008Boolean = true;
                }
            });

        messenger = new JRadioButton("Microsoft Messenger 2008");

        // Add messenger action listener
        messenger.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    Kas.macWord2008Boolean = false;
                    Kas.macExcel2008Boolean = false;
                    Kas.macPowerPoint2008Boolean = false;
                    Kas.macMessenger2008Boolean = true;
                    Kas.macEntourage2008Boolean = false;
                }
            });

        group = new ButtonGroup();

        // Put the 5 radio buttons in a single group so have auto exclusion
        group.add(word);
        group.add(excel);
        group.add(powerpoint);
        group.add(messenger);
        group.add(entourage);

        // Create the back, next and cancel buttons
        backButton = new JButton("<Back");
        nextButton = new JButton("Next>");
        cancelButton = new JButton("Cancel");

        // Create a graphic label
        // Select microDialDT when enabDataTrace is true
        if (Kas.enabDataTrace) {
        // The image is chosen once, when the dialog is built, so a later change to
        // Kas.enabDataTrace does not swap it.
        image3 = new JLabel(new ImageIcon(Kas.microDialDT));
        }
        else {
            image3 = new JLabel(new ImageIcon(Kas.microDial));
        }

        // Add actioin listener to the 3 buttons

        // Back button
        backButton.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    // Hide first, then show the previous step, so only one wizard dialog is on
                    // screen at a time.
                    firstDialog.setVisible(false);
                    Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);

                }
            });

        // Next button
        nextButton.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    firstDialog.setVisible(false);

                    // This dialog is already hidden when the copy step opens, and the chosen flag
                    // stays as set by the radio listeners.
                    Kas.copySpellerFilesMac.displayCopySpellerFilesMacDialog(Kas.f);

                }
            });

        // Cancel button
        cancelButton.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    // Cancel only hides the dialog; the flags and Kas.enableSpellCopy keep their
                    // current values.
                    firstDialog.setVisible(false);

                }
            });

        // -------------- First Mac Dialog Components ------------

        // Set the dialog border layout
        firstDialog.getContentPane().setLayout(new BorderLayout());

        // Set the text panel layout with 10 rows and 1 column
        textPanel.setLayout(new GridLayout(10, 1));

        // Add the inernal panel components
        textPanel.add(textLabel1);
        textPanel.add(textLabel2);
        textPanel.add(word);
        textPanel.add(excel);
        textPanel.add(powerpoint);
        textPanel.add(messenger);
        textPanel.add(entourage);

        // Set the grapohic and text panel layout
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        graphicAndTextPanel.setLayout(gridbag);

        // Extra width is shared 10 to 1, e.g. of 110 spare pixels the image cell gets 100 and the
        // text cell 10. Only the image stretches to fill its cell.
        constraints.weightx = 10;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(image3, constraints);
        graphicAndTextPanel.add(image3);

        // The same constraints object is reused. GridBagLayout stores a copy on setConstraints, so
        // these changes do not alter image3.
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(textPanel, constraints);
        graphicAndTextPanel.add(textPanel);

        // Add all components: back, next, and cancel
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(cancelButton);

        // Add the graphic panel and button panel
        firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
        firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Disable close box
        firstDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        // Center the dialog box relative to the parent frame
        firstDialog.setLocationRelativeTo(f);
    }

    // Display the Select Word Processing Program dialog
    public void displaySpellerOfficeMac2008Dialog(JFrame f) {

        // Reset the selection to Word only
        Kas.macWord2008Boolean = true;
        Kas.macExcel2008Boolean = false;
        Kas.macPowerPoint2008Boolean = false;
        Kas.macMessenger2008Boolean = false;
        Kas.macEntourage2008Boolean = false;

        // Set word and only word radio button to true
        ButtonModel model = word.getModel();
        // ButtonGroup.setSelected fires no ActionEvent, so the listeners above do not run; that is
        // why the flags are set by hand just before this.
        group.setSelected(model, true);

        // Enable speller copy
        Kas.enableSpellCopy = true;

        // Set the first dialog box size and location
        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);

        firstDialog.setVisible(true);

    }
}
