import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;

/**
 * Sound front end that plays words from MP3.CNV through a BasicPlayerMain, writing each recalled
 * clip to sound.mp3 first; all state is static and shared by every caller.
 */
public class Sound {
    private static RandomAccessFile soundStream;  // Holds the recalled MP3 data written out for playback
    private static File soundMP3;

    /////
    // MP3CNV file rel stuff
    private static RandomAccessFile streamMP3CNV;
    private static Virtual vs;
    private static Setupnew headers; 

    private static Thread internalThread1;

    private static BasicPlayerMain playmp3;

/**************************************************************************
//Method: soundInit (void)
//Description: Master initialisation routine for sound mod
//Returns: void
/**************************************************************************/
    public static void soundInit() throws IOException
	{
        Debug.debugOut("In soundInit");
        // Kas.kasCNVFilesPath is joined directly to the file name, so it must already end with a
        // separator.
        final String path3 = new String(Kas.kasCNVFilesPath+"MP3.CNV");
        Debug.debugOut("Path to sound file="+path3);
        // Mode "rw" creates MP3.CNV when it is missing, so the length check below then sees 0 and
        // sound stays off; mode "r" throws FileNotFoundException instead, and it leaves soundInit
        // uncaught.
        if (!Kas.allUsers) {
           streamMP3CNV = new RandomAccessFile(path3, "rw");
        } else {
          streamMP3CNV = new RandomAccessFile(path3, "r");
        }	

// Check to see if MP3.CNV file is present
        if (streamMP3CNV.length() > 0) {
           Debug.debugOut("Sound file is present");
     	   Kas.soundEnab = true;
     	   final String soundPath = Kas.appDataHome+Kas.INFANDTESTPATH+"sound.mp3";
     	   Debug.debugOut("1");
     	   // Opened once here and rewritten in place on every playSound call; the handle stays
     	   // open.
     	   soundStream = new RandomAccessFile(soundPath, "rw");
     	   soundMP3 = new File(soundPath);
     	   // The header object and the Virtual object both take the same streamMP3CNV, and both
     	   // are passed again to every recall call.
     	   headers = new Setupnew(streamMP3CNV);
     	   headers.rdhead(streamMP3CNV);
     	   vs = new Virtual(streamMP3CNV);
     	   // Fallback speed when Kas.readSuccess is false; with 25 the pause between words is (50
     	   // - 25) * 20 ms = 500 ms.
     	   if (!Kas.readSuccess)
     	       Kas.soundSpeed = Kas.soundSpeedDefault;
       Debug.debugOut("2");
     	   Kas.stopPlayClip = false;
       Kas.playingSoundClip = false;
     	   Debug.debugOut("Before set sound buffer full flag");
       Debug.debugOut("test debugOut");
     	   playmp3 = new BasicPlayerMain();
     	   // Starts with the buffer marked empty so the first playSound does not block in its wait
     	   // loop.
     	   playmp3.setSoundBufferFull(false);
     	   Debug.debugOut("After set sound buffer full flag");
        } else Kas.soundEnab = false;
    }

/**************************************************************************
//Method: playSound (input)
//Description: Plays a sound if present, with input providing access to the sound
//Returns: int, the number of bytes in the recalled sound, 0 if none was found

/**************************************************************************/
    public static int playSound(String input)
	{
	Debug.debugHeader("In playSound");
	
	// The input is tried as given, then lowercased, e.g. "Hello" looks up "MP3Hello" and then
	// "MP3hello"; the second recall runs only when the first one returns false.
	boolean retval = false;
	int[] flagInt = new int[1];
    int length=0;

	try {
		byte flag = Constant.MP3OUT;
		boolean enabstrip = true;
		Debug.debugOut("Right before sound recall, input="+input);
        String inputLower = input.toLowerCase();
        final String inputPlusEnviron = "MP3"+input;
        final String inputPlusEnvironLower = "MP3"+inputLower;
        retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnviron,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
        if (!retval) retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnvironLower,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
        Debug.debugOut("Right after recall, retval="+retval);
		// A word that is not found returns 0 before the wait loop, so it neither blocks nor
		// changes sound.mp3.
		if (!retval) return 0;
       // Now check to see if the sound is playing, if so we loop around until it stops
	   Date startPlay = new Date();
            long startPlayMilli = startPlay.getTime();
            // Waits with no time limit until the previous clip is neither flagged full nor
            // playing, because sound.mp3 is about to be truncated and rewritten; an interrupt is
            // only logged and the wait goes on.
            while( playmp3.isSoundBufferFull() || playmp3.isPlaying() ) {
                try {
                    Thread.sleep(10);
                } catch(InterruptedException e) {
					Debug.debugOut("in playsound error="+e);
                }
            }
            Date endPlay = new Date();
            long endPlayMilli = endPlay.getTime();
            long playDuration = endPlayMilli - startPlayMilli;
       // After this wait the buffer-full flag is raised before sound.mp3 is rewritten, so a
       // concurrent playSound blocks until the player clears it.
       Date startTime = new Date();
            long startTimeMilli = startTime.getTime();

  // Write the recalled data out to the sound file
       playmp3.setSoundBufferFull(true);
			soundStream.setLength(0); // Set back to zero and overwrite existing data
			soundStream.seek(0);
			// Only the first Kas.outputLen[0] bytes of Kas.outputRead are written; the truncation
			// above keeps a longer earlier clip from leaving a tail behind.
			soundStream.write(Kas.outputRead, 0, Kas.outputLen[0]);
			soundStream.seek(0); // Set to start before we pass stream to MP3 player
      // The file length is narrowed to int; this is the byte count returned to the word loops.
      length = (int) soundStream.length(); // Return the length of the mp3 stream
       Date endTime = new Date();
            long endTimeMilli = endTime.getTime();
            long l = endTimeMilli - startTimeMilli;
		} catch(IOException ioe) {
			// An IOException here leaves length at 0, yet playback below still runs when the
			// recall succeeded.
			Debug.debugOut("IOException="+ioe);
		}
		
		// Playback needs both a successful recall and flagInt[0] equal to MP3OUT, the same value
		// passed in as flag.
		if (retval && flagInt[0] == Constant.MP3OUT) {
    try {
      playmp3.doPlayMP3(soundMP3);
    } catch(UnsupportedAudioFileException e) {
        Debug.debugOut("UnsupportedAudioFileException="+e);
    } catch(LineUnavailableException e) {
        Debug.debugOut("LineUnavailableException="+e);
    } catch(IOException e) {
        Debug.debugOut("IOException="+e);
    }
		}
      Debug.debugOut("Length of sound file played in bytes="+length);
    return length; // Return the number of bytes in the sound recalled file (needed to play the sound in play sound word by word function)
	}//playSound
/**************************************************************************
//Method: stopSound ()
//Description: Stops sound from playing 

/**************************************************************************/
    public static void stopSound() {
        // Only the player is stopped; the word loops in this class end on Kas.stopPlayClip, which
        // this method leaves unchanged.
        playmp3.stopPlaymp3();
    }

