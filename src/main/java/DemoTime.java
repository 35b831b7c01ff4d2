import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Keeps a trial period in a 16-byte file under userHome: the start time as a long at offset 0 and
 * a flag long at offset 8. Every check rereads the file, so the file, not these fields, holds the
 * state.
 */
class DemoTime {
	
	long curTimeInMilli, readTimeInMilli, daysRemainingMilli;
	RandomAccessFile accessFile;
	File demoFile;
	File demoDir;
	long overRide;
	/**
	 * Only this value switches the time checks off; the checks compare the flag against this value
	 * alone, so it must stay distinct from the other two flags.
	 */
	final static long OVERRIDE = 12345; //Should not be 54321 or 66666. It is the flag to override Demo
	final static long NOOVERRIDE = 54321; 
	final static long BACKGROUNDSTOPPED = 66666L;
	final static long TIME30DAYS = 2592000000L; //30 days
	/**
	 * 22 days less one minute: 22 * 86400000 = 1900800000, minus 60000.
	 */
	final static long TIME21DAYS = 1900740000L;  //Just under 22 days
	final static long TIME10DAYS = 864000000L; //10 days
	final static long TIME1DAY = 86400000L; //1 Day
	
	/**
	 * Built from Kas.allUsersProfileHome when the object is created; a later change to it is not
	 * seen by this instance.
	 */
	String userHome = Kas.allUsersProfileHome + "/Inductel/Kas";
	
	public DemoTime() {
		//Initially both are the same
		curTimeInMilli = 0;
		readTimeInMilli = 0;
	}
	
	/**
	 * Returns whole days left as text, "less than 1" in the last day, "-1" when no file exists,
	 * and "0" when the period has run out, the clock is earlier than the start, or the flag is
	 * OVERRIDE.
	 */
	public String getDaysRemaining() {
		
		String daysRemainingString = new String();
		
		long daysRemainingLong = 0L;
		
		Debug.debugHeader("In getDaysRemaining");
		
		//Get the time now
		Date date = new Date();
		
		//Keep track of current time in milliseconds
		curTimeInMilli = date.getTime();
		
		Debug.debugOut("curTimeInMilli=" + curTimeInMilli);
		
		//Open the demoFile, if it exists and retrieve the stored time
		demoFile = new File(userHome + "/k1112200/" + Kas.PRODUCTID + ".txt");
			
			if (demoFile.exists()) {
				try {
					// A file shorter than 16 bytes throws EOFException here. After any read
					// failure the fields keep their last values, which are 0 on a fresh instance.
					accessFile = new RandomAccessFile(userHome + "/k1112200/"  + "" +
							 Kas.PRODUCTID + ".txt", "r");
					
					accessFile.seek(0);
										
					//Get the stored time from file
					readTimeInMilli = accessFile.readLong();
					
					overRide = accessFile.readLong();
				
				} catch(IOException ioe){
					JOptionPane.showMessageDialog(Kas.f, 
							"IOException Encountered=" + ioe,
							"Failure Reading Days Remaining", JOptionPane.INFORMATION_MESSAGE);
				}
		}
		
		Debug.debugOut("readTimeInMilli=" + readTimeInMilli);
		
		//If the demoFile exists and the current time is >= stored time
		//and <= stored time + TIME21DAYS and NOT OVERRIDDEN then
		if (demoFile.exists() && curTimeInMilli >= readTimeInMilli &&
				curTimeInMilli <= (readTimeInMilli + TIME21DAYS) 
				&& overRide != OVERRIDE) {
			
			daysRemainingMilli = readTimeInMilli + TIME21DAYS - curTimeInMilli;
			
			// Integer division truncates: 2.5 days left, 216000000 ms, gives 2.
			daysRemainingLong = (readTimeInMilli + TIME21DAYS - curTimeInMilli)/TIME1DAY;
			
			Debug.debugOut("daysRemainingLong=" + daysRemainingLong);
			
			// Tested on the exact milliseconds, because the truncated day count is already 0 for
			// anything under one day.
			if(daysRemainingMilli < TIME1DAY) {
				//less than one day left
				daysRemainingString = "less than 1";
			} 
			
			else {
				//Convert to to integral number of days left as long and return it's string
				daysRemainingString =  Long.toString(daysRemainingLong);
			}
		
			return daysRemainingString;
		
		}
		
		else if (!demoFile.exists()) {
			//Demo hasn't started yet
			Debug.debugOut("Demo Period Not yet Started");
			return "-1";
		}
			
		else {
			//Demo has timed out
			Debug.debugOut("Demo Period Has Timed Out");
			return "0";
		}
		
	}

	
	
