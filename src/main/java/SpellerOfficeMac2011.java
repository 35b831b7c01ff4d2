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
public class SpellerOfficeMac2011 {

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

    public SpellerOfficeMac2011(JFrame f) {

        // General variables
        Kas.macWord2011Boolean = true;
        Kas.macExcel2011Boolean = false;
        Kas.macPowerPoint2011Boolean = false;
        Kas.macMessenger2011Boolean = false;
        // No button here ever sets macEntourage2011Boolean true; every path in this class keeps it
        // false.
        Kas.macEntourage2011Boolean = false;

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

        // Create the 4 radio buttons
        word = new JRadioButton("Microsoft Word Office 2008", true);

        // Add word action lister
        word.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    // Each listener rewrites all five 2011 flags so exactly one is true after any
                    // click; the ButtonGroup does not touch them.
                    Kas.macWord2011Boolean = true;
                    Kas.macExcel2011Boolean = false;
                    Kas.macPowerPoint2011Boolean = false;
                    Kas.macMessenger2011Boolean = false;
                    Kas.macEntourage2011Boolean = false;

                }
            });

        excel = new JRadioButton("Microsoft Excel 2008");

        // Add excel action lister
        excel.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    Kas.macWord2011Boolean = false;
                    Kas.macExcel2011Boolean = true;
                    Kas.macPowerPoint2011Boolean = false;
                    Kas.macMessenger2011Boolean = false;
                    Kas.macEntourage2011Boolean = false;

                }
            });

        powerpoint = new JRadioButton("Microsoft Power Point Office 2008");

        // Add powerpoint action lister
        powerpoint.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    Kas.macWord2011Boolean = false;
                    Kas.macExcel2011Boolean = false;
                    Kas.macPowerPoint2011Boolean = true;
                    Kas.macMessenger2011Boolean = false;
                    Kas.macEntourage2011Boolean = false;

                }
            });

        messenger = new JRadioButton("Microsoft Messenger 2008");

        // Add messenger action listener
        messenger.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    Kas.macWord2011Boolean = false;
                    Kas.macExcel2011Boolean = false;
                    Kas.macPowerPoint2011Boolean = false;
                    Kas.macMessenger2011Boolean = true;
                    Kas.macEntourage2011Boolean = false;

                }
            });

        group = new ButtonGroup();

        // Put the 4 radio buttons in a single group so have auto exclusion
        group.add(word);
        group.add(excel);
        group.add(powerpoint);
        group.add(messenger);

        // Create the back, next and cancel buttons
        backButton = new JButton("<Back");
        nextButton = new JButton("Next>");
        cancelButton = new JButton("Cancel");

        // Create a graphic label
        // Select microDialDT when enabDataTrace is true
        if (Kas.enabDataTrace) {
        // The image is picked once at construction from Kas.enabDataTrace.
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
                    // The dialog is hidden before the previous step is shown, so the two never
                    // overlap.
                    firstDialog.setVisible(false);
                    Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);

                }
            });

        // Next button
        nextButton.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent ev) {
                    firstDialog.setVisible(false);

                    Kas.copySpellerFilesMac.displayCopySpellerFilesMacDialog(Kas.f);

                }
            });

        // Cancel button
        cancelButton.addActionListener(
            new ActionListener() {

                // Cancel hides without clearing the flags or Kas.enableSpellCopy.
                public void actionPerformed(ActionEvent ev) {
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

        // Set the grapohic and text panel layout
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        graphicAndTextPanel.setLayout(gridbag);

        // Spare width splits 10 to 1 between image and text, e.g. 55 extra pixels give 50 and 5.
        // The text panel keeps its preferred size.
        constraints.weightx = 10;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(image3, constraints);
        graphicAndTextPanel.add(image3);

        // Reusing the constraints object is possible because setConstraints keeps a copy of it.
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
    public void displaySpellerOfficeMac2011Dialog(JFrame f) {

        // Reset the selection to Word only
        Kas.macWord2011Boolean = true;
        Kas.macExcel2011Boolean = false;
        Kas.macPowerPoint2011Boolean = false;
        Kas.macMessenger2011Boolean = false;
        Kas.macEntourage2011Boolean = false;

        // Set word and only word radio button to true
        ButtonModel model = word.getModel();
        // This selection fires no ActionEvent, which is why the flags above are written directly.
        group.setSelected(model, true);

        // Enable speller copy
        Kas.enableSpellCopy = true;

        // Set the first dialog box size and location
        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);

        firstDialog.setVisible(true);

    }
}
