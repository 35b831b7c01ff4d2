import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class DoubleClickLookUpListener extends MouseAdapter {

   @Override
   public void mouseClicked(final MouseEvent evt)
   {
 // Double-click on list will cause lookup of highlighted word
      if (evt.getClickCount() == 1)
      {
          Kas.input = Kas.list.getSelectedValue();
          Kas.field.setText(Kas.input);
     
      }
      else if (evt.getClickCount() == 2)
      {
          Kas.input = Kas.list.getSelectedValue();
          Kas.field.setText(Kas.input);

    // Only look up once the deepest level of the database has been reached
          Environ env1 = Kas.cacheData1.getEnvironByIndex(0);
          Setupnew header1 = Kas.cacheData1.getHeaderByIndex(0);

          // A double click at a shallower level only fills the text field and triggers no lookup.
          // A single click never looks up.
          if (env1.getLevel() >= header1.getMaxLevel())
             KasMainUtil.getInputFromTextFieldAndDisplayOutputAndGraphic();
      }
   }
}
