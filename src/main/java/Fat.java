import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Fat places entries in fixed-size blocks of the CNV file and tracks them in the ALT file with one
 * bit per block, 1 meaning in use. The ALT file holds a 4-byte little-endian byte length, then the
 * table as chars of 16 bits each. Block n is bit 15-(n%16) of char n/16, so block 0 is the top bit
 * of char 0.
 */
public class Fat extends Virtual {
	
	public Fat(RandomAccessFile stream) throws IOException {
		super(stream);
	}

	
	/********************************************************************
	* Algorithm Name:   get_nxt_bit
	*
	*
	* Description:      This function is used to retrieve the next bit
	* 		    in the allocation bit stream.  It will shift to
	*		    another character if required.
	*
	* Inpute Var:	    Output String Buffer.
	*		    Pointer location.
	*		    Current Block Nubmer to read.
	* 		    Accumulated bits.
	*		    Length of File so far.
	*
	* Retrun Values:    new pointer location in the buffer.
	*********************************************************************/
	long get_nxt_bit(StringBuffer buffer, long allot_ptr, long[] block_counter 
				,int[] shifter, long filesize) {

		// Bit 15 of shifter is always the bit for block_counter, so moving to the next block
		// inside the same char is one left shift.
		if ( block_counter[0]%16 != 15 ) {
			shifter[0] <<= 1;
			block_counter[0]++;
		}
		else {
			// After 15 left shifts the char sits 15 places up (65535<<15 still fits in an int), so
			// shifting back restores it, with any bits changed while walking it, before it is
			// stored. Past the end of the buffer the char is appended, so scanning or setting
			// beyond the table grows it.
			shifter[0] >>= 15;
			if (allot_ptr < buffer.length() )
				buffer.setCharAt((int)allot_ptr, (char) shifter[0]);
			else 
				buffer.append((char) shifter[0]);
			allot_ptr++;
			// Blocks past the end of the table load as 0, which reads as free.
			if (allot_ptr < buffer.length() )
				shifter[0] = buffer.charAt((int)allot_ptr) & 65535 ;
			else
				shifter[0] = 0;
			block_counter[0]++;
		}

		return allot_ptr;
	}

	/********************************************************************
	* Algorithm Name:   set_fat_blocks
	*
	*
	* Description:      This function is used to set a 0 or 1 in the
	*		    Allocation Entry given the beginning fat block
	*		    and the # of blocks.
	*
	* Inpute Var:	    Output Stringn Buffer.
	*		    Starting fat block.
	*		    Number of contiguous Blocks to set.
	*		    Length of File so far.
	*		    Set or Clear bit code.
	* Retrun Values:    updated length of file.
	*********************************************************************/
	private long set_fat_blocks(StringBuffer buffer, long fat_block_strt
				, long fat_block_contig, long filesize, int code) {

	
		Debug.debugHeader("In set_fat_blocks");

		long[] blockcounter = new long[1];
		int[] shifter = new int[1];
		int shiftcount = 0, mask = 0;
		long allot_ptr = 0;

		blockcounter[0] = fat_block_strt;
		Debug.debugOut("Number of blocks to set="+fat_block_contig);

		// For example, block 37 is in char 2 (37/16), shifted up 5 places (37%16) so its bit lands
		// on bit 15.
		allot_ptr = fat_block_strt/16;
		shiftcount = (int) fat_block_strt%16;
		if (  buffer.length() > allot_ptr ) 
			shifter[0] = buffer.charAt((int)allot_ptr);
		else
			shifter[0] = 0; 
		shifter[0] = shifter[0] & 65535; 
		shifter[0] <<= shiftcount;

		// code 0 clears the run and any other code sets it. Only bit 15 is touched at each step.
		if ( code == 0 )
			mask = ~32768; 
		else mask = 32768;

		for ( int i=0; i<fat_block_contig; i++ ) {

			if ( code == 0)
				shifter[0] &= mask;
			else
				shifter[0] |= mask;
			// Do not advance after the last block. Otherwise get_nxt_bit would flush this char and
			// load the next one, and the final write below would land one char too far.
			if (i != (int) fat_block_contig-1) 
				allot_ptr = get_nxt_bit(buffer, allot_ptr, blockcounter, 
					shifter, filesize);
		}

		// Undo the partial shift for the block where the loop stopped before writing the last
		// char. Chars already passed were written by get_nxt_bit.
		shifter[0] >>= (int) blockcounter[0]%16;

		if ( (int) allot_ptr < buffer.length() )
			buffer.setCharAt((int)allot_ptr, (char) shifter[0] );
		else
			buffer.append((char) shifter[0]);

		// Grows filesize to allot_ptr*2+1, the offset of the second byte of the last char written
		// (two bytes per char). For example, char 3 gives 7. It never shrinks.
		if ( allot_ptr*2 + 1  > filesize)
			filesize = allot_ptr*2 + 1 ;

		return(filesize);
	}

