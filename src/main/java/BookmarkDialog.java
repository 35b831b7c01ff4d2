/*
 * Builds a Swing dialog that shows and edits the shared bookmark list held in Kas.bookMarkList.
 * The constructor creates five buttons and gives each a listener that changes that list and then
 * reloads the JList from a fresh array copy. It lays the buttons out above a scrolling list, with
 * the exit button below. displayBookmarkDialog refreshes the list and places the dialog, reusing
 * the bounds the exit button saved into Kas when Kas.readSuccess is true. The list field is
 * assigned after the listeners are created, but they only read it when clicked, after the
 * constructor has finished.
 */
import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Class used for creating the bookmark dialog used in the Kas interface. It
 * sets up all of the components such as the list box, buttons,
 * etc in the dialog.
 */
public class BookmarkDialog {
    JDialog bookmarkDialog ;
    JScrollPane scrollPane ;
    JList list ;
    Box hbox1, hbox2, vbox1 ;
    JPanel buttonPanel, exitPanel ;
    KasButton addButton, removeButton, sortButton, clearButton, exitButton ;
    /**
     * Direction of the next sort: it starts false, so the first click sorts ascending, and each
     * click flips it.
     */
    boolean reverseOrderSort ;
    /**
     * iconDown is shown after an ascending sort to announce a descending next one, and iconUp is
     * shown after a descending sort.
     */
    ImageIcon iconUp, iconDown ;
    
    /**
    * Constructor for the bookmark dialog attached to the JFrame. Sets up the layout
    * frames, the buttons and the listeners for the buttons.
    *
    * Parameters: JFrame f (JFrame that the dialog is attached to)
    */
    