    /**************************************************************************
     //Method: stopChar (ch)
     //Description: Checks for a stop character to Halt Sound Play back
     //Returns: boolean, true if a stop character is passed in to the method, false otherwise
     /**************************************************************************/
    public static boolean stopChar(char ch) {
  		// Any of these ends a word; letters, digits, apostrophes and hyphens stay inside the word.
  		char[] stopChars={' ',',','.','\t','\n','\r','!',':',';','"','?'};
  		for (int i = 0; i < stopChars.length; i++) {
			if (ch == stopChars[i]) return true;
		}
    		return false;
    }

    /**************************************************************************
     //Method: getNextWord (charPtr,word,clipboardString)
     //Description: Parses the clipboardString up to get each word, delineated by stop character from
     // the stopChar method. charPtr points to the start character of the actual word within the clipboardString
     //Returns: boolean, true if a word was read, false if the end of the string has been reached
     /**************************************************************************/
     public static boolean getNextWord(int[] charPtr, StringBuffer word, String clipboardString ) {
    	Debug.debugHeader("In getNextWord");
		// charPtr may run one past the end because the stop character is always skipped, so ">="
		// is needed here.
		if (charPtr[0] >= clipboardString.length()) return false;
		word.setLength(0);
		while ((charPtr[0] < clipboardString.length()) && !stopChar(clipboardString.charAt(charPtr[0]))) {
			word.append(clipboardString.charAt(charPtr[0]));
			charPtr[0]++;
		}
		// Skips exactly one stop character. For "hi, you": "hi" (ptr 3), then "" (ptr 4, the
		// space), then "you" (ptr 8). Consecutive stop characters therefore yield empty words.
		charPtr[0]++;
        return true;
     }

