/*
 * Builds a non-modal search dialog whose Run button hands the set from runAdvancedSearch to
 * Kas.advancedSearchListDialog1, so each run reads the current fields and match choice afresh. The
 * three check boxes are kept in Kas's static fields rather than in this object, and each
 * construction replaces them. Exit copies the dialog's location and size into Kas fields before
 * hiding it. displayAdvancedSearchSetupDialog puts them back only when Kas.readSuccess is set;
 * otherwise the packed size and the position beside the parent frame stand.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The advanced search setup dialog: up to three search words, whether all or any of them must
 * be found, and whether only entries with sound, a picture or a video are listed. Run looks the
 * words up in the current dictionary's inverted index and shows the entries found in the
 * advanced search list dialog.
 */
public class AdvancedSearchSetupDialog {

  /**
   * The order matters: runAdvancedSearch takes selected index 0 as "All words" and any other index
   * as "Any word".
   */
  static final String[] matchStringList = {"All words", "Any word"};

  JDialog advancedSearchSetupDialog;
  JTextField textField1, textField2, textField3;
  JComboBox<String> matchComboBox;
  JPanel wordPanel, buttonPanel, exitPanel;
  KasButton runButton, exitButton;


  public AdvancedSearchSetupDialog(JFrame f) {
    Debug.debugOut("In AdvancedSearchSetupDialog constructor");
    // The false argument makes the dialog non-modal, so the main window stays usable while it is
    // open.
    advancedSearchSetupDialog = new JDialog(f, "Advanced Search", false);
    advancedSearchSetupDialog.addWindowListener(new BasicAdvancedSearchSetupDialogMonitor());

    textField1 = new JTextField(15);
    textField2 = new JTextField(15);
    textField3 = new JTextField(15);
    matchComboBox = new JComboBox<String>(matchStringList);
    matchComboBox.setToolTipText("Choose whether entries must hold all of the words or any of them");
    Kas.soundCheckBox = new JCheckBox("Only entries with sound");
    Kas.pictureCheckBox = new JCheckBox("Only entries with a picture");
    Kas.videoCheckBox = new JCheckBox("Only entries with a video");

    // Zero rows lets the grid grow to as many rows as needed in two columns; the empty labels fill
    // the right column so that each check box starts a row of its own.
    wordPanel = new JPanel(new GridLayout(0, 2));
    wordPanel.add(new JLabel("Word 1"));
    wordPanel.add(textField1);
    wordPanel.add(new JLabel("Word 2"));
    wordPanel.add(textField2);
    wordPanel.add(new JLabel("Word 3"));
    wordPanel.add(textField3);
    wordPanel.add(new JLabel("Match"));
    wordPanel.add(matchComboBox);
    wordPanel.add(Kas.soundCheckBox);
    wordPanel.add(new JLabel());
    wordPanel.add(Kas.pictureCheckBox);
    wordPanel.add(new JLabel());
    wordPanel.add(Kas.videoCheckBox);

    runButton = new KasButton(Kas.bRunAdvancedSearchIconString, Kas.bRunAdvancedSearchNameString, Kas.bRunAdvancedSearchToolTipString);
    runButton.setMnemonic(KeyEvent.VK_R);
    runButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // The search runs on the event thread at each click, with Kas.f as the list dialog's
        // parent.
        Kas.advancedSearchListDialog1.displayAdvancedSearchListDialog(runAdvancedSearch(), Kas.f);
      }
    });

    exitButton = new KasButton(Kas.bExitIconString, Kas.bExitNameString, "Exit the advanced search dialog");
    exitButton.setMnemonic(KeyEvent.VK_X);
    exitButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // These are stored before hiding so that the next display, when saved settings were read,
        // reopens the dialog where the user left it.
        Kas.advancedSearchSetupDialogPosition = Kas.advancedSearchSetupDialog1.advancedSearchSetupDialog.getLocation();
        Kas.advancedSearchSetupDialogSize = Kas.advancedSearchSetupDialog1.advancedSearchSetupDialog.getSize();
        advancedSearchSetupDialog.setVisible(false);
      }
    });

    buttonPanel = new JPanel();
    exitPanel = new JPanel();
    buttonPanel.add(runButton);
    exitPanel.add(exitButton);

    advancedSearchSetupDialog.getContentPane().setLayout(new BorderLayout());
    advancedSearchSetupDialog.getContentPane().add(wordPanel, BorderLayout.NORTH);
    advancedSearchSetupDialog.getContentPane().add(buttonPanel, BorderLayout.CENTER);
    advancedSearchSetupDialog.getContentPane().add(exitPanel, BorderLayout.SOUTH);
    // Closing by the window frame only hides the dialog, so the typed words and choices remain for
    // the next display.
    advancedSearchSetupDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    advancedSearchSetupDialog.setLocationRelativeTo(f);
  }


  /**
   * Looks each non-empty word up in the current dictionary's inverted index and combines the
   * entries found: with "All words" only entries found for every word, with "Any word" entries
   * found for any of them.
   */
  public Set<String> runAdvancedSearch() {
    Debug.debugHeader("In runAdvancedSearch");
    // Stays null until the first non-empty word, which seeds the result, so null means no word yet
    // rather than an empty intersection. For "All words", with cat giving {lion, tiger} and wild
    // giving {lion, zebra}, the result is {lion}; with "Any word" it is {lion, tiger, zebra}.
    Set<String> resultSet = null;
    boolean allWords = matchComboBox.getSelectedIndex() == 0;
    for (JTextField textField : new JTextField[] {textField1, textField2, textField3}) {
      String word = textField.getText().trim();
      if (word.length() == 0) continue;
      // Copying into a new HashSet keeps retainAll and addAll from changing the collection that
      // the index lookup returned.
      Set<String> wordSet = new HashSet<String>(KasMainUtil.recallFromCurrentDicInvertedIndex(word));
      // An empty headword is dropped from each word's set, so the combined result never holds one.
      wordSet.remove("");
      if (resultSet == null) resultSet = wordSet;
      else if (allWords) resultSet.retainAll(wordSet);
      else resultSet.addAll(wordSet);
    }
    // With all three fields blank the method returns an empty set rather than null, so the list
    // dialog gets nothing to show.
    return (resultSet == null) ? new HashSet<String>() : resultSet;
  }


  public void updateAllButtons() {
    runButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString + Kas.bRunAdvancedSearchIconString),
        Kas.bRunAdvancedSearchNameString, Kas.bRunAdvancedSearchToolTipString);
    exitButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString + Kas.bExitIconString), "Exit", "Exit Current Dialog");
  }


  public void displayAdvancedSearchSetupDialog(JFrame f) {
    Debug.debugHeader("In displayAdvancedSearchSetupDialog");
    advancedSearchSetupDialog.pack();
    // The saved size may enlarge the packed dialog but not cut its contents off.
    advancedSearchSetupDialog.setMinimumSize(advancedSearchSetupDialog.getSize());
    if (Kas.readSuccess) {
      advancedSearchSetupDialog.setLocation(Kas.advancedSearchSetupDialogPosition);
      advancedSearchSetupDialog.setSize(Kas.advancedSearchSetupDialogSize);
    }
    advancedSearchSetupDialog.setVisible(true);
    textField1.requestFocusInWindow();
  }
}
