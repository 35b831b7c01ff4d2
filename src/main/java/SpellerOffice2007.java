/*
 * Presents a modal setup step that asks which single Office 2007 or 2010 application should
 * receive the speller, storing the answer in static Kas flags. The seven radio buttons sit in one
 * ButtonGroup, and each button's listener sets its own 2007 flag true and the six others false, so
 * only the last clicked application stays flagged. displaySpellerOffice2007Dialog forces Word as
 * the choice, places the window and shows it, blocking until a button hides it. Back returns to
 * the dialog in Kas.spellerOffice, Next hides this one and opens the copy-files dialog on a new
 * thread, and Cancel just hides.
 */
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

// ////////////////////////////////////////////////////////////////////////////////////
// //////////////
// /////////////// dialog for installing speller for office 2007 ///////////////
// ////////////////////////////////////////////////////////////////////////////////////
public class SpellerOffice2007
{
    // dialog objects

    JDialog firstDialog;
    
    /**
     * Three panels: textPanel lists prompts and choices, graphicAndTextPanel pairs the image with
     * textPanel, and buttonPanel holds the navigation buttons.
     */
    JPanel graphicAndTextPanel, buttonPanel, textPanel;
    
    JLabel textLabel1, textLabel2, textLabel3;

    /**
     * Seven choices, one per application; each belongs to group and to textPanel, and its listener
     * owns the matching Kas 2007 flag.
     */
    JRadioButton word;
    JRadioButton excel;
    JRadioButton access;
    JRadioButton outlook;
    JRadioButton powerpoint;
    JRadioButton publisher;
    JRadioButton oneNote;

    /**
     * Allows only one selected choice; it tracks selection state alone, and the Kas flags change
     * only when a button's action listener runs.
     */
    ButtonGroup group;

    JButton backButton;
    JButton nextButton;
    JButton cancelButton;

    JLabel graphicLabel;

    JPanel graphicPanel;

    Icon icon;

    JLabel image3;

    /**
     * Static, so every instance shares it; each Next press points it at a freshly started thread
     * and nothing here waits on that thread.
     */
    private static Thread internalThread;

