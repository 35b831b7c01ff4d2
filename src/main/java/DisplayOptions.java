/*
 * Builds a modal options dialog with six tabs: Fonts, KAS Window, Buttons, Images, Audio and
 * History. Each control's listener writes the user's choice into a static *Temp field of Kas
 * rather than into the live setting. displayOptionsDialog is the entry point: it copies the live
 * values into the temps, pushes them into the controls and shows the dialog. The OK handler
 * commits the temps and rebuilds the main frame's fonts, styles, split pane, sound and image
 * button strip and buttons before repacking it. Cancel only hides the dialog, and the next opening
 * overwrites the temps; the audio slider instead writes Kas.soundSpeed directly as it moves.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.StyleConstants;

/**
 * Each instance builds its dialog and controls once, in the constructor; displayOptionsDialog
 * reuses the same components on every opening, refreshing their values instead of rebuilding them.
 */
public class DisplayOptions  {

   // Window Display Options
   JDialog displayDialogOptions;

   //   Tabbed Panels and Dialog Buttons
   JPanel tabbedPanelFonts;
   /**
    * Captions for the four rows of the Fonts tab, placed at fixed coordinates on its null-layout
    * panel.
    */
   JLabel fontLabel1, fontLabel2, fontLabel3, fontLabel4;
   /**
    * Their listeners turn the selected string into the matching temp: the face is stored as is,
    * the size is parsed to an int, and the style is mapped to a Font constant.
    */
   JComboBox fontFace, fontSize, fontStyle;
   JButton headwordsColor, definitionsColor, synonymsColor,
           subentriesColor, annotationsColor, restoreFontDefaults;

   JPanel tabbedPanelEntries;
   JCheckBox displayDefinitions, displaySynonyms,
           displaySubentries, displayAnnotations;
   JButton restoreEntriesDefaults;

   JPanel tabbedPanelToolTips;
   JRadioButton displayToolTips;
   JButton restoreToolTipDefaults;

   JPanel tabbedPanelKASWindow;
   JLabel kasWindowLabel1, kasWindowLabel1a,
           kasWindowLabel2, kasWindowLabel2a,
           kasWindowLabel3, kasWindowLabel3a,
           kasWindowLabel3b;
   /**
    * Each radio listener sets both split temps, so after any click the pair is (true,false) for
    * vertical, (false,true) for horizontal or (false,false) for no split.
    */
   JRadioButton verticalSplit, horizontalSplit, noSplit;
   /**
    * Keeps the three split choices exclusive and lets code select one by its model.
    */
   ButtonGroup splitOptionsGroup;
   JButton restoreKASWindowDefaults;

   JPanel tabbedPanelButtons;
   /**
    * Three choices stored in two booleans: text only is (true,false), images only is (false,true)
    * and both is (true,true).
    */
   JRadioButton textOnButtons, imageOnButtons, bothOnButtons;
   ButtonGroup buttonOptionsGroup;
   JLabel buttonsSeparator;
   JRadioButton singleRow, doubleRow;
   JButton restoreButtonsDefault;

   JPanel tabbedPanelImages;
   JLabel imagesLabel1, imagesLabel1a,
           imagesLabel2, imagesLabel2a, imagesLabel3;
   /**
    * Always on stores alwaysDisplayImagesTemp as true, and on request stores it as false.
    */
   JRadioButton imagesAlwaysOn, imagesOnlyOnRequest;
   ButtonGroup imagesOptionsGroup;
   JButton restoreImagesDefault;

   JPanel tabbedPanelAudio;
   JLabel sliderLabel;
   /**
    * Range 0 to 50; unlike every other control here, it writes the live value Kas.soundSpeed
    * instead of a temp.
    */
   JSlider slider;
   JLabel directionLabel;
   JButton restoreAudioDefault;

   JPanel tabbedPanelHistory;
   JLabel historyLabel1, historyLabel1a, historyLabel1b,
     historyLabel2, historyLabel2a,
     historyLabel3, historyLabel3a, historyLabel4;
   /**
    * Offers history lengths from 1 to 200 as strings that are parsed into Kas.historySizeTemp.
    */
   JComboBox historySize;
   JButton restoreHistoryDefault;

   JButton okButton, cancelButton;
   /**
    * Tab indexes 0 to 5 follow the order in which the panels are added; setMnemonicAt and the
    * focus switch below depend on that order.
    */
   JTabbedPane tabbedPane;