	/********************************************************************
	* Algorithm Name:   chk_bit
	*
	*
	* Description:      This function checks the highest bit of the
	*		    16-bit character being examined.
	*
	* Inpute Var:	    Actual Character to check.
	*
	* Retrun Values:    bit value of character.
	*********************************************************************/
	private boolean chk_bit(int shifter ) {
		
	
		shifter = shifter & 32768; 
		if (shifter == 0)
			return false;
		else
			return true;
       	}

			
	/********************************************************************
	* Algorithm Name:   fat_find_blocks
	*
	*
	* Description:      This function walks the allocation bit stream
	*		    looking for the first run of free (zero) bits
	*		    long enough for the requested number of blocks.
	*
	* Inpute Var:	    Output String Buffer.
	*		    Requested cotiguous Block Nubmer to read.
	*		    Length of File so far.
	*
	* Retrun Values:    block number of first contiguous block.
	*********************************************************************/
	private long fat_find_blocks(StringBuffer buffer, long fat_contig
						, long filesize ) {
	
		Debug.debugHeader("In fat_find_blocks");

		long bufferptr = 0;
		long strtcontig = 0;
		long[] block_counter = new long[1];
		long counter=0;
		int[] shifter = new int[1];

		if ( bufferptr < buffer.length() )
			shifter[0] = buffer.charAt((int)bufferptr);
		else
			shifter[0] = 0;
		
		shifter[0] = shifter[0] & 65535;
	
		// This ends on the first free run of fat_contig blocks. It always ends, because blocks
		// past the table read as free. If fat_contig is 0, nothing is scanned and 0 is returned.
		while ( fat_contig > counter ) {
                        while ( chk_bit(shifter[0]) ) {
				bufferptr = get_nxt_bit(buffer, bufferptr, block_counter, 
						shifter, filesize);
			}
			// The run starts at the first clear bit after the set bits just skipped.
			strtcontig = block_counter[0];
			counter=0;
                        // The count restarts at every new run. A set bit that cuts a short run
                        // sends the outer loop back to skipping set bits.
                        while ( !chk_bit(shifter[0]) && fat_contig > counter ) {
				bufferptr = get_nxt_bit(buffer, bufferptr, block_counter, 
						shifter, filesize);
				counter++;
			}
		}

		Debug.debugOut("Starting block for next contiguous blocks to set="
			+strtcontig);

		return strtcontig;

	}

	/**
	 * setCharAt needs buffer.length() >= bufsize, or it throws StringIndexOutOfBoundsException.
	 */
	private void initStringBuf( StringBuffer buffer, int bufsize, char code){

		for (int i=0; i<bufsize; i++) {
			buffer.setCharAt(i, (char) code);
		}

		return;
	}

	private void initByteBuf( byte[] buffer, int bufsize, byte code) {

		for (int i=0; i<bufsize; i++) {
			buffer[i] = code;
		}
                return;

	}

	private void initShortBuf( short[] buffer, int bufsize, short code) {

		for (int i=0; i<bufsize; i++) {
			buffer[i] = code;
		}
                return;
	}


	private void initIntBuf( int[] buffer, int bufsize, int code) {

		for (int i=0; i<bufsize; i++) {
			buffer[i] = code;
		}
                return;
	}


	/********************************************************************
	* Algorithm Name:   set_database_defaults
	*
	*
	* Description:      This function is used to set headed variables
	*		    to its default values for the database file. This
	*		    function should be changed when database headers
	*		    are added.
	*
	* Inpute Var:	    header
	*
	* Retrun Values:    void
	*********************************************************************/
	public void set_database_defaults( Setupnew header )
	{

		Debug.debugOut("In set_database_defaults"); 

		header.setMaxLevel((short)1);
		header.setBlockSize(1024);
		header.setHead(256);
		Debug.debugOut("Head right after setHead="+header.getHead()); 
		header.setMaxIndex(16001);
		header.setIndexLen(5);
		header.setWildCardNum(0);
                header.setWildCardBlkSize(128);

		header.setEnabDecode((short)0);
		header.setEnabDeduction((short)0);

		header.debugHeadVars();

		return;
	}
	
	
	/**
	 * This converts a block number to its byte offset in the CNV file: the data area starts after
	 * the head and the index area. With the defaults it is 1024*blocknum + 256 + 16001*5, so block
	 * 0 is at 80261 and block 2 at 82309.
	 */
	long cnv_blk_ptr( long blocknum, Setupnew header) {

		long char_ptr = 0;
		
		char_ptr = header.getBlockSize() * blocknum + header.getHead() +
				 header.getMaxIndex() * header.getIndexLen();

		return char_ptr;
	}
	
	/**
	 * This is the inverse of cnv_blk_ptr. Integer division maps any offset inside a block to that
	 * block. Offsets up to blockSize-1 bytes before the data area also give 0, because Java
	 * division truncates toward zero.
	 */
	long cnv_ptr_blk( long char_ptr, Setupnew header )
	{

		long blocknum = 0;

		blocknum = (char_ptr - header.getHead() -
					 header.getMaxIndex() * header.getIndexLen())
					 / header.getBlockSize();

		return blocknum;
	}
	
	/**
	 * This rounds an offset down to the start of its block. With the defaults, 82500 gives block 2
	 * and then 82309.
	 */
	long cnv_ptr_blk_ptr(long char_ptr, Setupnew header )
	{

		return cnv_blk_ptr(cnv_ptr_blk(char_ptr,header), header);

	}


