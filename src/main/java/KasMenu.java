/*
 * Builds the application's menu bar and handles every menu action. The constructor creates the
 * shared menus held as static fields on Kas. It fills each menu from a pair of parallel arrays,
 * one of labels and one of accelerators, chosen by Kas flags and by which marker files exist in
 * the working directory, then adds the menus to the bar. updateDatabaseMenuItems rebuilds the
 * dictionary menu from the files in the dictionary folder and publishes display and search lists
 * plus a fresh cache on Kas. actionPerformed matches each item's label, which is its default
 * action command, so array labels and the compared strings must stay identical, while import and
 * export jobs run on their own threads.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * One instance listens to every item it creates, including the dictionary items, so all clicks
 * arrive in actionPerformed.
 */
public class KasMenu extends JMenuBar implements ActionListener{

	/**
	 * Each label array pairs index by index with an accelerator array. The make methods read
	 * acceleratorItems[i] for every label, so an accelerator array shorter than its label array
	 * throws ArrayIndexOutOfBoundsException while the menu is being built.
	 */
	String[] commandItemsAllUsers= { "Input Dialog", "Word List", "Definition",
	               "Dictionary", "Subsection", "Exit" };
	char[] acceleratorItemsAllUsers= {'I','L','O','D','S','X'};
	String[] commandItemsFluMist= { "Input Dialog", "Word List", "Definition",
	               "Dictionary", "Subsection", "Exit" };
	char[] acceleratorItemsFluMist= {'I','L','O','D','S','X'};
	/**
	 * Full command list with the import and export entries, used when neither the first marker
	 * file nor Kas.allUsers applies. The chars widen to int key codes, and uppercase letters and
	 * digits equal their KeyEvent codes, so '1' (49) is VK_1 and 'X' (88) is VK_X.
	 */
	String[] commandItems= { "Import UNICODE File", "Import GIF Files", "Import MP3 Files", "Import HTML Files", "Import MPEG Files", "Export UNICODE File", "Input Dialog", "Word List", "Definition",
	               "Dictionary", "Subsection", "Exit" };
	char[] acceleratorItems= {'1','2','3','4','5','6','I','L','O','D','S','X'};

	String[] editItemsAllUsers = { "Copy"};
	/**
	 * These arrays hold KeyEvent virtual key codes directly, unlike the char arrays used for the
	 * command menu.
	 */
	int[] acceleratorItemsEditAllUsers= {KeyEvent.VK_C};
	String[] editItems = { "Copy", "Edit Entry"};
	int[] acceleratorItemsEdit= {KeyEvent.VK_C,KeyEvent.VK_E};
	String[] editItemsBeta = { "Copy", "Edit Entry", "Development"};
	int[] acceleratorItemsEditBeta= {KeyEvent.VK_C,KeyEvent.VK_E,KeyEvent.VK_D};

	String[] toolsItems = { "Add Spellers", "Options"};
	int[] acceleratorItemsTools = {KeyEvent.VK_A,KeyEvent.VK_O};

	/**
	 * Help shortcuts are function keys and skip F5. The variants differ only by the extra trailing
	 * instruction items, F7 and F8.
	 */
	String[] helpItemsDicDT = { "About KAS ", "Product Overview", "On-Line Manual", "Dictionary Tutorial", "Create Dictionary Tutorial", "Speller Activation Instructions"};
	int[] acceleratorItemsDicDT = {KeyEvent.VK_F1,KeyEvent.VK_F2,KeyEvent.VK_F3,KeyEvent.VK_F4,KeyEvent.VK_F6,KeyEvent.VK_F7};
	String[] helpItemsDic = { "About KAS ", "Product Overview", "On-Line Manual", "Dictionary Tutorial", "Create Dictionary Tutorial"};
	int[] acceleratorItemsDic = {KeyEvent.VK_F1,KeyEvent.VK_F2,KeyEvent.VK_F3,KeyEvent.VK_F4,KeyEvent.VK_F6};
	String[] helpItemsDicSpel = { "About KAS ", "Product Overview", "On-Line Manual", "Dictionary Tutorial", "Create Dictionary Tutorial", "Speller Activation Instructions","Assistive Technology Instructions"};
	int[] acceleratorItemsDicSpel = {KeyEvent.VK_F1,KeyEvent.VK_F2,KeyEvent.VK_F3,KeyEvent.VK_F4,KeyEvent.VK_F6,KeyEvent.VK_F7,KeyEvent.VK_F8};

