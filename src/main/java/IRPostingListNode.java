/*
 * Pairs a document ID with an IRTermFrequency count for one posting; the no-argument form starts
 * with an empty ID and a count of 1.
 */
import java.io.Serializable;

public class IRPostingListNode implements Serializable
{
  String        documentID;
  IRTermFrequency     tf;            // term frequency


  public IRPostingListNode ()
  {
    documentID = new String();
    tf = new IRTermFrequency();
  }


  public IRPostingListNode (String id, IRTermFrequency tf)
  {
    documentID = id;
    this.tf = tf;
  }


  public String getDocumentID()
  {
    return(documentID);
  }


  public short getTF()
  {
    return(tf.getTF());
  }


  public void print ()
  {
    Debug.debugOut(" ("+documentID+tf.toString()+") ");
  }
}  // end IRPostingListNode
