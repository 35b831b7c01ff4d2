/*
 * Wraps one BasicPlayer, made in the constructor, and passes each call on to it. doPlayMP3 sets
 * the source before it starts playback, because the line is built from the stream that
 * setDataSource opens.
 */
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class BasicPlayerMain
{
	BasicPlayer playmp3;
	public BasicPlayerMain() throws IOException
	{
		Debug.debugOut("In BasicPlayMain constructor");
		playmp3 = new BasicPlayer();
	}
	public void doPlayMP3(File mp3file) throws UnsupportedAudioFileException,LineUnavailableException,IOException
	{
		playmp3.setDataSource(mp3file); 
		// This does nothing unless the player is stopped or ready. After a stop, it first waits
		// for the old playback thread to finish.
		playmp3.startPlayback();
	}
	public void stopPlaymp3()
	{
		playmp3.stopPlayback();
	}
	public boolean isPlaying()
	{
		return playmp3.isPlaying();
	}

	public boolean isSoundBufferFull()
	{
		return playmp3.isSoundBufferFull();
	}

	public void setSoundBufferFull(boolean flag)
	{
		playmp3.setSoundBufferFull(flag);
	}
}
