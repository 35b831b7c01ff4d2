/*
 * Writes debug text to one shared PrintWriter, with static switches deciding what gets written.
 * setDebugFile must open the writer before any output method runs with its switch on, since those
 * methods print to out directly, and closeDebugFile closes it. Each output family has its own
 * switch: enable for headers, enableAll for debugOut, debugHexInt and the environment dump,
 * enableFile for file dumps, enableBuffer for buffer dumps and enableTest for debugTest. Every
 * member is static, so all callers share one writer and one set of switches.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;

/**
 * Debug output class
 */
public class Debug {
    // static instance variables
    static PrintWriter out; // print writer
    static boolean enable;
    static boolean enableAll; // enable debug all
    static boolean enableFile; // enable file debug output
    static boolean enableBuffer; // enable buffer debug output
    static boolean enableTest;
    /**
     * This counter changes only through setDebugCount, and debugCountUp adds one by way of the
     * getter and setter.
     */
    static int debugCount; // count of debug statements

    /**
     * Constructor.
     */
    public Debug() throws IOException {
    }

    public static void debugCountUp() {
        setDebugCount(getDebugCount() + 1);
    }

    public static int getDebugCount() {
        return debugCount;
    }

    public static void setDebugCount(int value) {
        debugCount = value;
    }

    public static boolean getDebugEnableTest() {
        return enableTest;
    }

    public static void setDebugEnableTest(boolean value) {
        enableTest = value;
    }

    public static boolean getDebugEnableFile() {
        return enableFile;
    }

    public static void setDebugEnableFile(boolean value) {
        enableFile = value;
    }

    public static void setDebugBuffer(boolean value) {
        enableBuffer = value;
    }

    public static boolean getDebugBuffer() {
        return enableBuffer;
    }

    public static void setDebugEnableAll(boolean value) {
        enableAll = value;
    }

    public static void setDebugEnable(boolean value) {
        enable = value;
    }

    /**
     * setDebugFile: called to open the file.
     * @param fileName The name of the debug output file
     * @exception IOException
     */
    public static void setDebugFile(String fileName
    ) throws IOException {
        // A FileWriter built from a name alone truncates any existing file of that name.
        out = new PrintWriter(new FileWriter(fileName));
    } // end open file

    /**
     * Close the debug file.
     */
    public static void closeDebugFile() throws IOException {
        out.close();
    }

    /**
     * Debug output a "Header" statement.
     */
    public static void debugHeader(String message) {
        if (enable) {
            out.println(message);
            // Flushing after each line keeps the file current even when the program ends through
            // System.exit, which does not flush this writer.
            out.flush();
        }
    } // end debug

    public static void debugOut(String message) {
        if (enableAll) {
            out.println(message);
            out.flush();
        }
    }

    public static void debugHexFile(long start, int numBytes,
            RandomAccessFile stream
    ) throws IOException {
        if (enableFile) {
            int num = 0;
            int numBytesPerLine = 32;
            int numLines = numBytes / numBytesPerLine + 1;
            debugOut("NumLines=" + numLines);
            stream.seek(start);
            for (int i = 0; i < numLines; i++) {
                String lineInt = Integer.toString(i * numBytesPerLine, 16);
                out.print("\n" + "<" + lineInt + ">");
                // The inner loop stops only at the end of the file, not at numBytes, so up to
                // numLines times 32 bytes are printed: for 64 that is up to 96.
                for (int j = 0; j < numBytesPerLine && stream.getFilePointer() < stream.length(); j++) {
                    num = (0xFF & stream.readByte());
                    String stringInt = Integer.toString(num, 16);
                    out.print(" " + stringInt);
                }
            }
            out.flush();
            System.out.println("Finished file print");
        } // end enable_file
    } // end debugHexFile

    /**
     * Debug output a "hex bytes from buffer".
     */
    public static void debugHexByteFromByte(
            int offset,
            int numBytes,
            byte[] byteArray) {
        int num = 0;
        int numBytesPerLine = 16;
        int numLines = numBytes / numBytesPerLine;
        int index = 0;

        if (enableBuffer) {
            // The loop runs numLines + 1 times. For offset 0 and numBytes 20, numLines is 1, line
            // <0> prints indices 0 to 15 and line <1> prints 16 to 19. Labels here are line
            // numbers in hex, not byte offsets.
            for (int i = 0; i <= numLines; i++) {
                String lineInt = Integer.toString(i, 16);
                out.println();
                out.print("<" + lineInt + ">");
                for (int j = 0; j < numBytesPerLine; j++) {
                    index = offset + i * numBytesPerLine + j;
                    // The bound is numBytes itself, so offset 4 with numBytes 20 prints indices 4
                    // to 19, which is sixteen bytes.
                    if (index < numBytes) {
                        num = (0xFF & byteArray[index]);
                        String stringInt = Integer.toString(num, 16);
                        out.print(" " + stringInt);
                    }
                }
            }
            out.println();
            out.println("As a string, the above output=" + Util.cnvByteString(byteArray, numBytes));
            out.flush();
        }
    } // end debugHexByteFromByte

    public static void debugTest(String input
    ) throws IOException {
        if (enableTest) {
            String message = "Input=" + input;
            out.println(message);
            out.flush();
        }
    } // end debugTest

    /**
     * Debug output hex int.
     */
    public static void debugHexInt(int num) {
        if (enableAll) {
            String stringInt = Integer.toString(num, 16);
            out.println(stringInt);
            out.flush();
        }
    } // end debugHexInt

    /**
     * Debug dump the environ table
     */
    public static void debugEnvironTable(Environ env) {
        // Each entry goes through debugOut, so nothing is written unless enableAll is set,
        // although the loop still calls toString on every entry up to getLevel.
        for (int i = 0; i < env.getLevel(); i++) {
            debugOut(env.environment[i].toString());
        }
    }

} // end class
