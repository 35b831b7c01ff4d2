import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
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
 * This class displays the Outlook Version dialog for Speller on Windows.
 */
public class SpellerOutlook {

    /**
     * Speller Outlook Version and Install Components
     */
    JDialog firstDialog;
    JPanel graphicAndTextPanel;
    JPanel buttonPanel;
    JPanel textPanel;

    JLabel textLabel1;
    JLabel textLabel2;
    JLabel textLabel3;

    JRadioButton outlook2000;
    JRadioButton outlook2007;

    ButtonGroup group;
    JButton backButton;
    JButton nextButton;
    JButton cancelButton;

    JLabel graphicLabel;
    JPanel graphicPanel;

    Icon icon;

    JLabel image3;

    private static Thread internalThread;
    
    public SpellerOutlook(JFrame f) {

        // Get the dialog boxs
        firstDialog = new JDialog(f, "Select Your Outlook Version", true);

        // Create the panel to hold the graphic and text panels
        graphicAndTextPanel = new JPanel();

        // Create a button panel for the back, next and cancel buttons
        buttonPanel = new JPanel();

        // Create the text panel
        textPanel = new JPanel();

        // Create the text dislogues
        textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
        textLabel2 = new JLabel("place a check by the application to add a speller");

        // Create the 2 radio buttons
        outlook2000 = new JRadioButton("Microsoft Outlook 2000, 2002, or 2003", true);
        // Alt+0 selects this button.
        outlook2000.setMnemonic(KeyEvent.VK_0);

        // Add Outlook 2000 action listener
        outlook2000.addActionListener(
                new ActionListener()
        {

            public void actionPerformed(ActionEvent ev)
            {
                // Each listener writes both flags so exactly one Outlook version is marked after a
                // click.
                Kas.winOutlook2000Boolean = true;
                Kas.winOutlook2007Boolean = false;
            }
        });

        outlook2007 = new JRadioButton("Microsoft Outlook 2007, 2010");
        
        // Keyboard short cut
        outlook2007.setMnemonic(KeyEvent.VK_7);

        // Add Outlook 2007 action listener
        outlook2007.addActionListener(
                new ActionListener()
                {

                    public void actionPerformed(ActionEvent ev)
                    {
                        Kas.winOutlook2000Boolean = false;
                        Kas.winOutlook2007Boolean = true;
                    }
                });

        group = new ButtonGroup();

        // Put the 2 radio buttons in a single group to insure auto exclusion
        group.add(outlook2000);
        group.add(outlook2007);

        // Create 3 buttons for Outlook panel Outlook version
        backButton = new JButton("<Back");
        nextButton = new JButton("Next>");
        cancelButton = new JButton("Cancel");

        // Create a graphic label
        // Select microDialDT when enabDataTrace is true
        if (Kas.enabDataTrace) {
        // The image is chosen once at construction from Kas.enabDataTrace.
        image3 = new JLabel(new ImageIcon(Kas.microDialDT));
        }
        else {
            image3 = new JLabel(new ImageIcon(Kas.microDial));
        }

        // Add actioin listener to the 3 buttons

        // Back button
        backButton.setMnemonic(KeyEvent.VK_B);
        backButton.addActionListener(
                new ActionListener()
                {

                    public void actionPerformed(ActionEvent ev)
                    {
                        firstDialog.setVisible(false);
                        Kas.speller1.displaySpeller1Dialog(Kas.f);
                    }
                });

        // Next button
        nextButton.setMnemonic(KeyEvent.VK_N);
        nextButton.addActionListener(
                new ActionListener()
                {

                    public void actionPerformed(ActionEvent ev)
                    {
                        firstDialog.setVisible(false);
                        // A new thread shows the copy dialog, so this listener returns without
                        // waiting for displayCopySpellerFilesDialog.
                        displayCopyFilesDialogThread();
                    }
                });

        // Cancel button
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.addActionListener(
                new ActionListener()
                {

                    public void actionPerformed(ActionEvent ev)
                    {
                        // Cancel only hides the dialog; both flags keep their values.
                        firstDialog.setVisible(false);
                    }
                });

        // -------------- Speller Outlook Dialog Components ------------

        // Set the dialog border layout
        firstDialog.getContentPane().setLayout(new BorderLayout());

        // Set the text panel layout with 9 row and 1 column
        textPanel.setLayout(new GridLayout(9, 1));

        // Add the inernal panel components
        textPanel.add(textLabel1);
        textPanel.add(textLabel2);
        textPanel.add(outlook2000);
        textPanel.add(outlook2007);

        // Set the grapohic and text panel layout
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        graphicAndTextPanel.setLayout(gridbag);

        // The image gets 10 of every 11 spare pixels in width and stretches to fill its cell; the
        // text panel does not stretch.
        constraints.weightx = 10;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(image3, constraints);
        graphicAndTextPanel.add(image3);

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

    // Show the copy files dialog on a separate thread
    private static void displayCopyFilesDialogThread() {
        Debug.debugOut("In displayCopyFilesDialogThread");

        // Each call replaces the static reference, so only the most recent thread is held.
        internalThread = new Thread()
        {
            @Override
            public void run()
            {
                Kas.copySpellerFiles.displayCopySpellerFilesDialog(Kas.f);
            }
        };
        internalThread.start();
    }

    // Display the Speller Outlook Verison Dialog
    public void displaySpellerOutlookDialog(JFrame f) {

        // Clicking the preselected button runs its own listener, which flags it and clears the
        // other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
        outlook2000.doClick(0);

        // Set the first dialog box size and location
        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);

        // Modal, so this call returns only after the dialog has been hidden.
        firstDialog.setVisible(true);

        outlook2000.requestFocusInWindow();
    }
}
