/*
 * Builds and updates a multi-level index of wildcard prefix keys in the store used by Search. For
 * a word such as "cat", the node keyed by the empty prefix lists "c*". In one-level mode the "c*"
 * node lists the word itself. In two-level mode "c*" lists "ca*" and "ca*" lists the word.
 * chk_setup_wild_cards sets the mode in the header, and chk_insert_wild_card_entry walks each
 * level, calling recall on the level's key, creating a blank-padded node when recall returns
 * false, and inserting the next-level entry. Node text is a run of tab-ended entries in
 * case-insensitive order followed by blank padding; the shared outputRead/outputRead_len arrays
 * carry each recalled or edited node between calls.
 */
import java.io.IOException;
import java.io.RandomAccessFile;

/** Title: Wild
 * Description: Wild card processing
 */

public class Wild extends Search
{

   /**
    * Hands the stream to Search; this class adds no state of its own.
    */
   public Wild (RandomAccessFile stream) throws IOException
   {
      super(stream);
   }

   /**
    * Writes a fresh node for the given key that holds nothing but blank padding, so later inserts
    * have padding to consume.
    */
   void create_wild_card_node ( 
         String wildCardInputPlusEnviron,
         String word, 
         int num, 
         RandomAccessFile       streamCNV,
         RandomAccessFile       streamALT,
         Environ env, Setupnew header) 
   throws IOException
   {
      Debug.debugOut("In create_wild_card_node");

      byte flag               = Constant.UNICODEBIGENDIANOUT;   
      boolean enabstrip         = true;
      // Half the block size because each character is encoded in two bytes: a 128-byte block gives
      // 64 blanks.
      int necessary_len       = header.getWildCardBlkSize()/2;

      StringBuffer bufferString = new StringBuffer();
      String output           = new String();
      bufferString.setLength(0);
      bufferString.append(add_trail_blanks(output,necessary_len));

      // Sized at two bytes per character, so the node is exactly one block of bytes long.
      byte[] outputbytes = new byte[bufferString.length()*2];
      Util.cnvStringByte(outputbytes,bufferString.toString());

      store_new(flag, enabstrip, wildCardInputPlusEnviron,
            outputbytes, streamCNV, streamALT, header);

   }

   /**
    * Maps the requested level count to the header's wildcard number: 1 gives 26, 2 gives 676 (26
    * times 26), and anything else gives 0, which turns wildcard indexing off.
    */
   void chk_setup_wild_cards ( int numWildCardsNewDatabase, Setupnew header) 
   throws IOException
   {
      if(numWildCardsNewDatabase==1){
         header.setWildCardNum((26));
         header.setWildCardBlkSize(128);
      }
      else if(numWildCardsNewDatabase==2){
         header.setWildCardNum((676));
         header.setWildCardBlkSize(128);
      }
      else{
         // The block size is left as it was when wildcards are off.
         header.setWildCardNum((0));
      }
   }

   /**
    * Builds the lowercased key for the first num characters of word plus a star, e.g. "Cat" with
    * num 2 gives "ca*".
    */
   String set_wild_card_input ( String word, int num ) {

      Debug.debugHeader("In setwildcardinput");
      Debug.debugOut("Word="+word+"Num="+num);
      int len = word.length();
      Debug.debugOut("Word length="+len);

      // Clamps num to the word length, so "at" with num 3 gives "at*" rather than throwing.
      if ( len < num ) num = len;

      String temp = word.substring(0,num);
      Debug.debugOut("temp substring="+temp);

      StringBuffer tempStringBuffer = new StringBuffer(temp);
      // With num 0 no star is added and the key is the empty string, which names the root node of
      // the index.
      if ( num > 0 ) tempStringBuffer.append("*");

      String tempString = new String(tempStringBuffer);
      Debug.debugOut("Wild card input="+tempString);
      return ( tempString.toLowerCase() ) ;
   }

