/*
 * Builds a modal setup dialog in which the user picks one of ten WordPerfect versions and then
 * goes back, forward or cancels. Each radio button's listener writes all ten Kas.winWP flags,
 * setting its own true and the rest false, so the flags mirror the single choice the ButtonGroup
 * allows. Back hides the dialog and reopens the dialog held in Kas.speller1. Next hides it and
 * shows the copy-files dialog from a new thread, while Cancel only hides it. The constructor must
 * run before displaySpellerWPDialog, which selects WordPerfect 6.1 through a click and then sizes
 * and shows the dialog.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

    //******************************************************************************************
    //               Class: SpellerWP
    //
    // Description: Display the setup dialog box for selecting the WordPerfect version
    //
    //******************************************************************************************

public class SpellerWP {
     /**
      * Modal dialog built once in the constructor and shown again by each displaySpellerWPDialog
      * call; the three button listeners hide it.
      */
     JDialog firstDialog;
     JPanel graphicAndTextPanel;
     JPanel buttonPanel;
     JPanel textPanel;
     JLabel textLabel1;
     JLabel textLabel2;
     JRadioButton wp61;
     JRadioButton wp7;
     JRadioButton wp8;
     JRadioButton wp9;
     JRadioButton wp10;
     JRadioButton wp11;
     JRadioButton wp12;
     JRadioButton wp13;
     JRadioButton wp14;
     JRadioButton wp15;
     ButtonGroup group;
     JButton backButton;
     JButton nextButton;
     JButton cancelButton;
     JLabel graphicLabel;
     JPanel graphicPanel;
     Icon icon;
     JLabel image3;
     /**
      * Holds the thread most recently started by displayCopyFilesDialogThread; each Next click
      * replaces it with a new thread, and being static it is shared by every instance.
      */
     private static Thread internalThread;

     /* Constructor SpellerWP(f) constructs the dialog box with all the objects 
      * specified by the statements within the constructor. The parameters passed are:
      f - The parent frame object pointer
      */

     public SpellerWP( JFrame f ) {
         // The third argument makes the dialog modal, so input to the parent frame is blocked
         // while it is shown.
         firstDialog = new JDialog( f, "Select Your Word Processing Program", true );
         graphicAndTextPanel = new JPanel( );
         buttonPanel = new JPanel( );
         textPanel = new JPanel( );
         textLabel1 = new JLabel( "Setup will now install your Lexorion speller. IMPORTANT: Please" );
         textLabel2 = new JLabel( "place a check by your version of WordPerfect." );
         // Created selected so the group starts with WordPerfect 6.1 checked, but the Kas flags
         // change only when a listener runs.
         wp61 = new JRadioButton( "WordPerfect 6.1", true ); 
         wp61.setMnemonic(KeyEvent.VK_6);
		 wp61.addActionListener(new ActionListener(){		

			// Writes every one of the ten flags, so after any click exactly one is true whatever
			// the earlier state; adding a version means writing its flag in every listener.
			public void actionPerformed(ActionEvent ev) {
				Kas.winWP61Boolean=true;
				Kas.winWP7Boolean=false;
				Kas.winWP8Boolean=false;
				Kas.winWP9Boolean=false;
				Kas.winWP10Boolean=false;
				Kas.winWP11Boolean=false;
				Kas.winWP12Boolean=false;
				Kas.winWP13Boolean=false;
				Kas.winWP14Boolean=false;
				Kas.winWP15Boolean=false;
			 }
		  }
		 );
         wp7 = new JRadioButton( "Corel WordPerfect 7" );
         wp7.setMnemonic(KeyEvent.VK_7);
		 wp7.addActionListener(new ActionListener(){		
			public void actionPerformed(ActionEvent ev) {
				Kas.winWP61Boolean=false;
				Kas.winWP7Boolean=true;
				Kas.winWP8Boolean=false;
				Kas.winWP9Boolean=false;
				Kas.winWP10Boolean=false;
				Kas.winWP11Boolean=false;
				Kas.winWP12Boolean=false;
				Kas.winWP13Boolean=false;
				Kas.winWP14Boolean=false;
				Kas.winWP15Boolean=false;
			 }
		  }
		 );
         wp8 = new JRadioButton( "Corel WordPerfect 8" );
         wp8.setMnemonic(KeyEvent.VK_8);
		 wp8.addActionListener(new ActionListener(){		
			public void actionPerformed(ActionEvent ev) {
				Kas.winWP61Boolean=false;
				Kas.winWP7Boolean=false;
				Kas.winWP8Boolean=true;
				Kas.winWP9Boolean=false;
				Kas.winWP10Boolean=false;
				Kas.winWP11Boolean=false;
				Kas.winWP12Boolean=false;
				Kas.winWP13Boolean=false;
				Kas.winWP14Boolean=false;
				Kas.winWP15Boolean=false;
			 }
		  }
		 );
         wp9 = new JRadioButton( "Corel WordPerfect 9" ); 
         wp9.setMnemonic(KeyEvent.VK_9);
		 wp9.addActionListener(new ActionListener(){		
			public void actionPerformed(ActionEvent ev) {
				Kas.winWP61Boolean=false;
				Kas.winWP7Boolean=false;
				Kas.winWP8Boolean=false;
				Kas.winWP9Boolean=true;
				Kas.winWP10Boolean=false;
				Kas.winWP11Boolean=false;
				Kas.winWP12Boolean=false;
				Kas.winWP13Boolean=false;
				Kas.winWP14Boolean=false;
				Kas.winWP15Boolean=false;
			 }
		  }
		 );
         wp10 = new JRadioButton( "Corel WordPerfect 10" );
         // Mnemonics follow the last digit of the version, so the mnemonic key 0 picks WordPerfect
         // 10 and 1 picks 11; 6.1 uses 6, leaving 0 to 5 for versions 10 to X5.
         wp10.setMnemonic(KeyEvent.VK_0);
		 wp10.addActionListener(new ActionListener(){		
				public void actionPerformed(ActionEvent ev) {
					Kas.winWP61Boolean=false;
					Kas.winWP7Boolean=false;
					Kas.winWP8Boolean=false;
					Kas.winWP9Boolean=false;
					Kas.winWP10Boolean=true;
					Kas.winWP11Boolean=false;
					Kas.winWP12Boolean=false;
					Kas.winWP13Boolean=false;
					Kas.winWP14Boolean=false;
					Kas.winWP15Boolean=false;
		    	 }
			  }
			 );
         wp11 = new JRadioButton( "Corel WordPerfect 11" );
         wp11.setMnemonic(KeyEvent.VK_1);
		 wp11.addActionListener(new ActionListener(){		
				public void actionPerformed(ActionEvent ev) {
					Kas.winWP61Boolean=false;
					Kas.winWP7Boolean=false;
					Kas.winWP8Boolean=false;
					Kas.winWP9Boolean=false;
					Kas.winWP10Boolean=false;
					Kas.winWP11Boolean=true;
					Kas.winWP12Boolean=false;
					Kas.winWP13Boolean=false;
					Kas.winWP14Boolean=false;
					Kas.winWP15Boolean=false;
		    	 }
			  }
			 );
         wp12 = new JRadioButton( "Corel WordPerfect 12" );
         wp12.setMnemonic(KeyEvent.VK_2);
		 wp12.addActionListener(new ActionListener(){		
				public void actionPerformed(ActionEvent ev) {
					Kas.winWP61Boolean=false;
					Kas.winWP7Boolean=false;
					Kas.winWP8Boolean=false;
					Kas.winWP9Boolean=false;
					Kas.winWP10Boolean=false;
					Kas.winWP11Boolean=false;
					Kas.winWP12Boolean=true;
					Kas.winWP13Boolean=false;
					Kas.winWP14Boolean=false;
					Kas.winWP15Boolean=false;
		    	 }
			  }
			 );
         // Labelled X3 with mnemonic 3 though its field and flag use the number 13; wp14 and wp15
         // follow the same pattern for X4 and X5.
         wp13 = new JRadioButton( "Corel WordPerfect X3" );
         wp13.setMnemonic(KeyEvent.VK_3);
		 wp13.addActionListener(new ActionListener(){		
				public void actionPerformed(ActionEvent ev) {
					Kas.winWP61Boolean=false;
					Kas.winWP7Boolean=false;
					Kas.winWP8Boolean=false;
					Kas.winWP9Boolean=false;
					Kas.winWP10Boolean=false;
					Kas.winWP11Boolean=false;
					Kas.winWP12Boolean=false;
					Kas.winWP13Boolean=true;
					Kas.winWP14Boolean=false;
					Kas.winWP15Boolean=false;
		    	 }
			  }
			 );
         wp14 = new JRadioButton( "Corel WordPerfect X4" );
         wp14.setMnemonic(KeyEvent.VK_4);
		 wp14.addActionListener(new ActionListener(){		
				public void actionPerformed(ActionEvent ev) {
					Kas.winWP61Boolean=false;
					Kas.winWP7Boolean=false;
					Kas.winWP8Boolean=false;
					Kas.winWP9Boolean=false;
					Kas.winWP10Boolean=false;
					Kas.winWP11Boolean=false;
					Kas.winWP12Boolean=false;
					Kas.winWP13Boolean=false;
					Kas.winWP14Boolean=true;
					Kas.winWP15Boolean=false;
		    	 }
			  }
			 );
         wp15 = new JRadioButton( "Corel WordPerfect X5" );
         wp15.setMnemonic(KeyEvent.VK_5);
		 wp15.addActionListener(new ActionListener(){		
				public void actionPerformed(ActionEvent ev) {
					Kas.winWP61Boolean=false;
					Kas.winWP7Boolean=false;
					Kas.winWP8Boolean=false;
					Kas.winWP9Boolean=false;
					Kas.winWP10Boolean=false;
					Kas.winWP11Boolean=false;
					Kas.winWP12Boolean=false;
					Kas.winWP13Boolean=false;
					Kas.winWP14Boolean=false;
					Kas.winWP15Boolean=true;
		    	 }
			  }
			 );
         // Alias of the dialog field; the layout calls below use it and the listeners use the
         // field, and both refer to the same dialog.
         final JDialog finalFirstDialog = firstDialog;

         // Grouping makes selection exclusive on screen, so choosing one button deselects the one
         // before; the listeners keep the Kas flags in step with it.
         group = new ButtonGroup( );
		 group.add( wp61 );
		 group.add( wp7 );
		 group.add( wp8 );
		 group.add( wp9 );
		 group.add( wp10 );
		 group.add( wp11 );
		 group.add( wp12 );
		 group.add( wp13 );
		 group.add( wp14 );
		 group.add( wp15 );

         backButton = new JButton( "<Back" );
         nextButton = new JButton( "Next>" );
         cancelButton = new JButton( "Cancel" );
         backButton.setMnemonic(KeyEvent.VK_B);
         backButton.addActionListener( new ActionListener() {
             public void actionPerformed( ActionEvent ev ) {
                 firstDialog.setVisible(false);                       // Set the dialog box to not visible
                 // Hands control back to the earlier dialog held in Kas.speller1, passing the main
                 // frame Kas.f rather than the constructor's parent.
                 Kas.speller1.displaySpeller1Dialog( Kas.f );         // Return to the previous setup dialog
             }
         } );

         nextButton.setMnemonic(KeyEvent.VK_N);
         nextButton.addActionListener( new ActionListener() {
             public void actionPerformed( ActionEvent ev ) {
                 firstDialog.setVisible(false);                       // Set the dialog box to not visibl
                 // The dialog is hidden before the copy-files thread is started, so on this path
                 // the two dialogs are not both on screen.
                 displayCopyFilesDialogThread( );
             }
         } );

         cancelButton.setMnemonic(KeyEvent.VK_C);
         cancelButton.addActionListener( new ActionListener() {
             public void actionPerformed( ActionEvent ev ) {
                 // Cancel only hides the dialog; the flags set by the last radio click stay as
                 // they are.
                 firstDialog.setVisible(false);                       // Set the dialog box to not visible
             }
         } );

         firstDialog.getContentPane( ).setLayout( new BorderLayout( ) ); 
         // Thirteen rows of equal height hold the two text lines and ten choices, leaving the last
         // row empty.
         textPanel.setLayout( new GridLayout( 13, 1 ) );
         textPanel.add( textLabel1 );
         textPanel.add( textLabel2 );
         textPanel.add( wp61 );
         textPanel.add( wp7 );
         textPanel.add( wp8 );
         textPanel.add( wp9 );
         textPanel.add( wp10 );
         textPanel.add( wp11 );
         textPanel.add( wp12 );
         textPanel.add( wp13 );
         textPanel.add( wp14 );
         textPanel.add( wp15 );

         GridBagLayout gridbag = new GridBagLayout();
         GridBagConstraints constraints = new GridBagConstraints();
         // The picture is chosen by Kas.enabDataTrace, using Kas.microDialDT when it is set and
         // Kas.microDial otherwise, and is added before the text panel so it sits to its left in
         // one row.
         graphicAndTextPanel.setLayout(gridbag);
         // Place the picture beside the text
                     if (Kas.enabDataTrace)
                         image3 = new JLabel( new ImageIcon(Kas.microDialDT));
                     else
                         image3 = new JLabel( new ImageIcon(Kas.microDial));
    			// A horizontal weight of 10 against the text panel's 1 gives the picture ten
    			// elevenths of any extra width, e.g. 110 extra pixels go 100 to the picture and 10
    			// to the text, and fill BOTH stretches the picture into that space.
    			constraints.weightx = 10.0;
    			constraints.weighty = 1.0;
    			constraints.fill = GridBagConstraints.BOTH;
    			gridbag.setConstraints(image3,constraints);
    			graphicAndTextPanel.add(image3);
                // setConstraints stores a copy, so changing the shared constraints object here
                // leaves the picture's settings intact; fill NONE keeps the text panel at its
                // preferred size.
                constraints.weightx = 1.0;
    			constraints.weighty = 1.0;
                constraints.fill = GridBagConstraints.NONE;
    			gridbag.setConstraints(textPanel,constraints);
    			graphicAndTextPanel.add(textPanel);

         buttonPanel.add( backButton );         // Add the Back, Next, and Cancel buttons
         buttonPanel.add( nextButton );
         buttonPanel.add( cancelButton );
         finalFirstDialog.getContentPane( ).add( graphicAndTextPanel, BorderLayout.CENTER );   
         finalFirstDialog.getContentPane( ).add( buttonPanel, BorderLayout.SOUTH );
         // With nothing done on close, the window's close button leaves the dialog open, so only
         // the three buttons hide it.
         finalFirstDialog.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );  // Define the close operation
         finalFirstDialog.setLocationRelativeTo(f);
     }

     /**
      * Runs the copy-files dialog on a new thread rather than the one that handled the Next click,
      * and returns at once without waiting for that dialog.
      */
     private static void displayCopyFilesDialogThread() {
        Debug.debugOut("In displayCopyFilesDialogThread");
        // Start a thread that displays the copy speller files dialog
        internalThread = new Thread() {
            public void run() {
                // Uses the shared Kas.copySpellerFiles object with the main frame Kas.f as parent.
                Kas.copySpellerFiles.displayCopySpellerFilesDialog(  Kas.f );
            }
        };
        internalThread.start();                       // Start the thread
     } // End of displayCopyFilesDialogThread


    //******************************************************************************************
    //               Method: displaySpellerWPDialog
    //
    // Description: Show the WordPerfect version dialog with WordPerfect 6.1 preselected
    //
    //******************************************************************************************

     public void displaySpellerWPDialog( JFrame f ) {

         // Clicking the preselected button runs its own listener, which flags it and clears the
         // other choices of this dialog; ButtonGroup.setSelected alone would fire no listener.
         wp61.doClick(0);
             
         // setBounds replaces the position chosen by setLocationRelativeTo in the constructor,
         // placing the dialog at Kas.screenX and Kas.screenY with a fixed 750 by 350 size.
         firstDialog.setBounds( Kas.screenX, Kas.screenY, 750, 350 ); // Set the size of the dialog
         // Because the dialog is modal, this call does not return until one of the three buttons
         // hides it.
         firstDialog.setVisible( true );
         wp61.requestFocusInWindow();
     } // end of displaySpellerWPDialog

}
