/*
 * Holds the header of a random-access file and moves it between memory and the first bytes of that
 * file. Each field is stored as a tag byte from 0x1e to 0x2c followed by its value in
 * little-endian order. rdhead reads the fields in this fixed order and wrthead writes them in the
 * same order, so the two must stay matched. mulptrlen is never stored and is derived from
 * data_mode after each read. The static helpers convert between numbers, strings and byte arrays,
 * and the print methods dump raw bytes or field values for debugging.
 */
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Arrays;

public class Setupnew implements Serializable
{

	/**
	 * Derived from data_mode by initparms at the end of rdhead; wrthead does not write it.
	 */
	private int mulptrlen = 0;
	private int head = 0;
	private int indexlen = 0;
	private int maxindex = 0;
	private int freepointer = 0;
	private short enab_decode = 0;
	private short data_mode = 0;
	private short max_level = 0;
	private short common = 0;
	/**
	 * Stored as 120 bytes, two per char, so it holds 60 chars on disk.
	 */
	private StringBuffer copy_right = new StringBuffer();
	private short read_write = 0;
	private int wild_card_blk_size = 0;
	private int wild_card_num = 0;
	private int block_size = 0;
	/**
	 * Written as exactly 9 bytes, so any array given to setName needs at least 9 entries.
	 */
	private byte name[] = new byte[9];
	private short enab_deduction = 0;

	/**
	 * The stream is not read here; rdhead must be called to load the header.
	 */
	public Setupnew(RandomAccessFile stream) throws IOException
	{
		mulptrlen = 0;
		head = 0;
		indexlen = 0;
		maxindex = 0;
		freepointer = 0;
		enab_decode = 0;
		data_mode = 0;
		max_level = 0;
		common = 0;
		copy_right = new StringBuffer();
		read_write = 0;
		wild_card_blk_size = 0;
		wild_card_num = 0;
		block_size = 0;
		name = new byte[9];
		enab_deduction = 0;
	}

	private static short initparms(short data_mode)
	{
		short mulptrlen = 0;
		// Any data_mode other than the three constants gives 0.
		if (data_mode == Constant.MODE0)
			mulptrlen = Constant.MULPTRLEN0;
		else if (data_mode == Constant.MODE1)
			mulptrlen = Constant.MULPTRLEN1;
		else if (data_mode == Constant.MODE2)
			mulptrlen = Constant.MULPTRLEN2;
		return mulptrlen;
	}

	private static short rev2ByteShort(byte[] length)
	{
		// Little-endian: the bytes {0x34, 0x12} give 0x12*256 + 0x34 = 0x1234 = 4660.
		return (short) (((0xff & length[1]) * 256) + (0xff & length[0]));
	}

	private static byte[] rev2ShortByte(short length)
	{
		byte tmpBytes[] = new byte[2];
		tmpBytes[0] = (byte) (0x00ff & length);
		// The short widens to an int with its sign, and masking with 0xff00 before dividing keeps
		// only the high byte; 4660 gives {0x34, 0x12}.
		tmpBytes[1] = (byte) ((0xff00 & length) / 256);
		return tmpBytes;
	}

	private static int rev3ByteInt(byte[] pointer)
	{
		// Reads three little-endian bytes, so the result lies between 0 and 16777215.
		return (0xff & pointer[0]) + 256 * (0xff & pointer[1]) + 65536 * (0xff & pointer[2]);
	}

	private static int rev4ByteInt(byte[] pointer)
	{
		// A top byte of 0x80 or more overflows into a negative int, which matches the two's
		// complement written by rev4IntByte: {1,0,0,0x80} gives -2147483647.
		int tempInt = (0xff & pointer[0])
				+ 256 * (0xff & pointer[1])
				+ 65536 * (0xff & pointer[2])
				+ 16777216 * (0xff & pointer[3]);
		return tempInt;
	}

	private static byte[] rev3IntByte(int pointer)
	{
		// The array has four entries, but only three are filled; the last stays 0 and bits above
		// 24 are dropped.
		byte[] tmpByteArray = new byte[4];
		tmpByteArray[0] = (byte) (pointer & 0xff);
		tmpByteArray[1] = (byte) ((pointer & 0xff00) >>> 8);
		tmpByteArray[2] = (byte) ((pointer & 0xff0000) >>> 16);
		return tmpByteArray;
	}

	private static byte[] rev4IntByte(int pointer)
	{
		byte[] tmpByteArray = new byte[4];
		tmpByteArray[0] = (byte) (pointer & 0xff);
		tmpByteArray[1] = (byte) ((pointer & 0xff00) >>> 8);
		tmpByteArray[2] = (byte) ((pointer & 0xff0000) >>> 16);
		// The unsigned shift keeps the top byte right for negative values: -1 gives
		// {0xff,0xff,0xff,0xff}.
		tmpByteArray[3] = (byte) ((pointer & 0xff000000) >>> 24);
		return tmpByteArray;
	}