    /**************************************************************************
     //Method: playMultiWordString (multiWordString)
     //Description: Plays a string thats passed in as a parameter. Gets each word in the string
     // and plays it back
     //Returns: void
     /**************************************************************************/
    public static void playMultiWordString(String multiWordString){
        Debug.debugHeader("In playMultiWordString");
        StringBuffer word = new StringBuffer();
        int[] charPtr = new int[1];
        int i;
        Debug.debugOut("String to play="+multiWordString);
        // getNextWord runs before the stop flag is tested, so a stop takes effect between words,
        // never in the middle of one.
        while (getNextWord(charPtr, word, multiWordString) && !Kas.stopPlayClip) {
            System.out.println("word to play Before playSound="+word);
            Date startPlaySound = new Date();
            long startPlaySoundMilli = startPlaySound.getTime();

            int numbytes = 0;
            numbytes = playSound(word.toString());

            Date endPlaySound = new Date();
            long endPlaySoundMilli = endPlaySound.getTime();
            long playSoundDuration = endPlaySoundMilli - startPlaySoundMilli;
            System.out.println("Total PlaySound time="+playSoundDuration);
            // Pause between words, shorter for higher sound speeds
            if (numbytes > 0) {
              // Pause of (50 - Kas.soundSpeed) * 20 ms after a word that played, skipped for words
              // not found; a speed of 50 or more gives no pause.
              for (i=0;i<50-Kas.soundSpeed;i++) {
                  try {
                       Thread.sleep(20);
                     } catch(Exception e) {}
                  }
            }
        }//while
    }// Play String

    /**************************************************************************
     //Method: playClip (stringClip)
     //Description: Plays the string clipboard that's passed in as a param.
     // It plays it word by word by invoking the getNextWord method
     //Returns: void
     /**************************************************************************/
    // The following code plays sound a word at a time
    // until either there is nothing further to play
    // or the stop callback is invoked
    public static void playClip(String stringClip) {
     Debug.debugHeader("In playClip");
     StringBuffer word = new StringBuffer();
     int[] charPtr = new int[1];
     int i; // Used for the delay loop between words
     // An empty clip plays nothing. Kas.stopPlayClip is not cleared first, so a stop left set
     // stops the clip before its first word.
     if (stringClip.length() > 0) {
       Debug.debugOut("Clip to play="+stringClip);

       while (getNextWord(charPtr, word, stringClip) && !Kas.stopPlayClip) {
            System.out.println("word to play Before playSound="+word);
            Date startPlaySound = new Date();
            long startPlaySoundMilli = startPlaySound.getTime();

            int numbytes = 0;
            numbytes = playSound(word.toString());

            Date endPlaySound = new Date();
            long endPlaySoundMilli = endPlaySound.getTime();
            long playSoundDuration = endPlaySoundMilli - startPlaySoundMilli;
            System.out.println("Total PlaySound time="+playSoundDuration);
            // Pause between words, shorter for higher sound speeds
            if (numbytes > 0) {
              for (i=0;i<50-Kas.soundSpeed;i++) {
                  try {
                       Thread.sleep(20);
                     } catch(Exception e) {}
                  }
            }
        }//while
    }//if strbuf is not empty

  }//playClip

    /**************************************************************************
     //Method: playClipThread (source)
     //Description: Plays the Clipboard string within a separate thread.

     // source specifies which speak button was pressed (definition or clipboard). It is passed to the method so that
     // the method knows which button's icon and tooltip to restore after the playing back has finished.
     /**************************************************************************/
    // Method to play the Clipboard on a dedicated thread
    public static void playClipThread(final int source) {
        // Plays on its own thread so the caller returns at once; only the last started thread is
        // kept in internalThread1.
        internalThread1 = new Thread() {
            public void run() {
                Kas.playingSoundClip = true;
                Sound.playClip(Kas.clipboardString);
                // The stop flag is cleared before playingSoundClip goes false, so the next clip
                // does not inherit a stop request.
                Kas.stopPlayClip = false;
                Kas.playingSoundClip = false;
                // Restore the button icon and tooltip when the clip has finished playing
                switch(source) {
                    // Source 0 restores the definition button and 1 the clipboard button; any
                    // other value leaves both as they are.
                    case 0:
                        Kas.bDefSound.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/speak definitionSF.gif"),"Speak Definition","Speak the current definition");
                        break;
                    case 1:
                        Kas.bClip.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/speak clipboardSF.gif"),"Speak Clipboard","Speak words in clipboard");
                        break;
                    default:
                        break;
                }
            }
        };
        internalThread1.start();
    }// playClipThread

