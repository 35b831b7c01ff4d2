import java.io.Serializable;

/**
 * The inverted index that IRIndexLoader.load() reads from Index/text.idx.
 */
public class IRInvertedIndex implements Serializable
{
  public IRInvertedIndex()
  {
  }
}  // end IRInvertedIndex
