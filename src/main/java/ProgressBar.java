/*
 * A panel that holds one progress bar with a 0 to 100 range, so updateBar takes a percentage.
 */
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressBar extends JPanel
{

  JProgressBar pbar = new JProgressBar();

  public ProgressBar()
  {
    super(true);
    pbar.setMinimum(0);
    pbar.setMaximum(100);
    add(pbar);
  }

  public void updateBar(int newValue)
  {
    pbar.setValue(newValue);
  }
}