	private static void cnvStringASCII(byte tmpByteArray[], String string)
	{
		int j = 0;
		for (int i = 0; i < string.length(); i++)
		{
			// Only the low byte of each char is kept, and the target array needs at least
			// string.length() entries.
			tmpByteArray[j] = (byte) string.charAt(i);
			j++;
		}
	}

	private static String cnvASCIIstring(byte tmpByteArray[], int tmpByteArrayLen)
	{
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.setLength(0);
		for (int i = 0; i < tmpByteArrayLen; i++)
			stringBuffer.append((char) tmpByteArray[i]);
		return stringBuffer.toString();
	}

	private static void cnvStringByte(byte[] output, String string)
	{
		int tmp = 0;
		int j = 0;
		for (int i = 0; i < string.length(); i++)
		{
			// Each char is written big-endian as two bytes: "AB" becomes 00 41 00 42, so output
			// needs twice the string length.
			tmp = (int) (0xff00 & string.charAt(i));
			tmp = tmp >>> 8;
			output[j] = (byte) tmp;
			j++;
			tmp = (int) (0x00ff & string.charAt(i));
			output[j] = (byte) tmp;
			j++;
		}
	}

	private static String cnvByteString(byte[] ByteArray, int len)
	{
		int i = 0;
		byte tmpArray[] = new byte[2];
		char tmpChars[] = new char[len / 2];
		// Big-endian inverse of cnvStringByte: len/2 chars are built, and for an odd len the last
		// byte is ignored.
		for (int j = 0; j < len / 2; j++)
		{
			tmpArray[0] = ByteArray[i];
			i++;
			tmpArray[1] = ByteArray[i];
			i++;
			int tmpInt = (int) (0x0ff & tmpArray[0]);
			int tmpIntTotal = (tmpInt << 8) | (int) (0x0ff & tmpArray[1]);
			tmpChars[j] = (char) tmpIntTotal;
		}
		return new String(tmpChars);
	}
 
	private static String cnvByteStringRev(byte[] ByteArray, int len)
	{
		int i = 0;
		byte tmpArray[] = new byte[2];
		char tmpChars[] = new char[len / 2];
		for (int j = 0; j < len / 2; j++)
		{
			tmpArray[0] = ByteArray[i];
			i++;
			tmpArray[1] = ByteArray[i];
			i++;
			// Same pairing as cnvByteString, but the second byte is the high one: {0x41, 0x00}
			// gives 'A'.
			int tmpInt = (int) (0x0ff & tmpArray[1]);
			int tmpIntTotal = (tmpInt << 8) | (int) (0x0ff & tmpArray[0]);
			tmpChars[j] = (char) tmpIntTotal;
		}
		return new String(tmpChars);
	}
 
	private static String cnvIntString(int intArray[])
	{
		int inputLen = intArray.length;
		char tmpChars[] = new char[inputLen * 2];
		int j = 0;
		for (int i = 0; i < inputLen; i++)
		{
			// Each int becomes its high 16 bits, then its low 16 bits: 0x00410042 gives "AB".
			tmpChars[j] = (char) (intArray[i] >>> 16);
			j++;
			tmpChars[j] = (char) intArray[i];
			j++;
		}
		return new String(tmpChars);
	}

	private static int[] cnvStringInt(String inputString)
	{
		int inputLen = inputString.length();
		int tmpInts[] = new int[inputLen / 2];
		int i = 0;
		for (int k = 0; k < inputLen / 2; k++)
		{
			// Inverse of cnvIntString, joining chars in pairs; an odd-length string loses its last
			// char.
			tmpInts[k] = ((0xffff & (int) inputString.charAt(i)) << 16) | (0xffff & (int) inputString.charAt(i + 1));
			i += 2;
		}
		return tmpInts;
	}

	// Return methods
	int getMulPtrLen()
	{
		return mulptrlen;
	}

	int getHead()
	{
		return head;
	}

	int getIndexLen()
	{
		return indexlen;
	}

	int getMaxIndex()
	{
		return maxindex;
	}

	int getFreepointer()
	{
		return freepointer;
	}

	short getEnabDecode()
	{
		return enab_decode;
	}

	short getDataMode()
	{
		return data_mode;
	}

	short getMaxLevel()
	{
		return max_level;
	}

	short getCommon()
	{
		return common;
	}

	StringBuffer getCopyright()
	{
		// Returns the field itself rather than a copy, so changes made by the caller change this
		// header; getName does the same.
		return copy_right;
	}

	short getReadWrite()
	{
		return read_write;
	}

	int getWildCardBlkSize()
	{
		return wild_card_blk_size;
	}

	int getWildCardNum()
	{
		return wild_card_num;
	}

