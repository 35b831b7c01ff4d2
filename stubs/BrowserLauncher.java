import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Stand-in for the BrowserLauncher library class: hands a URL to the desktop's browser, through
 * java.awt.Desktop where it can browse, else through xdg-open. A failure is thrown to the caller.
 */
public class BrowserLauncher
{
  public static void openURL(String url) throws Exception
  {
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
    {
      Desktop.getDesktop().browse(new URI(url));
      return;
    }
    Process process = new ProcessBuilder("xdg-open", url).start();
    if (process.waitFor() != 0)
      throw new IOException("xdg-open " + url + " failed with exit code " + process.exitValue());
  }
}  // end BrowserLauncher
