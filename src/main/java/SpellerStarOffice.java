/*
 * Builds a modal installer step that asks which Star Office or Open Office release for Windows the
 * speller should go into, and records the answer in static flags on Kas. Each of the eleven radio
 * buttons has a listener that sets its own Kas flag and clears the other ten, so after any click
 * exactly one of those flags is true; the ButtonGroup keeps the on-screen selection in step. The
 * constructor only builds and lays out the dialog, and displaySpellerStarOffice must be called
 * afterwards to reset the choice and show it. Back returns to the first speller dialog, Next hands
 * off to the copy-files dialog on a new thread, and Cancel only hides the dialog.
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
import javax.swing.WindowConstants;

/**  
 * Dialog which lets the user pick their version of Star Office
 * or Open Office before the speller files are copied.
 */
public class SpellerStarOffice {

  /**
   * Modal dialog shared by the constructor, the button listeners and displaySpellerStarOffice;
   * every button hides this same instance before doing anything else.
   */
  JDialog firstDialog;
  JPanel graphicAndTextPanel;
  JPanel buttonPanel;
  JPanel textPanel;
  JLabel textLabel1;
  JLabel textLabel2;
  JLabel textLabel3;
  JRadioButton starOffice6Win;
  JRadioButton starOffice7Win;
  JRadioButton starOffice8Win;
  JRadioButton starOffice9Win;
  JRadioButton openOffice110Win;
  JRadioButton openOffice111Win;
  JRadioButton openOffice112Win;
  JRadioButton openOffice113Win;
  JRadioButton openOffice114Win;
  JRadioButton openOffice200Win;
  JRadioButton openOffice300Win;
  ButtonGroup group;
  JButton backButton;
  JButton nextButton;
  JButton cancelButton;
  JLabel graphicLabel;
  JPanel graphicPanel;
  Icon icon;
  JLabel image3;
  /**
   * Holds the thread most recently started by displayCopyFilesDialogThread; each Next click
   * replaces it, and nothing here joins or reads it afterwards.
   */
  private static Thread internalThread;

  /**
   * Constructor which sets up the dialog in which the user
   * selects their version of Star Office or Open Office.
   */