	/**
	 * Each contact variant starts at F9. Only the three-item variant also uses F10 and F11.
	 */
	String[] contactItemsFluMist = {"FluMist Website"};
	int[] acceleratorItemsContactFluMist = {KeyEvent.VK_F9};
	String[] contactItemsInductel = {"Order Products"};
	int[] acceleratorItemsContactInductel = {KeyEvent.VK_F9};
	String[] contactItemsInductelXP ={"Order Products", "Register Product", "Customer Support"};
	int[] acceleratorItemsContactInductelXP ={KeyEvent.VK_F9,KeyEvent.VK_F10,KeyEvent.VK_F11};
	String[] contactItemsDataTrace = {"Data Trace Website"};
	int[] acceleratorItemsContactDataTrace = {KeyEvent.VK_F9};
	String[] contactItemsMegaSystems = {"MegaSystems Website"};
	int[] acceleratorItemsContactMegaSystems = {KeyEvent.VK_F9};


		/**
		 * Scratch state written by updateDatabaseMenuItems on each rebuild and not read elsewhere
		 * in this class.
		 */
		private File directory;
		private String[] databaseEntries;
		private String[] newDatabaseEntries;
		private FilenameFilter filter;


		/**
		 * Each field keeps only the most recently started job of its kind, and every new start
		 * overwrites the reference.
		 */
		private static Thread unicodeThread;
		private static Thread gifThread;
		private static Thread mp3Thread;
		private static Thread exportThread;
		private static Thread htmlThread;
		private static Thread mpegThread;

	/**
	 * Adds one item per label to Kas.toolsMenu with a Ctrl accelerator, for example VK_O giving
	 * Ctrl+O. A key value equal to ' ' (32) means no accelerator, and Kas.toolsMenu must already
	 * exist when this runs.
	 */
	private void makeToolsMenu(String[] toolsItems, int[] acceleratorItems)
	{
		for (int i=0; i<toolsItems.length; i++) {
		    JMenuItem item = new JMenuItem(toolsItems[i]);
		    item.setFont(Kas.standardDisplayFont);
		    if (acceleratorItems[i]!= ' ') {
		      item.setAccelerator
		            (KeyStroke.getKeyStroke(acceleratorItems[i], InputEvent.CTRL_MASK, false));
		    }
		    item.addActionListener(this);
		    Kas.toolsMenu.add(item);
		}
	}

	/**
	 * Same pattern as the tools menu, but it uses Alt with function keys, for example VK_F1 giving
	 * Alt+F1, and appends to Kas.helpMenu.
	 */
	private void makeHelpMenu(String[] helpItems, int[] acceleratorItems)
	{
		for (int i=0; i<helpItems.length; i++) {
		    JMenuItem item = new JMenuItem(helpItems[i]);
		    item.setFont(Kas.standardDisplayFont);
		    if (acceleratorItems[i]!= ' ') {
		      item.setAccelerator
		            (KeyStroke.getKeyStroke(acceleratorItems[i], InputEvent.ALT_MASK, false));
		    }
		    item.addActionListener(this);
		    Kas.helpMenu.add(item);
		}
	}

	/**
	 * Appends to Kas.contactMenu, which is created only when a marker file exists. The constructor
	 * calls this only in branches guarded by those same file checks.
	 */
	private void makeContactMenu(String[] contactItems, int[] acceleratorItems)
	{
		for (int i=0; i<contactItems.length; i++) {
		    JMenuItem item = new JMenuItem(contactItems[i]);
		    item.setFont(Kas.standardDisplayFont);
		    if (acceleratorItems[i]!= ' ') {
		      item.setAccelerator
		            (KeyStroke.getKeyStroke(acceleratorItems[i], InputEvent.ALT_MASK, false));
		    }
		    item.addActionListener(this);
		    Kas.contactMenu.add(item);
		}
	}

	/**
	 * Edit items use Ctrl, for example VK_C giving Ctrl+C, and append to Kas.editMenu.
	 */
	private void makeEditMenu(String[] editItems, int[] acceleratorItems)
	{
		for (int i=0; i<editItems.length; i++) {
		    JMenuItem item = new JMenuItem(editItems[i]);
		    item.setFont(Kas.standardDisplayFont);
		    if (acceleratorItems[i]!= ' ') {
		      item.setAccelerator
		            (KeyStroke.getKeyStroke(acceleratorItems[i], InputEvent.CTRL_MASK, false));
		    }
		    item.addActionListener(this);
		    Kas.editMenu.add(item);
		}
	}

