import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** A speller product's trial on Linux, where the user keeps their own Custom.dic. */
public class SpellerDeclinedCustomDicTest {

  @Test
  public void aCustomDicTheUserKeepsIsNotRemovedWithTheSpeller() throws Exception {
    File custom = new File(SpellerTest.start(), "Custom.dic");
    Files.write(custom.toPath(), "the user's own words".getBytes());

    SpellerTest.chooseStarOffice8();
    Gui.click("CUSTOM.DIC File Already Present", "No");
    SpellerTest.finish();
    SpellerTest.remove();
    assertEquals("the user's own words", new String(Files.readAllBytes(custom.toPath())));
  }
}