	/**
	 * True only while the period runs. Here a current time equal to the start counts as outside
	 * the period, whereas getDaysRemaining counts it as inside.
	 */
	public boolean chkDemoSetAndNotTimedOutAndNotOverridden() {
		
		Debug.debugHeader("In chkDemoSetAndNotTimedOutAndNotOverrridden");
		
		//Get today's date
		Date date = new Date();
						
		System.out.println(date);
		
		//Keep track of current time in milliseconds
		curTimeInMilli = date.getTime();
		
		demoFile = new File(userHome + "/k1112200/" + Kas.PRODUCTID + ".txt");
			
			if (demoFile.exists()) {
				try {
					accessFile = new RandomAccessFile(userHome + "/k1112200/"  + "" +
							Kas.PRODUCTID + ".txt", "r");
					
					accessFile.seek(0);
										
					//Get the stored time from file
					readTimeInMilli = accessFile.readLong();
					
					overRide = accessFile.readLong();
				
				} catch(IOException ioe){
					JOptionPane.showMessageDialog(Kas.f, 
							"IOException Encountered=" + ioe,
							"Failure Initializing Program, try again", JOptionPane.INFORMATION_MESSAGE);
				}
		}
		
		//True only if the demoFile exists, the curTimeInMilli is > readTimeInMilli,
		//the curTimeInMilli is <= readTimeInMilli + TIME21DAYS and 
		//it is not overridden
		if (demoFile.exists() && curTimeInMilli - readTimeInMilli > 0L &&
				curTimeInMilli <= (readTimeInMilli + TIME21DAYS) 
				&& overRide != OVERRIDE) {
		
			return true;
		}
		
		else {
			return false;
		}
		
	}
	
	/**
	 * Inverse of the period test, limited to an existing file whose flag is not OVERRIDE; a
	 * missing file gives false.
	 */
	public boolean chkDemoSetAndTimedOutAndNotOverridden() {
		
		Debug.debugHeader("In chkDemoSetAndNotTimedOutAndNotOverrridden");
		
		//Get today's date
		Date date = new Date();
						
		System.out.println(date);
		
		//Keep track of current time in milliseconds
		curTimeInMilli = date.getTime();
		
		demoFile = new File(userHome + "/k1112200/" + Kas.PRODUCTID + ".txt");
			
			if (demoFile.exists()) {
				try {
						accessFile = new RandomAccessFile(userHome + "/k1112200/"  + "" +
								Kas.PRODUCTID + ".txt", "r");
					
						accessFile.seek(0);
										
					//Get the stored time from file
					readTimeInMilli = accessFile.readLong();
					
					overRide = accessFile.readLong();
				
				} catch(IOException ioe){
					JOptionPane.showMessageDialog(Kas.f, 
							"IOException Encountered=" + ioe,
							"Failure Initializing Program, try again", JOptionPane.INFORMATION_MESSAGE);
				}
		}
		
		//If the demoFile does not exist, return false
		//If the readTimeInMilli > curTimeInMilli or readTimeInMilli + TIME21DAYS < curTimeInMilli
		//and it is not overridden, then the demo has timed out
		if (demoFile.exists() && (curTimeInMilli - readTimeInMilli < 0L || curTimeInMilli > (readTimeInMilli + TIME21DAYS)) 
				&& overRide != OVERRIDE) {
			
			
			return true;
		}
		
		else {
			return false;
		}
		
	}
	