	/**
	 * Takes the char arrays and uses Alt, so 'I' gives Alt+I. A ' ' entry leaves the item without
	 * an accelerator.
	 */
	private void makeCommandMenu(String[] commandItems, char[] acceleratorItems)
	{
		for (int i=0; i<commandItems.length; i++) {
		    JMenuItem item = new JMenuItem(commandItems[i]);
		    item.setFont(Kas.standardDisplayFont);
		    if (acceleratorItems[i]!= ' ') {
		      item.setAccelerator
		            (KeyStroke.getKeyStroke(acceleratorItems[i], InputEvent.ALT_MASK, false));
		    }
		    item.addActionListener(this);
		    Kas.commandMenu.add(item);
		}
	}

	/**
	 * The menus are created before the make methods run because those methods append to the static
	 * Kas fields. Every menu is filled before it is added to the bar.
	 */
	public KasMenu() {
		Debug.debugHeader("In KasMenu constructor");
		Kas.commandMenu = new JMenu("Command");
		Kas.commandMenu.setFont(Kas.standardDisplayFont);
	    Kas.commandMenu.setMnemonic('C');
		Kas.editMenu = new JMenu("Edit");
		Kas.editMenu.setFont(Kas.standardDisplayFont);
	    Kas.editMenu.setMnemonic('E');
		Kas.toolsMenu = new JMenu("Tools");
		Kas.toolsMenu.setFont(Kas.standardDisplayFont);
	    Kas.toolsMenu.setMnemonic('T');
		Kas.helpMenu = new JMenu("Help");
		Kas.helpMenu.setFont(Kas.standardDisplayFont);
	    Kas.helpMenu.setMnemonic('H');

		// Make contact menu

	    File contactFluMist = new File("ContactFluMist");
	    // The marker files are resolved against the working directory. They are tested in a fixed
	    // priority order and the first one found sets the contact menu title.
	    File contactInductel = new File("ContactInductel");
	    File contactDataTrace = new File("ContactDataTrace");
	    File contactMegaSystems = new File("ContactMegaSystems");
	    if(contactFluMist.exists()){
			Kas.contactMenu = new JMenu("FluMist Website");
			Kas.contactMenu.setFont(Kas.standardDisplayFont);
		    Kas.contactMenu.setMnemonic('W');
	    }else if(contactInductel.exists()){
			Kas.contactMenu = new JMenu("Lexivo Website");
			Kas.contactMenu.setFont(Kas.standardDisplayFont);
		    Kas.contactMenu.setMnemonic('W');
	    }else if(contactDataTrace.exists()){
			Kas.contactMenu = new JMenu("Data Trace Website");
			Kas.contactMenu.setFont(Kas.standardDisplayFont);
		    Kas.contactMenu.setMnemonic('W');
	    }else if(contactMegaSystems.exists()){
			Kas.contactMenu = new JMenu("MegaSystems Website");
			Kas.contactMenu.setFont(Kas.standardDisplayFont);
		    Kas.contactMenu.setMnemonic('W');
	    }
	    Debug.debugOut("Finished initial menubar");

		// Make command menu

	    if(contactFluMist.exists()){
		    makeCommandMenu(commandItemsFluMist, acceleratorItemsFluMist);
	    }else{
	    	// Without the first marker file, Kas.allUsers selects the short list that omits the
	    	// import and export commands.
	    	if(Kas.allUsers){
			    makeCommandMenu(commandItemsAllUsers, acceleratorItemsFluMist);
	    	}else{
			    makeCommandMenu(commandItems, acceleratorItems);
	    	}
	    }
	    Debug.debugOut("Finished init command menu");

    	// Make edit menu
    	if(Kas.enabBetaTest){
    	   // The beta flag wins over allUsers and adds "Development" with Ctrl+D.
    	   makeEditMenu(editItemsBeta, acceleratorItemsEditBeta);
    	}else{
    		if(Kas.allUsers){
				makeEditMenu(editItemsAllUsers, acceleratorItemsEditAllUsers);
    		}else{
				makeEditMenu(editItems, acceleratorItemsEdit);
    		}
    	}
	    Debug.debugOut("Finished init edit menu");

    	// Make tools menu

		makeToolsMenu(toolsItems, acceleratorItemsTools);

    	// Make help menu
			if(Kas.enabDataTrace){
			    // The enabDataTrace flag chooses the six-item help list. Otherwise the seven-item
			    // list with the assistive technology entry is used.
			    makeHelpMenu(helpItemsDicDT, acceleratorItemsDicDT);
			}else{
			    makeHelpMenu(helpItemsDicSpel, acceleratorItemsDicSpel);
			}

		Debug.debugOut("Finished init help menu");

    	// Make contact menu

    	System.out.println("Kas.windowsVersionXPorGreater="+Kas.windowsVersionXPorGreater);
	    // Uses the same marker priority as the title. The second marker yields three items when
	    // Kas.windowsVersionXPorGreater is set and one item otherwise.
	    if(contactFluMist.exists()){
		    makeContactMenu(contactItemsFluMist, acceleratorItemsContactFluMist);
	    }else if(contactInductel.exists() && Kas.windowsVersionXPorGreater){
		    makeContactMenu(contactItemsInductelXP, acceleratorItemsContactInductelXP);
	    }else if(contactInductel.exists()){
			makeContactMenu(contactItemsInductel, acceleratorItemsContactInductel);
	    }else if(contactDataTrace.exists()){
		    makeContactMenu(contactItemsDataTrace, acceleratorItemsContactDataTrace);
	    }else if(contactMegaSystems.exists()){
		    makeContactMenu(contactItemsMegaSystems, acceleratorItemsContactMegaSystems);
	    }
	    Debug.debugOut("Finished init contact menu");

	    // The order of these calls is the left-to-right order of the menus on the bar.
	    add(Kas.commandMenu);
	    add(Kas.editMenu);
	    add(Kas.toolsMenu);
	    add(Kas.helpMenu);
	    // The nested if has no braces, so the contact menu is added only when platform is not LNX
	    // and some marker file exists.
	    if(Kas.platform != Kas.LNX)  // contact menu is not shown on Linux
	    if(contactFluMist.exists() || contactInductel.exists() || contactDataTrace.exists() || contactMegaSystems.exists()){
	    	add(Kas.contactMenu);
	    }
	}
/**
 * Clears Kas.databaseMenu and rebuilds it from the directory at Kas.kasCNVFilesPath. File.list
 * returns null when the path is not a readable directory, and that case becomes an empty array,
 * which ends in the exit below.
 */
public void updateDatabaseMenuItems() {
    Debug.debugHeader("In updateDatabaseMenuItems");
	Kas.databaseMenu.removeAll();
	//select dictionary
	directory = new File(Kas.kasCNVFilesPath);
	Debug.debugOut("Current Directory for Dictionaries="+Kas.kasCNVFilesPath);
	// Only names the filter accepts reach databaseEntries.
	filter = new EndsWithFilter("CNV");
	databaseEntries = directory.list(filter);
	if (databaseEntries == null) {
		databaseEntries = new String[0];
	}

	Debug.debugOut("Create Linked List search array");
	// The entries are copied into a LinkedList because the list from Arrays.asList is fixed-size
	// and its remove would throw UnsupportedOperationException. Each remove drops only the first
	// matching name and does nothing when the name is absent.
	Kas.displayList=new LinkedList<String>(Arrays.asList(databaseEntries));
	Debug.debugOut("Remove bad array elements");
	Kas.displayList.remove("HTML.CNV");
	Kas.displayList.remove("MP3.CNV");
	Kas.displayList.remove("WAV.CNV");
	Kas.displayList.remove("BMP.CNV");
	Kas.displayList.remove("GIF.CNV");
	Kas.displayList.remove("NEW.CNV");
	Kas.displayList.remove("DIC26.CNV");
	Kas.displayList.remove("FWDIC.CNV");
	Kas.displayList.remove("MPEG.CNV");
	// The menu snapshot is taken here, after the shared exclusions but before the search-only
	// ones. As a result, the four names removed next still appear in the menu but are left out of
	// searches.
	newDatabaseEntries= new String[Kas.displayList.size()];
	Kas.displayList.toArray(newDatabaseEntries);
	// The clone is a shallow copy, so removing names from searchList leaves displayList unchanged.
	Kas.searchList=(LinkedList<String>)Kas.displayList.clone();
	Kas.searchList.remove("SLANG.CNV");
	Kas.searchList.remove("GRAPHICS.CNV");
	Kas.searchList.remove("SOUND.CNV");
	Kas.searchList.remove("VIDEOS.CNV");
	Debug.debugOut("searchList generated from files in KasMenu="+Kas.searchList);

    // Terminate program if no dictionaries were found
	if (Kas.displayList.size()==0) {
		// The dialog blocks until it is dismissed, and then the process exits with status 0.
		JOptionPane.showConfirmDialog(Kas.f, "No dictionaries found. Run the installation program", "No dictionaries found Error", JOptionPane.DEFAULT_OPTION);
		System.exit(0);
	}

	Debug.debugOut("String for display list="+Kas.displayList.toString());

	for (int i=0; i<newDatabaseEntries.length; i++) {
        Debug.debugOut("Dictionary="+newDatabaseEntries[i]);
		// The label drops the last four characters and uppercases the rest, so "slang.cnv" shows
		// as "SLANG".
		JMenuItem item = new JMenuItem(newDatabaseEntries[i].substring(0,
				newDatabaseEntries[i].length()-4).toUpperCase());
		item.addActionListener(this);
		Kas.databaseMenu.add(item);
	}

	// A new CacheData is built from searchList on every rebuild, replacing the previous
	// Kas.cacheData1.
	Kas.cacheData1 = new CacheData(Kas.searchList);

}

/**
 * Appends one item whose label becomes its action command. Kas.displayList and Kas.searchList are
 * not changed.
 */
public void addDatabaseMenuItem(String entry) {
    JMenuItem item = new JMenuItem(entry);
    item.addActionListener(this);
    Kas.databaseMenu.add(item);
}

/**
 * The index counts positions in Kas.databaseMenu as it currently stands, so earlier removals shift
 * later items up by one.
 */
public void removeDatabaseMenuItem(int num) {
    Kas.databaseMenu.remove(num);
  }