   /**
    * Builds the panels in tab order, wires each control's listener, then assembles the tabs and
    * the OK/Cancel strip. Most controls show no current setting until displayOptionsDialog calls
    * setAllVisibleOptions.
    */
   public DisplayOptions (JFrame f) {

      Debug.debugHeader("In DisplayOptions Constructor");

      // Create Dialog for Display Options
      displayDialogOptions =
        new JDialog(Kas.f, "Select Your Options", true);

      // Tabbed Panels for Fonts,
      // KAS Window, Buttons, Images, Audio, History
      tabbedPanelFonts = new JPanel(null);

      // Fonts
      // Fonts:  Font Face Section
      fontLabel1 = new JLabel ("Font Face:");
      // Every panel uses a null layout, so each component needs explicit setBounds(x, y, width,
      // height); a component added without bounds has zero size and does not appear.
      fontLabel1.setBounds (85, 55, 100, 20);
      tabbedPanelFonts.add(fontLabel1);

      fontLabel2 = new JLabel ("Font Size:");
      fontLabel2.setBounds (85, 115, 100, 20);
      tabbedPanelFonts.add(fontLabel2);

      fontLabel3 = new JLabel ("Font Style:");
      fontLabel3.setBounds (85, 165, 100, 20);
      tabbedPanelFonts.add(fontLabel3);

      fontLabel4 = new JLabel ("Font Color:");
      fontLabel4.setBounds (85, 215, 100, 20);
      tabbedPanelFonts.add(fontLabel4);

      Debug.debugOut("After labels setup");

      // Only these names can be selected; because the combo is not editable, setSelectedItem with
      // a face outside this list leaves the current selection unchanged.
      String fontFaceStringList [] =
           {"Times New Roman", "Arial", "Verdana", "Tahoma",
                  "Courier New", "Helvetica", "Monaco"};

      // Built from the array, so entry indexes follow the array order.
      fontFace = new JComboBox(fontFaceStringList);

      // Action Listener for Font Face
      Debug.debugOut("Before addActionListener");
      // Runs on each selection, whether made by the user or by code, and copies the chosen name
      // into the face temp.
      fontFace.addActionListener (new ActionListener() {
         public void actionPerformed (ActionEvent e) {

           // Get Selected Item from Font Face ComboBox
           Kas.standardOutputDisplayFaceTemp =
             (String) fontFace.getSelectedItem();

             Debug.debugOut("Selected font face=" +
                     (String) fontFace.getSelectedItem());

            }
        });

      // Aligned with the Font Face caption at y 55, two pixels higher.
      fontFace.setBounds (200, 53, 190, 20);
      tabbedPanelFonts.add(fontFace);

      Debug.debugOut("After fontFace setup");

      // Sizes from 8 to 26 in steps of 2. Code selects entries with Integer.toString of the int
      // size, so a stored size such as 11 matches no entry and the previous selection stays.
      String fontSizeStringList [] = {"8", "10", "12", "14", "16",
                                   "18", "20", "22", "24", "26"};

      // Placed level with the Font Size caption at y 115.
      fontSize = new JComboBox(fontSizeStringList);
      fontSize.setBounds (200, 115, 100, 20);

      // Action Listener for Font Size
      fontSize.addActionListener (new ActionListener() {
         // Parses the selected string into the size temp; for example, "14" stores 14.
         public void actionPerformed (ActionEvent e) {

          // Get Selected Item from Font Size ComboBox
         String standardOutputDisplaySizeString =
             (String) fontSize.getSelectedItem();

          // Convert String to Integer
           try {
               // If parsing throws NumberFormatException, the temp keeps its previous value and
               // only a debug line is written.
               Kas.standardOutputDisplaySizeTemp =
                (Integer.parseInt(standardOutputDisplaySizeString));
            }
            catch (NumberFormatException ex) {
             Debug.debugOut("NumberFormatException=" + ex);
          }

          Debug.debugOut("Selected font size=" +
             Kas.standardOutputDisplaySizeTemp);
         }
        });

       tabbedPanelFonts.add(fontSize);

       Debug.debugOut("After fontSize setup");

      // The order matters: Plain, Bold and Italic sit at indexes 0, 1 and 2, the same values as
      // Font.PLAIN, Font.BOLD and Font.ITALIC, so setAllVisibleOptions can select by the style int
      // directly.
      String fontStyleStringList []  =
                                   {"Plain", "Bold", "Italic"};

      // Placed level with the Font Style caption at y 165.
      fontStyle = new JComboBox(fontStyleStringList);
      fontStyle.setBounds (200, 165, 100, 20);

      // Action Listener for Font Style
      fontStyle.addActionListener (new ActionListener() {
         // Maps the selected string back to a Font constant; a string other than the three listed
         // leaves the style temp as it was.
         public void actionPerformed (ActionEvent e) {

            // Get Selected Item from Font Style ComboBox
            String standardOutputDisplayStyleString =
              (String) fontStyle.getSelectedItem();

            // Compares with the literal list entries, so renaming an entry in fontStyleStringList
            // requires changing these tests too.
            if (standardOutputDisplayStyleString.equals("Plain")) {
              Kas.standardOutputDisplayStyleTemp = Font.PLAIN;
            }
            else if (standardOutputDisplayStyleString.equals("Bold")) {
              Kas.standardOutputDisplayStyleTemp = Font.BOLD;
            }
            else if (standardOutputDisplayStyleString.equals("Italic")) {
              Kas.standardOutputDisplayStyleTemp = Font.ITALIC;
            }

          Debug.debugOut("Selected font style=" +
                      Kas.standardOutputDisplayStyleTemp);
         }
        });

        tabbedPanelFonts.add(fontStyle);

        Debug.debugOut("After fontStyle setup");

        Debug.debugOut("2");

      // Shows the current headwords color as its background; a click opens a color chooser.
      headwordsColor = new JButton("Headwords");

      // Action Listener for Headwords Color
      headwordsColor.addActionListener(new ActionListener() {
         // The chooser starts from the committed headwords color, not from an earlier pick still
         // held in the temp.
         public void actionPerformed(ActionEvent e) {

            // Get Selected Color from Color Chooser
            Color c = JColorChooser.showDialog(displayDialogOptions,
              "Choose Headwords Color", Kas.standardOutputHeadwordsColor);

            // Set Text Color, unless the chooser was cancelled
            if (c != null) {
               Kas.standardOutputHeadwordsColorTemp = c;

               // Painting the button with the pick serves as a preview; setAllVisibleOptions
               // repaints it from the temp on each opening.
               headwordsColor.setBackground(c);
            }
         }

      });

      headwordsColor.setBounds (200, 205, 100, 20);
      tabbedPanelFonts.add(headwordsColor);

      Debug.debugOut("3");

      definitionsColor = new JButton("Definitions");

      // Action Listener for Definitions Color
      definitionsColor.addActionListener(new ActionListener() {
         // Same pattern as the headwords button, for the definitions style color, starting from
         // the committed definitions color.
         public void actionPerformed(ActionEvent e) {

            // Get Selected Color from Color Chooser
            Color c = JColorChooser.showDialog(displayDialogOptions,
              "Choose Definitions Color",
                 Kas.standardOutputDefinitionsColor);

            // Set Text Color, unless the chooser was cancelled
            if (c != null) {
               Kas.standardOutputDefinitionsColorTemp = c;

               // The button background previews the pick until OK applies it to
               // Kas.definitionStyle.
               definitionsColor.setBackground(c);
            }
         }

      });

      definitionsColor.setBounds (200, 230, 100, 20);
      tabbedPanelFonts.add(definitionsColor);

      Debug.debugOut("4");

     Debug.debugOut("5");

      // Set Mnemonic and Action Listener for Restore Button
      restoreFontDefaults = new JButton("Restore Default Settings");
      restoreFontDefaults.setMnemonic('R');

      restoreFontDefaults.addActionListener(new ActionListener() {
      // Resets the face, size and style selections and both colors to the Kas defaults. Only the
      // temps and controls change, so nothing reaches the main window until OK.
      public void actionPerformed(ActionEvent ev) {

         fontFace.setSelectedItem(Kas.standardOutputDisplayFaceDefault);
         // Index 0 is Plain, matching Font.PLAIN.
         fontStyle.setSelectedIndex(0);
         // The default size is an int, so it is converted to its string form to find the matching
         // combo entry; for example, 12 becomes "12".
         fontSize.setSelectedItem(Integer.toString(Kas.standardOutputDisplaySizeDefault));

         // The temps are set as well, for selections already showing these values, which fire
         // nothing; OK makes the font from them.
         Kas.standardOutputDisplayFaceTemp = Kas.standardOutputDisplayFaceDefault;
         Kas.standardOutputDisplaySizeTemp = Kas.standardOutputDisplaySizeDefault;
         Kas.standardOutputDisplayStyleTemp = Font.PLAIN;

         Kas.standardOutputHeadwordsColorTemp =
           Kas.headwordsColorDefault;
         headwordsColor.setBackground(Kas.headwordsColorDefault);

         Kas.standardOutputDefinitionsColorTemp =
           Kas.definitionsColorDefault;
         definitionsColor.setBackground(Kas.definitionsColorDefault);

         }
      });

      // Every restore button uses these same bounds, so it sits in the same place on each tab.
      restoreFontDefaults.setBounds(120, 330, 200, 20);

      tabbedPanelFonts.add(restoreFontDefaults);

      // Create tabbedPane
      int location = JTabbedPane.TOP;
      // Tabs run along the top; each panel is added right after it is built.
      tabbedPane = new JTabbedPane(location);

      // Add First Panel as Tab
      String fontLabel = "Fonts";
      tabbedPane.add(fontLabel, tabbedPanelFonts);
      // setMnemonicAt needs the tab at that index to exist already, so each call follows its add;
      // here Alt+F selects the Fonts tab at index 0.
      tabbedPane.setMnemonicAt(0, KeyEvent.VK_F);

      Debug.debugOut("5a");

      // Second Tab Panel -- KAS Window
      tabbedPanelKASWindow = new JPanel(null);

      // Each JLabel holds one line of text, stacked 20 pixels apart; the html wrapper lets the
      // heading part be bold.
      kasWindowLabel1 = new JLabel (
      "<html><b>Split Window Vertically:</b> Divides KAS window into two columns.</html>");
      kasWindowLabel1.setBounds (10, 30, 550, 20);
      kasWindowLabel1a = new JLabel (
        "Left hand column will contain the index. Right hand column will contain the definition.");
      kasWindowLabel1a.setBounds (10, 50, 550, 20);

      tabbedPanelKASWindow.add(kasWindowLabel1);
      tabbedPanelKASWindow.add(kasWindowLabel1a);

      kasWindowLabel2 = new JLabel (
        "<html><b>Split Window Horizontally:</b> Divides KAS window into two rows. Top row will</html>");
      kasWindowLabel2.setBounds (10, 90, 550, 20);
      kasWindowLabel2a = new JLabel (
         "contain the index. Bottom row will contain the definition.");
      kasWindowLabel2a.setBounds (10, 110, 550, 20);

      tabbedPanelKASWindow.add(kasWindowLabel2);
      tabbedPanelKASWindow.add(kasWindowLabel2a);

      kasWindowLabel3 = new JLabel (
        "<html><b>Do Not Split Window:</b> Both index and definition will appear in a single frame.</html>");
      kasWindowLabel3.setBounds (10, 150, 550, 20);
      kasWindowLabel3a = new JLabel (
        "Index alone will be visible until a definition if looked up. When definition appears,");
      kasWindowLabel3a.setBounds (10, 170, 550, 20);
      kasWindowLabel3b = new JLabel (
        "index will disappear until you begin looking up another word.");
      kasWindowLabel3b.setBounds (10, 190, 550, 20);

      tabbedPanelKASWindow.add(kasWindowLabel3);
      tabbedPanelKASWindow.add(kasWindowLabel3a);
      tabbedPanelKASWindow.add(kasWindowLabel3b);

      // Button to Split Window Vertically
      verticalSplit = new JRadioButton ("Split Window Vertically");
      // The three split radio buttons sit 30 pixels apart in one column.
      verticalSplit.setBounds (150, 230, 230, 20);
      verticalSplit.setMnemonic(KeyEvent.VK_V);
      // A vertical split excludes a horizontal one, so both temps are set.
      verticalSplit.addActionListener (new ActionListener () {
         public void actionPerformed(ActionEvent ev) {
            Kas.splitWindowVerticallyTemp = true;
            Kas.splitWindowHorizontallyTemp = false;
         }
      });

      tabbedPanelKASWindow.add(verticalSplit);

      // Button to Split Window Horizontally
      horizontalSplit =
        new JRadioButton ("Split Window Horizontally");
      horizontalSplit.setBounds (150, 260, 230, 20);
      horizontalSplit.setMnemonic(KeyEvent.VK_S);
      // Sets the reverse pair from the vertical button: horizontal true, vertical false.
      horizontalSplit.addActionListener (new ActionListener () {
         public void actionPerformed(ActionEvent ev) {
            Kas.splitWindowHorizontallyTemp = true;
            Kas.splitWindowVerticallyTemp = false;
         }
      });

      tabbedPanelKASWindow.add(horizontalSplit);

      // Button If Window Will Not Be Split.
      noSplit = new JRadioButton ("Do Not Split Window");
      noSplit.setBounds (150, 290, 230, 20);
      noSplit.setMnemonic(KeyEvent.VK_N);
      // No split clears both temps; OK then removes any split pane.
      noSplit.addActionListener (new ActionListener () {
         public void actionPerformed(ActionEvent ev) {
            Kas.splitWindowHorizontallyTemp = false;
            Kas.splitWindowVerticallyTemp = false;
         }
      });

      tabbedPanelKASWindow.add(noSplit);

      // Group the Buttons
      splitOptionsGroup = new ButtonGroup();
      // Selecting a button through ButtonGroup.setSelected, as restore and setAllVisibleOptions
      // do, changes only the model's selected state and fires no action listener. Code that
      // selects a button this way must therefore set the matching temps itself.
      splitOptionsGroup.add(verticalSplit);
      splitOptionsGroup.add(horizontalSplit);
      splitOptionsGroup.add(noSplit);

      // Restore Button
      restoreKASWindowDefaults = new JButton("Restore Default Settings");
      restoreKASWindowDefaults.setBounds(120, 330, 200, 20);

      restoreKASWindowDefaults.setMnemonic('R');
      restoreKASWindowDefaults.addActionListener(new ActionListener() {
      // The default layout is a vertical split, meaning two columns.
      public void actionPerformed(ActionEvent ev) {
         Kas.splitWindowVerticallyTemp = true;
         Kas.splitWindowHorizontallyTemp = false;

         // Get Button Models
         ButtonModel modelVerticalSplit = verticalSplit.getModel();

         // Marks the Vertical radio button as selected; its action listener does not run, which is
         // why the temps are assigned above.
         splitOptionsGroup.setSelected(modelVerticalSplit, true);
         }
      });

      tabbedPanelKASWindow.add(restoreKASWindowDefaults);

      String kasWindowLabel = "KAS Window";
      // KAS Window is tab index 1, reached by Alt+K.
      tabbedPane.add(kasWindowLabel, tabbedPanelKASWindow);
      tabbedPane.setMnemonicAt(1, KeyEvent.VK_K);

      Debug.debugOut("6");

      // Third Tab Panel
      // Display Buttons
      tabbedPanelButtons = new JPanel(null);

      // Starts selected when text is currently shown on toolbar buttons; setAllVisibleOptions
      // selects again from the live values on each opening.
      textOnButtons = new JRadioButton("Display Text on Toolbar Buttons",
        Kas.displayTextToolbarButtons);
      textOnButtons.setBounds (45, 80, 260, 20);
      textOnButtons.setMnemonic(KeyEvent.VK_T);
      // Text only: text true, image false.
      textOnButtons.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
           Kas.displayTextToolbarButtonsTemp = true;
           Kas.displayImageToolbarButtonsTemp = false;
         }
      });

      // Images only: text false, image true.
      imageOnButtons = new JRadioButton("Display Images on Toolbar Buttons");
      imageOnButtons.setBounds (45, 110, 260, 20);
      imageOnButtons.setMnemonic(KeyEvent.VK_M);
      imageOnButtons.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            Kas.displayTextToolbarButtonsTemp = false;
            Kas.displayImageToolbarButtonsTemp = true;
         }
      });

      bothOnButtons = new
        JRadioButton("Display Both Text and Images on Toolbar Buttons");
      bothOnButtons.setBounds (45, 140, 400, 20);
      bothOnButtons.setMnemonic(KeyEvent.VK_D);
      // Both: both flags true.
      bothOnButtons.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
           Kas.displayTextToolbarButtonsTemp = true;
           Kas.displayImageToolbarButtonsTemp = true;
         }
      });

      // Makes the three toolbar choices exclusive; note that the images tab also uses the D
      // mnemonic for its first button.
      buttonOptionsGroup = new ButtonGroup();
      buttonOptionsGroup.add(textOnButtons);
      buttonOptionsGroup.add(imageOnButtons);
      buttonOptionsGroup.add(bothOnButtons);

      tabbedPanelButtons.add(textOnButtons);
      tabbedPanelButtons.add(imageOnButtons);
      tabbedPanelButtons.add(bothOnButtons);

      restoreButtonsDefault = new JButton("Restore Default Settings");
      restoreButtonsDefault.setBounds(120, 330, 200, 20);

      restoreButtonsDefault.setMnemonic('R');
      restoreButtonsDefault.addActionListener(new ActionListener() {
      // The default is text and images together, so both flags are set before the Both radio
      // button is selected.
      public void actionPerformed(ActionEvent ev) {
         Kas.displayTextToolbarButtonsTemp = true;
         Kas.displayImageToolbarButtonsTemp = true;
         ButtonModel modelBothOn = bothOnButtons.getModel();
         // Selecting through the group fires no action listener, hence the temps are assigned
         // above.
         buttonOptionsGroup.setSelected(modelBothOn, true);
         }
      });

     tabbedPanelButtons.add(restoreButtonsDefault);

      String buttonsLabel = "Buttons";
      tabbedPane.add(buttonsLabel, tabbedPanelButtons);
      tabbedPane.setMnemonicAt(2, KeyEvent.VK_B);

      Debug.debugOut("7");

      // Panel for Images Tab
      tabbedPanelImages = new JPanel(null);

      imagesLabel1 = new JLabel (
        "<html><b>Always Display Images:</b> When a definition has an associated image, the</html>");
      imagesLabel1.setBounds (10, 40, 550, 20);
      imagesLabel1a = new JLabel (
        "image will be displayed in a separate window when the definition  is displayed.");
      imagesLabel1a.setBounds (10, 60, 550, 20);

      tabbedPanelImages.add(imagesLabel1);
      tabbedPanelImages.add(imagesLabel1a);

      imagesLabel2 = new JLabel (
       "<html><b>Display Images Only On Request:</b> When a definition has an associated image, the</html>");
      imagesLabel2.setBounds (10, 100, 550, 20);
      imagesLabel2a = new JLabel (
       "image will be displayed with the definition only when you click on the Image button.");
      imagesLabel2a.setBounds (10, 120, 550, 20);

      tabbedPanelImages.add(imagesLabel2);
      tabbedPanelImages.add(imagesLabel2a);

      // Button to Always Display Images
      imagesAlwaysOn = new JRadioButton ("Always Display Images");
      // The two image choices sit 30 pixels apart below the description labels.
      imagesAlwaysOn.setBounds (150, 200, 350, 20);
      imagesAlwaysOn.setMnemonic(KeyEvent.VK_D);
      // Only the user's click reaches this listener; code that selects this button by its model
      // does not.
      imagesAlwaysOn.addActionListener (new ActionListener () {
      public void actionPerformed(ActionEvent ev) {
            Kas.alwaysDisplayImagesTemp = true;
         }
      });

      tabbedPanelImages.add(imagesAlwaysOn);

      // Button to Display Images Only on Request
      imagesOnlyOnRequest = new
         JRadioButton ("Display Images Only on Request");
      imagesOnlyOnRequest.setBounds (150, 230, 350, 20);
      imagesOnlyOnRequest.setMnemonic(KeyEvent.VK_N);
      // On request stores false; OK then adds the image button to the button strip.
      imagesOnlyOnRequest.addActionListener (new ActionListener () {
         public void actionPerformed(ActionEvent ev) {
            Kas.alwaysDisplayImagesTemp = false;
         }
      });

      tabbedPanelImages.add(imagesOnlyOnRequest);

      // Group the Buttons
      imagesOptionsGroup = new ButtonGroup();
      // Keeps exactly one image choice selected once either has been selected.
      imagesOptionsGroup.add(imagesAlwaysOn);
      imagesOptionsGroup.add(imagesOnlyOnRequest);

      restoreImagesDefault = new JButton("Restore Default Settings");
      restoreImagesDefault.setBounds(120, 330, 200, 20);

      restoreImagesDefault.setMnemonic('R');
      // The default is to always display images.
      restoreImagesDefault.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
         Kas.alwaysDisplayImagesTemp = true;

         // Get Button Models
         ButtonModel modelImagesAlwaysOn = imagesAlwaysOn.getModel();
         ButtonModel modelImagesOnlyOnRequest =
            imagesOnlyOnRequest.getModel();

         // Selects the radio button matching the temp just assigned, without firing either
         // button's listener.
         if (Kas.alwaysDisplayImagesTemp == true)
            imagesOptionsGroup.setSelected(modelImagesAlwaysOn, true);
         else
            imagesOptionsGroup.setSelected(modelImagesOnlyOnRequest, true);
         }
      });

     tabbedPanelImages.add(restoreImagesDefault);

     String imagesLabel = "Images";
     tabbedPane.add(imagesLabel, tabbedPanelImages);
     tabbedPane.setMnemonicAt(3, KeyEvent.VK_I);

     // Panel for Audio Tab
     tabbedPanelAudio = new JPanel(null);

     // Created at the default speed and then moved to the current one. No change listener exists
     // yet, so neither call writes Kas.soundSpeed.
     slider = new JSlider(JSlider.HORIZONTAL, 0, 50, Kas.soundSpeedDefault);

     // Minor ticks every 2 units and major ticks every 10.
     slider.setMinorTickSpacing(2);
     slider.setMajorTickSpacing(10);

     slider.setPaintTicks(true);
     slider.setPaintLabels(true);

     slider.setValue(Kas.soundSpeed);

     // Standard labels at a step of 10 from the minimum 0 give 0, 10, 20, 30, 40 and 50.
     slider.setLabelTable(slider.createStandardLabels(10));

     slider.setBounds(100, 140, 255, 80);

     // Fires on every value change, including mid-drag and code calls to setValue that move the
     // knob. Each change is written straight to Kas.soundSpeed, so Cancel does not bring back the
     // earlier speed.
     slider.addChangeListener(new ChangeListener() {
     public void stateChanged(ChangeEvent ev) {

         Kas.soundSpeed = slider.getValue();

         Debug.debugOut("Current Kas.soundSpeed=" +
           Kas.soundSpeed);
      }
      });

      sliderLabel = new
        JLabel("Adjust Slider to Desired Speech Playback Speed");
      sliderLabel.setBounds(100, 120, 550, 20);

      // The run of spaces stretches the arrows toward the two ends of the slider above.
      directionLabel = new
      JLabel("Slower<------                                          ------>Faster");
      directionLabel.setBounds(100, 220, 550, 20);

      restoreAudioDefault = new JButton("Restore Default Settings");
      restoreAudioDefault.setBounds(120, 330, 200, 20);

      restoreAudioDefault.setMnemonic('R');
      // Puts the speed back to Kas.soundSpeedDefault and moves the knob to it.
      restoreAudioDefault.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // setValue also fires the change listener, which writes the default again.
        Kas.soundSpeed = Kas.soundSpeedDefault;
        slider.setValue(Kas.soundSpeedDefault);
        // Reinstalls the slider's UI delegate from the current look and feel, which redraws it.
        slider.updateUI();

      }
      });

      tabbedPanelAudio.add(sliderLabel);
      tabbedPanelAudio.add(slider);
      tabbedPanelAudio.add(directionLabel);
      tabbedPanelAudio.add(restoreAudioDefault);

      String audioLabel = "Audio";
      tabbedPane.add(audioLabel, tabbedPanelAudio);
      tabbedPane.setMnemonicAt(4, KeyEvent.VK_A);

     Debug.debugOut("8");

     // Panel for History Tab
     tabbedPanelHistory = new JPanel(null);

     // Explanatory text for the History tab, one JLabel per line.
     historyLabel1 = new JLabel (
       "This program maintains a History of words looked up in chronological order. You may");
     historyLabel1.setBounds (10, 40, 550, 20);
     historyLabel1a = new JLabel (
       "browse this list using the Backup button, the Forward button, or the View History entry");
     historyLabel1a.setBounds (10, 60, 550, 20);
     historyLabel1b = new JLabel (
       "in the Sub-sections Menu.");
     historyLabel1b.setBounds (10, 80, 550, 20);

     tabbedPanelHistory.add(historyLabel1);
     tabbedPanelHistory.add(historyLabel1a);
     tabbedPanelHistory.add(historyLabel1b);

     historyLabel2 = new JLabel (
       "The more recently looked up words will be available in the History. The older words");
     historyLabel2.setBounds (10, 120, 550, 20);
     historyLabel2a = new JLabel (
       "will be deleted automatically");
     historyLabel2a.setBounds (10, 140, 550, 20);

     tabbedPanelHistory.add(historyLabel2);
     tabbedPanelHistory.add(historyLabel2a);

     historyLabel3 = new JLabel (
       "You may tell the program how many words to keep in the History by setting the");
     historyLabel3.setBounds (10, 180, 550, 20);
     historyLabel3a = new JLabel (
       "History size.");
     historyLabel3a.setBounds (10, 200, 550, 20);

     tabbedPanelHistory.add(historyLabel3);
     tabbedPanelHistory.add(historyLabel3a);

     // The range named here matches the first and last entries of the list below.
     historyLabel4 = new JLabel("Set History Size (1-200)");
     historyLabel4.setBounds(150, 240, 200, 20);

     tabbedPanelHistory.add(historyLabel4);

     // Fourteen fixed sizes. A stored size outside the list, such as 50, matches no entry when
     // setAllVisibleOptions selects it, and the previous selection stays.
     String historySizeStringList[] =
        {"1", "2", "4", "6", "8", "10", "20",
         "40", "60", "80", "100", "120", "160", "200"};

     // Placed under the caption at y 240.
     historySize = new JComboBox(historySizeStringList);
     historySize.setBounds(180, 260, 100, 20);

     // Action Listener for History Size
     historySize.addActionListener (new ActionListener() {
        // Parses the choice into Kas.historySizeTemp; a parse failure leaves the old temp and
        // writes a debug line.
        public void actionPerformed (ActionEvent e) {

          // Get Selected Item from History Size ComboBox
         String historySizeString =
             (String) historySize.getSelectedItem();

          // Convert String to Integer
           try {
               Kas.historySizeTemp =
                (Integer.parseInt(historySizeString));
            }
            catch (NumberFormatException ex) {
             Debug.debugOut("NumberFormatException=" + ex);
          }
         }
        });

      tabbedPanelHistory.add(historySize);

      restoreHistoryDefault = new JButton("Restore Default Settings");
      restoreHistoryDefault.setBounds(120, 330, 200, 20);

      restoreHistoryDefault.setMnemonic('R');
      // Resets the history length to Kas.historySizeDefault.
      restoreHistoryDefault.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

         // The temp is set directly as well, so it holds the default even if the selection below
         // matches no entry.
         Kas.historySizeTemp = Kas.historySizeDefault;

         // This fires the combo listener, which also sets historySizeTemp to the default.
         historySize.setSelectedItem(Integer.toString(Kas.historySizeTemp));

         }
      });

     tabbedPanelHistory.add(restoreHistoryDefault);

     String historyLabel = "History";
     // History is the last tab, index 5, reached by Alt+H.
     tabbedPane.add(historyLabel, tabbedPanelHistory);
     tabbedPane.setMnemonicAt(5, KeyEvent.VK_H);

    // Move focus to the main control of a tab whenever it is selected
    tabbedPane.addChangeListener(new ChangeListener() {
      // Runs whenever the selected tab changes and gives focus to that tab's main control, so
      // keyboard use can start at once.
      public void stateChanged(ChangeEvent evt) {
         JTabbedPane pane = (JTabbedPane)evt.getSource();

         // Get the selected index
         int sel = pane.getSelectedIndex();

         // Case numbers are tab indexes in the order the tabs were added; adding, removing or
         // reordering a tab requires these cases to change too.
         switch (sel) {
            case 0:
               fontFace.requestFocus();
               break;
            case 1:
               verticalSplit.requestFocus();
               break;
            case 2:
               bothOnButtons.requestFocus();
               break;
            case 3:
               imagesAlwaysOn.requestFocus();
               break;
            case 4:
               slider.requestFocus();
               break;
            case 5:
               historySize.requestFocus();
               break;
            default:
               break;
         }
      }
   });

      // Last Panel, for OK and Cancel Buttons
      okButton = new JButton("OK");
      okButton.setMnemonic('O');

      // Commits every temp and applies it to the main window in a fixed order: frame size capture,
      // colors and font, redisplay of the input, split layout, toolbar flags, the button strip,
      // button refreshes, then repack and resize.
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ev) {

            // Set Size from Current Size of the Frame
            Kas.frameSize = Kas.f.getSize();

            // Set Headwords Color to Temp Headwords
            Kas.standardOutputHeadwordsColor =
              Kas.standardOutputHeadwordsColorTemp;
            // Sets the foreground attribute of the shared header style from the committed
            // headwords color.
            StyleConstants.setForeground(Kas.headerStyle,
              Kas.standardOutputHeadwordsColorTemp);

            // Set Definitions Color to Temp Definitions
            Kas.standardOutputDefinitionsColor =
              Kas.standardOutputDefinitionsColorTemp;
            // Same for the definitions style, now from the field that has just received the temp.
            StyleConstants.setForeground(Kas.definitionStyle,
              Kas.standardOutputDefinitionsColor);

            Kas.standardOutputDisplayFace =
              Kas.standardOutputDisplayFaceTemp;
            Kas.standardOutputDisplaySize =
              Kas.standardOutputDisplaySizeTemp;
            Kas.standardOutputDisplayStyle =
              Kas.standardOutputDisplayStyleTemp;

            // new Font(face, style, size); for example, Arial with Font.BOLD (1) and 14 gives
            // 14-point bold Arial. It is built from the temps, which equal the fields just
            // assigned.
            Kas.standardOutputDisplayFont =
                 new Font(
              Kas.standardOutputDisplayFaceTemp,
              Kas.standardOutputDisplayStyleTemp,
              Kas.standardOutputDisplaySizeTemp);

            // The index list uses the new font directly.
            Kas.list.setFont(Kas.standardOutputDisplayFont);

            // Runs after both style colors and the font are updated, so the redisplay below uses
            // them.
            KasButtonCreate.updateDocStyles();

            // Reset Input to Input String from Field and
            // call displayOutputAndGraphic with Input Text
            Kas.input = Kas.field.getText();
            // Redisplays whatever is in the input field so it shows in the new font and colors;
            // inputHtml is reset to that plain text first.
            Kas.inputHtml = Kas.input;
            KasMainUtil.displayOutputAndGraphic(Kas.input);

            // Reset split window values
            Kas.splitWindowVertically =
              Kas.splitWindowVerticallyTemp;
            Kas.splitWindowHorizontally =
              Kas.splitWindowHorizontallyTemp;

            // Compares the wanted layout with the frame's. With no split wanted and a split pane
            // present, the pane is removed; with a split wanted and none present, one is built;
            // with a pane present in the other orientation, it is flipped in place. If the frame
            // already matches, no branch runs. isAncestorOf returns false when Kas.sp is null or
            // not inside the frame.
            if (Kas.splitWindowVertically != true &&
              Kas.splitWindowHorizontally != true &&
              Kas.f.isAncestorOf(Kas.sp)) {
               Debug.debugOut("Remove splitpane");
               Kas.f.getContentPane().remove(Kas.sp);
               // Restores whichever single pane was last shown, as recorded in
               // Kas.lastTaScrollpane.
               if (Kas.lastTaScrollpane)
                  Kas.f.getContentPane().add(Kas.taScrollpane);
               else
                  Kas.f.getContentPane().add(Kas.listScrollpane);
            }
            else if (Kas.f.isAncestorOf(Kas.sp) != true &&
                Kas.splitWindowVertically == true) {
               Debug.debugOut("Add splitpane horizontal");
               // A vertical split here means two columns, which JSplitPane calls HORIZONTAL_SPLIT:
               // list on the left, text on the right, divider 250 pixels from the left. Adding the
               // scroll panes to the new pane removes them from any earlier parent, such as the
               // content pane.
               Kas.sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                  Kas.listScrollpane, Kas.taScrollpane);
               Kas.sp.setDividerLocation(250);
               Kas.f.getContentPane().add(Kas.sp);
           }
           else if (Kas.f.isAncestorOf(Kas.sp) != true &&
              Kas.splitWindowHorizontally == true) {
               Debug.debugOut("Add splitpane vertical");
               // A horizontal split means two rows, which is JSplitPane.VERTICAL_SPLIT: list on
               // top, text below, divider 250 pixels from the top.
               Kas.sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
               Kas.listScrollpane, Kas.taScrollpane);
               Kas.sp.setDividerLocation(250);
               Kas.f.getContentPane().add(Kas.sp);
          }
          else if (Kas.f.isAncestorOf(Kas.sp) &&
            Kas.splitWindowHorizontally == true &&
            Kas.sp.getOrientation() != JSplitPane.VERTICAL_SPLIT) {
             Debug.debugOut("Change to splitpane Vertical");
             // The pane already in the frame is reused and only its orientation changes.
             Kas.sp.setOrientation(JSplitPane.VERTICAL_SPLIT);
         }
         else if (Kas.f.isAncestorOf(Kas.sp) &&
           Kas.splitWindowVertically == true &&
           JSplitPane.HORIZONTAL_SPLIT != Kas.sp.getOrientation()) {
             Debug.debugOut("Change to splitpane Horizontal");
            // Flips back to side-by-side columns for a vertical split.
            Kas.sp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
         }

         // Set Display Buttons Options Values
         Kas.displayTextToolbarButtons =
           Kas.displayTextToolbarButtonsTemp;
         // Both toolbar flags are committed before the updateAllButtons calls below.
         Kas.displayImageToolbarButtons =
           Kas.displayImageToolbarButtonsTemp;

         // From here on, the image button test below reads the committed image choice.
         Kas.alwaysDisplayImages = Kas.alwaysDisplayImagesTemp;
         Kas.historySize = Kas.historySizeTemp;

         // The strip is emptied and rebuilt from the enable flags and the image choice, so
         // repeated OKs do not stack duplicate buttons.
         Kas.p11.removeAll();

         if (Kas.soundEnab) {
         Debug.debugOut("Sound is Enabled");
         // Struts of 2 pixels separate the three sound buttons.
         Kas.p11.add(Box.createHorizontalStrut(2));
         Kas.p11.add(Kas.bSound);
         Kas.p11.add(Box.createHorizontalStrut(2));
         Kas.p11.add(Kas.bClip);
         Kas.p11.add(Box.createHorizontalStrut(2));
         Kas.p11.add(Kas.bDefSound);
         }

         // The image button appears only when graphics are enabled and images are shown on
         // request; with images always displayed it is left out.
         if (Kas.graphicsEnab) {
            if (!Kas.alwaysDisplayImages) {
               Kas.p11.add(Kas.bImage);
               Kas.p11.add(Box.createHorizontalStrut(2));
            }
         }

         if (Kas.movieEnab) {
            Kas.p11.add(Kas.bMovie);
         }

         // Glue takes up the remaining width after the buttons.
         Kas.p11.add(Box.createHorizontalGlue());

         Debug.debugOut("Before updateAllButtons");
         // Called after the toolbar flags above are assigned, so any of these calls that reads
         // them sees the committed values.
         KasMainLineUtil.updateAllButtons();
         // The same refresh is repeated on each of the secondary dialogs held in Kas.
         Kas.historyDialog1.updateAllButtons();
         Kas.historyChronDialog1.updateAllButtons();
         Kas.bookmarkDialog1.updateAllButtons();
         Kas.userDefDialog1.updateAllButtons();
         Kas.advancedSearchSetupDialog1.updateAllButtons();
         Debug.debugOut("After updateAllButtons");

         // Fixing each component's preferred size at its current size keeps pack from sizing them
         // by their content.
         Dimension dim = Kas.ta.getSize();
         Kas.ta.setPreferredSize(dim);
         Dimension dim1 = Kas.list.getSize();
         Kas.list.setPreferredSize(dim1);

         // pack recomputes the frame size to fit the new layout.
         Kas.f.pack();

         // The size captured at the start of OK is restored, so the window keeps its size; 600 by
         // 600 is used when Kas.readSuccess is false.
         if (Kas.readSuccess)
            Kas.f.setSize(Kas.frameSize);
         else
            Kas.f.setSize(600, 600);

         Kas.f.repaint();

          // Hiding the modal dialog lets the setVisible(true) call in displayOptionsDialog return.
          displayDialogOptions.setVisible(false);
       }
      });

      cancelButton = new JButton("Cancel");
      cancelButton.setMnemonic('C');
      // Hides the dialog without copying any temp; the next opening replaces the temps with the
      // live values.
      cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
         displayDialogOptions.setVisible(false);
        }
      });

      // A JPanel lays out with FlowLayout by default, so OK and Cancel sit centered in one row.
      JPanel buttonPanel = new JPanel();
      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);

      Debug.debugOut("10");

      // The dialog's content pane uses BorderLayout: the tabs fill the center and the buttons run
      // along the bottom.
      displayDialogOptions.getContentPane().add(tabbedPane, BorderLayout.CENTER);
      displayDialogOptions.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
   }

   /**
    * Shows stored values in the controls. The font controls read the temps, while the split,
    * toolbar, image, slider and history controls read the live fields; these equal the temps when
    * updateAllTempValuesFromCurrentGlobalValues has just run. Combo and slider updates may fire
    * their listeners, which write back only the value being shown.
    */
   private void setAllVisibleOptions () {

   Debug.debugHeader("In setAllVisibleOptions");

   Debug.debugOut("Before setSelectedItem, font name=" +
        Kas.standardOutputDisplayFace);

   // Set Font Options Values
   fontFace.setSelectedItem(Kas.standardOutputDisplayFaceTemp);

   // Relies on Font.PLAIN, BOLD and ITALIC being 0, 1 and 2; for example, a temp of Font.ITALIC
   // (2) selects Italic.
   fontStyle.setSelectedIndex(Kas.standardOutputDisplayStyleTemp);

   fontSize.setSelectedItem(Integer.toString(
     Kas.standardOutputDisplaySizeTemp));

   headwordsColor.setBackground(
      Kas.standardOutputHeadwordsColorTemp);

     definitionsColor.setBackground(
      Kas.standardOutputDefinitionsColorTemp);

   // Set KAS Window Options Values
   // Get button models
   ButtonModel modelHorizontalSplit =
     horizontalSplit.getModel();

   ButtonModel modelVerticalSplit = verticalSplit.getModel();

   ButtonModel modelNoSplit = noSplit.getModel();

   Debug.debugOut ("Before set split buttons, Kas.splitWindowHorizontally=" +
    Kas.splitWindowHorizontally);
   Debug.debugOut ("Before set split buttons, Kas.splitWindowVertically=" +
    Kas.splitWindowVertically);

   // Horizontal is tested first, so it wins if both flags are true; with neither true, Do Not
   // Split is selected.
   if (Kas.splitWindowHorizontally)
      splitOptionsGroup.setSelected(modelHorizontalSplit,
        true);

      else if (Kas.splitWindowVertically)
              splitOptionsGroup.setSelected(modelVerticalSplit,
               true);
      else splitOptionsGroup.setSelected(modelNoSplit, true);

   // Set Button Options Values
   ButtonModel modelBothOn = bothOnButtons.getModel();
   ButtonModel modelTextOn = textOnButtons.getModel();
   ButtonModel modelImageOn = imageOnButtons.getModel();

   // When the text flag is false, Images is selected whatever the image flag says; (true,false)
   // selects Text and (true,true) selects Both. For example, (false,false) shows Images.
   if (!Kas.displayTextToolbarButtons)
      buttonOptionsGroup.setSelected(modelImageOn, true);
   else
      if (!Kas.displayImageToolbarButtons)
         buttonOptionsGroup.setSelected(modelTextOn, true);
         else buttonOptionsGroup.setSelected(modelBothOn, true);

   // Set Images Options Values
   ButtonModel modelImagesAlwaysOn = imagesAlwaysOn.getModel();
   ButtonModel modelImagesOnlyOnRequest =
      imagesOnlyOnRequest.getModel();

   // Selecting by model fires no action listener, so alwaysDisplayImagesTemp keeps the value
   // copied from the live field.
   if (Kas.alwaysDisplayImages)
      imagesOptionsGroup.setSelected(modelImagesAlwaysOn, true);
      else imagesOptionsGroup.setSelected(
         modelImagesOnlyOnRequest, true);

   // Out-of-range speeds are clamped to 0 to 50; a stored 60 shows as 50, and if that moves the
   // knob, the listener writes 50 back to Kas.soundSpeed.
   slider.setValue(Kas.soundSpeed);
   slider.updateUI();

   // A history size not in the list, such as 50, leaves the previous selection showing.
   historySize.setSelectedItem(Integer.toString(Kas.historySize));
}

   /**
    * This method copies current global values for all
    * display options into temp values.
    */
   public void updateAllTempValuesFromCurrentGlobalValues () {

      // Get values for font options
      Kas.standardOutputDisplayFaceTemp =
         Kas.standardOutputDisplayFace;
      // Runs on every opening, so temps left over from a cancelled session are replaced by the
      // live values before the controls read them.
      Kas.standardOutputDisplaySizeTemp =
         Kas.standardOutputDisplaySize;
      Kas.standardOutputDisplayStyleTemp =
         Kas.standardOutputDisplayStyle;
      Kas.standardOutputHeadwordsColorTemp =
         Kas.standardOutputHeadwordsColor;
      Kas.standardOutputDefinitionsColorTemp =
         Kas.standardOutputDefinitionsColor;
      Kas.standardOutputSynonymsColorTemp =
         Kas.standardOutputSynonymsColor;
      Kas.standardOutputSubentriesColorTemp =
         Kas.standardOutputSubentriesColor;
      Kas.standardOutputAnnotationsColorTemp =
         Kas.standardOutputAnnotationsColor;

      // Get values for display entries
      Kas.displayDefinitionsTemp = Kas.displayDefinitions;
      Kas.displaySynonymsTemp = Kas.displaySynonyms;
      Kas.displaySubentriesTemp = Kas.displaySubentries;
      Kas.displayAnnotationsTemp = Kas.displayAnnotations;

      // Get values for KAS window
      Kas.splitWindowVerticallyTemp = Kas.splitWindowVertically;
      // Both split flags are copied together, so the pair in the temps matches the live layout.
      Kas.splitWindowHorizontallyTemp = Kas.splitWindowHorizontally;

      // Get values for buttons
      Kas.displayTextToolbarButtonsTemp =
         Kas.displayTextToolbarButtons;
      Kas.displayImageToolbarButtonsTemp =
         Kas.displayImageToolbarButtons;
      Kas.singleRowToolbarButtonsTemp =
         Kas.singleRowToolbarButtons;

      // Get values for images
      Kas.alwaysDisplayImagesTemp = Kas.alwaysDisplayImages;

      // Get values for history
      Kas.historySizeTemp = Kas.historySize;

   }

   /**
    * This method sets display dialog options and then
    * displays dialog
    */
   public void displayOptionsDialog(JFrame f) {

      // Set the dimensions and position of the dialog
      // Parameters: x axis position, y axis position,
      // width, height
      displayDialogOptions.setBounds(Kas.screenX, Kas.screenY, 600, 480);

      // Update all temp values for options from
      // global values
      updateAllTempValuesFromCurrentGlobalValues();

      // Update all visible values in dialog
      setAllVisibleOptions();

      // Select the first tab
      tabbedPane.setSelectedIndex(0);

      // Display Options Dialog
      displayDialogOptions.setVisible(true);

      // The earlier steps run in a fixed order: the bounds are reset to Kas.screenX, Kas.screenY,
      // 600 by 480, then the temps are copied, then the controls are filled, then the first tab is
      // selected and the dialog is shown. Because the dialog is modal, setVisible(true) returns
      // only after OK or Cancel hides it, so this focus request runs after that.
      fontFace.requestFocusInWindow();
   }
}
