/*
 * Builds a dialog for editing one database entry. Look Up shows a word's current output, Save
 * Output stores the edited text, Clear Entire Entry deletes the entry, and Exit hides the dialog
 * and blanks both areas. Every read and write goes through the first searcher, stream, environment
 * and header held in Kas.cacheData1. Writes also open an ".ALT" file named after the first
 * environment entry, in the Kas.kasCNVFilesPath directory. Look Up and Save both record the
 * existing entry's flag and text with update_store_new_entry_parms before anything is stored. The
 * constructor builds the dialog once, and displayEditEntryDialog only sizes, places and shows it.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EditEntry {

   JDialog firstDialog;

   JTextArea inputTextArea;
   JTextArea outputTextArea;

   JPanel textAreaPanelInput;
   JPanel textAreaPanelOutput;
   JPanel textAreaPanels;
   JPanel buttonPanel;
   JPanel inputButtonPanel;
   JPanel outputButtonPanel;

   JLabel inputEnviron;
   JLabel inputInstructions;
   JLabel outputInstructions;

   JButton exitButton;
   JButton lookUpButton;
   JButton clearEntireEntryButton;
   JButton clearOutputButton;
   JButton saveOutputButton;

   JScrollPane inputScrollPane;
   JScrollPane outputScrollPane;

   /**
    * Result of the most recent Look Up, shared between that listener's steps.
    */
   boolean wordFound = false;
   /**
    * Text of the most recent Look Up, decoded according to the entry's flag.
    */
   String outputString = new String();

   /**
    * Creates every component and listener once. Nothing is shown until displayEditEntryDialog is
    * called.
    */
   public EditEntry(final JFrame f)
   {
      firstDialog = new JDialog(f, "Edit Entry Dialog");

      textAreaPanels = new JPanel();
      buttonPanel    = new JPanel();

      textAreaPanelInput  = new JPanel();
      textAreaPanelOutput = new JPanel();

      inputEnviron        = new JLabel();
      outputInstructions  = new JLabel();

      inputTextArea  = new JTextArea(3, 60);
      inputScrollPane = new JScrollPane(inputTextArea);

      inputTextArea.setEditable(true);
      inputTextArea.setLineWrap(true);
      inputTextArea.setWrapStyleWord(true);
      inputTextArea.setFont(Kas.standardDisplayFont);
      inputTextArea.setToolTipText("Enter the input word to lookup or add to database");

      outputTextArea  = new JTextArea(3, 60);
      outputTextArea.setEditable(true);
      outputTextArea.setFont(Kas.standardDisplayFont);
      outputTextArea.setLineWrap(true);
      outputTextArea.setWrapStyleWord(true);
      outputTextArea.setToolTipText("Modify the existing Output or add a new one");

      outputScrollPane = new JScrollPane(outputTextArea);

      exitButton               = new JButton("Exit");
      lookUpButton             = new JButton("Look Up");
      lookUpButton.setToolTipText("Find the Ouput Associated with the input word");
      clearEntireEntryButton   = new JButton("Clear Entire Entry");
      clearOutputButton        = new JButton("Clear Output");
      saveOutputButton         = new JButton("Save Output");
      saveOutputButton.setToolTipText("Save the new or modified Output");

      inputEnviron.setText("Location=");
      // The instructions set the order of use: look the word up first, then edit and save its
      // output.
      outputInstructions.setText("Key in word above, then press 'Look Up'. Key in definition below, or edit an existing definition, then hit 'Save Output'");

// **************************************************************************
// *
// *   Listener for Exit Button
// *
// **************************************************************************

      exitButton.setMnemonic(KeyEvent.VK_X);
      // Exit only hides the dialog, so the same instance and its listeners are reused on the next
      // display. Clearing both areas makes that display start empty.
      exitButton.addActionListener(new ActionListener(){
         public void actionPerformed(final ActionEvent ev)
         {
             firstDialog.setVisible(false);
             inputTextArea.setText("");
             outputTextArea.setText("");
         }
      });

// **************************************************************************
// *
// *   Listener for Look Up Button
// *
// **************************************************************************
      lookUpButton.setMnemonic(KeyEvent.VK_L);
      lookUpButton.addActionListener(new ActionListener(){
         public void actionPerformed(final ActionEvent ev)
         {
            // The location label is updated before the lookup and again after it, because the
            // lookup and its indirections may change the environment.
            inputEnviron.setText("Location=" + Kas.env1.getEnvironString());

            // The raw text-area contents become Kas.input, including any line breaks the user
            // typed.
            Kas.input = inputTextArea.getText();
            int[] flagInt  = new int[1];

            try
            {

// *****************************************************************
// *
// *     Get the input word
// *
// *****************************************************************
                  byte flag       = 0;
              // A StringBuffer lets lookupOutputWithIndirection replace the input with the word it
              // resolved to, and that word is then written back into the input area.
              StringBuffer inputStringBuffer = new StringBuffer(Kas.input);

// *****************************************************************
// *
// *    Here we lookup indirections
// *
// *****************************************************************
                  wordFound = KasMainUtil.lookupOutputWithIndirection(flagInt, 0, inputStringBuffer);

                  inputTextArea.setText(inputStringBuffer.toString());

                  inputEnviron.setText("Location=" +
                                       Kas.env1.environment[0].toString());

                  if (!wordFound)
                  {
                      // A missing word gets a newline as its output, two bytes long, so the
                      // parameters recorded below describe that short output and not whatever the
                      // buffer held before.
                      Kas.outputLen[0] = 2;
                      Util.cnvStringByte(Kas.outputRead, "\n");
                  }


                  // UNICODEOUT and UNICODEBIGENDIANOUT entries are stored with flag
                  // UNICODEBIGENDIANOUT and decoded with cnvByteString. Every other value is stored
                  // with ASCIIOUT and decoded with the platform default charset.
                  if (flagInt[0] == Constant.UNICODEOUT ||
                      flagInt[0] == Constant.UNICODEBIGENDIANOUT   )
                  {
                      flag = Constant.UNICODEBIGENDIANOUT;
                      outputString = Util.cnvByteString(Kas.outputRead, Kas.outputLen[0]);
                  }
                  else
                  {  
                      flag = Constant.ASCIIOUT;
                      // Exactly Kas.outputLen[0] bytes are decoded, so leftover bytes from earlier
                      // lookups are ignored.
                      outputString  = new String(Kas.outputRead, 0, Kas.outputLen[0]);
                  }

                  // The existing entry's flag and text are recorded in the first searcher before
                  // the user edits anything. On a miss, the recorded text is the newline, not the
                  // message shown below.
                  Kas.cacheData1.getSearcherByIndex(0).update_store_new_entry_parms(flag,
                                                          outputString,
                                                          Kas.cacheData1.getEnvironByIndex(0),
                                                          Kas.cacheData1.getHeaderByIndex(0));

                  if (!wordFound)
                  {
                      // This message is only displayed; it is set after the parameters are
                      // recorded, so it is never stored.
                      outputString = "Input Not Found";
                  }

                  outputTextArea.setText(outputString);

            }
            catch (final IOException ioe)
            {
               // On failure the error is printed and the output area keeps its previous text.
               System.out.println("IOException=" + ioe);
            }


         }
      });

// **************************************************************************
// *
// *   Listener for Clear Entire Entry Button
// *
// **************************************************************************
      clearEntireEntryButton.setMnemonic(KeyEvent.VK_C);
      clearEntireEntryButton.addActionListener(new ActionListener(){
         public void actionPerformed(final ActionEvent ev)
         {
            final byte flag       = Constant.UNICODEBIGENDIANOUT;
            final boolean enabStrip   = false;

            String outputString   = outputTextArea.getText();
            // Two bytes are allotted per character for cnvStringByte, for example 6 bytes for
            // "abc".
            byte output[]         = new byte[outputString.length() * 2];
            Util.cnvStringByte(output, outputString);


            String input          = inputTextArea.getText();
            // The key passed to del_old_entry is the typed input joined with the current
            // environment by addenviron.
            String inputAndEnviron= Kas.cacheData1.getEnvironByIndex(0).addenviron(input);

            System.out.println("Input=" + inputAndEnviron);
            System.out.println("Output=" + outputString);

            // The ALT file name is the first environment entry plus ".ALT", for example
            // "words.ALT" for an environment entry "words".
            String fileName    = Kas.cacheData1.getEnvironByIndex(0).environment[0].toString();
            String stringALT1 = fileName + ".ALT";

            // Its return value is unused; it is called before Kas.kasCNVFilesPath is read.
            KasMainUtil.getDestDirPath();
            final String destDirPathKas = Kas.kasCNVFilesPath;
            File stringALT1File = new File(destDirPathKas, stringALT1);

            try
            {


               // Mode "rw" creates the ALT file if it does not yet exist.
               RandomAccessFile streamALT1 = new RandomAccessFile(stringALT1File, "rw");

                  try
                  {
                  Kas.cacheData1.getSearcherByIndex(0).del_old_entry(flag,
                                      enabStrip,
                                      inputAndEnviron,
                                      output,
                                      Kas.cacheData1.getStreamByIndex(0),
                                      streamALT1,
                                      Kas.cacheData1.getHeaderByIndex(0));
                  }
                  finally
                  {
                  // The finally block closes the ALT file even when del_old_entry throws.
                  streamALT1.close();
                  }

            }
            catch (final IOException ioe)
            {
               System.out.println("IOException=" + ioe);
            }

            // Both areas are cleared whether or not the delete succeeded.
            inputTextArea.setText("");
            outputTextArea.setText("");

         }
      });

// **************************************************************************
// *
// *   Listener for Clear Output Button
// *
// **************************************************************************
      clearOutputButton.setMnemonic(KeyEvent.VK_O);
      clearOutputButton.addActionListener(new ActionListener(){
         public void actionPerformed(final ActionEvent ev)
         {
            outputTextArea.setText("");
         }
      });

// **************************************************************************
// *
// *   Listener for Save Output Button
// *
// **************************************************************************

      saveOutputButton.setMnemonic(KeyEvent.VK_S);
      saveOutputButton.addActionListener(new ActionListener(){
         public void actionPerformed(final ActionEvent ev)
         {
              // New output is always stored with flag UNICODEBIGENDIANOUT, whatever flag the existing entry had.
              final byte flag       = Constant.UNICODEBIGENDIANOUT;
              // Receives the existing entry's flag from searcherRecall, which is then recorded
              // before the new output is stored.
              int[] flagInt         = new int[1];
              final boolean enabStrip   = false;

              String outputString   = outputTextArea.getText();
              // Two bytes are allotted per character, as in Clear Entire Entry.
              byte output[]         = new byte[outputString.length() * 2];
              Util.cnvStringByte(output, outputString);

              String input          = inputTextArea.getText();
              String inputAndEnviron= Kas.cacheData1.getEnvironByIndex(0).addenviron(input);

              System.out.println("Input=" + inputAndEnviron);
              System.out.println("Output=" + outputString);

              String fileName    = Kas.cacheData1.getEnvironByIndex(0).environment[0].toString();
              System.out.println("fileName=" + fileName);
              String fileNameALT1 = fileName + ".ALT";
              System.out.println("fileNameALT1=" + fileNameALT1);

              String destDirPathKas = Kas.kasCNVFilesPath;
              System.out.println("1");
              File fileNameALT1File = new File(destDirPathKas, fileNameALT1);

              try
              {
                  System.out.println("2");

                  Setupnew headerTest = Kas.cacheData1.getHeaderByIndex(0);

                  System.out.println("3");

                  // Only a header whose getReadWrite() is positive can be edited. Otherwise the
                  // user is told, and the method returns before anything is written or added to
                  // the user list.
                  if (headerTest.getReadWrite() > 0)
                  {
                     RandomAccessFile streamALT1 = new RandomAccessFile(fileNameALT1File, "rw");
                     
                     System.out.println("4");
      
                    // The recall uses the input without the environment and fills Kas.outputRead,
                    // Kas.outputLen and flagInt with the existing entry's data. That data is
                    // recorded before store_new_entry writes the new output.
                    Kas.cacheData1.getSearcherByIndex(0).searcherRecall(flagInt,
                             input,
                             Kas.outputRead,
                             Kas.outputLen,
                             Kas.cacheData1.getStreamByIndex(0),
                             Kas.cacheData1.getEnvironByIndex(0),
                             Kas.cacheData1.getHeaderByIndex(0));
      
                    // The recalled flag is narrowed to a byte, and the recalled bytes are decoded
                    // with cnvByteString whatever that flag is.
                    Kas.cacheData1.getSearcherByIndex(0).update_store_new_entry_parms((byte) flagInt[0],
                                                 Util.cnvByteString(Kas.outputRead, Kas.outputLen[0]),
                                                 Kas.cacheData1.getEnvironByIndex(0),
                                                 Kas.cacheData1.getHeaderByIndex(0));

                    // The new output is stored under the input-plus-environment key, using the
                    // main stream and the ALT file opened above.
                    Kas.cacheData1.getSearcherByIndex(0).store_new_entry(flag,
                                             enabStrip,
                                             inputAndEnviron,
                                             output,
                                             Kas.cacheData1.getStreamByIndex(0),
                                             streamALT1,
                                             Kas.cacheData1.getEnvironByIndex(0),
                                             Kas.cacheData1.getHeaderByIndex(0));

                    System.out.println("5");

                    // The following logic inserts the word in the wild card entries

                    String inputNoPeriods = Util.strpstr(input);
                    Wild curWildCardInstance = new Wild(Kas.cacheData1.getStreamByIndex(0)); 
                    curWildCardInstance.chk_insert_wild_card_entry(inputNoPeriods,
                                                          output,
                                                          Kas.outputLen,
                                                          Kas.outputRead,
                                                          Kas.cacheData1.getStreamByIndex(0),
                                                          streamALT1,
                                                          Kas.cacheData1.getEnvironByIndex(0),
                                                          Kas.cacheData1.getHeaderByIndex(0));

                    streamALT1.close();
                  }
                  else
                  {
                      JOptionPane.showMessageDialog(Kas.f, "This is not an editable database, cannot store new output", "Error Encountered", JOptionPane.INFORMATION_MESSAGE, null);
                      return;
                  }

              }
              catch (final IOException ioe)
              {
                 System.out.println("IOException=" + ioe);
                 // Any IOException from the lookup, store or wild card steps is reported in a
                 // dialog. The return means the word is not added to the user list.
                 JOptionPane.showMessageDialog(Kas.f, "IOException=" + ioe, "Error Encountered", JOptionPane.INFORMATION_MESSAGE, null);
                 return;
              }

              System.out.println("input=" + input);

              System.out.println("Before add to userDefList, input=" +input);

              // Only a word whose output was stored joins the user list.
              Kas.userDefList.add(input);
              // The whole list is copied to a fresh array and handed to the user list dialog, so
              // its display reflects every word added so far.
              String[] stringArray = Kas.userDefList.toArray(new String[Kas.userDefList.size()]);
              Kas.userDefDialog1.list.setListData(stringArray);

          }
      });

// ****************************************************************************
// *
// *  Add components onto first dialog
// *
// ****************************************************************************

      firstDialog.getContentPane().setLayout(new BorderLayout());

      textAreaPanelInput.setLayout(new BorderLayout());
      textAreaPanelInput.add(inputEnviron, BorderLayout.NORTH);
      textAreaPanelInput.add(inputScrollPane, BorderLayout.CENTER);

      textAreaPanelOutput.setLayout(new BorderLayout());
      textAreaPanelOutput.add(outputInstructions, BorderLayout.NORTH);
      textAreaPanelOutput.add(outputScrollPane, BorderLayout.CENTER);

      // GridLayout(2,1) splits the height equally between the input panel and the output panel.
      textAreaPanels.setLayout(new GridLayout(2,1));
      textAreaPanels.add(textAreaPanelInput);
      textAreaPanels.add(textAreaPanelOutput);

      buttonPanel.add(lookUpButton);
      buttonPanel.add(clearOutputButton);
      buttonPanel.add(clearEntireEntryButton);
      buttonPanel.add(saveOutputButton);
      buttonPanel.add(exitButton);

      firstDialog.getContentPane().add(textAreaPanels, BorderLayout.CENTER);
      firstDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

     // The window's close button does nothing, so Exit is the way to hide the dialog and clear
     // both areas.
     firstDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

      // This placement is replaced by the setBounds in displayEditEntryDialog each time the dialog
      // is shown.
      firstDialog.setLocationRelativeTo(f);

      System.out.println("5");
   }

   /**
    * The dialog is set to 750 by 350 pixels at Kas.screenX, Kas.screenY on every call. The JFrame
    * argument is not used here.
    */
   public void displayEditEntryDialog(final JFrame f)
   {

      Debug.debugHeader("In displayEditEntryDialog");
      firstDialog.setBounds(Kas.screenX, Kas.screenY, 750, 350);

      // The location label is refreshed from the current environment on each display, because the
      // environment may have changed since the last lookup.
      inputEnviron.setText("Location=" + Kas.env1.getEnvironString());
      firstDialog.setVisible(true);
   }
}
