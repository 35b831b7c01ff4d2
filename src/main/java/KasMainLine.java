/*
 * Starts the application in two public steps that fill the shared static fields of Kas. mainSetup
 * reads JVM and OS system properties to set the platform flags, the home, application-data and
 * all-users directories and the CNV file path, then builds the program's dialog objects and starts
 * the splash screen, with a JMF movie object when KAS/MPEG.CNV exists. mainInit builds the main
 * JFrame, the dictionary and subsection combo boxes, the list and text panes, the entry field with
 * its Enter action and typing timer, and the graphics dialog fed from GIF.CNV, then loads the
 * media list files. mainInit reads Kas.kasCNVFilesPath and Kas.allUsers, which mainSetup sets.
 * Dialogs built in mainSetup are handed whatever frame Kas.f holds at that moment, while mainInit
 * assigns a new JFrame to Kas.f.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedHashSet;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Holds only static members; every result is written into static fields of Kas rather than
 * returned.
 */
public class KasMainLine {
	/* mainSetup sets up the main data structures and does various
	 * platform specific setup functions.
	 */
	
	/* minimum time to display static splash screen */
	static final int MINSPLASHTIME = 1;
	/**
	 * Wall-clock time in milliseconds, recorded in mainSetup just before the look and feel and the
	 * dialogs are set up.
	 */
	static long startSplashMilli;
	static long endSplashMilli;
	
	/**
	 * Holds the most recent thread started by runKeyBoardTimerThread; each call replaces it with a
	 * new thread.
	 */
	static Thread keyBoardTimerThread;
	
