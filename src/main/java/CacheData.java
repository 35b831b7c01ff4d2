/*
 * Keeps one entry per opened .cnv file spread across five parallel lists (name, open stream,
 * Setupnew header, Environ and Search), all aligned by position. The constructor fills them from a
 * list of file names. Callers then look entries up by the index that getIndexOfFileName returns,
 * and remove and addFirst change all five lists together so the positions stay aligned.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class CacheData
{
	// Keep all data for the .cnv files: head, environment, stream reader, plus string of filename

	public LinkedList fileNames;
	/**
	 * These lists and fileNames must stay the same length and order, because every getter takes
	 * one shared index.
	 */
	public LinkedList streams;
	public LinkedList environs;
	public LinkedList headers;
	public LinkedList searchers;

	public CacheData(LinkedList searchList)
	{
		Debug.debugHeader("In cachedata constructor");
		fileNames=new LinkedList();
		streams=new LinkedList();
		headers=new LinkedList();
		environs=new LinkedList();
		searchers=new LinkedList();
		Debug.debugOut("searchList="+searchList.toString());
		// Names whose file is missing under Kas.kasCNVFilesPath are skipped, so positions here
		// need not match positions in searchList.
		int len=searchList.size();
		Debug.debugOut("searchListSize="+len);
		for (int i=0; i<len; i++) {
			try	{
				String curName=(String)searchList.get(i);
				Debug.debugOut("curName="+curName);
				String curStreamPath=Kas.kasCNVFilesPath+curName;	// Current stream path+name
				Debug.debugOut("Current file path="+curStreamPath);
				Debug.debugOut("Before open read/write file");
				File newFile=new File(curStreamPath);
				// Only a file that exists and opens gets its name, stream, header, environment and
				// searcher.
				if (newFile.exists()) {
					RandomAccessFile curStreamAndDir;
					if (!Kas.allUsers) {
						// The stream is read-write unless Kas.allUsers is set, in which case it is
						// opened read-only.
						curStreamAndDir=new RandomAccessFile(newFile,"rw");	// Open read/write permitted
					}
					else {	// allUsers
						curStreamAndDir=new RandomAccessFile(newFile,"r"); // Open read only permitted for all users
					}
					fileNames.addLast(curName);
					streams.addLast(curStreamAndDir);
					Debug.debugOut("After open read/write file");
					Setupnew header1=new Setupnew(curStreamAndDir);
					Debug.debugOut("Before rdhead");
					header1.rdhead(curStreamAndDir);
					Debug.debugOut("After rdhead");
					headers.addLast(header1);
					Environ env1=new Environ();
					env1.setLevel(0);
					// The last four characters are dropped, so "dict.cnv" becomes "dict"; a name
					// shorter than four characters throws an exception that the IOException catch
					// does not handle.
					env1.setenviron(curName.substring(0,curName.length()-4),header1.getMaxLevel());
					environs.addLast(env1);
					Debug.debugOut("environs.size()="+environs.size());
					// The header reader and this Search are built on the same RandomAccessFile
					// object, so they share one file pointer.
					searchers.addLast(new Search(curStreamAndDir));
					Debug.debugOut("searchers.size();="+searchers.size());
				}
			}
			catch (IOException ioe)	{
				// The dialog is the only report of the failure, and the loop goes on with the next
				// name.
				JOptionPane.showMessageDialog(Kas.f,"IOException="+ioe,"IOException encountered when creating search list",JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	public void updateEnvirons(LinkedList environs2)
	{
		Debug.debugHeader("In updateEnvirons");
		// The list is replaced by reference, so the caller must supply one Environ per cached file
		// in the same order.
		environs=environs2;
	}

	public int getIndexOfFileName(String fileName)
	{
		// Returns -1 when the name is absent; the match uses equals, so the name must include the
		// same extension that was stored.
		return fileNames.indexOf(fileName);
	}

	public void remove(String fileNamePlusCNV)
	{
		Debug.debugHeader("In remove from cache");
		// An absent name gives -1, and nothing is removed.
		int index=fileNames.indexOf(fileNamePlusCNV);
		Debug.debugOut("Index in cachedata="+index);
		if (index>=0) {
			if (fileNames!=null) {
				fileNames.remove(index);
			}
			if (streams!=null) {
				streams.remove(index);
			}
			if (environs!=null) {
				environs.remove(index);
			}
			if (headers!=null) {
				headers.remove(index);
			}
			if (searchers!=null) {
				searchers.remove(index);
			}
		}
	}

	/**
	 * Inserting at the front moves every existing entry up one index, so indexes obtained earlier
	 * no longer point at the same file.
	 */
	public void addFirst(String fileName,RandomAccessFile stream,Environ env,Setupnew header,Search searcher)
	{
		Debug.debugHeader("In addFirst to the database searches");
		fileNames.addFirst(fileName);
		streams.addFirst(stream);
		environs.addFirst(env);
		headers.addFirst(header);
		searchers.addFirst(searcher);
	}

	public String getFileNameByIndex(int index)
	{
		return (String)fileNames.get(index);
	}

	public RandomAccessFile getStreamByIndex(int index)
	{
		Debug.debugHeader("In getStreamByIndex");
		return (RandomAccessFile)streams.get(index);
	}

	public Environ getEnvironByIndex(int index)
	{
		Debug.debugHeader("In getEnvironByIndex");
		// When no dictionary was cached, the program shows the message and exits instead of
		// throwing.
		if (environs.size()<1) {
			JOptionPane.showMessageDialog(Kas.f,"No valid Dictionaries found, please add at least one","Fatal error encountered",JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}
		return (Environ)environs.get(index);
	}

	public void setEnvironByIndex(int index,Environ env1)
	{
		environs.set(index,env1);
	}

	public Setupnew getHeaderByIndex(int index)
	{
		Debug.debugHeader("In getHeaderByIndex");
		return (Setupnew)headers.get(index);
	}

	public Search getSearcherByIndex(int index)
	{
		return (Search)searchers.get(index);
	}

	public int length()
	{
		return fileNames.size();
	}

	public void prnCacheData()
	{
		Debug.debugOut("Kas.cacheData=");
		Debug.debugOut("FileNames="+fileNames.toString());
		Debug.debugOut("Streams="+streams.toString());
		for (int i=0; i<environs.size(); i++) {
			Environ ev1=(Environ)environs.get(i);
			for (int j=0; j<5; j++) {
				Debug.debugOut("Environment["+i+","+j+"]="+ev1.environment[j]);
			}
		}
		Debug.debugOut("Headers="+headers.toString());
		Debug.debugOut("Searchers="+searchers.toString());
	}

}
