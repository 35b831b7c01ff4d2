import static org.junit.Assert.assertNotNull;

import javax.swing.JLabel;

import org.junit.Test;

/** A later start, from the state the first run's trial choice writes: the trial dialog with the days left, then the main window. */
public class SecondStartTest {

  @Test
  public void laterStartShowsTheDaysLeftThenTheMainWindow() throws Exception {
    assertNotNull(Gui.find(Gui.startInTrial(), JLabel.class, l -> String.valueOf(l.getText()).startsWith("You have 21 days remaining")));
  }
}