	/********************************************************************
	* Algorithm Name: setup_new
	*
	****
	* Description:  	This function is used to setup a database file 
	*			with all of its default variables and sizes.
	*
	****
	*
	* Input Var:		Name of fileCNV
	*			
	********************************************************************/
	void setup_new(byte flag, boolean enabStrip, String filename, short datamode,	
		 RandomAccessFile streamCNV, RandomAccessFile streamALT, Setupnew header ) 
		throws IOException {

		set_database_defaults(header);
		// Records of these stores have a 4-byte collision pointer and output length, so their
		// fixed part is 13 bytes (data mode 2), as Import UNICODE sets; with 10 the padding after
		// each record overwrote its last 3 bytes.
		header.setDataMode(Constant.MODE2);

		// This must run before createfile, which sizes its zero buffer and block count from the
		// block size.
		if ( datamode == 'F') {
			header.setBlockSize(65536);
		}

		createfile(flag, enabStrip, filename, datamode, streamCNV, streamALT, header);

		return;
	}


	
	/********************************************************************
	* Algorithm Name: createfile
	*
	****
	* Description:  	This function clears the database and allocation
	*			files and writes the initial header.
	*
	****
	*
	* Input Var:		Name of fileCNV
	*			
	********************************************************************/
    	public void createfile(byte flag, boolean enabStrip, String filename, short dataType,	
		 RandomAccessFile streamCNV, RandomAccessFile streamALT, Setupnew header ) 
		throws IOException
	{

		System.out.println("In createfile");

		// Both files are truncated first, so any old table or data beyond what is rewritten below
		// is gone.
		streamCNV.setLength(0);
		streamALT.setLength(0);

		int count =0;
		
		byte[] tmpFilesize = new byte[4];
		int filesize = 0;

		//convert to Little Endian
		tmpFilesize = Util.rev4IntByte(filesize);

		// A zero length prefix means an empty allocation table, so every block reads as free.
		streamALT.seek(0);
		streamALT.write(tmpFilesize , 0, 4);

		// Move pointer to beginning of Virtual RAM data.
		int tmp = header.getHead() + header.getIndexLen() * header.getMaxIndex();		
		// Freepointer starts at the first byte after the index area, which is the start of block
		// 0.
		header.setFreepointer(tmp);
		header.setEnabDecode((short)0);
		header.setCommon((short)1);
		header.setCopyright(new StringBuffer("Copyright 2000,SAMPLEWORKS,INC. All Rights Reserved"));
	        header.setReadWrite((short)1);

		byte[] input = new byte[header.getBlockSize()];
		initByteBuf(input,header.getBlockSize(),(byte)0);
		// This zeroes from offset 0 through the head, the index area and one wildcard block,
		// rounded up to whole blocks. With the defaults, (256+80005+128)/1024+1 = 79 blocks, or
		// 80896 bytes. With a block size of 65536 it is 2 blocks.
		count = (header.getHead()+header.getIndexLen() * header.getMaxIndex() + header.getWildCardBlkSize()) / header.getBlockSize() + 1;
		Debug.debugOut("count is the number of blocks to be cleared=" + count);
	
		// Write Zeros to Init File.
		streamCNV.seek(0);
		for(int i = 0; i < count; i++) {
			streamCNV.write(input,0,header.getBlockSize());
		}
		
               	Debug.debugOut("Wrote zeros to start of CNV file");

		// Write the header to the beginning of CNV file.	
		streamCNV.seek(0);
		// The header is written over the zeroed area and then reloaded from the file.
		header.wrthead(streamCNV);
		header.rdhead(streamCNV);

               	Debug.debugOut("Wrote header to CNV file");
		header.debugHeadVars();
		
		// The defaults set the wildcard count to 0, so no first node is stored unless the header
		// was changed after set_database_defaults.
		if ( header.getWildCardNum() > 0 )
			write_first_node(flag, enabStrip,filename, streamCNV,streamALT,header);

        	return;
	}


	//***************************************************************************
	// Write the first node of the wild card tree with some default pattern.
	//***************************************************************************
	private void write_first_node( byte flag, boolean enabStrip ,String fileName, 
		RandomAccessFile streamCNV, RandomAccessFile streamALT, Setupnew header )
		throws IOException
	{
		System.out.println("In write_first_node");
		byte[] outputbytes = new byte[header.getWildCardBlkSize()];

                Debug.debugOut("Wild card block size="+header.getWildCardBlkSize());
		StringBuffer outputChars = new StringBuffer();
		outputChars.setLength(0);
		// It holds half as many chars as outputbytes has bytes, one char for each two bytes.
		for (int i=0; i<header.getWildCardBlkSize()/2; i++)
			outputChars.append(' ');

		Util.cnvStringByte(outputbytes, outputChars.toString());

		Debug.debugOut("Input="+fileName
			+" Output length="+outputbytes.length);
	
		Debug.debugHexByteFromByte(0, outputbytes.length, outputbytes);
	
		Debug.debugHexFile(0, (int)streamCNV.length(), streamCNV );

	
		store_new(flag,enabStrip, fileName, outputbytes, streamCNV, streamALT, header);

		return;
	}