   /**
    * Adds word to every level of the index, from the root key down to the level that lists full
    * words.
    */
   void chk_insert_wild_card_entry ( String word, byte[] output,
         int[] outputRead_len,byte[] outputRead,RandomAccessFile streamCNV, 
         RandomAccessFile streamALT, Environ env, Setupnew header) 
   throws IOException
   {
      Debug.debugHeader("In chk_insert_wild_card_entry");

      byte flag               = Constant.UNICODEBIGENDIANOUT;      
      int[] partial_match_flag= new int[1];
      partial_match_flag[0] = 0;
      int num=0;
      boolean enabstrip = false;

      Debug.debugOut("Wild card num="+header.getWildCardNum());

      Debug.debugOut("Input="+word);
      Debug.debugOut("Input len="+word.length());
      // Turns the header's wildcard number into the deepest level: 0 gives 0, 26 gives 1, above 26
      // gives 2; values 1 to 25 match no branch and leave num at 0, so nothing is indexed.
      if(header.getWildCardNum()==0){
         num = 0;
      }
      else if(header.getWildCardNum()==26){
         num= 1;
      }
      else if(header.getWildCardNum()>26){
         num= 2;
      }
      // Empty words and words containing a star are not indexed, so a stored wildcard key is never
      // treated as a word.
      if((word.length()>0)&&(word.indexOf('*')<0)&&(num>0)) {
         // The bound is inclusive: with num 2 and word "Cat" the keys visited are "", "c*" and
         // "ca*".
         for(int i=0; i<=num; i++) {
            String wordNoPeriods = Util.strpstr(word);
            String wildCardInputNoPeriods = set_wild_card_input(wordNoPeriods, i);
            String wildCardInputNoPeriodsPlusEnviron = env.addenviron(wildCardInputNoPeriods);
            boolean result = recall (flag,partial_match_flag,enabstrip,
                  wildCardInputNoPeriodsPlusEnviron,outputRead_len,outputRead,
                  streamCNV,header);
            Debug.debugOut("After recall, output=");
            Debug.debugHexByteFromByte(0,outputRead_len[0],outputRead);

            // Records the recall's match flag and node text before any store, since the store
            // calls that follow depend on these parameters.
            update_store_new_entry_parms((byte)partial_match_flag[0], 
                  Util.cnvByteString(outputRead,outputRead_len[0]), env, header);
            Debug.debugOut("Right after recall in chkinsertwildcardentry");

            // A failed recall means no node exists for this key yet, so a blank one is created
            // first and the insert below then finds padding to fill.
            if(!result) {
               create_wild_card_node(wildCardInputNoPeriodsPlusEnviron,word,
                     i,streamCNV,streamALT,env,header);
            }
            insert_wild_card_entry(wildCardInputNoPeriodsPlusEnviron,word,i,
                  outputRead_len,outputRead,streamCNV,streamALT,env,header);
         }
      }

   }

   /**
    * Returns the number of trailing blanks plus one: "ab  " gives 3, "" gives 1, and an all-blank
    * string of length 4 gives 5.
    */
   int chk_trail_blanks ( String text ) {
      int i = text.length() - 1 ;
      Debug.debugHeader("In chk_trail_blanks");
      while ( i >= 0 && (text.charAt(i) == ' ') ) i-- ;
      return (text.length()-i);
   }

   StringBuffer del_trail_blanks ( String text, int num ) {

      Debug.debugHeader("In delete trail blanks");
      // Drops the last num characters whatever they are; num must not exceed the text length.
      StringBuffer stringOut = new StringBuffer(text.substring(0,text.length()-num));
      return (stringOut);
   }

   StringBuffer add_trail_blanks ( String text, int num ) {
      Debug.debugHeader("In add_trail_blanks");
      StringBuffer blanks = new StringBuffer();
      blanks.setLength(0);
      for ( int i = 0; i < num; i++ ) blanks.append((char)' ');
      StringBuffer textBuffer = new StringBuffer(text);
      return ( textBuffer.append(blanks) ) ;
   }

