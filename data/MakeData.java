import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Makes the program's dictionaries with its own importer (UnicodeToCNV) from the UTF-8 source
 * texts in data/, and each dictionary's inverted index (Index/<DICT>INDEX.CNV) from the same text; then
 * KAS1.INF, the default settings, listing the dictionaries in KAS/; then the media stores
 * KAS/GIF.CNV, HTML.CNV, MP3.CNV and MPEG.CNV with the program's media importers from the files of
 * data/media/GIF, HTML, MP3 and MPEG (the importers also write Index/GIF.LST, SOUND.LST, VIDEO.LST).
 * Run from program/ on a display (it uses package-private importer methods, so compile it beside them):
 *   javac -cp ../target/classes -d ../target/data ../data/MakeData.java
 *   java -cp ../target/classes:../target/data MakeData STANDARD SCITECH
 */
public class MakeData {

  public static void main(String[] args) throws Exception {
    try {
      make(args);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      System.exit(0);
    }
  }

  static void make(String[] args) throws Exception {
    Kas.parentDirString = new File(".").getCanonicalPath();
    Kas.dictionaryList = new LinkedList<String>();
    Kas.appDataHome = Files.createTempDirectory("kasdata").toString();
    new File(Kas.appDataHome + Kas.INFANDTESTPATH).mkdirs();
    ProgressMonitorDialog.setupProgressMonitorDialog();
    for (String name : args) {
      String text = new String(Files.readAllBytes(new File("../data/" + name + ".txt").toPath()), StandardCharsets.UTF_8);
      importText(name, text, "KAS/");
      for (Map.Entry<String, Map<String, Set<String>>> index : invertedIndex(name, text).entrySet()) {
        StringBuilder indexText = new StringBuilder(index.getKey() + "INDEX > @Level 0 1 1 . \n");
        for (Map.Entry<String, Set<String>> word : index.getValue().entrySet())
          indexText.append(word.getKey() + " > " + String.join("\t", word.getValue()) + "\t . \n");
        importText(index.getKey() + "INDEX", indexText.toString(), "Index/");
      }
    }
    saveDefaultSettings();
    Kas.imageList = new LinkedList<String>();
    Kas.soundList = new LinkedList<String>();
    Kas.videoList = new LinkedList<String>();
    for (String kind : new String[] {"GIF", "HTML", "MP3", "MPEG"}) importMedia(kind);
  }

  /** Imports the files of data/media/KIND as Import GIF, HTML, MP3 or MPEG does, into KAS/KIND.CNV. */
  static void importMedia(String kind) throws Exception {
    File cwd = new File("../data/media/" + kind);
    byte flag = (byte) (kind.equals("GIF") ? 0x3c : kind.equals("HTML") ? 22 : kind.equals("MP3") ? 50 : 70);
    new File(kind + ".CNV").delete();
    new File(kind + ".ALT").delete();
    RandomAccessFile streamCNV = new RandomAccessFile(kind + ".CNV", "rw");
    RandomAccessFile streamALT = new RandomAccessFile(kind + ".ALT", "rw");
    Fat files = new Fat(streamCNV);
    Setupnew header = new Setupnew(streamCNV);
    files.setup_new(flag, false, kind, (short) flag, streamCNV, streamALT, header);
    if (kind.equals("GIF")) new GIFtoCNV(cwd, streamCNV, streamALT, header, new Environ(), files);
    if (kind.equals("HTML")) new HTMLtoCNV(cwd, streamCNV, streamALT, header, new Environ(), files);
    if (kind.equals("MP3")) new MP3toCNV(cwd, streamCNV, streamALT, header, new Environ(), files);
    if (kind.equals("MPEG")) new MPEGtoCNV(cwd, streamCNV, streamALT, header, new Environ(), files);
    ProgressMonitorDialog.worker.join();
    streamCNV.close();
    streamALT.close();
    Files.move(new File(kind + ".CNV").toPath(), new File("KAS/" + kind + ".CNV").toPath(), StandardCopyOption.REPLACE_EXISTING);
    new File(kind + ".ALT").delete();
    new File("GRAPHICS.TXT").delete();
    new File("SOUND.TXT").delete();
  }

  /** Writes KAS1.INF with the default settings, as Setup.saveInfoAndStore saves them. */
  static void saveDefaultSettings() throws IOException {
    Kas.kasCNVFilesPath = "KAS/";
    Kas.PRODUCTID = Files.readAllLines(new File("PRODID").toPath()).get(0);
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
    KasMainUtil.setDefaults();
    Kas.searchList.remove("STANDARD.CNV");
    Kas.searchList.addFirst("STANDARD.CNV");
    KasMainUtil.initHistoryQueue();
    Kas.savInf = new LinkedList();
    Setup.saveInfoAndStore();
    Files.copy(new File(Kas.appDataHome + Kas.INFANDTESTPATH + "KAS1.INF").toPath(), new File("KAS1.INF").toPath(),
        StandardCopyOption.REPLACE_EXISTING);
  }

  /** For each section (the dictionary, or DICT+subsection), each word of a definition -> its headwords. */
  static Map<String, Map<String, Set<String>>> invertedIndex(String name, String text) {
    Map<String, Map<String, Set<String>>> indexes = new TreeMap<>();
    String section = name;
    for (String entry : text.split(" \\. \n")) {
      String[] parts = entry.split(" > ", 2);
      if (parts.length < 2) continue;
      String input = parts[0].trim(), output = parts[1];
      if (output.startsWith("@Level")) {
        if (!output.startsWith("@Level 0")) section = name + input;
        continue;
      }
      if (input.isEmpty() || output.startsWith(">")) continue;
      for (String word : output.toLowerCase().split("[^a-z]+"))
        if (word.length() > 2)
          indexes.computeIfAbsent(section, k -> new TreeMap<>()).computeIfAbsent(word, k -> new TreeSet<>()).add(input);
    }
    return indexes;
  }

  /** Imports one text as a NEW database through UnicodeToCNV, as Import UNICODE does, into dir. */
  static void importText(String name, String text, String dir) throws IOException {
    File txt = File.createTempFile(name, ".TXT");
    byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
    byte[] withMark = new byte[body.length + 2];
    withMark[0] = (byte) 0xfe;
    withMark[1] = (byte) 0xff;
    System.arraycopy(body, 0, withMark, 2, body.length);
    Files.write(txt.toPath(), withMark);
    new File("KAS/" + name + ".CNV").delete();
    new File("KAS/" + name + ".ALT").delete();
    RandomAccessFile streamTXT = new RandomAccessFile(txt, "r");
    streamTXT.readChar();
    RandomAccessFile streamCNV = new RandomAccessFile("KAS/" + name + ".CNV", "rw");
    new UnicodeToCNV(streamCNV).newBatchFileSub(new int[1], name, streamTXT, streamCNV);
    streamCNV.close();
    streamTXT.close();
    txt.delete();
    if (!dir.equals("KAS/")) {
      new File("KAS/" + name + ".CNV").renameTo(new File(dir + name + ".CNV"));
      new File("KAS/" + name + ".ALT").delete();
      new File("Index/" + name + "INPUT.LST").delete();
    }
  }
}
