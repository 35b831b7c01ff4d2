/*
 * Builds a dialog that lets the user choose one Linux release of Star Office or Open Office before
 * the speller is installed, and records that choice as nine static boolean flags on Kas, one per
 * release. The constructor creates the widgets, attaches a listener to each radio button and lays
 * everything out, so it must run before displaySpellerLinuxDialog, which uses those fields.
 * displaySpellerLinuxDialog resets the choice to Star Office 6.0 and shows the dialog. Next hides
 * it and opens the copy-files dialog on a new thread, Back hides it and reopens the license
 * dialog, and Cancel only hides it.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * Each instance owns its own dialog and widgets, but the selection it records is held in static
 * fields of Kas, so every instance writes the same flags.
 */
public class Speller1Linux{

/*  Dialog that asks the user to pick their version of Star Office or
    Open Office before the speller is installed. */

/** Constructor **/

public Speller1Linux(JFrame f){
	
	// The dialog is owned by the frame passed in, and is positioned against it further down.
	firstDialog = new JDialog(f, 
	"Select Your Word Processing Program");
	graphicAndTextPanel = new JPanel();
	buttonPanel = new JPanel();
	textPanel = new JPanel();
	
	// The message is split over two labels because each one takes a single row of the one-column
	// grid in textPanel.
	textLabel1 = new JLabel("Setup will now install your speller. " +
	"IMPORTANT: Please");
	textLabel2 = new JLabel("place a check by your version of Star or "+
	"Open Office.");
	// Passing true only draws this button as selected; no ActionEvent fires, so the constructor
	// sets no Kas flag.
	starOffice6Linux  = new JRadioButton("Star Office 6.0 for Linux", true);	
	/** Boolean set to true. **/
	starOffice6Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		// Every listener writes all nine flags, so after any click exactly one is true. A new
		// release therefore needs its own flag set to false in each existing listener as well as
		// its own listener.
		Kas.linuxStarOffice6Boolean = true;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});
	
	// Same pattern as above, with only the Star Office 7 flag set to true.
	starOffice7Linux  = new JRadioButton("Star Office 7 for Linux");	
	starOffice7Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = true;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});

	starOffice8Linux  = new JRadioButton("Star Office 8 for Linux");	
	starOffice8Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = true;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});


	openOffice110Linux = new JRadioButton("Open Office 1.1.0 for Linux");
	openOffice110Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = true;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});

	openOffice111Linux = new JRadioButton("Open Office 1.1.1 for Linux");
	openOffice111Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = true;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});

	openOffice112Linux = new JRadioButton("Open Office 1.1.2 for Linux");
	openOffice112Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = true;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});

	openOffice113Linux = new JRadioButton("Open Office 1.1.3 for Linux");
	openOffice113Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = true;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});

	openOffice114Linux = new JRadioButton("Open Office 1.1.4 for Linux");
	openOffice114Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = true;
		Kas.linuxOpenOffice200Boolean = false;
	}
	});
	
	openOffice200Linux = new JRadioButton("Open Office 2.0.0 for Linux");
	openOffice200Linux.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		
		Kas.linuxStarOffice6Boolean = false;
		Kas.linuxStarOffice7Boolean = false;
		Kas.linuxStarOffice8Boolean = false;
		Kas.linuxOpenOffice110Boolean = false;
		Kas.linuxOpenOffice111Boolean = false;
		Kas.linuxOpenOffice112Boolean = false;
		Kas.linuxOpenOffice113Boolean = false;
		Kas.linuxOpenOffice114Boolean = false;
		Kas.linuxOpenOffice200Boolean = true;
	}
	});

	// The group keeps a single button drawn as selected, which matches the one-true rule that the
	// listeners keep for the flags. Clicking the button that is already selected fires its
	// listener again and writes the same values.
	group = new ButtonGroup();
	group.add(starOffice6Linux);
	group.add(starOffice7Linux);
	group.add(starOffice8Linux);
	group.add(openOffice110Linux);
	group.add(openOffice111Linux);
	group.add(openOffice112Linux);
	group.add(openOffice113Linux);
	group.add(openOffice114Linux);
	group.add(openOffice200Linux);
	backButton = new JButton("<Back");
	nextButton = new JButton("Next>");
	cancelButton = new JButton("Cancel");

	// The image is chosen by Kas.enabDataTrace: the microDialDT picture when it is set, otherwise
	// microDial.
	if(Kas.enabDataTrace){
		image3 = new JLabel(new ImageIcon(Kas.microDialDT));
	}else{
		image3 = new JLabel(new ImageIcon(Kas.microDial));
	}

	backButton.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		// The dialog is hidden before the license dialog is shown. If displayLicenseDialog throws
		// IOException, the exception is swallowed and no dialog is left on screen.
		firstDialog.setVisible(false);
		try{
			(Kas.license).displayLicenseDialog(Kas.f);
		}catch(IOException e){}
	}
	});

	nextButton.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		// The copy step runs on its own thread, so this listener returns at once.
		firstDialog.setVisible(false);
		displayCopyFilesDialogThread();
	}
	});

	cancelButton.addActionListener(new ActionListener(){public void 
	actionPerformed	(ActionEvent ev){
		// Cancel only hides the dialog. The flags keep whatever the last click set.
		firstDialog.setVisible(false);
	}
	});

	firstDialog.getContentPane().setLayout(new BorderLayout());
	// The 11 rows match 2 labels plus 9 radio buttons. If a 12th component were added with the row
	// count unchanged, GridLayout would compute two columns ((12+10)/11 = 2) and split the list.
	textPanel.setLayout(new GridLayout(11,1));
	textPanel.add(textLabel1);
	textPanel.add(textLabel2);
	textPanel.add(starOffice6Linux);
	textPanel.add(starOffice7Linux);
	textPanel.add(starOffice8Linux);
	textPanel.add(openOffice110Linux);
	textPanel.add(openOffice111Linux);
	textPanel.add(openOffice112Linux);
	textPanel.add(openOffice113Linux);
	textPanel.add(openOffice114Linux);
	textPanel.add(openOffice200Linux);
	
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	graphicAndTextPanel.setLayout(gridbag);
	// The 10:1 weightx gives most spare width to the image: for example, 110 extra pixels go about
	// 100 to the image and 10 to the text. The single constraints object can be reused because
	// setConstraints stores its own copy.
	constraints.weightx = 10.0;
	constraints.weighty = 1.0;
	constraints.fill = GridBagConstraints.BOTH;
	gridbag.setConstraints(image3,constraints);
	graphicAndTextPanel.add(image3);
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;
	// NONE keeps the text panel at its preferred size instead of stretching it into its cell.
	constraints.fill = GridBagConstraints.NONE;
	gridbag.setConstraints(textPanel, constraints);
	graphicAndTextPanel.add(textPanel);
	
	buttonPanel.add(backButton);
	buttonPanel.add(nextButton);
	buttonPanel.add(cancelButton);
	firstDialog.getContentPane().add(graphicAndTextPanel, 
	BorderLayout.CENTER);
	firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

	// The window's close control does nothing, so the dialog is left only through Back, Next or
	// Cancel.
	firstDialog.setDefaultCloseOperation
	(WindowConstants.DO_NOTHING_ON_CLOSE);

	// This placement only lasts until displaySpellerLinuxDialog calls setBounds.
	firstDialog.setLocationRelativeTo(f);
	
}

