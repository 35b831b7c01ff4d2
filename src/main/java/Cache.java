/*
 * Makes a chosen dictionary the active one by putting it first in both Kas.searchList and
 * Kas.cacheData1 and then refreshing the user interface. setCurrentDatabaseFromSearchList drops
 * leading search-list entries whose files are missing or empty. It passes the first remaining
 * name, without its four-character extension, to putDatabaseOnTop. putDatabaseOnTop opens that
 * file, reads its header and adds the stream, a new Environ, the header and a Search at the front
 * of the cache. It then calls setupCurrentDatabase, which relies on that order because it reads
 * the cache entry at index 0.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JOptionPane;

/**
 * This class sets up the cache and puts the current database on top in the
 * cache so that that database is searched first. It also designates the
 * current database in the cache so that it is selected by default.
 *
 * The stream,header,environ and searcher data in the cacheData1 correspond
 * to the database whose file name (e.g. STANDARD.CNV) is in the first entry
 * of the searchList member.
 */
     
public class Cache {
    
    public static void setupCurrentDatabase(String fileName) {
        Debug.debugHeader("In setupCurrentDatabase");
        Debug.debugOut("fileName="+fileName);
        // Names other than the seven listed are shown as the title unchanged.
        String fileNameTitle = fileName;
        if (fileName.equals("MED")) {
            fileNameTitle = "MEDICAL DICTIONARY";
        }
        if (fileName.equals("SCITECH")) {
            fileNameTitle = "SCIENCE DICTIONARY";
        }
        if (fileName.equals("BOUVIER")) {
            fileNameTitle = "BOUVIER'S LAW DICTIONARY";
        }
        if (fileName.equals("SLANG")) {
            fileNameTitle = "SLANG DICTIONARY";
        }
        if (fileName.equals("INVEX")) {
            fileNameTitle = "INVESTMENT DICTIONARY";
        }
        if (fileName.equals("STANDARD")) {
            fileNameTitle = "STANDARD DICTIONARY";
        }
        if (fileName.equals("THESAUR")) {
            fileNameTitle = "THESAURUS";
        }
        
        Debug.debugOut("01");
        // The flag is false only while the selection is set from code and is set back to true
        // right after.
        Kas.dictionaryComboBoxEnabled = false;
        Kas.dictionaryComboBox.setSelectedItem(fileNameTitle);
        Kas.dictionaryComboBoxEnabled = true;
        Debug.debugOut("1");
        Kas.input = "";
        // Index 0 is the entry putDatabaseOnTop has just added at the front.
        Environ env1 = Kas.cacheData1.getEnvironByIndex(0);
        Setupnew head1 = Kas.cacheData1.getHeaderByIndex(0);
        int level = env1.getLevel();
        Debug.debugOut("2");
        Debug.debugOut("Current level="+level);

        // Only a level below 1 causes the header to be reread and the environment reset to level 0
        // with this name, which has no .CNV, and the header's maximum level; any other level is
        // kept.
        if (level < 1) {
            RandomAccessFile stream1 = Kas.cacheData1.getStreamByIndex(0);
            try {
                head1.rdhead(stream1);
            }
            catch (IOException ex) {
                // A failed read is only logged, and the environment is still set from whatever
                // getMaxLevel then returns.
                Debug.debugOut("Error when reading header file="+ex);
            }
            env1.setLevel(0);
            env1.setenviron(fileName,head1.getMaxLevel());
            Debug.debugOut("Update the current top environment with the name of the file");
            Kas.cacheData1.setEnvironByIndex(0,env1);
        }
        Debug.debugOut("3");
        Kas.cacheData1.prnCacheData();
        KasMainUtil.updateSubsectionComboBox();
        Debug.debugOut("4");
        // Kas.input was emptied above, so the display is refreshed for empty input.
        KasMainUtil.getInputAndDisplayOutputAndGraphic(Kas.input);
        Debug.debugOut("5 after displayOutputAndGraphic");
        Debug.debugOut("readSuccess="+Kas.readSuccess);
        Debug.debugOut("enabDialogBoxDisplay="+Kas.enabDialogBoxDisplay);
    }
    