    // ////////////////////////////////////////////////////////////////////
    // ////////////// constructor for the specific OS //////////
    // ////////////////////////////////////////////////////////////////////
    public SpellerOffice2007(JFrame f)
    {
        // Modal, owned by f: showing it in the display method blocks that call until one of the
        // three buttons hides the dialog.
        firstDialog = new JDialog(f, "Select Your Office Application", true);

        graphicAndTextPanel = new JPanel();
        buttonPanel = new JPanel();
        textPanel = new JPanel();
        
        textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
        textLabel2 = new JLabel("place a check by the application to add a speller");

        // Word is preselected, the same choice the display method restores before each showing.
        word = new JRadioButton("Microsoft Word 2007, 2010", true);
        word.setMnemonic(KeyEvent.VK_W);
        word.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    // Sets every one of the seven 2007 flags so a choice made earlier is cleared;
                    // the remaining listeners follow this pattern, each with its own flag true.
                    Kas.winWord2007Boolean = true;
                    Kas.winExcel2007Boolean = false;
                    Kas.winAccess2007Boolean = false;
                    Kas.winOutlook2007Boolean = false;
                    Kas.winPowerPoint2007Boolean = false;
                    Kas.winPublisher2007Boolean = false;
                    Kas.winOneNote2007Boolean = false;
                }    // actionPerformed(ActionEvent ev)
            }
        );

        excel = new JRadioButton("Microsoft Excel 2007, 2010");
        excel.setMnemonic(KeyEvent.VK_E);
        excel.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    Kas.winWord2007Boolean = false;
                    Kas.winExcel2007Boolean = true;
                    Kas.winAccess2007Boolean = false;
                    Kas.winOutlook2007Boolean = false;
                    Kas.winPowerPoint2007Boolean = false;
                    Kas.winPublisher2007Boolean = false;
                    Kas.winOneNote2007Boolean = false;
                }    // actionPerformed(ActionEvent ev)
            }
        );

        access = new JRadioButton("Microsoft Access 2007, 2010");
        access.setMnemonic(KeyEvent.VK_A);
        access.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    Kas.winWord2007Boolean = false;
                    Kas.winExcel2007Boolean = false;
                    Kas.winAccess2007Boolean = true;
                    Kas.winOutlook2007Boolean = false;
                    Kas.winPowerPoint2007Boolean = false;
                    Kas.winPublisher2007Boolean = false;
                    Kas.winOneNote2007Boolean = false;
                }    // actionPerformed(ActionEvent ev)
            }
        );

        outlook = new JRadioButton("Microsoft Outlook 2007, 2010");
        outlook.setMnemonic(KeyEvent.VK_O);
        outlook.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    Kas.winWord2007Boolean = false;
                    Kas.winExcel2007Boolean = false;
                    Kas.winAccess2007Boolean = false;
                    Kas.winOutlook2007Boolean = true;
                    Kas.winPowerPoint2007Boolean = false;
                    Kas.winPublisher2007Boolean = false;
                    Kas.winOneNote2007Boolean = false;
                }    // actionPerformed(ActionEvent ev)
            }
        );

        powerpoint = new JRadioButton("Microsoft Powerpoint 2007, 2010");
        powerpoint.setMnemonic(KeyEvent.VK_P);
        powerpoint.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    Kas.winWord2007Boolean = false;
                    Kas.winExcel2007Boolean = false;
                    Kas.winAccess2007Boolean = false;
                    Kas.winOutlook2007Boolean = false;
                    Kas.winPowerPoint2007Boolean = true;
                    Kas.winPublisher2007Boolean = false;
                    Kas.winOneNote2007Boolean = false;
                }    // actionPerformed(ActionEvent ev)
            }
        );

        publisher = new JRadioButton("Microsoft Publisher 2007, 2010");
        publisher.setMnemonic(KeyEvent.VK_B);
        publisher.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    Kas.winWord2007Boolean = false;
                    Kas.winExcel2007Boolean = false;
                    Kas.winAccess2007Boolean = false;
                    Kas.winOutlook2007Boolean = false;
                    Kas.winPowerPoint2007Boolean = false;
                    Kas.winPublisher2007Boolean = true;
                    Kas.winOneNote2007Boolean = false;
                }    // actionPerformed(ActionEvent ev)
            }
        );

        oneNote = new JRadioButton("Microsoft OneNote 2007, 2010");
        oneNote.setMnemonic(KeyEvent.VK_N);
        oneNote.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    Kas.winWord2007Boolean = false;
                    Kas.winExcel2007Boolean = false;
                    Kas.winAccess2007Boolean = false;
                    Kas.winOutlook2007Boolean = false;
                    Kas.winPowerPoint2007Boolean = false;
                    Kas.winPublisher2007Boolean = false;
                    // For example, a OneNote click after Excel turns winExcel2007Boolean from true
                    // to false and winOneNote2007Boolean from false to true, leaving the other
                    // five false.
                    Kas.winOneNote2007Boolean = true;
                }    // actionPerformed(ActionEvent ev)
            }
        );

        group = new ButtonGroup();
        group.add(word);
        group.add(excel);
        group.add(access);
        group.add(powerpoint);
        // Group order is irrelevant to display; the on-screen order comes from the textPanel.add
        // calls, which put Outlook above PowerPoint.
        group.add( outlook);
        group.add(publisher);
        group.add( oneNote);

        backButton = new JButton("<Back");
        nextButton = new JButton("Next>");
        cancelButton = new JButton("Cancel");

        // Chooses between two Kas images once, at construction; a later change of
        // Kas.enabDataTrace has no effect on this dialog.
        if(Kas.enabDataTrace)
        {
            image3 = new JLabel(new ImageIcon(Kas.microDialDT));
        }
        else
        {
            image3 = new JLabel(new ImageIcon(Kas.microDial));
        }

        // ///////////////////////// back button ////////////////////////

        backButton.setMnemonic(KeyEvent.VK_B);
        backButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    // Hiding ends this modal dialog before the earlier setup step in
                    // Kas.spellerOffice is shown with Kas.f as owner.
                    firstDialog.setVisible(false);
                    Kas.spellerOffice.displaySpellerOfficeDialog(Kas.f);
                }    // actionPerformed(ActionEvent ev)
            }
        );

        // ////////////////////////////////////// next button
        // ///////////////////////////////

        nextButton.setMnemonic(KeyEvent.VK_N);
        nextButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    // The choice is already in the Kas flags, written by the last clicked button's
                    // listener, so the radio buttons are not consulted here.
                    firstDialog.setVisible(false);
                    
                    // Starts the copy-files step on its own thread, letting this listener return
                    // without waiting for that step.
                    displayCopyFilesDialogThread();
                }    // actionPerformed(ActionEvent ev)
            }
        );

        // /////////////////////////////////////// cancel button
        // ///////////////////////////////

        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    // Hides the dialog only; no other step opens and the Kas flags keep the last
                    // choice.
                    firstDialog.setVisible(false);
                }    // actionPerformed(ActionEvent ev)
            }
        );

        firstDialog.getContentPane().setLayout(new BorderLayout());

        // Eleven rows for nine components: GridLayout computes (9 + 11 - 1) / 11 = 1 column,
        // giving each item an equal-height row and leaving two rows empty at the bottom.
        textPanel.setLayout(new GridLayout(11, 1));
        textPanel.add(textLabel1);
        textPanel.add(textLabel2);
        textPanel.add(word);
        textPanel.add(excel);
        textPanel.add(access);
        textPanel.add(outlook);
        textPanel.add(powerpoint);
        textPanel.add(publisher);
        textPanel.add( oneNote);
        
        GridBagLayout gridbag = new GridBagLayout();
        // The same constraints object is used for both cells; setConstraints stores a copy, so
        // later edits leave the image's constraints as they were.
        GridBagConstraints constraints = new GridBagConstraints();

        graphicAndTextPanel.setLayout(gridbag);

        // Extra width goes 10 parts to the image cell for every 1 part to the text cell, e.g. 220
        // spare pixels become 200 and 20; BOTH makes the image label fill its cell.
        constraints.weightx = 10.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(image3, constraints);
        graphicAndTextPanel.add(image3);

        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // With NONE the text panel stays at its preferred size, centred in the wider cell, rather
        // than stretching its rows.
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(textPanel, constraints);
        graphicAndTextPanel.add(textPanel);

        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(cancelButton);

        firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
        firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Clicking the window's close control has no effect; only Back, Next or Cancel dismiss the
        // dialog.
        firstDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // Centres on f, but the setBounds call in the display method overrides this position each
        // time the dialog is shown.
        firstDialog.setLocationRelativeTo(f);
    }

    // ////////////////////// displayCopyFilesDialogThread //////////////////////////

    private static void displayCopyFilesDialogThread()
    {
        Debug.debugOut("In displayCopyFilesDialogThread");

        internalThread = new Thread()
        {
            public void run()
            {
                // Uses the shared Kas.f frame as owner rather than the frame passed to the
                // constructor.
                Kas.copySpellerFiles.displayCopySpellerFilesDialog(Kas.f);
            }    // public void run()
        };

        internalThread.start();
    }

    // ///////////////////////////////////////////////////////////////
    // //////////////// display SpellerOffice dialog ///////////
    // ///////////////////////////////////////////////////////////////
    public void displaySpellerOffice2007Dialog(JFrame f)
    {
        // Clicking the preselected button runs its own listener, which flags it and clears the
        // other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
        // Each display resets the choice to Word, whatever was picked on an earlier pass through
        // this dialog.
        word.doClick(0);

        // Size is fixed at 750 by 350 and the corner at Kas.screenX, Kas.screenY for every
        // showing.
        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
        // Does not return until Back, Next or Cancel hides the modal dialog.
        firstDialog.setVisible(true);
        word.requestFocusInWindow();
    }
}    // public class SpellerOffice2007
