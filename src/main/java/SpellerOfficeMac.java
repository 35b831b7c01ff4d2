/*
 * Offers a modal setup step on the Mac that asks whether Office 2008 or Office 2011 should get the
 * speller, keeping the answer in two static Kas flags. Each radio button's listener sets its own
 * flag true and the other false. Next hides this dialog and, directly in its listener without a
 * new thread, opens the Mac 2008 dialog when macOffice2008Boolean is true and the Mac 2011 dialog
 * otherwise; Back returns to the dialog in Kas.speller1, and Cancel just hides.
 * displaySpellerOfficeMacDialog selects Office 2008 again before each showing.
 */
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

// ////////////////////////////////////////////////////////////////////////////////////
// //////////////
// /////////////// dialog for installing speller for office mac ///////////////
// ////////////////////////////////////////////////////////////////////////////////////
public class SpellerOfficeMac
{
    // dialog objects

    JDialog firstDialog;
    
    JPanel graphicAndTextPanel, buttonPanel, textPanel;
    
    JLabel textLabel1, textLabel2, textLabel3;

    JRadioButton office2008;
    JRadioButton office2011;

    ButtonGroup group;

    JButton backButton;
    JButton nextButton;
    JButton cancelButton;

    JLabel graphicLabel;

    JPanel graphicPanel;

    Icon icon;

    JLabel image3;

    private static Thread internalThread;

    // ////////////////////////////////////////////////////////////////////
    // ////////////// constructor for the specific OS //////////
    // ////////////////////////////////////////////////////////////////////
    public SpellerOfficeMac(JFrame f)
    {
        // Modal with f as owner, so the display method's setVisible(true) blocks until a button
        // hides the dialog.
        firstDialog = new JDialog(f, "Select Your Office Version", true);

        graphicAndTextPanel = new JPanel();
        buttonPanel = new JPanel();
        textPanel = new JPanel();
        
        textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
        textLabel2 = new JLabel("place a check by the application to add a speller");

        office2008 = new JRadioButton("Microsoft Office 2008", true);
        office2008.setMnemonic(KeyEvent.VK_3);
        office2008.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    // Both flags are written so a previous 2011 pick is cleared; Next relies on
                    // these flags, not on the buttons.
                    Kas.macOffice2008Boolean = true;
                    Kas.macOffice2011Boolean = false;
                }
            }
        );

        office2011 = new JRadioButton("Microsoft Office 2011");
        office2011.setMnemonic(KeyEvent.VK_7);
        office2011.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                    Kas.macOffice2008Boolean = false;
                    Kas.macOffice2011Boolean = true;
                }
            }
        );

        // Two choices in one group, so selecting one deselects the other.
        group = new ButtonGroup();
        group.add(office2008);
        group.add(office2011);

        backButton = new JButton("<Back");
        nextButton = new JButton("Next>");
        cancelButton = new JButton("Cancel");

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
                    firstDialog.setVisible(false);
                    // Back leads to the dialog held in Kas.speller1, with the shared Kas.f frame
                    // as owner.
                    Kas.speller1.displaySpeller1Dialog(Kas.f);
                }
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
                    firstDialog.setVisible(false);
                    
                    // Only the 2008 flag is tested: true opens the 2008 dialog, and anything else,
                    // including both flags false, opens the 2011 dialog.
                    if(Kas.macOffice2008Boolean)
                    {
                        Kas.spellerOfficeMac2008.displaySpellerOfficeMac2008Dialog(Kas.f);
                    }
                    else
                    {
                        Kas.spellerOfficeMac2011.displaySpellerOfficeMac2011Dialog(Kas.f);
                    }
                }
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
                    firstDialog.setVisible(false);
                }
            }
        );

        firstDialog.getContentPane().setLayout(new BorderLayout());

        // Nine rows for four components: GridLayout works out (4 + 9 - 1) / 9 = 1 column, so the
        // items take the top four equal-height rows and five stay empty.
        textPanel.setLayout(new GridLayout(9, 1));
        textPanel.add(textLabel1);
        textPanel.add(textLabel2);
        textPanel.add(office2008);
        textPanel.add(office2011);
        
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        graphicAndTextPanel.setLayout(gridbag);

        // Spare width is split 10 to 1 between the image and the text cell, with the image filling
        // its cell and textPanel kept at its preferred size below.
        constraints.weightx = 10.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(image3, constraints);
        graphicAndTextPanel.add(image3);

        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(textPanel, constraints);
        graphicAndTextPanel.add(textPanel);

        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(cancelButton);

        firstDialog.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
        firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // The close control is ignored; Back, Next and Cancel are the only ways to dismiss the
        // dialog.
        firstDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // The setBounds call in the display method replaces this centring each time the dialog is
        // shown.
        firstDialog.setLocationRelativeTo(f);
    }

    // ///////////////////////////////////////////////////////////////
    // //////////////// display SpellerOffice dialog ///////////
    // ///////////////////////////////////////////////////////////////
    public void displaySpellerOfficeMacDialog(JFrame f)
    {
        // Set directly because group.setSelected fires no action listener; macOffice2011Boolean
        // keeps its earlier value, but since Next tests the 2008 flag first, Office 2008 is still
        // the choice if the user clicks nothing.
        Kas.macOffice2008Boolean = true;

        ButtonModel model = office2008.getModel();
        // Selects Office 2008 through its model, which deselects Office 2011 in the group.
        group.setSelected(model, true);

        // Fixed 750 by 350 window at the shared Kas.screenX, Kas.screenY origin.
        firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
        // Blocks until Back, Next or Cancel hides the modal dialog.
        firstDialog.setVisible(true);
        office2008.requestFocusInWindow();
    }
}
