/*
 * Builds a dialog with a 0–50 slider that writes each new position straight into Kas.soundSpeed,
 * and shows it on demand. setupSoundSlider must run once, after Kas.f exists, before
 * showSoundSlider, which only reveals the dialog stored in the shared static field.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SoundSlider {
    static JSlider slider;
    static JDialog dSoundSlider;

    /**
     * Reuses the one dialog, so the slider keeps its last position between openings.
     */
    public static void showSoundSlider() {
        dSoundSlider.setVisible(true);
    }

    public static void setupSoundSlider() {
        dSoundSlider = new JDialog(Kas.f, "Adjust Sound Speed");
        slider = new JSlider(JSlider.HORIZONTAL, 0, 50, Kas.soundSpeedDefault);
        slider.setMinorTickSpacing(2);
        slider.setMajorTickSpacing(10);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        // Runs before the change listener is attached, so loading the current speed does not
        // trigger a write back to Kas.soundSpeed.
        slider.setValue(Kas.soundSpeed);

        // Steps of 10 over 0–50 give six labels: 0, 10, 20, 30, 40, 50.
        Hashtable labelTable = slider.createStandardLabels(10);
        slider.setLabelTable( labelTable );

        slider.addChangeListener(new ChangeListener() {
           @Override
           public void stateChanged(ChangeEvent ev) {
              // Fires on every step while dragging, so the speed changes at once rather than
              // waiting for SAVE.
              Kas.soundSpeed = slider.getValue();
              System.out.println("Current Kas.soundSpeed="+Kas.soundSpeed);
           }
        });

        JLabel dSoundSliderLabel = new JLabel("Adjust Slider to Desired Speech Playback Speed");

        JPanel dSoundPanelSouth = new JPanel(new GridLayout(2, 1));

        JPanel dSoundSliderButtonPanel = new JPanel();
        JButton dSoundSliderButton = new JButton("SAVE");
        dSoundSliderButtonPanel.add(dSoundSliderButton);

        JLabel dSoundSliderDirectionLabel = new JLabel("Slower<------                                          ------>Faster");
        dSoundPanelSouth.add(dSoundSliderDirectionLabel);

        dSoundPanelSouth.add(dSoundSliderButtonPanel);

        dSoundSliderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // SAVE only hides the dialog, because the listener has already stored the value.
                dSoundSlider.setVisible(false);
            }
        });

        dSoundSlider.getContentPane().setLayout(new BorderLayout());
        dSoundSlider.getContentPane().add(slider, BorderLayout.CENTER);
        dSoundSlider.getContentPane().add(dSoundSliderLabel, BorderLayout.NORTH);
        dSoundSlider.getContentPane().add(dSoundPanelSouth, BorderLayout.SOUTH);

        // size the dialog first so it is centred over the frame
        dSoundSlider.pack();
        dSoundSlider.setLocationRelativeTo(Kas.f);
        // The dialog is built hidden and appears only through showSoundSlider.
        dSoundSlider.setVisible(false);
    }
}