  /**
   * Only an IOException is caught and shown in a dialog with message type 1 (information). Any
   * other exception ends the calling thread.
   */
  private static void importUnicode(){
  	try{
  		UnicodeToCNV.doUnicodeToCNV();
  	}catch(IOException ex){
  		JOptionPane.showMessageDialog(Kas.f,"IOException error="+ex,"IOException", 1, new ImageIcon("InductelLogo.gif"));
  	}

  }

  private static void importGIF(){
  	try{
  		GIFtoCNV.doGIFToCNV();
  	}catch(IOException ex){
  		JOptionPane.showMessageDialog(Kas.f,"IOException error="+ex,"IOException", 1, new ImageIcon("InductelLogo.gif"));
  	}

  }

  private static void importMP3(){
  	try{
  		MP3toCNV.doMP3ToCNV();
  	}catch(IOException ex){
  		JOptionPane.showMessageDialog(Kas.f,"IOException error="+ex,"IOException", 1, new ImageIcon("InductelLogo.gif"));
  	}

  }

  private static void importHTML(){
  	try{
  		HTMLtoCNV.doHTMLtoCNV();
  	}catch(IOException ex){
  		JOptionPane.showMessageDialog(Kas.f,"IOException error="+ex,"IOException", 1, new ImageIcon("InductelLogo.gif"));
  	}

  }

