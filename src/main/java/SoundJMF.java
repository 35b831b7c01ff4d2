import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Same flow as Sound, but playback goes through a JMFMP3 and stopping works only through
 * Kas.stopPlayClip.
 */
public class SoundJMF {
  private static RandomAccessFile soundStream; // Holds the recalled MP3 data written out for playback
  private static File soundMP3;
  private static RandomAccessFile streamMP3CNV;
  private static Virtual vs;
  private static Setupnew headers;

  private static Thread internalThread1;

  private static JMFMP3 playmp3;

/**************************************************************************
//Method: soundInit (void)
//Description: Master initialisation routine for sound mod
//Returns: void
/**************************************************************************/
  public static void soundInit() throws IOException
 {
        Debug.debugOut("In soundInit");

        // MP3.CNV is looked for under Kas.parentDirString; checking exists() first keeps mode "rw"
        // from creating an empty file.
        File newFile = new File(Kas.parentDirString,"KAS/MP3.CNV");
        if (!newFile.exists()) Kas.soundEnab = false;
        else {
          if (!Kas.allUsers) {
             streamMP3CNV = new RandomAccessFile(newFile, "rw");
          } else {
            streamMP3CNV = new RandomAccessFile(newFile, "r");
          }

  // Check to see if MP3.CNV file is present
          if (streamMP3CNV.length() > 0) {
             Debug.debugOut("Sound file is present");
            Kas.soundEnab = true;


             final String soundPath = Kas.appDataHome+Kas.INFANDTESTPATH+"sound.mp3";
              Debug.debugOut("1");
             // Creates sound.mp3; playSound opens it again on every call.
             soundStream = new RandomAccessFile(soundPath, "rw");
             soundStream.close();
             soundMP3 = new File(soundPath);
             headers = new Setupnew(streamMP3CNV);
             headers.rdhead(streamMP3CNV);
             vs = new Virtual(streamMP3CNV);
             // Fallback speed of 25, giving a 500 ms pause between words.
             if (!Kas.readSuccess) Kas.soundSpeed = Kas.soundSpeedDefault;
             Debug.debugOut("2");
             Kas.stopPlayClip = false;
             Kas.playingSoundClip = false;
             Debug.debugOut("Before set sound buffer full flag");
             Debug.debugHeader("before JMFMP3 constructor");
             playmp3 = new JMFMP3();
             Debug.debugHeader("after JMFMP3 constructor");
          } else Kas.soundEnab = false;
        }
    }//soundInit

/**************************************************************************
//Method: playSound (input)
//Description: Plays a sound if present, with input providing access to the sound
//Returns: int, the number of bytes in the recalled sound, 0 if none was found

/**************************************************************************/
  public static int playSound(String input)
{
    Debug.debugHeader("In SoundJMF playSound");
    int length=0;

  boolean retval = false;
  int[] flagInt = new int[1];

  try {
     byte flag = Constant.MP3OUT;
     boolean enabstrip = true;

     Debug.debugOut("Right before sound recall, input="+input);
        String inputLower = input.toLowerCase();
        final String inputPlusEnviron = "MP3"+input;
        final String inputPlusEnvironLower = "MP3"+inputLower;
        // Exact case first, then lowercase, e.g. "MP3Hello" then "MP3hello".
        retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnviron,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
        if (!retval) retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnvironLower,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
        Debug.debugOut("Right after recall, retval="+retval);
    // A word that is not found returns 0 and leaves sound.mp3 unchanged.
    if (!retval) return 0;
           // Reopened on every call so the file can be closed again before playback starts.
           soundStream = new RandomAccessFile(Kas.appDataHome+Kas.INFANDTESTPATH+"sound.mp3", "rw");
           soundStream.setLength(0); // Set back to zero and overwrite existing data
           soundStream.seek(0);
           // Truncated first, so exactly Kas.outputLen[0] bytes remain.
           soundStream.write(Kas.outputRead, 0, Kas.outputLen[0]);
           length = (int) soundStream.length(); // Return the length of the mp3 stream
           // The file is closed before playmp3.playSound is called.
           soundStream.close();
    } catch(IOException ioe) {
        // An IOException leaves length at 0, but playback still runs if the recall succeeded.
        Debug.debugOut("IOException="+ioe);
    }

    // Playback requires flagInt[0] to equal MP3OUT, the value passed as flag.
    if (retval && flagInt[0] == Constant.MP3OUT) {
    playmp3.playSound();

    }
  return length; // Return the number of bytes in the sound recalled file (needed to play the sound in play sound word by word function)
  }//playSound
/***********************************************************************
//Method: stopSound ()
//Description: Stops sound from playing

/**************************************************************************/
    public static void stopSound() {
        // Takes effect only between words: the word loops check this flag before each word, so a
        // word already playing is not cut short.
        Kas.stopPlayClip = true;
    }

/**************************************************************************
 //Method: stopChar (ch)
 //Description: Checks for a stop character to Halt Sound Play back
 //Returns: boolean, true if a stop character is passed in to the method, false otherwise
 /**************************************************************************/
    public static boolean stopChar(char ch) {
        // The same stop characters as Sound.stopChar; words split the same way in both classes.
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
        // charPtr can be one past the end after the final skip, hence ">=".
        if (charPtr[0] >= clipboardString.length()) return false;
        word.setLength(0);
        while ((charPtr[0] < clipboardString.length()) && !stopChar(clipboardString.charAt(charPtr[0]))) {
            word.append(clipboardString.charAt(charPtr[0]));
            charPtr[0]++;
        }
        // One stop character is always skipped, so ", " yields an empty word between the two
        // characters.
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
    // Clear any earlier stop request (set by stopSound) so the string can be played
    Kas.stopPlayClip = false;

        StringBuffer word = new StringBuffer();
        int[] charPtr = new int[1];

        Debug.debugOut("String to play="+multiWordString);
        // The stop flag is tested after the next word is read, once per word.
        while (getNextWord(charPtr, word, multiWordString) && !Kas.stopPlayClip) {
            Debug.debugOut("Kas.stopPlayClip="+Kas.stopPlayClip);
            Debug.debugOut("word to play Before playSound="+word);
            Date startPlaySound = new Date();
            long startPlaySoundMilli = startPlaySound.getTime();

            int numbytes = 0;
            numbytes = playSound(word.toString());

            Date endPlaySound = new Date();
            long endPlaySoundMilli = endPlaySound.getTime();
            long playSoundDuration = endPlaySoundMilli - startPlaySoundMilli;
            Debug.debugOut("Total PlaySound time="+playSoundDuration);



            // Pause between words, shorter for higher sound speeds
            if (numbytes > 0) {
              // Pause of (50 - Kas.soundSpeed) * 20 ms, only after a word that was found; none
              // when the speed is 50 or more.
              for (int i=0;i<50-Kas.soundSpeed;i++) {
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
		Kas.stopPlayClip = false; // Clear any earlier stop request before playing
	    StringBuffer word = new StringBuffer();
	    int[] charPtr = new int[1];

        // An empty clip returns at once, with the stop flag already cleared above.
        if (stringClip.length() > 0) {
          Debug.debugOut("Clip to play="+stringClip);
          while (getNextWord(charPtr, word, stringClip) && !Kas.stopPlayClip) {
                Debug.debugOut("word to play Before playSound="+word);
                Date startPlaySound = new Date();
                long startPlaySoundMilli = startPlaySound.getTime();

                int numbytes = 0;
                numbytes = playSound(word.toString());

                Date endPlaySound = new Date();
                long endPlaySoundMilli = endPlaySound.getTime();
                long playSoundDuration = endPlaySoundMilli - startPlaySoundMilli;
                Debug.debugOut("Total PlaySound time="+playSoundDuration);




                // Pause between words, shorter for higher sound speeds
                if (numbytes > 0) {
                  for (int i=0;i<50-Kas.soundSpeed;i++) {
                      try {
                           Thread.sleep(20);
                         } catch(Exception e) {}
                      }
                }
            }//while
          	Kas.stopPlayClip = false; // Reset the stop flag for the next clip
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
        // Runs the clip off the caller's thread; internalThread1 holds only the latest thread.
        internalThread1 = new Thread() {
            public void run() {
                Kas.playingSoundClip = true;
                SoundJMF.playClip(Kas.clipboardString);
                // Clearing the flag here also covers a stop requested after playClip's own reset.
                Kas.stopPlayClip = false;
                Kas.playingSoundClip = false;
                // Restore the button icon and tooltip when the clip has finished playing
                switch(source) {
                    // 0 is the definition button and 1 the clipboard button; other values restore
                    // nothing.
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
	     // Without sound enabled no recall is attempted and no button changes.
	     if (Kas.soundEnab) {
	            byte flag = Constant.MP3OUT;
		    boolean enabstrip = true;
                    int len = 0;
                    String inputFirstWord = new String();

		    Debug.debugOut("Right before sound recall, input="+input);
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
  		Debug.debugOut("inputFirstWord="+inputFirstWord);
            input = inputFirstWord; // Insert back

                    String inputLower = input.toLowerCase();
                    final String inputPlusEnviron = "MP3"+input;
                    final String inputPlusEnvironLower = "MP3"+inputLower;
                    Debug.debugOut("InputPlusEnviron="+inputPlusEnvironLower);

                    try {
                       // The recall writes into the shared Kas.outputLen and Kas.outputRead, as
                       // playSound's does.
                       retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnviron,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
                       if (!retval) retval = vs.recall(flag,flagInt,enabstrip,inputPlusEnvironLower,Kas.outputLen,Kas.outputRead,streamMP3CNV,headers);
                    } catch(IOException ioe) {
			    Debug.debugOut("IOException="+ioe);
		    }

            Debug.debugOut("Right after recall, retval="+retval);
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
               // The definition button follows whether Kas.doc has content, not the sound lookup.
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

}// SoundJMF
