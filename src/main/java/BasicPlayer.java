import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Basic mp3 player.
 */
public class BasicPlayer implements Runnable
{
	/** Buffer size used for the line and for reading stream data. */
	private static final int EXTERNAL_BUFFER_SIZE = 128000;
	private Thread m_thread;
	private Object m_dataSource;
	private AudioInputStream m_audioInputStream;
	private AudioFileFormat m_audioFileFormat;
	private SourceDataLine m_line;
	private FloatControl m_gainControl;
	private FloatControl m_panControl;

	/**
	 * Status values. stopPlayback acts only in PLAYING or PAUSED, startPlayback only in STOPPED or
	 * READY, and the playback thread sets READY once it has released the line.
	 */
	private static final int PLAYING = 0;
	private static final int PAUSED = 1;
	private static final int STOPPED = 2;
	private static final int READY = 3;

	/** Current status of player. */
	private volatile int m_status;

	/** soundBufferFull flag. */
	private volatile boolean soundBufferFull;

	/**
	 * A new player is READY with no source, stream or line. A data source must be set before
	 * startPlayback can open a line.
	 */
	public BasicPlayer()
	{
		Debug.debugOut("Init BasicPlayer");
		m_thread = null;
		m_status = READY;
		m_dataSource = null;
		m_audioInputStream = null;
		m_audioFileFormat = null;
		m_line = null;
		m_gainControl = null;
		m_panControl = null;
		soundBufferFull = false;
	}

	/**
	 * Sets file used as audio stream source.
	 */
	protected void setDataSource(File file) throws UnsupportedAudioFileException, LineUnavailableException, IOException
	{
		// A null file is ignored, so the previous source and stream stay in place.
		if(file != null)
		{
			m_dataSource = file;
			initAudioInputStream();
		}
	}

	/**
	 * Sets URL of mp3 file used as audio stream source.
	 */
	protected void setDataSource(URL url) throws UnsupportedAudioFileException, LineUnavailableException, IOException
	{
		if(url != null)
		{
			m_dataSource = url;
			initAudioInputStream();
		}
	}

	/**
	 * Create AudioInputStream from selected input source.
	 */
	private void initAudioInputStream() throws UnsupportedAudioFileException, LineUnavailableException, IOException
	{
		// Only URL and File sources are handled; any other value leaves the current stream
		// unchanged.
		if(m_dataSource instanceof URL)
			initAudioInputStream((URL)m_dataSource);
		else if(m_dataSource instanceof File)
			initAudioInputStream((File)m_dataSource);
	}

	/**
	 * Create AudioInputStream from file.
	 */
	private void initAudioInputStream(File file) throws UnsupportedAudioFileException, IOException
	{
		m_audioInputStream = AudioSystem.getAudioInputStream(file);
		// Marks the start with no read limit so that a later reset can return to the beginning.
		// URL streams are never marked.
		if(m_audioInputStream.markSupported())
			m_audioInputStream.mark(Integer.MAX_VALUE);
		// The file format is read separately from the stream; getAudioFileFormat returns it.
		m_audioFileFormat = AudioSystem.getAudioFileFormat(file);
	}

	/**
	 * Create AudioInputStream from URL.
	 */
	private void initAudioInputStream(URL url) throws UnsupportedAudioFileException, IOException
	{
		m_audioInputStream = AudioSystem.getAudioInputStream(url);
		m_audioFileFormat = AudioSystem.getAudioFileFormat(url);
	}

	/**
	 * Obtain appropriate SourceDataLine.
	 */
	// If the Java sound line does not exist, create it. Otherwise
	// reopen it when the format has changed.
	protected void initLine() throws LineUnavailableException
	{
		// run() sets m_line to null when playback ends, so every new playback comes through here,
		// converting the stream and creating a fresh line.
		if(m_line == null)
		{
			createLine();
			openLine();
		}
		else
		{
			AudioFormat lineAudioFormat = m_line.getFormat();
			AudioFormat audioInputStreamFormat = (m_audioInputStream==null ? null : m_audioInputStream.getFormat());
			System.out.println("New format="+m_audioInputStream+" Old Format="+lineAudioFormat);
			if(!lineAudioFormat.equals(audioInputStreamFormat))
			{
				m_line.close();
				openLine();
			}
		}
	}