  private static void importMPEG(){
  	try{
  		MPEGtoCNV.doMPEGtoCNV();
  	}catch(IOException ex){
  		JOptionPane.showMessageDialog(Kas.f,"IOException error="+ex,"IOException", 1, new ImageIcon("InductelLogo.gif"));
  	}

  }

  private static void exportUnicode(){
  	try{
  		CNVtoUnicode.doCNVtoUnicode();
  	}catch(IOException ex){
  		JOptionPane.showMessageDialog(Kas.f,"IOException error="+ex,"IOException", 1, new ImageIcon("InductelLogo.gif"));
  	}

  }


  /**
   * Runs the conversion on a new thread so that actionPerformed returns at once. Repeated clicks
   * start overlapping jobs, and the static field keeps only the newest one.
   */
  private static void importUnicodeThread(){
  	unicodeThread  = new Thread(){
		public void run(){
			importUnicode();
	    }
	};
	unicodeThread.start();
  }

  private static void importGIFThread(){
  	gifThread  = new Thread(){
		public void run(){
			importGIF();
	    }
	};
	gifThread.start();
  }

  private static void importMP3Thread(){
  	mp3Thread  = new Thread(){
		public void run(){
			importMP3();
	    }
	};
	mp3Thread.start();
  }

  private static void importHTMLThread(){
  	htmlThread  = new Thread(){
		public void run(){
			importHTML();
	    }
	};
	htmlThread.start();
  }