   /**
    * Inserts the full word into a node at the deepest level, keeping the node's stored length
    * stable when there is enough padding.
    */
   void store_wild_card_entry_word ( String wildCardInputPlusEnviron,
         String wildCardEntryToStore,
         int num, 
         String word,
         int[] outputRead_len, 
         byte[] outputRead,
         RandomAccessFile streamCNV, 
         RandomAccessFile streamALT, 
         Environ env, Setupnew header) 
   throws IOException
   {

      Debug.debugHeader("In store_wild_card_entry_word");
      Debug.debugOut("outputReadLen="+outputRead_len[0]);
      Debug.debugOut("outputRead=");
      Debug.debugHexByteFromByte(0,outputRead_len[0],outputRead);

      boolean enabstrip    = true;
      byte flag            = Constant.UNICODEBIGENDIANOUT;

      // Measured before the insert, so it counts the padding the new entry may consume.
      int num_blanks         = chk_trail_blanks(Util.cnvByteString(outputRead,outputRead_len[0]));
      String wordPlusTab     = new String(word.concat("\t"));
      // Byte length after one more block; the insert goes ahead only if that stays below
      // MAXOUTPUTSIZE.
      int max_len            = outputRead_len[0]+header.getWildCardBlkSize();

      StringBuffer outputStringBuffer = new StringBuffer();
      if(max_len<Constant.MAXOUTPUTSIZE) {
         // insert_str returns false when the node already holds the word, in which case nothing is
         // written back.
         if(insert_str(wordPlusTab,outputRead_len,outputRead)) {
            // Because num_blanks is blanks plus one, the padding is trimmed whenever it is at
            // least as long as the entry: 4 blanks give 5, which exceeds "cat\t" (length 4), so 4
            // characters are cut and the node length is unchanged.
            if(num_blanks>wordPlusTab.length()) {
               outputStringBuffer.setLength(0);
               outputStringBuffer.append(del_trail_blanks(Util.cnvByteString(outputRead,outputRead_len[0]),wordPlusTab.length()));
            }
            else {
               outputStringBuffer.setLength(0);
               Debug.debugOut("Output before add blanks="+outputRead_len[0]);
               // Too little padding remains, so another half-block of blanks is appended, e.g. 64
               // characters for a 128-byte block.
               outputStringBuffer.append(add_trail_blanks(Util.cnvByteString(outputRead,outputRead_len[0]),header.getWildCardBlkSize()/2));
            }

            // Re-encoded at two bytes per character before store_new_entry writes the node back
            // under its key.
            byte[] outputResult = new byte[outputStringBuffer.length()*2];
            Util.cnvStringByte(outputResult, outputStringBuffer.toString());

            store_new_entry(flag,enabstrip,wildCardInputPlusEnviron,
                  outputResult,streamCNV,streamALT,env,header);

         }
      }

      else {
         // Oversized nodes are reported on standard output and left unchanged.
         System.out.println("New word exceeds size of the buffer");
      }

   }

   /**
    * Same padding and size handling as store_wild_card_entry_word, but the entry inserted is the
    * next-level wildcard key instead of the word.
    */
   void store_wild_card_entry_wild ( String wildCardInputPlusEnviron,
         String wildCardEntryToStore, 
         int num,
         int[] outputRead_len, 
         byte[] outputRead,
         RandomAccessFile streamCNV, 
         RandomAccessFile streamALT, 
         Environ env, Setupnew header) 
   throws IOException
   {

      Debug.debugHeader("In store_wild_card_entry_wild");
      Debug.debugOut("wildCardInputPlusEnviron="+wildCardInputPlusEnviron);
      Debug.debugOut("wildCardEntryToStore="+wildCardEntryToStore);
      Debug.debugOut("outputRead to store into=");
      Debug.debugHexByteFromByte(0,outputRead_len[0],outputRead);

      byte flag            = Constant.UNICODEBIGENDIANOUT;      
      boolean enabstrip    = true;

      int num_blanks         = chk_trail_blanks(Util.cnvByteString(outputRead,outputRead_len[0]));
      String wildCardEntryToStorePlusTab   = new String(wildCardEntryToStore.concat("\t"));
      int max_len            = outputRead_len[0]+header.getWildCardBlkSize();

      StringBuffer outputStringBuffer = new StringBuffer();
      if(max_len<Constant.MAXOUTPUTSIZE) {
         if(insert_str(wildCardEntryToStorePlusTab,outputRead_len,outputRead)) {
            if(num_blanks>wildCardEntryToStorePlusTab.length()) {
               outputStringBuffer.setLength(0);
               outputStringBuffer.append(del_trail_blanks(Util.cnvByteString(outputRead,outputRead_len[0]),wildCardEntryToStorePlusTab.length()));
            }
            else {
               Debug.debugOut("Adding another block of blanks to the wild card entries");
               outputStringBuffer.setLength(0);
               outputStringBuffer.append(add_trail_blanks(Util.cnvByteString(outputRead,outputRead_len[0]),header.getWildCardBlkSize()/2));
            }

            byte[] outputbytes = new byte[outputStringBuffer.length()*2];
            Util.cnvStringByte(outputbytes,outputStringBuffer.toString());

            store_new_entry(flag,enabstrip,wildCardInputPlusEnviron,
                  outputbytes,streamCNV,streamALT,env,header);

         }
      }

      else {
         System.out.println("New word exceeds the size of the buffer");
      }

   }

