/*
 * Recalls an MPEG clip for a word from the MPEG.CNV store and plays it in its own frame with the
 * JMF MediaPlayer bean. The constructor opens the store, reads its header through Setupnew and
 * wraps it in Virtual. playMovie and chkVideoPresentAndSetButtonEnab both look the word up under
 * "MPEG" plus the word, first as given and then lower-cased. playMovie writes the recalled bytes
 * to movie.mpg and calls play. The player, its frame and the last-added components are static, so
 * a newer JMF instance replaces them for every instance.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.bean.playerbean.MediaPlayer;
import javax.swing.JFrame;

public class JMF
{
  private RandomAccessFile   videoStream;
  private File               videoFile;
  /**
   * After a clip ends the player is pointed at this file, so movie.mpg is no longer its media
   * location.
   */
  public File                dummyFile = new File(Kas.appDataHome+"/Acmesoft/KAS/" + "dummy.mpg");
  private RandomAccessFile   streamMPEGCNV;
  private Virtual	         vs;
  private Setupnew           headers;

  public static JFrame       myFrame;
  public static MediaPlayer  mp1;


  /**
   * Components added at the previous realize are kept so they can be removed before the next
   * clip's components go in; otherwise the old ones would stay in the content pane.
   */
  private static Component oldVisualComp;
  private static Component oldControllerComp;


  public JMF()
  {
    try
    {
      if (!Kas.allUsers)
      {
        streamMPEGCNV = new RandomAccessFile(Kas.kasCNVFilesPath + "MPEG.CNV", "rw");
      }
      else
      {
        streamMPEGCNV = new RandomAccessFile(Kas.kasCNVFilesPath + "MPEG.CNV", "r");
      }

      // The same stream object goes to Setupnew, to Virtual and to every recall, so they all share
      // one file position.
      headers = new Setupnew(streamMPEGCNV);
      headers.rdhead(streamMPEGCNV);
      headers.printhd(streamMPEGCNV);

      vs = new Virtual(streamMPEGCNV);
    }
    catch (IOException e)
    {
      Debug.debugOut("IOException=" + e);
      // Without MPEG.CNV there is nothing to recall; the caller then leaves the movies off.
      throw new java.io.IOError(e);
    }

    mp1 = new MediaPlayer();
    mp1.setPlaybackLoop(false);  

    mp1.addControllerListener
    (
      new ControllerListener()
      {
        public synchronized void controllerUpdate(ControllerEvent event)
        {
          Component   comp;
          Debug.debugOut(event.toString());

          // On realize, the new visual and control components replace the previous ones in the
          // centre and south of the frame, and validate lays the frame out again.
          if (event instanceof RealizeCompleteEvent)
          {
            Debug.debugOut("Check to add visual component");
            if ((comp = mp1.getVisualComponent()) != null)
            {
              Debug.debugOut("Old Visual component present");
              if (oldVisualComp != null)
              {
                Debug.debugOut("Remove old visual component");
                myFrame.getContentPane().remove(oldVisualComp);
              }
              Debug.debugOut("Add new visual component");
              myFrame.getContentPane().add(comp, BorderLayout.CENTER);
              oldVisualComp = comp;
            }

            Debug.debugOut("Check to add control panel");
            if ((comp = mp1.getControlPanelComponent()) != null)
            {
              Debug.debugOut("Old controller component present");
              if (oldControllerComp != null)
              {
                Debug.debugOut("Remove old controller component");
                myFrame.getContentPane().remove(oldControllerComp);
              }
              Debug.debugOut("Add new controller component");
              myFrame.getContentPane().add(comp, BorderLayout.SOUTH);
              oldControllerComp = comp;
            }

            myFrame.validate();
          }

          else if (event instanceof EndOfMediaEvent)
          {
            // Once the clip ends, the frame is hidden, the player is stopped and then loaded with
            // dummy.mpg; play sets movie.mpg again before starting.
            myFrame.setVisible(false);
            mp1.stop();
            Debug.debugOut("In play, load dummy file");
            try
            { 
              URL url = dummyFile.toURL();
              mp1.setMediaLocation(url.toString());
            } 
            catch(Exception e)
            {
              Debug.debugOut("Exception=" + e);
            }  
          }
        }
      }
    );

    myFrame = new JFrame("Java Media Framework Project");
    myFrame.addWindowListener(new BasicVideoWindowMonitor());
    myFrame.setSize(300, 300);
    myFrame.setVisible(false);
  }  // end constructor


  void play()
  {
    Debug.debugOut("In play, load the movie file");
    try
    { 
      // This local hides the field of the same name; the path is the one playMovie writes, so play
      // shows the clip most recently stored there.
      File videoFile = new File(Kas.appDataHome+"/Acmesoft/KAS/" + "movie.mpg" );
      URL url = videoFile.toURL();
      mp1.setMediaLocation(url.toString());
      mp1.start();
    } 
    catch(Exception e)
    {
      Debug.debugOut("Exception e=" + e.toString());
    }  
  }


  public void itemStateChanged(ItemEvent ie) 
  {
  }


  public void windowActivated(WindowEvent we) {}
  public void windowClosed(WindowEvent we) {}
  public void windowClosing(WindowEvent we) {}
  public void windowDeactivated(WindowEvent we) {}
  public void windowDeiconified(WindowEvent we) {}
  public void windowIconified(WindowEvent we) {}
  public void windowOpened(WindowEvent we) {}


  public void playMovie(String input)
  {
    Debug.debugHeader("In playMovie");

    int         length = 0;
    boolean     retval = false;
    int[]       flagInt = new int[1];

      try
      {
          byte      flag = Constant.MPEGOUT;
          boolean   enabstrip = true;

          Debug.debugOut("Right before movie recall, input=" + input);

          String    inputLower = input.toLowerCase();

          // For input "Cat" the keys are "MPEGCat" and then "MPEGcat"; the second recall runs only
          // if the first returns false.
          String    inputPlusEnviron = "MPEG" + input;
          String    inputPlusEnvironLower = "MPEG" + inputLower;

          Debug.debugOut("InputPlusEnviron=" + inputPlusEnvironLower);

          // Kas.outputRead and Kas.outputLen, passed here, are the same arrays the write below
          // takes its bytes and length from.
          retval = vs.recall(flag, flagInt, enabstrip, inputPlusEnviron, Kas.outputLen, Kas.outputRead, streamMPEGCNV, headers);

          Debug.debugOut("Right after recall, retval=" + retval);

          if (!retval)
          {
            retval = vs.recall(flag, flagInt, enabstrip, inputPlusEnvironLower, Kas.outputLen, Kas.outputRead, streamMPEGCNV, headers);
          }

          if (!retval)
          {
            return;
          }

          videoStream = new RandomAccessFile(Kas.appDataHome+"/Acmesoft/KAS/" + "movie.mpg", "rw");

          // Truncating first keeps bytes of a longer earlier clip from trailing the new one, since
          // the write covers only the first outputLen[0] bytes.
          videoStream.setLength(0);
          videoStream.seek(0);
          videoStream.write(Kas.outputRead, 0, Kas.outputLen[0]);
          videoStream.close();
      }
      catch (IOException ioe)
      {
        Debug.debugOut("IOException=" + ioe);
      } 

      // Playback also requires recall to report the MPEGOUT flag in flagInt[0].
      if (retval && flagInt[0] == Constant.MPEGOUT)
      {
        myFrame.setTitle(input);
        myFrame.setVisible(true);
        play(); 
      }
  }


  public void chkVideoPresentAndSetButtonEnab(String input)
  {
    // Runs the same two-key lookup as playMovie but writes no file; the result only decides
    // whether Kas.bMovie is white and enabled or grey and disabled.
    Debug.debugHeader("In chkVideoPresentAndSetButtonEnab");

    int         length = 0;
    boolean     retval = false;
    int[]       flagInt = new int[1];

    try
    {

      byte      flag = Constant.MPEGOUT;
      boolean   enabstrip = true;

      Debug.debugOut("Right before movie recall, input=" + input);

      String    inputLower = input.toLowerCase();

      String    inputPlusEnviron = "MPEG" + input;
      String    inputPlusEnvironLower = "MPEG" + inputLower;

      Debug.debugOut("InputPlusEnviron=" + inputPlusEnvironLower);

      retval = vs.recall(flag, flagInt, enabstrip, inputPlusEnviron, Kas.outputLen, Kas.outputRead, streamMPEGCNV, headers);

      if (!retval) // not matching on upper case input, try lower case input
      {
        retval = vs.recall(flag, flagInt, enabstrip, inputPlusEnvironLower, Kas.outputLen, Kas.outputRead, streamMPEGCNV, headers);
      }
    }
    catch (IOException ioe)
    {
      // An IOException in the first recall leaves retval false, so the button ends up disabled.
      Debug.debugOut("IOException=" + ioe);
    } 

    if (retval)
    {
      Kas.bMovie.setBackground(Color.white);
      Kas.bMovie.setEnabled(true);
    }
    else
    {
      Kas.bMovie.setBackground(Color.gray);
      Kas.bMovie.setEnabled(false);
    }
  }
}  // end JMF
