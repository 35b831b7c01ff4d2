import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class ProductOverview
{

  JDialog productOverview;

  JPanel buttonPanel;
  JButton exitButton;


  JEditorPane pane = null;

  /**
   * Builds the modal overview dialog. If the page cannot be loaded, the whole process exits with
   * status 0, so a missing overview file ends the program.
   */
  public ProductOverview(JFrame f)
  {
    // Initialize the product overview dialog
    productOverview = new JDialog(f, "Product Overview", true);



    // Use the product overview that matches the product
    File productOverviewFile = new File(Kas.parentDirString, "ProductOverview/" + findProductType() + "/welcome.htm");

    URL productOverviewURL = null;
    try
    {
      productOverviewURL = productOverviewFile.toURL();
      pane = new JEditorPane();
      // Read only before the page loads on its own thread, so the view is not rebuilt while the
      // page is read.
      pane.setEditable(false);
      pane.setPage(productOverviewURL);
    }
    catch (MalformedURLException ex1)
    {
      Debug.debugOut("MalformedURLException=" + ex1);
      JOptionPane.showMessageDialog(f, "MalformedURLException=" + ex1, "MalformedURLException in Product Overview", JOptionPane.INFORMATION_MESSAGE);
      System.exit(0);
    }
    catch (IOException ex)
    {
      Debug.debugOut("IOException=" + ex);
      JOptionPane.showMessageDialog(f, "IOException=" + ex, "IOException in Product Overview", JOptionPane.INFORMATION_MESSAGE);
      System.exit(0);
    }



    // Reached only when the page loaded, because both failure paths exit the process.
    // The anonymous listener below needs a final local to refer to the pane.
    final JEditorPane finalPane = pane;

    pane.addHyperlinkListener(new HyperlinkListener()
    {
      public void hyperlinkUpdate(HyperlinkEvent ev)
      {
        try
        {
          // Only clicks follow a link; hover enter and exit events are ignored.
          if (ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
          {
            finalPane.setPage(ev.getURL());
          }
        }
        catch (IOException ex)
        {
          Debug.debugOut("IOException in hyperlink");
          // A link that fails to load is reported, and the current page stays.
          JOptionPane.showMessageDialog(f, "IOException=" + ex, "IOException in Product Overview hyperlink", JOptionPane.INFORMATION_MESSAGE);
        }
      }
    }
    );




    buttonPanel = new JPanel();

    exitButton = new JButton("Exit");
    exitButton.setMnemonic(KeyEvent.VK_X);

    exitButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        // Hiding the modal dialog returns control to the setVisible(true) call in
        // displayProductOverviewDialog.
        productOverview.setVisible(false);
        // If we are in main routine
        // don't exit.  Instead display the license dialog.
        // Otherwise just repaint the main frame

        System.out.println("inMainRoutine=" + Kas.inMainRoutine);
        // When true, the license dialog comes after the overview; otherwise only the main frame is
        // repainted.
        if (Kas.inMainRoutine)
        {
          try
          {
            Kas.license. displayLicenseDialog(Kas.f);
          }
          catch (IOException ex)
          {
            JOptionPane.showMessageDialog(Kas.f, "IOException Error=" + ex + "Error when displaying license" , "I/O Error", JOptionPane.INFORMATION_MESSAGE);
          }
        }
        else
        {
          Kas.f.repaint();
        }
      }
    });


    productOverview.getContentPane().setLayout(new BorderLayout());
    buttonPanel.add(exitButton);
    productOverview.getContentPane().add(new JScrollPane(pane),BorderLayout.CENTER);
    productOverview.getContentPane().add(buttonPanel,BorderLayout.SOUTH);
    // The window close button does nothing, so Exit is the only way to leave and always runs the
    // license or repaint step.
    productOverview.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    productOverview.setLocationRelativeTo(f);


  }


  /**
   * Returns the first entry of productIDType that PRODUCTID starts with. With {"X", "AB"} and
   * PRODUCTID "AB123" the result is "AB". Array order matters: a shorter prefix listed earlier
   * wins over a longer one.
   */
  private String findProductType()
  {
    String productType = null;

    for (int i = 0; i < Kas.productIDType.length; i++)
    {
      if (Kas.PRODUCTID.startsWith(Kas.productIDType[i]))
      {
        productType = Kas.productIDType[i];
        break;
      }

    }

    if (productType == null)
    {
      // No prefix matched, so the first type is the default. The array must not be empty.
      productType = Kas.productIDType[0];
    }
    return  productType;

  }

  public void displayProductOverviewDialog(JFrame f)
  {
    // These fixed bounds replace the position set by setLocationRelativeTo.
    productOverview.setBounds(Kas.screenX, 0, 600, 440);
    productOverview.setVisible(true);
    pane.requestFocusInWindow();

  }

}
