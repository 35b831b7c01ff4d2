/*
 * Plays an MP3 file through JMF. The constructor registers an MP3 decoder codec, and play() builds
 * a Player for sound.mp3. play() blocks its caller until a listener reports end of media or a
 * missing resource. stop() ends playback early and needs mp1 to have been set first by play() or
 * loadDummyFile().
 */
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.PlugInManager;
import javax.media.RealizeCompleteEvent;
import javax.media.ResourceUnavailableEvent;
import javax.media.format.AudioFormat;

public class JMFMP3
{
	public File dummyFile = new File (Kas.appDataHome + Kas.INFANDTESTPATH + "dummy.mp3");

	/**
	 * Public and static, so every instance shares one current player; play() and loadDummyFile()
	 * each replace it.
	 */
	public static Player mp1;

	/**
	 * Cleared by the controller listener, by stop() and by a failed sleep; play() polls it to know
	 * when to close the player.
	 */
	private static boolean isPlaying;

	public JMFMP3()
	{
		Debug.debugOut("start JMFFMP3 constructor");

		//Add plugin to support MPEG Layer 3 audio format
		Format input1 = new AudioFormat("mpeglayer3");
		Format input2 = new AudioFormat("mpegaudio");
		Format output = new AudioFormat("LINEAR");
		// Registering the decoder maps both MP3 input format names to linear PCM output, so
		// Manager.createPlayer can build a player for .mp3 files.
		PlugInManager.addPlugIn("com.sun.media.codec.audio.mp3.JavaDecoder",
			new Format[] { input1, input2 },
			new Format[] { output },
			PlugInManager.CODEC);

		Debug.debugOut("end JMFFMP3 constructor");
	}

	void stop()
	{
		// The flag is cleared before stopping, so a play() loop waiting on another thread exits
		// and closes the player.
		isPlaying = false;
		mp1.stop();
	}

	void play()
	{
		Debug.debugOut("In JMFMP3.play(), play the sound file");
		File soundFile = new File (Kas.appDataHome + Kas.INFANDTESTPATH + "sound.mp3");
		Debug.debugOut("after File soundFile");

		try
		{
			mp1 = Manager.createPlayer(
				new MediaLocator(soundFile.toURI().toURL()));
			mp1.addControllerListener(new ControllerListener()
			{
				public synchronized void controllerUpdate(ControllerEvent event)
				{
					if ((event instanceof RealizeCompleteEvent) == false)
					{
						if (event instanceof ResourceUnavailableEvent)
						{
							isPlaying = false;
						}
						else if (event instanceof EndOfMediaEvent)
						{
							isPlaying = false;
						}
					}
				}
			});
		}
		catch (Exception ex)
		{
			Debug.debugOut("Player Creation Exception=" + ex);
			// Without a player there is nothing to play or wait for.
			return;
		}

		Debug.debugOut("after setMediaLocation");

		// The flag is set before start() so that an end event arriving at once is not overwritten
		// afterwards; play() then holds this thread for the whole clip, polling every 20 ms.
		isPlaying = true;
		mp1.start();  // start to play the sound

		Debug.debugOut("after start playing");

		// Wait until the player reports the end of the media
		while (isPlaying)
		{
			try
			{
				Thread.sleep(20);
			}
			catch (Exception e)
			{
				Debug.debugOut("player Exception=" + e);
				isPlaying = false;
			}
		}

		mp1.close();
	}

	public void itemStateChanged(ItemEvent ie) {}

	public void windowActivated(WindowEvent we) {}

	public void windowClosed(WindowEvent we) {}

	public void windowClosing(WindowEvent we) {}

	public void windowDeactivated(WindowEvent we) {}

	public void windowDeiconified(WindowEvent we) {}

	public void windowIconified(WindowEvent we) {}

	public void windowOpened(WindowEvent we) {}

	// For playing MP3 sound
	public void playSound()
	{
		play(); // JMF
	}

	public void loadDummyFile()
	{
		try
		{
			// Only creates an unstarted player for dummy.mp3 and replaces mp1 with it; nothing
			// plays until start is called on it.
			mp1 = Manager.createPlayer(dummyFile.toURI().toURL());
		}
		catch (Exception e)
		{
			Debug.debugOut("Exception=" + e);
		}
	}
}
