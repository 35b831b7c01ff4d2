/*
 * Keeps an on-disk hash table in a RandomAccessFile that maps input strings to typed outputs, with
 * its layout (head offset, index entry length, table size, free pointer, record header length)
 * taken from a Setupnew header. store optionally strips the input and hashes it to an index slot.
 * An empty slot is pointed at the free pointer; otherwise the record chain is walked and its tail
 * is relinked there. A record of flag, collision pointer, length-prefixed input and output is then
 * written at the free pointer, which moves past it, unless the input was already present. recall
 * hashes the same way, follows the slot link and chain comparing stored inputs, and copies the
 * matching output into the caller's array, or a newline on a miss. Each record read moves the
 * current file position and collision pointer into "old" fields, which
 * update_store_new_entry_parms copies, with the last flag, level and output lengths, for later
 * use.
 */
import java.io.IOException;
import java.io.RandomAccessFile;

public class Virtual
{
	/**
	 * File offset of the last index slot or record read; rdmult shifts the previous value into
	 * oldPtrLoc first, and fndlink seeks back here to rewrite a chain tail.
	 */
	private long curPtrLoc = 0;
	private long oldPtrLoc;
	/**
	 * Pointer from the most recent rdlnk or rdmult; oldCollPtrRead keeps the one rdmult read just
	 * before it.
	 */
	private long curCollPtrRead;
	private long oldCollPtrRead;
	private int outputLen;
	private int inputLen;
	private int outputUTFLen;  //This is UTF format length of output
	private int inputUTFLen;  //This is UTF format length of input
	private int outputReadLen;
	private int outputReadUTFLen;
	/**
	 * Collision pointer written into each new record by wrtoutput; it is changed only through
	 * setCollPtrToWrite, not by the chain walk.
	 */
	private long collPtrToWrite;
	private int lastLevel;
	/**
	 * The four BeforeStoreNew fields are copies made by update_store_new_entry_parms, so they keep
	 * their values after later reads move the live fields.
	 */
	private long oldPtrLocBeforeStoreNew;
	private long oldCollPtrBeforeStoreNew;
	private long curPtrLocBeforeStoreNew = 0;
	private long curCollPtrBeforeStoreNew;
	private int lastOutputLen;
    private StringBuffer oldOutput;
	private StringBuffer oldInput;
	private long lastOutputLoc;
	private byte lastFlag;
	private int lastOutputUTFLen;
	private RandomAccessFile streamUTF;

	public Virtual(RandomAccessFile stream) throws IOException
	{
		oldPtrLoc = 0;
		oldPtrLocBeforeStoreNew = 0;
		curCollPtrRead = 0;
		curCollPtrBeforeStoreNew = 0;
		oldCollPtrRead = 0;
		oldCollPtrBeforeStoreNew = 0;
		collPtrToWrite = 0;
		outputLen = 0;
		inputLen = 0;
		outputUTFLen = 0;
		inputUTFLen = 0;
		outputReadLen = 0;
		outputReadUTFLen = 0;
		lastLevel = 0;
		lastOutputLen = 0;
		oldOutput = new StringBuffer();
		oldInput = new StringBuffer();
		lastOutputLoc = 0;
		lastFlag = 0;
		lastOutputUTFLen = 0;
		// Opening in "rw" mode creates the file if it is not already there.
		streamUTF = new RandomAccessFile(Kas.appDataHome + Kas.INFANDTESTPATH + "TESTUTF", "rw");
	}

	/**
	 * Converts the bytes to a String with Util.cnvByteString, counts its UTF-8 bytes and adds 2
	 * for the length prefix that writeUTF puts first; if the bytes convert to "hi", the result is
	 * 2 + 2 = 4.
	 */
	int createUTFLen(byte[] output) throws IOException
	{
		int UTFLen;
		String test1 = Util.cnvByteString(output, output.length);
		byte[] test1Bytes = test1.getBytes("UTF8");
		UTFLen = test1Bytes.length + 2;
		return(UTFLen);

	}
	/**
	 * UNICODEOUT records are stored with writeUTF, so their size is the UTF length. All other flags
	 * use the raw byte length.
	 */
	int getOutputReadLen(byte flag)
	{
		if (flag == Constant.UNICODEOUT)
			return(outputReadUTFLen);
		else
			return(outputReadLen);
	}

	/**
	 * Pairs with setOutputLen: UNICODEOUT gives the UTF length stored there, every other flag the
	 * raw array length.
	 */
	int getOutputLen(byte flag)
	{
		if (flag == Constant.UNICODEOUT)
			return(outputUTFLen);
		else
			return (outputLen);
	}
	/**
	 * The flag test is the reverse of getOutputLen: only UNICODEBIGENDIANOUT gives the raw length, and every
	 * other flag gives the UTF length.
	 */
	int getInputLen(byte flag)
	{
		if (flag == Constant.UNICODEBIGENDIANOUT)
			return(inputLen);
		else
			return(inputUTFLen);
	}
	byte getLastFlag()
	{
		return(lastFlag);
	}
	int getLastOutputUTFLen()
	{
		return (lastOutputUTFLen);
	}
	int getOutputUTFLen()
	{
		return (outputUTFLen);
	}


