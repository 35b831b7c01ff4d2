import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** A speller product started again after its first run, with no trial running. */
public class SpellerStartTest {

  @Test
  public void laterStartOpensTheActivationInstructionsSavesTheSettingsAndEnds() throws Exception {
    Gui.freshUser();
    Gui.product("SPELCOM1");
    Kas.allUsersProfileHome = "/Users/Shared";
    new File(Kas.allUsersProfileHome + Kas.INFANDTESTPATH).mkdirs();
    KasMainUtil.setNotFirstTime("SPELCOM1");
    Gui.trapExit();
    KasMain.main(new String[0]);
    // the instructions page, which with no browser here gives the code's message
    assertTrue(Gui.message("Exception Error").startsWith("Cound Not Access URL"));
    while (Gui.exits[0] == 0) Thread.sleep(50);
    assertEquals(1, Gui.exits[0]);
    // saving the settings also writes the uninstall record
    assertTrue(new File(Kas.allUsersProfileHome + Kas.INFANDTESTPATH + "uninstallInfo").exists());
    assertTrue(Kas.f == null || !Kas.f.isShowing());
  }
}