	//***************************************************************************
	// Read the entire Allotment Table; its byte length is stored in the
	// first four bytes of the file.
	//***************************************************************************
	int read_allot_table(StringBuffer storeoutput, RandomAccessFile stream) throws IOException
	{

		Debug.debugHeader("In read_allot_table");
		int filelen = 0;
		byte[] filelenTmp = new byte[4];

		// The table length is in bytes, not chars, and the table bytes follow it at offset 4. Any
		// previous contents of storeoutput are replaced.
		stream.seek(0);
		stream.read(filelenTmp , 0, 4);
		filelen = Util.rev4ByteInt(filelenTmp);

		Debug.debugOut("Allocation File in bytes len="+filelen);
		String tmpString = new String();
		byte[] byteTmp = new byte[filelen];
		stream.read(byteTmp  , 0, filelen);

		tmpString = Util.cnvByteString(byteTmp, filelen);
	
		Debug.debugOut("Convert byte to string");
		for (int i=0; i<tmpString.length(); i++ ) {
			String tmpStringString =  Integer.toString((tmpString.charAt(i)),16);
			Debug.debugOut("String["+i+"]="+tmpStringString);
		}
		storeoutput.setLength(0);
		storeoutput.append(tmpString);
		return filelen;

	}

	//***************************************************************************
	// Write the entire Allotment Table to the Allotment file, preceded by
	// its byte length.
	//***************************************************************************
	private void wrt_allot_table(StringBuffer storeoutput, RandomAccessFile stream) 
		throws IOException
	{

                Debug.debugHeader("In wrt_allot_table");

		byte[] tmp = new byte[4];
		
		stream.seek(0);
		// The prefix is a little-endian byte count, two bytes for each char. The file is not
		// truncated, so only the prefix bounds what read_allot_table reads back.
		tmp = Util.rev4IntByte(storeoutput.length()*2);
		stream.write(tmp  , 0, 4);
		// writeChars writes each char as two bytes, high byte first.
		stream.writeChars(storeoutput.toString());
		
		return;

	}

	//***************************************************************************
	// Configure the Allotment Entry for an erase.
	//***************************************************************************
	private void erase_old(long fat_block_strt, long fat_block_contig, RandomAccessFile stream)
		throws IOException
	{

		Debug.debugHeader("In erase_old");

		StringBuffer storeoutput = new StringBuffer();

		long filesize =read_allot_table(storeoutput, stream); 

		// code 0 clears the bits, so these blocks can be found again by fat_find_blocks.
		filesize =  set_fat_blocks(storeoutput, fat_block_strt, fat_block_contig
						, filesize, 0);

		wrt_allot_table(storeoutput, stream);

		
		return;
	}

	/*****************************************************************************
	Zero out the data blocks of the old entry.
	*****************************************************************************/

	private void erase_old_data(long cur_ptr_loc, long num_blocks,
			RandomAccessFile streamCNV, Setupnew header) throws IOException {

		Debug.debugOut("In erase_old_data");
		Debug.debugOut("Start location for erase=");
		Debug.debugHexInt((int) cur_ptr_loc);
		Debug.debugOut("Start location for original string=");
		Debug.debugHexInt((int) getLastOutputLoc());
		// A whole number of blocks is zeroed starting at cur_ptr_loc. The count is cast to int, so
		// it must stay below 2^31 bytes.
		long num_bytes = num_blocks * header.getBlockSize();
		Debug.debugOut("Number of bytes to erase=");
		Debug.debugHexInt((int) num_bytes);
		Debug.debugOut("String being erased=" + getOldOutput());
		byte[] byteTmp = new byte[(int) num_bytes];
		initByteBuf(byteTmp, (int) num_bytes, (byte) 0);
		streamCNV.seek(cur_ptr_loc);
		streamCNV.write(byteTmp, 0, (int) num_bytes);

	}

	/*****************************************************************************
	    Output the the next output string to
		the current location of the old entry so that no new pointer is needed.
	*****************************************************************************/

	private void store_old(byte flag, byte[] output, RandomAccessFile stream) throws IOException {

		Debug.debugOut("In store_old");
      		Debug.debugOut("Output=");
		Debug.debugHexByteFromByte(0, output.length, output);
		// The new output is written at the old output's location. This is only used when the new
		// output needs no more blocks than the old one.
		stream.seek(this.getLastOutputLoc());
		wrtout(flag, output, stream);
		Debug.debugOut("After store_old file=");
		Debug.debugHexFile(0, (int) stream.length(), stream);
		return;
	}


