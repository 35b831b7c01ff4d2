import java.io.File;
import java.io.FilenameFilter;

class EndsWithFilter implements FilenameFilter {

    private String extension;
    public EndsWithFilter(String extension) {
        this.extension = extension;
    }

    public boolean accept(File dir, String name) {

    /* The following code looks for files ending with the specified extension
    and nonzero length
    */
        final File fileChk = new File(dir, name);
        // Accepts the extension as given, all lower case or all upper case. Empty files are
        // rejected, and so are missing ones, since File.length() returns 0 for them.
        if ((name.endsWith(extension) && fileChk.length() > 0) ||
          (name.endsWith(extension.toLowerCase()) && fileChk.length() > 0) ||
          (name.endsWith(extension.toUpperCase()) && fileChk.length() > 0))
            return true;
        else
            return false;
    }

}