   void store_wild_card_entry ( String origInputPlusEnviron,
         String wildCardEntryToStore,
         int num, 
         String word,
         int[] outputRead_len,
         byte[] outputRead,
         RandomAccessFile streamCNV, 
         RandomAccessFile streamALT, 
         Environ env, Setupnew header) 
   throws IOException
   {

      Debug.debugHeader("In store_wild_card_entry");
      Debug.debugOut("origInputPlusEnviron="+origInputPlusEnviron);
      Debug.debugOut("outputRead=");
      Debug.debugHexByteFromByte(0,outputRead_len[0],outputRead);

      // Chooses the word at the deepest level and a key otherwise: with 26, level 1 stores the
      // word; with 676, levels 0 and 1 store "c*" and "ca*" and level 2 stores the word.
      if ((num==1 && header.getWildCardNum()==26) ||(num==2 && header.getWildCardNum()>26)) {
         store_wild_card_entry_word ( origInputPlusEnviron, wildCardEntryToStore, num,
               word, outputRead_len, outputRead, streamCNV, streamALT, env, header);
      }
      else {
         store_wild_card_entry_wild ( origInputPlusEnviron, wildCardEntryToStore, num,
               outputRead_len, outputRead, streamCNV, streamALT, env, header);
      }

   }

   /**
    * Recalls the node for the level's key and passes its text to store_wild_card_entry together
    * with the entry for the next level.
    */
   void insert_wild_card_entry ( String wildCardInputPlusEnviron, 
         String word, int num, 
         int[] outputRead_len, byte[] outputRead,RandomAccessFile streamCNV,
         RandomAccessFile streamALT, Environ env, Setupnew header) 	
   throws IOException
   {
      Debug.debugHeader("In insert_wild_card_entry");
      byte flag               = Constant.UNICODEBIGENDIANOUT;   
      String wildCardToStoreInOutput= null;	
      int[] partial_match_flag= new int[1];
      partial_match_flag[0]   = 0;
      boolean enabstrip = true;

      if(header.getWildCardNum()>0) {
         // Built from the word as given, not the period-free form used for node keys, and one
         // character longer than this level's key, e.g. level 0 of "Cat" gives "c*".
         wildCardToStoreInOutput           = set_wild_card_input(word,(num+1));

         // Recalled again so the buffer holds the node as stored, including one just created by
         // create_wild_card_node.
         recall (flag,partial_match_flag,enabstrip,wildCardInputPlusEnviron,
               outputRead_len,outputRead,streamCNV,header);

         Debug.debugOut("After recall, output=");
         Debug.debugHexByteFromByte(0,outputRead_len[0],outputRead);

         Debug.debugOut("In insert wild card entry");
         update_store_new_entry_parms((byte)partial_match_flag[0], Util.cnvByteString(outputRead,outputRead_len[0]), env,header);

         store_wild_card_entry ( wildCardInputPlusEnviron, wildCardToStoreInOutput, 
               num, word, outputRead_len, outputRead,
               streamCNV, streamALT, env, header);
      }
   }

   /**
    * Returns the index of the first tab at or after strPtr, or the last index of text if none is
    * found, so a substring up to the result plus one includes the tab.
    */
   int get_str_entry_end_loc ( int strPtr, String text ) {

      Debug.debugHeader("In get_str_entry_end_loc");
      while ( strPtr < (text.length()-1) && text.charAt(strPtr) != '\t' ) strPtr++;
      return strPtr;

   }