    public static boolean isValidDatabase(String database) {
        Debug.debugOut("1 Database="+database+"Searchlist size="+Kas.searchList.size());
        Debug.debugOut("Kas.kasCNVFilesPath="+Kas.kasCNVFilesPath);
        File chkFile = new File(Kas.kasCNVFilesPath,database);
        Debug.debugOut("2");
        // File.length returns 0 for a missing file, so a missing or empty file and a non-regular
        // path all count as invalid.
        if (chkFile.length() > 0L && chkFile.isFile()) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
    * Puts the first database within the searchList on top of the cache.
    * It goes from top to bottom and skips over and deletes the databases that
    * don't exist when searching. It then makes the first valid database in
    * the searchList the current one.
    *
    * Parameters: none
    */

    public static void setCurrentDatabaseFromSearchList() {
        
        // Nothing happens unless Kas.readSuccess is true.
        if (Kas.readSuccess) {
            String database;
            Debug.debugHeader("In setCurrentDatabaseFromSearchList");
            Debug.debugOut("searchList="+Kas.searchList.toString());
            // getFirst is called before any size check, so the search list must hold at least one
            // entry when this runs.
            database = Kas.searchList.getFirst();
            // Invalid entries are removed from the front of both the search list and the cache.
            // For example, with [A.CNV missing, B.CNV present], A.CNV is dropped and B.CNV becomes
            // first.
            while (Kas.searchList.size() > 0 &&
                                        !isValidDatabase(database)) {
                Kas.searchList.removeFirst();
                Kas.cacheData1.remove(database);
                if (Kas.searchList.size() > 0) {
                    database = Kas.searchList.getFirst();
                }
            }
            if (Kas.searchList.size() > 0) {
                database = Kas.searchList.getFirst();
                // Drops the last four characters, so "STANDARD.CNV" becomes "STANDARD", and
                // putDatabaseOnTop appends ".CNV" again.
                String databaseName = database.substring(0,database.length()-4);
                putDatabaseOnTop(databaseName);
                KasMainUtil.setSubsectionComboBoxToFirstEntry();
            }
            else {
                JOptionPane.showMessageDialog(Kas.f,
                                            "Please add a dictionary",
                                            "No valid dictionaries found",
                                            JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }
    
    public static void putDatabaseOnTop(String databaseName) {
       Debug.debugHeader("In putDatabaseOnTop");
       Debug.debugOut("Database to put on top="+databaseName);
       Debug.debugOut("Database to be removed="+databaseName);
        String namePlusCNV = databaseName+".CNV";
        try {
            // Removing before addFirst keeps a single copy of the name in each list; a name that
            // is absent leaves the lists unchanged.
            Kas.searchList.remove(namePlusCNV);
            Kas.cacheData1.remove(namePlusCNV);
            Kas.searchList.addFirst(namePlusCNV);
            String fileName = namePlusCNV;
            // The path is plain concatenation, unlike isValidDatabase's File(parent, child), so
            // Kas.kasCNVFilesPath must end with a separator for this to find the same file.
            String fileNamePlusDirPath = Kas.kasCNVFilesPath+namePlusCNV;
            Debug.debugOut("Stream path name="+fileNamePlusDirPath);
            RandomAccessFile stream;
            // When Kas.allUsers is true the file is opened read-only, and otherwise read-write.
            if (!Kas.allUsers) {
                stream = new RandomAccessFile(fileNamePlusDirPath,"rw");
            }
            else {
                stream = new RandomAccessFile(fileNamePlusDirPath,"r");
            }
            Setupnew header = new Setupnew(stream);
            header.rdhead(stream);
            Environ env = new Environ();
            Search searcher = new Search(stream);
            Kas.cacheData1.addFirst(fileName,stream,env,header,searcher);
        }
        catch (IOException ex) {
             // On an IOException the name is already first in the search list but nothing new was
             // added to the cache, and setupCurrentDatabase still runs on whatever cache entry is
             // at index 0.
             Debug.debugOut("IOException="+ex);
        }
        
        setupCurrentDatabase(databaseName);
       
    }
 
}