  public SpellerStarOffice(JFrame f) {
    Debug.debugOut("Start SpellerStarOffice setup");
    // The third argument makes the dialog modal to f, so f takes no input while the dialog is
    // shown.
    firstDialog = new JDialog(f, "Select Your Word Processing Program", true);

    graphicAndTextPanel = new JPanel();
    buttonPanel = new JPanel();
    textPanel = new JPanel();

    textLabel1 = new JLabel("Setup will now install your speller. IMPORTANT: Please");
    textLabel2 = new JLabel("place a check by your version of Star or Open Office.");

    // Created selected, but passing true to the constructor fires no ActionListener, so the Kas
    // flags are not touched until a click; displaySpellerStarOffice supplies that click.
    starOffice6Win = new JRadioButton("Star Office 6.0 for Windows", true);
    // The Star Office buttons use mnemonics 6 to 9 and the Open Office 1.1.x buttons use 0 to 4,
    // matching the last digit of each label.
    starOffice6Win.setMnemonic(KeyEvent.VK_6);  // alt-6
    // Every listener below follows the same pattern: its own flag true, the other ten false.
    // Adding a version means adding a Kas flag, clearing it in all eleven existing listeners,
    // adding the button to the group and the text panel, and raising the GridLayout row count.
    starOffice6Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = true;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After starOffice6WinSetup");

    starOffice7Win = new JRadioButton("Star Office 7 for Windows");
    starOffice7Win.setMnemonic(KeyEvent.VK_7);  // alt-7
    starOffice7Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = true;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After starOffice7WinSetup");

    starOffice8Win = new JRadioButton("Star Office 8 for Windows");
    starOffice8Win.setMnemonic(KeyEvent.VK_8);  // alt-8
    starOffice8Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = true;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After starOffice8WinSetup");

    starOffice9Win = new JRadioButton("Star Office 9 for Windows");
    starOffice9Win.setMnemonic(KeyEvent.VK_9);  // alt-9
    starOffice9Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = true;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After starOffice9WinSetup");

    openOffice110Win = new JRadioButton("Open Office 1.1.0 for Windows");
    openOffice110Win.setMnemonic(KeyEvent.VK_0);  // alt-0
    openOffice110Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = true;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After openOffice110WinSetup");

    openOffice111Win = new JRadioButton("Open Office 1.1.1 for Windows");
    openOffice111Win.setMnemonic(KeyEvent.VK_1);  // alt-1
    openOffice111Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = true;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After openOffice111WinSetup");

    openOffice112Win = new JRadioButton("Open Office 1.1.2 for Windows");
    openOffice112Win.setMnemonic(KeyEvent.VK_2);  // alt-2
    openOffice112Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = true;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After openOffice112WinSetup");

    openOffice113Win = new JRadioButton("Open Office 1.1.3 for Windows");
    openOffice113Win.setMnemonic(KeyEvent.VK_3);  // alt-3
    openOffice113Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = true;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After openOffice113WinSetup");

    openOffice114Win = new JRadioButton("Open Office 1.1.4 for Windows");
    openOffice114Win.setMnemonic(KeyEvent.VK_4);  // alt-4
    openOffice114Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = true;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After openOffice114WinSetup");

    openOffice200Win = new JRadioButton("Open Office 2.X.X for Windows");
    openOffice200Win.setMnemonic(113);
    openOffice200Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = true;
        Kas.winOpenOffice300Boolean = false;
      }
    });
    Debug.debugOut("After openOffice200WinSetup");

    openOffice300Win = new JRadioButton("Open Office 3.X.X for Windows");
    openOffice300Win.setMnemonic(114);
    openOffice300Win.addActionListener(new ActionListener() {

    @Override
      public void actionPerformed (ActionEvent ev) {
        Kas.winStarOffice6Boolean = false;
        Kas.winStarOffice7Boolean = false;
        Kas.winStarOffice8Boolean = false;
        Kas.winStarOffice9Boolean = false;
        Kas.winOpenOffice110Boolean = false;
        Kas.winOpenOffice111Boolean = false;
        Kas.winOpenOffice112Boolean = false;
        Kas.winOpenOffice113Boolean = false;
        Kas.winOpenOffice114Boolean = false;
        Kas.winOpenOffice200Boolean = false;
        Kas.winOpenOffice300Boolean = true;
      }
    });

    // Setup a group such that only 1 radio button can 
    // be selected at a time.
    group = new ButtonGroup();
    // A button left out of the group could show as selected alongside another one, even though its
    // listener would still clear the other flags.
    group.add(starOffice6Win);
    group.add(starOffice7Win);
    group.add(starOffice8Win);
    group.add(starOffice9Win);
    group.add(openOffice110Win);
    group.add(openOffice111Win);
    group.add(openOffice112Win);
    group.add(openOffice113Win);
    group.add(openOffice114Win);
    group.add(openOffice200Win);
    group.add(openOffice300Win);

    backButton = new JButton("<Back");

    nextButton = new JButton("Next>");
    cancelButton = new JButton("Cancel");

    // The dialog graphic depends on Kas.enabDataTrace: Kas.microDialDT when it is set,
    // Kas.microDial otherwise, each passed to ImageIcon as given.
    if (Kas.enabDataTrace) {
      image3 = new JLabel(new ImageIcon(Kas.microDialDT));
    } else {
      image3 = new JLabel(new ImageIcon(Kas.microDial));
    }

    backButton.setMnemonic (KeyEvent.VK_B);  // alt-B <Back button

    backButton.addActionListener( new ActionListener() 
      {
    @Override
        public void actionPerformed (ActionEvent ev) 
        {
          // Hidden rather than disposed, so the same instance can be shown again later through
          // displaySpellerStarOffice.
          firstDialog.setVisible (false);
          // Runs on the event thread and uses the shared frame Kas.f rather than the f passed to
          // this constructor.
          Kas.speller1.displaySpeller1Dialog(Kas.f);
        }
      });
 
    nextButton.setMnemonic (KeyEvent.VK_N);  // alt-N Next> button

    nextButton.addActionListener( new ActionListener() 
      {
    @Override
        public void actionPerformed (ActionEvent ev) 
        {
          // Nothing here checks the Kas flags before moving on; the choice stands as the last
          // clicked radio button left it.
          firstDialog.setVisible (false);
          // The copy-files dialog is opened from a separate thread, so this listener returns to
          // the event thread without waiting for that call.
          SpellerStarOffice.displayCopyFilesDialogThread();
        }
      });
 
    cancelButton.setMnemonic (KeyEvent.VK_C);  // alt-C Cancel button

    cancelButton.addActionListener( new ActionListener() 
      {
    @Override
        public void actionPerformed (ActionEvent ev) 
        {
          // Cancel only hides the dialog; it changes no Kas flag and starts no other step, so the
          // flags keep the last choice.
          firstDialog.setVisible (false);
        }
      });
    
    // BorderLayout lets the picture and choices in CENTER take the spare space while the button
    // row in SOUTH keeps its preferred height.
    firstDialog.getContentPane().setLayout (new BorderLayout());
    
    // Setup the text panel.
    textPanel.setLayout (new GridLayout (13, 1));
    // The GridLayout above has 13 rows, one per component added here: two label lines plus eleven
    // radio buttons, each row getting equal height.
    textPanel.add (textLabel1);
    textPanel.add (textLabel2);
    textPanel.add (starOffice6Win);
    textPanel.add (starOffice7Win);
    textPanel.add (starOffice8Win);
    textPanel.add (starOffice9Win);
    textPanel.add (openOffice110Win);
    textPanel.add (openOffice111Win);
    textPanel.add (openOffice112Win);
    textPanel.add (openOffice113Win);
    textPanel.add (openOffice114Win);
    textPanel.add (openOffice200Win);    
    textPanel.add (openOffice300Win);    

    // A single GridBagLayout row places the image and the choices side by side; with the default
    // gridx of RELATIVE each add goes to the right of the previous one.
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    graphicAndTextPanel.setLayout (gridbag);

    // With weightx 10 here and 1 for the text panel, spare width is shared about 10 to 1: if the
    // panel is 110 pixels wider than needed, the image cell gets about 100 of them and the text
    // cell about 10. Fill BOTH stretches the image label over its cell.
    constraints.weightx = 10;
    constraints.weighty = 1;
    constraints.fill=GridBagConstraints.BOTH;
    gridbag.setConstraints(image3, constraints);
    graphicAndTextPanel.add(image3);

    // The same constraints object is reused; setConstraints stores a copy, so changing the fields
    // now does not alter the image's settings. Fill NONE keeps the text panel at its preferred
    // size, centred in its cell.
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.fill=GridBagConstraints.NONE;
    gridbag.setConstraints(textPanel, constraints);
    graphicAndTextPanel.add(textPanel);

    // Setup the button panel.
    buttonPanel.add (backButton);
    buttonPanel.add (nextButton);
    buttonPanel.add (cancelButton);

    firstDialog.getContentPane().add (graphicAndTextPanel, BorderLayout.CENTER);

    firstDialog.getContentPane().add (buttonPanel, BorderLayout.SOUTH);

    // Set the close operation so the Windows OS close button 
    // does nothing. This way the user can only use one of our 
    // buttons to close the dialog.
    // We don't want the user closing the dialog from the [X] 
    // on the upper right of the window.
    firstDialog.setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);

    // Centres the dialog over f for now; displaySpellerStarOffice later sets explicit bounds,
    // which replace this location each time the dialog is shown.
    firstDialog.setLocationRelativeTo (f);

    Debug.debugOut("After starOfficeSetup");

  }
  
  /** displayCopyFilesDialogThread will allow us to close this dialog 
   * and then go open the next one at the same place on the screen.*/
  private static void displayCopyFilesDialogThread() { 
    Debug.debugOut("In displayCopyFilesDialogThread");
    // A new thread is created on every call; it ends once displayCopySpellerFilesDialog returns.
    SpellerStarOffice.internalThread = new Thread() {  
    @Override 
      public void run() {
        Kas.copySpellerFiles.displayCopySpellerFilesDialog(Kas.f);
      } 
    }; 
    SpellerStarOffice.internalThread.start();
  }

  /**
   * Called after construction to show the dialog; it reuses the components built there, so it can
   * be called again after Back or Cancel.
   */
  public void displaySpellerStarOffice(JFrame f) {
    // Clicking the preselected button runs its own listener, which flags it and clears the
    // other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
    starOffice6Win.doClick(0);
    // Each showing therefore starts from Star Office 6.0 with the matching flags, whatever was
    // chosen before. The dialog is placed at Kas.screenX, Kas.screenY and sized 750 by 350,
    // replacing the position set in the constructor.
    firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);
    // Because the dialog is modal, this call blocks until one of the three buttons hides it.
    firstDialog.setVisible(true);
    this.starOffice6Win.requestFocusInWindow();
  }

}
