// Stand-in for the MPEG video support of a JMF performance pack, which the cross-platform JMF
// 2.1.1e lacks (its MPEG video decoder is native): JMF takes this class, by its name, as the player
// of "video.mpeg" content such as JMF's movie.mpg. It is JMF's own generic player, with the MPEG-1
// video decoder com.sun.media.codec.video.mpeg.JavaDecoder registered, and a plain Play/Pause
// control panel in place of JMF's, which calls Component.getPeer, gone from Java since 9.
package com.sun.media.content.video.mpeg;

import java.awt.Button;
import java.awt.Component;
import java.awt.Panel;

import javax.media.Controller;
import javax.media.Format;
import javax.media.PlugInManager;
import javax.media.format.RGBFormat;
import javax.media.format.VideoFormat;

public class Handler extends com.sun.media.content.unknown.Handler {
  static {
    PlugInManager.addPlugIn("com.sun.media.codec.video.mpeg.JavaDecoder", new Format[] {new VideoFormat(VideoFormat.MPEG)},
        new Format[] {new RGBFormat()}, PlugInManager.CODEC);
  }

  private Panel controlPanel;

  public Component getControlPanelComponent() {
    if (controlPanel == null) {
      controlPanel = new Panel();
      Button playPause = new Button("Play/Pause");
      playPause.addActionListener(e -> {
        if (getState() == Controller.Started) stop();
        else start();
      });
      controlPanel.add(playPause);
    }
    return controlPanel;
  }
}