	/**
	 * Runs in a fixed order: platform detection first, then the directories that depend on the
	 * platform, then dialog construction, then the splash screen. Any exception thrown by a
	 * constructor or property read here propagates to the caller and ends setup at that point.
	 */
	public static void mainSetup() throws IOException {
		
		
		Debug.debugOut("In main");
		// Marks that startup has entered the main routine; the flag lives in Kas so other classes
		// can test it.
		Kas.inMainRoutine = true;
		/* Get java virtual machine compiler vendor name */                   
        final String javaVendor = System.getProperty("java.vendor");
        Debug.debugOut("javaVendor=" + javaVendor);
      
        /* Get java virtual machine compiler level */                   
        final String javaVersion = System.getProperty("java.version");
        Debug.debugOut("javaVersion=" + javaVersion);
        
        final String javaHome = System.getProperty("java.home");
        Debug.debugOut("javaHome=" + javaHome);
        
        /* Get java virtual machine library path */
        Kas.systemPath = System.getProperty("java.library.path");        
        
        /* Get the OS .*/
        final String osName = System.getProperty("os.name");
        final String osArch = System.getProperty("os.arch");
               
        // Computed from os.arch, but no later step in this method uses osArchLen.
        final int osArchLen = osArch.length();
        
        Debug.debugOut("Osname=" + osName);
        final int osLen = osName.length();
        Debug.debugOut("OS=" + osName);
        
        
       
        /* default is Windows XP or greater */
         Kas.windowsVersionXPorGreater = true;
         Kas.windowsVersionVistaOrGreater = false;
        
       /* First check for Windows operating system */
        if (osLen >= 7 && osName.substring(0, 7).equals("Windows")) {
        	// Only the first three characters of os.version are parsed, so the value must begin
        	// with a number such as "6.1" or "10.", and Float.valueOf accepts both forms.
        	final String osVersion =  System.getProperty("os.version");
            Debug.debugOut("osVersion=" + osVersion);
            // For example "5.0" gives 5.0, so the XP flag is cleared, and "6.1" gives 6.1, so the
            // XP flag stays true and the Vista flag is set. "10.0" becomes "10." and gives 10.0,
            // which sets the Vista flag as well.
            final Float osVersionFloat = Float.valueOf(osVersion.substring(0, 3));
          
            
            if (osVersionFloat.floatValue() < 5.1f ) {
            	Kas.windowsVersionXPorGreater = false;
            }
            if (osVersionFloat.floatValue() >= 6.0f ) {
            	Kas.windowsVersionVistaOrGreater = true;
            }
        	// The Windows branch is tested first, and the "Mac OS X" prefix must be tested before
        	// the shorter "Mac OS" prefix, because every "Mac OS X" name also starts with "Mac
        	// OS". If no prefix matches, Kas.platform keeps whatever value it already held.
        	Kas.platform = Kas.WIN;
            Debug.debugOut("Found Windows Platform");
        }
        
        /* First check for Mac Operating System  after Windows*/
        else if (osLen >= 8 && osName.substring(0,8).equals("Mac OS X")) {
        	// The platform is recorded before the version is parsed, so a version string that
        	// fails to parse throws NumberFormatException with the platform already set.
        	Kas.platform = Kas.MACOS10;
            Debug.debugOut("Found MAC OS X Platform");
        	final String osVersion =  System.getProperty("os.version");
        	 Debug.debugOut("osVersion=" + osVersion);
        	 // The major and minor numbers are compared as numbers. For example "10.5.8" gives 10 and
        	 // 5, so the flag is false, while "10.6.8", "10.10" and "11" give true.
        	 final String[] osVersionParts = (osVersion + ".0").split("\\.");
        	 // Appending ".0" guarantees at least two parts, so a version string with no dot, such
        	 // as "11", still yields a minor number of 0 instead of an index error.
        	 final int osVersionMajor = Integer.parseInt(osVersionParts[0]);
        	 final int osVersionMinor = Integer.parseInt(osVersionParts[1]);
        	Debug.debugOut("osVersionMajor=" + osVersionMajor + " osVersionMinor=" + osVersionMinor);
        	if (osVersionMajor < 10 || (osVersionMajor == 10 && osVersionMinor < 6)){
        		Kas.macVersionSnowLepOrGreater = false;
        		Debug.debugOut("Kas.macVersionSnowLepOrGreater=false");
        	}
        	else {
        		Kas.macVersionSnowLepOrGreater = true;
        		Debug.debugOut("Kas.macVersionSnowLepOrGreater=true");
        	}
        }
        
        else if (osLen >= 6 && osName.substring(0,6).equals("Mac OS")){
        	// This branch is reached only for names starting with "Mac OS" that are not "Mac OS
        	// X", and it sets no version flags.
        	Kas.platform = Kas.MACOS8;
            Debug.debugOut("Found MAC Platform");
        }
        
        
          
        /* Check to see if we have a Linux Operating System */
        else if (osLen >= 5 && osName.substring(0,5).equals("Linux")) {
        	// Linux and SunOS both map to the LNX platform constant, so later platform checks
        	// treat them the same.
        	Kas.platform = Kas.LNX;
            Debug.debugOut("Found Linux Platform");
        }
        /* For now run SunOS as Linux */
        else if (osLen >= 5 && osName.substring(0,5).equals("SunOS")) {
        	Kas.platform = Kas.LNX;
            Debug.debugOut("Found SunOS Platform");
        }
        
        
        /* Get the virtual machine version; initialize vmVersion for Mac in
         * case it isn't set
         */ 
        String vmVersion = "1.1"; 
        // On MACOS8 and MACOS10 the property is not read, so vmVersion stays "1.1" and
        // vmVersion14OrGreater always ends up false there.
        if (Kas.platform != Kas.MACOS8 && Kas.platform != Kas.MACOS10)
        vmVersion = System.getProperty("java.vm.version");
        // On the platforms that do read java.vm.version, the property is assumed to be non-null; a
        // null value would throw here.
        Debug.debugOut("vmVersion=" + vmVersion);
        // The leading number, with at most one fraction, is parsed. For example "1.6.0_45" gives
        // 1.6, which passes the 1.4 test, and "21+35" gives 21.
        Float vmFloat = Float.valueOf(vmVersion.replaceFirst("^(\\d+(\\.\\d+)?).*$", "$1"));
        final String vmFloatString = Float.toString(vmFloat.floatValue());
        Debug.debugOut("vmFloat value=" + vmFloatString );
        // The threshold compares the parsed float, so "1.3" gives false, while "1.4", "1.8" and
        // "17" give true.
        if (vmFloat.floatValue() >= 1.4f ) {
        	Kas.vmVersion14OrGreater = true;
        	Debug.debugOut("VM version 1.4 or greater");
        }
        else {
        	Kas.vmVersion14OrGreater = false;
        	Debug.debugOut("VM version less than 1.4");
        }
        
        Debug.debugOut("Platform=" + Kas.platform);

        /* Get the users directory */
        Kas.home = System.getProperty("user.home");
        
        // The Windows directories come from environment variables, and System.getenv returns null
        // for a variable that is not set. In that case the corresponding Kas fields and the values
        // printed below are null.
        if (Kas.platform == Kas.WIN) {
        	Kas.appData = System.getenv("appdata");
        	Kas.appDataHome = Kas.appData;
             
        	/* Windows Vista and later  */
            if (Kas.windowsVersionVistaOrGreater){
            	 // Vista and later use the PUBLIC variable for the shared profile, while earlier
            	 // Windows versions use ALLUSERSPROFILE; both results are copied to the Home field
            	 // that other code reads.
            	 Kas.allUsersProfile = System.getenv("public");
            	 Kas.allUsersProfileHome = Kas.allUsersProfile;
            	
            }
            /* Windows XP and earlier */
            else {
            	 Kas.allUsersProfile = System.getenv("allusersprofile");
            	 Kas.allUsersProfileHome = Kas.allUsersProfile;
            }
        }
        
        else /* non Windows users */
        {
        	/* Macs use user.home as the home directory */
           Kas.appDataHome = Kas.home;
           /* For all users, Macs uses path below, this path should be used in code: KASDictionaryFiles */
           Kas.allUsersProfileHome = "/Users/Shared";
        }
        
        // Every CNV data file is located under this path, for example GIF.CNV in mainInit. It
        // depends on Kas.parentDirString already being set when mainSetup runs.
        Kas.kasCNVFilesPath = Kas.parentDirString + "/KAS/";
        Debug.debugOut("Kas.kasCNVFilesPath=" + Kas.kasCNVFilesPath); 
        
        Debug.debugOut("Kas.allUsersProfileHome=" + Kas.allUsersProfileHome);
        Debug.debugOut("Userhome=" + Kas.home);
        System.out.println("Userhome=" + Kas.home);
        
        Debug.debugOut("Kas.appData=" + Kas.appData);
        System.out.println("Kas.appData=" + Kas.appData);
        
        Debug.debugOut("kas.appDataHome=" + Kas.appDataHome);
        System.out.println("Kas.appDataHome=" + Kas.appDataHome);
       
        // Set unconditionally here, so whenever mainSetup has run, mainInit opens GIF.CNV
        // read-only.
        Kas.allUsers = true;
         
        Debug.debugOut("All users=" + Kas.allUsers);
       
        /* Get the splash screen started as soon as possible and setup Platform specific default directories */    
        startSplashMilli = System.currentTimeMillis();
        
        // The native look and feel is installed before any of the dialogs below are constructed,
        // so their components are created under it.
        Debug.debugOut("Platform=" + Kas.platform);
        
        /* Set up the native look and feel */
        KasMainUtil.setNativeLookAndFeel();
       
        Debug.debugOut("Platform=" + Kas.platform);
        // The initial progress monitor dialog is prepared here, ahead of the other dialogs;
        // mainInit later sets up the normal and fast progress dialogs separately.
        ProgressMonitorDialogInit.setupProgressMonitorDialogInit();
       
        Debug.debugOut("Platform=" + Kas.platform);
        // From here on, each dialog or helper object is created once and stored in its own Kas
        // field so later code can show it by reference. A Debug line after each constructor marks
        // how far setup got.
        Kas.demoTime = new DemoTime();
	
    	Debug.debugOut("After DemoTime");
    	
    	Kas.uninstallSpellers = new UninstallSpellers();
    	
    	Debug.debugOut("After uninstallSpellers");
    	
        // Each of these dialogs takes Kas.f as its owner, so it gets whatever frame Kas.f refers
        // to at this moment.
        Kas.demoDialogFirstTime = new DemoDialogFirstTime(Kas.f);
        
    	Debug.debugOut("After demoDialogFirstTime");
    	
        Kas.demoDialogNotTimedOut = new DemoDialogNotTimedOut(Kas.f);
        
    	Debug.debugOut("After demoDialogNotTimedOut");
        Kas.demoDialogTimedOut = new DemoDialogTimedOut(Kas.f);
        
    	Debug.debugOut("After demoDialogTimedOut");
    	
        
        Kas.getUserID = new GetUserID(Kas.f); 
        
       
        Debug.debugOut("After GetUserID");
        
        Kas.getPassWord = new GetPassWord(Kas.f);
        
        Debug.debugOut("After GetPassWord");
        
        Kas.welcome = new WelcomeDialog(Kas.f);
        
        Debug.debugOut("Platform=" + Kas.platform);
       	Debug.debugOut("After welcome dialog setup");
            
      	Kas.license = new License(Kas.f);
      	
      	Debug.debugOut("After license dialog setup");
        
        Debug.debugOut("Platform=" + Kas.platform);

    	/* Speller1, Speller1Mac, and Speller1Linux are the first dialogs associated with the installation of the
        spellers, these dialogs deal with the initial actions associated with the spellers */
    	Kas.speller1 = new Speller1(Kas.f);
    	
    	// The Windows, Mac and Linux variants of the first speller dialog are all built on every
    	// platform; this method does not choose between them.
    	Kas.speller1Mac = new Speller1Mac(Kas.f);
    	
    	Kas.speller1Linux = new Speller1Linux(Kas.f);
    	

    	Debug.debugOut("After speller1 setup");
    	
    	Kas.spellerWord = new SpellerWord(Kas.f);	
    	
    	Kas.spellerOffice = new SpellerOffice(Kas.f);
    	Kas.spellerOffice2000 = new SpellerOffice2000(Kas.f);
    	Kas.spellerOffice2007 = new SpellerOffice2007(Kas.f);
    	Kas.spellerAccess = new SpellerAccess(Kas.f);
    	
    	Kas.spellerExcel = new SpellerExcel(Kas.f);
    	
    	Kas.spellerOutlook = new SpellerOutlook(Kas.f);
    	Kas.spellerPowerPoint = new SpellerPowerPoint(Kas.f);
    	
    	Kas.spellerPublisher = new SpellerPublisher(Kas.f);
    	
    	Kas.spellerOneNote = new SpellerOneNote(Kas.f);
    	
    	Kas.spellerWordMac = new SpellerWordMac(Kas.f);
    	Kas.spellerOfficeMac = new SpellerOfficeMac(Kas.f);
    	Kas.spellerOfficeMac2008 = new SpellerOfficeMac2008(Kas.f);
    	Kas.spellerOfficeMac2011 = new SpellerOfficeMac2011(Kas.f);
    	Kas.spellerExcelMac = new SpellerExcelMac(Kas.f);
    	Kas.spellerPowerPointMac = new SpellerPowerPointMac(Kas.f);
        Kas.spellerMessengerMac = new SpellerMessengerMac(Kas.f);
    	
    	
    	Debug.debugOut("After spellerword setup");

    	Kas.spellerWP = new SpellerWP(Kas.f);
    	
    	Debug.debugOut("After speller WP setup");

    	Kas.spellerWorks = new SpellerWorks(Kas.f);
    	
    	Debug.debugOut("After speller Works setup");

    	Kas.spellerStarOffice = new SpellerStarOffice(Kas.f);
    	
    	Debug.debugOut("After speller StarOffice setup");

    	Debug.debugOut("Platform=" + Kas.platform);

        // The Windows, Linux and Mac copy dialogs are likewise all created regardless of which
        // platform was detected.
        Kas.copySpellerFiles = new CopySpellerFiles(Kas.f);
    	
    	Kas.copySpellerFilesLinux = new CopySpellerFilesLinux(Kas.f);
    	Kas.copySpellerFilesMac =   new CopySpellerFilesMac(Kas.f);
    	
    	
    	Debug.debugOut("After copyspellerfiles setup");
    	
    	Kas.setupComplete2 = new SetupComplete2(Kas.f);
    	
    	Debug.debugOut("After setupcomplete2 setup");
    	
    	Kas.onLineManual1 = new OnLineManual(Kas.f);
    	
    	Debug.debugOut("After OnLineManual setup");
    	
    	Kas.dicTutorial1 = new DicTutorial(Kas.f);
    	
    	Debug.debugOut("After DicTutorial setup");
    	
    	Kas.spellerTutorial1 = new SpellerTutorial(Kas.f);
    	
    	Debug.debugOut("After SpellerTutorial setup");
    	
    	Kas.assistiveTech1 = new AssistiveTech(Kas.f);
    	
    	Debug.debugOut("After AssistiveTech setup");
    	
    	Kas.createDicTutorial1 = new CreateDicTutorial(Kas.f);
    	
    	Debug.debugOut("After CreateDicTutorial setup");
    	
    	Kas.productOverview1 = new ProductOverview(Kas.f);
    	
    	Debug.debugOut("After ProductOverview setup");
    	
    	Kas.editEntry1 = new EditEntry(Kas.f);
    	
    	Debug.debugOut("After EditEntry setup");
    	
    	Kas.megasystems1 = new Megasystems(Kas.f);
    	
    	Debug.debugOut("After Megasystems setup");
    	
    	Kas.displayOptions1 = new DisplayOptions(Kas.f);
    	
    	Debug.debugOut("After DisplayOptions");
    	
    	Kas.getRestClient1 = new GetRestClient();
    	
    	Debug.debugOut("After GetRestClient");
    	
    	 Kas.actSNDialog1 = new ActSNDialog(Kas.f);
    	
    	 Debug.debugOut("After ActSNDialog");
    	
        Kas.actSNDialogWithDemoOption1 = new ActSNDialogWithDemoOption(Kas.f);
    	
    	Debug.debugOut("After ActSNDialogWithDemo");
        Kas.actSNManDialog1 = new ActSNManDialog(Kas.f);
    	
    	
    	Debug.debugOut("After single frame DisplayOptions setup");
   
    	Kas.trace1 = new Trace();
    	Debug.debugOut("After trace setup");
       
    	
    	Debug.debugOut("after ClientServer setup");
    	
    	// The splash window is owned by Kas.f, like the dialogs above.
    	Kas.splash = new JWindow(Kas.f);
    	
    	Debug.debugOut("after static splash screen window setup");
    /* Start the splash screen running as soon as possible */
    	File mpegFile; // Used to locate the Movie File 
    	// The demo-timeout flag chooses between the demo and the normal splash file names for
    	// mpegFile.
    	if (Kas.enabDemoTimeout) {
    		mpegFile = new File(Kas.SPLASHDEMOFILENAME);
    	} else {
    	    mpegFile = new File(Kas.SPLASHSCREENFILENAME);
    	}
	
	Debug.debugOut("after mpg splash file setup");
	// Whatever name was chosen above, the existence test below checks the fixed relative path
	// KAS/MPEG.CNV.
	mpegFile = new File("KAS/MPEG.CNV");
	
	/* Initialize the Static Splash Screen outside of checking for file name above (since always want a static splash screen) */
	Debug.debugOut("Initialize the static splash screen");
	// The static splash screen is created whether or not the movie file exists.
	Kas.splashStatic1 = new SplashStatic();
	
	  	// When the file is missing, no JMF object is created and Kas.movieEnab is left at its
	  	// earlier value.
	  	if (mpegFile.exists()) { 
	  		Debug.debugOut("MPEG.CNV file exists");
        
	  		/* Set up JMF if JMF is available */
	  		Kas.movieEnab = false;
	  		// Kas.movieEnab is cleared before the attempt, so it becomes true only if the JMF
	  		// constructor completes.
	  		try {
        	
	  			// Only java.lang.Error is caught, which covers linkage errors such as
	  			// NoClassDefFoundError when the JMF classes cannot be loaded. Exceptions thrown by
	  			// the constructor are not caught here.
	  			Kas.jmf1 = new JMF ();
	  			Kas.movieEnab = true;
	        	
	  		} catch (Error e) {
	  			// The user is told about the failure, and the answer to the confirm dialog is
	  			// ignored; setup continues with the movie disabled.
	  			Debug.debugOut("Error=" + e);
	  			JOptionPane.showConfirmDialog(Kas.f, 
	  					"Error installing JMF, Contact Support",
	  					"Error Alert",
	  					JOptionPane.OK_CANCEL_OPTION);
	  			Kas.movieEnab = false;
	  		}
	  	} // end if mpegFile exist
        
        Debug.debugOut("Start the splash screen running");
        // All three branches make the same playMovie call, so the trace flag and the platform do
        // not change what runs.
        if (Kas.enabDataTrace) {
        	Kas.splashStatic1.playMovie();
        }
        else if (Kas.platform == Kas.MACOS10) {	
        	Kas.splashStatic1.playMovie();	
        }
        else {
        	
        	Kas.splashStatic1.playMovie();
        	
        }
	
	}