	long getOldCollPtrBeforeStoreNew()
	{
		return(oldCollPtrBeforeStoreNew);
	}

	long getOldPtrLocBeforeStoreNew()
	{
		return(oldPtrLocBeforeStoreNew);
	}
	void setOldPtrLocBeforeStoreNew(long value)
	{
		oldPtrLocBeforeStoreNew = value;
	}
	void setOldCollPtrBeforeStoreNew(long value)
	{
		oldCollPtrBeforeStoreNew = value;
	}

	long getCurCollPtrBeforeStoreNew()
	{
		return(curCollPtrBeforeStoreNew);
	}

	long getCurPtrLocBeforeStoreNew()
	{
		return(curPtrLocBeforeStoreNew);
	}
	void setCurPtrLocBeforeStoreNew(long value)
	{
		curPtrLocBeforeStoreNew = value;
	}
	void setCurCollPtrBeforeStoreNew(long value)
	{
		curCollPtrBeforeStoreNew = value;
	}

	long getOldPtrLoc()
	{
		return(oldPtrLoc);
	}
	long getCurPtrLoc()
	{
		return(curPtrLoc);
	}
	long getOldCollPtrRead()
	{
		Debug.debugHeader("In getOldCollPtrRead");
		Debug.debugOut("Last collision pointer=" + oldCollPtrRead);
		return(oldCollPtrRead);
	}
	 long getCurCollPtrRead()
	{
		Debug.debugHeader("In getCurCollPtrRead");
		Debug.debugOut("Last collision pointer=" + curCollPtrRead);
		return(curCollPtrRead);
	}
	void setCurCollPtrRead(long tmp)
	{
		Debug.debugHeader("In setCurCollPtrRead");
		Debug.debugOut("curCollPtrRead=" + tmp);
		curCollPtrRead = tmp;
	}
	long getCollPtrToWrite()
	{
		return(collPtrToWrite);
	}
	void setCollPtrToWrite(long tmp)
	{
		collPtrToWrite = tmp;
	}
    void setOldPtrLoc(long tmp)
	{
		oldPtrLoc = tmp;
	}
    void setCurPtrLoc(long tmp)
	{
		curPtrLoc = tmp;
	}
    public int getLastLevel()
	{
		return lastLevel;
	}
	public int getLastOutputLen()
	{
		return lastOutputLen;
	}
	public String getOldOutput()
	{
        return oldOutput.toString();
	}
	public String getOldInput()
	{
		return oldInput.toString();
	}
	public long getLastOutputLoc()
	{
		return lastOutputLoc;
	}
	public void setOutputUTFLen(int tmp)
	{
		outputUTFLen = tmp;

	}
	public void setLastLevel(int tmp)
	{
		lastLevel = tmp;
	}

	public void setLastOutputLen(int tmp)
	{
		lastOutputLen = tmp;
	}
	/**
	 * The buffer is reused, so it is cleared first to keep no trace of the previous text.
	 */
	public void setOldOutput(String tmp)
	{
		oldOutput.setLength(0);
		oldOutput.append(tmp);
	}
	public void setOldInput(String tmp)
	{
		oldInput.setLength(0);
        oldInput.append(tmp);
	}
	public void setLastOutputLoc(long tmp)
	{
		lastOutputLoc = tmp;
	}
	public void setLastFlag(byte tmp)
	{
		lastFlag = tmp;
	}
    public void setLastOutputUTFLen(int tmp)
	{
		lastOutputUTFLen = tmp;
	}

    /**
     * Called by readOutput: UTFLen is the byte count from the record's length field (0 for raw and
     * ASCII records) and outputLen is the length placed in the caller's array.
     */
    public void setOutputReadLen(int UTFLen, int outputLen)
	{
		outputReadUTFLen = UTFLen;
		outputReadLen = outputLen;
	}

	//This routine sets up outputUTFLen for flag UNICODEOUT, otherwise outputLen
	public void setOutputLen(byte flag, byte[] output) throws IOException
	{
		if (flag == Constant.UNICODEOUT)
		{
			outputUTFLen = createUTFLen(output);
		}
		else
			outputLen = output.length;
	}
	//This routine sets up inputLen for flag UNICODEBIGENDIANOUT, otherwise inputUTFLen
	public void setInputLen(byte flag, String input) throws IOException
	{
		// Two bytes per character, the size Util.cnvStringByte fills elsewhere in this class; for
		// "hi" the array has 4 bytes, so UNICODEBIGENDIANOUT sets inputLen to 4, the count
		// writeChars stores.
		byte[] inputArray = new byte[2*input.length()];
		int UTFLen;

		Util.cnvStringByte(inputArray, input);
		if (flag == Constant.UNICODEBIGENDIANOUT)
		{
			inputLen = inputArray.length;
		}
		else
		{
			UTFLen = createUTFLen(inputArray);
            inputUTFLen = UTFLen;
        }

	}

