/*
 * Copies each entry of a zip archive to a file under the destination folder, making folders as it
 * goes; try-with-resources closes the archive and each entry's streams even when a copy fails.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtility
{
  /**
   * Extracts every entry of the zip archive into destDir, keeping the entries' relative paths.
   */
  public static void unzip(File archive, File destDir) throws IOException
  {
    Debug.debugOut("Unzip " + archive + " into " + destDir);
    try (ZipFile zip = new ZipFile(archive))
    {
      Enumeration<? extends ZipEntry> entries = zip.entries();
      while (entries.hasMoreElements())
      {
        ZipEntry entry = entries.nextElement();
        File file = new File(destDir, entry.getName());
        if (entry.isDirectory())
        {
          file.mkdirs();
          continue;
        }
        // The parent folders are made here too, because an archive can list a file without a
        // separate entry for its folder.
        file.getParentFile().mkdirs();
        try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file))
        {
          in.transferTo(out);
        }
      }
    }
  }
}  // end ZipUtility
