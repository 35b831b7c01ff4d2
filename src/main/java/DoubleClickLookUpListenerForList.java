import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JList;

public class DoubleClickLookUpListenerForList extends MouseAdapter {
   
   JList list;
   JDialog dialog;
   
   public DoubleClickLookUpListenerForList(JList inputList, JDialog inputDialog)
   {
      list    = inputList;
      dialog  = inputDialog;
   }

   @Override
   public void mouseClicked(final MouseEvent evt)
   {
 // Double-click on list will cause lookup of highlighted word
      if (evt.getClickCount() == 1)
      {
          // The cast requires the list to hold Strings; anything else throws ClassCastException.
          Kas.input = (String) list.getSelectedValue();
          Kas.field.setText(Kas.input);
     
      }
      // A double click with nothing selected, e.g. on an empty list, looks nothing up.
      else if (evt.getClickCount() == 2 && list.getSelectedValue() != null)
      {
          Kas.input = (String) list.getSelectedValue();

    
          // The field gets the trimmed text, but Kas.input keeps the untrimmed selection.
          Kas.field.setText(Kas.input.trim());

    // Only look up once the deepest level of the database has been reached
          Environ env1 = Kas.cacheData1.getEnvironByIndex(0);
          Setupnew header1 = Kas.cacheData1.getHeaderByIndex(0);

          // Below the header's maximum level a double click only fills the text field.
          if (env1.getLevel() >= header1.getMaxLevel())
             KasMainUtil.getInputFromTextFieldAndDisplayOutputAndGraphic();

      }

   }
}
