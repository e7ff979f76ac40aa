/*
 * One-method callback interface, onClose; @Keep stops code shrinking from removing or renaming it.
 */
package com.obretix.skineditorminecraft;

import androidx.annotation.Keep;

@Keep
public interface OnAdsListner {
    void onClose();
}