	/**
	 * Creates new line.
	 */
	// The input stream is converted to 16 bit signed PCM before the line is created.
	private void createLine() throws LineUnavailableException
	{
		// Guard so that the stream is converted only once per line.
		if( m_line == null)
		{
			Debug.debugOut("Creating New Line");

			AudioFormat sourceFormat = m_audioInputStream.getFormat();
			// Target is signed 16-bit little-endian PCM with the source rate and channels. Frame
			// size is channels * 2, e.g. stereo gives 4 bytes; at 44100 Hz that is 176400 bytes
			// per second.
			AudioFormat targetFormat = new AudioFormat(
					AudioFormat.Encoding.PCM_SIGNED,
					sourceFormat.getSampleRate(),
					16,
					sourceFormat.getChannels(),
					sourceFormat.getChannels() * 2,
					sourceFormat.getSampleRate(),
					false);

			// From here on m_audioInputStream yields decoded PCM, and getAudioFormat reports this
			// PCM format.
			m_audioInputStream =  AudioSystem.getAudioInputStream(targetFormat,m_audioInputStream);

			AudioFormat audioFormat = m_audioInputStream.getFormat();
			DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat,EXTERNAL_BUFFER_SIZE);
			m_line = (SourceDataLine) AudioSystem.getLine(info);

			// gain
			if(m_line.isControlSupported(FloatControl.Type.MASTER_GAIN))
				m_gainControl = (FloatControl) m_line.getControl(FloatControl.Type.MASTER_GAIN);

			// pan
			if(m_line.isControlSupported(FloatControl.Type.PAN))
				m_panControl = (FloatControl) m_line.getControl(FloatControl.Type.PAN);
		}
	}

	/**
	 * Opens the line.
	 */
	// Open java sound line.
	private void openLine() throws LineUnavailableException
	{
		// Does nothing without a line. The line is opened in the stream's current format with the
		// same buffer size used for reads.
		if(m_line != null)
		{
			AudioFormat audioFormat = m_audioInputStream.getFormat();
			m_line.open(audioFormat, EXTERNAL_BUFFER_SIZE);
			int bufferSize = m_line.getBufferSize();
			Debug.debugOut("Line buffer size=" + bufferSize);
		}
	}

	/**
	 * Stops playback of current file.
	 */
	// Flush and stop the line; the playback thread then ends.
	public void stopPlayback()
	{
		// STOPPED makes the run loop exit and release the line without draining it; it is set first
		// so that the loop writes nothing more. flush discards queued audio so output stops at once.
		if(m_status == PLAYING || m_status == PAUSED)
		{
			System.out.println("Stopped while playing");
			m_status = STOPPED;
			m_line.flush();
			m_line.stop();
		}
	}

	/**
	 * Pauses playback of current file.
	 */
	public void pausePlayback()
	{
		if(m_line != null)
		{
			if(m_status == PLAYING)
			{
				// The line is stopped but not flushed, so queued audio is kept for resumePlayback.
				m_line.stop();
				m_status = PAUSED;
			}
		}
	}

	/**
	 * Resume playback of current file.
	 */
	public void resumePlayback()
	{
		if(m_line != null)
		{
			if(m_status == PAUSED)
			{
				m_line.start();
				m_status = PLAYING;
			}
		}
	}

	/**
	 * Starts playback.
	 */
	public String startPlayback()
	{
		// Calls made while PLAYING or PAUSED do nothing and return null. The return value is
		// "ERROR" only when the line cannot be opened.
		if(m_status == STOPPED || m_status == READY)
		{
			// We still need to wait until the file playback is completely over
			if(m_thread != null)
				if(m_thread.isAlive() == true)
					while(m_status != READY){};


			// Open SourceDataLine.
			try
			{
				initLine();
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				return "ERROR";
			}

			// Creating Playback Thread.
			m_thread = new Thread(this);
			// Status is set before the thread starts so that its loop sees PLAYING on the first
			// check. As a daemon, the thread does not keep the JVM alive.
			m_status = PLAYING;
			m_thread.setDaemon(true);
			m_thread.start();
		}
		return null;
	}

	/**
	 * Main loop.
	 * Player Thread.
	 */
	public void run()
	{
		Debug.debugOut("1");

		// Record start time (used to calculate playing time)
		Date playStart = new Date();
		// Start time for the playing time printed after cleanup.
		long playStartMilli = playStart.getTime();

		// Start
		if(m_line != null)
			m_line.start();
		Debug.debugOut("2");
		int nBytesRead = 0;
		int nBytesCursor = 0;

		byte[] abData = new byte[EXTERNAL_BUFFER_SIZE];
		float nFrameSize = m_line.getFormat().getFrameSize();
		float nFrameRate = m_line.getFormat().getFrameRate();
		float bytesPerSecond = nFrameSize * nFrameRate;

		Debug.debugOut("3");

		// Check status. If not eof or stopped, continue.
		while(nBytesRead != -1 && m_status != STOPPED)
		{
			// Only read from the stream while playing
			if(m_status == PLAYING)
			{
				// Reading audioInputStream (read 'nBytesRead' bytes)
				try
				{
					// read returns -1 at end of stream, which ends the loop.
					nBytesRead = m_audioInputStream.read(abData, 0, abData.length);
					Debug.debugOut("Bytes read=" + nBytesRead);
				} 
				catch (Exception e)
				{
					Debug.debugOut("Exception=" + e);
					// A stream that cannot be read ends the playback.
					nBytesRead = -1;
				}
			}

			// Write what was read and not yet written; while paused nothing new is read.
			if(nBytesRead > 0)
			{
				Debug.debugOut("5");
				// Write audioInputStream data to SourceDataLine.
				try
				{
					// write blocks until the bytes are queued on the line, which paces the loop to
					// playback speed.
					m_line.write(abData, 0, nBytesRead);
				} 
				catch (Exception e)
				{
					Debug.debugOut("Exception=" + e);
				}
				nBytesRead = 0;
			}
		}

		// Free audio system resources.
		if(m_line != null)
		{
			try
			{
				Debug.debugOut("6");
				// Rewinds to the mark so the same stream can be played again.
				if (m_audioInputStream.markSupported())
					m_audioInputStream.reset();
				soundBufferFull = false;
				// drain lets queued audio finish before the line is stopped and closed; a stopped
				// line is not drained, as it would never finish.
				if (m_status != STOPPED)
					m_line.drain();
				m_line.stop();
				m_line.flush();
				m_line.close();
			} 
			catch (Exception e)
			{
				System.out.println("Cannot free audioresources");
			}
			finally
			{
				Date playEnd = new Date();
				long playEndMilli = playEnd.getTime();
				long playDuration = playEndMilli - playStartMilli;
				System.out.println("Playing time="+playDuration);
				// Cleared so that the next initLine creates and opens a new line.
				m_line = null; 
			}    
		}

		// READY is set last, after the line is released; startPlayback waits for this state.
		m_status = READY;
	}



	/**
	 * Return whether a gain control is available.
	 */
	public boolean hasGainControl()
	{
		if(m_gainControl != null)
			return true;
		else
			return false;
	}

	/**
	 * Set Gain value.
	 * fgain between 0 and 1.
	 */
	// set the volume control; fGain is mapped logarithmically onto the gain range
	public void setGain(double fGain)
	{
		if (hasGainControl())
		{
			double minGainDB = getMinimum();
			double ampGainDB = ( (10.0f / 20.0f) * getMaximum() - getMinimum());
			double cste = Math.log(10.0) / 20;
			// With fGain 0 the log term is log(1) = 0, so the value is the minimum gain. Without a
			// gain control nothing is set.
			double valueDB = minGainDB + (1 / cste) * Math.log(1 + (Math.exp(cste * ampGainDB) - 1) * fGain);

			m_gainControl.setValue((float)valueDB);
		}
	}


	/**
	 * Get Gain value.
	 */
	public float getGain()
	{
		if (hasGainControl())
			return m_gainControl.getValue();
		else
			return 0.0F;
	}

	/**
	 * Get Max Gain value.
	 */
	public float getMaximum()
	{
		if (hasGainControl())
			return m_gainControl.getMaximum();
		else
			return 0.0F;
	}

	/**
	 * Get Min Gain value.
	 */
	public float getMinimum()
	{
		if (hasGainControl())
			return m_gainControl.getMinimum();
		else
			return 0.0F;
	}

	/**
	 * Return whether a pan control is available.
	 */
	public boolean hasPanControl()
	{
		if(m_panControl != null)
			return true;
		else
			return false;
	}

	/**
	 * Return Pan precision.
	 */
	public float getPrecision()
	{
		if (hasPanControl())
			return m_panControl.getPrecision();
		else
			return 0.0F;
	}

	/**
	 * Return Pan value.
	 */
	public float getPan()
	{
		if (hasPanControl())
			return m_panControl.getValue();
		else
			return 0.0F;
	}

	/**
	 * Sets Pan value.
	 * Linear scale : -1.0 <--> +1.0
	 */
	public void setPan(float fPan)
	{
		if (hasPanControl())
			m_panControl.setValue(fPan);
	}

	/**
	 * Return Audio format
	 */
	public AudioFormat getAudioFormat()
	{
		// Returns null before a data source is set. After a line is created this is the converted
		// PCM format.
		if(m_audioInputStream != null)
			return m_audioInputStream.getFormat();
		else
			return null;
	}

	/**
	 * Return Audio info
	 */
	public AudioFileFormat getAudioFileFormat()
	{
		if(m_audioFileFormat != null)
			return m_audioFileFormat;
		else
			return null;
	}

	/**
	 * The caller owns the returned stream and must close it.
	 */
	protected InputStream openInput(File file) throws IOException
	{
		InputStream fileIn = new FileInputStream(file);
		BufferedInputStream bufIn = new BufferedInputStream(fileIn);
		return bufIn;
	}

	public boolean isPlaying()
	{
		if(m_status == PLAYING)
			return true;
		else
			return false;
	}

	/**
	 * The player never reads this flag itself. It is set only through setSoundBufferFull and
	 * cleared when playback ends.
	 */
	public boolean isSoundBufferFull()
	{
		if(soundBufferFull)
			return true;
		else
			return false;
	}

	public void setSoundBufferFull(boolean flag)
	{
		soundBufferFull = flag;
	}
}
