import java.io.IOException;
import java.io.RandomAccessFile;

// Utility Methods

public class Util {

	/**
	 * Little-endian: length[0] is the low byte. {0x34, 0x12} gives 0x1234 = 4660. Values of 0x8000
	 * or more come out negative after the cast to short.
	 */
	public static short rev2ByteShort (byte[] length) {
		//reverse byte order from normal big-endian order for Java
		// note the multiplication by 256 for the bits from the second byte
		return (short) ((0x00FF & length[1]) * 256 + (0x00FF & length[0]));
	}

	/**
	 * Inverse of rev2ByteShort: 4660 gives {0x34, 0x12}. The masks keep both results between 0 and
	 * 255 even for negative input.
	 */
	public static byte[] rev2ShortByte (short length) {
		byte [] tmpBytes = new byte[2];
		tmpBytes[0] = (byte) (0x00FF & length);
		tmpBytes[1] = (byte) ((0xFF00 & length) / 256);
		return tmpBytes;
	}

	/**
	 * Three little-endian bytes, so the result is always 0 to 16777215. {0x01, 0x02, 0x03} gives
	 * 0x030201 = 197121.
	 */
	public static int rev3ByteInt (byte[] pointer) {
		//reverse byte order from normal big-endian order for Java
		//This "signed int" issue is caused by Java "promoting" all bytes 
		//to integers, which means that a negative byte value whose high
		//order bit is a 1 will be sign extended and turned into a negative 
		//integer, which will mess up resulting integer value in
		//the List Entry window. Fixed by bitwise ANDing in order to
		//zero out all but lower 8 bits of each entry that is promoted from
		//byte to int.

		int tempInt = 
			(0x000000FF & pointer[0]) + 
			256 * (0x000000FF & pointer[1]) + 
			65536 * (0x000000FF & pointer[2]);
		return tempInt;
	}
	/**
	 * If pointer[3] is 0x80 or more, the int product wraps and the result is negative.
	 */
	public static int rev4ByteInt (byte[] pointer) {
		//reverse byte order from normal big-endian order for Java
		//This "signed int" issue is caused by Java "promoting" all bytes 
		//to integers, which means that a negative byte value whose high
		//order bit is a 1 will be sign extended and turned into a negative 
		//integer, which will mess up resulting integer value in
		//the List Entry window. Fixed by bitwise ANDing in order to
		//zero out all but lower 8 bits of each entry that is promoted from
		//byte to int.

		int tempInt = 
			(0x000000FF & pointer[0]) + 
			256 * (0x000000FF & pointer[1]) + 
			65536 * (0x000000FF & pointer[2])+ 
			16777216 * (0x000000FF & pointer[3]);
		return tempInt;
	}
	/**
	 * Only the three low bytes are written. Element 3 of the returned array is always 0, and the
	 * top byte of pointer is dropped.
	 */
	public static byte[] rev3IntByte (int pointer) {
		//reverse byte order from normal Java order for little-endian
		byte tmpByteArray[] = new byte[4];
		tmpByteArray[0]   = (byte)  (pointer & 0x000000FF);
		tmpByteArray[1]   = (byte) ((pointer & 0x0000FF00) >>> 8);
		tmpByteArray[2]   = (byte) ((pointer & 0x00FF0000) >>> 16);
		return tmpByteArray;
	} 
	/**
	 * Unsigned shifts, so the sign bit of a negative pointer does not spread into the lower bytes.
	 */
	public static byte[] rev4IntByte (int pointer) {
		//reverse byte order from normal Java order for little-endian
		byte tmpByteArray[] = new byte[4];
		tmpByteArray[0]   = (byte) (pointer & 0x000000FF);
		tmpByteArray[1]   = (byte) ((pointer & 0x0000FF00) >>> 8);
		tmpByteArray[2]   = (byte) ((pointer & 0x00FF0000) >>> 16);
		tmpByteArray[3]   = (byte) ((pointer & 0xFF000000) >>> 24);
		return tmpByteArray;
	}


	/**
	 * tmpByteArray must hold at least string.length() bytes. Each char keeps only its low 8 bits.
	 */
	public static void cnvStringASCII (byte[] tmpByteArray, String string) {
		int j = 0;
		for (int i = 0; i < string.length(); i++) {
			tmpByteArray[j] = (byte) string.charAt(i);
			j++;
		}
	}

