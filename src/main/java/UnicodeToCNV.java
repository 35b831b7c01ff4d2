/*
 * Converts a big-endian Unicode text file of input/output pairs into a CNV database, using the
 * storage and lookup methods inherited from Wild. doUnicodeToCNV picks the .TXT file and opens the
 * matching .CNV. newBatchDatabase then either builds a fresh header (newBatchFileSub) or reads an
 * existing one (appendBatchDatabase); both paths end in batchFileSub. batchFileSub alternates
 * getInput or getInputWithRecall, which read up to a " > " marker, with getOutputAndStore, which
 * reads up to a " . " marker and stores the pair or runs an "@" command. Shared run state lives in
 * static Kas fields such as batchStop, filePosition, dictionaryList, input and enabNewUnicode.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Batch converter whose instances hold the CNV stream passed to the Wild constructor; every method
 * below works on the streams and header handed to it rather than on instance fields of its own.
 */
public class UnicodeToCNV extends Wild {
    public UnicodeToCNV(RandomAccessFile streamCNV)
        throws IOException {
        super(streamCNV);
        Debug.debugHeader("In UnicodeToCNV constructor");
    }

   void progFunction(String input, byte[] output,  Environ env, Setupnew header1, RandomAccessFile streamCNV)
        throws IOException {
        
        Debug.debugHeader("In progfunction");
        String outputString = new String ();
        // A header head value above 128 decodes the bytes through Util.cnvByteString; otherwise
        // the platform default charset decodes them.
        if (header1.getHead() > 128) {
            outputString = Util.cnvByteString(output, output.length);
        } else {
            outputString = new String(output);
        }
        StringTokenizer tokenString = new StringTokenizer(outputString);
        String token = tokenString.nextToken();
        Debug.debugOut("Token="+token);
        if (token.equals("@Level")) {
            String token1 = tokenString.nextToken();
            int numberLevel = Integer.parseInt(token1);
            String token2 = tokenString.nextToken();
            Kas.maxLevelNewDatabase = Integer.parseInt(token2);
            String token3 = tokenString.nextToken();
            Kas.numWildCardsNewDatabase = Integer.parseInt(token3);

            Debug.debugOut("Input="+input+
                           " Token="+  token+
                           " Token1="+ token1+
                           " Token2="+ token2+
                           " Token3="+ token3);
            // The environment is rebuilt for the new level before the header takes the new maximum
            // level, and the wildcards are set up before the header is rewritten. This way the CNV
            // file holds all three changes together.
            env.setLevel(numberLevel);
            env.setenviron(input, Kas.maxLevelNewDatabase);
            header1.setMaxLevel((short) Kas.maxLevelNewDatabase);
            chk_setup_wild_cards(Kas.numWildCardsNewDatabase, header1);
            header1.wrthead(streamCNV);        
            System.out.println("After @Level setenviron, Level="+ env.getLevel()+ " Environment=");
            Debug.debugEnvironTable(env);
        }
        
    }
    
    /**
     * Gives the character to keep in place of c: a control character other than CR or LF is
     * dropped for the next character read, and CR or LF becomes a space.
     */
    private char removeSpecialCharacters(char c, RandomAccessFile stream) throws IOException {
        
         // Since a char is never negative, only the c < 32 test matters. A CR or LF turns into a
         // space, and that ends the loop. At end of file, a control character is returned
         // unchanged.
         while ((stream.getFilePointer() < stream.length()) &&
               ((c >= 0) && (c < 32))) {           // control characters, 00-1f
            if ( (c != 13) && (c != 10))  {        // cr/lf, 0d, 0a
                 c = stream.readChar();
            }
            else {
                 c = ' ';
            }
        }
        return c;
    }
    
    
    /**
     * The buffer starts with three spaces, so the three-character match at length-3 is always in
     * range. For the text "abc > " the buffer becomes "   abc > ". Cutting the last three
     * characters gives "   abc", and trim gives "abc". That result replaces whatever input held
     * before. Each readChar consumes two bytes.
     */
    void getInput(int lcntr, StringBuffer input, RandomAccessFile streamTXT,
                  RandomAccessFile streamCNV, Environ env) throws IOException {
        
        Debug.debugHeader("In getInput");
        Debug.debugOut("StringBuffer="+ input);
        char c = ' ';
        String spaceArrowSpace = " > ";
        StringBuffer inputBuffer = new StringBuffer("   ");
        while (streamTXT.getFilePointer() <
               streamTXT.length() &&
               !(inputBuffer.toString().regionMatches(inputBuffer.length() -
                 3, spaceArrowSpace, 0, 3))) {
            c =   streamTXT.readChar();
            Debug.debugOut("Char read="+c);
            c = removeSpecialCharacters(c, streamTXT);
            inputBuffer.append(c);
        }
        // The cut removes the last three characters, whether or not they are the " > " marker.
        String inputSubstring = inputBuffer.toString().substring(0, inputBuffer.length() -
            3);
        String inputString = inputSubstring.trim();
        Debug.debugOut("InputString after trim="+ inputString);
        input.setLength(0);
        input.append(inputString);
        Debug.debugOut("Returned input="+ input);
    }

