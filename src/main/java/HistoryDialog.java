/*
 * Shows the lookup history from Kas.inputQueue as a list in a non-modal dialog owned by the main
 * frame, with Clear above the list and Exit below it. The constructor only builds the widgets.
 * displayHistoryDialog fills the list, selects Kas.inputQueueIndex, then places and shows the
 * dialog, while dynamicHistoryDialogUpdate refreshes the same list in place. The Exit handler
 * stores location and size in Kas statics, which displayHistoryDialog reuses when Kas.readSuccess
 * is set.
 */
import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class HistoryDialog
{
  JDialog       historyDialog;
  JScrollPane   scrollPane;
  JList         list;
  JPanel        buttonPanel, exitPanel;
  KasButton     clearButton, exitButton;


  public HistoryDialog(JFrame f)
  {
    Debug.debugOut("In HistoryDialog constructor");

    this.historyDialog = new JDialog(f, "Word Lookup History");
    this.historyDialog.addWindowListener(new BasicHistoryDialogMonitor());
    Debug.debugOut("1");

    buttonPanel = new JPanel();
    exitPanel = new JPanel();

    clearButton = new KasButton("/SFButton/clearSF.gif", "Clear", "Clear out the entire browsing history list");
    clearButton.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // The list field is read at click time, so it is already created further down the
          // constructor by then; the list is rebuilt from whatever Kas.inputQueue holds after
          // clearQueue.
          KasMainUtil.clearQueue();

          String[] stringArray = Kas.inputQueue.toArray( new String[Kas.inputQueue.size()] );
          list.setListData( stringArray );           
        }
      }
    );
    
    exitButton = new KasButton("/SFButton/exitSF.gif", "Exit", "Exit the history dialog");
    exitButton.setMnemonic(KeyEvent.VK_X);
    exitButton.addActionListener
    (
      new ActionListener()
      {             
        public void actionPerformed(ActionEvent e)
        {
          // Saving these lets displayHistoryDialog reopen the dialog where it was left, provided
          // Kas.readSuccess is true.
          Kas.historyDialogPosition = Kas.historyDialog1.historyDialog.getLocation();
          Kas.historyDialogSize     = Kas.historyDialog1.historyDialog.getSize();

          historyDialog.setVisible(false);
        }
      }
    );

    historyDialog.getContentPane().setLayout( new BorderLayout() );

    list = new JList();

    list.setToolTipText("Double click on any word to look up its definition.");
    list.addMouseListener(new DoubleClickLookUpListenerForList(list, historyDialog));

    buttonPanel.add(clearButton);
    exitPanel.add(exitButton);

    scrollPane = new JScrollPane(list);

    historyDialog.getContentPane().add(buttonPanel, BorderLayout.NORTH);
    historyDialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
    historyDialog.getContentPane().add(exitPanel, BorderLayout.SOUTH);
    Debug.debugOut("4");

    // Closing from the title bar only hides the dialog, so this instance and its list remain for
    // the next displayHistoryDialog call.
    historyDialog.setDefaultCloseOperation( WindowConstants.HIDE_ON_CLOSE ); 
  }  // end constructor


  public void updateAllButtons()
  {
    clearButton.setIconTextToolTip( new ImageIcon(Kas.parentDirString + "/SFButton/clearSF.gif"), "Clear", "Clear out the entire browsing history list");
    exitButton.setIconTextToolTip( new ImageIcon(Kas.parentDirString + "/SFButton/exitSF.gif"), "Exit", "Exit Current Dialog");
  }


  public void dynamicHistoryDialogUpdate()
  {
    list.setFont(Kas.standardOutputDisplayFont);    

    String[] stringArray = Kas.inputQueue.toArray( new String[Kas.inputQueue.size()] );
    list.setListData( stringArray );
    // JList ignores an index at or past the list size, so an out-of-range Kas.inputQueueIndex
    // leaves nothing selected instead of throwing.
    list.setSelectedIndex(Kas.inputQueueIndex);
  }


  public void displayHistoryDialog()
  {
    Debug.debugHeader("In displayHistoryDialog");
    list.setFont(Kas.standardOutputDisplayFont);

    String[] stringArray = Kas.inputQueue.toArray( new String[Kas.inputQueue.size()] );
    list.setListData( stringArray );
    list.setSelectedIndex(Kas.inputQueueIndex);

    Point         locF = Kas.f.getLocation();
    Point         locB = Kas.bHistory.getLocation(); 

    if (Kas.readSuccess)
    {
      historyDialog.setLocation(Kas.historyDialogPosition);
      historyDialog.setSize(Kas.historyDialogSize);
    }
    else
    {
    // The fallback is 200 by 400 pixels, with x the frame's x plus the history button's x inside
    // its container and y 110 below the frame's top; a frame at (100, 50) and a button at x 20
    // give (120, 160).
    historyDialog.setBounds(locF.x+locB.x, locF.y+110, 200, 400);
    }

    historyDialog.setVisible(true);
  }  // end displayHistoryDialog
}  // end HistoryDialog
