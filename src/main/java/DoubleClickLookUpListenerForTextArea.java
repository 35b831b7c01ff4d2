/*
 * Double-clicking in the main text area copies the selected text into the input field, runs the
 * normal lookup on it, and then returns keyboard focus to that field.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class DoubleClickLookUpListenerForTextArea extends MouseAdapter {

   @Override
   public void mouseClicked(final MouseEvent evt)
   {

 // Double-click on text area will cause lookup of selected text
      if (evt.getClickCount() == 2)
      {
          Debug.debugOut("DoubleClickLookUpListenerForTextArea 1");
          Kas.input = Kas.ta.getSelectedText();
          Debug.debugOut("2");
          Kas.field.setText(Kas.input);

          KasMainUtil.getInputFromTextFieldAndDisplayOutputAndGraphic();
          Kas.field.requestFocus();
      }
   }
}
