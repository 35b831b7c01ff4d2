/*
 * Shows a non-modal list of search result words in a scrolling list, with a Sort toggle and an
 * Exit button; the words are first filtered by the sound, picture and video check boxes.
 * displayAdvancedSearchListDialog must run before Sort is pressed, because it fills
 * advancedSearchSetGlobal, which the sort handler reads. Closing through Exit or the title bar
 * stores the dialog's location and size in Kas. displayAdvancedSearchListDialog reapplies them
 * when Kas.readSuccess is true. Double clicks on entries go to DoubleClickLookUpListenerForList.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The display for the advanced search list dialog
 */

public class AdvancedSearchListDialog {

  JDialog advancedSearchListDialog;
  JScrollPane scrollPane;
  JList<String> list;
  /**
   * Holds the filtered words last shown; the sort handler replaces it with a new set built from
   * the sorted array.
   */
  Set<String> advancedSearchSetGlobal;
  JPanel buttonPanel;
  JPanel exitPanel;
  KasButton sortButton;
  KasButton exitButton;
  /**
   * True means the next Sort click orders descending, and each click flips it. It starts true to
   * follow the ascending order set by displayAdvancedSearchListDialog, so the first click gives
   * descending order.
   */
  boolean reverseOrderSort;
  ImageIcon iconUp;
  ImageIcon iconDown;


