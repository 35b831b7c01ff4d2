// Stand-in for the JMF MP3 decoder plug-in com.sun.media.codec.audio.mp3.JavaDecoder, which no
// registry serves: JMFMP3 registers it for "mpeglayer3" and "mpegaudio" to "LINEAR". It gathers a
// sound's MPEG audio and, at its end, decodes it with the JLayer decoder (javazoom:jlayer) into
// 16-bit signed little-endian PCM.
package com.sun.media.codec.audio.mp3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.media.Buffer;
import javax.media.Codec;
import javax.media.Format;
import javax.media.format.AudioFormat;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class JavaDecoder implements Codec {
  private AudioFormat inputFormat;
  private AudioFormat outputFormat;
  private final ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
  private byte[] pcm;

  public String getName() {
    return "MP3 Decoder";
  }

  public Format[] getSupportedInputFormats() {
    return new Format[] {new AudioFormat("mpeglayer3"), new AudioFormat("mpegaudio")};
  }

  public Format[] getSupportedOutputFormats(Format input) {
    if (!(input instanceof AudioFormat)) return new Format[] {new AudioFormat(AudioFormat.LINEAR)};
    AudioFormat in = (AudioFormat) input;
    return new Format[] {new AudioFormat(AudioFormat.LINEAR, in.getSampleRate(), 16, in.getChannels(),
        AudioFormat.LITTLE_ENDIAN, AudioFormat.SIGNED)};
  }

  public Format setInputFormat(Format format) {
    inputFormat = (AudioFormat) format;
    return format;
  }

  public Format setOutputFormat(Format format) {
    outputFormat = (AudioFormat) format;
    return format;
  }

  /** Keeps the input until its end, then hands on all of it decoded, then the end. */
  public int process(Buffer in, Buffer out) {
    if (!in.isEOM()) {
      mp3.write((byte[]) in.getData(), in.getOffset(), in.getLength());
      return OUTPUT_BUFFER_NOT_FILLED;
    }
    if (pcm == null) {
      pcm = decode(mp3.toByteArray());
      if (pcm.length > 0) {
        out.setData(pcm);
        out.setOffset(0);
        out.setLength(pcm.length);
        out.setFormat(outputFormat);
        return INPUT_BUFFER_NOT_CONSUMED;
      }
    }
    out.setLength(0);
    out.setEOM(true);
    out.setFormat(outputFormat);
    return BUFFER_PROCESSED_OK;
  }

  static byte[] decode(byte[] data) {
    ByteArrayOutputStream samples = new ByteArrayOutputStream();
    Bitstream stream = new Bitstream(new ByteArrayInputStream(data));
    Decoder decoder = new Decoder();
    try {
      for (Header header = stream.readFrame(); header != null; header = stream.readFrame()) {
        SampleBuffer frame = (SampleBuffer) decoder.decodeFrame(header, stream);
        for (int i = 0; i < frame.getBufferLength(); i++) {
          samples.write(frame.getBuffer()[i]);
          samples.write(frame.getBuffer()[i] >> 8);
        }
        stream.closeFrame();
      }
    } catch (Exception e) {
      // a damaged frame ends the sound there
    }
    return samples.toByteArray();
  }

  public void open() {
  }

  public void close() {
  }

  public void reset() {
    mp3.reset();
    pcm = null;
  }

  public Object[] getControls() {
    return new Object[0];
  }

  public Object getControl(String type) {
    return null;
  }
}
