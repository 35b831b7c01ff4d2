/*
 * Holds a term's occurrence count as a short starting at 1; toString left-pads it with spaces, so
 * 7 becomes five spaces then 7, and 250 becomes two spaces then 250.
 */
import java.io.Serializable;

public class IRTermFrequency implements Serializable
{
  private final static short    MAX_VALUE=Short.MAX_VALUE;
  short         tf;    // term frequency


  public IRTermFrequency()
  {
    tf = 1;
  }  


  public void Increment()
  {
    // Stops at 32767 instead of wrapping to a negative short.
    if (tf < MAX_VALUE) tf++;
  }


  public void Set(short value)
  {
    tf = value;
  }


  public short getTF()
  {
    return(tf);
  }


  public String toString()
  {
    if (tf > 9999) return (""+tf);
    else if (tf > 999) return (" "+tf);
    else if (tf > 99) return ("  "+tf);
    else if (tf > 9) return ("    "+tf);
    else return ("     "+tf);
  }
}  // end IRTermFrequency