	/**
	 * Accepts only the seven record flags that carry an input and output; the chain walks in
	 * fndlink and rdlink stop on anything else, including 0 and the index link flags.
	 */
	private boolean chk_flag(byte flag)
	{
		if ((flag != Constant.ASCIIOUT) && (flag != Constant.UNICODEOUT) && (flag != Constant.UNICODEBIGENDIANOUT) && (flag != Constant.MP3OUT)
			&& (flag != Constant.GIFOUT) && (flag != Constant.HTMLOUT) && (flag != Constant.MPEGOUT))
			return(false);
		else
			return(true);

	}

	/**
	 * Reads one index slot at the current position, recording that position in curPtrLoc and the
	 * pointer in both curCollPtrRead and linkptrInt[0]. A flag of 0 marks an empty slot: no
	 * pointer is read and linkptrInt keeps its value.
	 */
	private byte rdlnk(int[] linkptrInt, RandomAccessFile stream, Setupnew header1) throws IOException
	{
		Debug.debugHeader("In rdlnk");
		byte flag;
		byte[] tmpByteArray = new byte[4];
		curPtrLoc = stream.getFilePointer();
		Debug.debugOut("In rdlnk curPtrLoc=" + curPtrLoc);
		flag = stream.readByte();
		// With a head of 0x80, wrtlnk stores a reversed pointer under the 0xa flag, so the flag is
		// reinterpreted here to read it back in that byte order.
		if ((flag == Constant.BYTE4HASHINDEXMSBFIRST) && (header1.getHead() == 0x80))
		   flag = Constant.BYTE4HASHINDEXLSBFIRST;
		 Debug.debugOut("Flag after rdlnk=" + flag);

		if (flag == Constant.BYTE4HASHINDEXMSBFIRST)
		{
			linkptrInt[0] = stream.readInt();
			curCollPtrRead = linkptrInt[0];
			Debug.debugOut("Link pointer=" + linkptrInt[0]);
			return(flag);
		}
		//If the flag is an 0xb, a reversed 3-byte pointer follows
		if (flag == Constant.BYTE3HASHINDEX)
		{
		    stream.read(tmpByteArray, 0,3);
		    int tmpPtr2;
			tmpPtr2 = Util.rev3ByteInt(tmpByteArray);
			Debug.debugOut("Pointer in rdlnk=" + tmpPtr2);
			linkptrInt[0] = tmpPtr2;
			curCollPtrRead = linkptrInt[0];
			return(flag);

		}
		//If the flag is a 0xc, a reversed 4-byte pointer follows
		if (flag == Constant.BYTE4HASHINDEXLSBFIRST)
		{
			int tmpPtr3;
			stream.read(tmpByteArray, 0, 4);
			tmpPtr3 = Util.rev4ByteInt(tmpByteArray);
			linkptrInt[0] = tmpPtr3;
			curCollPtrRead = linkptrInt[0];
			return (flag);
		}

		if (flag == 0)
			return(flag);
		//Otherwise it is a bad flag
		System.out.println("Bad lnk flag read in index Flag=" + flag);
		// The unknown flag is still returned, and both callers treat it as a bad link.
		Util.pause();
		return(flag);
	}
	/**
	 * Always writes a 0xa flag, whatever flag is passed, followed by the 4-byte pointer: reversed
	 * when the header's head is 0x80, as rdlnk reads it, otherwise big-endian.
	 */
	private void wrtlnk(byte flag, int freepointer, RandomAccessFile stream, Setupnew header1)
		throws IOException
	{
		Debug.debugHeader("In wrtlnk");
		Debug.debugOut("Lnk written based on freepointer=" + freepointer);
		byte[] tmpByteArray = new byte[4];
		byte flagLnk;
		flagLnk = Constant.BYTE4HASHINDEXMSBFIRST;
		stream.writeByte(flagLnk);
		if (header1.getHead() == 0x80)
			stream.write(Util.rev4IntByte(freepointer));
		else
			stream.writeInt(freepointer);

	}
	//Read the input from the file. This routine doesn't read the flag
	public String readinput(byte flag, RandomAccessFile stream) throws IOException
	{
		Debug.debugHeader("In readinput");
		Debug.debugOut("Flag=" + flag);
		byte[] inputLenBytes;
		int inputLenInt;
		String inputString;
		// ASCIIOUT input has a 2-byte length decoded by Util.rev2ByteShort, and its bytes become a
		// String in the platform default charset.
		if (flag == Constant.ASCIIOUT)
		{
			inputLenBytes = new byte[2];

			stream.read(inputLenBytes, 0, 2);
			inputLenInt = Util.rev2ByteShort(inputLenBytes);
			Debug.debugOut("Input length=" + inputLenInt);
			byte[] readInputBytes = new byte[inputLenInt];
			stream.read(readInputBytes, 0, inputLenInt);
			inputString = new String(readInputBytes);
			Debug.debugOut("input as string=" + inputString);
		}
        else if (flag == Constant.UNICODEBIGENDIANOUT)
        {
			// The stored count is in bytes and is halved to get characters; a count of 6 reads 3
			// chars.
			inputLenInt = stream.readInt();
			Debug.debugOut("Input length=" + inputLenInt);
			StringBuffer inputStringBuffer = new StringBuffer();
			inputStringBuffer.setLength(0);
			for (int i = 0; i < (inputLenInt / 2); i++)
			{
				inputStringBuffer.append(((Character)stream.readChar()).toString());
			}
			Debug.debugOut("Input read=" + inputStringBuffer);
			inputString = inputStringBuffer.toString();
		}
		else
	    {
			// The 4-byte length written by wrtin is read and passed over; readUTF relies on its
			// own 2-byte prefix to know how much to consume.
			inputLenInt = stream.readInt();
			Debug.debugOut("Input length=" + inputLenInt);
			inputString = stream.readUTF();
			Debug.debugOut("Input read=" + inputString);
		}
		return(inputString);

	}
	//This routine reads a multiptr. It returns the flag and sets up the input and the collptr
	public byte rdmult(int[] collptrInt, StringBuffer inputRead, RandomAccessFile stream) throws IOException
	{

		// Expects the stream at a record's flag byte and, through readinput, leaves it at the
		// start of that record's output, which is where rdlink calls readOutput on a match.
		byte flag;
		byte[] tmpPtr = new byte[4];
		int collptr = 0;
		// Shifting current into old before each read means that after two reads both the latest
		// record and the one before it are known.
		oldPtrLoc = curPtrLoc;
        curPtrLoc = stream.getFilePointer();
		Debug.debugOut("In rdmult");
		Debug.debugOut("Oldptrloc in hex=");
		Debug.debugHexInt((int)oldPtrLoc);
		Debug.debugOut("CurPtrloc in hex=");
		Debug.debugHexInt((int)curPtrLoc);
	    flag = stream.readByte();
		Debug.debugOut("Flag=" + flag);

		// Only ASCIIOUT records carry a 3-byte reversed collision pointer. All other flags carry a
		// 4-byte one.
		if (flag == Constant.ASCIIOUT)
		{
			stream.read(tmpPtr, 0, 3);
			collptr = Util.rev3ByteInt(tmpPtr);
		 }
		else
		{
			collptr = stream.readInt();
		}
		oldCollPtrRead = curCollPtrRead;
		curCollPtrRead = collptr;
		collptrInt[0] = collptr;
        inputRead.setLength(0);
        inputRead.append(readinput(flag, stream));
		return(flag);
	}