	/**
	 * Performs the same lookup as the keyBoardTimer action in mainInit, but on a new thread rather
	 * than the Swing event thread, and without the focus changes that action makes.
	 */
	private static void runKeyBoardTimerThread() {
		// Each call starts a fresh Thread, because a Thread object can be started only once.
		keyBoardTimerThread = new Thread() {
			public void run() {
				// keyBoardTimer must already exist, which mainInit ensures; this first stop has no
				// null check, unlike the later one.
				Kas.keyBoardTimer.stop();
				// Searcher 0 rebuilds the list from the full field text, and the list's selected
				// value is then taken as the word to display.
				Kas.cacheData1.getSearcherByIndex(0).findListFromInputChars(Kas.field.getText());	
				final String newInput = Kas.list.getSelectedValue();
				Debug.debugOut("New input in keyboardTimer=" + newInput);
				if (Kas.keyBoardTimer != null) Kas.keyBoardTimer.stop(); // In case timer gets retriggered on last character;
				KasMainUtil.displayOutputAndGraphic(newInput);
			}
		};
		// The thread is started and not joined, so the method returns before the lookup finishes.
		keyBoardTimerThread.start();
		
	}

 
	/**
	 * Builds the main window in order: combo boxes, frame and saved settings, menus, panes,
	 * graphics, entry field and listeners, then the data lists. The Kas.readSuccess tests below
	 * choose between saved values and defaults, so they must come after Setup.getSavedInfo.
	 */
	public static void mainInit() throws IOException {
		Debug.debugOut("In mainInit");
		
		
	  
		/* Set up the subsection JComboBox */
		Debug.debugOut("Create subsectionComboBox");
		// Both combo boxes get the same fixed preferred and maximum size, so a BoxLayout or
		// similar layout cannot stretch them.
		Kas.subsectionComboBox = new JComboBox<String>();
		Kas.subsectionComboBox.setPreferredSize(Kas.subsectionComboBoxPreferredSize); 
	  
		Kas.subsectionComboBox.setMaximumSize(Kas.subsectionComboBoxPreferredSize); // Set the maximum size to the desired size
		// The minimum size of the subsection box is taken from dictionaryComboBoxPreferredSize,
		// not from its own preferred size.
		Kas.subsectionComboBox.setMinimumSize(Kas.dictionaryComboBoxPreferredSize);
	  
		Kas.subsectionComboBox.setRenderer(new ComboBoxRenderer());
		Kas.subsectionComboBox.setBackground(Kas.comboBoxBackgroundColor);
		// The one border instance is shared by both combo boxes.
		final Border lineBorder = BorderFactory.createLineBorder(Color.black, 1);
		Kas.subsectionComboBox.setBorder(lineBorder);
		Kas.subsectionComboBox.setEditable(false);
		Kas.subsectionComboBox.setToolTipText("Click here to display dictionary subsection selection menu");
	  
		/* Set up the database JComboBox */
		Debug.debugOut("Create dataBaseComboBox");
		// The dictionary box starts empty; its items are filled in at the end of mainInit by
		// KasMainUtil.updateDictionaryComboBox.
		Kas.dictionaryComboBox = new JComboBox<String>();
		Kas.dictionaryComboBox.setPreferredSize(Kas.dictionaryComboBoxPreferredSize); 
	  
		Kas.dictionaryComboBox.setMaximumSize(Kas.dictionaryComboBoxPreferredSize); // Set the maximum size to the desired size
		Kas.dictionaryComboBox.setMinimumSize(Kas.dictionaryComboBoxPreferredSize); // Set the minimum size to the desired size
	  
		Kas.dictionaryComboBox.setRenderer(new ComboBoxRenderer());
		Kas.dictionaryComboBox.setBackground(Kas.comboBoxBackgroundColor);
		Kas.dictionaryComboBox.setEditable(false);
	 
		Kas.dictionaryComboBox.setBorder(lineBorder);
		Kas.dictionaryComboBox.setToolTipText("Click here to display dictionary selection menu");
  
		Debug.debugOut("Before getSavedInfo");
		// Kas.f is replaced by a new frame here, and every dialog created later in this method is
		// owned by this frame.
		Kas.f = new JFrame("KAS Knowledge Acquisition System"); 
		final Image icon = Toolkit.getDefaultToolkit().getImage("SFButton/programIcon.gif");
		Kas.f.setIconImage(icon);
		// Loads the saved settings; the Kas.readSuccess tests below decide whether to use the
		// frame position and size, the output font and the lists, or fall back to defaults.
		Setup.getSavedInfo();
		Kas.historyDialog1 = new HistoryDialog (Kas.f);
		
		Kas.historyChronDialog1 = new HistoryChronDialog (Kas.f);
		
		Kas.userDefDialog1 = new UserDefDialog (Kas.f);
		
		Kas.bookmarkDialog1 = new BookmarkDialog (Kas.f);
     	Kas.advancedSearchSetupDialog1 = new AdvancedSearchSetupDialog (Kas.f);
		Kas.advancedSearchListDialog1 = new AdvancedSearchListDialog (Kas.f);
		
		
		// The output font is reset to its default only when the saved settings could not be read,
		// while the display font below is always reset.
		if (!Kas.readSuccess) {
			Kas.standardOutputDisplayFont = Kas.standardOutputDisplayFontDefault;
		}
	
		Kas.standardDisplayFont = Kas.standardDisplayFontDefault;
		
		
		/* Setup normal and fast progress bar */
		Debug.debugOut("Before init progress bar");
		ProgressMonitorDialog.setupProgressMonitorDialog();
		
		
		/* Setup sound buffers */
       
		Debug.debugOut("Before soundInit");
		// Sound starts disabled; SoundJMF.soundInit runs after this and may change the flag.
		Kas.soundEnab=false;
    	SoundJMF.soundInit();
	
		
       
		Debug.debugOut("Before set JFrame");
  
        Debug.debugOut("After set JFrame");
        

		// With saved settings the frame keeps its stored position and size; otherwise it gets 600
		// by 600 at the default location.
		if (Kas.readSuccess) {
			Kas.f.setLocation(Kas.framePosition);
			Kas.f.setSize(Kas.frameSize);
		}
		else {
			Kas.f.setSize(600, 600);
		}
	
			
		/* Add the file menu */	
        Debug.debugOut("Before setup Menu Bar");
        Kas.menuBar = new KasMenu();
          
  		Debug.debugOut("After setup Menu Bar");
		Kas.f.setJMenuBar(Kas.menuBar);

       
      /* Set up the scroll list */
        KasButtonCreate.createList();
        // KasButtonCreate.createList must run first so that Kas.list exists before it is wrapped
        // in the scroll pane.
        Kas.listScrollpane = new JScrollPane(Kas.list);
	
	
      /* Set up the scrolling text Area */
       KasButtonCreate.createTa();
       Debug.debugOut("Before create taScrollpane");
       // The same ordering applies to Kas.ta, which KasButtonCreate.createTa creates.
       Kas.taScrollpane = new JScrollPane(Kas.ta);
               
       // BorderLayout is set before the NORTH and CENTER components are added below.
       Kas.f.getContentPane().setLayout(new BorderLayout());
	
		/* Set up the database label */
        Kas.databaseLabel = new JLabel();
        Kas.databaseLabel.setFont(Kas.standardDisplayFont);
        Kas.databaseLabel.setText("Current Dictionary=");

       
        /* add action listener for dictionary combobox  */
        Kas.dictionaryComboBox.addItemListener(new ItemListener() {
			
			// ItemListener fires for both the item being deselected and the one being selected, so
			// only SELECTED events are handled and each change loads once.
			public void itemStateChanged(ItemEvent ev) {
				if (ev.getStateChange() == ItemEvent.SELECTED) {
					Debug.debugOut("Item state changed on dictionaryComboBox");
					Debug.debugOut("Selected Dictionary=" + Kas.dictionaryComboBox.getSelectedItem());
					Debug.debugOut("Kas.dictionaryComboBoxEnable flag=" + Kas.dictionaryComboBoxEnabled);
					String fileName = new String();
					// When Kas.dictionaryComboBoxEnabled is false, selection changes are ignored,
					// so other code can change the selection without loading a database.
					if (Kas.dictionaryComboBoxEnabled) {
						fileName = (String) Kas.dictionaryComboBox.getSelectedItem();
						Debug.debugOut("fileName=" + fileName);
						// Maps display titles to short database names, for example "MEDICAL
						// DICTIONARY" becomes "MED". A title not listed is passed on unchanged.
						if (fileName.equals("STANDARD DICTIONARY")) fileName = "STANDARD";
						if (fileName.equals("BOUVIER'S LAW DICTIONARY")) fileName = "BOUVIER";
						if (fileName.equals("INVESTMENT DICTIONARY")) fileName = "INVEX";
						if (fileName.equals("SCIENCE DICTIONARY")) fileName = "SCITECH";
						if (fileName.equals("MEDICAL DICTIONARY")) fileName = "MED";
						if (fileName.equals("SLANG DICTIONARY")) fileName = "SLANG";
						if (fileName.equals("THESAURUS")) fileName = "THESAUR";
						
						
						Debug.debugOut("fileName=" + fileName);
						// The order matters: the chosen database is moved to the top of the cache
						// and made current before the subsection box is rebuilt from it and reset
						// to its first entry.
						Cache.putDatabaseOnTop(fileName);
						Cache.setupCurrentDatabase(fileName);
						KasMainUtil.updateSubsectionComboBox();
						KasMainUtil.setSubsectionComboBoxToFirstEntry();
						// The entry field is cleared and refocused so the next word is typed
						// against the new dictionary.
						Kas.field.setText("");
						Kas.field.setCaretPosition(0);
						Kas.field.requestFocus();

					}
				}
				
			}
		});
	  
        /* add action listener for subsection combobox */
        Kas.subsectionComboBox.addItemListener(new ItemListener() {
        	
			// Acts only on SELECTED events and only when Kas.subsectionComboBoxEnabled is true,
			// like the dictionary listener.
			public void itemStateChanged(ItemEvent ev) {
				if (ev.getStateChange() == ItemEvent.SELECTED) {
					Debug.debugOut("Item state changed on subsectionComboBox");
					Debug.debugOut("Kas.subsectionComboBoxEnable flag=" + Kas.subsectionComboBoxEnabled);
					if (Kas.subsectionComboBoxEnabled) {
						String selectedSubsection = (String) Kas.subsectionComboBox.getSelectedItem();
						
						// Works on cache slot 0, which the dictionary listener made current, and
						// uses its header's maximum level.
						Environ env1 = Kas.cacheData1.getEnvironByIndex(0);
						Setupnew head1 = Kas.cacheData1.getHeaderByIndex(0);
                        // With a maximum level of 1 there is nothing to select, so nothing
                        // changes.
                        Debug.debugOut("MaxLevel=" + head1.getMaxLevel());
                        /* If max level is 1 then only select'SUBSECTIONS' available */
                        if (head1.getMaxLevel() > 1) {
                        	/* Must be at level 1 to do this operation */
                        	env1.setLevel(1);
                        	// The level is forced to 1 first because setenviron applies the
                        	// subsection from that level.
                        	Debug.debugOut("Before setenviron, level=" + env1.getLevel());
                        	Debug.debugOut("selectedSubsection=" + selectedSubsection);	
                        	env1.setenviron(selectedSubsection,head1.getMaxLevel());
                        	// The updated environment is stored back into slot 0 and read again,
                        	// so the log lines show the stored state.
                        	Kas.cacheData1.setEnvironByIndex(0,env1);
                        	env1 = Kas.cacheData1.getEnvironByIndex(0);
                        	Debug.debugOut("After setenviron, level=" + env1.getLevel());
                        	Debug.debugOut("After setenviron MaxLevel=" + head1.getMaxLevel());
                        	Debug.debugOut("After setenviron environment[0]=" + env1.environment[0]);
                        	Debug.debugOut("After setenviron environment[1]=" + env1.environment[1]);
                        	Kas.cacheData1.prnCacheData();
                        	// The old input and clipboard are cleared once the new subsection is
                        	// active.
                        	KasMainUtil.clearInputAndClipboard();
                        	
                        }
                        
					}
				}
				
			}
		});
	  
       // The subsection box is placed NORTH only when dialog-box display is enabled, and
       // Kas.subsectionComboBoxLastPresent records that it was added.
       if (Kas.enabDialogBoxDisplay) {
        	Debug.debugOut("Add subsection combobox");
    		Kas.f.getContentPane().add(Kas.subsectionComboBox,BorderLayout.NORTH);
            Kas.subsectionComboBoxLastPresent = true;
         }
       
              
         /* Add the scroll pane */
         Debug.debugOut("Add the taScrollpane");
         
         Debug.debugOut("Kas.listScrollpane=" + Kas.listScrollpane);
         Debug.debugOut("Kas.taScrollpane=" + Kas.taScrollpane);
         Debug.debugOut("Kas.splitWindowVertically=" + Kas.splitWindowVertically);
         Debug.debugOut("Kas.splitWindowHorizontally=" + Kas.splitWindowHorizontally);
        	/* Set up the split pane */
        
        	if (Kas.splitWindowVertically) {
        		// HORIZONTAL_SPLIT places the two panes side by side, so the vertical-split flag
        		// gives the list on the left and the text on the right, and the horizontal-split
        		// flag stacks them.
        		Kas.sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, Kas.listScrollpane, Kas.taScrollpane);
        		Kas.sp.setDividerLocation(Kas.splitPaneDividerLocation);
        		Kas.f.getContentPane().add(Kas.sp,BorderLayout.CENTER);
        	}
        	else if (Kas.splitWindowHorizontally) {
        		Kas.sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, Kas.listScrollpane, Kas.taScrollpane);
        		Kas.sp.setDividerLocation(Kas.splitPaneDividerLocation);
        		Kas.f.getContentPane().add(Kas.sp,BorderLayout.CENTER); 
        	}
        	else {
        		// With neither split flag set, only the text pane is added, and the list scroll
        		// pane is not placed in the frame.
        		Kas.f.getContentPane().add(Kas.taScrollpane,BorderLayout.CENTER);          
           
        	}
        	
        	// JSplitPane uses these minimum sizes to limit how far the divider can be dragged, so
        	// neither pane shrinks below 100 by 50.
        	Dimension minimumSize = new Dimension(100, 50);
        	Kas.listScrollpane.setMinimumSize(minimumSize);
        	Kas.taScrollpane.setMinimumSize(minimumSize);

        	/* End of split pane stuff */

           
        	Kas.lastTaScrollpane = true;
           
          
         
            Debug.debugOut("Check for presence of GIF.CNV file");
       	  
            /* Check for the existence of the Graphics CNV file */              
         	String path3 = Kas.kasCNVFilesPath + "GIF.CNV";
            // A missing GIF.CNV disables graphics, but the graphics dialog below is still built.
            final File newFile = new File(path3);
            if (!newFile.exists()){
                Kas.graphicsEnab = false;
            }
            else {
  
            	/* Open up the graphics file for the first time */
            	try {
            		/* Patch here for multi-user access */
            		if (!Kas.allUsers) {
            			// Read-write access is used only when Kas.allUsers is false; mainSetup
            			// sets it true, so after mainSetup the file opens read-only.
            			Kas.streamg = new RandomAccessFile(path3,"rw");
            		}
            		else {
            			Kas.streamg = new RandomAccessFile(path3,"r");
            		} 
            	} catch (IOException ex) {                
            		// A failure to open the file shows the exception and ends the program with
            		// status 0.
            		JOptionPane.showMessageDialog(Kas.f,"IOException=" + ex, 
            				"IOException encountered",
            				JOptionPane.INFORMATION_MESSAGE);
            		System.exit(0);
            	}

            	// Kas.firstGraphicDisplay is set whenever the file opened, even if it turns out to
            	// be empty.
            	Kas.firstGraphicDisplay = true;
            
            	// An empty file disables graphics; otherwise the header is read and the
            	// environment and Virtual reader are built on the same open stream.
            	if (Kas.streamg.length() > 0) {
            		Kas.graphicsEnab = true;
            		// The header object is built on the stream and then rdhead reads the header
            		// from it; both steps happen before the Virtual reader is created.
            		Kas.headerg = new Setupnew(Kas.streamg);
            		Kas.headerg.rdhead(Kas.streamg);
            		Kas.envg = new Environ();
            		Kas.vg = new Virtual(Kas.streamg);  
            	}                
                           
                else {
                    Kas.graphicsEnab = false;
                }
            }
           
            
            Debug.debugOut("Set up the graphics dialog");
            
            // The dialog is non-modal and does not take focus when shown, so typing can continue
            // in the main window.
            Kas.dGraphic = new JDialog(Kas.f, "Graphics", false);  // Use a non-modal dialog
            Kas.dGraphic.setAutoRequestFocus(false);  // Shown without taking the focus from the entry field
            Kas.dGraphic.setFont(Kas.standardDisplayFont);
            // The initial picture is setup.gif from the parent directory.
            ImageIcon dGraphicIcon = new ImageIcon(Kas.parentDirString + "/setup.gif");
 
            // The aspect ratio is taken from this first image. For example, a 400 by 300 image
            // gives 0.75, which every later rescale uses.
            Kas.picture = new ScrollablePicture(dGraphicIcon);
            /* Height to width ratio used when the graphics dialog is resized */
			Kas.origAspectRatio = (float) Kas.picture.getBufferedImage().getHeight()/Kas.picture.getBufferedImage().getWidth();
			// Records the dialog's width before it is packed, as the baseline the resize listener
			// compares against.
			Kas.oldWidth = Kas.dGraphic.getWidth();
            Kas.html1 = new HTML (Kas.f);
            
            // The preferred size caps the initial viewport; larger pictures scroll inside it.
            Kas.dGraphicScrollPane = new JScrollPane(Kas.picture);
        	Kas.dGraphicScrollPane.setPreferredSize(new Dimension(Kas.dGraphicScrollPanePreferredWidth, Kas.dGraphicScrollPanePreferredHeight));
        	
            	Kas.dGraphic.getContentPane().add(Kas.dGraphicScrollPane);
              	Kas.lastGraphicDisplay = true;
            	Kas.dGraphic.setLocationRelativeTo(Kas.f);
            
            Debug.debugOut("finished setup graphics frame");
        
        // The window listener and the resize listener are attached once here, while the picture
        // they show is replaced later.
        Kas.dGraphic.addWindowListener(new BasicGraphicMonitor());
        // Rescales only when the dialog gets wider, never when it shrinks, and only on Windows.
        Kas.dGraphic.addComponentListener(new ComponentAdapter() {
        	@Override
            public void componentResized(ComponentEvent e) {
        		/* Rescale the picture when the dialog grows (Windows only) */
        		if (Kas.platform == Kas.WIN) {
        			// The width is clamped to the preferred width. For example, with a preferred
        			// width of 500 and a dialog widened to 650, newW is 500.
        			int newW = Kas.dGraphic.getWidth();
        			if (newW > Kas.dGraphicScrollPanePreferredWidth) newW = Kas.dGraphicScrollPanePreferredWidth;
        			Debug.debugOut("Component resized");
        			// Rescaling happens only when the clamped width exceeds the last recorded
        			// width, so repeated events at the same width do nothing.
        			if (newW > Kas.oldWidth && newW <= Kas.dGraphicScrollPanePreferredWidth) {
        				// The height follows the original ratio; with a ratio of 0.75 and a width
        				// of 500, newH is 375.
        				int newH = (int)(Kas.origAspectRatio * newW);
        				// The image scaled here is the current picture, which may already have
        				// been scaled by an earlier resize, rather than the first image.
        				BufferedImage oldImage = Kas.picture.getBufferedImage();
        				BufferedImage newImage = ImageUtil.resize(oldImage , newW, newH);
        				javax.swing.ImageIcon imageArrayIcon =    new ImageIcon(newImage);
        				Kas.picture.setIcon(imageArrayIcon);

        				int newWidth2 = 0;
        				int newHeight2 = 0;
        				// The viewport is sized to the picture plus one scrollbar width, but never
        				// larger than the preferred width and height. For example, a
        				// 500-pixel-wide icon with a 500 limit takes the limit.
        				int scrollBarSize = Kas.dGraphicScrollPane.getVerticalScrollBar().getWidth();
        				/* Need to set height and width of the new dGraphicScrollPane */
        				if (imageArrayIcon.getIconWidth() > Kas.dGraphicScrollPanePreferredWidth) newWidth2 = Kas.dGraphicScrollPanePreferredWidth;
        				else newWidth2 = imageArrayIcon.getIconWidth() + scrollBarSize;
        				if (imageArrayIcon.getIconHeight() > Kas.dGraphicScrollPanePreferredHeight) newHeight2 = Kas.dGraphicScrollPanePreferredHeight;
        				else newHeight2 = imageArrayIcon.getIconHeight() + scrollBarSize;
        				Kas.dGraphicScrollPane.setPreferredSize(new Dimension(newWidth2, newHeight2));
        				// pack resizes the dialog to the new preferred size, and oldWidth is
        				// updated afterward so the next event compares against the packed width.
        				Kas.dGraphic.pack();
        				Kas.oldWidth = Kas.dGraphic.getWidth();

        			}
        		}


            }
        });		


        /* Set the inDialog flag */
        Kas.inDialog = false;
        // Initial focus flags: the main frame is active, and no dialog or graphic window is.
        Kas.inGraphic = false;
        Kas.inFrame = true;
        
        /* add window listener to mainFrame */
        Debug.debugOut("Add WindowListener to Basic WindowMonitor");
        Kas.f.addWindowListener(new BasicWindowMonitor());
        
        // The field is created here, after the combo box listeners that call Kas.field.setText;
        // those listeners run only on later selection events, once the field exists.
        Kas.field = new JTextField (20);
        
        Kas.field.getAccessibleContext().setAccessibleName("Key Input Field");
        /* Accessible description for users of assistive technology */
        Kas.field.getAccessibleContext().setAccessibleDescription("Key in the word to look up and then press enter");
        Kas.field.setToolTipText("Please type the word or portion of the word you would like to define, then hit the Enter key or click on Lookup");
        Kas.field.setFont(Kas.standardDisplayFont);
        Kas.field.setHorizontalAlignment(JTextField.LEFT);
        
		/* Text cursor over the entry field */
        Debug.debugOut("Set the cursor in entry field");
    	Kas.field.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		

        /* add action listener for entry field  */
        Debug.debugOut("Add action listener to entry field");
       
        final Border etchedBlueBorder = BorderFactory.createEtchedBorder(Color.blue, Color.gray);
        
        /* Add etched border for better contrast */
        Kas.field.setBorder(etchedBlueBorder);
         
       // Enter runs the full lookup and then returns focus to the field.
       Kas.field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
               
            	Debug.debugOut("In Kas.field actionListener");
                KasMainUtil.getInputFromTextFieldAndDisplayOutputAndGraphic();
              
                Kas.field.requestFocus();
         
            }
        });
       
       // A Swing Timer repeats by default, so the action stops it first and it fires once per
       // start, 100 milliseconds after the keystroke that started it.
       Kas.keyBoardTimer = new Timer(100, new ActionListener(){
       
   		public void actionPerformed(ActionEvent ev) {
   		 
   			// searcher 0 rebuilds the list from the whole field text, and the list's selected
   			// value becomes the word displayed.
   			Kas.keyBoardTimer.stop();
   			Kas.cacheData1.getSearcherByIndex(0).findListFromInputChars(Kas.field.getText());	
   			final String newInput = Kas.list.getSelectedValue();
   			Debug.debugOut("New input in keyboardTimer=" + newInput);
   			if (Kas.keyBoardTimer != null) Kas.keyBoardTimer.stop(); // In case timer gets retriggered on last character;
   			// The list and the graphics dialog are made non-focusable while output is displayed
   			// and focusable again afterward, so the display step cannot move focus away from the
   			// field.
   			Kas.list.setFocusable(false);
   			Kas.dGraphic.setFocusable(false);
   			KasMainUtil.displayOutputAndGraphic(newInput);
   			Kas.list.setFocusable(true);
   			Kas.dGraphic.setFocusable(true);
   			
   		}
   	});
       
       // Each key press other than Enter or Alt, and not made with Alt held, starts the timer, so
       // typing updates the display without pressing Enter.
       Kas.field.addKeyListener(new KeyAdapter() {
   
       	public void keyPressed(KeyEvent evt) {
       		// getKeyChar returns a character, which is compared with the key-code constants
       		// VK_ENTER and VK_ALT; isAltDown additionally excludes every key combined with Alt.
       		int key = evt.getKeyChar();
       		System.out.println("Key=" + key);
       		/* Enter and Alt don't start the lookup timer */
       		if (!(key == KeyEvent.VK_ENTER) && !(key == KeyEvent.VK_ALT) && !evt.isAltDown()) {
       			Kas.keyBoardTimer.start();
       			
       		}

       	}
       });
          
        /* setup the keyboard buttons */
        KasButtonCreate.createAllButtons();
       

        Debug.debugOut("Initialize the input queue");
        // The input queue is initialized here; its size is logged later just before the dictionary
        // box is filled.
        KasMainUtil.initInputQueue();
		Debug.debugOut("Initialize the history queue");
        KasMainUtil.initHistoryQueue();
        
        Debug.debugOut("Initialize the bookMark list");
        // The bookmark list is created empty only when saved settings were not read; otherwise the
        // loaded list is kept.
        if (!Kas.readSuccess) {
        	Kas.bookMarkList = new LinkedList<String>();     	
        }
        
        Debug.debugOut("Initialize the userDef list");
        // The user-defined word set follows the same rule, and LinkedHashSet keeps insertion order
        // while dropping duplicates.
        if (!Kas.readSuccess) {
        	Kas.userDefList = new LinkedHashSet<String>();
        	
        }
        Debug.debugOut("Initialize the soundList");
        // The sound, image and video lists are read from their list files on every start,
        // independent of readSuccess.
        Kas.soundList = SetupListFile.readListFile ("SOUND.LST");

        Debug.debugOut("Initialize the imageList");
        Kas.imageList = SetupListFile.readListFile ("GIF.LST");
        Debug.debugOut("Kas.imageList.size()=" + Kas.imageList.size());
        
        
        Debug.debugOut("Initialize the videoList");
        Kas.videoList = SetupListFile.readListFile ("VIDEO.LST");
        
	  
        Debug.debugOut("Init the dictionary List");
        // The dictionary list always starts empty here.
        Kas.dictionaryList = new LinkedList<String>();
       
        Debug.debugOut("Initialize the current dictionary database");
           
        /* Set up slider for JMF */
        Debug.debugOut("Setup the sound slider");
        // The sound slider is set up after the sound buffers were initialized earlier in this
        // method.
        SoundSlider.setupSoundSlider();
            
        
          
        /* Initialize onLineManual parameters */
        Debug.debugOut("Initialize the onLineManual Parameters");
        // Fixed 350 by 600 size for the manual dialogs, centered on the screen. For example, a
        // 1280 by 800 screen gives an X of 465 and a Y of 100.
        Kas.dialogWidth = 350;
      	Kas.dialogHeight = 600;
		Kas.screen = Toolkit.getDefaultToolkit().getScreenSize();
			// If the screen is smaller than the dialog, integer division gives a negative
			// position.
			Kas.screenX = (Kas.screen.width - Kas.dialogWidth) / 2;
			Kas.screenY = (Kas.screen.height - Kas.dialogHeight) / 2;
		
		
		Debug.debugOut("right before finalize display inputQueueSize=" + Kas.inputQueue.size());
		
		
		/* Update dictionary ComboBox */
		KasMainUtil.updateDictionaryComboBox();
	 
		// The dictionary box is filled before the keyboard entry dialog is placed in the frame.
		KasMainLineUtil.setupKeyboardEntryDialogInJFrame();
		
		
		/* Set option pane button mnemonics */
		UIManager.put("OptionPane.okButtonMnemonic", "79");
		// The mnemonics for the OK, Yes and No buttons are stored in UIManager as strings, so they
		// apply to option panes created after this point.
		UIManager.put("OptionPane.yesButtonMnemonic", "89");
		UIManager.put("OptionPane.noButtonMnemonic", "78");
	
	}

}