	/**
	 * Returns true when the program is to be treated as expired or unreadable, false when it may
	 * run. On first use it starts the period by creating the file.
	 */
	public boolean chkSetDemoTime () {
		
		
		Debug.debugHeader("In chkSetDemoTime");
		
		//Get today's date
		Date date = new Date();
				
		System.out.println(date);
		
		//Keep track of current time in milliseconds
		curTimeInMilli = date.getTime();
		
		//The demoFile is userHome/k1112200/PRODUCTID.txt
		//where userHome is dependant on the system type
		demoFile = new File(userHome + "/k1112200/" + Kas.PRODUCTID + ".txt");
			
			//If the demo file exits
			if (demoFile.exists()) {
				//Right now we are not dealing with 
				//the possibility that the demoFile exists 
				//and it is not a demo file.
				try {
					//Read in the time and see how much time has elapsed
					accessFile = new RandomAccessFile(userHome + "/k1112200/"  + "" +
							 Kas.PRODUCTID + ".txt", "r");
					
					//Position the file pointer to the beginning of the file
					accessFile.seek(0);
										
					//Get the stored time from file
					readTimeInMilli = accessFile.readLong();
					
					//Get the OVERRIDE flag
					overRide = accessFile.readLong();
					
					Debug.debugOut("Time read from the file=" + readTimeInMilli);
						
					//If the readTimeInMilli > curTimeInMilli or readTimeInMilli + TIME21DAYS < curTimeInMilli
					//and it is not overridden, then the demo has timed out
					if ((curTimeInMilli - readTimeInMilli < 0L || curTimeInMilli > (readTimeInMilli + TIME21DAYS)) 
							&& overRide != OVERRIDE) {
						
						return true;
					}
					
					//Still within the demo period or overridden
					else {
						return false;
					}
				
				} catch(IOException ioe){
					JOptionPane.showMessageDialog(Kas.f, 
							"IOException Encountered=" + ioe,
							"Failure Initializing Program, try again", JOptionPane.INFORMATION_MESSAGE);
					// A read failure counts as expired.
					return true; 
				}
			
		}
			
		//The demoFile does not exist
		else {
			try {
				//First make sure you have the directory needed
				demoDir = new File(userHome + "/k1112200/");
				
				//Tests demoDir and not demoFile
				if (!demoDir.exists()) {
					demoDir.mkdirs();
				}
				
				// If the file appeared since the first check, it is left untouched and treated as
				// expired rather than restarted.
				if (demoFile.exists()) {
					return true;
				}
				
				//Demo file does not exist, so there is no override
				accessFile = new RandomAccessFile(userHome + "/k1112200/"  + "" +
						 Kas.PRODUCTID + ".txt", "rw");
				
				//Make sure the accessFile pointer is at the beginning of the file
				accessFile.seek(0);
					
				//Write the current time to the file and return false
				accessFile.writeLong(curTimeInMilli);
				// Writes the flag slot as well, so later readers find both longs; a start time
				// alone would make the second readLong fail.
				accessFile.writeLong(NOOVERRIDE);
				Debug.debugOut("Time written to file=" + curTimeInMilli);
				return false;
			
			} catch(IOException ioe){
				JOptionPane.showMessageDialog(Kas.f, 
						"IOException Encountered=" + ioe,
						"Failure Initializing Program, try again", JOptionPane.INFORMATION_MESSAGE);
				return true;
			}
		
		}
		
	}
	
	
	/**
	 * Marks the file as overridden. Has no effect before the period has started, since no file is
	 * created here; read and write errors are ignored.
	 */
	public void passwordAccepted() {
		//Set flag to overriden
		Debug.debugHeader("In passwordAccepted");
		Debug.debugOut("Kas.allUsers=" + Kas.allUsers);
		try {
			demoFile = new File(userHome + "/k1112200/" + Kas.PRODUCTID + ".txt");
			
			//Only an existing demoFile gets the override flag
			if (demoFile.exists()) {
				accessFile = new RandomAccessFile(userHome + "/k1112200/"  + "" +
						Kas.PRODUCTID + ".txt", "rw");
				accessFile.seek(0);
				//Keep the time just to be preserved
				readTimeInMilli = accessFile.readLong();
				// The readLong above moved the pointer to offset 8, so this replaces only the flag
				// and leaves the start time as is.
				accessFile.writeLong(OVERRIDE);
			}
		} catch (IOException ioe) {}
		
	}
	
	/**
	 * Same as passwordAccepted but writes BACKGROUNDSTOPPED. The checks in this class treat that
	 * flag like NOOVERRIDE, so the period still applies.
	 */
	public void setStopBackground() {
		//Set flag to background stopped
		System.out.println("In setStopBackground");
		try {
			demoFile = new File(userHome + "/k1112200/" + Kas.PRODUCTID + ".txt");
			
			//Only an existing demoFile gets the flag
			if (demoFile.exists()) {
				accessFile = new RandomAccessFile(userHome + "/k1112200/"  + "" +
						Kas.PRODUCTID + ".txt", "rw");
				accessFile.seek(0);
				//Keep the time just to be preserved
				readTimeInMilli = accessFile.readLong();
				accessFile.writeLong(BACKGROUNDSTOPPED);
			}
		} catch (IOException ioe) {}
		
	}

}