	int getBlockSize()
	{
		return block_size;
	}

	byte[] getName()
	{
		return name;
	}

	short getEnabDeduction()
	{
		return enab_deduction;
	}

	// Set methods
	void setMulPtrLen(int tmp)
	{
		mulptrlen = tmp;
	}

	void setHead(int tmp)
	{
		head = tmp;
	}

	void setIndexLen(int tmp)
	{
		indexlen = tmp;
	}

	void setMaxIndex(int tmp)
	{
		maxindex = tmp;
	}

	void setFreepointer(int tmp)
	{
		freepointer = tmp;
	}

	void setEnabDecode(short tmp)
	{
		enab_decode = tmp;
	}

	void setDataMode(short tmp)
	{
		data_mode = tmp;
	}

	void setMaxLevel(short tmp)
	{
		max_level = tmp;
	}

	void setCommon(short tmp)
	{
		common = tmp;
	}

	void setCopyright(StringBuffer tmp)
	{
		copy_right = tmp;
	}

	void setReadWrite(short tmp)
	{
		read_write = tmp;
	}

	void setWildCardBlkSize(int tmp)
	{
		wild_card_blk_size = tmp;
	}

	void setWildCardNum(int tmp)
	{
		wild_card_num = tmp;
	}

	void setBlockSize(int tmp)
	{
		block_size = tmp;
	}

	void setName(byte tmp[])
	{
		name = tmp;
	}

