/*
 * Looks up words through the inherited recall and builds the pick list shown to the user. Both
 * searcher methods prepare a key the same way: when the environment's first entry is "STANDARD"
 * the word goes through Util.strpstr, then addenviron attaches the environment, and recall runs
 * with flag byte 0 and stripping off, filling the caller's output arrays. findListFromInputChars
 * tries wildcard keys from the shortest prefix it can, recalls into Kas.outputRead, rebuilds the
 * list only when the key differs from Kas.curListInput, and then selects the closest entry through
 * findImprovedSubstrIndex.
 */
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

import javax.swing.text.Position;

public class Search extends Fat implements Serializable
{

  /**
   * Hands the open stream to the superclass.
   */
  public Search(RandomAccessFile stream) throws IOException
  {
    super (stream);
  }


  /**
   * Same as searcherRecall, except that when indirect is true the key is built at the header's
   * common level; output, outputLen and flagInt are filled by recall, and its result is returned.
   */
  boolean searcherRecallIndirect(int[] flagInt, String wordInput, byte[] output, int[] outputLen, RandomAccessFile stream, Environ env, Setupnew header, boolean indirect) throws IOException
  {
    Debug.debugHeader("In search_and_recall");

    byte flagByte = 0;
    boolean result = false;


    Debug.debugHeader("hd size=" + header.getHead() + " indexlen=" + header.getIndexLen() + " maxindex=" + header.getMaxIndex());
    boolean enabStrip = false;

    Debug.debugOut ("Environ[0]=|" + env.environment[0] + "|");
    // Only the STANDARD environment strips the word; other environments look it up as typed.
    if (env.environment[0].toString().equals("STANDARD"))

    {

      wordInput = Util.strpstr(wordInput);
      Debug.debugOut("wordInput=" + wordInput);

    }


    Debug.debugOut("wordInput=" + wordInput);



    Debug.debugOut ("Right before recall, word=" + wordInput);


    String wordPlusEnviron = new String();

    // For indirect lookups, temporarily use the header's common level
    if (indirect)
    {
      // The old level is restored straight after the key is built, so the caller's env keeps its
      // level for later lookups.
      int oldLevel = env.getLevel();
      env.setLevel(header.getCommon());
      wordPlusEnviron = env.addenviron(wordInput);
      env.setLevel(oldLevel);
    }
    else
    {
      wordPlusEnviron = env.addenviron(wordInput);

    }

    Debug.debugOut ("Right before recall, wordPlusEnviron=" + wordPlusEnviron);
    result = recall(flagByte, flagInt, enabStrip, wordPlusEnviron, outputLen, output, stream, header);

    return  result;
  }



  /**
   * Builds the key at env's current level and returns recall's result, with the found entry in
   * output and its length in outputLen.
   */
  boolean searcherRecall(int[] flagInt, String wordInput, byte[] output, int[] outputLen, RandomAccessFile stream, Environ env, Setupnew header) throws IOException
  {
    Debug.debugHeader("In search_and_recall");

    byte flagByte = 0;
    boolean result = false;


    Debug.debugHeader("hd size=" + header.getHead() + " indexlen=" + header.getIndexLen() + " maxindex=" + header.getMaxIndex());
    boolean enabStrip = false;

    Debug.debugOut ("Environ[0]=|" + env.environment[0] + "|");
    if (env.environment[0].toString().equals("STANDARD"))

    {

      wordInput = Util.strpstr(wordInput);
      Debug.debugOut("wordInput=" + wordInput);

    }


    Debug.debugOut("wordInput=" + wordInput);



    Debug.debugOut ("Right before recall, word=" + wordInput);


    String wordPlusEnviron = env.addenviron(wordInput);




    Debug.debugOut ("Right before recall, wordPlusEnviron=" + wordPlusEnviron);
    result = recall(flagByte, flagInt, enabStrip, wordPlusEnviron, outputLen, output, stream, header);


    return  result;
  }




  /**
   * Returns the index just past the next tab or carriage return at or after ptr, or the buffer
   * length if there is none, e.g. "ab\tcd" from 0 stops at the tab at 2 and returns 3, the start
   * of "cd".
   */
  int getnextentry(int ptr, String buffer)
  {
    Debug.debugOut("In getnextentry");
    for (; ptr < buffer.length() && buffer.charAt(ptr) != '\t' &&  buffer.charAt(ptr) != 0x0d ; ptr++)
    {
      ;
    }

    if (ptr < buffer.length() && (buffer.charAt(ptr) == '\t' || buffer.charAt(ptr) == 0x0d))
    {
      ptr++;
    }

    return  ptr;
  }



