/*
 * Holds the program's shared state in public static fields and has no methods, so other classes
 * read and write it directly through the class name. The fields form groups: platform flags,
 * licensing switches, display settings in Temp, committed and Default forms, relative path
 * fragments for installing speller files, main-window Swing components, icon, name and tooltip
 * strings for each toolbar button, dialog geometry, lookup history lists, and references to dialog
 * and helper objects. Fields without an initializer start as null, false or 0 until other code
 * assigns them, so readers depend on that setup having run first. The volatile fields carry values
 * shared between threads.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.text.Highlighter;
import javax.swing.text.Highlighter.HighlightPainter;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

public class Kas {

    /**
     * Codes stored in platform; the two Mac codes are distinct, so a test for any Mac has to
     * accept both 2 and 3. As compile-time constants they are copied into each class that uses
     * them, so changing a value means recompiling those classes as well.
     */
    public static final int WIN = 0, LNX = 1, MACOS8 = 2, MACOS10 = 3;

    /**
     * Codes stored in osArchOSX, and like the platform codes they are inlined at compile time into
     * every user.
     */
    public final static int PPC = 0, I386 = 1;

    /**
     * Bare file names with no directory part, so they resolve against whatever base path the
     * opening code supplies.
     */
    public final static String SPLASHSCREENFILENAME = "splash.mpg";

    public final static String SPLASHDEMOFILENAME = "EvaluationCopy.mpg";

    public final static int MAXNUMRULECOLS = 19;

    public final static int MAXNUMINPUTCOLS = 6;

    /**
     * The only destination here that is a full path starting from a named volume; the other
     * destination fragments are relative and need a root put in front. Although written as two
     * literals, the concatenation is still one compile-time constant.
     */
    public final static String SWINGMACDEST = "/Macintosh HD"
            + "/System Folder/Extensions/MRJ Libraries/MRJClasses/swingall.jar";

    /**
     * Paired with TJARSOURCE: the source fragment has no leading slash, so it is resolved against
     * some base directory, while this destination starts at the file system root and ends with a
     * slash for appending a jar name.
     */
    public final static String TJARDESTMACX = "/Library/Java/Extensions/";

    public final static String TJARSOURCE = "MacExtensions/";

    public final static String PRONUNCIATION_VOL_LABEL = "PRONUNCIATION";

    /**
     * Starts and ends with a separator, so it can follow a root or drive prefix directly and have
     * a file name appended after it without adding slashes.
     */
    public final static String INFANDTESTPATH = "/Inductel/KAS/";

    /**
     * With no initializer it reads 0, which equals WIN, until detection code assigns it; reading
     * it before that silently looks like a Windows run.
     */
    public static int platform;  // 0 = windows, 1 = linux, 2 and 3 = mac

    /**
     * Likewise reads 0 before it is set, which matches PPC.
     */
    public static int osArchOSX;  // 0 = power pc, 1 = intel

    /**
     * The version flags all start false, so an unset flag reports the older system.
     */
    public static boolean windowsVersionXPorGreater;

    public static boolean windowsVersionVistaOrGreater;

    public static boolean macVersionSnowLepOrGreater;

    public static boolean vmVersion14OrGreater;

    public static String demoDLorCD;

    public static String debugOrNot;

    /**
     * Base directory strings, null until assigned; the relative destination fragments further down
     * begin with a separator, so they join onto such a base without adding one.
     */
    public static String home;

    public static String appData;

    public static String appDataHome;

    public static String allUsersProfile;

    public static String allUsersProfileHome;

    public static String commonProgramFiles;

    public static String kasCNVFilesPath;//for all systems...

    public static String systemPath;

    public static boolean allUsers; // for Windows...

    /**
     * Preformatted text: each embedded \n ends a line and the leading space that follows becomes
     * part of the next line, so the break points are fixed in the string rather than left to word
     * wrapping.
     */
    public final static String allUsersVistaMessage = "Error. Running this program requires that the User Account Control\n"
            + "setting be 'off' if you have Window Vista; or 'Never notify' if you have\n"
            + " Windows 7. To prevent getting the error message, either turn UAC\n"
            + " 'off', or set UAC to 'Never notify', or run this program as administrator.\n"
            + "To run as administrator, click the OK button below, do a right mouse\n"
            + " click on the Inductel program icon, and elect to run as administrator.";

    /**
     * Shorter counterpart to allUsersVistaMessage, using the same embedded line breaks.
     */
    public final static String allUsersMessage = "Error. This program may only be run from administrator user accounts.\n"
            + " Please contact your computer administrator.";

    public static boolean enabAccess; // variable to deny access...

    /**
     * These enab switches all start false, so each gated feature is off until some code turns it
     * on.
     */
    public static boolean enabDataTrace;

    public static boolean enabBetaTest;

    public static boolean enabDicCDLoad;

    public static boolean enabDemoTimeout;

    public static boolean enabPassword;

    public static boolean enabSerialNumber;

    /**
     * userID, serialNumber and PRODUCTID each have a separate inKAS1 field; they are independent
     * strings, so setting one never changes its partner.
     */
    public static String userID;

    public static String serialNumber;

    public static String serialNumberinKAS1;

    public static String PRODUCTID;

    public static String PRODUCTIDinKAS1;

    /**
     * Fifteen type codes. The array is public, static and not final, so any class can replace it
     * or overwrite an element, and any code that relies on an element's position depends on this
     * exact order.
     */
    public static String[] productIDType = {"SCIDIC", "MEDDIC", "MEDTXT",
            "MEDGIF", "LAWDIC", "GENDIC", "GENALLDIC", "MICRODIC",
            "MICROALLDIC", "SOUNDDIC", "GRAPHDIC", "SPELSCI", "SPELMED",
            "SPELLAW", "SPELCOM"};

    /**
     * Null until assigned; a starting value is available in standardDisplayFontDefault.
     */
    public static Font standardDisplayFont;

    /**
     * The highlighter adds highlights through a HighlightPainter such as highlightPainter;
     * highlightColor is a fixed yellow that such a painter can be built from.
     */
    public static Highlighter highlighter;

    public static HighlightPainter highlightPainter;

    public static final Color highlightColor = Color.yellow;

    /**
     * headerStyle and definitionStyle are separate Style objects, so headword text and definition
     * text in this document can carry different attributes.
     */
    public static StyledDocument doc;

    public static Style headerStyle;

    public static Style definitionStyle;

    /*
     * Variables for the Settings tab of the Options dialog box.
     */

    /*
     * Temp Values
     */

    public static String standardOutputDisplayFaceTemp;

    /**
     * The Temp fields mirror the permanent group below one for one, except that there is no Temp
     * Font: only face, size and style are held here, so a Temp edit does not by itself change any
     * Font object.
     */
    public static int standardOutputDisplaySizeTemp;

    /**
     * Meant for a java.awt.Font style code: PLAIN is 0, BOLD 1, ITALIC 2, and BOLD|ITALIC gives 3.
     */
    public static int standardOutputDisplayStyleTemp;

    /**
     * Five colors, one per kind of output text: headwords, definitions, synonyms, subentries and
     * annotations, each with a matching permanent field and Default constant.
     */
    public static Color standardOutputHeadwordsColorTemp;

    public static Color standardOutputDefinitionsColorTemp;

    public static Color standardOutputSynonymsColorTemp;

    public static Color standardOutputSubentriesColorTemp;

    public static Color standardOutputAnnotationsColorTemp;

    public static boolean displayDefinitionsTemp;

    public static boolean displaySynonymsTemp;

    public static boolean displaySubentriesTemp;

    public static boolean displayAnnotationsTemp;

    /**
     * The split orientation is two independent booleans, so nothing here stops both being true or
     * both false; the defaults pick vertical only.
     */
    public static boolean splitWindowVerticallyTemp;

    public static boolean splitWindowHorizontallyTemp;

    public static boolean displayTextToolbarButtonsTemp;

    public static boolean displayImageToolbarButtonsTemp;

    public static boolean singleRowToolbarButtonsTemp;

    public static boolean alwaysDisplayImagesTemp;

    /**
     * Working value for historySize; the matching default is historySizeDefault, 20.
     */
    public static int historySizeTemp;

    /*
     * Permanent Values
     */

    public static String standardOutputDisplayFace;

    public static int standardOutputDisplaySize;

    /**
     * Same style-code range as standardOutputDisplayStyleTemp.
     */
    public static int standardOutputDisplayStyle;

    /**
     * Keep this consistent with the face, size and style fields: a Font is fixed once built, so
     * changing those three does not alter it.
     */
    public static Font standardOutputDisplayFont;

    public static Color standardOutputHeadwordsColor;

    public static Color standardOutputDefinitionsColor;

    public static Color standardOutputSynonymsColor;

    public static Color standardOutputSubentriesColor;

    public static Color standardOutputAnnotationsColor;

    public static boolean displayDefinitions;

    public static boolean displaySynonyms;

    public static boolean displaySubentries;

    public static boolean displayAnnotations;

    public static boolean splitWindowVertically;

    public static boolean splitWindowHorizontally;

    public static boolean displayTextToolbarButtons;

    public static boolean displayImageToolbarButtons;

    public static boolean singleRowToolbarButtons;

    public static boolean alwaysDisplayImages;

    public static int historySize;

    /*
     * Default values for parameters controlled on the Options dialog box.
     */

    public final static Font standardDisplayFontDefault = new Font("Arial",
            0, 12);

    /**
     * Strut length; as a Box strut size it is measured in pixels.
     */
    public final static int strutLen = 2;

    /**
     * Left inset for the subsection combo box, in pixels as Swing insets are.
     */
    public final static int subsectionComboBoxLeftInset = 50;

    public final static String standardOutputDisplayFaceDefault = "Arial";

    public final static int standardOutputDisplaySizeDefault = 12;

    public final static int standardOutputDisplayStyleDefault = Font.PLAIN;

    /**
     * Built from the same face, size and style as the three defaults above (style 0 is
     * Font.PLAIN), so restoring defaults from either form gives the same font. It is a separate
     * object from standardDisplayFontDefault although their values match.
     */
    public final static Font standardOutputDisplayFontDefault = new Font(
            "Arial", 0, 12);

    /**
     * Button background colors come as top and bottom pairs per state. In the normal state white
     * is on top and light grey at the bottom; the mouse-over pair puts light blue on top and white
     * at the bottom, so the white end swaps sides when the pointer enters.
     */
    public final static Color kasButtonBackgroundTopColor = new Color(255, 255, 255);

    public final static Color kasButtonBackgroundBottomColor = new Color(222, 221, 221);
    
    public final static Color kasButtonBackgroundMouseOverTopColor = new Color(183, 205, 252);

    public final static Color kasButtonBackgroundMouseOverBottomColor = new Color(255, 255, 255);
    
    /**
     * The lookup button follows the same top and bottom layout: white over deep yellow normally,
     * green over bright yellow on mouse-over.
     */
    public final static Color lookupButtonBackgroundTopColor = new Color(255, 255, 255);

    public final static Color lookupButtonBackgroundBottomColor = new Color(247, 198, 0);

    public final static Color lookupButtonBackgroundMouseOverTopColor = new Color(181, 220, 124);

    public final static Color lookupButtonBackgroundMouseOverBottomColor = new Color(255, 255, 0);

    /**
     * Defaults for the five permanent colors; each is a distinct Color object, and Color.equals
     * compares them by RGB and alpha value rather than by identity.
     */
    public final static Color headwordsColorDefault = new Color(0, 142, 222);

    public final static Color definitionsColorDefault = new Color(0, 0, 0);

    public final static Color synonymsColorDefault = new Color(150, 150, 150);

    public final static Color subentriesColorDefault = new Color(0, 150, 0);

    public final static Color annotationsColorDefault = new Color(220, 177,
            3);

    /**
     * All four content-display defaults are true, so by default every kind of entry text is shown.
     */
    public final static boolean displayDefinitionsDefault = true;

    public final static boolean displaySynonymsDefault = true;

    public final static boolean displaySubentriesDefault = true;

    public final static boolean displayAnnotationsDefault = true;

    /**
     * Exactly one orientation default is true: vertical on, horizontal off.
     */
    public final static boolean splitWindowVerticallyDefault = true;

    public final static boolean splitWindowHorizontallyDefault = false;

    /**
     * Text and image toolbar buttons both default on, with the single-row layout off.
     */
    public final static boolean displayTextToolbarButtonsDefault = true;

    public final static boolean displayImageToolbarButtonsDefault = true;

    public final static boolean singleRowToolbarButtonsDefault = false;

    public final static boolean alwaysDisplayImagesDefault = true;

    /**
     * Default for soundSpeed, which itself has no initializer and reads 0 until assigned.
     */
    public final static int soundSpeedDefault = 25;

    /**
     * Default for both historySize and historySizeTemp.
     */
    public final static int historySizeDefault = 20;

    /**
     * Default starting position for inputQueueIndex.
     */
    public final static int inputQueueIndexDefault = 0;

    /**
     * Allocated once when the class loads, at Constant.MAXOUTPUTSIZE bytes, and shared by every
     * caller; two users filling it at once would overwrite each other's bytes, so its use has to
     * be confined to one at a time.
     */
    public static byte[] outputRead = new byte[Constant.MAXOUTPUTSIZE];

    /**
     * A one-element array, so a method receiving it can store a length in element 0 and the caller
     * sees the new value, which a plain int argument passed by value would not allow.
     */
    public static int[] outputLen = new int[1];

    /**
     * Volatile, so a new string written by one thread is seen by other threads on their next read;
     * this does not make a read followed by a write on it atomic.
     */
    public static volatile String input;

    public static String inputHtml;

    public static Environ env1;

    public static Setupnew header1;

    public static char driveLetter;

    /**
     * Windows destination fragments start with a backslash and carry no drive letter, and each
     * ends with a backslash, so a root goes in front and a file name can follow directly. They are
     * not final, so any class can retarget one at run time.
     */
    public static String winWord6Dest = "\\WINDOWS\\MSAPPS\\PROOF\\";

    public static String winWord7OfficeDest = "\\Program Files\\Microsoft Office\\Office\\";

    public static String winWord7Dest = "\\Program Files\\Common Files\\Microsoft Shared\\Proof\\";

    public static String winOutlookExpressDest = "\\Program Files\\Common Files\\Microsoft Shared\\";

    /**
     * Vista-named fragments pair with non-Vista ones for the same target: \Application Data\
     * becomes \AppData\Roaming\ and \My Documents becomes \Documents, following the newer profile
     * folder layout.
     */
    public static String winWord2000Dest = "\\Application Data\\Microsoft\\Proof\\";

    public static String winWord2000VistaDest = "\\AppData\\Roaming\\Microsoft\\Proof\\";

    public static String winWord2007Dest = "\\Application Data\\Microsoft\\Uproof\\";

    public static String winWord2007VistaDest = "\\AppData\\Roaming\\Microsoft\\Uproof\\";

    /**
     * This one sits under AppData\Local rather than AppData\Roaming, so it lives outside the
     * roaming part of the profile.
     */
    public static String windowsMailVistaDest = "\\AppData\\Local\\Microsoft\\Windows Mail\\";

    public static String winWP61Dest = "\\office\\shared\\wpc20\\";

    public static String winWP7Dest = "\\COREL\\OFFICE7\\SHARED\\PFIT7\\";

    public static String winWP8Dest = "\\Corel\\Suite8\\Programs\\";

    public static String winWP9Dest = "\\Program Files\\Corel\\Shared"
            + "\\Writing Tools\\9.0\\";

    public static String winWP10Dest = "\\Program Files\\Corel\\Shared"
            + "\\Writing Tools\\10.0\\";

    public static String winWP11Dest = "\\Program Files\\Common Files"
            + "\\Corel\\Shared\\Writing Tools\\11\\";

    public static String winWP12Dest = "\\Program Files\\Common Files"
            + "\\Corel\\Shared\\Writing Tools\\12\\";

    /**
     * Like winWP61Dest, these fragments omit \Program Files, so they need a base that already
     * includes a program files directory, such as commonProgramFiles.
     */
    public static String winWP13Dest = "\\Corel\\Shared\\Writing Tools"
            + "\\13\\";

    public static String winWP14Dest = "\\Corel\\Shared\\Writing Tools"
            + "\\14\\";

    public static String winWP15Dest = "\\Corel\\WordPerfect Office X5"
            + "\\WritingTools\\";

    public static String winWP9uwlDest = "\\Program Files\\Corel\\Shared"
            + "\\Writing Tools\\9.0\\Corel User Files\\";

    /**
     * User word list folder under the documents folder; the Vista variant differs only by dropping
     * 'My '.
     */
    public static String winWP10uwlDest = "\\My Documents"
            + "\\Corel User Files\\";

    public static String winWP10uwlVistaDest = "\\Documents"
            + "\\Corel User Files\\";

    public static String winWP15uwlDest = "\\Application Data\\Corel"
            + "\\WordPerfect Office X5\\WritingTools\\";

    public static String winWP15uwlVistaDest = "\\AppData\\Roaming\\Corel"
            + "\\WordPerfect Office X5\\WritingTools\\";

    public static String winWorks7Dest = "\\Application Data\\Microsoft"
            + "\\Proof\\";

    public static String winWorks7VistaDest = "\\AppData\\Roaming"
            + "\\Microsoft\\Proof\\";

    public static String winWorks9Dest = "\\Application Data\\Microsoft"
            + "\\UProof\\";

    public static String winWorks9VistaDest = "\\AppData\\Roaming"
            + "\\Microsoft\\UProof\\";

    /**
     * Hosts of this family use three fields each: a Dest folder for the dictionary file, an
     * ActiveDicPath naming a configuration file, and an ActiveDicString holding a literal piece of
     * that file's markup.
     */
    public static String winStarOffice6Dest = "\\Program Files\\"
            + "StarOffice6.0\\user\\wordbook\\";

    public static String winStarOffice6ActiveDicPath = "\\Program Files\\"
            + "StarOffice6.0\\user\\config\\registry\\instance\\org\\"
            + "openoffice\\Office\\Linguistic.xml";

    /**
     * Older-format marker: a single element carrying cfg attributes, with no value tag after it.
     */
    public static String winStarOffice6ActiveDicString = "<ActiveDictionaries"
            + " cfg:type=\"string\" cfg:derivedBy=\"list\">";

    public static String winStarOffice7Dest = "\\Program Files\\"
            + "StarOffice7\\user\\wordbook\\";

    public static String winStarOffice7ActiveDicPath = "\\Program Files\\"
            + "StarOffice7\\user\\registry\\data\\org\\openoffice\\Office\\"
            + "Linguistic.xcu";

    /**
     * Newer-format marker: a prop element with oor attributes, then a newline, four spaces and an
     * opening value tag; any exact-text match against file contents with it depends on that
     * whitespace being identical.
     */
    public static String winStarOffice7ActiveDicString = "<prop oor:name="
            + "\"ActiveDictionaries\" oor:type=\"oor:string-list\">\n    "
            + "<value>";

    public static String winStarOffice8Dest = "\\StarOffice8\\user"
            + "\\wordbook\\";

    public static String winStarOffice8ActiveDicPath = "\\StarOffice8"
            + "\\user\\registry\\data\\org\\openoffice\\Office\\"
            + "Linguistic.xcu";

    /**
     * Identical in value to winStarOffice7ActiveDicString; keeping separate fields lets each be
     * changed on its own.
     */
    public static String winStarOffice8ActiveDicString = "<prop oor:name="
            + "\"ActiveDictionaries\" oor:type=\"oor:string-list\">\n    "
            + "<value>";

    public static String winStarOffice9Dest = "\\StarOffice\\9"
            + "\\user\\wordbook\\";

    public static String winStarOffice9ActiveDicPath = "\\StarOffice9"
            + "\\user\\registry\\data\\org\\openoffice\\Office\\"
            + "Linguistic.xcu";

    public static String winStarOffice9ActiveDicString = "<prop oor:name="
            + "\"ActiveDictionaries\" oor:type=\"oor:string-list\">\n    "
            + "<value>";

    /**
     * Linux fragments use forward slashes and begin with one, so they join onto a base such as
     * home without adding a separator.
     */
    public static String linuxStarOffice6Dest = "/staroffice6.0/"
            + "user/wordbook/";

    public static String linuxStarOffice6ActiveDicPath = 
        	"/staroffice6.0/user/config/registry/instance/org/"
            + "openoffice/Office/Linguistic.xml";

    public static String linuxStarOffice6ActiveDicString = "<ActiveDictionaries"
            + " cfg:type=\"string\" cfg:derivedBy=\"list\">";

    public static String linuxStarOffice7Dest = "/staroffice7/user/"
            + "wordbook/";

    public static String linuxStarOffice7ActiveDicPath = "/staroffice7/user"
            + "/registry/data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxStarOffice7ActiveDicString = "<prop oor:name="
            + "\"ActiveDictionaries\" oor:type=\"oor:string-list\">\n    "
            + "<value>";

    /**
     * A first folder that starts with a dot names a hidden directory on Linux.
     */
    public static String linuxStarOffice8Dest = "/.staroffice8/user/wordbook/";

    public static String linuxStarOffice8ActiveDicPath = "/.staroffice8"
            + "/user/registry/data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxStarOffice8ActiveDicString = "<prop oor:name="
            + "\"ActiveDictionaries\" oor:type=\"oor:string-list\">\n    "
            + "<value>";

    /**
     * The early fragments of this family sit under \Program Files; the 200 and 300 fields move
     * under \Application Data, a per-user profile folder.
     */
    public static String winOpenOffice110Dest = "\\Program Files\\"
            + "OpenOffice.org1.1.0\\user\\wordbook\\";

    public static String winOpenOffice110ActiveDicPath = "\\Program Files"
            + "\\OpenOffice.org1.1.0\\user\\registry\\data\\org\\openoffice\\"
            + "Office\\Linguistic.xcu";

    public static String winOpenOffice111Dest = "\\Program Files\\"
            + "OpenOffice.org1.1.1\\user\\wordbook\\";

    public static String winOpenOffice111ActiveDicPath = "\\Program Files"
            + "\\OpenOffice.org1.1.1\\user\\registry\\data\\org\\openoffice\\"
            + "Office\\Linguistic.xcu";

    public static String winOpenOffice112Dest = "\\Program Files\\"
            + "OpenOffice.org1.1.2\\user\\wordbook\\";

    public static String winOpenOffice112ActiveDicPath = "\\Program Files"
            + "\\OpenOffice.org1.1.2\\user\\registry\\data\\org\\openoffice\\"
            + "Office\\Linguistic.xcu";

    public static String winOpenOffice113Dest = "\\Program Files\\"
            + "OpenOffice.org1.1.3\\user\\wordbook\\";

    public static String winOpenOffice113ActiveDicPath = "\\Program Files"
            + "\\OpenOffice.org1.1.3\\user\\registry\\data\\org\\openoffice\\"
            + "Office\\Linguistic.xcu";

    public static String winOpenOffice114Dest = "\\Program Files\\"
            + "OpenOffice.org1.1.4\\user\\wordbook\\";

    public static String winOpenOffice114ActiveDicPath = "\\Program Files"
            + "\\OpenOffice.org1.1.4\\user\\registry\\data\\org\\openoffice\\"
            + "Office\\Linguistic.xcu";

    public static String winOpenOffice200Dest = "\\Application Data\\"
            + "OpenOffice.org2\\user\\wordbook\\";

    public static String winOpenOffice200ActiveDicPath = 
    	"\\Application Data\\"
            + "OpenOffice.org2\\user\\registry\\data\\org\\openoffice\\"
            + "Office\\Linguistic.xcu";

    public static String winOpenOffice300Dest = "\\Application Data\\"
            + "OpenOffice.org\\3\\user\\wordbook\\";

    public static String winOpenOffice300ActiveDicPath = "\\Application Data\\"
            + "OpenOffice.org\\3\\user\\registry\\data\\org\\openoffice\\"
            + "Office\\Linguistic.xcu";

    public static String linuxOpenOffice110Dest = "/OpenOffice.org1.1.0"
            + "/user/wordbook/";

    /**
     * The split inside the folder name is only source layout: the literals join into one
     * continuous path fragment.
     */
    public static String linuxOpenOffice110ActiveDicPath = "/OpenOffice."
            + "org1.1.0/user/registry/" + "data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxOpenOffice111Dest = "/OpenOffice.org1.1.1"
            + "/user/wordbook/";

    public static String linuxOpenOffice111ActiveDicPath = "/OpenOffice."
            + "org1.1.1/user/registry/" + "data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxOpenOffice112Dest = "/OpenOffice.org1.1.2"
            + "/user/wordbook/";

    public static String linuxOpenOffice112ActiveDicPath = "/OpenOffice."
            + "org1.1.2/user/registry/" + "data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxOpenOffice113Dest = "/OpenOffice.org1.1.3"
            + "/user/wordbook/";

    public static String linuxOpenOffice113ActiveDicPath = "/OpenOffice."
            + "org1.1.3/user/registry/" + "data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxOpenOffice114Dest = "/OpenOffice.org1.1.4"
            + "/user/wordbook/";

    public static String linuxOpenOffice114ActiveDicPath = "/OpenOffice."
            + "org1.1.4/user/registry/" + "data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxOpenOffice200Dest = "/.openoffice.org2"
            + "/user/wordbook/";

    public static String linuxOpenOffice200ActiveDicPath = "/.openoffice."
            + "org2/user/registry/data/org/openoffice/Office/Linguistic.xcu";

    public static String linuxOpenOffice300Dest = "/.openoffice.org"
            + "/3/user/wordbook/";

    public static String linuxOpenOffice300ActiveDicPath = "/.openoffice."
            + "org/3/user/registry/data/org/openoffice/Office/Linguistic.xcu";

    /**
     * macWordFolder and curDirectoryPath have no initializer and stay null until assigned.
     */
    public static String macWordFolder;

    public static String curDirectoryPath;

    /**
     * Mac destination folders begin at /Library and end with a slash so a file name can be
     * appended directly.
     */
    public static String stuffitDestFolder = 
        	"/Library/Frameworks/Stuffit.framework/Versions/A/";

    public static String macWordXDestFolder = "/Library/Preferences/"
            + "Microsoft/";

    public static String macWord2008DestFolder = "/Library/Preferences/"
            + "Microsoft/Office 2008/";

    public static String macWord2011DestFolder = "/Library/Preferences/"
            + "Microsoft/Office 2011/";

    public static String macMailDestFolder = "/Library/Spelling/";

    /**
     * Windows source fragments are wrapped in backslashes on both ends, while the Mac ones below
     * carry only a trailing slash, so the two families join onto their bases differently.
     */
    public static String winWord6795Source = "\\Word6795\\";

    public static String winWord97Source = "\\Word97\\";

    public static String winWord2000Source = "\\Word2000\\";

    public static String winWord2007Source = "\\Word2007\\";

    public static String winWorks2kSource = "\\Works2k\\";

    public static String windowsMailSource = "\\WindowsMail\\";

    public static String winWP61Source = "\\Wp61\\";

    public static String winWP7Source = "\\Wp7\\";

    public static String winWP7uwlSource = "\\Wp7uwl\\";

    public static String winWP8Source = "\\Wp8\\";

    public static String winWP9Source = "\\Wp9\\";

    public static String winWP9uwlSource = "\\Wp9uwl\\";

    public static String winStarOfficeSource = "\\StarOffice\\";

    /**
     * Concatenates to a folder name with a trailing forward slash and no leading one, the same
     * shape as the Mac source fragments.
     */
    public static String linuxStarOfficeSource = "StarOffice" + "/";

    /**
     * Three Mac source fields hold the same folder string, so they resolve to the same files.
     */
    public static String macWord6Source = "WordMacSrc/";

    public static String macWord98Source = "WordMacSrc/";

    public static String macWord01Source = "WordMacSrc/";

    public static String macWordXSource = "WordMacXSrc/";

    public static String macMailSource = "MailMacSrc/";

    public static String macOffice2008Source = "OfficeMacSrc/";

    /**
     * Upper-case name strings; speechName holds MP3 even though its field name says speech, so go
     * by the value.
     */
    public static String standardName = "STANDARD";

    public static String medicalName = "MED";

    public static String lawName = "BOUVIER";

    public static String chemName = "CHEM";

    public static String physicsName = "PHYSICS";

    public static String biologyName = "BIOLOGY";

    public static String computerName = "COMPUTER";

    public static String electricName = "ELECTRIC";

    public static String mechdesName = "MECHDES";

    public static String invexName = "INVEX";

    public static String slangName = "SLANG";

    public static String dic26Name = "DIC26";

    public static String graphicsName = "GRAPHICS";

    public static String GIFName = "GIF";

    public static String speechName = "MP3";

    public static String thesaurName = "THESAUR";

    public static boolean hardCD;

    public static boolean hardHard;

    public static boolean CDno;

    public static boolean custom;

    public static boolean enabDicTutorial;

    public static boolean enabSpellerTutorial;

    /**
     * No initializer, so both sets are null until assigned and code adding to them must create
     * them first.
     */
    public static Set<String> spellerPathStringSet;

    public static Set<String> spellerPathStringSetInKAS1;

    /**
     * One selection flag per host application and version, all false at start; winNoneBoolean is a
     * separate flag and nothing here makes it exclusive of the others.
     */
    public static boolean winNoneBoolean;

    public static boolean winWord6Boolean;

    public static boolean winWord7Boolean;

    public static boolean winWord95Boolean;

    public static boolean winWord97Boolean;

    public static boolean winWord97OfficeBoolean;

    public static boolean winWord2000Boolean;

    public static boolean winWord2007Boolean;

    public static boolean winOffice2000Boolean;

    public static boolean winOffice2007Boolean;

    public static boolean winWP61Boolean;

    public static boolean winWP7Boolean;

    public static boolean winWP8Boolean;

    public static boolean winWP9Boolean;

    public static boolean winWP10Boolean;

    public static boolean winWP11Boolean;

    public static boolean winWP12Boolean;

    public static boolean winWP13Boolean;

    public static boolean winWP14Boolean;

    public static boolean winWP15Boolean;

    /**
     * Family flags such as winWordBoolean and winOfficeBoolean are separate fields from the
     * per-version ones, so setting a version flag does not set its family flag, or the reverse.
     */
    public static boolean winWordBoolean;

    public static boolean winOfficeBoolean;

    public static boolean winAccessBoolean;

    public static boolean winExcelBoolean;

    public static boolean winOutlookBoolean;

    public static boolean winPowerPointBoolean;

    public static boolean winPublisherBoolean;

    public static boolean winOneNoteBoolean;

    public static boolean macWordBoolean;

    public static boolean macOfficeBoolean;

    public static boolean macExcelBoolean;

    public static boolean macEntourageBoolean;

    public static boolean macMessengerBoolean;

    public static boolean macPowerPointBoolean;

    public static boolean macMailBoolean;

    public static boolean maciWorkBoolean;

    public static boolean winWPBoolean;

    public static boolean winWorksBoolean;

    public static boolean starOfficeBoolean;

    public static boolean winWorks2000Boolean;

    public static boolean winWorks6Boolean;

    public static boolean winWorks7Boolean;

    public static boolean winWorks8Boolean;

    public static boolean winWorks9Boolean;

    public static boolean winStarOffice6Boolean;

    public static boolean linuxStarOffice6Boolean;

    public static boolean winStarOffice7Boolean;

    public static boolean linuxStarOffice7Boolean;

    public static boolean winStarOffice8Boolean;

    public static boolean linuxStarOffice8Boolean;

    public static boolean winStarOffice9Boolean;

    public static boolean linuxStarOffice9Boolean;

    public static boolean winOpenOffice110Boolean;

    public static boolean winOpenOffice111Boolean;

    public static boolean winOpenOffice112Boolean;

    public static boolean winOpenOffice113Boolean;

    public static boolean winOpenOffice114Boolean;

    public static boolean winOpenOffice200Boolean;

    public static boolean winOpenOffice300Boolean;

    public static boolean linuxOpenOffice110Boolean;

    public static boolean linuxOpenOffice111Boolean;

    public static boolean linuxOpenOffice112Boolean;

    public static boolean linuxOpenOffice113Boolean;

    public static boolean linuxOpenOffice114Boolean;

    public static boolean linuxOpenOffice200Boolean;

    public static boolean linuxOpenOffice300Boolean;

    public static boolean linuxStarOfficeBoolean;

    public static boolean winAccess2000Boolean;

    public static boolean winAccess2007Boolean;

    public static boolean winExcel2000Boolean;

    public static boolean winExcel2007Boolean;

    public static boolean winPowerPoint2000Boolean;

    public static boolean winPowerPoint2007Boolean;

    public static boolean winOutlook2000Boolean;

    public static boolean winOutlook2007Boolean;

    public static boolean winPublisher2000Boolean;

    public static boolean winPublisher2007Boolean;

    public static boolean winOneNote2000Boolean;

    public static boolean winOneNote2007Boolean;

    public static boolean winOutlookExpressBoolean;

    public static boolean winMailBoolean;

    public static boolean macWord6Boolean;

    public static boolean macWord98Boolean;

    public static boolean macWord01Boolean;

    public static boolean macWordXBoolean;

    public static boolean macWord2008Boolean;

    public static boolean macOffice2008Boolean;

    public static boolean macEntourage2008Boolean;

    public static boolean macExcel2008Boolean;

    public static boolean macMessenger2008Boolean;

    public static boolean macPowerPoint2008Boolean;

    public static boolean macWord2011Boolean;

    public static boolean macOffice2011Boolean;

    public static boolean macEntourage2011Boolean;

    public static boolean macExcel2011Boolean;

    public static boolean macMessenger2011Boolean;

    public static boolean macPowerPoint2011Boolean;

    /**
     * sourceDirPath and sourceDir are independent strings; neither is derived from the other in
     * this class.
     */
    public static String sourceDirPath;

    public static String sourceDir;

    /**
     * Copy selectors, one per content set, all false until set.
     */
    public static boolean copyStandard;

    public static boolean copyMedical;

    public static boolean copyLaw;

    public static boolean copySciTech;

    public static boolean copyInvex;

    public static boolean copySlang;

    public static boolean copyDic26;

    public static boolean copyGraphics;

    public static boolean copySpeech;

    public static boolean copyThesaur;

    public static boolean enableSpeechCD;

    public static boolean enableDicCopy;

    public static boolean enableSpellCopy;

    /**
     * Three independent booleans rather than one choice, so the code that sets them has to keep
     * the combination consistent itself.
     */
    public static boolean clientBoolean;

    public static boolean serverBoolean;

    public static boolean clientAndServerBoolean;

    public static KasMenu menuBar;

    public static JFrame f;

    public static JSplitPane sp;

    /**
     * Stored divider position, 0 until set.
     */
    public static int splitPaneDividerLocation;

    public static JTextPane ta;

    public static String curListInput;

    public static String outputListString;

    public static int listLength;

    public static JList<String> list;

    public static JScrollPane taScrollpane;

    public static JScrollPane listScrollpane;

    public static boolean lastTaScrollpane;

    // variable for coloring the combobox...
    public static Color comboBoxBackgroundColor = new Color(254, 254, 200);

    /**
     * Each combo box has an Enabled flag starting true and a LastPresent flag starting false; the
     * search combo box has no preferred-size field, unlike the other two.
     */
    public static JComboBox<String> subsectionComboBox;

    /**
     * A mutable Dimension of 300 by 25 held in a shared field, so editing its width or height in
     * place affects every reader of this field.
     */
    public static Dimension subsectionComboBoxPreferredSize = new Dimension(300, 25);

    public static boolean subsectionComboBoxEnabled = true;

    public static boolean subsectionComboBoxLastPresent = false;

    public static JComboBox<String> dictionaryComboBox;

    public static Dimension dictionaryComboBoxPreferredSize = new Dimension(300, 25);

    public static boolean dictionaryComboBoxEnabled = true;

    public static boolean dictionaryComboBoxLastPresent = false;

    public static JComboBox<String> searchComboBox;

    public static boolean searchComboBoxEnabled = true;

    public static boolean searchComboBoxLastPresent = false;

    public static JPanel p1Panel;

    public static Box p1;

    public static Box p11;

    public static Box p11b;

    public static Box p12;

    public static Box p13;

    public static Box p13a;

    public static Box p13b;

    public static JLabel environLabel;

    public static JLabel databaseLabel;

    public static JMenu commandMenu;

    public static JMenu editMenu;

    public static JMenu optionMenu;

    public static JMenu toolsMenu;

    public static JMenu databaseMenu;

    public static JMenu helpMenu;

    public static JMenu contactMenu;

    public static boolean inMainRoutine;

    /**
     * Explicitly false, the same as the default for a boolean field.
     */
    public static boolean enabDialogBoxDisplay = false;

    public static JDialog d;

    public static JTextField field;

    /**
     * A javax.swing.Timer runs its listeners on the event dispatch thread, so their code may touch
     * Swing components directly.
     */
    public static Timer keyBoardTimer;

    /**
     * Each toolbar button has a KasButton field followed by three constants: an icon path, a
     * display name and a tooltip. The icon paths begin with a slash, which under Class.getResource
     * means a path from the classpath root rather than from this class's package.
     */
    public static KasButton bForward;

    public static final String bForwardIconString = "/SFButton/forwardSF.gif";

    public static final String bForwardNameString = "Forward";

    public static final String bForwardToolTipString = "Move forward in lookup " +
            "history";

    public static KasButton bBackUp;

    public static final String bBackUpIconString = "/SFButton/backSF.gif";

    public static final String bBackUpNameString = "Backup";

    public static final String bBackUpToolTipString = "Move backward in lookup " +
            "history";

    public static KasButton bClear;

    public static final String bClearIconString = "/SFButton/clearSF.gif";

    public static final String bClearNameString = "Clear";

    public static final String bClearToolTipString = "Clear current entry and " +
            "clipboard";

    public static KasButton bImage;

    public static final String bImageIconString = "/SFButton/imageSF.gif";

    public static final String bImageNameString = "Image";

    public static final String bImageToolTipString = "Display current image";

    public static KasButton bBookmark;

    public static final String bBookmarkIconString = "/SFButton/bookmarkSF.gif";

    public static final String bBookmarkNameString = "Bookmark";

    public static final String bBookmarkToolTipString = "Display bookmarks";

    public static KasButton bUserDef;

    /**
     * Concatenates to a resource name with a space inside it, user dictionarySF.gif; the space is
     * part of the file name.
     */
    public static final String bUserDefIconString = "/SFButton/user " + "dictionarySF.gif";

    public static final String bUserDefNameString = "User Definition";

    public static final String bUserDefToolTipString = "Display user definitions";

    public static KasButton bAdvancedSearchSetup;

    public static final String bAdvancedSearchSetupIconString = "/SFButton/" + "advancedSearchSF.gif";

    public static final String bAdvancedSearchSetupNameString = "Advanced Search";

    public static final String bAdvancedSearchSetupToolTipString = "Show the advanced search options";

    public static boolean checkBoxSelected;

    public static KasButton bScan;

    public static final String bScanIconString = "/SFButton/scanSF.gif";

    public static final String bScanNameString = "Scan";

    public static final String bScanToolTipString = "Lookup and scan for word in all " +
            "dictionaries";

    public static KasButton b;

    public static final String bIconString = "/SFButton/lookupSF.gif";

    public static final String bNameString = "Lookup";

    public static final String bToolTipString = "Lookup in current dictionary";

    public static KasButton bSound;

    /**
     * As with bUserDefIconString, the split literal leaves a space inside the file name; the same
     * holds for the clip, definition, browse and history icons.
     */
    public static final String bSoundIconString = "/SFButton/pronounce " + "wordSF.gif";

    public static final String bSoundNameString = "Speak Word";

    public static final String bSoundToolTipString = "Speak current entry word";

    // the sound buttons...
    public static final int DEFKEY = 0, CLIPKEY = 1;  // this is a decision variable...

    /**
     * Both stop buttons use the same icon path and the same name; only their tooltips tell
     * stopping the definition apart from stopping the clipboard.
     */
    public static final String stopDefSoundIconString = "/SFButton/stopButtonSF.gif";
    // stopDefSound...
    public static final String stopDefSoundNameString = "Stop Speaking";
    public static final String stopDefSoundToolTipString = "Stop speaking words in" +
            " definition";
    // stopClip...
    public static final String stopClipIconString = "/SFButton/stopButtonSF.gif";
    public static final String stopClipNameString = "Stop Speaking";
    public static final String stopClipToolTipString = "Stop speaking words in" +
            " clipboard";

    public static KasButton bClip;

    public static final String bClipIconString = "/SFButton/speak " + "clipboardSF.gif";

    public static final String bClipNameString = "Speak Clipboard";

    public static final String bClipToolTipString = "Speak words in clipboard";

    public static KasButton bDefSound;

    public static final String bDefSoundIconString = "/SFButton/speak " + "definitionSF.gif";

    public static final String bDefSoundNameString = "Speak Definition";

    public static final String bDefSoundToolTipString = "Speak the current definition";

    public static KasButton bMovie;

    public static final String bMovieIconString = "/SFButton/videoSF.gif";

    public static final String bMovieNameString = "Video";

    public static final String bMovieToolTipString = "Play video";

    public static KasButton bHistory;

    public static final String bHistoryIconString = "/SFButton/browse " + "HistorySF.gif";

    public static final String bHistoryNameString = "Browse";

    public static final String bHistoryToolTipString = "Display lookup history";

    public static KasButton bChronHistory;

    public static final String bChronHistoryIconString = "/SFButton/view " + "HistorySF.gif";

    public static final String bChronHistoryNameString = "History";

    public static final String bChronHistoryToolTipString = "Display chronological " +
            "lookup history";

    /**
     * The exit button has icon, name and tooltip constants but no KasButton field here, unlike the
     * toolbar buttons above.
     */
    public static final String bExitIconString = "/SFButton/exitSF.gif";

    public static final String bExitNameString = "Exit";

    public static final String bExitToolTipString = "Exit Current Dialog";

    /**
     * Each dialog stores a Point position and a Dimension size, both null until set, so code
     * restoring a dialog's geometry must handle null on first use.
     */
    public static Point bookmarkDialogPosition;

    public static Dimension bookmarkDialogSize;

    /**
     * The bookmark and user-definition dialogs share the same add, delete, sort and clear icon
     * files and the same names; only the tooltips differ.
     */
    public static final String bAddBookmarkIconString = "/SFButton/AddSF.gif";

    public static final String bAddBookmarkNameString = "Add";

    public static final String bAddBookmarkToolTipString = "Add current " +
            "entry to bookmark list";

    public static final String bRemoveBookmarkIconString = "/SFButton/" + "DeleteSF.gif";

    public static final String bRemoveBookmarkNameString = "Remove";

    public static final String bRemoveBookmarkToolTipString = "Remove " +
            "current" + " highlighted entry in bookmark list";

    public static final String bSortBookmarkIconString = "/SFButton/" + "SortSF.gif";

    public static final String bSortBookmarkNameString = "Sort";

    public static final String bSortBookmarkToolTipString = "Sort the " +
            "bookmark list";

    public static final String bClearBookmarkIconString = "/SFButton/clearSF.gif";

    public static final String bClearBookmarkNameString = "Clear";

    public static final String bClearBookmarkToolTipString = "Clear out " +
            "the entire bookmark list";

    public static Point userDefDialogPosition;

    public static Dimension userDefDialogSize;

    public static final String bAddUserDefIconString = "/SFButton/AddSF.gif";

    public static final String bAddUserDefNameString = "Add";

    public static final String bAddUserDefToolTipString = "Add new entry " +
            "to user dictionary list";

    public static final String bRemoveUserDefIconString = "/SFButton/DeleteSF.gif";

    public static final String bRemoveUserDefNameString = "Remove";

    public static final String bRemoveUserDefToolTipString = "Remove " +
            "current highlighted entry in the user dictionary list";

    public static final String bSortUserDefIconString = "/SFButton/SortSF.gif";

    public static final String bSortUserDefNameString = "Sort";

    public static final String bSortUserDefToolTipString = "Sort the user " +
            "dictionary list";

    public static final String bClearUserDefIconString = "/SFButton/clearSF.gif";

    public static final String bClearUserDefNameString = "Clear";

    public static final String bClearUserDefToolTipString = "Clear out " +
            "the entire user dictionary list";

    public static Point historyDialogPosition;

    public static Dimension historyDialogSize;

    public static final String bClearHistoryIconString = "/SFButton/clearSF.gif";

    public static final String bClearHistoryNameString = "Clear";

    public static final String bClearHistoryToolTipString = "Clear out " +
            "the entire browsing history list";

    public static Point historyChronDialogPosition;

    public static Dimension historyChronDialogSize;

    public static final String bClearChronHistoryIconString = "/SFButton/clearSF.gif";

    public static final String bClearChronHistoryNameString = "Clear";

    public static final String bClearChronHistoryToolTipString = "Clear " +
            "out the entire chronological history list";

    public static Point advancedSearchListDialogPosition;

    public static Dimension advancedSearchListDialogSize;

    /**
     * Same icon path as bAdvancedSearchSetupIconString, so the setup and run buttons look alike.
     */
    public static final String bRunAdvancedSearchIconString = "/SFButton/" + "advancedSearchSF.gif";

    public static final String bRunAdvancedSearchNameString = "Run " +
            "Advanced " + "Search";

    public static final String bRunAdvancedSearchToolTipString = "Perform" +
            " an " + "advanced search";

    public static Point advancedSearchSetupDialogPosition;

    public static Dimension advancedSearchSetupDialogSize;

    public static final String bSortAdvancedSearchListIconString = "/SFButton/sortSF.gif";

    public static final String bSortAdvancedSearchListNameString = "Sort";

    public static final String bSortAdvancedSearchListToolTipString = "Sort" +
            " the Advanced Search List";

    // The following variables are used for the display graphic dialog...
    public static JDialog dGraphic;

    public static double origAspectRatio;

    public static int oldWidth;

    public static JScrollPane dGraphicScrollPane;

    /**
     * Preferred scroll pane size of 400 wide by 550 high; these are plain ints, not constants, so
     * they can be changed at run time.
     */
    public static int dGraphicScrollPanePreferredWidth = 400;

    public static int dGraphicScrollPanePreferredHeight = 550;

    /**
     * A RandomAccessFile held in a static field stays open until some code calls close on it, so
     * whoever replaces this reference should close the previous file first.
     */
    public static RandomAccessFile streamg;

    public static Setupnew headerg;

    public static Environ envg;

    public static Virtual vg;

    public static ScrollablePicture picture;

    public static int curCursor;

    public static boolean lastGraphicDisplay;

    public static String clipboardString;

    /**
     * clipData and clipboardString are separate fields, so updating one does not refresh the
     * other.
     */
    public static Transferable clipData;

    /**
     * Each of these LinkedLists pairs with an int index; the index must lie between 0 and size
     * minus 1 when passed to get, or LinkedList.get throws IndexOutOfBoundsException.
     * LinkedList.get walks the list, so indexed access grows linearly with list length.
     */
    public static LinkedList<String> inputQueue;

    public static int inputQueueIndex;

    public static LinkedList<String> historyQueue;

    public static int historyQueueIndex;

    /**
     * Bookmarks are a LinkedList, which keeps insertion order and allows duplicates; user
     * definitions are a Set, so adding an equal string twice keeps only one copy.
     */
    public static LinkedList<String> bookMarkList;

    public static Set<String> userDefList;

    public static JCheckBox soundCheckBox;

    public static JCheckBox pictureCheckBox;

    public static JCheckBox videoCheckBox;

    /**
     * Separate lists for sound, image and video items, each null until created.
     */
    public static LinkedList<String> soundList;

    public static LinkedList<String> imageList;

    public static LinkedList<String> videoList;

    public static LinkedList<String> dictionaryList;

    public static LinkedList<String> searchList;

    /**
     * searchListTemp follows the Temp pattern of the settings: a working list kept beside
     * searchList.
     */
    public static LinkedList<String> searchListTemp;

    public static LinkedList<String> displayList;

    public static String[] modifiedDisplayStringArray;

    public static CacheData cacheData1;

    /**
     * A raw LinkedList with no element type, so the compiler checks nothing about what is stored
     * and each reader must cast elements itself.
     */
    public static LinkedList savInf;

    public static Point framePosition;

    public static Dimension frameSize;

    public static Point dialogPosition;

    public static Point graphicPosition;

    /**
     * Volatile and with no initializer, so it reads 0 rather than soundSpeedDefault, 25, until
     * assigned.
     */
    public static volatile int soundSpeed;

    public static boolean readSuccess;

    public static JDialog progressMonitorDialog;

    public static JDialog progressMonitorDialogInit;

    // The following are for the progress bar...
    public static volatile String fileName;

    /**
     * filePosition and fileSize are separate volatile ints, so a reader can see a new position
     * paired with an old size. A percentage in int arithmetic truncates, for example 333 * 100 /
     * 1000 gives 33; a size of 0 has to be excluded before dividing, and a position of 30000000
     * times 100 already exceeds the int maximum of 2147483647 and overflows.
     */
    public static volatile int filePosition;

    public static volatile int fileSize;

    /**
     * Set by one thread and read by another as a stop request; volatile guarantees the reader sees
     * the change without further locking.
     */
    public static volatile boolean batchStop;

    /**
     * Explicitly false, as a boolean field would be anyway; volatile so the state flags read
     * correctly across threads.
     */
    public static volatile boolean inVideoFrame = false;

    public static volatile boolean inFrame = false;

    public static volatile boolean inDialog = false;
    
    public static volatile boolean inGraphic = false;
    
    public static volatile boolean windowIconified = false;
    
    public static final int waitDelay = 50;

    /**
     * stopPlayClip is a stop request and playingSoundClip a status flag; both are volatile, so a
     * playing thread and the interface see each other's writes, but checking one and then setting
     * the other is not atomic.
     */
    public static volatile boolean stopPlayClip;

    public static volatile boolean playingSoundClip;

    public static int maxLevelNewDatabase;

    public static int numWildCardsNewDatabase;

    public static boolean enabNewUnicode;

    // These constants define the dimensions of the jDialog box...
    
    public final static int LISTDIALOGWIDTH = 200,

    LISTDIALOGHEIGHT = 400, DIALOGWIDTH = 750, DIALOGHEIGHT = 350;
    
    /**
     * screen, screenX and screenY have no initializer and start at null or 0.
     */
    public static Dimension screen;
    
    public static int screenX;
    
    public static int screenY;
    
    /**
     * dialogWidth and dialogHeight are variables distinct from the fixed DIALOGWIDTH, 750, and
     * DIALOGHEIGHT, 350, constants, so they can differ from those values at run time.
     */
    public static int dialogWidth;
    
    public static int dialogHeight;
    
    /**
     * References to dialog and helper objects, null until created; each is a single shared slot,
     * so creating a new instance and storing it here replaces the earlier reference.
     */
    public static DemoTime demoTime;
    
    public static DemoDialogLicense demoDialogLicense;
    
    public static DemoDialogFirstTime demoDialogFirstTime;
    
    public static DemoDialogNotTimedOut demoDialogNotTimedOut;
    
    public static DemoDialogTimedOut demoDialogTimedOut;
    
    public static UninstallSpellers uninstallSpellers;
  
    public static GetUserID getUserID;
    
    public static GetPassWord getPassWord;
        
    public static WelcomeDialog welcome;
    
    public static License license;
    
    /**
     * Speller helper references per platform and host application; each field is independent and
     * starts null.
     */
    public static Speller1 speller1;

    public static Speller1Mac speller1Mac;
    
    public static Speller1Linux speller1Linux;
    
    public static SpellerWord spellerWord;
    
    public static SpellerOffice spellerOffice;
    
    public static SpellerOfficeMac spellerOfficeMac;
    
    public static SpellerOfficeMac2008 spellerOfficeMac2008;
    
    public static SpellerOfficeMac2011 spellerOfficeMac2011;

    public static SpellerExcelMac spellerExcelMac;

    public static SpellerPowerPointMac spellerPowerPointMac;
    
    public static SpellerMessengerMac spellerMessengerMac;
    
    public static SpellerOffice2000 spellerOffice2000;
    
    public static SpellerOffice2007 spellerOffice2007;
    
    public static SpellerAccess spellerAccess;
    
    public static SpellerExcel spellerExcel;
    
    public static SpellerOutlook spellerOutlook;
    
    public static SpellerPowerPoint spellerPowerPoint;
    
    public static SpellerPublisher spellerPublisher;
    
    public static SpellerOneNote spellerOneNote;
    
    public static SpellerWordMac spellerWordMac;
    
    public static SpellerWP spellerWP;
    
    public static SpellerWorks spellerWorks;
    
    public static SpellerStarOffice spellerStarOffice;
    
    /**
     * One copy helper per operating system family, each null until created.
     */
    public static CopySpellerFiles copySpellerFiles;
    
    public static CopySpellerFilesLinux copySpellerFilesLinux;
    
    public static CopySpellerFilesMac copySpellerFilesMac;
    
    public static SetupComplete2 setupComplete2;
    
    public static OnLineManual onLineManual1;
    
    public static DicTutorial dicTutorial1;
    
    public static SpellerTutorial spellerTutorial1;
    
    public static AssistiveTech assistiveTech1;
    
    public static CreateDicTutorial createDicTutorial1;
    
    public static ProductOverview productOverview1;
    
    public static EditEntry editEntry1;
    
    public static Trace trace1;
    
    public static HTML html1;
    
    public static Megasystems megasystems1;
    
    public static JMF jmf1;
    
    public static SplashStatic splashStatic1;
    
    public static DisplayOptions displayOptions1;
    
    public static GetRestClient getRestClient1;
        
    public static ActSNDialog actSNDialog1;
    
    public static ActSNDialogWithDemoOption actSNDialogWithDemoOption1;
    
    public static ActSNManDialog actSNManDialog1;
    
    public static HistoryDialog historyDialog1;
    
    public static HistoryChronDialog historyChronDialog1;
    
    public static BookmarkDialog bookmarkDialog1;
    
    public static UserDefDialog userDefDialog1;
    
    public static AdvancedSearchSetupDialog advancedSearchSetupDialog1;
    
    public static AdvancedSearchListDialog advancedSearchListDialog1;
    
    /**
     * soundEnab, graphicsEnab and movieEnab start false, while firstGraphicDisplay starts true.
     */
    public static boolean soundEnab;
    
    public static boolean graphicsEnab;
    
    public static boolean firstGraphicDisplay = true;
    
    public static boolean movieEnab;
    
    /**
     * Image resource paths that begin with a slash, like the button icons.
     */
    public static String microDialDT = "/DTPlogo.jpg";
    
    public static String microDial = "/MICRODIA.GIF";
    
    public static String microGrad = "/MICROGRA.GIF";
    
    /**
     * Splash geometry fields mirror the screen and dialog fields above and start at null or 0.
     */
    public static Dimension splashScreen;
    
    public static int splashScreenX;
    
    public static int splashScreenY;
    
    public static int splashDialogWidth;
    
    public static int splashDialogHeight;
    
    /**
     * A JWindow is an undecorated top-level window with no title bar or border controls.
     */
    public static JWindow splash;
    
    /**
     * No initializer, so it is null until assigned and code joining it into a path must check that
     * first.
     */
    public static String parentDirString;

}