	//This routine writes a multiptr: flag, collision pointer, input and output
	private void wrtmult(byte flag, int collptr, String input, byte[] output,
		RandomAccessFile stream) throws IOException
	{
		Debug.debugHeader("In wrtmult");
		Debug.debugOut("flag=" + flag);
		Debug.debugOut("Collptr=" + collptr);
		// Readers expect this order: flag, collision pointer, length-prefixed input, then output.
		stream.writeByte(flag);
		wrtcollptr(flag, collptr, stream);
		wrtin(flag, input, stream);
		wrtout(flag, output, stream);
	}

	//Reserves 4 bytes for the length, writes the input, then goes back and fills in the length
	private void wrtin(byte flag, String input, RandomAccessFile stream) throws IOException
	{
		byte[] inputlenBytes = new byte[4];
		byte[] tmpByteArray = new byte[input.length()];
		// The length slot is filled after writing; for example writeUTF("hi") writes a 2-byte
		// prefix and 2 data bytes, so 4 goes into the slot, counting writeUTF's own prefix.
		long lenPos = stream.getFilePointer();
		stream.seek(lenPos + 4);
		long outStartPos = stream.getFilePointer();
		long outEndPos;
		long len;
		System.out.println("input before writeChars=" + input);
        if (flag == Constant.UNICODEBIGENDIANOUT)
			stream.writeChars(input);
        else
			stream.writeUTF(input);
		outEndPos = stream.getFilePointer();
		len = outEndPos - outStartPos;
		stream.seek(lenPos);
		System.out.println("input length in bytes=" + len);
		stream.writeInt((int)len);
		// Returning to the end leaves the stream where wrtout writes the output.
		stream.seek(outEndPos);
	}
    /**
     * The four raw flags get a 4-byte length then the bytes; UNICODEOUT and UNICODEBIGENDIANOUT
     * reserve 4 bytes, write the text and back-fill its byte count as wrtin does. Flags outside
     * these branches write no output.
     */
    public void wrtout(byte flag, byte[] output, RandomAccessFile stream) throws IOException
	{
		Debug.debugHeader("In wrtout,flag=" + flag);
		byte[] outputLenBytes = new byte[4];
		long outStartPos;
		long outEndPos;
		long outLenPos;
		long len;
		if ((flag == Constant.MP3OUT) || (flag == Constant.GIFOUT) || (flag == Constant.MPEGOUT)  || (flag == Constant.HTMLOUT)) {
			int outputLenInt = output.length;
			Debug.debugOut("Len of output=" + outputLenInt);
			String outputString;
			outputString = new String(output);
			Debug.debugOut("Output written in ASCII=" + outputString);
			stream.writeInt(outputLenInt);
			stream.write(output, 0, outputLenInt);
		}
		else if  (flag == Constant.UNICODEOUT)
		{
			outLenPos = stream.getFilePointer();
			stream.seek(outLenPos + 4);
			outStartPos = stream.getFilePointer();
			stream.writeUTF(Util.cnvByteString(output, output.length));
			outEndPos = stream.getFilePointer();
			stream.seek(outLenPos);
			len = outEndPos - outStartPos;
			stream.writeInt((int)len);
			stream.seek(outEndPos);
		}
		else if  (flag == Constant.UNICODEBIGENDIANOUT)
		{
				outLenPos = stream.getFilePointer();
				stream.seek(outLenPos + 4);
				outStartPos = stream.getFilePointer();
				String outputString = Util.cnvByteString(output, output.length);
				Debug.debugOut("before writeChars, flag=" + flag + " output=|" + outputString + "|");
				stream.writeChars(outputString);
				outEndPos = stream.getFilePointer();
				stream.seek(outLenPos);
				len = outEndPos - outStartPos;
				stream.writeInt((int)len);
				stream.seek(outEndPos);
        }
	}