  /**
   * Tries the whole word and then ever shorter prefixes against the list from index 0, e.g.
   * "cart", "car", "ca", "c", returning the first match; with no match it returns the last result,
   * and an empty word returns 0 because the loop never runs.
   */
  int findImprovedSubstrIndex(String word)
  {
    int start = 0;
    int index = 0;

    int len = word.length();
    for (int i = 0; i < len; i++)
    {

      index = Kas.list.getNextMatch(word.substring(0, len - i), start, Position.Bias.Forward);
      if (index >= 0)
      {
        return  index;
      }


    }
    return  index;
  }



  /**
   * Always searches with the first cached environment, stream and header, index 0.
   */
  void findListFromInputChars(String wordInput)
  {
    try
    {
      Debug.debugHeader("In findListFromInputChars");
      Debug.debugOut("wordInput=" + wordInput);

      int[] flagInt = new int[1];

      byte flagByte = 0;
      boolean enabStrip = true;
      boolean wordFound = false;
      Environ env = Kas.cacheData1.getEnvironByIndex(0);
      String wordPlusEnviron = null;

      // See if any match on first 2 characters
      wordFound = false;
      // The narrowest key is tried first: the first two characters, lowercased, with "*" added.
      if (wordInput.length() >= 2)
      {
        wordPlusEnviron = env.addenviron(wordInput.substring(0, 2).toLowerCase() + "*");
        wordFound = recall(flagByte, flagInt, enabStrip, wordPlusEnviron, Kas.outputLen, Kas.outputRead, Kas.cacheData1.getStreamByIndex(0), Kas.cacheData1.getHeaderByIndex(0));

      }

      // See if any match on first character . only if not matched yet
      // wordfound is false
      if (!wordFound && wordInput.length() >= 1)
      {
        wordPlusEnviron = env.addenviron(wordInput.substring(0, 1).toLowerCase() + "*");
        wordFound = recall(flagByte, flagInt, enabStrip, wordPlusEnviron, Kas.outputLen, Kas.outputRead, Kas.cacheData1.getStreamByIndex(0), Kas.cacheData1.getHeaderByIndex(0));
      }

      // See if any match on exact characters entered . only if not matched yet
      // wordfound is false
      if (!wordFound && wordInput.length() >= 0)
      {
        // Runs whenever both prefix lookups failed or were skipped, so wordPlusEnviron is never
        // null below.
        wordPlusEnviron = env.addenviron(wordInput);

        wordFound = recall(flagByte, flagInt, enabStrip, wordPlusEnviron, Kas.outputLen, Kas.outputRead, Kas.cacheData1.getStreamByIndex(0), Kas.cacheData1.getHeaderByIndex(0));
      }

      Debug.debugOut("wordPlusEnviron=" + wordPlusEnviron);
      // A key different from the last list's recalls again and converts Kas.outputRead into
      // Kas.outputListString; if this runs, the test below is false and the list is rebuilt.
      if (!Kas.curListInput.equals(wordPlusEnviron))
      {


        wordFound = recall(flagByte, flagInt, enabStrip, wordPlusEnviron, Kas.outputLen, Kas.outputRead, Kas.cacheData1.getStreamByIndex(0), Kas.cacheData1.getHeaderByIndex(0));
        KasMainUtil.convertReadOutputBytesToString(flagInt);

        Debug.debugOut("Original Wild Card Word List=" + Kas.outputListString);


      }


      // Same key as the list on screen, so the list is kept and only the selection moves to the
      // typed word.
      if (wordPlusEnviron.equals(Kas.curListInput))
      {
        // Just move the index of the list to match the input
        int index = findImprovedSubstrIndex(wordInput);
        Debug.debugOut("Index=" + index);
        KasMainUtil.displayOutputAsListNewIndex(index);
      }
      else
      {
        Debug.debugOut("before displayOutputAsList wordInput=" + wordInput);

        // Create a new list from the recalled word list
        KasMainUtil.displayOutputAsList(Kas.outputListString);
        int index = findImprovedSubstrIndex(wordInput);
        Debug.debugOut("Index after findImprovedSubstrIndex=" + index);
        KasMainUtil.displayOutputAsListNewIndex(index);
      }
      // Stores the key so the next keystroke with the same prefix only moves the selection; on
      // IOException it is not updated.
      Kas.curListInput = new String(wordPlusEnviron);
    }
    catch (IOException ioe)
    {
      // The error is only printed, and the list on screen stays as it was.
      System.out.println("IOException during create word list" + ioe);
    }

  }

}