	/********************************************************************
	* Algorithm Name: delOrigPtr
	*
	****
	* Description:  	Check the old pointer to see it it has links and if
	* 			so, write the links before overwriting this pointer.
	*
	********************************************************************/
    	private void delOrigPtr( RandomAccessFile stream, Setupnew header ) throws IOException
	{
	
		Debug.debugHeader("In delOrigPtr");
				
		Debug.debugOut("OldPtrLoc="+this.getOldPtrLocBeforeStoreNew());
                Debug.debugOut("Value written at oldptrloc=0");
	
		// Check whether old pointer points to multi-pointer.
		byte flagRead=0;
		byte[] tmpBytes = new byte[4];
		stream.seek(this.getOldPtrLocBeforeStoreNew());
		flagRead = stream.readByte();
                Debug.debugOut("Flag="+flagRead);
		// Actual pointer location is one above current location.
		stream.seek(this.getOldPtrLocBeforeStoreNew()+1);

		// The flag byte decides the width and byte order of the pointer stored right after it.
		// writeInt is 4 bytes high byte first, rev4IntByte is 4 bytes little-endian, and
		// rev3IntByte is 3 bytes. For flags 10, 11 and 12, a zero collision pointer also clears
		// the flag byte. Flags not listed are left unchanged.
		if ( flagRead == Constant.BYTE4HASHINDEXMSBFIRST ) {
			if (this.getCurCollPtrBeforeStoreNew() == 0) {
				stream.writeInt(0);
				stream.seek(this.getOldPtrLocBeforeStoreNew());
				stream.writeByte(0);
			}
			else stream.writeInt((int)this.getCurCollPtrBeforeStoreNew());
		}

		else if ( flagRead == Constant.BYTE4HASHINDEXLSBFIRST ) {
			if (this.getCurCollPtrBeforeStoreNew() == 0){
				tmpBytes = Util.rev4IntByte(0);
				stream.write(tmpBytes  , 0, 4);
				stream.seek(this.getOldPtrLocBeforeStoreNew());
				stream.writeByte(0);
			}
			else {
				tmpBytes = Util.rev4IntByte((int)this.getCurCollPtrBeforeStoreNew());
				stream.write(tmpBytes  , 0, 4);
			}
		}

		else if ( flagRead == Constant.BYTE3HASHINDEX ) {
			if (this.getCurCollPtrBeforeStoreNew() == 0){
				tmpBytes = Util.rev3IntByte(0);
				stream.write(tmpBytes  , 0, 3);
				stream.seek(this.getOldPtrLocBeforeStoreNew());
				stream.writeByte(0);
			}
			else {
				tmpBytes = Util.rev3IntByte((int)this.getCurCollPtrBeforeStoreNew());
				stream.write(tmpBytes  , 0, 3);
			}
		}

		else if ( flagRead == Constant.UNICODEOUT || flagRead == Constant.UNICODEBIGENDIANOUT || flagRead == Constant.AUOUT || flagRead ==Constant.GIFOUT
				|| flagRead ==Constant.JPEGOUT) {
			// For these flags the flag byte is kept even when the collision pointer written is 0.
			stream.writeInt((int)this.getCurCollPtrBeforeStoreNew());
		}

		else if ( flagRead == Constant.ASCIIOUT) {
			tmpBytes = Util.rev3IntByte((int)this.getCurCollPtrBeforeStoreNew());
			stream.write(tmpBytes);
		}

		else if ( flagRead == Constant.MP3OUT || flagRead ==Constant.BMPOUT ) {
			tmpBytes = Util.rev4IntByte((int)this.getCurCollPtrBeforeStoreNew());
			stream.write(tmpBytes  , 0, 4);
		}

		return;
	}


	/********************************************************************
	* Algorithm Name: clearOrigPtr
	*
	****
	* Description:  	Clear the old pointer according to its flag type.
	*
	********************************************************************/
    	private void clearOrigPtr( RandomAccessFile stream, Setupnew header ) throws IOException
	{
	
		Debug.debugHeader("In clearOrigPtr");
				
		Debug.debugOut("OldPtrLoc="+this.getOldPtrLocBeforeStoreNew());
                Debug.debugOut("Value written at oldptrloc=0");
	
		// Check whether old pointer points to multi-pointer.
		byte flagRead=0;
		byte[] tmpBytes = new byte[4];
		stream.seek(this.getOldPtrLocBeforeStoreNew());
		flagRead = stream.readByte();
                Debug.debugOut("Flag="+flagRead);
		// Actual pointer location is one above current location.
		stream.seek(this.getOldPtrLocBeforeStoreNew()+1);

		// The same flag-to-width table as delOrigPtr applies, but zero is always written. Only
		// flags 10, 11 and 12 also get their flag byte cleared.
		if ( flagRead == Constant.BYTE4HASHINDEXMSBFIRST ) {
				stream.writeInt(0);
				stream.seek(this.getOldPtrLocBeforeStoreNew());
				stream.writeByte(0);
		}

		else if ( flagRead == Constant.BYTE4HASHINDEXLSBFIRST ) {
				tmpBytes = Util.rev4IntByte(0);
				stream.write(tmpBytes  , 0, 4);
				stream.seek(this.getOldPtrLocBeforeStoreNew());
				stream.writeByte(0);
		}

		else if ( flagRead == Constant.BYTE3HASHINDEX ) {
				tmpBytes = Util.rev3IntByte(0);
				stream.write(tmpBytes  , 0, 3);
				stream.seek(this.getOldPtrLocBeforeStoreNew());
				stream.writeByte(0);
		}

		else if ( flagRead == Constant.UNICODEOUT || flagRead == Constant.UNICODEBIGENDIANOUT || flagRead == Constant.AUOUT || flagRead ==Constant.GIFOUT 
				|| flagRead ==Constant.JPEGOUT) {
			stream.writeInt(0);
		}

		else if ( flagRead == Constant.ASCIIOUT) {
			tmpBytes = Util.rev3IntByte(0);
			stream.write(tmpBytes);
		}

		else if ( flagRead == Constant.MP3OUT || flagRead ==Constant.BMPOUT ) {
			tmpBytes = Util.rev4IntByte(0);
			stream.write(tmpBytes  , 0, 4);
		}

		return;
	}



	/********************************************************************
	* Algorithm Name: calc_fat_contig
	*
	****
	* Description:  	Calculate the number of contiguous blocks needed
	* 			to come up with the right fat_contig number
	* 			needed to set the bit in fat table.
	*
	****
	*
	* Input Var:		input and original output.
	*			outputlen = new_output_len
	*
	********************************************************************/
	