   /**
    * Returns the start of the first tab-ended entry that sorts after word ignoring case, -1 on an
    * exact case-sensitive match of the entry without its periods, otherwise the end of the text backed up over trailing blanks, so
    * new entries go before the padding.
    */
   int find_insert_pos ( String word, String string ) {

      Debug.debugHeader("In find_insert_pos");

      Debug.debugOut("Word="+word);
      Debug.debugOut("Output="+string);
      int strptr        = 0 ;   
      int str_entry_end_loc;
      String subString = new String();
      String subStringNoPeriods = new String();
      String wordLower = new String();
      String subStringNoPeriodsLower = new String();
      int greaterOrLess = 0;
      boolean equalNoIgnoreCase = false;

      // The tab stays on both sides of each comparison, so "cat\t" sorts before "cats\t" because a
      // tab is below 's'.
      while ( strptr < string.length() ) {
         str_entry_end_loc   = get_str_entry_end_loc ( strptr, string ) ;
         Debug.debugOut("Output segment='"+string.substring(strptr,str_entry_end_loc+1)+"' Word='"+word+"'");
         wordLower = word.toLowerCase();
         subString = string.substring(strptr,str_entry_end_loc+1);
         subStringNoPeriods = Util.strpstr(subString);
         subStringNoPeriodsLower = subStringNoPeriods.toLowerCase();
         greaterOrLess = subStringNoPeriodsLower.compareTo(wordLower);
         // Equality is case-sensitive while ordering is not: "Cat\t" against "cat\t" compares 0
         // without being equal, so the scan moves past it and the new entry goes after the case
         // variant.
         equalNoIgnoreCase = (subStringNoPeriods).equals(word);

         // For entries "ant\t" and "dog\t" with word "cat\t", "ant\t" compares below and is passed
         // over, and "dog\t" compares above, so its start is returned.
         if ( (equalNoIgnoreCase == false) && (greaterOrLess > 0)) return strptr;
         else if (equalNoIgnoreCase == true) return -1;
         else strptr = getnextentry(strptr,string);
      }
      while (strptr > 0 && (string.charAt(strptr-1)==' ') ) strptr--;
      return ( strptr );
   }

   boolean insert_str ( String wordPlusTab, int[] outputRead_len,byte[] outputRead )
   {
      Debug.debugHeader("In insert_str");
      Debug.debugOut("WordPlusTab="+wordPlusTab);
      Debug.debugOut("OutputRead Length="+outputRead_len[0]);
      Debug.debugOut("outputRead=");
      Debug.debugHexByteFromByte(0,outputRead_len[0],outputRead);
      StringBuffer outputStringBuffer = new StringBuffer();

      outputStringBuffer.setLength(0);
      outputStringBuffer.append(Util.cnvByteString(outputRead,outputRead_len[0]));
      String outputString = new String(outputStringBuffer);

      Debug.debugOut("Right before find_insert_Pos");
      Debug.debugOut("WordPlusTab to insert="+wordPlusTab);
      Debug.debugOut("Output to insert into='"+outputString+"'");
      // The position is found with Util.strpstr applied to the word, but the word as given is what
      // gets inserted.
      String wordPlusTabNoPeriods = Util.strpstr(wordPlusTab);

      int insertptr     = find_insert_pos ( wordPlusTabNoPeriods, outputString ) ;
      Debug.debugOut("Insertptr returned from find_insert_pos="+insertptr);

      // A duplicate leaves both the buffer and its length untouched.
      if ( insertptr == -1 ) {
         return false;
      }

      outputStringBuffer.insert(insertptr,wordPlusTab);
      Debug.debugOut("ouputStringBuffer after insert="+outputStringBuffer);
      // The node is rewritten in place into outputRead, and the length is updated in bytes at two
      // per character.
      Util.cnvStringByte(outputRead,outputStringBuffer.toString());
      outputRead_len[0] = outputStringBuffer.length()*2 ;
      Debug.debugOut("new output length after insert="+outputRead_len[0]);

      Debug.debugOut("outputRead after word insert=");
      Debug.debugHexByteFromByte(0,outputRead_len[0],outputRead);
      return true;
   }
}
