import static org.junit.Assert.assertNotNull;

import javax.swing.JLabel;

import org.junit.Test;

/** A later start, from the state the first run's trial choice writes: the trial dialog with the days left, then the main window. */
public class SecondStartTest {

  @Test
  public void laterStartShowsTheDaysLeftThenTheMainWindow() throws Exception {
    Gui.freshUser();
    Kas.PRODUCTID = "GENDIC01";
    Kas.allUsersProfileHome = "/Users/Shared";
    new java.io.File(Kas.allUsersProfileHome + Kas.INFANDTESTPATH).mkdirs();
    new DemoTime().chkSetDemoTime();
    KasMainUtil.setNotFirstTime(Kas.PRODUCTID);

    KasMain.main(new String[0]);
    assertNotNull(Gui.find(Gui.window("Software Trial"), JLabel.class, l -> String.valueOf(l.getText()).startsWith("You have 21 days remaining")));
    Gui.click("Software Trial", "I want to continue using this program in software trial mode");
    Gui.click("Software Trial", "Next>");
    Gui.window("KAS Knowledge Acquisition System");
  }
}