	private long calc_fat_contig(int inputlen, int outputlen, Setupnew header){

		long contig_blocks=0;

		int numerator = header.getMulPtrLen() + inputlen + outputlen;
		int value = (header.getMulPtrLen() + inputlen + outputlen) / header.getBlockSize();
		int remainder = numerator % header.getBlockSize();

		// This is ceil((mulPtrLen+inputlen+outputlen)/blockSize). With a 1024 block size, a total
		// of 2100 needs 3 blocks and 2048 needs 2. A total of 0 gives 0 blocks.
		if (remainder > 0)
			contig_blocks = value + 1;
		else
			contig_blocks = value;

		return contig_blocks;
	}

	/********************************************************************
	* Algorithm Name: del_old_entry
	*
	****
	* Description:  	Relinks the old pointer, then frees the old entry's
	* 			blocks in the fat table and zeroes its data.
	*
	****
	*
	* Input Var:		input and original output.
	*
	********************************************************************/

    	public void del_old_entry(byte flag, boolean enabStrip, String input 
		, byte[] output, RandomAccessFile streamCNV, RandomAccessFile streamALT
			, Setupnew header ) throws IOException
	{

		Debug.debugOut("In del_old_entry");

		// The pointer slot is rewritten before the old entry's blocks are freed and zeroed.
		this.delOrigPtr(streamCNV, header);

		Debug.debugOut("After wrtptr, curptrloc="+this.getCurPtrLoc());
		Debug.debugOut("Current pointer location="+this.getCurPtrLocBeforeStoreNew());
		Debug.debugOut("Last output length="+this.getLastOutputLen());
		
		long old_fat_start = this.cnv_ptr_blk(this.getCurPtrLocBeforeStoreNew(), header);
		Debug.debugOut("Old fat start="+old_fat_start);

		// This must equal the block count allocated when the entry was stored. Otherwise
		// neighbouring blocks get cleared, or some of the entry's blocks stay marked.
		long fat_contig = this.calc_fat_contig(input.length(), this.getLastOutputLen(), header);
		long old_start_ptr = this.cnv_ptr_blk_ptr(this.getCurPtrLocBeforeStoreNew(), header);
		Debug.debugOut("fat_contig="+fat_contig);
		erase_old(old_fat_start, fat_contig, streamALT);
		erase_old_data(old_start_ptr, fat_contig, streamCNV, header);

		Debug.debugOut("File after store_new_old and remove old entry");
		Debug.debugHexFile(0, (int) streamCNV.length(), streamCNV);

		return;	
	}

	
	/********************************************************************
	* Algorithm Name: store_new_old
	*
	****
	* Description:   	This function stores the new output in the 
	*			database and removes the old entry.
	*
	****
	*
	* Input Var:		input,output,flag
	*
	********************************************************************/
	private void store_new_old(byte flag, boolean enabStrip, String input, byte[] output, 
		RandomAccessFile streamCNV, RandomAccessFile streamALT, Setupnew header)
		throws IOException
	{
        	
		Debug.debugOut("In store_new_old");

		this.clearOrigPtr(streamCNV, header);

		// The new entry is allocated while the old blocks are still marked, so it never lands on
		// top of the data erased below.
		long tmp = store_new(flag, enabStrip, input, output, streamCNV, streamALT, header);
		Debug.debugOut("After store_new, curptrloc in Hex="
			 + Long.toHexString(this.getCurPtrLoc()));
		// Freepointer is reset to the start of the new entry, the value store_new captured before
		// store() ran.
		header.setFreepointer((int)tmp);
		Debug.debugOut("After wrtptr, curptrloc="+this.getCurPtrLoc());
		Debug.debugOut("Current pointer location="+this.getCurPtrLocBeforeStoreNew());
		Debug.debugOut("Last output length="+this.getLastOutputLen());
		
		long old_fat_start = this.cnv_ptr_blk(this.getCurPtrLocBeforeStoreNew(), header);
		Debug.debugOut("Old fat start="+old_fat_start);

		long fat_contig = this.calc_fat_contig(input.length(), this.getLastOutputLen(), header);
		long old_start_ptr = this.cnv_ptr_blk_ptr(this.getCurPtrLocBeforeStoreNew(), header);
		Debug.debugOut("fat_contig="+fat_contig);
		erase_old(old_fat_start, fat_contig, streamALT);
		erase_old_data(old_start_ptr, fat_contig, streamCNV, header);

		Debug.debugOut("File after store_new_old and remove old entry");
		Debug.debugHexFile(0, (int) streamCNV.length(), streamCNV);

		return;	
	}


	/********************************************************************
	* Algorithm Name: chk_more_blocks
	*
	****
	* Description:      This function checks if the new output will be requiring more
	* 			blocks than the old entry.
	*
	****
	*
	* Input Var:		inputLen, old_output_len, new_output_len 
	*
	********************************************************************/

    	private boolean chk_more_blocks(int old_input_len, int old_output_len
			, int new_output_len, Setupnew header ) {

		
		// Both counts use the same input length, so only the output length change matters. It
		// returns true only when strictly more blocks are needed.
		if (this.calc_fat_contig(old_input_len,
							new_output_len, header)
			> this.calc_fat_contig(old_input_len, old_output_len, header))
			return true;
		else
			return false;
	}