	/**
	 * Always a 4-byte big-endian int; the flag only appears in the log.
	 */
	private void wrtcollptr(byte flag, int collptr, RandomAccessFile stream)
		throws IOException
	{
		Debug.debugHeader("In wrtcollptr");
		Debug.debugOut("Flag=" + flag);
		Debug.debugOut("Collptr=" + collptr);
		Debug.debugOut("Current position that wrtcollptr is written=" + stream.getFilePointer());
		stream.writeInt(collptr);

	}

	/**
	 * Only the header's head decides the bytes hashed: with 0x80, the default-charset bytes of the
	 * string up to its character count, otherwise two bytes per character from Util.cnvStringByte.
	 * The flag is only logged.
	 */
	private int hash(byte flag, String stringIn,  Setupnew header)
	{
		Debug.debugHeader("In hash");
		int index;
		byte[] stringBytes;
		int inputLen = 0;
		long shift = 0, data = 0;
		int temp = 0;
		long temp1 = 0;
		long total=0, shifted=0, maxstore=0;

		int i = 0;
        if (header.getHead() == 0x80)
		{
			 Debug.debugOut("In hash, ASCII case, input string=|" + stringIn + "| Flag=" + flag);
             stringBytes = new byte[stringIn.length()];
             stringBytes = stringIn.getBytes();
             Debug.debugHexByteFromByte(0, stringIn.length(), stringBytes);
             inputLen = stringIn.length();
		}
		else
		{
			 Debug.debugOut("In hash, input string=|" + stringIn + "| Flag=" + flag);
             stringBytes = new byte[2 * stringIn.length()];
             Util.cnvStringByte(stringBytes, stringIn);
             Debug.debugHexByteFromByte(0, 2 * stringIn.length(), stringBytes);
             inputLen = 2 * stringIn.length();
		 }

		// Each byte is weighted by 256 to the power of i mod 4, so bytes four apart share a
		// weight, and the sum wraps modulo 2^32. With head 0x80 and "AB": 65*1 + 66*256 = 16961,
		// and a getMaxIndex of 1000 gives index 961.
		for (i = 0; i < inputLen; i++)
		{
			data = stringBytes[i] & 255;


			temp = i%4;

            switch(temp)
			{
				case 0:
				 	shift = 1;
				 	break;
				case 1:
					shift = 256;
					break;
				case 2:
					shift = 65536;
					break;
				case 3:
					shift = 16777216;
					break;
			}  //End of switch
			temp1 = data*shift;
			shifted = temp1%4294967296L;
            temp1 = total+shifted;
            total = temp1%4294967296L;
		}

		maxstore=total;
        Debug.debugOut("maxstore=" + maxstore + "maxindex=" + header.getMaxIndex());
		// For a positive getMaxIndex the result lies from 0 to getMaxIndex - 1; a zero getMaxIndex
		// throws ArithmeticException.
		index = (int)(maxstore%header.getMaxIndex());
		Debug.debugOut("Index=" + index);
		return(index);

	}