    /**************************************************************************
     //Method: chkClipboardSetButton (void)
     //Description: Checks if the clipboard string is present (has some text) and if so enables the speak Clipboard Button
     // disables it if there is nothing to speak in the Clipboard
     //Returns: void
     /**************************************************************************/
    // The following method checks if there are any clipboard contents to speak
    // and if so to enable the speak button
    public static void chkClipboardSetButton() {
         Debug.debugHeader("In chkClipboardSetButton");
            // A null or empty clipboard string disables the clipboard button.
            if(Kas.clipboardString != null && Kas.clipboardString.length() > 0 ) {
                 Debug.debugOut("Button enabled");
                 Kas.bClip.setBackground(Color.white);
                 Kas.bClip.setEnabled(true);
            }
            else {
                Debug.debugOut("Button disabled");
				if (Kas.bClip != null) {
		         Kas.bClip.setBackground(Color.gray);
		         Kas.bClip.setEnabled(false);
				}
                Debug.debugOut("Finished button disable");
           }
     }// chkClipboardSetButton
    /**************************************************************************
     //Method: chkSoundPresentAndSetButtonEnab (input)
     //Description: Sets up the button enab if sound is present, and each individual string
     // buttons (clipboard etc) depending on what string is passed in
     //Returns: void
     /**************************************************************************/
    // The following method checks sound is present by dry run recall
    // and if so to enable the sound button. Also something is present in the
    // clipboard then enable the clipboard string button
    public static void chkSoundPresentAndSetButtonEnab(String input) {
		boolean retval = false;
		int[] flagInt = new int[1];
		// With sound disabled nothing is checked, and all three buttons keep their current state.
		if (Kas.soundEnab) {
		        byte flag = Constant.MP3OUT;
			boolean enabstrip = true;
                        int len = 0;
                        String inputFirstWord = new String();

			System.out.println("Right before sound recall, input="+input);
                        // Need to strip all other chars after the first stop character
                        // (i.e. only check sound for first word)
                        while ((len<input.length())&& (!stopChar(input.charAt(len)))) {
                               len++;
                        }
                        if (len<input.length()) {
                          inputFirstWord = input.substring(0,len);
                        }
                        else {
                         inputFirstWord = input;
                        }
      		System.out.println("inputFirstWord="+inputFirstWord);
                input = inputFirstWord; // Copy back to method param

                String inputLower = input.toLowerCase();
                final String inputPlusEnviron = "MP3"+input;
                final String inputPlusEnvironLower = "MP3"+inputLower;
                System.out.println("InputPlusEnviron="+inputPlusEnvironLower);

                try {
                   // The same Kas.outputLen and Kas.outputRead buffers used by playSound are
                   // passed here.
                   retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnviron,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
                   if (!retval) retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnvironLower,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
                } catch(IOException ioe) {
			        Debug.debugOut("IOException="+ioe);
		        }

                System.out.println("Right after recall, retval="+retval);
                if (retval) {
                  Kas.bSound.setBackground(Color.white);
                  Kas.bSound.setEnabled(true);
                }
                else {
                  Kas.bSound.setBackground(Color.gray);
                  Kas.bSound.setEnabled(false);
                }
                   if(Kas.clipboardString != null && Kas.clipboardString.length() > 0 ) {
                    Kas.bClip.setBackground(Color.white);
                    Kas.bClip.setEnabled(true);
                   }
                   else {
                    Kas.bClip.setBackground(Color.gray);
                    Kas.bClip.setEnabled(false);
                   }
                   // The definition button depends only on Kas.doc having content, not on whether
                   // any of its words has a sound.
                   if(Kas.doc.getLength() > 0 ) {
                     Kas.bDefSound.setBackground(Color.white);
                     Kas.bDefSound.setEnabled(true);
                    }
                   else {
                    Kas.bDefSound.setBackground(Color.gray);
                    Kas.bDefSound.setEnabled(false);
                   }
         	}// Sound Enabled
            }// Check Sound Present and set button enable

}// Sound