	public static String cnvASCIIstring (byte[] tmpByteArray, int tmpByteArrayLen) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.setLength(0);
		for (int i = 0; i < tmpByteArrayLen; i++) {
			stringBuffer.append((char) (tmpByteArray[i] & 0xFF));
		}
		return stringBuffer.toString();
	}

	// Reverse Byte Endianness-type String->Byte "algorithm"

	public static void cnvStringByte (byte output[], String string) {
		// output must hold 2 * string.length() bytes, high byte first: 'A' becomes 0x00, 0x41.
		int j = 0, tmp;
		for (int i = 0; i < string.length(); i++) {
			tmp = 0xFF00 & (string.charAt(i));
			tmp = tmp >>> 8;
			output[j] = (byte) tmp; j++;
			tmp = 0x00FF & (string.charAt(i));		   
			output[j] = (byte) tmp; j++;
		}                                                        
	} 

	// Reverse Byte Endianness-type Byte->String "inverse algorithm"
	public static String cnvByteString (byte[] ByteArray, int len) {
		// Inverse of cnvStringByte: {0x00, 0x41} gives "A". An odd len leaves its last byte
		// unread.
		byte[] tmpArray = new byte[2];
		char[] tmpChars = new char[len/2];
		int tmpIntTotal, tmpInt, i = 0;
		for (int j = 0; j < len/2; j++) {
			tmpArray[0] = ByteArray[i]; i++;
			tmpArray[1] = ByteArray[i]; i++;
			tmpInt = 0x00FF & tmpArray[0];
			tmpIntTotal = tmpInt << 8 | (0x00FF & tmpArray[1]);
			tmpChars[j] = (char) tmpIntTotal;
		}
		return new String(tmpChars);
	}


	// Reverse Byte Endianness-type Byte->String "inverse algorithm",
	// with the low byte first
	public static String cnvByteStringRev (byte[] ByteArray, int len) {
		// Same as cnvByteString but low byte first: {0x41, 0x00} gives "A".
		byte[] tmpArray = new byte[2];
		char[] tmpChars = new char[len/2];
		int tmpIntTotal, tmpInt, i = 0;
		for (int j = 0; j < len/2; j++) {
			tmpArray[0] = ByteArray[i]; i++;
			tmpArray[1] = ByteArray[i]; i++;
			tmpInt = 0x00FF & tmpArray[1];
			tmpIntTotal = tmpInt << 8 | (0x00FF & tmpArray[0]);
			tmpChars[j] = (char) tmpIntTotal;
		}
		return new String(tmpChars);
	}

	// Reverse Byte Endianness-type Int->String "algorithm"

	public static String cnvIntString (int intArray[]) {
		//each int becomes 2 chars: high half first, then low half
		int inputLen = intArray.length;
		// Example: {0x00410042} gives "AB".
		char[] tmpChars = new char[inputLen * 2];
		int tmpInt, j = 0;;
		for (int i = 0; i < inputLen; i++) { 
			tmpInt =  intArray[i] >>> 16;
			tmpChars[j] = (char) tmpInt; j++;
			tmpChars[j] = (char) intArray[i]; j++;
		}
		return new String(tmpChars);
	}
	// Reverse Byte Endianness-type String->Int algorithm

	public static int[] cnvStringInt (String inputString) {
		//each pair of chars becomes one int: first char is the high half
		int inputLen = inputString.length();
		// An odd-length input drops its last char.
		int tmpInt[] = new int[inputLen/2]; 
		int tmpInt1 = 0;
		int i = 0;
		
		for (int j = 0; j < inputLen / 2; j++) {
			
			tmpInt1       = 0x0000FFFF & ((int) (inputString.charAt(i))); i++;
			tmpInt1       = tmpInt1 << 16;
			tmpInt1       = tmpInt1 | (0x0000FFFF & 
					((int) (inputString.charAt(i)))); i++;
			tmpInt[j] = tmpInt1;
		}
		return tmpInt;
	}                                                  

	/* delete all non-printable characters from a string */                                                          

	public static void strpstr1 (StringBuffer ptr1, StringBuffer ptr2) {
		//ptr1 = work string
		//ptr2 = input string
		int j = 0;
		char ch;
		// Only chars from '!' through '}' are copied. ptr1 must already be long enough for them,
		// and its characters beyond the last copied one are left as they were.
		for (int i = 0; i < ptr2.length(); i++) {
			ch = ptr2.charAt(i);
			if (ch > ' ' && ch < '~') {
				ptr1.setCharAt(j, ch);
				j++;
			}
		}
	}

	/* delete all occurrences of the specified char from a string */

	public static void strpstrchar (StringBuffer ptr1, StringBuffer ptr2, char ch) {
		// ptr1 must already be at least as long as the kept text. Its tail is not trimmed.
		int j = 0;
		for (int i = 0; i < ptr2.length(); i++) {
			if (ptr2.charAt(i) != ch) {
				ptr1.setCharAt(j, ptr2.charAt(i));
				j++;
			}
		}
	}


	/* delete all dots from a string */                                                          

	public static String strpstr (String input) {
		StringBuffer output = new StringBuffer();
		output.setLength(0);

		for (int i = 0; i < input.length(); i++) {
			if (input.charAt(i) != '.') {
				output.append(input.charAt(i));
			}
		}
		return new String (output);
	}

	/* Draw a pause to inspect files, etc. Exit by manually resetting debugger */

	public static void pause() {
		// draw pause to inspect files, exit by resetting debugger

		System.out.println ("System paused");
		int i = 0;
		while (i == 0) {
		}
	}

	/**
	 * Mode 0 gives 10, 1 gives 8, 2 gives 13. Any other mode gives 0.
	 */
	public static short initparms (short data_mode) {
		// First, initialize a poly-ptr-length parameter for all data access 
		//modes

		short mulptrlen = 0;
		if (data_mode == Constant.MODE0) {
			mulptrlen = Constant.MULPTRLEN0;
		} else if (data_mode == Constant.MODE1) {
			mulptrlen = Constant.MULPTRLEN1;
		} else if (data_mode == Constant.MODE2) {
			mulptrlen = Constant.MULPTRLEN2;
		}

		return mulptrlen;
	}

	// print out a selected portion of a file in
	//a hex buffer

	public static void prnhexfile (long start, int numBytes, RandomAccessFile stream) throws
	java.io.IOException {
		int num = 0;
		int numBytesPerLine = 32;
		// Whole 32-byte lines are printed, stopping only at EOF. numBytes = 40 gives 2 lines, up
		// to 64 bytes.
		int numLines = numBytes / numBytesPerLine + 1;

		//position to desired buffer pointer

		stream.seek(start);

		for (int i = 0; i < numLines; i++) {

			// The line label is the hex offset from start, without leading zeros.
			String lineInt = Integer.toString(i * numBytesPerLine, 16);
			System.out.print ("\n<" + lineInt + ">");

			for (int j = 0; j < numBytesPerLine; j++) {

				if (stream.getFilePointer() < stream.length()) { //make sure not at EOF
					num = 0x000000FF & (stream.readByte());	//need this for negatives

					String stringInt = Integer.toString(num, 16);
					System.out.print(" " + stringInt);
				}

			}
		}

	}   

	public static void prnHexByteFromByte (int offset, int numBytes, byte[] byteArray) {

		//print out a byte array starting at offset and continuing for numBytes
		int num = 0;	
		int numBytesPerLine = 16;
		int numLines = numBytes / numBytesPerLine;
		int index = 0;

		// The <= prints numLines + 1 lines of 16. The label is the line index, not a byte offset.
		for (int i = 0; i <= numLines; i++) {

			String lineInt = Integer.toString(i, 16);
			System.out.print ("\n<" + lineInt + ">");

			for (int j = 0; j < numBytesPerLine; j++) {
				index = offset + i * numBytesPerLine + j;
				if (index < byteArray.length) {
					num = 0x000000FF & byteArray[index];
				} else {
					// 32 prints as "20".
					num = 32; //print space if past end of array
				}
				String stringInt = Integer.toString(num, 16);
				System.out.print(" " + stringInt);
			}

		}

		System.out.println(" ");
	} 

	public static void prnHexByte (byte num) {

		//print out a single hex byte
		int int1 = 0x000000FF & num;
		String stringInt = Integer.toString(int1, 16);
		System.out.println ("Byte=" + stringInt);

	}

	public static void prnHexInt (int num) {

		//print out a single hex integer
		//as 4 bytes, first is appended to right, etc.

		int tmp;

		System.out.print ("\nInteger=");
		for (int i = 0; i < 4; i++) {
			// Low byte first, with no zero padding: 0x0102030A prints "a321".
			tmp = 0x000000FF & (num >>> (i * 8));
			String stringInt = Integer.toString(tmp, 16);
			System.out.print(stringInt);
		}
	} 

	public static void prnHexByteFromInt (int offset, int numInts, int[] IntArray) {

		//print out an integer array starting at offset and continuing for numInts

		int num = 0;	
		int numBytesPerLine = 16;
		int numIntsPerLine = numBytesPerLine / 4;
		// Prints numInts / 4 + 1 lines of four ints. IntArray must reach index offset + numLines *
		// 4 - 1; numInts = 8 reads 12 ints.
		int numLines = numInts / numIntsPerLine + 1;

		for (int i = 0; i < numLines; i++) {

			String lineInt = Integer.toString(i, 16);
			System.out.print ("\n<" + lineInt + ">");

			for (int j = 0; j < numIntsPerLine; j++) {

				num = (0xFF000000 & IntArray[offset+i*numIntsPerLine+j]) >>> 24;

				String stringInt = Integer.toString(num, 16);
				System.out.print(" " + stringInt);

				num = (0x00FF0000 & IntArray[offset+i*numIntsPerLine+j]) >>> 16;

				stringInt = Integer.toString(num, 16);
				System.out.print(" " + stringInt);

				num = (0x0000FF00 & IntArray[offset+i*numIntsPerLine+j]) >>> 8;

				stringInt = Integer.toString(num, 16);
				System.out.print(" " + stringInt);

				num = 0x000000FF & IntArray[offset+i*numIntsPerLine+j];

				stringInt = Integer.toString(num, 16);
				System.out.print(" " + stringInt);
			}

			System.out.print("\n");

		}
	} 

	public static int compareByteArrayFile (byte[] byteArray, RandomAccessFile stream) throws
	java.io.IOException {

		//compare a byte array and a file, up to end of file
		//return first position where there is a difference
		//if no differences, return length 
		//if >5000, then exit

		byte fileByte, arrayByte;

		//position to beginning of file

		stream.seek(0);

		int i;
		// At most 5000 bytes are compared. byteArray needs at least that many entries, or as many
		// as the file has if it is shorter. With no difference the return is the count compared.
		for (i = 0; i < 5000 && i < stream.length(); i++) {
			fileByte = stream.readByte();
			arrayByte = byteArray[i];
			if (fileByte != arrayByte) { //found a difference
				return i;
			}
		}
		//if we get this far, then no differences up to this point
		return i;
	}


	public static String getLine() {
		//read all characters up to CR and return line buffer

		StringBuffer buf = new StringBuffer (80);

		try { 
			char ch; int c;
			while ((c = System.in.read()) != -1) {
				ch = (char) c;
				// Only a CR ends the line, and the byte after it is discarded. A bare LF is kept
				// in the buffer. At EOF or on IOException, the text read so far is returned.
				if (ch == '\r')  {
					c = System.in.read(); //read linefeed as well
					break;
				} else {
					buf.append(ch);
				}
			}
		} catch (java.io.IOException e) {
			System.err.println(e);
		}
		return buf.toString();
	}

	public static void waitToContinueOrExit() {

		System.out.println("Waiting to Continue or Exit");
		System.out.println("Hit CR to continue or hit space to exit");

		//read all characters up to CR and exit

		try { 
			char ch; int c;
			// Any char other than CR or space is ignored.
			while ((c = System.in.read()) != -1) {
				ch = (char) c;
				if (ch == '\r') {
					c = System.in.read(); //read linefeed as well
					break;
				}
				if (ch == ' ') {
					System.exit(0);
				}
			}
		} catch (java.io.IOException e) {
			System.err.println(e);
		}
	}
}