	/**
	 * Walks the collision chain from linkptr, comparing each stored input with input. Returns true
	 * only on reaching a chain tail with no match, after pointing that tail at the header's free
	 * pointer, where wrtoutput puts the new record; a match or a bad flag returns false, so
	 * nothing is stored.
	 */
	private boolean fndlink(byte flag, int linkptr, int[] collptrInt, String input, RandomAccessFile stream,
		Setupnew header1) throws IOException
	{
		Debug.debugOut("In fndlink");
		stream.seek(linkptr);
		byte flagRead = 0;
		int collptr = 0;
		  StringBuffer inputRead = new StringBuffer();
		  flagRead = rdmult(collptrInt, inputRead, stream);
		collptr = collptrInt[0];
	  	boolean inputtst = input.equals(inputRead.toString());
		Debug.debugOut("Flag=" + flag + "collptr=" + collptr + "inputtst=" +
			inputtst);
		 	while (chk_flag(flagRead) && (collptr != 0) && !inputtst)
		 	{
		 		stream.seek(collptr);
		 		flagRead = rdmult(collptrInt, inputRead, stream);
				inputtst = input.equals(inputRead.toString());
				collptr = collptrInt[0];
				Debug.debugOut("Flag=" + flag + "collptr=" + collptr +
					"Input=" + input + "InputRead=" + inputRead + "inputtest=" + inputtst);
		}
		if (chk_flag(flagRead) && !inputtst && (collptr == 0))
		{
			Debug.debugOut("Now seeking before wrtcollptr to curPtrLoc=" + curPtrLoc);
			// curPtrLoc is the start of the tail record rdmult just read; its flag byte is
			// rewritten unchanged so the collision pointer after it can be replaced.
			stream.seek(curPtrLoc);
			collptr = header1.getFreepointer();

		 	stream.writeByte(flagRead);
			Debug.debugOut("Write new collision pointer in fndlink to new multipointer");
		 	wrtcollptr(flag,  collptr, stream);
			Debug.debugOut("Flag=" + flag + "CurptrLoc=" + curPtrLoc +
				"Collptr=" + collptr);
			return(true);
		}
		else if (chk_flag(flagRead) && inputtst)
		{
			return(false);
		}
		else if (!chk_flag(flagRead))
		{
			System.out.println("Stop! Bad flag=" + flag);
			Util.pause();
			return(false);
		}
		else
			return(false);


	}

	/**
	 * An empty slot (flag 0) is overwritten with a link to the free pointer and gives true; a
	 * linked slot defers to fndlink; any other flag gives false.
	 */
	private boolean wrtlink(byte flag, int index, int[] collptrInt, String input, RandomAccessFile stream,
		Setupnew header1) throws IOException
	{
		Debug.debugOut("In wrtlink");
		int[] linkptrInt = new int[1];
		int linkptr = 0;
		long indexloc;
		// Slot offset is index times entry length plus head; index 961, entry length 5 and head
		// 128 give 4933.
		indexloc = index*header1.getIndexLen() + header1.getHead();
		stream.seek(indexloc);
        boolean retval;
        byte flagRead = rdlnk(linkptrInt, stream, header1);
        Debug.debugOut("Flag read from index=" + flagRead);
		linkptr = linkptrInt[0];
		if (flagRead == 0)
		{
			stream.seek(indexloc);
			wrtlnk(flag, header1.getFreepointer(), stream, header1);
			return(true);
		}
		else if  (flagRead == 0xa || flagRead == 0xb || flagRead == 0xc)
		{
			retval = fndlink(flag, linkptr, collptrInt, input, stream, header1);
			return(retval);
		}
	    else
		{
			System.out.println("Bad link encountered in index while in wrtlink");
			Util.pause();
			return(false);
		}

	}


