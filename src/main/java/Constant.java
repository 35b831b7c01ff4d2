/**
 * Level values are bytes and mode values are shorts, so a new level value must fit in -128 to 127.
 */
public final class Constant /* Symbolic Constants */
{
	public static final int NORMHEADSIZE=128;

	// Level byte values
	public static final byte MAXLEVEL=16;
	public static final byte UNUSED=0;
	public static final byte BYTE4HASHINDEXMSBFIRST=10;
	public static final byte BYTE3HASHINDEX=11;
	public static final byte BYTE4HASHINDEXLSBFIRST=12;
	public static final byte UNICODEOUT=20;
	public static final byte ASCIIOUT=21;
	public static final byte HTMLOUT=22;
	public static final byte UNICODEBIGENDIANOUT=23;
	public static final byte AUOUT=40;
	public static final byte MP3OUT=50;
	public static final byte GIFOUT=60;
	public static final byte JPEGOUT=61;
	public static final byte BMPOUT=62;
	public static final byte MPEGOUT=70;

	// Word length values for index bytes
	public static final short MODE0=0;	// 1 byte
	public static final short MODE1=1;	// 2 byte in Intel Byte Order with Hi and Lo index bytes
	public static final short MODE2=2;	// 2 byte in Motorola byte order with Hi and Lo index bytes
	public static final short MULPTRLEN0=10;	// 10
	public static final short MULPTRLEN1=8;	// 8
	public static final short MULPTRLEN2=13;	// 13

	/**
	 * Equal in value to ASCIIOUT, 21.
	 */
	public static final short dataType=21;

	public static final byte FAT_SET=1;
	public static final byte FAT_RESET=0;
	public static final char LF='\n';
	/**
	 * These sizes are in decimal bytes, so the 64000 input limit is below 65536.
	 */
	public static final int MAXOUTPUTSIZE=7000000;	// 7MB should never be more than this for display
	public static final int MAXIMAGESIZE=1000000;	// 1MB should never be more than this for displayed image
	public static final int MAXINPUTSIZE=64000;		// 64KB max input size
	/**
	 * Progress is given as a percentage within this range.
	 */
	public static final int PROGRESS_BAR_MIN=0;		// In percent from 0-100%
	public static final int PROGRESS_BAR_MAX=100;	// In percent from 0-100%
	public static final int SOUNDFACTOR=20;

}
