/*
 * Shows a modal trial license dialog with the agreement text and Back, Yes and No buttons. The
 * constructor reads licenseDemo.txt from the working directory into a read-only, word-wrapped text
 * area, so building the object throws IOException when that file is missing or too short.
 * displayLicenseDialog then places the dialog at the shared Kas.screenX and Kas.screenY values,
 * which displayDemoDialogFirstTime computes. Back returns to the dialog held in Kas.welcome, Yes
 * hands over to the one held in Kas.license, and No ends the program while Kas.inMainRoutine is
 * set.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DemoDialogLicense {

    // instance variables
    boolean done;
    // components
    JDialog license;
    JPanel graphicAndTextPanel;
    JPanel buttonPanel;
    JPanel textPanel;
    JPanel textTopPanel;
    JPanel textCenterPanel;
    JPanel textBottomPanel;
    JLabel textLabel1;
    JLabel textLabel2;
    JLabel textLabel3;
    JLabel textLabel4;
    JLabel textLabel5;
    JTextArea ta;
    JScrollPane sp;
    JButton backButton;
    JButton yesButton;
    JButton noButton;
    JLabel graphicLabel;
    JPanel graphicPanel;
    Icon icon;
    JLabel image3;

    /**
     * Builds the modal trial license dialog and loads the license text.
     */
    public DemoDialogLicense(JFrame f) throws IOException {
        Debug.debugHeader("In license constructor");
        // create frames, dialogs, button, etc. and wire up event handlers
        license = new JDialog(f, "Software Trial License Agreement", true);

        graphicAndTextPanel = new JPanel();
        buttonPanel = new JPanel();
        textPanel = new JPanel();
        textTopPanel = new JPanel();
        textCenterPanel = new JPanel();
        textBottomPanel = new JPanel();
        textLabel1 = new JLabel("Please read the following License Agreement. Press the");
        textLabel2 = new JLabel("PAGE DOWN key to see the rest of the agreement.");
        textLabel3 = new JLabel("Do you accept all the terms of the preceding License Agreement?");
        textLabel4 = new JLabel("If you choose No, Setup will close. To install your software,");
        textLabel5 = new JLabel("you must accept this agreement.");
        // Five rows by fifteen columns only set the area's preferred size, and the scroll pane
        // gives access to the rest of the text.
        ta = new JTextArea(5, 15);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);

        done = false;

        // buttons
        backButton = new JButton("<Back");
        yesButton = new JButton("Yes");
        noButton = new JButton("No");
        if (Kas.enabDataTrace)
        {
            image3 = new JLabel(new ImageIcon(Kas.microDialDT));
        } // end true branch
        else
        {
            image3 = new JLabel(new ImageIcon(Kas.microDial));
        }


        // Back button
        backButton.setMnemonic(KeyEvent.VK_B);
        backButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                // This modal dialog is hidden before Kas.welcome shows its own dialog, so the two
                // never block each other.
                license.setVisible(false);
                Kas.welcome.displayWelcomeDialog(Kas.f);
            } // end method
        });
        // Yes button
        yesButton.setMnemonic(KeyEvent.VK_Y);
        yesButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                license.setVisible(false);
                try {
                    Kas.license.displayLicenseDialog(Kas.f);
                } // end try
                catch (IOException ioc) {
                    // An IOException is only printed to standard output, and this dialog stays
                    // hidden.
                    System.out.println("IOException=" + ioc);
                } // end catch
            } // end method
        });

        // No button
        noButton.setMnemonic(KeyEvent.VK_N);
        noButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                license.setVisible(false);
                // Outside the main start-up, No simply closes the dialog without ending the
                // program.
                if (Kas.inMainRoutine) {
                    System.exit(0);
                } // end true
            } // end method
        });


        textTopPanel.setLayout(new GridLayout(2, 1));
        textTopPanel.add(textLabel1);
        textTopPanel.add(textLabel2);
        String textChars;
        Debug.debugOut("Right before create licenseText file");
        // The file is opened by a relative name, so it is looked up in the working directory. A
        // missing file throws FileNotFoundException out of the constructor.
        RandomAccessFile licenseText = new RandomAccessFile("licenseDemo.txt", "r");


        StringBuffer licenseTextStringBuffer = new StringBuffer();
        // skip the first char, then read the remaining two-byte chars
        licenseText.readChar();
        // The loop reads (length - 2) / 2 more chars after the skipped one. A 10-byte file gives
        // 4, so all 10 bytes are consumed. An 11-byte file also gives 4, leaving the last byte
        // unread.
        for (int i = 0; i < (licenseText.length() - 2) / 2; i++) {
            licenseTextStringBuffer.append(licenseText.readChar());
        }

        textChars = new String(licenseTextStringBuffer);

        ta.append(textChars);
        ta.setEditable(false);
        sp = new JScrollPane(ta);


        textBottomPanel.setLayout(new GridLayout(3, 1));
        textBottomPanel.add(textLabel3);
        textBottomPanel.add(textLabel4);
        textBottomPanel.add(textLabel5);

        textPanel.setLayout(new BorderLayout());
        textPanel.add(textTopPanel, BorderLayout.NORTH);
        textPanel.add(sp, BorderLayout.CENTER);
        textPanel.add(textBottomPanel, BorderLayout.SOUTH);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        graphicAndTextPanel.setLayout(gridbag);
        // Both cells fill their space, and extra width is split ten to one between the image and
        // the text. setConstraints stores a copy, so the object can be changed for the second
        // cell.
        constraints.weightx = 10.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(image3, constraints);
        graphicAndTextPanel.add(image3);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(textPanel, constraints);
        graphicAndTextPanel.add(textPanel);

        buttonPanel.add(backButton);
        buttonPanel.add(yesButton);
        buttonPanel.add(noButton);

        license.getContentPane().setLayout(new BorderLayout());
        license.getContentPane().add(graphicAndTextPanel, BorderLayout.CENTER);
        license.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        license.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE); // do not close on x for this dialog
        license.setLocationRelativeTo(f); // center under parent
    } // end init method

    public void displayLicenseDialog(JFrame f) throws IOException {
        // The position computed in displayDemoDialogFirstTime replaces the setLocationRelativeTo
        // placement from the constructor.
        license.setBounds(Kas.screenX, Kas.screenY, 820, 350);
        // The dialog is modal, so this blocks until one of the three buttons hides it, and the
        // focus request runs only after that.
        license.setVisible(true);

        yesButton.requestFocusInWindow();
    }


} // end class
