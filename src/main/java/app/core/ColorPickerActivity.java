package app.core;

import android.widget.ImageView;

import java.util.Arrays;

/**
 * Editor screens' base over SkinOverlayEditor's state and rendering: the tool and view buttons,
 * the colour circle, the brush colour and the ad hooks EditAct overrides.
 */
public class ColorPickerActivity extends SkinOverlayEditor {
    public ImageView colorCircle, brushButton, lightenBrushButton, eraserButton, eyedropperButton, overlayButton, meshButton,
            frontButton, backButton, leftSideButton, rightSideButton, topButton, bottomButton;
    /** Action run after the interstitial; 5000 is none. */
    public int pendingActionCode = 5000;
    public int adCounter = 1;

    /** Deselects the four tool buttons. */
    public void resetTools() {
        brushButton.setSelected(false);
        lightenBrushButton.setSelected(false);
        eraserButton.setSelected(false);
        eyedropperButton.setSelected(false);
    }

    /** Deselects the six face buttons. */
    public void clearFaceSelection() {
        frontButton.setSelected(false);
        backButton.setSelected(false);
        leftSideButton.setSelected(false);
        rightSideButton.setSelected(false);
        topButton.setSelected(false);
        bottomButton.setSelected(false);
    }

    /** Sets the brush colour (palette, picker); the eraser keeps erasing. */
    public void setBrushColor(int color) {
        brushColor = color;
        // setColorFilter(int) tints the circle with the colour in SRC_ATOP mode.
        colorCircle.setColorFilter(color);
        // Arrays.fill writes every entry, so each pixel the buffer paints takes the new colour.
        if (!eraserButton.isSelected()) Arrays.fill(pixelBuffer, color);
    }

    /**
     * Empty in this base; the screens that show ads fill these in.
     */
    public void showSponsorDialog(Boolean withDialog) {
    }

    public void showInterstitialThenAction() {
    }

    public void maybeShowSponsor() {
    }
}
