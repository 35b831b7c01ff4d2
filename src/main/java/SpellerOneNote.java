import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *
 * This class displays the OneNote Version dialog for Speller on Windows.
 */
public class SpellerOneNote {

    /**
     * Speller OneNote Version and Install Components
     */
    JDialog firstDialog;
    JPanel graphicAndTextPanel;
    JPanel buttonPanel;
    JPanel textPanel;

    JLabel textLabel1;
    JLabel textLabel2;
    JLabel textLabel3;

    JRadioButton oneNote2007;

    ButtonGroup group;
    JButton backButton;
    JButton nextButton;
    JButton cancelButton;

    JLabel graphicLabel;
    JPanel graphicPanel;

    Icon icon;

    JLabel image3;

    private static Thread internalThread;
    
    public SpellerOneNote(JFrame f) {

        // Get the dialog boxs
        firstDialog = new JDialog(f, "Select Your OneNote Version", true);

        // Create the panel to hold the graphic and text panels
        graphicAndTextPanel = new JPanel();

        // Create a button panel for the back, next and cancel buttons
        buttonPanel = new JPanel();

        // Create the text panel
        textPanel = new JPanel();

        // Create the text dislogues
        textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
        textLabel2 = new JLabel("place a check by the application to add a speller");

        // Create the radio button
        oneNote2007 = new JRadioButton("Microsoft OneNote 2007, 2010");
        
        // Keyboard short cut
        oneNote2007.setMnemonic(KeyEvent.VK_7);

        // Add OneNote 2007 action listener
        oneNote2007.addActionListener(
                new ActionListener()
                {

                    public void actionPerformed(ActionEvent ev)
                    {
                        // Clearing the 2000 flag leaves the 2007 flag as the only one set by this
                        // button.
                        Kas.winOneNote2000Boolean = false;
                        Kas.winOneNote2007Boolean = true;
                    }
                });

        group = new ButtonGroup();

        // Put the radio button in a group
        group.add(oneNote2007);

        // Create 3 buttons for OneNote panel OneNote version
        backButton = new JButton("<Back");
        nextButton = new JButton("Next>");
        cancelButton = new JButton("Cancel");

        // Create a graphic label
        // Select microDialDT when enabDataTrace is true
        if (Kas.enabDataTrace) {
        // The image is fixed at construction by Kas.enabDataTrace.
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
                        // The copy dialog is started on its own thread, so this listener returns
                        // without waiting for displayCopySpellerFilesDialog.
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
                        // Cancel only hides the dialog; no flag is changed.
                        firstDialog.setVisible(false);
                    }
                });

        // -------------- Speller OneNote Dialog Components ------------

        // Set the dialog border layout
        firstDialog.getContentPane().setLayout(new BorderLayout());

        // Set the text panel layout with 9 row and 1 column
        textPanel.setLayout(new GridLayout(9, 1));

        // Add the inernal panel components
        textPanel.add(textLabel1);
        textPanel.add(textLabel2);
        textPanel.add(oneNote2007);

        // Set the grapohic and text panel layout
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        graphicAndTextPanel.setLayout(gridbag);

        // The image takes 10 of every 11 spare pixels in width and fills its cell; the text panel
        // keeps its preferred size.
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

        // The static field is overwritten on every call, so it refers only to the most recently
        // started thread.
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

    // Display the Speller OneNote Verison Dialog
    public void displaySpellerOneNoteDialog(JFrame f) {

        // This is set by hand because group.setSelected below fires no ActionEvent.
        Kas.winOneNote2007Boolean = true;

        // Set OneNote 2007 as the selected button
        ButtonModel model = oneNote2007.getModel();
        group.setSelected(model, true);

        // Set the first dialog box size and location
        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);

        // Modal, so this call blocks until the dialog is hidden by one of its buttons.
        firstDialog.setVisible(true);

        oneNote2007.requestFocusInWindow();
    }
}
