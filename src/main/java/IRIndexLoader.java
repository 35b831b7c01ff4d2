/*
 * Reads a serialized IRInvertedIndex from Index/text.idx, relative to the working directory, and
 * returns it, noting start and end times around the read.
 */
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;

public class IRIndexLoader implements Serializable
{
  private Date                  startDate;
  private Date                  endDate;
  private String                inputFileName;


  IRIndexLoader()
  {
  }


  public IRInvertedIndex load()
  {
    Debug.debugHeader("In IRInvertedIndex load");
    
    FileInputStream     istream = null;
    ObjectInputStream   objectStream = null;

    IRInvertedIndex     idx = new IRInvertedIndex();
    startDate           = new Date();
    String              inputFile = "Index/text.idx";

    try
    {
      istream = new FileInputStream( inputFile );
      objectStream = new ObjectInputStream(istream);
      Debug.debugOut("setup inverted index read");
    }
    catch (Exception e)
    {
      Debug.debugOut("IOException=" + e + " Can't open input file ==> " + inputFile);
    }

    // If opening failed, objectStream is still null and readObject throws; this catch absorbs
    // that, so any failure returns the freshly constructed index rather than an exception.
    try
    {
      idx = (IRInvertedIndex)objectStream.readObject();
      objectStream.close();
      Debug.debugOut("Inverted index read from  ==> " + inputFile);
    }
    catch (Exception e)
    {
      Debug.debugOut("IOException=" + e + " Can't read input file ==> " + inputFile);
    }

    endDate = new Date();
    return(idx);
  }  // end load
}  // end IRIndexLoader