	/**
	 * output must be large enough for the stored bytes, and twice the character count for
	 * UNICODEOUT and UNICODEBIGENDIANOUT. The return value is the length in output. The on-disk
	 * length is kept separately through setOutputReadLen, which is 0 for the raw flags. An unknown flag reads nothing and
	 * returns 0.
	 */
	public int readOutput(byte flag, byte[] output, RandomAccessFile stream) throws IOException
	{
		Debug.debugHeader("In readOutput");
		int outputLen = 0;
		short outputLenShort = 0;
		byte[] tmpBytePtr = new byte[4];
		// Taken before any read, so getLastOutputLoc gives the start of this output section, its
		// length field included.
		lastOutputLoc = stream.getFilePointer();
		Debug.debugOut("Output flag in readoutput=" + flag);
		if  ((flag == Constant.MP3OUT) || (flag == Constant.GIFOUT) || (flag == Constant.MPEGOUT) || (flag == Constant.HTMLOUT))
		{
			outputLen = stream.readInt();
			stream.read(output, 0, outputLen);
			setOutputReadLen(0, outputLen);
		}
		else if  (flag == Constant.ASCIIOUT)
		{
			byte[] outputLenBytes = new byte[2];
		    stream.read(outputLenBytes, 0, 2);
		    outputLen = Util.rev2ByteShort(outputLenBytes);
			Debug.debugOut("OutputLen=" + outputLen);
			stream.read(output, 0, outputLen);
			setOutputReadLen(0, outputLen);
		}
		else if (flag == Constant.UNICODEOUT)
		{
			// The byte count wrtout back-filled is kept only through setOutputReadLen; readUTF
			// uses its own prefix to read the text.
			int readUTFLen = stream.readInt();
			Debug.debugOut("Output length=" + outputLen);
			String outputString = stream.readUTF();
			Debug.debugOut("Output right after reading UTF='" + outputString
				+"'");
			Util.cnvStringByte(output, outputString);
			// Util.cnvStringByte fills two bytes per character, so "hi" gives an outputLen of 4.
			outputLen = outputString.length() * 2;
			setOutputReadLen(readUTFLen,outputLen);
			Debug.debugHexByteFromByte(0, outputLen, output);
		}
		else if (flag == Constant.UNICODEBIGENDIANOUT)
		{
			int readLen =  stream.readInt();
			Debug.debugOut("Output length=" + outputLen);
			StringBuffer outputStringBuffer = new StringBuffer();
            outputStringBuffer.setLength(0);
			// readLen counts bytes, so it is halved to get characters.
			for (int i = 0; i < (readLen / 2); i++)
			{
	        	outputStringBuffer.append(((Character)stream.readChar()).toString());

			 }
			String outputString = outputStringBuffer.toString();
			Debug.debugOut("Output right after reading chars='" + outputString
				+"'");
            Util.cnvStringByte(output, outputString);
			outputLen = outputString.length() * 2;
			setOutputReadLen(readLen, outputLen);
			Debug.debugOut("After readoutput UNICODEBIGENDIANOUT=");
			Debug.debugHexByteFromByte(0, outputLen, output);
		}
		return(outputLen);
	}


	/**
	 * Returns true, filling output and outputLen[0], only when a record with an equal input is
	 * found. flagInt[0] follows the last flag read: 0 for an empty slot, the record's flag on a
	 * hit.
	 */
	private boolean rdlink(int[] flagInt, int index, String input,
		int[] outputLen, byte[] output, RandomAccessFile stream,
		Setupnew header1) throws IOException
	{
		Debug.debugHeader("In rdlink");
		int[] linkptrInt = new  int[1];
		int[] collptrInt = new int[1];

		int linkptr = 0;
		int collptr = 0;
        int indexloc;
        indexloc = index*header1.getIndexLen() + header1.getHead();
		stream.seek(indexloc);
		Debug.debugOut("indexloc=" + indexloc);
		byte flag = rdlnk(linkptrInt, stream, header1);
		linkptr = linkptrInt[0];
        flagInt[0] = flag;
		if  (flag == 0)
			return(false);
		else if  ((flag == Constant.BYTE4HASHINDEXMSBFIRST) || (flag == Constant.BYTE3HASHINDEX) || (flag == Constant.BYTE4HASHINDEXLSBFIRST))
		{
			stream.seek(linkptr);
        }
		else
		{
			System.out.println("Bad link in index in rdlink");
			Util.pause();
        }
		StringBuffer inputRead = new StringBuffer();
		flag = rdmult(collptrInt, inputRead, stream);
        flagInt[0] = flag;
		collptr = collptrInt[0];
        String cmpString = new String(inputRead);
		boolean inputtst = input.equals(cmpString);
		while  (chk_flag(flag) &&  (collptr != 0) &&
			!inputtst)
	    {
	     	stream.seek(collptr);
            flag = rdmult(collptrInt, inputRead, stream);
            flagInt[0] = flag;
			collptr = collptrInt[0];
            String tmp2 = new String(inputRead);
			inputtst = input.equals(tmp2);
		}
		if (chk_flag(flag) && inputtst)
		{
			// rdmult left the stream just past the matched input, at its output section.
			outputLen[0] = readOutput(flag, output, stream);
  			return(true);
		}
		else if (chk_flag(flag) && !inputtst)
		{
			return(false);
	    }
		else if (!chk_flag(flag))
 		{
			System.out.println("Bad link in collision list");
			Debug.setDebugEnableFile(true);
			Debug.debugHexFile(0, 241607, stream);
			Util.pause();

		}
		return(false);
    }

