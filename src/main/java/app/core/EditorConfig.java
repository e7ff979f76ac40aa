package app.core;

/** The editor's settings kept across recreation (stored as JSON by MyPreference). */
public class EditorConfig {
    /**
     * Draft flags from the body-part dialog; true means shown.
     */
    public boolean headToggled = true, bodyToggled = true, rightArmToggled = true, leftArmToggled = true,
            rightLegToggled = true, leftLegToggled = true;
    /**
     * Applied flags; every part starts shown.
     */
    public boolean showHead = true, showBody = true, showRightArm = true, showLeftArm = true, showRightLeg = true,
            showLeftLeg = true;
    public int color;
}