/** Display the copy speller files dialog in its own thread. **/

private static Thread internalThread;
/**
 * Each call creates and starts a new thread and overwrites internalThread with it, so the field
 * refers only to the most recent one.
 */
private static void displayCopyFilesDialogThread(){
	
	Debug.debugOut("In displayCopyFilesDialogThread");
	
	internalThread = new Thread(){public void run(){
	
	(Kas.copySpellerFilesLinux).displayCopySpellerFilesLinuxDialog
	(Kas.f);
	}};
	
	internalThread.start();
}

/**
 * Each display resets the choice to Star Office 6.0, so a selection made before the dialog was
 * last hidden is not kept.
 */
public void displaySpellerLinuxDialog(JFrame f) {
	/** Boolean set to true. **/
	Kas.linuxStarOffice6Boolean = true;
	ButtonModel model = starOffice6Linux.getModel();
	// ButtonGroup.setSelected marks the model without firing an ActionEvent, so the listeners do
	// not run and the flags are set here by hand.
	group.setSelected(model, true);
	Kas.linuxStarOffice7Boolean = false;
	Kas.linuxStarOffice8Boolean = false;
	Kas.linuxOpenOffice110Boolean = false;
	Kas.linuxOpenOffice111Boolean = false;
	Kas.linuxOpenOffice112Boolean = false;
	Kas.linuxOpenOffice113Boolean = false;
	Kas.linuxOpenOffice114Boolean = false;
	Kas.linuxOpenOffice200Boolean = false;
	
	// The fixed 750 by 350 bounds at Kas.screenX and Kas.screenY replace the position set by
	// setLocationRelativeTo in the constructor.
	firstDialog.setBounds(Kas.screenX,Kas.screenY,750, 350);
	firstDialog.setVisible(true);
}

/** Declare vars. **/	

/** The dialog. **/
	JDialog firstDialog;

	JPanel graphicAndTextPanel;
	JPanel buttonPanel;
	JPanel textPanel;
	JLabel textLabel1;
	JLabel textLabel2;
	JLabel textLabel3;
	/**
	 * There is one radio button per release, and each one pairs with the Kas flag its listener
	 * sets to true.
	 */
	JRadioButton starOffice6Linux;
	JRadioButton starOffice7Linux;
	JRadioButton starOffice8Linux;
	JRadioButton openOffice110Linux;
	JRadioButton openOffice111Linux;
	JRadioButton openOffice112Linux;
	JRadioButton openOffice113Linux;
	JRadioButton openOffice114Linux;
	JRadioButton openOffice200Linux;
	/**
	 * The group is kept in a field so displaySpellerLinuxDialog can select the default button
	 * again.
	 */
	ButtonGroup group;

	/** The back, next and cancel buttons at the bottom of the dialog. **/
	JButton backButton;
	JButton nextButton;
	JButton cancelButton;

	/** Text and graphic label. **/
	JLabel graphicLabel;
	
	/** This contains the graphic. **/
	JPanel graphicPanel;

	/** The graphic icon. **/
	Icon icon;
	
	/** The graphic. **/
	JLabel image3;
	
}
