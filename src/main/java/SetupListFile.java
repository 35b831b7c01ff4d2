/*
 * Saves and loads a LinkedList of strings with Java serialization, as files in the Index folder
 * under Kas.parentDirString. Neither method throws: failures are only written to the debug log.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

// 
// This class saves and reads lists of words kept as serialized files in the Index folder.
// 
public class SetupListFile
{
  public static void saveListFile(LinkedList<String> list,String fileName)
  {
	  Debug.debugHeader("In savListFile");
  	 try
   	 {
   		 Debug.debugHeader("Info saved at file="+fileName);
     	 // Overwrites any file of the same name; if the Index folder is missing, the constructor
     	 // throws, the error is logged and nothing is saved.
     	 ObjectOutput out = new ObjectOutputStream(new FileOutputStream(Kas.parentDirString+"/Index/"+fileName));
     	 out.writeObject(list);
     	 out.close();    	
 	}
 	catch (IOException e2)     	
 	{
		Debug.debugOut("IOException error during savListFile="+e2);
 	}
  }
  public static LinkedList<String> readListFile(String fileName)
  {
	  Debug.debugHeader("In readListFile");
	  ObjectInputStream in=null;
	  FileInputStream inputStream=null;
	  // Returned unchanged when opening, reading or casting fails, so callers get an empty list
	  // for a missing or foreign file.
	  LinkedList<String> newList=new LinkedList<String>();
	  try
	  {
	  String newFilePath=Kas.parentDirString+"/Index/";
	  Debug.debugOut("newFilePath="+newFilePath);
	  Debug.debugOut("fileName="+fileName);
	  File newFileInf=new File(newFilePath+fileName);
	  Debug.debugOut("after newFileInf");
	  // The file length and available count are only logged and do not affect the read.
	  long fileLength=newFileInf.length();
	  Debug.debugOut("fileLength="+fileLength);
	  inputStream=new FileInputStream(newFileInf);
	  Debug.debugOut("after inputStream created");
	  in=new ObjectInputStream(inputStream);
	  Debug.debugOut("after ObjectInputStream");
	  int available=in.available();
	  Debug.debugOut("available bytes="+available);
	  // The cast is unchecked, so element types are not verified here. A serialized null is stored
	  // before size() throws, so null is returned in that case.
	  newList=(LinkedList<String>)(in.readObject());
	  Debug.debugOut("newList.size()="+newList.size());
     }
     catch (Exception ex)
     {
    	Debug.debugOut("Exception="+ex);
     }
     finally
     {
     	try
     	{
     	 // Both streams are closed, each only if it was opened; a failure while closing is logged
     	 // and the list is still returned.
     	 if (in!=null)
     		 in.close();
     	 if (inputStream!=null)
     		 inputStream.close();
     	}
     	catch (Exception ex1)
     	{
      	Debug.debugOut("ex1="+ex1);
 	  	}
     }
	return(newList);
  }
}
