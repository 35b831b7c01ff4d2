/*
 * Builds a dialog that lists Kas.historyQueue in order, with a Clear button above the list and an
 * Exit button below it. Double clicks on the list go to DoubleClickLookUpListenerForList. Both
 * display methods reload the list from the queue and select Kas.historyQueueIndex. Exit hides the
 * dialog after saving its location and size in Kas, which the next display restores when
 * Kas.readSuccess is true.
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

public class HistoryChronDialog 
  {
    JDialog historyChronDialog;
    JScrollPane scrollPane;
    JList list;
    JPanel buttonPanel;
    JPanel exitPanel;
    KasButton clearButton;
    KasButton exitButton;

    public HistoryChronDialog(JFrame f)
      {
        Debug.debugOut("In HistoryChronDialog constructor");
        historyChronDialog = new JDialog(f,"Word Chronological History");
        historyChronDialog.addWindowListener(new BasicHistoryChronDialogMonitor());
        Debug.debugOut("1");
        buttonPanel = new JPanel();
        exitPanel = new JPanel();
        clearButton = new KasButton("/SFButton/clearSF.gif","Clear","Clear out the entire browsing history list");
        clearButton.setMnemonic(KeyEvent.VK_C);
        clearButton.addActionListener
          (new ActionListener()
            {
              public void actionPerformed(ActionEvent e) 
                {
                  KasMainUtil.clearHistoryQueue();
                  // The list is rebuilt from the queue after clearing, so the view shows whatever
                  // clearHistoryQueue left in it.
                  String[] stringArray = Kas.historyQueue.toArray(new String[Kas.historyQueue.size()]);
                  list.setListData(stringArray);
                }
            }
              );
        exitButton = new KasButton("/SFButton/exitSF.gif","Exit","Exit the chronological history dialog");
        exitButton.setMnemonic(KeyEvent.VK_X);
        exitButton.addActionListener
          (new ActionListener()
            {
              public void actionPerformed(ActionEvent e) 
                {
                  // Position and size are read through Kas.historyChronDialog1, not through this
                  // object's own field.
                  Kas.historyChronDialogPosition = Kas.historyChronDialog1.historyChronDialog.getLocation();
                  Kas.historyChronDialogSize = Kas.historyChronDialog1.historyChronDialog.getSize();
                  historyChronDialog.setVisible(false);
                }
            }
              );
        historyChronDialog.getContentPane().setLayout(new BorderLayout());
        list = new JList();
        list.setToolTipText("Double click on any word to look up its definition.");
        list.addMouseListener(new DoubleClickLookUpListenerForList(list,historyChronDialog));
        buttonPanel.add(clearButton);
        exitPanel.add(exitButton);
        scrollPane = new JScrollPane(list);
        // String constraints for BorderLayout: buttons above, the scrolling list in the middle,
        // Exit below.
        historyChronDialog.getContentPane().add(buttonPanel,"North");
        historyChronDialog.getContentPane().add(scrollPane,"Center");
        historyChronDialog.getContentPane().add(exitPanel,"South");
        Debug.debugOut("4");
        // Closing with the window button only hides the dialog, so the same instance and list are
        // reused on the next display.
        historyChronDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      }

    public void updateAllButtons()
      {
        // Icons are reloaded from files under Kas.parentDirString; the Exit tooltip here differs
        // from the one set in the constructor.
        clearButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/clearSF.gif"),"Clear","Clear out the entire browsing history list");
        exitButton.setIconTextToolTip(new ImageIcon(Kas.parentDirString+"/SFButton/exitSF.gif"),"Exit","Exit Current Dialog");
      }
   
    /**
     * Refreshes the list without moving or showing the dialog; JList ignores a selected index at
     * or past the list's size.
     */
    public void dynamicHistoryChronDialogUpdate()
      {
        list.setFont(Kas.standardOutputDisplayFont);
        String[] stringArray = Kas.historyQueue.toArray(new String[Kas.historyQueue.size()]);
        list.setListData(stringArray);
        list.setSelectedIndex(Kas.historyQueueIndex);
      }

    public void displayHistoryChronDialog()
      {
        Debug.debugHeader("In displayHistoryChronDialog");
        list.setFont(Kas.standardOutputDisplayFont);
        String[] stringArray = Kas.historyQueue.toArray(new String[Kas.historyQueue.size()]);
        list.setListData(stringArray);
        list.setSelectedIndex(Kas.historyQueueIndex);
        Point locF = Kas.f.getLocation();
        Point locB = Kas.bHistory.getLocation();
        
        // Saved bounds are used only after a successful settings read; otherwise the dialog is
        // placed beside the history button at 200 by 400. A frame at (100, 50) with the button at
        // x 300 gives (400, 160).
        if(Kas.readSuccess)
          {
            historyChronDialog.setLocation(Kas.historyChronDialogPosition);
            historyChronDialog.setSize(Kas.historyChronDialogSize);
          }
        else
          {
            historyChronDialog.setBounds(locF.x+locB.x,locF.y+110,200,400);
          }
        historyChronDialog.setVisible(true);
      }
  }