    /**
     * Reads the next input just as getInput does. It then prefixes the input with the environment
     * and looks it up in the CNV through recall. flagInt and outputReadLen are one-element
     * out-parameters that recall fills. The flag and the recalled text are passed to
     * update_store_new_entry_parms.
     */
    void getInputWithRecall(int lcntr, StringBuffer input, RandomAccessFile streamTXT,
                            RandomAccessFile streamCNV, Environ env,
                            Setupnew header1) throws IOException {
        Debug.debugHeader("In getInputWithRecall");
        byte flag = Constant.UNICODEBIGENDIANOUT;
        int[] flagInt= new int[1];
        boolean enabStrip = false;
        boolean result = false;
        char c = ' ';
        String spaceArrowSpace = " > ";
        StringBuffer inputBuffer = new StringBuffer("   ");
        while (streamTXT.getFilePointer() <
            streamTXT.length() &&
            !(inputBuffer.toString().regionMatches(inputBuffer.length() -
            3, spaceArrowSpace, 0, 3))) {
            c =   streamTXT.readChar();
            c = removeSpecialCharacters(c, streamTXT);
            inputBuffer.append(c);
        }
     
     String inputSubstring = inputBuffer.toString().substring(0, inputBuffer.length() -
                                                               3);
     String inputString = inputSubstring.trim();
     input.setLength(0);
     input.append(inputString);

     int[] outputReadLen=new int[1];
     byte[] outputRead = new byte[Constant.MAXOUTPUTSIZE];
     String input1 = env.addenviron(input.toString());
     System.out.println("Before recall, input="+ input1);
     result= recall(flag, flagInt, enabStrip, input1, outputReadLen,outputRead, streamCNV, header1);
     // When recall finds nothing, the output becomes a single newline character stored in two
     // bytes, so the length is 2.
     if (!result) {
       outputReadLen[0]=2;
       Util.cnvStringByte(outputRead, "\n");
     }
     String outputReadString= Util.cnvByteString(outputRead, outputReadLen[0]);
     System.out.println("Output after recall=" + outputReadString);
     update_store_new_entry_parms((byte)flagInt[0], outputReadString, env, header1);
    }

