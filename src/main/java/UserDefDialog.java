/*
 * Shows the shared word collection Kas.userDefList in a non-modal dialog, with buttons to add,
 * remove, sort and clear entries and to hide the window. After each change the list model is
 * rebuilt from Kas.userDefList, so the collection holds the data and the JList only shows a copy
 * of it. The constructor builds the window once. displayUserDefDialog refreshes the list and
 * places the window each time it is shown. The Exit handler stores position and size into Kas
 * fields, which displayUserDefDialog reads back when Kas.readSuccess is set.
 */
import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;


public class UserDefDialog  {

	JDialog userDefDialog;

	JScrollPane scrollPane;

	JList list;

	Box hbox1, hbox2, vbox1;

	JPanel buttonPanel, exitPanel;

	KasButton addButton, removeButton, sortButton, clearButton, exitButton;

	/**
	 * Direction of the next sort: false sorts ascending and true sorts descending. It flips after
	 * every sort.
	 */
	boolean reverseOrderSort;

	/**
	 * Sort-direction icons, swapped onto the sort button after each sort to show which way the
	 * next click will sort.
	 */
	ImageIcon iconUp;
	ImageIcon iconDown;


	public UserDefDialog(JFrame f) {

		Debug.debugOut("In UserDefDialog constructor");

		iconUp = new ImageIcon("SFButton/sortUpSF.gif");
		iconDown = new ImageIcon("SFButton/sortDownSF.gif");

		reverseOrderSort = false;

		userDefDialog = new JDialog (f, "User Definitions");
		userDefDialog.addWindowListener(new BasicUserDefDialogMonitor());

		Debug.debugOut("1");

		hbox1 = Box.createHorizontalBox();
		hbox2 = Box.createHorizontalBox();
		vbox1 = Box.createVerticalBox();

		buttonPanel = new JPanel();
		exitPanel = new JPanel();

		addButton = new KasButton("/SFButton/AddSF.gif", "Add", 
				"Add new entry to user dictionary list");
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Adding is handed to the shared edit-entry dialog; this handler does not refresh
				// the list itself.
				Kas.editEntry1.displayEditEntryDialog(Kas.f);
			}
		});


		removeButton = new KasButton("/SFButton/DeleteSF.gif", "Remove", 
				"Remove current highlighted entry in the user dictionary list");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// With nothing selected this value is null, and null is what gets passed to
				// remove.
				String currentSelection =
					(String) list.getSelectedValue();
				Kas.userDefList.remove(currentSelection);
				// Rebuilding from the collection shows the entries in its iteration order.
				String tmpStringArray[]   
				                      = Kas.userDefList.toArray(new String[Kas.userDefList.size()]);
				list.setListData(tmpStringArray);
			}
		});

		
		sortButton = new KasButton("/SFButton/SortSF.gif", "Sort", 
				"Sort the user dictionary list");
		sortButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Sorting works on an array copy, and the collection is then replaced so that its
				// order matches the sorted array.
				String tmpStringArray[]   
				                      = Kas.userDefList.toArray(new String[Kas.userDefList.size()]);
				// The comparison ignores case, so beta, Alpha, gamma sorts to Alpha, beta, gamma,
				// and the reversed pass gives gamma, beta, Alpha.
				if (reverseOrderSort == true) {
					Arrays.sort(tmpStringArray, 
							String.CASE_INSENSITIVE_ORDER);
					Collections.reverse(Arrays.asList(tmpStringArray));
				} else {
					Arrays.sort(tmpStringArray,
							String.CASE_INSENSITIVE_ORDER); 
				}
				Kas.userDefList.clear();
				// A LinkedHashSet keeps insertion order, so later rebuilds of the list from
				// Kas.userDefList keep this sorted order.
				Kas.userDefList = new LinkedHashSet<String>(Arrays.asList(tmpStringArray));
				list.setListData(tmpStringArray);
				// The flag flips after sorting: an ascending sort sets the down icon and true, so
				// the next click sorts descending.
				if (reverseOrderSort == true) {
					sortButton.setIconTextToolTip(iconUp, 
							"Sort", "Sort in ascending order");
					reverseOrderSort = false;
				} else {
					sortButton.setIconTextToolTip(iconDown,
							"Sort", "Sort in descending order");
					reverseOrderSort = true;
				}
				// Selects and scrolls to the first entry so that the top of the new order is in
				// view.
				list.setSelectedIndex(0);
				list.ensureIndexIsVisible(0);
			}
		});

		clearButton = new KasButton("/SFButton/clearSF.gif", "Clear", 
				"Clear out the entire user dictionary list");
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the collection is emptied; rebuilding from the now-empty array then blanks
				// the list.
				Kas.userDefList.clear();
				String tmpStringArray[]   
				                      = Kas.userDefList.toArray(new String[Kas.userDefList.size()]);
				list.setListData(tmpStringArray);
			}
		});


		exitButton = new KasButton("/SFButton/exitSF.gif", "Exit",
				"Exit the User Definition dialog");
		exitButton.setMnemonic(KeyEvent.VK_X);
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				/*Remember the dialog position and size, and use that
				 * when re-launching the dialog
				 */

				Kas.userDefDialogPosition = Kas.userDefDialog1.userDefDialog.getLocation();
				Kas.userDefDialogSize     = Kas.userDefDialog1.userDefDialog.getSize();
				userDefDialog.setVisible(false);

			}
		});


		userDefDialog.getContentPane().setLayout(new BorderLayout());

		// Starts with no data; displayUserDefDialog fills it from the collection.
		list = new JList();
		list.setToolTipText("Double click on any word to look up its definition.");
		list.addMouseListener(new DoubleClickLookUpListenerForList(list, userDefDialog));

		hbox1.add(addButton);
		hbox1.add(removeButton);
		// The glue pushes the buttons in each row to the left.
		hbox1.add(Box.createHorizontalGlue());

		hbox2.add(sortButton);
		hbox2.add(clearButton);
		hbox2.add(Box.createHorizontalGlue());

		vbox1.add(hbox1);
		vbox1.add(hbox2);

		buttonPanel.add(vbox1);
		exitPanel.add(exitButton);

		scrollPane = new JScrollPane(list);
		userDefDialog.getContentPane().add(buttonPanel, BorderLayout.NORTH);
		userDefDialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
		userDefDialog.getContentPane().add(exitPanel, BorderLayout.SOUTH);

		Debug.debugOut("4");

		// Hiding instead of disposing keeps this instance and its list for reuse by
		// displayUserDefDialog.
		userDefDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		userDefDialog.setLocationRelativeTo(f);

	}

	/**
	 * Reloads every button icon from under Kas.parentDirString, which resets the sort button to
	 * its plain sort icon. reverseOrderSort is left unchanged, so the next sort keeps its
	 * direction.
	 */
	public void updateAllButtons() {
		addButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+
				"/SFButton/AddSF.gif"), "Add", 
		"Add new entry to user dictionary list");
		removeButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+
				"/SFButton/DeleteSF.gif"), "Remove", 
		"Remove current highlighted entry in the user dictionary list");
		sortButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+
				"/SFButton/SortSF.gif"), "Sort", 
		"Sort the user dictionary list");
		clearButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+
				"/SFButton/clearSF.gif"), "Clear", 
		"Clear out the entire user dictionary list");
		exitButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+
				"/SFButton/exitSF.gif"), "Exit", "Exit Current Dialog");	
	}

	public void displayUserDefDialog() {

		Debug.debugHeader("In displayUserDefDialog");

		//Populate list with userDefList
		list.setFont(Kas.standardOutputDisplayFont);      
		// The list is refilled from the collection each time the dialog is shown, so it picks up
		// entries added through other paths.
		String tmpStringArray[]   
		                      = Kas.userDefList.toArray(new String[Kas.userDefList.size()]);
		list.setListData(tmpStringArray);    
		list.ensureIndexIsVisible(0);

		// pack lays out the components; the size set below then replaces the packed size.
		userDefDialog.pack();

		Point locF = Kas.f.getLocation();
		Point locB = Kas.bUserDef.getLocation();

		//check for previous invocation of dialog and use setPosition
		//and setSize, if applicable, but only after the reading of the
		//config file
		
		if (Kas.readSuccess) {
		// Saved bounds are used only once the config file has been read successfully.
		userDefDialog.setLocation(Kas.userDefDialogPosition);
		userDefDialog.setSize(Kas.userDefDialogSize);
		} else { 
		// Otherwise the window is placed beside the main frame at x = frame x + button x and y =
		// frame y + 110, with size 200 by 400. For example, a frame at (100, 50) with the button
		// at x 300 gives (400, 160).
		userDefDialog.setBounds(locF.x + locB.x, locF.y + 110, 200, 400);
		}
		
		userDefDialog.setVisible(true);

	}

}
