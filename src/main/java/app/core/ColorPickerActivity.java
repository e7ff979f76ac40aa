package app.core;

import android.widget.ImageView;

import java.util.Arrays;

/**
 * Editor screens' base: SkinOverlayEditor's state and rendering under the names the screens call,
 * plus the tool and view buttons, the colour circle and the ad hooks EditAct overrides.
 */
public class ColorPickerActivity extends SkinOverlayEditor {
    public ImageView colorCircle, brushButton, brush2Button, eraserButton, eyedropperButton, body2Button, meshButton,
            frontButton, backButton, leftSideButton, rightSideButton, topButton, bottomButton;
    /** Action run after the interstitial; 5000 is none. */
    public int pendingActionCode = 5000;
    public int adCounter = 1;

    /** Deselects the four tool buttons. */
    public void resetTools() {
        brushButton.setSelected(false);
        brush2Button.setSelected(false);
        eraserButton.setSelected(false);
        eyedropperButton.setSelected(false);
    }

    /** Deselects the six face buttons. */
    public void clearToolSelection() {
        frontButton.setSelected(false);
        backButton.setSelected(false);
        leftSideButton.setSelected(false);
        rightSideButton.setSelected(false);
        topButton.setSelected(false);
        bottomButton.setSelected(false);
    }

    /** Sets the brush colour (palette, picker); the eraser keeps erasing. */
    public void setBrushColor(int color) {
        variant = color;
        colorCircle.setColorFilter(color);
        if (!eraserButton.isSelected()) Arrays.fill(pixelBuffer, color);
    }

    public void showSponsorDialog(Boolean withDialog) {
    }

    public void showInterstitialThenAction() {
    }

    public void maybeShowSponsor() {
    }

    public void refreshPreview() { renderByMode(); }

    public void commitEdit() { applyModeTransform(); }

    public void renderSkin() { convertLegacyTexture(); }

    public void showFront() { renderBack(); }

    public void showBackView() { renderFullBase(); }

    public void showLeftSide() { renderSide(); }

    public void showRightSide() { renderSideOverlay(); }

    public void showTop() { renderBackArms(); }

    public void showBottomView() { renderArms(); }

    public void showFrontOverlay() { renderBackPreview(); }

    public void showBackOverlay() { renderFullPreview(); }

    public void showLeftSideOverlay() { renderSidePreview(); }

    public void showRightSideOverlay() { renderSideOverlayPreview(); }

    public void showTopOverlay() { renderBackArmsPreview(); }

    public void showBottomFlipped() { renderArmsPreview(); }
}