	/********************************************************************
	 * Keep original inputs to increase recognition of more data.        *
	 ********************************************************************/

	private String new_input(String new_input, Environ env, Setupnew header) {
		
		StringBuffer input = new StringBuffer();
		input.setLength(0);
		input.append(new_input);
		
		// Save current input at the current environment level.
		// If this is the first level ever, need to go to previous level 
		// because current level will have a blank input.
		
		if (env.getLevel()>=header.getMaxLevel())
			return(env.addenviron(input.toString()));
		else {
                        // The caller's level is saved and restored, so env is left as it was
                        // found.
                        int save_level = env.getLevel();
			env.setLevel(this.getLastLevel());
			input.setLength(0);
                        input.append(env.inputenviron());
			env.setLevel(save_level);
			return input.toString();
		}

	}

	/********************************************************************
	 * Algorithm Name: store_new_entry
	 *
	 ****
	 * Description:   This function checks if the new output will need additional 
	 *			contiguous block space.   If it does, a new entry will be 
	 *			entered; otherwise the output will overwrite the current 
	 *			entry pointer location.
	 *
	 ****
	 *
	 * Input Var:	 input, output
	 *
	 ********************************************************************/
	public void store_new_entry(byte flag, boolean enabStrip, String input, byte[] output,
			RandomAccessFile streamCNV, RandomAccessFile streamALT, Environ env,
			Setupnew header) throws IOException {

		Debug.debugOut("In store_new_entry");

		Debug.debugOut("Input=" + input);
		Debug.debugOut("Output=");
		Debug.debugHexByteFromByte(0, output.length, output);
		Debug.debugOut("New output length=" + output.length
				+ " Old outputLength=" + this.getLastOutputLen());
		Debug.debugOut("Old output=" + this.getOldOutput());
		Debug.debugOut("Old ouput in hex=");
		byte[] outputbytes = new byte[this.getOldOutput().length() * 2];
		Util.cnvStringByte(outputbytes, this.getOldOutput());
		Debug.debugHexByteFromByte(0, this.getOldOutput().length() * 2,
				outputbytes);
		Debug.debugOut("New output=");
		Debug.debugHexByteFromByte(0, output.length, output);

		new_input(input, env, header);

		// Checks if old is new line, then there are no pointers but maybe input
		// and a hit
		// in case there is input again.
		if (this.getOldOutput().equals("\n")) {
			// Entries whose old output is a newline are always stored fresh with a zero collision
			// pointer.
			this.setCollPtrToWrite(0);
			store_new(flag, enabStrip, input, output, streamCNV, streamALT,
					header);
			return;
		}

		this.setInputLen(flag, input);
		this.setOutputLen(flag, output);

		if (this.chk_more_blocks(this.getInputLen(flag),
				this.getLastOutputLen(), this.getOutputLen(flag), header)) {

			new_input(input, env, header);		

			// The old entry's collision pointer is carried into the new entry, so the chain
			// continues from it.
			this.setCollPtrToWrite(this.getCurCollPtrBeforeStoreNew());

			// Before actual records are stored, entire old record is deleted to
			// make room.
			store_new_old(flag, enabStrip, input, output, streamCNV, streamALT,
					header);
			return;
		}
		// The new output fits in the old block count, so it is overwritten in place with no new
		// allocation or pointer change.
		store_old(flag, output, streamCNV); // Output is the new output to store in
						// place of the old output.

	}


	 /****************************************************************************
	  * ALGORITHM:    replace *
	  *               *
	  * DESCRIPTION:  The statements following the result statement can use the *
	  *               assign statement to change inputs and outputs to be deleted or*
	  *               change existing inputs to be something different. *
	  *
	  * INPUT VARS:   Input file name(not actual) chars. *
	  *               Environment. *
	  ****************************************************************************/

	public void replace( byte flag	, boolean enabStrip, String line, String input
				, byte[] output, RandomAccessFile streamCNV, RandomAccessFile streamALT
					, Environ env, Setupnew header ) throws IOException {

	
		StringBuffer strtemp2 = new StringBuffer();

		StringBuffer output1
			= new StringBuffer(Util.cnvByteString(output, output.length));
		

		// Strip newline characters from the output.
        	Util.strpstrchar(output1, output1, '\n' );

		output1.length();

		// Checks to see if the already existing result has the same name
		// as name2 of the line if the name2 exists.

 		String oldOutput=new String(this.getOldOutput());


		// The comparison uses output with newlines stripped. Nothing is stored at level 0.
		if ( oldOutput.equals(output1.toString()) && env.getLevel() > 0 ) {
			store_new_entry(flag,enabStrip,input, output, streamCNV, streamALT, env, header);
		}

		// Copy the name2 into the oldInput Buffer for investigation of next time around.

		strtemp2.setLength(0);
		strtemp2.append(this.getOldInput());
		this.setOldInput(line);	 

		// Copy the current level into the last level buffer so that if the
		// current level
		// gets reset because of a leadback, we still know at what level the
		// last 
		// replacement was made for the same input, as per the name2.
		// If level is 0 during first entrance in replace, last level is
		// maintained at 1
		// because the level would give 0 instead of 1.

		if (env.getLevel() > 0)
			this.setLastLevel(env.getLevel());
		else this.setLastLevel(1);

	}

