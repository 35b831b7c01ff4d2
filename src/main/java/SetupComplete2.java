/*
 * Builds the last setup dialog once in the constructor and shows it again with
 * displaySetupComplete2Dialog, which fills in the two top text lines according to
 * Kas.winNoneBoolean. The Finish handler hides the dialog and then follows shared Kas flags. If
 * Kas.enabSpellerTutorial is set, it opens the speller tutorial. Otherwise, while
 * Kas.inMainRoutine is true, it either exits the program or runs the main initialization and shows
 * the main frame. The Back handler hides the dialog and reopens the license dialog on Kas.f.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//
//Thisclas contains the display for setupcomplete dialog page 2.
//
public class SetupComplete2
{
	/**
	 * Created once and reused, so each call to the display method only changes text and bounds,
	 * not the widgets.
	 */
	JDialog setupComplete2;
	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	JLabel textLabel4;
	JLabel textLabel5;
	JLabel textLabel6;
	JLabel textLabel7;
	JButton backButton;
	JButton finishButton;
	JLabel graphicLabel;
	JPanel graphicPanel;
	Icon icon;
	JLabel image3;

	public SetupComplete2(JFrame f)
	{
		Debug.debugOut("In setupcomplete2");
		setupComplete2=new JDialog(f,"Finish Setup");
		graphicAndTextPanel=new JPanel();
		buttonPanel=new JPanel();
		textPanel=new JPanel();
		// Labels 1 and 2 start empty because displaySetupComplete2Dialog sets their text at each
		// showing.
		textLabel1=new JLabel("");
		textLabel2=new JLabel("");
		textLabel3=new JLabel("To see how to enable your speller,");
		textLabel4=new JLabel("press the Finish button.");
		textLabel5=new JLabel("");
		textLabel6=new JLabel("");
		textLabel7=new JLabel("");
	   // Setting this shared flag makes the next Finish press open the speller tutorial rather
	   // than run the startup branch.
	   Kas.enabSpellerTutorial=true;
		backButton=new JButton("<Back");
		finishButton=new JButton("Finish");
	   // The image is chosen once here, so changing Kas.enabDataTrace later does not change it.
	   if (Kas.enabDataTrace)
		   image3=new JLabel(new ImageIcon(Kas.microDialDT));
	   else
		   image3=new JLabel(new ImageIcon(Kas.microDial));
	   
		backButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ev)
		{
			// The dialog is hidden before the license dialog opens; if that call throws
			// IOException, nothing is shown.
			setupComplete2.setVisible(false);
		   try
		   {
			Kas.license.displayLicenseDialog(Kas.f);
		   }
		   catch (IOException e){}
		}
		});
	   finishButton.setMnemonic(KeyEvent.VK_F);
		finishButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent ev)
		{
	 		setupComplete2.setVisible(false);
			Debug.debugOut("Reset the setupcomplete dialog display");
			// In the else branch nothing happens unless Kas.inMainRoutine is true.
			if (Kas.enabSpellerTutorial)
			{
				Debug.debugOut("Display the speller tutorial");
				Kas.spellerTutorial1.displaySpellerTutorialDialog(Kas.f);
			}
			else
			{ 	   
		 	if (Kas.inMainRoutine)
			{
			 Debug.debugOut("inMainRoutine=true");
			 // PRODUCTID must have at least four characters, or substring throws before any branch
			 // runs.
			 if (Kas.PRODUCTID.substring(0,4).equals("SPEL"))
			 {
	  			 Debug.debugOut("PRODUCTID contains SPEL");
				 // For "SPEL" products, the first-time mark is recorded only when still first
				 // time, and the JVM then exits without mainInit.
				 Kas.inMainRoutine=false;
		   	 if (KasMainUtil.isFirstTime())
					KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
				 System.exit(0);
			 }
			 else
			 {
 	   		try
 	   		{
	   		 // mainInit, setNotFirstTime and passwordAccepted run in this order; an IOException
	   		 // from any of them shows a message and exits, so the frame appears only when all
	   		 // three finish.
	   		 Debug.debugOut("Start kas mainline initialization");
	   		 KasMainLine.mainInit();
	   		Debug.debugOut("Set the notFirstTime indicator");
	   		KasMainUtil.setNotFirstTime(Kas.PRODUCTID);
	   		Kas.demoTime.passwordAccepted();
   			}
			catch (IOException ex) 
   			{
    		JOptionPane.showMessageDialog(Kas.f,"IOException="+ex,
   			"IOException encountered",JOptionPane.INFORMATION_MESSAGE);
    		System.exit(0);
   			}
			Debug.debugOut("Make the frame and input dialog box visible");
			Kas.f.setVisible(true);
		   Kas.inMainRoutine=false;
			}
			}
			}
			// Restored after every Finish press, so the tutorial branch is taken again next time
			// unless other code clears the flag.
			Kas.enabSpellerTutorial=true;
			}
		});
		setupComplete2.getContentPane().setLayout(new BorderLayout());
		graphicAndTextPanel.setLayout(new GridLayout(1,2));
		// Ten rows for seven labels leaves three empty rows under the text.
		textPanel.setLayout(new GridLayout(10,1));
		textPanel.add(textLabel1);
		textPanel.add(textLabel2);
		textPanel.add(textLabel3);
		textPanel.add(textLabel4);
		textPanel.add(textLabel5);
		textPanel.add(textLabel6);
		textPanel.add(textLabel7);
		graphicAndTextPanel.add(image3);
		graphicAndTextPanel.add(textPanel);
		buttonPanel.add(finishButton);
		setupComplete2.getContentPane().add(graphicAndTextPanel,java.awt.BorderLayout.CENTER);
		setupComplete2.getContentPane().add(buttonPanel,java.awt.BorderLayout.SOUTH);
		// The window close button does nothing, so the user leaves this dialog through Finish,
		// which is also the Enter default button.
		setupComplete2.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setupComplete2.setLocationRelativeTo(f);
		setupComplete2.getRootPane().setDefaultButton(finishButton);
	}
 
	public void displaySetupComplete2Dialog(JFrame f)
	{
	 Debug.debugOut("In displaySetupComplete2Dialog");
	 // A fixed 750x350 box at Kas.screenX/screenY, set on each display, replaces the placement
	 // from setLocationRelativeTo.
	 setupComplete2.setBounds(Kas.screenX,Kas.screenY,750,350);
	 if (Kas.winNoneBoolean)
	 {
		 textLabel1.setText("If you chose to install a Speller on your computer,");
		 textLabel2.setText("and you want to use the speller,you must now enable it.");
	 }
	 else
	 {
		 textLabel1.setText("Setup has finished installing the Speller on your computer.");
	 	 // Cleared so that text left from an earlier display with the other wording does not
	 	 // remain.
	 	 textLabel2.setText("");
	 }
	 setupComplete2.setVisible(true);
	 setupComplete2.setAlwaysOnTop(true);
	 // Focus goes to Finish so Enter or Alt+F acts at once.
	 finishButton.requestFocusInWindow();
	}
}