  private static void importMPEGThread(){
  	mpegThread  = new Thread(){
		public void run(){
			importMPEG();
	    }
	};
	mpegThread.start();
  }

  private static void exportUnicodeThread(){
  	exportThread  = new Thread(){
		public void run(){
			exportUnicode();
	    }
	};
	exportThread.start();
  }

   /**
    * The action command is the item's label text. The first equal string wins, and a command
    * matching no branch, such as a dictionary name from the database menu, does nothing here.
    */
   public void actionPerformed(ActionEvent event) {

		String fileName = event.getActionCommand();

        Debug.debugOut("***Menu item="+fileName);

	    // The trailing space must match the label in the help arrays exactly.
	    if (fileName.equals("About KAS ")) {
	    	Setup.getSerialProdUninstallInfo();
		    // The date shown is the KAS.jar modification time, and File.lastModified returns 0
		    // when the file is missing. Setup.getSerialProdUninstallInfo is called first so that
		    // the serial and product fields are filled before they are read.
		    File kasJarFile = new File(Kas.parentDirString+"/KAS.jar");
		  	if(Kas.enabDataTrace){
		    	JOptionPane.showMessageDialog(Kas.f, "About KAS\nDatabase Application\n\nWritten by Jordan Blake\nUser Interface by Casey Morgan\nSerial Number="+Kas.serialNumberinKAS1+"\nProduct ID="+Kas.PRODUCTID+"\nDate Modified: " +DateFormat.getDateInstance(DateFormat.LONG).format(new Date(kasJarFile.lastModified())),
		    	"About KAS", 1,new ImageIcon("DTPLogo.JPG"));
		  	}else{
		    	JOptionPane.showMessageDialog(Kas.f, "About KAS\nLexivo Corporation\nDatabase Application\n\nWritten by Jordan Blake\nUser Interface by Casey Morgan\nSerial Number="+Kas.serialNumberinKAS1+"\nProduct ID="+Kas.PRODUCTID+"\nDate Modified: " +DateFormat.getDateInstance(DateFormat.LONG).format(new Date(kasJarFile.lastModified())),
		    	"About KAS", 1,new ImageIcon("InductelLogo2.gif"));
		  	}
        }else if (fileName.equals("Copy")){
		    // Puts the text area's selection on the system clipboard and keeps the same text in
		    // Kas.clipboardString before Sound.chkClipboardSetButton runs.
		    String clipboard = Kas.ta.getSelectedText();
		    StringSelection ss = new StringSelection(clipboard);
		    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
		    Kas.clipboardString=clipboard;
		    Sound.chkClipboardSetButton();
        }else if (fileName.equals("Import UNICODE File")){
		    importUnicodeThread();
		}else if (fileName.equals("Import GIF Files")){
		    importGIFThread();
		}else if (fileName.equals("Import MP3 Files")){
		    importMP3Thread();
		}else if (fileName.equals("Import HTML Files")){
		    importHTMLThread();
		}else if (fileName.equals("Import MPEG Files")){
		    importMPEGThread();
		}else if (fileName.equals("Export UNICODE File")){
		   exportUnicodeThread();
		}else if (fileName.equals("Add Spellers")){
		    openURLandReportErrors("http://www.lexivo.example/SAI2013.3/mainmenu.htm");
        }else if (fileName.equals("Options")) {
		    Kas.displayOptions1.displayOptionsDialog(Kas.f);
	    }else if (fileName.equals("Product Overview")) {
		    Kas.productOverview1.displayProductOverviewDialog(Kas.f);
	    }else if (fileName.equals("On-Line Manual")) {
		    Kas.onLineManual1.displayOnLineManualDialog(Kas.f);
	    }else if (fileName.equals("Speller Activation Instructions")) {
	    	Debug.debugOut("Recognized Speller Activation Instructions");
	    	openURLandReportErrors("http://www.lexivo.example/SAI2013.3/mainmenu.htm");
	    }else if (fileName.equals("Assistive Technology Instructions")) {
	    	Kas.assistiveTech1.displayAssistiveTechDialog(Kas.f);
	    }else if (fileName.equals("Dictionary Tutorial")) {
		    Kas.dicTutorial1.displayDicTutorialDialog(Kas.f);
	    }else if (fileName.equals("Create Dictionary Tutorial")) {
		    Kas.createDicTutorial1.displayCreateDicTutorialDialog(Kas.f);
	    }else if (fileName.equals("Edit Entry")) {
	    	Debug.debugOut("Recognized Edit Entry");
	    	Kas.editEntry1.displayEditEntryDialog(Kas.f);
		}else if (fileName.equals("Input Dialog")) {
		    Debug.debugOut("Recognized Input Dialog");
		    // Clears the input field and puts the caret at the start before focusing it.
		    Kas.field.setText("");
		    Kas.field.setCaretPosition(0);
		    Kas.field.requestFocus();
		}else if (fileName.equals("Word List")) {
		    Debug.debugOut("Recognized Word List");
		    Kas.list.requestFocus();
		}else if (fileName.equals("Definition")) {
		    Debug.debugOut("Recognized Definition");
		    Kas.ta.setCaretPosition(0);
		    Kas.ta.requestFocus();
		}else if (fileName.equals("Dictionary")) {
		    Debug.debugOut("Recognized Definition");
		    Kas.dictionaryComboBox.requestFocus();
		    Kas.dictionaryComboBox.setPopupVisible(true);
		}else if (fileName.equals("Subsection")) {
		    Debug.debugOut("Recognized Definition");
		    Kas.subsectionComboBox.requestFocus();
		    Kas.subsectionComboBox.setPopupVisible(true);
		}else if (fileName.equals("Lookup Selected Word")) {
		    Debug.debugOut("Recognized Lookup Selected Word");
			// Kas.lastTaScrollpane picks the source, either the text area's selection or the
			// list's selected value. The chosen text is stored in Kas.input and echoed to the
			// field before the lookup.
			if(Kas.lastTaScrollpane){
				Kas.input=Kas.ta.getSelectedText();
				Kas.field.setText(Kas.input);
			}else{
				Kas.input=Kas.list.getSelectedValue();
				Kas.field.setText(Kas.input);
			}
    		KasMainUtil.getInputAndDisplayOutputAndGraphic(Kas.input);
    		System.out.println("force ta focus");
    		Kas.ta.grabFocus();
    		System.out.println("current component with Focus="+Kas.f.getFocusOwner());
		}else if (fileName.equals("Forward")) {
		    Debug.debugOut("Recognized Forward");
    		KasMainUtil.getForwardInput();
		}else if (fileName.equals("Backup")) {
		    Debug.debugOut("Recognized Backup");
    		KasMainUtil.getBackupInput();
		}else if (fileName.equals("Exit")) {
		    Debug.debugOut("Recognized Exit Dialog");
		    // Settings are saved before System.exit, because nothing runs after the exit call.
		    Setup.saveInfoAndStore();
		    System.exit(0);
		}else if (fileName.equals("FluMist Website")) {
	    	Debug.debugOut("Recognized FluMist Website");
		    openURLandReportErrors("http://www.vaccine-partner.example");
		}else if (fileName.equals("Data Trace Website")) {
	    	Debug.debugOut("Recognized Data Trace Website");
		    openURLandReportErrors("http://www.records-partner.example");
		}else if (fileName.equals("Order Products")) {
	    	Debug.debugOut("Recognized Order Products");
		    openURLandReportErrors("http://www.lexivo.example");
		}else if (fileName.equals("Register Product")) {
	    	Debug.debugOut("Recognized Register Product");
		    openURLandReportErrors("http://www.lexivo.example/register.html");
		}else if (fileName.equals("Customer Support")) {
	    	Debug.debugOut("Recognized Customer Support");
		    openURLandReportErrors("http://www.lexivo.example/support.html");
		}
    }

	/**
	 * Catches every Exception from the launcher and shows it in a single-button dialog. The
	 * caller's action then completes normally.
	 */
	private void openURLandReportErrors(String urlString){
		try{
			BrowserLauncher.openURL(urlString);
        }catch (Exception ioe){
			JOptionPane.showConfirmDialog(Kas.f, "Cound Not Access URL Error="+ioe, "Exception Error", JOptionPane.DEFAULT_OPTION);
	    }
	}


}