    public BookmarkDialog(JFrame f) {
        Debug.debugOut("In HistoryDialog constructor");

        // Icon paths are built by appending to Kas.parentDirString, so that string must not end
        // with a separator.
        iconUp = new ImageIcon(Kas.parentDirString+"/SFButton/sortUpSF.gif");
        iconDown = new ImageIcon(Kas.parentDirString+"/SFButton/sortDownSF.gif");
        reverseOrderSort = false;
        
        bookmarkDialog = new JDialog(f, "Bookmarks") ;
        bookmarkDialog.addWindowListener(new BasicBookmarkDialogMonitor());
        Debug.debugOut("1");

        
        hbox1 = Box.createHorizontalBox() ;
        hbox2 = Box.createHorizontalBox() ;
        vbox1 = Box.createVerticalBox() ;
        buttonPanel = new JPanel() ;
        exitPanel = new JPanel() ;
        
        addButton = new KasButton("/SFButton/AddSF.gif",
        "Add","Add current entry to bookmark list");
        addButton.setMnemonic(KeyEvent.VK_A);
   
        addButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    // Whatever KasMainUtil.getHeaderFromDoc returns is added without checking for
                    // an existing copy, so the same entry can appear more than once.
                    Kas.bookMarkList.add(KasMainUtil.getHeaderFromDoc());
                    String stringArray[] =
                        Kas.bookMarkList.toArray(
                            new String[Kas.bookMarkList.size()]);
                    // setListData installs a snapshot array, so changes to Kas.bookMarkList appear
                    // in the JList only after a reload like this one.
                    list.setListData(stringArray);
                    // On an empty list JList ignores index 0 and leaves the selection unchanged.
                    list.setSelectedIndex(0);
                    list.requestFocus();
                }
            }
        );
 

        removeButton = new KasButton("/SFButton/DeleteSF.gif",
        "Remove","Remove current highlighted entry in bookmark list");
        removeButton.setMnemonic(KeyEvent.VK_R);
        removeButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    // getSelectedValue is null when no row is selected, and List.remove drops only
                    // the first equal element, so with duplicates each click removes one copy.
                    String item = (String) list.getSelectedValue();
                    Kas.bookMarkList.remove(item);
                    String stringArray[] =
                        Kas.bookMarkList.toArray(
                            new String[Kas.bookMarkList.size()]);
                    list.setListData(stringArray);
                    list.setSelectedIndex(0);
                    list.requestFocus();
                }
            }
        );
        
        sortButton = new KasButton("/SFButton/SortSF.gif",
        "Sort","Sort the bookmark list") ;
        sortButton.setMnemonic(KeyEvent.VK_S) ;
        sortButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    String stringArray[] = Kas.bookMarkList.toArray(
                        new String[Kas.bookMarkList.size()]);
                        // Descending order is made by sorting ascending and then reversing, for
                        // example ["b","A","c"] gives ["A","b","c"] and then ["c","b","A"].
                        if (reverseOrderSort) {
                            Arrays.sort(stringArray,String.CASE_INSENSITIVE_ORDER);
                            // Arrays.asList is a view backed by stringArray, so the reverse
                            // rewrites the array itself, which is then used below.
                            Collections.reverse(Arrays.asList(stringArray));
                        }
                        else {
                            Arrays.sort(stringArray,String.CASE_INSENSITIVE_ORDER);
                        }
                    Kas.bookMarkList.clear();
                    // The old list object is emptied first and then replaced, so any code still
                    // holding the old reference sees an empty list.
                    Kas.bookMarkList = new LinkedList<String>(Arrays.asList(stringArray));
                    list.setListData(stringArray);
                    // The flag is flipped only after sorting, so the icon and tooltip announce the
                    // direction the next click will use.
                    if (reverseOrderSort) {
                        sortButton.setIconTextToolTip(iconUp, "Sort",
                            "Sort in ascending order");
                        reverseOrderSort = false;
                    }
                    else {
                        sortButton.setIconTextToolTip(iconDown, "Sort",
                            "Sort in descending order");
                        reverseOrderSort = true;
                    }
                    list.setSelectedIndex(0);
                    list.ensureIndexIsVisible(0);
                }
            }
        );
        
        clearButton = new KasButton("/SFButton/clearSF.gif",
        "Clear","Clear out the entire bookmark list") ;
        clearButton.setMnemonic(KeyEvent.VK_C) ;
        clearButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Kas.bookMarkList.clear();
                    String stringArray[] =
                        Kas.bookMarkList.toArray(
                            new String[Kas.bookMarkList.size()]);
                    list.setListData(stringArray);
                    list.setSelectedIndex(0);
                    list.requestFocus();
                }
            }
        );
        
        exitButton = new KasButton("/SFButton/exitSF.gif",
        "Exit","Exit the bookmark dialog") ;
        exitButton.setMnemonic(KeyEvent.VK_X) ;
        exitButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Saves the location and size of the dialog held by Kas.bookmarkDialog1 into
                    // Kas, where displayBookmarkDialog reapplies them when Kas.readSuccess is
                    // true.
                    Kas.bookmarkDialogPosition =
                        Kas.bookmarkDialog1.bookmarkDialog.getLocation();
                    Kas.bookmarkDialogSize =
                        Kas.bookmarkDialog1.bookmarkDialog.getSize();
                    // The dialog is only hidden, so the same instance and its list are reused by
                    // the next displayBookmarkDialog call.
                    bookmarkDialog.setVisible(false);
                }
            }
        );
        
        bookmarkDialog.getContentPane().setLayout(new BorderLayout()) ;
        list = new JList();
        list.setToolTipText("Double click on any word to look up its definition.");
        list.addMouseListener(new DoubleClickLookUpListenerForList(list,bookmarkDialog));
      
        hbox1.add(addButton) ;
        hbox1.add(removeButton) ;
        // Glue takes up the spare width, which keeps each row's buttons packed to the left.
        hbox1.add(Box.createHorizontalGlue()) ;
          
        hbox2.add(sortButton) ;
        hbox2.add(clearButton) ;
        hbox2.add(Box.createHorizontalGlue()) ;
        
        vbox1.add(hbox1) ;    
        vbox1.add(hbox2) ;
            
        buttonPanel.add(vbox1) ;
        exitPanel.add(exitButton) ;
        scrollPane = new JScrollPane(list);

        bookmarkDialog.getContentPane().add(buttonPanel, BorderLayout.NORTH) ;
        bookmarkDialog.getContentPane().add(scrollPane, BorderLayout.CENTER) ;
        bookmarkDialog.getContentPane().add(exitPanel, BorderLayout.SOUTH);
        Debug.debugOut("4");

        // The window's close control also hides rather than disposes, but it skips the exit
        // listener's bounds saving.
        bookmarkDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE) ;
        bookmarkDialog.setLocationRelativeTo(f) ;     
    }
    
     /**
    * Updates the buttons in the bookmark dialog with icons, text and
    * tooltips, including the "Exit" button.
    *
    * Parameters: none
    */
    
    public void updateAllButtons() {
        // Sets the sort button back to the neutral SortSF icon without changing reverseOrderSort,
        // so its icon no longer shows the next sort direction.
        addButton.setIconTextToolTip(
            new ImageIcon(Kas.parentDirString+"/SFButton/AddSF.gif"),
            "Add", "Add current entry to bookmark list");
        removeButton.setIconTextToolTip(
            new ImageIcon(Kas.parentDirString+"/SFButton/DeleteSF.gif"),
            "Remove", "Remove current highlighted entry in bookmark list");
        sortButton.setIconTextToolTip(
            new ImageIcon(Kas.parentDirString+"/SFButton/SortSF.gif"),
            "Sort", "Sort the bookmark list");
        clearButton.setIconTextToolTip(
            new ImageIcon(Kas.parentDirString+"/SFButton/clearSF.gif"),
            "Clear", "Clear out the entire bookmark list");
        exitButton.setIconTextToolTip(
            new ImageIcon(Kas.parentDirString+"/SFButton/exitSF.gif"),
            "Exit", "Exit Current Dialog");
    }
    
    public void displayBookmarkDialog() {
        Debug.debugHeader("In displayBookmarkDialog");
        // The font is reapplied from Kas.standardOutputDisplayFont on every display, so a font
        // change takes effect the next time the dialog opens.
        list.setFont(Kas.standardOutputDisplayFont);
        String stringArray[] =
            Kas.bookMarkList.toArray(
                new String[Kas.bookMarkList.size()]);
        list.setListData(stringArray);
        
        list.ensureIndexIsVisible(0);
        // pack sizes the dialog to its contents, but both branches below then override its
        // location and size.
        bookmarkDialog.pack();
        
        Point locF = Kas.f.getLocation();
        Point locB = Kas.bBookmark.getLocation();
        if (Kas.readSuccess) {
            bookmarkDialog.setLocation(Kas.bookmarkDialogPosition);
            bookmarkDialog.setSize(Kas.bookmarkDialogSize);
        }
        else {
            // Fallback bounds: x is the frame's x plus the bookmark button's x within its parent,
            // and y is 110 below the frame's top, at 200 by 400. For example, a frame at (100,50)
            // and a button at x 300 give (400,160).
            bookmarkDialog.setBounds((locF.x + locB.x),(locF.y + 110),200,400);
        }
        
        bookmarkDialog.setVisible(true);
        // Selection and focus are set after setVisible so the first row is highlighted and ready
        // for keyboard use.
        list.setSelectedIndex(0);
        list.requestFocus();
    }
    
    
}
