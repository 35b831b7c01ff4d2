import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JFormattedTextField;

import org.junit.Test;

/** A new user's first start: splash, Welcome, Product Overview, Licence, serial entry, trial, main window, lookup. */
public class StartTest {

  static void serial(Window dialog, String serialNumber) throws Exception {
    JFormattedTextField field = Gui.find(dialog, JFormattedTextField.class, f -> true);
    Gui.onEdt(() -> { field.setValue(serialNumber); return null; });
  }

  @Test
  public void trialRouteReachesMainWindowWhereALookupShowsTheDefinition() throws Exception {
    Gui.freshUser();
    // a runtime whose VM version is a bare major number, as the newer ones give
    System.setProperty("java.vm.version", "21+35-2513");
    LicenseServer.start(new java.net.URL(System.getProperty("kas.activationServer")).getPort());
    KasMain.main(new String[0]);

    Gui.click("Welcome", "Next>");
    Gui.click("Product Overview", "Exit");
    Gui.click("Software License Agreement", "Yes");

    Window serialDialog = Gui.window("Serial Number Entry Dialog");
    serial(serialDialog, "1234-5678-9ABC-DEF0");
    Gui.click("Serial Number Entry Dialog", "Submit");
    assertEquals("Please enter a valid serial number to continue", Gui.message("Encountered Error"));

    // the activation call behind isValidSN gets the licence server's refusal, shown to the user
    String[] result = new String[1];
    Thread activation = new Thread(() -> result[0] = Kas.actSNDialog1.connectToServerAndGetResult("1234-5678-9ABC-DEF0", Kas.PRODUCTID));
    activation.start();
    assertEquals(LicenseServer.REFUSAL, Gui.message("Encountered Error"));
    activation.join();
    assertEquals(LicenseServer.REFUSAL, result[0]);

    Gui.click("Serial Number Entry Dialog", "Clear");
    Gui.idle();
    assertEquals("", Gui.find(serialDialog, JFormattedTextField.class, f -> true).getValue());

    // the first trial dialog: buy (the shop page; with no browser here, the code's message), then enter a key
    serial(serialDialog, "1111-2222-3333-4444");
    Gui.click("Serial Number Entry Dialog", "Submit");
    Gui.click("Serial Number Entry Dialog", "Use as Demo For 21 Days");
    Gui.click("Software Trial", "Next>");
    assertTrue(Gui.message("Exception Error").startsWith("Cound Not Access URL"));
    Gui.click("Software Trial", "I have my product key and want to enter it now.");
    Gui.click("Software Trial", "Next>");
    while (!serialDialog.isShowing()) Thread.sleep(50);
    serial(serialDialog, "1111-2222-3333-4444");
    Gui.click("Serial Number Entry Dialog", "Submit");
    Gui.click("Serial Number Entry Dialog", "Use as Demo For 21 Days");
    Gui.click("Software Trial", "I want to continue using this program in software trial mode.");
    Gui.click("Software Trial", "Next>");
    Gui.window("KAS Knowledge Acquisition System");
    Gui.idle();

    String definition = Gui.onEdt(() -> {
      Kas.field.setText("apple");
      Kas.field.postActionEvent();
      return Kas.ta.getText();
    });
    assertTrue(definition, definition.contains("A round fruit with red or green skin"));
  }
}
