/*
 * Shows an HTML tutorial in a modal dialog and decides what runs after the user leaves it. The
 * constructor loads CreateDic/welcome.htm under Kas.parentDirString into a read-only JEditorPane,
 * keeps activated links inside that pane and builds the Exit button.
 * displayCreateDicTutorialDialog then sizes and shows the dialog. Exit hides the dialog and, while
 * Kas.inMainRoutine is set, either opens a speller dialog or runs the main start-up, reading
 * static fields of Kas that other dialogs share.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class CreateDicTutorial {

    // instance variables
    // components
    JDialog createDicTutorial;
    JPanel buttonPanel;
    JButton exitButton;
    JEditorPane pane = null;


    /**
     * Builds the modal dialog that shows the dictionary tutorial pages.
     */
    public CreateDicTutorial(final JFrame f) {
        Debug.debugHeader("In dictutorial");
        // create frames, dialogs, button, etc. and wire up event handlers
        createDicTutorial = new JDialog(f, "Dictionary Tutorial", true);
        // The path is resolved against Kas.parentDirString, so the page is found relative to that
        // directory rather than the working directory.
        File dicDemo = new File(Kas.parentDirString, "CreateDic/welcome.htm");
        URL dicDemoURL = null;
        try {
            dicDemoURL = dicDemo.toURL();
            pane = new JEditorPane();
            // Read only before the page loads on its own thread, so the view is not rebuilt while the
            // page is read.
            pane.setEditable(false);
            pane.setPage(dicDemoURL);
        } catch (MalformedURLException ex1) {
            Debug.debugOut("MalformedURLException");
            JOptionPane.showMessageDialog(f, "MalformedURLException=" + ex1, "MalformedURLException error in URL setup",
                    JOptionPane.INFORMATION_MESSAGE);
            // A page that cannot be located or opened ends the whole program, so the code after
            // the try block can rely on pane being set.
            System.exit(0);
        } catch (IOException ex) {
            Debug.debugOut("IOException in URL setup");
            JOptionPane.showMessageDialog(f, "IOException=" + ex, "IOException Error in URL setup",
                    JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        }

        // The listener reads this local copy, so it keeps using the pane built above even if the
        // pane field is later reassigned.
        final JEditorPane finalPane = pane;
        // follow activated links inside the same pane
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent ev) {
                try {
                    // Only ACTIVATED events load a page, and hover events are ignored. A failed
                    // load shows a message but leaves the current page and the dialog open.
                    if (ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                        finalPane.setPage(ev.getURL());
                    }
                } catch (IOException ex) {
                    Debug.debugOut("IOException in hyperlink");
                    JOptionPane.showMessageDialog(f, "IOException=" + ex, "IOException Error in hyperlink",
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });


        // exit button
        buttonPanel = new JPanel();
        exitButton = new JButton("Exit");
        exitButton.setMnemonic(KeyEvent.VK_X);
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                createDicTutorial.setVisible(false);
                Kas.f.repaint();

                // There are three outcomes. With both flags set, a speller dialog opens and
                // inMainRoutine stays true. With only inMainRoutine set, the main start-up runs
                // once. Otherwise Exit just hides the dialog.
                if (Kas.inMainRoutine && Kas.enableSpellCopy) {
                    if (Kas.platform == Kas.MACOS8) {
                        Kas.speller1Mac.displaySpeller1MacDialog(Kas.f);
                    } else {
                        Kas.speller1.displaySpeller1Dialog(Kas.f);
                    }     // end else
                } else if (Kas.inMainRoutine) {
                    try {
                        // setNotFirstTime is reached only after mainInit returns normally, and an
                        // IOException from either call ends the program after the message.
                        KasMainLine.mainInit();
                        KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(f, "IOException=" + ex, "IOException after main function", JOptionPane.INFORMATION_MESSAGE);
                        System.exit(0);
                    }
                    Kas.f.setVisible(true);
                    Kas.d.setVisible(true);
                    // Clearing the flag makes any later Exit press only hide the dialog and
                    // repaint Kas.f.
                    Kas.inMainRoutine = false;
                }

            }
        });

        createDicTutorial.getContentPane().setLayout(new BorderLayout());
        buttonPanel.add(exitButton);

        createDicTutorial.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        createDicTutorial.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Because the window frame cannot close the dialog, Exit is the only way out, so its
        // follow-up logic runs every time the dialog is left.
        createDicTutorial.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE); // do not close on x for this dialog
        createDicTutorial.setLocationRelativeTo(f); // center under parent
    } // end init method


    public void displayCreateDicTutorialDialog(JFrame f) {
        Debug.debugHeader("In displayCreateDicTutorialDialog");
        // This replaces the setLocationRelativeTo placement. The left edge is the shared
        // Kas.screenX, the top edge is 0 and the size is 600 by 480.
        createDicTutorial.setBounds(Kas.screenX, 0, 600, 480);

        // The dialog is modal, so this call blocks until Exit hides it, and the focus request
        // below runs only after that.
        createDicTutorial.setVisible(true);
        pane.requestFocusInWindow();
    }


} // end class
