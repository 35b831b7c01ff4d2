/**
 * Splits tab-separated text into list entries: cntTabs counts the tabs, getNextListElement reads
 * up to the next tab and advances a shared one-element cursor, and cnvStringList stores one entry
 * per tab, so text after the last tab is never stored.
 */
public class DisplayList {
 public static int cntTabs(final String output) {

    int tabCntr = 0;

    for (int ptr = 0; ptr < output.length(); ptr++) {
        if (output.charAt(ptr) == '\t')
           tabCntr++;
    }
    return tabCntr;
 }

 public static StringBuffer getNextListElement(int[] ptr, final String output) {

    StringBuffer buffer = new StringBuffer();
    buffer.setLength(0);

    while (ptr[0] < output.length() && output.charAt(ptr[0]) != '\t')
       {
          buffer.append(output.charAt(ptr[0]));
          ptr[0]++;
       }

    if (ptr[0] < output.length())
      ptr[0]++;

    return buffer;
 }

 public static void cnvStringList(StringBuffer[] list, final String output) {

   int[] ptr = new int[1];

   int numTabs = cntTabs(output);

   for (int i = 0; i < numTabs; i++)
      list[i] = getNextListElement(ptr, output);

 }

 

}
