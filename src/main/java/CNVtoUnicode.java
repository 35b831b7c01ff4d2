import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Writes every entry of a chosen .CNV file to a UTF-16 .TXT file as "input > output . " lines, the
 * form Import UNICODE reads.
 */
public class CNVtoUnicode {

    static LinkedList orderedStack ;
    static int currentStackLevel ;
    static StringBuffer currentOuputItem[] ;
    static int currentOutputIndex ;
    static int currentOutputNumItems ;
    static ArrayList element ;

     public static void getOutputAndWriteInputAndOutput(String fileName,
                                        byte flagRead,
                                        String inputReadNoEnv,
                                        StringBuffer inputRead,
                                        byte[] outputRead,
                                        int[] outputLen,
                                        RandomAccessFile stream,
                                        RandomAccessFile streamTXT,
                                        Search search) throws IOException {

        // Drops the first fileName.length() characters of inputRead; the caller ensures inputRead
        // is at least that long.
        inputReadNoEnv = inputRead.toString().substring(
                            fileName.length(),inputRead.length());
        Debug.debugOut("Input="+inputReadNoEnv);
        // Only flags ASCIIOUT, UNICODEOUT and UNICODEBIGENDIANOUT (what Import UNICODE stores) carry
        // output; any other flag shows the error dialog and stops the export and its progress worker.
        if (flagRead == Constant.ASCIIOUT || flagRead == Constant.UNICODEOUT || flagRead == Constant.UNICODEBIGENDIANOUT) {
            outputLen[0] = search.readOutput(flagRead,outputRead,stream);
            Debug.debugHexByteFromByte(0,outputLen[0],outputRead);
            Debug.debugOut("After readOuput");
            // writeChars writes two bytes per char with the high byte first, matching the byte
            // order mark written at the start.
            streamTXT.writeChars(inputReadNoEnv);
            Debug.debugOut("After write input");
            streamTXT.writeChars(" > ");
            Debug.debugOut("After write space arrow space");
            // UNICODEBIGENDIANOUT output is read as two bytes a character, high byte first.
            streamTXT.writeChars((flagRead == Constant.UNICODEBIGENDIANOUT) ? Util.cnvByteString(outputRead,outputLen[0])
                : Util.cnvASCIIstring(outputRead,outputLen[0]));
            streamTXT.writeChars(" . \r\n");
            Debug.debugOut("Output Written");
        }
        else {
            JOptionPane.showConfirmDialog(Kas.f,
            "Not a valid UNICODE or ASCII .CNV file so must abort",
            "Error Alert",JOptionPane.OK_CANCEL_OPTION);
            Kas.batchStop = true;
        }
    }

    public static void getOutput(byte flagRead,
                                 byte[] outputRead,
                                 int[] outputLen,
                                 RandomAccessFile stream,
                                 Search search) throws IOException {

        outputLen[0] = search.readOutput(flagRead,outputRead,stream);
    }