    /**
     * True for any character below 13 except tab. For example, LF (10) is removed, but CR (13) and
     * everything above are kept.
     */
    boolean chkRemoveChar(char ch) {
        if ((ch < 13) &&
            (ch != 9)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skips removable characters by reading further. At end of file, the last character read is
     * returned even if it is removable.
     */
    char filterChar(char c, RandomAccessFile stream) throws IOException {

      while ((stream.getFilePointer() < stream.length()) &&
             (chkRemoveChar(c))) {

           c = stream.readChar();
      }

      return c;

    }

    /**
     * Reads up to the " . " marker. For "xy . " the buffer is "   xy . ", and substring(3, 5)
     * gives "xy"; unlike the input, the result is not trimmed. If fewer than three characters were
     * appended (buffer length below 6), it returns an empty string and records the file position
     * in Kas.filePosition instead.
     */
    String getOutput(RandomAccessFile streamTXT) throws IOException {

     Debug.debugHeader("In getOutput");
     String spacePeriodSpace = " . ";
     StringBuffer outputBuffer = new StringBuffer("   ");
     String outputString = new String();
      System.out.println("1");
      char c = '\0';
     while (streamTXT.getFilePointer() < streamTXT.length()  &&
	    !(outputBuffer.toString().regionMatches( outputBuffer.length() - 3,  spacePeriodSpace, 0, 3))) {
      c =   streamTXT.readChar();
      c = filterChar(c, streamTXT);			  
      outputBuffer.append(c);

    }
      System.out.println("2");
    if (outputBuffer.length() < 6) {
         Kas.filePosition = (int)streamTXT.getFilePointer();
     }
    else {
       outputString = outputBuffer.toString().substring(3, outputBuffer.length() - 3);
    }
    System.out.println("Output read in getOutput="+ outputString);
    return outputString;
    }
    
    /**
     * Stores one pair. The environment-prefixed input goes to store_new_entry with stripping
     * enabled. Afterward, the unprefixed input goes to chk_insert_wild_card_entry along with the
     * scratch buffers that receive any lookup result.
     */
    void storeBatchResult(String input, byte[] output, int[] outputReadLen, byte[] outputRead, 
	RandomAccessFile streamCNV, RandomAccessFile streamALT, Environ env, Setupnew header1)
				throws IOException {  
     Debug.debugHeader("In storeBatchResult");
     byte flag = Constant.UNICODEBIGENDIANOUT;
     boolean enabStrip = true;
     env.getLevel();
     Debug.debugOut("Before addenviron Level="+ env.getLevel()+ " Environ=");
     Debug.debugEnvironTable(env);
     String input1 = env.addenviron(input);
     Debug.debugOut("After addenviron Level="+ env.getLevel()+ " Environ=");
     Debug.debugEnvironTable(env);

     System.out.println("Into store new entry");
     System.out.println("Before Storenewentry");
     store_new_entry(flag, enabStrip, input1, output, streamCNV,  streamALT, env, header1);
     chk_insert_wild_card_entry(input, output, outputReadLen, outputRead, streamCNV, streamALT,
                                env, header1);
                                

    }

    /**
     * Reads the output for an input that is already in hand, then stores it or runs it as a
     * command. It increments the pair counter only when it reaches storage or progFunction. That
     * counter is the one batchFileSub checks to tell the first pair from later ones.
     */
    void getOutputAndStore(int[] lcntr, String input, RandomAccessFile streamTXT,
                           RandomAccessFile streamCNV, RandomAccessFile streamALT,
                           Environ env, Setupnew header1) throws IOException {

        Debug.debugHeader("In getOutputAndStore");
        Debug.debugOut("input="+ input);
       /*************
        * Get the output
        ******************/
        int[] outputReadLen = new int[1];
        byte[] outputRead = new byte[Constant.MAXOUTPUTSIZE];
        String outputString = getOutput(streamTXT);
        System.out.println("Output read from text file="+ outputString);
        // Two bytes are reserved per character, matching the Unicode encoding that
        // Util.cnvStringByte writes. An empty output string gives a zero-length array.
        byte[] output = new byte[outputString.length()*2];
        Util.cnvStringByte(output, outputString);
        // If reading the output reached end of file, the pair is neither stored nor counted.
        if (streamTXT.getFilePointer() == streamTXT.length()) { 
             return;
        }
       // An empty output is not stored; Cancel stops the batch
       if (output.length == 0) {
            if (JOptionPane.showConfirmDialog(Kas.f, "Output Has length=0", "Error Alert",
            JOptionPane.OK_CANCEL_OPTION ) == JOptionPane.CANCEL_OPTION) {
             Kas.batchStop = true;
             return;
           } 
           else
            return;
       }
        System.out.println("Check for @Level in output. Output="+ outputString);
        // Safe to index position 0 here, because the zero-length case has already returned.
        if (outputString.charAt(0) == '@') {
             progFunction(input, output, env, header1, streamCNV);

        }
       else
         storeBatchResult(input, output, outputReadLen, outputRead, streamCNV,
			  streamALT, env, header1);

		lcntr[0]++;
        System.out.println("Loop count="+ lcntr[0]);
    }
    /**************************************************
    ***********    chk_first_batch_input      **********         
    *             checks whether the file name
    *             matches the first string
    *             in the text file. If not, stop
    * ****************************************************/
    boolean chkFirstBatchInput(String input, Environ env) { 
       
       // Compares the text form of the environment's first entry with the whole input string; any
       // difference, including letter case, gives false.
       Debug.debugHeader("In chk_first_batch_input");
       System.out.println("Input="+ input +" Environ="+ env.environment[0]);
       if (env.environment[0].toString().equals(input)) 
         return true;
       else
         return false;

    } 
                           
        /**************************************
         *  batchFileSub. idea is that this routine
         *  starts a worker process for the progress bar
         *  and then does its work until it is done
         ***************************************/ 
    void batchFileSub(int[] lcntr, RandomAccessFile streamTXT,
                      RandomAccessFile streamCNV, RandomAccessFile streamALT,
                                       Environ env, Setupnew header1) throws IOException {
    
        // Shows the progress dialog, then resets the counter and stop flag. It records the file
        // size so the worker thread can measure progress against Kas.filePosition. The worker and
        // the Cancel path in getOutputAndStore can both end the loop through Kas.batchStop.
        Debug.debugHeader("In batchFileSub");
        Kas.progressMonitorDialog.setVisible(true);
        boolean result = false;
        lcntr[0] = 0;
        Kas.batchStop = false;
        Kas.fileSize = (int) streamTXT.length();
        ProgressMonitorDialog.setupWorker();
		ProgressMonitorDialog.worker.start();
        StringBuffer input = new StringBuffer();
//
// Start loop to do QR dictionary
//
        Debug.debugOut("Right before main loop Kas.stopFlag="+ Kas.batchStop);
        // Cleared so the INPUT.LST written after the loop lists only the inputs from this run.
        Kas.dictionaryList.clear(); // Keep track of dictionary's key values
        while ((streamTXT.getFilePointer() < streamTXT.length()) &&
               (!Kas.batchStop))   {

       // Updated at the top of each pass, so the progress worker sees the position at which each
       // pair begins.
       Kas.filePosition = (int)streamTXT.getFilePointer();
       
       /********************
        * Retrieve input
        ******************/
       if (lcntr[0] == 0) {
         getInput(lcntr[0], input, streamTXT,streamCNV,  env);
         Debug.debugOut("After getInput, input="+ input);
         result = chkFirstBatchInput(input.toString(), env);
         if (result== false) {
           JOptionPane.showMessageDialog(Kas.f,
                "File name doesn't match the first entry of the file, so must stop",
                "Error Encountered", JOptionPane.INFORMATION_MESSAGE, null );
		  
           // Ends the progress worker, which would otherwise wait for a position that never comes.
           Kas.batchStop = true;
           // The empty dictionary is not put on top of the cache, so the one in use stays current.
           Kas.enabNewUnicode = false;
           return;
         } 
       } else {
          Debug.debugOut("Before getInputWithRecall");
          getInputWithRecall(lcntr[0], input, streamTXT,streamCNV,  env, header1);
          Debug.debugOut("after getInputWithRecall, input="+ input);
       }
       // The value returned by Util.strpstr, not the raw input, is what gets listed and stored.
       Kas.input = Util.strpstr(input.toString());
       Debug.debugOut("after stripstr, input="+ Kas.input);
       Kas.dictionaryList.add(Kas.input); //For later use in creating INPUT.LST
       Debug.debugOut("In getOutputAndStore");
       getOutputAndStore(lcntr, Kas.input, streamTXT, streamCNV,  streamALT,
			    env, header1); 
       
    } // End while
    
    // Save the input list file
    String fileName = env.addenviron("INPUT.LST");
    SetupListFile.saveListFile(Kas.dictionaryList, fileName);


   }

      /**
       * Creates a fresh database. It opens or creates the .ALT file in the KAS folder, applies
       * defaults to a new header, and then overrides block size, maximum index, index length and
       * data mode. All of this must happen before createfile, which writes the header. Only then
       * does batchFileSub add entries.
       */
      void newBatchFileSub(int[]  lcntr, String fileName, RandomAccessFile streamTXT, 
			 RandomAccessFile streamCNV1) throws IOException {
      Debug.debugHeader("In newBatchFileSub");
      byte flag = Constant.UNICODEBIGENDIANOUT;
      boolean enabStrip = false;
      String stringALT1 = fileName+".ALT";
      String destDirPath = KasMainUtil.getDestDirPath();
      String destDirPathKas = destDirPath+ "KAS/";
      File stringALT1File = new File(destDirPathKas, stringALT1);
      RandomAccessFile streamALT1 = new RandomAccessFile(stringALT1File,"rw");
      Setupnew header1 = new Setupnew(streamCNV1);
      set_database_defaults(header1);
      Debug.debugOut("Right after setDatabaseDefaults");
      header1.debugHeadVars(); 
      header1.setBlockSize(64);
      // A database named exactly "GRAMMAR" gets a maximum index of 256019; any other name gets
      // 64007.
      if (fileName.equals("GRAMMAR")) {
          System.out.println("Set maxindex for Grammar");
          header1.setMaxIndex(256019);
      }
      else {
         header1.setMaxIndex(64007);
      }
      header1.setIndexLen(5); 
      Environ env = new Environ();
      env.setLevel(0);
      env.setenviron(fileName, header1.getMaxLevel());
      header1.setDataMode(Constant.MODE2);
      Debug.debugOut("Before createfile, flag="+flag);
      //create the header for the database
      createfile(flag, enabStrip, fileName, flag, streamCNV1, streamALT1, header1);
      Debug.debugOut("File printout after createfile");
      Debug.debugHexFile(0L, (int)streamCNV1.length(), streamCNV1);
      header1.debugHeadVars();
      batchFileSub(lcntr, streamTXT, streamCNV1, streamALT1, env, header1);
    }
  
 void newBatchDatabase(int[] lcntr, String fileName, RandomAccessFile streamTXT,
                          RandomAccessFile streamCNV1) throws IOException {
    
    Debug.debugHeader("In newBatchDatabase");
		// The return value is the index of the chosen button. Closing the dialog returns
		// CLOSED_OPTION (-1), so only index 0 counts as NEW and anything else falls into the
		// append branch.
		int selection = JOptionPane.showOptionDialog(Kas.f,
				"Please select","Select NEW or APPEND",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				new ImageIcon("VendorsoftLogo2.gif"),
				new Object[] {"NEW", "APPEND"}, "NEW");

	// Kas.enabNewUnicode tells doUnicodeToCNV whether to put the new database on top of the cache
	// when the run ends.
	if (selection == 0) {  // We will create a new database
     Kas.enabNewUnicode = true;
     newBatchFileSub(lcntr, fileName, streamTXT, streamCNV1);

	} else {  // Choose the name of the dictionary you are appending to
        Kas.enabNewUnicode = false;
	JFileChooser fileNameDisplay = new JFileChooser();
	// Selects a .CNV file to append to
   		fileNameDisplay.setDialogTitle("Select the .CNV file to append to");
		String dirString = KasMainUtil.getDestDirPath();
	        String dirStringKas = dirString+"KAS/";
		Debug.debugOut("Current directory="+ dirStringKas);
	        File directory = new File(dirStringKas);
		fileNameDisplay.setCurrentDirectory(directory);
		int option= fileNameDisplay.showOpenDialog(Kas.f);
   		if (option == JFileChooser.APPROVE_OPTION) {
    			File fileNameCNVFile = fileNameDisplay.getSelectedFile();
			System.out.println("Selected file path="+fileNameCNVFile.getCanonicalPath());
			String fileNamePlusCNV = fileNameDisplay.getSelectedFile().getName();
			Debug.debugOut("FilenamePlusCNV="+ fileNamePlusCNV);
                        // Cuts four characters, the ".CNV" extension, to get the bare database
                        // name. If the chooser is cancelled, no batch runs.
                        String fileNameCNVappend =  fileNamePlusCNV.substring(0, fileNamePlusCNV.length() - 4);
                        Debug.debugOut("FileNameCNVappend="+ fileNameCNVappend);
                     // We have the file name to append to 
	             appendBatchDatabase(lcntr, fileNameCNVappend, streamTXT);
   		}	
    }
    

  }
  /*****
   * 
   *  Append to an existing database
   * @param        lcntr
   * @param        fileName
   * @param        streamTXT
   * @throws IOException
   */
void appendBatchDatabase(int[] lcntr, String fileName, RandomAccessFile streamTXT) throws IOException {
    
    // Opens the existing .CNV and .ALT files read-write and reads the stored header. It then
    // rebuilds the environment at level 0 from the stored maximum level, so new entries follow the
    // database's existing settings.
    Debug.debugHeader("In appendBatchDatabase");
    String destDirPath = KasMainUtil.getDestDirPath();
    String destDirPathKas = destDirPath+ "KAS/";
    String fileNamePathPlusCNV = destDirPathKas+"/"+ fileName + ".CNV";
    Debug.debugOut("Complete file name and path="+ fileNamePathPlusCNV);
    RandomAccessFile streamCNV= new RandomAccessFile(fileNamePathPlusCNV, "rw");
    Setupnew header1= new Setupnew(streamCNV);
    header1.rdhead(streamCNV); 
    header1.debugHeadVars();
    Environ env = new Environ();
    env.setLevel(0);
    env.setenviron(fileName, header1.getMaxLevel());
    Debug.debugOut("Current environment=");
    Debug.debugEnvironTable(env);
    String fileNamePathPlusALT = destDirPathKas+"/"+ fileName+ ".ALT";
    RandomAccessFile streamALT= new RandomAccessFile(fileNamePathPlusALT, "rw");
    batchFileSub(lcntr, streamTXT, streamCNV, streamALT, env, header1);

   }
/**
 * Entry point: asks for the source text file, derives the database name, opens the streams and
 * runs the batch. If the chooser is not approved, nothing happens.
 */
public static void doUnicodeToCNV() throws IOException {
     Debug.debugHeader("In doUnicodeToCNV");
     JFileChooser fileNameDisplay = new JFileChooser();
// Selects a .TXT file to open
     fileNameDisplay.setDialogTitle("Select the source .TXT file");
     String dirString = KasMainUtil.getDestDirPath();
     String dirStringKas = dirString+"KAS/";
     File directory = new File(dirStringKas);
     fileNameDisplay.setCurrentDirectory(directory);
     int option= fileNameDisplay.showOpenDialog(Kas.f);
     if (option == JFileChooser.APPROVE_OPTION) {
      File fileNameTXTFile = fileNameDisplay.getSelectedFile();
       System.out.println("Selected file path="+fileNameTXTFile.getCanonicalPath());
       String fileNamePlusTxt = fileNameDisplay.getSelectedFile().getName();
       Debug.debugOut("FilenamePlusTxt="+ fileNamePlusTxt);
       // Drops the last four characters, so "DICT.TXT" becomes "DICT". A name shorter than four
       // characters makes substring throw.
       String fileName =  fileNamePlusTxt.substring(0, fileNamePlusTxt.length() - 4);
       Debug.debugOut("FileName="+ fileName);
       fileName.concat(".TXT");
       String fileNameCNV1 = fileName.concat(".CNV");
       RandomAccessFile streamTXT = new RandomAccessFile(fileNameTXTFile, "rw");
       Debug.debugOut("Right after TXT file opened");
       streamTXT.seek(0L);
       Debug.debugOut("Right after seek to start of TXT file");
       // Consumes the first two-byte character, so the batch reads start right after it.
       int firstChar = (int)streamTXT.readChar();
       Debug.debugOut("Right after read char from TXT file FirstChar="+ firstChar);
 //  RandomAccessFile object for the CNV that will be written to
       File fileNameCNV1File = new File(dirStringKas,fileNameCNV1);
       // Mode "rw" creates the .CNV file in the KAS folder if it does not exist yet.
       RandomAccessFile streamCNV1= new RandomAccessFile(fileNameCNV1File,"rw");
       Debug.debugOut("Right after create the .CNV file");

  // NewBatchDatabase sub
       int lcntr[] = new int[1];
       Debug.setDebugCount(0);
       UnicodeToCNV f = new UnicodeToCNV(streamCNV1);
       f.newBatchDatabase(lcntr, fileName, streamTXT, streamCNV1);  
       // Still true only when NEW was chosen and the first input matched; a mismatch clears the
       // flag inside batchFileSub.
       if (Kas.enabNewUnicode) 
         Cache.putDatabaseOnTop(fileName);
     
     } // option was approve, YES
  
  }
}
