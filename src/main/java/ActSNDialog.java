/*
 * Collects a serial number in a masked text field, checks it locally against a checksum built from
 * its own digits, and on a valid entry asks a REST client to confirm and decrement the remaining
 * activations. It then unpacks speller files, saves settings, and either continues into the main
 * program or exits. The constructor builds the dialog and wires the Submit and Clear listeners,
 * and displayKeyInSerialNumberDialog centres and shows it. isValidSN depends on makePassWord and
 * nMultiply for its checksum. Results and the accepted serial number are passed on through static
 * fields of Kas, which the Submit handler writes.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedHashSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

class ActSNDialog { //Activation Serial Number Dialog
   /**
    * The single window this class manages; all message boxes use it as their parent, and the
    * Submit handler hides it once the entry is settled.
    */
   JDialog keyInSerialNumberDialog;
   /**
    * Uses a "HHHH-HHHH-HHHH-HHHH" mask, so its value keeps the dashes and is 19 characters long
    * once complete.
    */
   JFormattedTextField formattedTextField;
   JButton submitButton;
   JButton clearButton;
   Box instructionHorizontalBox;
   Box instructionHorizontalBox1;
   Box instructionHorizontalBox2;
   Box instructionHorizontalBox3;
   Box instructionHorizontalBox4;
   Box instructionHorizontalBox5;
   Box instructionHorizontalBox6;
   Box instructionHorizontalBox7;
   Box formattedTextFieldHorizontalBox;
   Box submitHorizontalBox;
   Box centerHorizontalBox;
   Box centerVerticalBox;
   //Panel box will be added to the Dialog as South
   JPanel buttonPanel;
   //textPanel is added to the Dialog as North, formattedTextPanel as Center
   JPanel textPanel;
   JPanel formattedTextPanel;

   JLabel instructionLabel0;
   JLabel instructionLabel;
   JLabel instructionLabel1;
   JLabel instructionLabel2;
   JLabel instructionLabel3;
   JLabel instructionLabel4;
   JLabel instructionLabel5;
   JLabel instructionLabel6;
   JLabel instructionLabel7;

   //Weighted sum of the characters, forced positive and at least 1000000000
   private int makePassWord( String x )
   {
      // Each character is weighted by its position and summed in int arithmetic, so long inputs
      // can wrap past Integer.MAX_VALUE.
      Debug.debugHeader( "In makePassWord" );

      int nTotal = 0;
      int count;

      for( count = 0; count < x.length( ) ; count++ ) 
          nTotal += nMultiply( count, x );

      // A negative total is lifted by Integer.MAX_VALUE, so -1 becomes 2147483646.
      if( nTotal < 0 )
          nTotal += Integer.MAX_VALUE;
      // Lifting small totals keeps the result at 1000000000 (hex 3B9ACA00) or above, so its hex
      // form has eight digits for the fixed-offset substring in isValidSN. Example: "AB" gives
      // 65*1 + 66*256 = 16961, which becomes 1000016961.
      if( nTotal < 1000000000 )
          nTotal += 1000000000;

      return (nTotal);
   }

   private int nMultiply( int count, String x )
   {
      int nFactor;

      // The weight cycles through 1, 256, 65536 and 16777216 as the position runs 0 to 3, placing
      // each character in one byte of the int. Positions 4, 5 and so on reuse the same weights,
      // and characters over 255 spill into the next byte. The default case is unreachable because
      // count is never negative.
      switch( count % 4 ) {
          case 0: nFactor = 1; break;
          case 1: nFactor = 256; break;
          case 2: nFactor = 65536; break;
          case 3: nFactor = 16777216; break;
          default: nFactor = 0;
      }
      // The multiply may overflow; at position 3, any character of 128 or above makes the product
      // negative.
      return (nFactor * (int) (x.charAt( count ) ) );
   }

   public String connectToServerAndGetResult( String serialNumber, String productID ) {
      String result = "Success";
      // A one-element array serves as an out parameter, so the REST client can report the
      // remaining activation count alongside the returned status string.
      int numberOfRemainingActivations[] = new int[1];
      numberOfRemainingActivations[0] = 0;
         Debug.debugOut( "before getNumberOfRemainingActivations serialNumber="+
                         serialNumber +
                         " productId="+ 
                         productID +
                         " numActivations="+numberOfRemainingActivations[0] );
         // Two server calls run in order: the remaining count is fetched first, and the decrement
         // runs only if that fetch returns "Success".
         result = Kas.getRestClient1.getNumberOfRemainingActivations( serialNumber, productID, numberOfRemainingActivations );
         Debug.debugOut( "after result="+result+" numberOfActivations="+numberOfRemainingActivations[0] );
         if( result.equals( "Success" ) ) {
            //Decrement activations
            result = Kas.getRestClient1.decrement( serialNumber, productID, numberOfRemainingActivations );
            if( result.equals( "Success" ) )
               return( result );
            else {
               // An empty status is returned without a message box. Any other non-"Success" text
               // is shown to the user and is also returned to the caller.
               if( result.length() > 0 )
                   JOptionPane.showMessageDialog(keyInSerialNumberDialog, result,
                                  "Encountered Error",  JOptionPane.INFORMATION_MESSAGE);
               return( result );
            }
         }
         else {
            if( result.length() > 0 )
               JOptionPane.showMessageDialog( keyInSerialNumberDialog, result, "Encountered Error", JOptionPane.INFORMATION_MESSAGE );             
            return( result );
         }

   }

   public String incrementAndGetResult( String serialNumber, String productID ) {
      String result = "Success";
      int numberOfRemainingActivations[] = new int[1];
      numberOfRemainingActivations[0] = 0;
      // This mirrors connectToServerAndGetResult but makes one increment call with no prior count
      // query.
      result = Kas.getRestClient1.increment( serialNumber, productID, numberOfRemainingActivations );
      if( result.equals( "Success" ) ) {
         return( result );
      }
      else {
         if( result.length() > 0 )
            JOptionPane.showMessageDialog( keyInSerialNumberDialog, result, "Encountered Error", JOptionPane.INFORMATION_MESSAGE );             
         return( result );
      }

   }

   //The first 4 hex digits must match 4 hex digits of the hash of the rest of the serial number
   public boolean isValidSN( String sn )
   {
      // Shorter input would make the substring calls below throw. A complete masked value has 19
      // characters, or 16 once the dashes are gone.
      if( sn.length() < 16 ) return( false );
      String checkSumStringNoDash = sn.replaceAll("-","");
      String checkSumString = checkSumStringNoDash.substring( 0, 4 );
      Debug.debugOut( "checkSumString="+checkSumString );
      // Only indexes 5 to 15 of the undashed string feed the hash. Indexes 0 to 3 are the
      // checksum, and index 4 takes part in neither.
      String origSN = checkSumStringNoDash.substring( 5, 16 );
      Debug.debugOut( "origSN="+origSN );
      int hash = makePassWord( origSN );
      Debug.debugOut( "hash="+hash );
      String hashHexString = Integer.toHexString(hash);
      Debug.debugOut( "hashHexString="+hashHexString );
      // This takes hex digits 4 to 7 counting from the right, leaving out the last digit. For hash
      // 0x3B9ACA00 the substring (3,7) is "ACA0". Upper-casing matches the mask's upper-case hex
      // input.
      String hashHexStringLower4=hashHexString.substring( hashHexString.length()-5, hashHexString.length()-1 ).toUpperCase();
      Debug.debugOut( "hashHexStringLower4="+hashHexStringLower4 );
      if( checkSumString.equals( hashHexStringLower4 ) ) {
         return (true);
      }
      else
          return (false);
   }

   public boolean isDemoCode( String sn )
   {
      Debug.debugOut( "In isDemoCode" );
      Debug.debugOut( "sn="+sn );
      // The check compares the field text exactly with one fixed literal, dashes included.
      if( sn.equals("1111-2222-3333-4444") ) {
         return( true );
      }
      else
          return (false);
   }

   public ActSNDialog( JFrame f ) {
      Debug.debugHeader( "In ActivationSerialNumberDialog constructor" );
      keyInSerialNumberDialog = new JDialog(f, "Serial Number Entry Dialog");
      MaskFormatter fmt = null;
      try {
         // If the mask fails to parse, fmt stays null and the field is created without a mask.
         fmt = new MaskFormatter("HHHH-HHHH-HHHH-HHHH");
      } catch (ParseException exc) { }
      buttonPanel = new JPanel();
      textPanel = new JPanel();
      formattedTextPanel = new JPanel();
      formattedTextField = new JFormattedTextField(fmt);
      formattedTextField.setColumns( 19 );
      formattedTextField.getAccessibleContext( ).setAccessibleName( "Serial Number Entry Field" );
      formattedTextField.getAccessibleContext( ).setAccessibleDescription( "Enter all 16 characters for the serial number" );
      // Pressing Enter in the field only prints its current value; submission happens only through
      // the Submit button.
      formattedTextField.addActionListener(new ActionListener() {
          public void actionPerformed( ActionEvent e ) {
             System.out.println("value=" + formattedTextField.getValue( ));
          }
      });


      Debug.debugOut( "1" );

      centerVerticalBox = Box.createVerticalBox();
      Debug.debugOut( "2" );
      centerHorizontalBox =  new Box( BoxLayout.Y_AXIS );
      Debug.debugOut( "2a" );
      instructionLabel0 = new JLabel( "  " );
      instructionLabel = new JLabel(  "Please key in the Serial Number for this product.", SwingConstants.CENTER );
      instructionLabel1 = new JLabel( "You must be connected to the internet when you submit your serial number.", SwingConstants.CENTER );
      instructionLabel2 = new JLabel( "After installing the program, you may disconnect from the Internet", SwingConstants.CENTER );
      instructionLabel3 = new JLabel( "and still use the software.", SwingConstants.CENTER );
      textPanel = new JPanel();
      // Ten grid rows hold five labels, so the lower half of the north panel stays blank.
      textPanel.setLayout( new GridLayout(10, 1) );
      textPanel.add( instructionLabel0 );
      textPanel.add( instructionLabel );
      textPanel.add( instructionLabel1 );
      textPanel.add( instructionLabel2 );
      textPanel.add( instructionLabel3 );

      Debug.debugOut( "2b" );
      formattedTextPanel.add( formattedTextField );
      Debug.debugOut( "2c" );

      Debug.debugOut( "2c1" );

      submitButton = new JButton( "Submit" );
      Debug.debugOut( "2c2" );
      submitButton.setMnemonic( KeyEvent.VK_S );
      Debug.debugOut( "2d" );
      submitButton.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               Debug.debugOut( "Submit button hit" );
               Debug.debugOut( "formattedTextField="+formattedTextField.getValue( ) );
               // getValue stays null until the mask is fully and validly filled. The null check
               // also keeps isValidSN from receiving null.
               if( (formattedTextField.getValue( )==null) ||
                   !isValidSN( (String)formattedTextField.getValue( ) ) ) {
                  // An expired trial blocks both the demo path and further progress, so the user
                  // can only retry with a valid number.
                  if( (Kas.demoTime.chkDemoSetAndTimedOutAndNotOverridden()) ) {
                     //Do nothing, cannot continue
                     JOptionPane.showMessageDialog( keyInSerialNumberDialog, "Your trial period has expired. Enter a valid serial number to continue", "Encountered Error", JOptionPane.INFORMATION_MESSAGE );
                  }
                  else if (!Kas.PRODUCTID.startsWith("SPEL") && isDemoCode(formattedTextField.getText())) {
                     Debug.debugOut( "Display the SNDialogWithDemoOption" );
                     Kas.serialNumber=(String)formattedTextField.getValue( );
                     Kas.serialNumberinKAS1=Kas.serialNumber;
                     keyInSerialNumberDialog.setVisible(false);
                     Kas.actSNDialogWithDemoOption1.displayKeyInSerialNumberDialog();
                  }
                  else {
                     JOptionPane.showMessageDialog( keyInSerialNumberDialog, "Please enter a valid serial number to continue", "Encountered Error", JOptionPane.INFORMATION_MESSAGE );
                  }
               }
               else {
                  // Saved settings are loaded before the new serial number and product ID are
                  // assigned, and saveInfoAndStore later writes them back together.
                  Setup.getSavedInfo();
                  Kas.serialNumber=(String)formattedTextField.getValue( );
                  Kas.serialNumberinKAS1=Kas.serialNumber;
                  Debug.debugOut( "Kas.serialNumber="+Kas.serialNumber );
                  Kas.PRODUCTIDinKAS1 = Kas.PRODUCTID; 
                  // Any result other than "Success" takes the exit branch below. That includes
                  // server error texts already shown by connectToServerAndGetResult, so the user
                  // may see two message boxes.
                  String result = connectToServerAndGetResult( Kas.serialNumber, Kas.PRODUCTID );              
                  if( result.equals( "Success" ) ) {
                     //unzip the spellers into the all-users profile
                     File speller = null;
                     // The source archive depends on the platform, while the target folder under
                     // the all-users profile is the same for both.
                     File spellers = new File( Kas.allUsersProfileHome+"/01Inductel/"+"spellers" );
                     if( Kas.platform == Kas.WIN )
                        speller = new File( Kas.parentDirString+"/sf" );
                     else
                        speller = new File( Kas.parentDirString+"/sfmac" );
                     try {
                        ZipUtility.unzip( speller, spellers );
                     } catch( IOException ior ) {
                        // An unzip failure is reported but does not stop activation; the steps
                        // below still run.
                        JOptionPane.showMessageDialog( keyInSerialNumberDialog, "Error Occurred While Creating Spellers.\nYou must have administrator privileges to install the program.\nExit this box, right click your Lexora program icon, and run\nit as administrator.", "Encountered Error", JOptionPane.INFORMATION_MESSAGE);
                     }
                     keyInSerialNumberDialog.setVisible(false);
                     Debug.debugOut( "1" );
                     KasMainUtil.setNotFirstTime( Kas.PRODUCTID );
                     Debug.debugOut( "2" );
                     Kas.demoTime.passwordAccepted();
                     Debug.debugOut( "3" );
                     Debug.debugOut( "4" );
                     //Now clear the list of paths stored in the static set
                     if( Kas.spellerPathStringSet != null )
                        Kas.spellerPathStringSet.clear();
                     else
                        Kas.spellerPathStringSet = new LinkedHashSet();
                     if( Kas.spellerPathStringSetInKAS1 != null )
                        Kas.spellerPathStringSetInKAS1.clear();
                     else
                        Kas.spellerPathStringSetInKAS1 = new LinkedHashSet();
                     Setup.saveInfoAndStore(); 
                     Debug.debugOut( "5" );
                     Kas.spellerTutorial1.openURLandReportErrors( "http://www.lexora.example/SAI2013.3/mainmenu.htm" );
                     // During the main startup routine, a "SPEL" product saves and exits. Other
                     // products run the main initialisation and show the frame. Outside that
                     // routine, the frame is only repainted.
                     if( Kas.inMainRoutine ) {
                        Debug.debugOut( "ProductID="+Kas.PRODUCTID );
                        if( Kas.PRODUCTID.substring( 0, 4 ).equals( "SPEL" ) ) {
                           Kas.inMainRoutine = false;
                           if( KasMainUtil.isFirstTime() ) {
                              KasMainUtil.setNotFirstTime( Kas.PRODUCTID );
                           }
                           Setup.getSavedInfo();
                           Setup.saveInfoAndStore();
                           System.exit( 0 );
                        }
                        else {
                            try {
                              KasMainLine.mainInit();
                              KasMainUtil.setNotFirstTime( Kas.PRODUCTID );
                            } catch( IOException ex ) {
                               Debug.debugOut( "IOException when exiting Speller Tutorial after main function" );
                               System.exit( 0 );
                            }
                        Debug.debugOut( "Enable the frame and dialog entry box display" );
                        Kas.f.setVisible(true);
                        Kas.inMainRoutine = false;
                        }
                     }
                     else
                        Kas.f.repaint();
                  }
                  else {
                      // Failure hides the dialog and ends the process, so the user cannot retry
                      // within the same run.
                      JOptionPane.showMessageDialog( keyInSerialNumberDialog, "You must be connected to the Internet\n and Port 8080 must not be \n blocked by your firewall \n in order to install this software.", "Encountered Error", JOptionPane.INFORMATION_MESSAGE );             
                      keyInSerialNumberDialog.setVisible( false );
                      System.exit( 0 );
                  }//else result is not success with dealing with server
               }
            }
         }//actionperformed
      );//actionlistener

      Debug.debugOut( "3" );

      clearButton = new JButton("Clear");
      clearButton.setMnemonic(KeyEvent.VK_C);
      clearButton.addActionListener(
         new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              // Both the text and the value are reset, so a previous valid value cannot survive
              // and be read by Submit.
              formattedTextField.setText( "" );
              formattedTextField.setValue( "" );
              formattedTextField.requestFocusInWindow();
           }
         }
      );
      Debug.debugOut( "6" );
      buttonPanel.add(submitButton);
      buttonPanel.add(clearButton);
      Debug.debugOut( "8" );

      keyInSerialNumberDialog.getContentPane().setLayout(new BorderLayout( ));

      Debug.debugOut( "9" );

      Debug.debugOut( "10" );
      keyInSerialNumberDialog.getContentPane().add(BorderLayout.NORTH,  textPanel);
      keyInSerialNumberDialog.getContentPane().add(BorderLayout.CENTER, formattedTextPanel);
      Debug.debugOut( "11" );
      keyInSerialNumberDialog.getContentPane().add(BorderLayout.SOUTH, buttonPanel);
      Debug.debugOut( "12" );
      // The window's close button is ignored, so the dialog only closes through the Submit
      // handler's paths.
      keyInSerialNumberDialog.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE ); 
   }

   public void displayKeyInSerialNumberDialog() {
      Debug.debugHeader( "In displayKeyInSerialNumberDialog" );
      Dimension splashScreen = Toolkit.getDefaultToolkit().getScreenSize();
      // This centres a fixed 600x300 box; on a 1920x1080 screen it is placed at (660, 390).
      int screenX = (int) ( (splashScreen.width - 600) / 2);
      int screenY = (int) ( (splashScreen.height - 300) / 2);
      keyInSerialNumberDialog.setBounds( screenX, screenY, 600, 300 );
      keyInSerialNumberDialog.setVisible( true );
      // Focus is requested after setVisible, because focus can only go to a component in a
      // displayed window.
      formattedTextField.requestFocusInWindow();
   }


}//ActSNDialog