    public static void doCNVtoUnicode() throws IOException {
        Debug.debugHeader("In doCNVtoUnicode");
        JFileChooser fileNameDisplay = new JFileChooser();
        fileNameDisplay.setDialogTitle("Select the source .CNV file");
        File test = new File("test");
        File test1 = test.getAbsoluteFile();
        String dirString = test1.getParent();
        Debug.debugOut("Current directory="+dirString);
        File directory = test1.getParentFile();
        fileNameDisplay.setCurrentDirectory(directory);
        int option = fileNameDisplay.showOpenDialog(Kas.f);
        if (option == JFileChooser.APPROVE_OPTION) {
            File fileNameCNVFile = fileNameDisplay.getSelectedFile();
            String fileNamePlusCNV = fileNameDisplay.getSelectedFile().getName();
            Debug.debugOut("FilenamePlusCNV="+fileNamePlusCNV);
            // Removes the last four characters, taken to be ".CNV"; a name shorter than four
            // characters throws.
            String fileName = fileNamePlusCNV.substring(0, fileNamePlusCNV.length()-4);
            Debug.debugOut("FileName="+fileName);
            RandomAccessFile stream  = new RandomAccessFile(fileNameCNVFile,"rw");
            RandomAccessFile streamTXT  = new RandomAccessFile(fileName+".TXT","rw");
            Setupnew header = new Setupnew(stream);
            header.rdhead(stream);
            Search search = new Search(stream);
            int linkptrInt[]  = new int[1];
            int collptrInt[]  = new int[1];
            int outputLen[]  = new int[1];
            long filePointer = 0L;
            StringBuffer inputRead = new StringBuffer();
            String inputReadNoEnv = new String();
            // The one buffer is reused for every entry, so no single output may exceed 7,000,000
            // bytes.
            byte[] outputRead = new byte[Constant.MAXOUTPUTSIZE];
            byte flagRead = 0;
            // Skips the header and index; head 512, maxIndex 100 and indexLen 8 give offset 1312.
            stream.seek(header.getHead()+header.getMaxIndex()*header.getIndexLen());
            // An older, longer .TXT of the same name is cut so that none of it is left.
            streamTXT.setLength(0);
            streamTXT.seek(0);
            // byte order mark for the UTF-16 output
            char specialChar = '\ufeff';
            streamTXT.writeChar(specialChar);
            // The level line Import UNICODE reads: level, max level and wild-card lists (26 one-letter
            // lists are 1, 676 two-letter lists are 2).
            int wildCards = (header.getWildCardNum() == 676) ? 2 : (header.getWildCardNum() == 26) ? 1 : 0;
            streamTXT.writeChars(fileName+" > @Level 0 "+header.getMaxLevel()+" "+wildCards+" . \r\n");
            Kas.batchStop = false;
            Kas.fileSize = (int)stream.length();
            System.out.println("Right before setupWorker");
            ProgressMonitorDialog.setupWorker();
            System.out.println("Right before worker.start()");
            ProgressMonitorDialog.worker.start();
            Debug.debugOut("Right before main loop Kas.stopFlag="+Kas.batchStop);
            while (stream.getFilePointer() < stream.length()  &&
            (!Kas.batchStop)) {
                inputRead.setLength(0) ;
                flagRead = search.rdmult(collptrInt,inputRead,stream);
                Kas.input = new String(inputRead);
                // Entries with '*' or shorter than fileName still have their output read so the
                // stream advances, but nothing is written.
                if ((inputRead.toString().indexOf('*') >= 0) || inputRead.length() < fileName.length()) {
                    getOutput(flagRead,outputRead,outputLen,stream,search);
                } else {
                    getOutputAndWriteInputAndOutput(fileName,
                                                    flagRead,
                                                    inputReadNoEnv,
                                                    inputRead,
                                                    outputRead,
                                                    outputLen,
                                                    stream,
                                                    streamTXT,
                                                    search);
                }
                // An output that ends the file leaves no flag to scan for.
                if (Kas.batchStop || stream.getFilePointer() >= stream.length()) break;
                // Scans forward to the next ASCIIOUT, UNICODEOUT or UNICODEBIGENDIANOUT flag, then steps
                // back one byte so rdmult starts on that flag; at end of file no step back is made and
                // the loop ends.
                flagRead = stream.readByte();
                while (stream.getFilePointer() < stream.length()
                    && flagRead != Constant.ASCIIOUT
                    && flagRead != Constant.UNICODEOUT
                    && flagRead != Constant.UNICODEBIGENDIANOUT) {
                    flagRead = stream.readByte();
                }
                filePointer = stream.getFilePointer();
                Kas.filePosition = (int)filePointer;
                if (filePointer < stream.length()) {
                    --filePointer;
                    stream.seek(filePointer);
                }
            }
            stream.close();
            streamTXT.close();
        }
    }

}
