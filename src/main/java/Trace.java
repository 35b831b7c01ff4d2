/*
 * Keeps a trace log in one random-access file: lines are written one after another, the file can
 * be cut back to an earlier point, and its contents can be printed to standard output. The
 * constructor opens the file, writeTraceLine writes at the file pointer, writeMark records that
 * pointer, and clearToPreviousMark truncates the file to it, so a mark must be taken before the
 * lines that may later be discarded. clearTrace empties the file. Every IOException is caught and
 * printed, so no method throws to its caller.
 */
import java.io.IOException;
import java.io.RandomAccessFile;

/*
 * Enables an application to produce a trace file.
 */

public class Trace
{
                                    byte [] byteFile;
                                    RandomAccessFile traceFile;
                                    /**
                                     * Byte offset that clearToPreviousMark truncates to; it starts
                                     * at 0, so without a writeMark call a clear-to-mark empties
                                     * the whole file.
                                     */
                                    long markLocation;
                                    
                                        /**
                                         * Opens trace.txt in the working directory. If opening
                                         * fails, the error is printed, traceFile stays null and the
                                         * other methods do nothing.
                                         */
                                        public Trace()
                                        {
                                            try 
                                            	{
                                            	// Mode "rw" creates the file if it is missing but
                                            	// keeps any existing content, and the pointer starts
                                            	// at offset 0, so new lines overwrite an older trace
                                            	// from its start unless clearTrace runs first.
                                            	traceFile = new RandomAccessFile("trace.txt", "rw");
                                            	markLocation = 0;
                                             	}
                                            catch (IOException ioe)
                                            	{
                                            	System.out.println("IOException when creating tracefile. IOE="+ioe);
                                            	}
                                        } //End Trace Constructor
                                        
                                    public void clearTrace()
                                        {
                                        if (traceFile == null) return;  // no trace file could be opened
                           	
                                            try {
                                                // Truncating also moves the file pointer back to the
                                                // new end when it lies beyond it, so the next line
                                                // is written at offset 0.
                                                traceFile.setLength(0);
                                            	}
                                            catch (IOException ioe)
                                            	{
                                            	System.out.println("IOException encountered while clearing trace file="+ioe);
                                            	}
                                         }   //End clearTrace
                                         
                                    public void writeMark()
                                        {
                                        if (traceFile == null) return;  // no trace file could be opened
                                   	try {
                                   	    // With sequential writes the pointer equals the bytes
                                   	    // written so far; after one line "abc" it is 3 + 2 (CRLF)
                                   	    // = 5.
                                   	    markLocation = traceFile.getFilePointer();
                                    	}
                                        catch (IOException ioe)
                                           {
                                        	System.out.println("IOException encountered while writing mark="+ioe);
                                           }
                                        }  //End writeMark
                                             
                                    public void clearToPreviousMark()
                                        {
                                        if (traceFile == null) return;  // no trace file could be opened
                           	        
                                            try {
                                                // With a mark of 5 and two more five-byte lines, the
                                                // length is 15; truncating to 5 also moves the
                                                // pointer to 5, so the next line overwrites from
                                                // there. If clearTrace ran after the mark was taken,
                                                // the length is less than the mark, and this call
                                                // lengthens the file instead.
                                                traceFile.setLength(markLocation);
                                                }
                              
                                            catch (IOException ioe)
                                                {
               	                               System.out.println("IOException encountered while clearing to previous mark="+ioe);
                                                }
                                        }  //End clearToPreviousMark
                                        
                                   public void writeTraceLine(String line)
                                        {
                                        if (traceFile == null) return;  // no trace file could be opened
                                        Debug.debugHeader("In writeTraceLine");
                                    	 try {           	
                                    	   		// writeBytes stores only the low eight bits of each
                                    	   		// char, so characters outside that range are not
                                    	   		// kept as written.
                                    	   		traceFile.writeBytes(line);
                                    	 		// Every line ends with CRLF whatever the platform.
                                    	 		traceFile.writeBytes("\r\n");
                                    	 		}
                                    	    catch (IOException ioe)
                                    	        {
                                 	    		System.out.println("IOException encountered writing trace file="+ioe);
                                    	        }

                                 	    } //End writeTraceLine
                                 		
                                   	public void prnTraceFile()
                                     {
                                        if (traceFile == null) return;  // no trace file could be opened
                                Debug.debugHeader("In prnTraceFile");

                                   	 try 
                                   	 	{
                                        	// The array is sized from the current length, so it
                                        	// holds the entire file, including bytes that a later
                                        	// write would overwrite.
                                        	int numBytes = (int) traceFile.length();
                                       		byte[] byteFile = new byte[numBytes];
                          		
                                        	// read from the start, then return to the write position
                                        	long position = traceFile.getFilePointer();
                                        	traceFile.seek(0);
                                        	traceFile.read(byteFile);
                                        	traceFile.seek(position);
                              
                                		    // The bytes are decoded with the platform default
                                		    // charset.
                                		    String printString = new String(byteFile);
                            
                                        	System.out.println(printString);
                                   	 	}
                                     catch (IOException ioe)
                                   	      {
                                    	   System.out.println("IOException encountered reading trace file="+ioe);
                                   	      }
                                   	} //End prnTraceFile
                                     
                                   
}  //End Trace class