    /**
     * Returns false, storing nothing, whenever wrtlink does, which includes an input already in
     * the chain. Otherwise it writes the record at the free pointer and advances the free pointer
     * by getMulPtrLen plus output.length.
     */
    private boolean wrtoutput(byte flag, int index, String input, byte[] output,
		RandomAccessFile stream, Setupnew header1) throws IOException
	{
		int[] collptrInt=new int[1];
        Debug.debugOut("In wrtOutput");
        boolean retval;
        Debug.debugOut("curPtrLoc=" + curPtrLoc);
		retval = wrtlink(flag, index, collptrInt, input, stream, header1);
		int collptr = collptrInt[0];
        if (!retval)
			return(false);
		int outputlen = output.length;

		Debug.debugOut("Location in hex for multiptr write=");
		Debug.debugHexInt(header1.getFreepointer());
		stream.seek(header1.getFreepointer());
		// The pointer returned through collptrInt is replaced here, so the new record carries
		// whatever was last set with setCollPtrToWrite.
		collptr = (int)getCollPtrToWrite();
		wrtmult(flag, collptr, input, output,stream);

		int tmp = header1.getFreepointer() + header1.getMulPtrLen() + outputlen;
        header1.setFreepointer(tmp);
        Debug.debugOut("At end of writeoutput, curPtrLoc=" + getCurPtrLoc());
		return(true);

	}
	/**
	 * Returns true only when a new record was written. With enab_strip, Util.strpstr is applied
	 * before hashing, so recall needs the same setting to hash and compare the same string.
	 */
	public boolean store(byte flag, boolean enab_strip, String input,
		byte[] output, RandomAccessFile stream, Setupnew header1) throws IOException
	{

		 int index;
		 System.out.println("In store");
		 System.out.println("Flag=" + flag);
		 String input1 = new String();
         if (enab_strip)
 			 input1 = Util.strpstr(input);
  		  else
			 input1 = input;
          System.out.println("Right before hash,input=" + input1);
		  index = hash(flag, input1,header1);
          boolean retval;
 		  return(retval = (wrtoutput(flag, index, input1, output, stream, header1)));//Make return value the return value from wrtoutput
	}

	/**
	 * The flag argument only appears in logging inside hash. output must hold the stored output,
	 * and at least 2 bytes for the newline given on a miss.
	 */
	public boolean recall(byte flag,  int[] flagInt,boolean enab_strip, String input, int[] outputLen,
		byte[] output, RandomAccessFile stream, Setupnew header1) throws IOException
	{
		int index = 0;
		Debug.debugOut("Now in recall");
		Debug.debugOut("Input=" + input);
        Debug.debugOut("flag=" + flag);
		String input1 = new String();
        if (enab_strip)
	 		input1 = Util.strpstr(input);
		else
			input1 = input;
		boolean retval;
		 // An empty file has no index to read, so the lookup is skipped and counted as a miss.
		 if (stream.length() > 0)
		 {
		 		index = hash(flag, input1,header1);
				retval = rdlink(flagInt, index, input1, outputLen, output, stream, header1);
		 }
		 else
		 {
			retval = false;
		 }
		 // On a miss, the caller always gets a UNICODEOUT newline of 2 bytes.
		 if (!retval)
		 {
			flagInt[0] = Constant.UNICODEOUT;
			outputLen[0] = 2;
			Util.cnvStringByte(output, "\n");
         }
        Debug.debugOut("outputLen=" + outputLen[0]);
		Debug.debugOut("Output=");
		Debug.debugHexByteFromByte(0, outputLen[0], output);
		return(retval);
	}

    /**
     * Copies the state left by the latest reads: lastOutputLen comes from the lengths readOutput
     * stored, so for UNICODEOUT it is the on-disk UTF length and otherwise the array length. The
     * outputBytes array is built only for the hex log.
     */
    public void update_store_new_entry_parms(byte flag, String outputString, Environ env, Setupnew header1)
	{
		Debug.debugHeader("In update_store_new_entry_parms");
		lastLevel = env.getLevel();
        lastOutputLen = getOutputReadLen(flag);
		Debug.debugOut("Lastoutputlen=" + lastOutputLen);
        oldOutput.setLength(0);
        oldOutput.append(outputString);
		Debug.debugOut("Old output=" + getOldOutput());
		Debug.debugOut("In hex the above old output=");
        byte[] outputBytes = new byte[2 * outputString.length()];
		Util.cnvStringByte(outputBytes, outputString);
        Debug.debugHexByteFromByte(0, outputBytes.length, outputBytes);
		// Copying both the old and current pairs keeps the last record read and the one before it,
		// which the live fields lose on the next rdmult.
		oldPtrLocBeforeStoreNew = oldPtrLoc;
		oldCollPtrBeforeStoreNew = oldCollPtrRead;
		curPtrLocBeforeStoreNew = curPtrLoc;
		curCollPtrBeforeStoreNew = curCollPtrRead;
		Debug.debugOut("oldCollptrBeforeStoreNew=" + oldCollPtrBeforeStoreNew);
		lastFlag = flag;
		lastOutputUTFLen = outputUTFLen;
	}
}