	void setEnabDeduction(short tmp)
	{
		enab_deduction = tmp;
	}


// Method to read header information
	public void rdhead(RandomAccessFile stream) throws IOException
	{
		long pointer = 0;
		byte flag = 0;
		byte tmp[] = new byte[120];
		// Kept as the result when tag 0x23 is not found at its expected place.
		data_mode = 21;
		try
		{
			stream.seek(pointer);
			flag = stream.readByte();
			// A tag that does not match leaves its value unread, so the next readByte takes that
			// value's first byte as the following tag, and later fields go out of step.
			if (flag == 0x1e)
			{
				stream.read(tmp, 0, 4);
				head = rev4ByteInt(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x1f)
			{
				stream.read(tmp, 0, 4);
				indexlen = rev4ByteInt(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x20)
			{
				stream.read(tmp, 0, 4);
				maxindex = rev4ByteInt(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x21)
			{
				stream.read(tmp, 0, 4);
				freepointer = rev4ByteInt(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x22)
			{
				stream.read(tmp, 0, 2);
				enab_decode = rev2ByteShort(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x23)
			{
				stream.read(tmp, 0, 2);
				data_mode = rev2ByteShort(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x24)
			{
				stream.read(tmp, 0, 2);
				max_level = rev2ByteShort(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x25)
			{
				stream.read(tmp, 0, 2);
				common = rev2ByteShort(tmp);
			}
			flag = stream.readByte();
			if (flag == 0x26)
			{
				stream.read(tmp, 0, 120);
				copy_right = new StringBuffer(cnvByteString(tmp, 120));
			}
			flag = stream.readByte();
			if (flag == 0x27)
			{
				// The five fields after read_write are read only when the 0x27 tag is present;
				// otherwise read_write becomes 0 and those fields keep their earlier values.
				stream.read(tmp, 0, 2);
				read_write = rev2ByteShort(tmp);
				flag = stream.readByte();
				if (flag == 0x28)
				{
					stream.read(tmp, 0, 4);
					wild_card_blk_size = rev4ByteInt(tmp);
				}
				flag = stream.readByte();
				if (flag == 0x29)
				{
					stream.read(tmp, 0, 4);
					wild_card_num = rev4ByteInt(tmp);
				}
				flag = stream.readByte();
				if (flag == 0x2a)
				{
					stream.read(tmp, 0, 4);
					block_size = rev4ByteInt(tmp);
				}
				flag = stream.readByte();
				if (flag == 0x2b)
				{
					stream.read(tmp, 0, 9);
					name = Arrays.copyOf(tmp, 9);
				}
				flag = stream.readByte();
				if (flag == 0x2c)
				{
					stream.read(tmp, 0, 2);
					enab_deduction = rev2ByteShort(tmp);
				}
			}
			else
				read_write = 0;
		}
		catch (IOException e)
		{
		}
		// Set mulptrlen from the data mode that was read
		mulptrlen = initparms(data_mode);
	}

	// Method to write header information back to disk.

	public void wrthead(RandomAccessFile stream) throws IOException
	{
		byte flag = 0;
		byte tmpBytes[] = new byte[4];
		long pointer = 0;
		// Writes the same 184-byte layout rdhead reads, overwriting the start of the file.
		stream.seek(pointer);
		flag = (byte) 0x1e;
		stream.writeByte(flag);
		tmpBytes = rev4IntByte(head);
		stream.write(tmpBytes, 0, 4);
		flag = (byte) 0x1f;
		stream.writeByte(flag);
		tmpBytes = rev4IntByte(indexlen);
		stream.write(tmpBytes, 0, 4);
		flag = (byte) 0x20;
		stream.writeByte(flag);
		tmpBytes = rev4IntByte(maxindex);
		stream.write(tmpBytes, 0, 4);
		flag = (byte) 0x21;
		stream.writeByte(flag);
		tmpBytes = rev4IntByte(freepointer);
		stream.write(tmpBytes, 0, 4);
		flag = (byte) 0x22;
		stream.writeByte(flag);
		tmpBytes = rev2ShortByte(enab_decode);
		stream.write(tmpBytes, 0, 2);
		flag = (byte) 0x23;
		stream.writeByte(flag);
		tmpBytes = rev2ShortByte(data_mode);
		stream.write(tmpBytes, 0, 2);
		flag = (byte) 0x24;
		stream.writeByte(flag);
		tmpBytes = rev2ShortByte(max_level);
		stream.write(tmpBytes, 0, 2);
		flag = (byte) 0x25;
		stream.writeByte(flag);
		tmpBytes = rev2ShortByte(common);
		stream.write(tmpBytes, 0, 2);
		flag = (byte) 0x26;
		stream.writeByte(flag);
		byte stringTmp[] = new byte[120];
		cnvStringByte(stringTmp, copy_right.toString());
		stream.write(stringTmp, 0, 120);
		flag = (byte) 0x27;
		stream.writeByte(flag);
		tmpBytes = rev2ShortByte(read_write);
		stream.write(tmpBytes, 0, 2);
		flag = (byte) 0x28;
		stream.writeByte(flag);
		tmpBytes = rev4IntByte(wild_card_blk_size);
		stream.write(tmpBytes, 0, 4);
		flag = (byte) 0x29;
		stream.writeByte(flag);
		tmpBytes = rev4IntByte(wild_card_num);
		stream.write(tmpBytes, 0, 4);
		flag = (byte) 0x2a;
		stream.writeByte(flag);
		tmpBytes = rev4IntByte(block_size);
		stream.write(tmpBytes, 0, 4);
		flag = (byte) 0x2b;
		stream.writeByte(flag);
		stream.write(name, 0, 9);
		flag = (byte) 0x2c;
		stream.writeByte(flag);
		tmpBytes = rev2ShortByte(enab_deduction);
		stream.write(tmpBytes, 0, 2);
	}

 //This method is used for debugging purposes: it prints the first 256 bytes in hex.

	public void printhd(RandomAccessFile stream) throws IOException
	{
		long ptr = 0;
		int i;
		int j;
		byte num = 0;
		stream.seek(ptr);
		i = 0;
		j = 0;
		// Reads 256 bytes from offset 0 as 16 rows of 16. A shorter file ends with EOFException,
		// and values are hex without padding, so 0x0a prints as "a".
		for (i = 0; i < 16; i++)
		{
			for (j = 0; j < 16; j++)
			{
				num = stream.readByte();
				System.out.print(Integer.toString(0xff & num, 16) + " ");
			}
			System.out.println();
		}
	}

//This method is used for debugging purposes: it prints 256 bytes starting at loc.

	public void printatloc(RandomAccessFile stream, long loc) throws IOException
	{
		int i;
		int j;
		byte num = 0;
		stream.seek(loc);
		i = 0;
		j = 0;
		for (i = 0; i < 16; i++)
		{
			for (j = 0; j < 16; j++)
			{
				num = stream.readByte();
				// Prints signed decimal values, so the byte 0xff appears as -1.
				System.out.print(num + " ");
			}
			System.out.println();
		}
	}

	public void printHeadVars()
	{
		// Field pairs are printed with no separator between them, for example "head=5indexlen=7".
		System.out.println("head=" + head + "indexlen=" + indexlen);
		System.out.println("maxindex=" + maxindex + "freepointer=" + freepointer);
		System.out.println("enab_decode=" + enab_decode + "data_mode=" + data_mode);
		System.out.println("max_level=" + max_level + "common=" + common);
	}

	public void debugHeadVars()
	{
		String string = "head=" + head + "indexlen=" + indexlen;
		Debug.debugOut(string);
		string = "maxindex=" + maxindex + "freepointer=" + freepointer;
		Debug.debugOut(string);
		string = "enab_decode=" + enab_decode + "data_mode=" + data_mode;
		Debug.debugOut(string);
		string = "max_level=" + max_level + "common=" + common;
		Debug.debugOut(string);
		// Unlike printHeadVars, this also logs the derived mulptrlen and the block size.
		Debug.debugOut("Mulptrlen=" + mulptrlen);
		Debug.debugOut("Blocksize=" + block_size);
	}


}