  public AdvancedSearchListDialog(JFrame f) {
    Debug.debugOut("In AdvancedSearchListDialog constructor");
    iconUp = new ImageIcon(Kas.parentDirString + "/SFButton/sortUpSF.gif");
    iconDown = new ImageIcon(Kas.parentDirString + "/SFButton/sortDownSF.gif");
    reverseOrderSort = true;
    advancedSearchListDialog = new JDialog(f, "Advanced Search List", false);

    advancedSearchListDialog.addWindowListener(new BasicAdvancedSearchListDialogMonitor());
    buttonPanel = new JPanel();
    exitPanel = new JPanel();
    //instantiate button here
    sortButton = new KasButton("/SFButton/SortSF.gif", "Sort", "Sort the user dictionary list");
    sortButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        String[] stringArray = advancedSearchSetGlobal.toArray(new String[advancedSearchSetGlobal.size()]); //no param=will return Object[]
        // Example: {"b","A","c"} sorts case-insensitively to A, b, c. With the flag true,
        // reversing the list view from Arrays.asList writes through to the array, giving c, b, A.
        if (reverseOrderSort) {
          Arrays.sort(stringArray, String.CASE_INSENSITIVE_ORDER);
          Collections.reverse(Arrays.asList(stringArray));
        } else {
          Arrays.sort(stringArray, String.CASE_INSENSITIVE_ORDER);
        }
        advancedSearchSetGlobal.clear();
        advancedSearchSetGlobal = new HashSet<String>(Arrays.asList(stringArray));
        list.setListData(stringArray);
        // The new icon and tooltip show the direction the next click will use: after a descending
        // sort, the up icon with the ascending tooltip.
        if (reverseOrderSort) {
          sortButton.setIconTextToolTip(iconUp, "Sort", "Sort in ascending order");
          reverseOrderSort = false;
        }
        else {
          sortButton.setIconTextToolTip(iconDown, "Sort", "Sort in descending order");
          reverseOrderSort = true;
        }
        list.setSelectedIndex(0);
        list.ensureIndexIsVisible(0);
      }
    });
    //instantiate exit button
    exitButton = new KasButton("/SFButton/exitSF.gif", "Exit", "Exit the Advanced Search List dialog");
    exitButton.setMnemonic(KeyEvent.VK_X);
    exitButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Bounds are saved before hiding so that the next display with Kas.readSuccess restores
        // them. Focus then returns to the setup dialog's match combo box.
        Kas.advancedSearchListDialogPosition = Kas.advancedSearchListDialog1.advancedSearchListDialog.getLocation();
        Kas.advancedSearchListDialogSize = Kas.advancedSearchListDialog1.advancedSearchListDialog.getSize();
        advancedSearchListDialog.setVisible(false);
        Kas.advancedSearchSetupDialog1.matchComboBox.requestFocus();
      }
    });
    Debug.debugOut("1");
    //create the lists
    advancedSearchListDialog.getContentPane().setLayout(new BorderLayout()); //no prev contents, so can use border layout
    list = new JList<String>();

    list.setToolTipText("Double click on a list entry to look up its definition.");
    list.addMouseListener(new DoubleClickLookUpListenerForList(list,advancedSearchListDialog));
    //instantiate and add buttons and panels to dialog
    buttonPanel.add(sortButton);
    exitPanel.add(exitButton);
    scrollPane = new JScrollPane(list);
    advancedSearchListDialog.getContentPane().add(buttonPanel,BorderLayout.NORTH);
    advancedSearchListDialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
    advancedSearchListDialog.getContentPane().add(exitPanel, BorderLayout.SOUTH);

    Debug.debugOut("4");
    // Title-bar close only hides the dialog; BasicAdvancedSearchListDialogMonitor then records its
    // bounds and clears the setup text fields.
    advancedSearchListDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    advancedSearchListDialog.setLocationRelativeTo(f);
  }
  //checks string set against Kas.soundList, Kas.imageList, and Kas.videoList for the selected check boxes, and outputs the intersection
  public Set<String> checkForSoundImageAndVideo(Set<String> inputSet) {
    Debug.debugHeader("In checkForSoundImageAndVideo");
    // Works on a copy so the caller's set is unchanged, and each selected box narrows it by
    // intersection. Example: input {cat, dog, owl}, with a sound list holding cat and owl and an
    // image list holding owl, gives {owl} when both boxes are checked. With no box checked, the
    // whole copy is returned.
    Set<String> outputSet = new HashSet<String>();
    outputSet.addAll(inputSet);
    Debug.debugOut("inputSet.size()="+inputSet.size());
    Debug.debugOut("outputSet.size()="+outputSet.size());
    if(Kas.soundCheckBox.isSelected()) {
      Debug.debugOut("Kas.soundList.size()="+Kas.soundList.size());
      Set<String> soundSet = new HashSet<String>(Kas.soundList);
      outputSet.retainAll(soundSet);
    }
    if(Kas.pictureCheckBox.isSelected()) {
      Debug.debugOut("Kas.imageList.size()="+Kas.imageList.size());
      Set<String> imageSet = new HashSet<String>(Kas.imageList);
      outputSet.retainAll(imageSet);
      Debug.debugOut("After retainAll, outputSet="+outputSet);
    }
    if(Kas.videoCheckBox.isSelected()) {
      Debug.debugOut("Kas.videoList.size()="+Kas.videoList.size());
      Set<String> videoSet = new HashSet<String>(Kas.videoList);
      outputSet.retainAll(videoSet);
    }
    return outputSet;
  }
  /**
   * Resets both buttons' icons and tooltips, but leaves reverseOrderSort as is, so the next Sort
   * click keeps the current alternation.
   */
  public void updateAllButtons() {
  sortButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/sortSF.gif"),"Sort", "Sort the Advanced Search List");
  exitButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/exitSF.gif"),"Exit", "Exit Current Dialog");
  }
  public void displayAdvancedSearchListDialog(Set<String> advancedSearchSet, JFrame f) {
    Debug.debugHeader("In displayAdvancedSearchListDialog");
    // Reassigning the parameter leaves the caller's set untouched; the filtered copy is what gets
    // stored and shown.
    advancedSearchSet = checkForSoundImageAndVideo(advancedSearchSet);
    advancedSearchSetGlobal = advancedSearchSet; //setting global advancedSearchSet
    // for sorting of list in search list dialog

    list.setFont(Kas.standardOutputDisplayFont);
    // Each display starts in ascending case-insensitive order, whatever reverseOrderSort holds.
    String[] stringArray = advancedSearchSet.toArray(new String[advancedSearchSet.size()]); //no param=will return Object[]
    Arrays.sort(stringArray,String.CASE_INSENSITIVE_ORDER);
    list.setListData(stringArray);
    list.ensureIndexIsVisible(0);
    // Uses the saved bounds when Kas.readSuccess is true, otherwise a 200 by 400 box at
    // Kas.screenX, Kas.screenY.
    if(Kas.readSuccess) {
      advancedSearchListDialog.setLocation(Kas.advancedSearchListDialogPosition);
      advancedSearchListDialog.setSize(Kas.advancedSearchListDialogSize);
    }
    else {
      advancedSearchListDialog.setBounds(Kas.screenX, Kas.screenY, 200, 400);
    }
    advancedSearchListDialog.setVisible(true);
    list.requestFocusInWindow();
  }
}