	public void prn_allot_table(int len, RandomAccessFile streamALT)
		throws IOException{

		// This skips the 4-byte length prefix. len is a count of bytes, each printed in hex
		// without a leading zero (0x0a prints "a").
		streamALT.seek(4);

		for(int i=0; i< len; i++) {                     
			String byteString = Integer.toString((streamALT.readByte()&0xFF),16);
			System.out.println(byteString);
		}
		return;
	}


	//*********************************************************
	// Present debug output of the full buffer
	//*********************************************************
	public void prn_allot_buffer(StringBuffer buffer) {
		
                for (int i=0; i<buffer.length(); i++) {
			String bufferByteString = Integer.toString((buffer.charAt(i)),16);
			System.out.println(bufferByteString);
               	}
		return;
        }




	/********************************************************************
	* Algorithm Name: pad_block
	*
	****
	* Description:   Pads all of the unused space in the blocks after
	*			the pointer, input and output with zeros.
	*
	****
	*
	* Input Var:		ouput  value
	*
	********************************************************************/

	private void pad_block( long fat_start, long contig_blocks, int new_output_len
				, int new_input_len, RandomAccessFile stream, Setupnew header) 
					throws IOException{

		// This is the first byte after the pointer, input and output stored at the start of block
		// fat_start.
		long start_pos = (header.getHead() + (header.getMaxIndex() 
			* header.getIndexLen() ) 
				+ (header.getBlockSize()*fat_start)
				+ header.getMulPtrLen()+ new_input_len + new_output_len);

		// When contig_blocks comes from calc_fat_contig with the same lengths, this is between 0
		// and blockSize-1. For example, 3*1024-2100 = 972. Other lengths could make it negative.
		long pad_len = ( contig_blocks *header.getBlockSize() ) 
				- ( (new_output_len + new_input_len)+ header.getMulPtrLen() );

		stream.seek( start_pos );

		byte[] outputBuffer = new byte[(int) pad_len];
		initByteBuf(outputBuffer, (int)pad_len, (byte) 0);		
		stream.write(outputBuffer,0,(int)pad_len);
	
		return;
	}	


	//*************************************************************************
	// Stores a new entry, using the fat algorithm for block allocation.
	//*************************************************************************
	long store_new(byte flag, boolean enabStrip, String  input, byte[]  output
		, RandomAccessFile streamCNV, RandomAccessFile streamALT
			, Setupnew header ) throws IOException{

		Debug.debugHeader("In store_new");
		Debug.debugOut("Input="+input);
		Debug.debugOut("Output in store_new=");
		Debug.debugHexByteFromByte(0, output.length, output);
		Debug.debugOut("flag="+flag);
		
		// Set the length variable to the actual output length of the entry to store.

		this.setOutputLen(flag, output);
		int new_output_len = this.getOutputLen(flag);
		Debug.debugOut("new_output_len="+new_output_len);

		// Set the length variable to the actual input length of the entry to store.
		Debug.debugOut("Before setInputLen, flag="+flag+" input=|"+input+"|");
		this.setInputLen(flag,input);	
		
		int new_input_len = this.getInputLen(flag);
		Debug.debugOut("new_input_len after getInputLen="+new_input_len);

		// When writing new entry in database, start a fat copy in memory.
		StringBuffer buffer = new StringBuffer();
		// filesize is the table length in bytes. An empty table gives 0, and then every block is
		// free.
		long filesize = read_allot_table(buffer, streamALT);

		// The same lengths must reach pad_block and, later, the block count used when this entry
		// is freed.
		long contig_blocks =  this.calc_fat_contig(new_input_len, new_output_len, header );

		//***********************************************************************
		// Find if space exists in FAT for the number of the contig_blocks.
		//***********************************************************************
		long fat_start = this.fat_find_blocks(buffer, contig_blocks, filesize);

		//***********************************************************************
		// Sets the fat blocks in buffer.
		//***********************************************************************
		filesize = set_fat_blocks( buffer, fat_start
				, contig_blocks, filesize,1 );
		//***********************************************************************
		// Write the buffer back to the fat sectors of the file.
		//***********************************************************************

		wrt_allot_table(buffer,streamALT);

		// Set Freepointer to start of next free block
		long tmp = this.cnv_blk_ptr(fat_start,header);
		// Freepointer is set to the byte offset of the allocated run before store() writes the
		// entry. The table has already been saved with these blocks marked.
		header.setFreepointer((int)tmp);
        	Debug.debugOut("At start of Multipointer write, Freepointer in Hex="
                         + Long.toHexString(tmp));
		
		// This is captured before store() runs, and store_new_old restores Freepointer from this
		// return value.
		long save_freepointer = tmp;


		Debug.debugOut("Before store in FAT,flag="+flag+" input="+input+" output=");
		Debug.debugHexByteFromByte(0, output.length, output);

		store(flag, enabStrip, input, output, streamCNV, header);

		Debug.debugOut("Before padblock, curPtrLoc="+this.getCurPtrLoc());
	
		// put a bunch of zero's in the rounded out file to improve compression.
		this.pad_block(fat_start, contig_blocks, new_output_len, new_input_len
				, streamCNV, header);

		Debug.debugOut("After padblock, curPtrLoc="+this.getCurPtrLoc());
		
		Debug.debugOut("File after store_new=");
		Debug.debugHexFile(0, (int) streamCNV.length(), streamCNV);
		
       	return save_freepointer;
	}	

}
