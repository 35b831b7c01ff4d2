/*
 * Saves the program's window layout, display settings, queues, lists, serial number and product ID
 * between runs, and loads them back. saveInfoAndStore copies values from the static fields of Kas
 * into the list Kas.savInf with addFirst, and savInf serializes that list to KAS1.INF and rewrites
 * the shared uninstallInfo file. getSavedInfo calls getInf to copy and deserialize KAS1.INF, then
 * takes the values back with removeLast. Because addFirst puts the first value at the tail,
 * removeLast returns values in the order they were added, so the save and load methods must list
 * the same fields in the same order with the same types. getSerialProdUninstallInfo reads only the
 * first two strings of uninstallInfo.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Every member is static and reads or writes static fields of Kas, so the methods share state
 * through those fields rather than through arguments.
 */
public class Setup {

    /**
     * Makes sure a per-user KAS1.INF exists and deserializes it into Kas.savInf. Returns true on
     * success. On an IOException or ClassNotFoundException it shows a dialog and returns false.
     */
    public static boolean getInf() {
        Debug.debugHeader("In getInf");
        boolean readSuccess;
        // Reset before reading, so a failed read leaves an empty list rather than a stale or null
        // one; saveInfoAndStore later clears and refills this same list object.
        Kas.savInf = new LinkedList();
        try {
            String newFilePath = Kas.appDataHome + Kas.INFANDTESTPATH;
            Debug.debugOut("newFilePath=" + newFilePath);
            // Here we are going to make sure that the KAS1.INF file
            // has been copied to the user's appDataHome KAS dictionary
            // directory
            File newFileDirectory = new File(newFilePath);
            File newFileInf = new File(newFilePath + "KAS1.INF");
            File newFileTest = new File(newFilePath + "test");
            File origFileInf = new File(Kas.parentDirString + "/"
                    +"KAS1.INF");
            File origFileTest = new File(Kas.parentDirString + "/"
                    +"test");
            Debug.debugOut("newFile=" + newFileInf.exists());
            // The bundled KAS1.INF and test files are copied over the per-user ones when the
            // per-user INF is missing or KasMainUtil.isCurrentInf reports false, so the read below
            // always uses the per-user path.
            if (!newFileInf.exists() ||
                    !KasMainUtil.isCurrentInf()) {
                // mkdirs creates every missing level of the per-user directory; without it,
                // opening the new file in rw mode would throw FileNotFoundException.
                newFileDirectory.mkdirs();
                // If the bundled file is missing, this throws FileNotFoundException, which the
                // IOException handler turns into a false result.
                RandomAccessFile inf =
                        new RandomAccessFile(origFileInf, "r");
                Debug.debugOut("origFilePath=" + origFileInf.getAbsolutePath());
                RandomAccessFile newFile =
                        new RandomAccessFile(newFileInf, "rw");
                Debug.debugOut("newFilePath=" + newFileInf.getAbsolutePath());
                Debug.debugOut("Make subdirectories for KAS1.INF");
                CopySubMin.copySubMin(inf, newFile);
                // We are also going to copy the test file so that it
                // is also in the user's appDataHome KAS directory
                RandomAccessFile copyOfTest =
                        new RandomAccessFile(origFileTest, "r");
                Debug.debugOut("origFilePath=" + origFileTest.getAbsolutePath());
                newFile =
                        new RandomAccessFile(newFileTest, "rw");
                Debug.debugOut("newFilePath=" + newFileTest.getAbsolutePath());
                Debug.debugOut("Make subdirectories for test");
                CopySubMin.copySubMin(copyOfTest, newFile);
            }
            // The file holds the one LinkedList written by savInf; if it names a class that cannot
            // be loaded, readObject raises ClassNotFoundException.
            ObjectInputStream in = new ObjectInputStream(
                    new FileInputStream(newFileInf));
            Kas.savInf = (LinkedList)in.readObject();
            in.close();
            readSuccess = true;
        } catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(Kas.f,
                    "ClassNotFoundException error=" + e,
                    "Encountered ClassNotFoundException Error",
                    JOptionPane.INFORMATION_MESSAGE);
            readSuccess = false;
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(Kas.f,
                    "IOException error=" + ioe,
                    "Encountered IOException Error",
                    JOptionPane.INFORMATION_MESSAGE);
            readSuccess = false;
        }
        return readSuccess;
    }

    /**
     * Logs the size and each entry of Kas.spellerPathStringSetInKAS1; every caller in this file
     * sets the set to a non-null value before calling.
     */
    public static void showSpellersInKAS1() {
            Iterator it = Kas.spellerPathStringSetInKAS1.iterator();
            Debug.debugOut("size of spellersInKAS1=" +
                    Kas.spellerPathStringSetInKAS1.size());
            while (it.hasNext()) {
                Debug.debugOut("Speller Path=" + it.next());
            }
    }

    /**
     * Writes Kas.savInf to the per-user KAS1.INF, then merges and rewrites the uninstallInfo file
     * under allUsersProfileHome. That file is a sequence of writeUTF strings: serial number,
     * product ID, then any number of speller paths. Each string is a two-byte length followed by
     * modified UTF-8, so a serial "AB" takes four bytes. An IOException is only logged, and the
     * method returns normally.
     */
    public static void savInf() {
        Debug.debugHeader("In savInf");
        try {
            Debug.debugHeader("Info saved at file=KAS1.INF");
            ObjectOutput out = new ObjectOutputStream(
                    new FileOutputStream(Kas.appDataHome
                            + Kas.INFANDTESTPATH + "KAS1.INF"));
            // The list is serialized as it stands here, so speller paths merged from uninstallInfo
            // further down reach KAS1.INF only on a later save.
            out.writeObject(Kas.savInf);
            out.close();
            Debug.debugOut("serialNumber=" + Kas.serialNumber);
            Debug.debugOut("productID=" + Kas.PRODUCTID);
            RandomAccessFile uninstallInfo;
            if (Kas.platform == Kas.WIN) {
                File uninstallInfoFile =
                        new File(Kas.allUsersProfileHome
                        + Kas.INFANDTESTPATH + "uninstallInfo");
                // On Windows the file is first made writable for all users (ownerOnly is false) so
                // another account can rewrite it; the boolean result is not checked, and rw mode
                // creates the file if it is absent.
                uninstallInfoFile.setWritable(true, false);
                uninstallInfo = new RandomAccessFile(uninstallInfoFile, "rw");
            } else {
                uninstallInfo = new RandomAccessFile(Kas.allUsersProfileHome
                        + Kas.INFANDTESTPATH + "uninstallInfo", "rw");
            }
            // Each read below first compares the pointer with the length, because readUTF past the
            // end throws EOFException, which would skip the rewrite; a new or empty file has
            // length 0, so every read is skipped.
            uninstallInfo.seek(0);
            long length = uninstallInfo.length();
            long curPtr = uninstallInfo.getFilePointer();
            System.out.println("length=" + length);
            System.out.println("curPtr=" + curPtr);
            String serialNumberTemp = new String();
            if (length > curPtr) {
                serialNumberTemp = uninstallInfo.readUTF();
            }
            // We don't want to allow a null to wipe out an existing
            // serial number
            if (Kas.serialNumberinKAS1 == null &&
                    (serialNumberTemp != null &&
                    serialNumberTemp.length() > 0)) {
                // The serial number from the file is used only as a fallback: it is taken just
                // when Kas.serialNumberinKAS1 is still null and the file supplied a non-empty
                // string.
                Kas.serialNumberinKAS1 = serialNumberTemp;
            }
            // We have to make sure we are still positioned in the
            // correct place when we read the product ID
            curPtr = uninstallInfo.getFilePointer();
            String productIDtemp = new String();
            if (length > curPtr) {
                productIDtemp = uninstallInfo.readUTF();
            }
            // Unlike the serial number, a non-empty product ID from the file always replaces the
            // value held in Kas.PRODUCTIDinKAS1.
            if (productIDtemp != null && productIDtemp.length() > 0) {
                Kas.PRODUCTIDinKAS1 = productIDtemp;
            }
            curPtr = uninstallInfo.getFilePointer();
            System.out.println("before read spellerPath curPtr=" + curPtr);
            String spellerPath = new String();
            // A null path marks the end of the list and stops the merge loop below before it
            // starts.
            if (length > curPtr) {
                spellerPath = uninstallInfo.readUTF();
            } else {
                spellerPath = null;
            }
            System.out.println("spellerPath=" + spellerPath);
            System.out.println("Kas.spellerPathStringSetInKAS1="
                    + Kas.spellerPathStringSetInKAS1);
            // A LinkedHashSet keeps insertion order and ignores duplicates, which the merge below
            // relies on.
            if (Kas.spellerPathStringSetInKAS1 == null) {
                Kas.spellerPathStringSetInKAS1 = new LinkedHashSet<String>();
            }
            System.out.println("1");
            showSpellersInKAS1();
            // Reads speller paths until the pointer reaches the file length; add ignores paths
            // already in the set. Example: the file holds a, b and the set holds b, c; the set
            // ends as b, c, a.
            while (spellerPath != null) {
                Kas.spellerPathStringSetInKAS1.add(spellerPath);
                curPtr = uninstallInfo.getFilePointer();
                if (length > curPtr) {
                    spellerPath = uninstallInfo.readUTF();
                } else {
                    spellerPath=null;
                }
            }
            System.out.println("2");
            showSpellersInKAS1();
            // Truncate the file and rewrite it from the start
            uninstallInfo.seek(0);
            // All reads must finish before this call, because setLength(0) discards the old
            // contents; the file is then rebuilt only from the Kas fields.
            uninstallInfo.setLength(0);
            // A single space is written for a missing serial or product ID so the paths still
            // begin at the third string; its length is 1, so the reads above and
            // getSerialProdUninstallInfo accept " " as a value.
            if (Kas.serialNumberinKAS1 != null) {
                uninstallInfo.writeUTF(Kas.serialNumberinKAS1);
            } else {
                uninstallInfo.writeUTF(" ");
            }
            if (Kas.PRODUCTIDinKAS1 != null) {
                uninstallInfo.writeUTF(Kas.PRODUCTIDinKAS1);
            } else {
                uninstallInfo.writeUTF(" ");
            }
            int size = Kas.spellerPathStringSetInKAS1.size();
            System.out.println("size of Kas.spellerPathStringSetInKAS1="
                    + size);
            System.out.println("Right before write speller paths to uninstallInfo");
            showSpellersInKAS1();
            if (Kas.spellerPathStringSetInKAS1 != null) {
                Iterator it = Kas.spellerPathStringSetInKAS1.iterator();
                while (it.hasNext()) {
                    uninstallInfo.writeUTF((String) it.next());
                }
            }
            uninstallInfo.close();
        } catch (IOException e) {
            Debug.debugOut("IOException error=" + e);
        }
    }

    /**
     * Reads only the serial number and product ID from the start of uninstallInfo, opened
     * read-only, and ignores the speller paths after them. Unlike savInf, a non-empty serial
     * number from the file replaces any value already held. A missing file raises
     * FileNotFoundException, which is logged, and the fields keep their values.
     */
    public static void getSerialProdUninstallInfo() {
        try {
            File uninstallInfoFile =
                    new File(Kas.allUsersProfileHome
                    + Kas.INFANDTESTPATH + "uninstallInfo");
            RandomAccessFile uninstallInfo = new RandomAccessFile(uninstallInfoFile, "r");
            uninstallInfo.seek(0);
            long length = uninstallInfo.length();
            long curPtr = uninstallInfo.getFilePointer();
            System.out.println("length=" + length);
            System.out.println("curPtr=" + curPtr);
            String serialNumberTemp = new String();
            if (length > curPtr) {
                serialNumberTemp = uninstallInfo.readUTF();
            }
            // We don't want to allow a null to wipe out an existing
            // serial number
            if (serialNumberTemp != null &&
                    serialNumberTemp.length() > 0) {
                Kas.serialNumberinKAS1 = serialNumberTemp;
            }
            // We have to make sure we are still positioned in the
            // correct place when we read the product ID
            curPtr = uninstallInfo.getFilePointer();
            String productIDtemp = new String();
            if (length > curPtr) {
                productIDtemp = uninstallInfo.readUTF();
            }
            if (productIDtemp != null && productIDtemp.length() > 0) {
                Kas.PRODUCTIDinKAS1 = productIDtemp;
            }
            uninstallInfo.close();
        } catch (IOException ioe) {
            Debug.debugOut("IOException error=" + ioe);
        }
    }

    /**
     * Loads the saved settings into the Kas fields. The position and size fields first get empty
     * Point and Dimension objects. If getInf succeeds, each value is taken from the tail of
     * Kas.savInf. Otherwise a dialog is shown and KasMainUtil.setDefaults is called.
     */
    public static void getSavedInfo() {

        Debug.debugHeader("In getSavedInfo");
        // These empty objects, all at 0,0, keep the fields non-null before the read.
        Kas.framePosition = new Point();
        Kas.frameSize = new Dimension();
        Kas.historyDialogPosition = new Point();
        Kas.historyDialogSize = new Dimension();
        Kas.historyChronDialogPosition = new Point();
        Kas.historyChronDialogSize = new Dimension();
        Kas.bookmarkDialogPosition = new Point();
        Kas.bookmarkDialogSize = new Dimension();
        Kas.userDefDialogPosition = new Point();
        Kas.userDefDialogSize = new Dimension();
        Kas.advancedSearchListDialogPosition = new Point();
        Kas.advancedSearchListDialogSize = new Dimension();
        Kas.advancedSearchSetupDialogPosition = new Point();
        Kas.advancedSearchSetupDialogSize = new Dimension();
        Kas.graphicPosition = new Point();
        Kas.readSuccess = getInf();
        if (Kas.readSuccess) {
            Debug.debugOut("Successful Read of INF");
            // removeLast returns values in the order saveInfoAndStore added them with addFirst. It
            // added framePosition and then frameSize, giving [frameSize, framePosition], so
            // framePosition comes off first. A wrong type throws ClassCastException and too few
            // entries throw NoSuchElementException; neither is caught here, so any change to the
            // order in one method must be made in the other.
            Kas.framePosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf frame position, x=" +
                    Kas.framePosition.x +
                    " Y position=" + Kas.framePosition.y);
            Kas.frameSize = (Dimension) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, frameSize width=" +
                    Kas.frameSize.width + " frameSize height=" +
                    Kas.frameSize.height);


            // The Integer saved here is the live divider location, or 300 when no split was active
            // at save time.
            Integer splitPaneDividerLocationInteger =
                    (Integer) Kas.savInf.removeLast();
            Kas.splitPaneDividerLocation = splitPaneDividerLocationInteger;
            Debug.debugOut("After getInf, Kas.splitPaneDividerLocation=" +
                    Kas.splitPaneDividerLocation);

            
            Kas.historyDialogPosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf history position, x=" +
                    Kas.historyDialogPosition.x +
                    " Y position=" + Kas.historyDialogPosition.y);
            Kas.historyDialogSize = (Dimension) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, historySize width=" +
                    Kas.historyDialogSize.width + " historyDialogSize height=" +
                    Kas.historyDialogSize.height);
            Kas.historyChronDialogPosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf historyChronDialogPosition, x=" +
                    Kas.historyChronDialogPosition.x +
                    " Y position=" + Kas.historyChronDialogPosition.y);
            Kas.historyChronDialogSize = (Dimension) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, historyChronDialogSize width=" +
                    Kas.historyChronDialogSize.width + " historyChronDialogSize height=" +
                    Kas.historyChronDialogSize.height);
            Kas.bookmarkDialogPosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf bookmark position, x=" +
                    Kas.bookmarkDialogPosition.x +
                    " Y position=" + Kas.bookmarkDialogPosition.y);
            Kas.bookmarkDialogSize = (Dimension) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, bookmarkDialogSize width=" +
                    Kas.bookmarkDialogSize.width + " bookmarkDialogSize height=" +
                    Kas.bookmarkDialogSize.height);
            Kas.userDefDialogPosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf userDefDialog position, x=" +
                    Kas.userDefDialogPosition.x +
                    " Y position=" + Kas.userDefDialogPosition.y);
            Kas.userDefDialogSize = (Dimension) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, userDefDialogSize width=" +
                    Kas.userDefDialogSize.width + " frameSize height=" +
                    Kas.userDefDialogSize.height);
            Kas.advancedSearchListDialogPosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf advancedSearchListDialog position, x=" +
                    Kas.advancedSearchListDialogPosition.x +
                    " Y position=" + Kas.advancedSearchListDialogPosition.y);
            Kas.advancedSearchListDialogSize = (Dimension) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, frameSize width=" +
                    Kas.advancedSearchListDialogSize.width + " frameSize height=" +
                    Kas.advancedSearchListDialogSize.height);
            Kas.advancedSearchSetupDialogPosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf advancedSearchSetupDialog position, x=" +
                    Kas.advancedSearchSetupDialogPosition.x +
                    " Y position=" + Kas.advancedSearchSetupDialogPosition.y);
            Kas.advancedSearchSetupDialogSize = (Dimension) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, frameSize width=" +
                    Kas.advancedSearchSetupDialogSize.width + " frameSize height=" +
                    Kas.advancedSearchSetupDialogSize.height);
            Kas.graphicPosition = (Point) Kas.savInf.removeLast();
            Debug.debugOut("After getInf, graphics x=" + Kas.graphicPosition.x +
                    " graphics y=" + Kas.graphicPosition.y);
            // The search list is filtered through KasMainUtil.removeGraphicsAndSoundFromList, and
            // a new CacheData is built from the result.
            Kas.searchList = (LinkedList) Kas.savInf.removeLast();
            Debug.debugOut("Just read searchlist");
            Debug.debugOut("searchList=" + Kas.searchList);
            Kas.searchList =
                    KasMainUtil.removeGraphicsAndSoundFromList(Kas.searchList);
            Kas.cacheData1 = new CacheData(Kas.searchList);
            Debug.debugOut("Just int cachedata");
            Integer soundSpeedInteger = (Integer) Kas.savInf.removeLast();
            Kas.soundSpeed = soundSpeedInteger.intValue();
            Debug.debugOut("Sound speed read in=" + Kas.soundSpeed);
            Boolean checkBoxSelectedBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.checkBoxSelected = checkBoxSelectedBoolean.booleanValue();
            Kas.standardDisplayFont = (Font) Kas.savInf.removeLast();
            Kas.standardOutputDisplayFont = (Font) Kas.savInf.removeLast();
            // Face, size and style are derived from the restored output font rather than stored
            // separately.
            Kas.standardOutputDisplayFace = Kas.standardOutputDisplayFont.getFamily();
            Kas.standardOutputDisplaySize = Kas.standardOutputDisplayFont.getSize();
            Kas.standardOutputDisplayStyle = Kas.standardOutputDisplayFont.getStyle();
            Debug.debugOut("After getInf, output font=" +
                    Kas.standardOutputDisplayFont.getName());

            Kas.standardOutputHeadwordsColor = (Color) Kas.savInf.removeLast();
            Kas.standardOutputDefinitionsColor = (Color) Kas.savInf.removeLast();
            Kas.standardOutputSynonymsColor = (Color) Kas.savInf.removeLast();
            Kas.standardOutputSubentriesColor = (Color) Kas.savInf.removeLast();
            Kas.standardOutputAnnotationsColor = (Color) Kas.savInf.removeLast();

            Boolean displayDefinitionsBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.displayDefinitions = displayDefinitionsBoolean.booleanValue();
            Boolean displaySynonymsBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.displaySynonyms = displaySynonymsBoolean.booleanValue();
            Boolean displaySubentriesBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.displaySubentries = displaySubentriesBoolean.booleanValue();
            Boolean displayAnnotationsBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.displayAnnotations = displayAnnotationsBoolean.booleanValue();
            Boolean splitWindowVerticallyBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.splitWindowVertically = splitWindowVerticallyBoolean.booleanValue();
            Boolean splitWindowHorizontallyBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.splitWindowHorizontally = splitWindowHorizontallyBoolean.booleanValue();
            Boolean displayTextToolbarButtonsBoolean =
                    (Boolean) Kas.savInf.removeLast();
            Kas.displayTextToolbarButtons =
                    displayTextToolbarButtonsBoolean.booleanValue();
            Debug.debugOut("After read, Kas.displayTextToolbarButtons=" +
                    Kas.displayTextToolbarButtons);
            Boolean displayImageToolbarButtonsBoolean =
                    (Boolean) Kas.savInf.removeLast();
            Kas.displayImageToolbarButtons =
                    displayImageToolbarButtonsBoolean.booleanValue();
            Debug.debugOut("After read, Kas.displayImageToolbarButtons=" +
                    Kas.displayImageToolbarButtons);
            Boolean singleRowToolbarButtonsBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.singleRowToolbarButtons = singleRowToolbarButtonsBoolean.booleanValue();
            Boolean alwaysDisplayImagesBoolean = (Boolean) Kas.savInf.removeLast();
            Kas.alwaysDisplayImages = alwaysDisplayImagesBoolean.booleanValue();
            Integer historySizeInteger = (Integer) Kas.savInf.removeLast();
            Kas.historySize = historySizeInteger.intValue();
            // Each queue index was added just before its queue, so the Integer index comes off
            // before the LinkedList it belongs to.
            Integer inputQueueIndex = (Integer) Kas.savInf.removeLast();
            Kas.inputQueueIndex = inputQueueIndex.intValue();
            Kas.inputQueue = (LinkedList) Kas.savInf.removeLast();
            Debug.debugOut("Size of input queue after read in setup=" +
                    Kas.inputQueue.size());
            Integer historyQueueIndex = (Integer) Kas.savInf.removeLast();
            Kas.historyQueueIndex = historyQueueIndex.intValue();
            Kas.historyQueue = (LinkedList) Kas.savInf.removeLast();
            Debug.debugOut("Size of history queue after read in setup=" +
                    Kas.historyQueue.size());
            Kas.bookMarkList = (LinkedList) Kas.savInf.removeLast();
            Debug.debugOut("1");
            // The user list was saved as a LinkedList and is turned back into a LinkedHashSet,
            // which keeps the saved order and drops any duplicates.
            LinkedList userDefList = (LinkedList) Kas.savInf.removeLast();
            Debug.debugOut("2");
            Kas.userDefList = new LinkedHashSet(userDefList);
            Debug.debugOut("3");
            // Taken together, the two checks below mean that a non-null Kas.serialNumber always
            // replaces the stored value; the stored serial number is kept only when there is no
            // current one.
            Kas.serialNumberinKAS1 = (String) Kas.savInf.removeLast();
            // If no serial number was stored, use the current one
            if (Kas.serialNumber != null && Kas.serialNumberinKAS1 == null) {
                Kas.serialNumberinKAS1 = Kas.serialNumber;
            }
            // If the stored serial number differs from the current one,
            // the current one wins
            if (Kas.serialNumber != null && Kas.serialNumberinKAS1 != null && !Kas.serialNumberinKAS1.equals(Kas.serialNumber)) {
                Kas.serialNumberinKAS1 = Kas.serialNumber;
            }
            Debug.debugOut("4");
            // A non-null Kas.PRODUCTID likewise takes the place of the stored product ID.
            Kas.PRODUCTIDinKAS1 = (String) Kas.savInf.removeLast();
            // The current product ID likewise replaces a differing stored one
            if (Kas.PRODUCTID != null && !Kas.PRODUCTIDinKAS1.equals(Kas.PRODUCTID)) {
                Kas.PRODUCTIDinKAS1 = Kas.PRODUCTID;
            }
            Debug.debugOut("5");
            // A null set is replaced with an empty LinkedHashSet so that the later addAll and
            // iteration have a set to work on.
            Kas.spellerPathStringSetInKAS1 = (Set) Kas.savInf.removeLast();
            Debug.debugOut("6");
            if (Kas.spellerPathStringSetInKAS1 == null) {
                Kas.spellerPathStringSetInKAS1 = new LinkedHashSet<String>();
            }
            Debug.debugOut("Right before spellerPathString print in getSavedInfo size=" + Kas.spellerPathStringSetInKAS1.size());
            showSpellersInKAS1();
        } else {
            JOptionPane.showMessageDialog(Kas.f, "Not successful read of INF", "Getting Defaults",
                    JOptionPane.INFORMATION_MESSAGE);
            // After a failed read, Kas.savInf is the empty list left by getInf, so nothing is
            // taken from it.
            Kas.subsectionComboBoxLastPresent = false;
            KasMainUtil.setDefaults();
        }
    }
    
    /**
     * Removes from the list every name whose file does not exist in the KAS folder under
     * parentDirString. Missing names are collected first and removed after the loop, because
     * removing inside the indexed loop would shift later entries and skip some. removeAll drops
     * every copy of each missing name: [a, b, a] with only b missing becomes [a, a]. Entries must
     * be Strings, or the cast throws ClassCastException.
     */
    public static void removeAllNonExistantFilesFromList( List list) {
        
        List removeList = new LinkedList();
        
        int len = list.size();
        
        for (int i=0;i<len;i++) {
            
            String fileName = (String)list.get(i);
            File file =
                new File(Kas.parentDirString + "/" +
            "KAS" + "/" + fileName);
            if (!file.exists()) {
                removeList.add(fileName);
            }
        }
        
        list.removeAll(removeList);
        
    }

    /**
     * Rebuilds Kas.savInf from the current state and writes it through savInf. Values are added
     * with addFirst in exactly the order getSavedInfo takes them off with removeLast. Live values
     * are used when the frame, split pane or graphic window exist, and the stored fields are used
     * otherwise.
     */
    public static void saveInfoAndStore() {
        Debug.debugHeader("In saveInfoAndStore");
        // Clears the list left by getInf instead of creating a new one, so getInf must have run
        // first and left Kas.savInf non-null.
        Kas.savInf.clear();
        if (Kas.f != null) {
            Point framePosition = Kas.f.getLocation();
            Dimension frameSize = Kas.f.getSize();
            Kas.savInf.addFirst(framePosition);
            Kas.savInf.addFirst(frameSize);
            Debug.debugOut("1");
        } else {
            Kas.savInf.addFirst(Kas.framePosition);
            Kas.savInf.addFirst(Kas.frameSize);
        }
        Debug.debugOut("2");
        // The divider location is saved as 300 unless a split pane exists and a vertical or
        // horizontal split is on, in which case its live location is used.
        int splitPaneDividerLocation = 300;
        Debug.debugOut("3");
        Integer splitPaneDividerLocationInteger =
                new Integer(splitPaneDividerLocation);
        if (Kas.sp != null &&
                (Kas.splitWindowVertically || Kas.splitWindowHorizontally)) {
            splitPaneDividerLocation =
                    Kas.sp.getDividerLocation();
            splitPaneDividerLocationInteger =
                    new Integer(splitPaneDividerLocation);
        }        
        Kas.savInf.addFirst(splitPaneDividerLocationInteger);
        Debug.debugOut("4");
        Kas.savInf.addFirst(Kas.historyDialogPosition);
        Debug.debugOut("5");
        Kas.savInf.addFirst(Kas.historyDialogSize);
        Debug.debugOut("6");
        Kas.savInf.addFirst(Kas.historyChronDialogPosition);
        Debug.debugOut("7");
        Kas.savInf.addFirst(Kas.historyChronDialogSize);
        Debug.debugOut("8");
        Kas.savInf.addFirst(Kas.bookmarkDialogPosition);
        Debug.debugOut("9");
        Kas.savInf.addFirst(Kas.bookmarkDialogSize);
        Debug.debugOut("10");
        Kas.savInf.addFirst(Kas.userDefDialogPosition);
        Debug.debugOut("11");
        Kas.savInf.addFirst(Kas.userDefDialogSize);
        Debug.debugOut("12");
        Kas.savInf.addFirst(Kas.advancedSearchListDialogPosition);
        Debug.debugOut("13");
        Kas.savInf.addFirst(Kas.advancedSearchListDialogSize);
        Debug.debugOut("14");
        Kas.savInf.addFirst(Kas.advancedSearchSetupDialogPosition);
        Debug.debugOut("15");
        Kas.savInf.addFirst(Kas.advancedSearchSetupDialogSize);
        Debug.debugOut("16");
        if (Kas.dGraphic != null) {
            Point graphicPosition = Kas.dGraphic.getLocation();
            Kas.savInf.addFirst(graphicPosition);
            Debug.debugOut("Before savInf, graphics x=" +
                    graphicPosition.x + " graphics y=" +
                    graphicPosition.y);
        } else {
            Kas.savInf.addFirst(Kas.graphicPosition);
        }
    Debug.debugOut("before removeAllNonExistantFilesFromList Kas.searchList=" + Kas.searchList);
    // Names of missing files are removed before saving, and CacheData is rebuilt from the
    // shortened list so it matches what is written.
    removeAllNonExistantFilesFromList(Kas.searchList);
    Kas.cacheData1 = new CacheData(Kas.searchList);
    Debug.debugOut("Before savInf, searchList="+Kas.searchList.toString());
        Kas.savInf.addFirst(Kas.searchList);
        Integer soundSpeed = new Integer(Kas.soundSpeed);
        Kas.savInf.addFirst(soundSpeed);
        Boolean checkBoxSelected = new Boolean(Kas.checkBoxSelected);
        Kas.savInf.addFirst(checkBoxSelected);
        Debug.debugOut("standard Font name at save time=" +
            Kas.standardDisplayFont.getName());
        Debug.debugOut("standard Fontsize at save time=" +
                    Kas.standardDisplayFont.getSize());
        Kas.savInf.addFirst(Kas.standardDisplayFont);

        Debug.debugOut("Before savInf, output display face=" +
            Kas.standardOutputDisplayFont.getName());
    Debug.debugOut("Before savInf, output display size=" +
                    Kas.standardOutputDisplayFont.getSize());
        Kas.savInf.addFirst(Kas.standardOutputDisplayFont);

        Kas.savInf.addFirst(Kas.standardOutputHeadwordsColor);
        Kas.savInf.addFirst(Kas.standardOutputDefinitionsColor);
        Kas.savInf.addFirst(Kas.standardOutputSynonymsColor);
        Kas.savInf.addFirst(Kas.standardOutputSubentriesColor);
        Kas.savInf.addFirst(Kas.standardOutputAnnotationsColor);

        Boolean displayDefinitionsBoolean = new Boolean(Kas.displayDefinitions);
        Kas.savInf.addFirst(displayDefinitionsBoolean);
        Boolean displaySynonymsBoolean = new Boolean(Kas.displaySynonyms);
        Kas.savInf.addFirst(displaySynonymsBoolean);
        Boolean displaySubentriesBoolean = new Boolean(Kas.displaySubentries);
        Kas.savInf.addFirst(displaySubentriesBoolean);
        Boolean displayAnnotationsBoolean = new Boolean(Kas.displayAnnotations);
        Kas.savInf.addFirst(displayAnnotationsBoolean);
        Boolean splitWindowVerticallyBoolean = new Boolean(Kas.splitWindowVertically);
        Kas.savInf.addFirst(splitWindowVerticallyBoolean);
        Boolean splitWindowHorizontallyBoolean = new Boolean(Kas.splitWindowHorizontally);
        Kas.savInf.addFirst(splitWindowHorizontallyBoolean);
        Debug.debugOut("Before save, Kas.displayTextToolbarButtons=" +
                Kas.displayTextToolbarButtons);
        Boolean displayTextToolbarButtonsBoolean =
                new Boolean(Kas.displayTextToolbarButtons);
        Kas.savInf.addFirst(displayTextToolbarButtonsBoolean);
        Debug.debugOut("Before save, Kas.displayImageToolbarButtons=" +
                Kas.displayImageToolbarButtons);
        Boolean displayImageToolbarButtonsBoolean =
                new Boolean(Kas.displayImageToolbarButtons);
        Kas.savInf.addFirst(displayImageToolbarButtonsBoolean);
        Boolean singleRowToolbarButtonsBoolean = new Boolean(Kas.singleRowToolbarButtons);
        Kas.savInf.addFirst(singleRowToolbarButtonsBoolean);
        Boolean alwaysDisplayImagesBoolean = new Boolean(Kas.alwaysDisplayImages);
        Kas.savInf.addFirst(alwaysDisplayImagesBoolean);
        Integer historySizeInteger = new Integer(Kas.historySize);
        Kas.savInf.addFirst(historySizeInteger);
        Integer inputQueueIndexInteger = new Integer(Kas.inputQueueIndex);
        Kas.savInf.addFirst(inputQueueIndexInteger);
        Kas.savInf.addFirst(Kas.inputQueue);
        Integer historyQueueIndexInteger = new Integer(Kas.historyQueueIndex);
        Kas.savInf.addFirst(historyQueueIndexInteger);
        Kas.savInf.addFirst(Kas.historyQueue);
        Kas.savInf.addFirst(Kas.bookMarkList);
        // The set is copied into a LinkedList for storage; getSavedInfo turns it back into a
        // LinkedHashSet.
        Kas.savInf.addFirst(new LinkedList(Kas.userDefList));
        // Prefer the current serial number and product ID, falling back
        // to the values read from KAS1.INF
        if (Kas.serialNumber != null && Kas.serialNumber.length() > 0) {
            // A non-empty current serial number is saved; otherwise the value read earlier from
            // KAS1.INF or uninstallInfo is saved, and that value may be null.
            Kas.savInf.addFirst(Kas.serialNumber);
        } else {
            Kas.savInf.addFirst(Kas.serialNumberinKAS1);
        }
        if (Kas.PRODUCTID != null && Kas.PRODUCTID.length() > 0) {
            Kas.savInf.addFirst(Kas.PRODUCTID);
        } else {
            Kas.savInf.addFirst(Kas.PRODUCTIDinKAS1);
        }
        if (Kas.spellerPathStringSet == null) {
            Kas.spellerPathStringSet = new LinkedHashSet<String>();
        }
        if (Kas.spellerPathStringSetInKAS1 == null) {
            Kas.spellerPathStringSetInKAS1 = new LinkedHashSet<String>();
        }
        // This session's speller paths are merged into the stored set, which keeps its order and
        // drops duplicates, so paths from earlier runs are kept.
        Kas.spellerPathStringSetInKAS1.addAll(Kas.spellerPathStringSet);
        System.out.println("Right before spellerPathString print in savInfoAndStore size=" + Kas.spellerPathStringSetInKAS1.size());
        showSpellersInKAS1();
        Kas.savInf.addFirst(Kas.spellerPathStringSetInKAS1);
        // savInf writes the list to KAS1.INF and then merges this set with the paths listed in
        // uninstallInfo.
        savInf();
        Debug.debugOut("At end of savInfoAndStore");
    }
}
