// Stand-in for Google Mobile Ads' ad view holder: its frame.
package app.core;

import android.view.ViewGroup;

public final class AdFrameHolder {
    public ViewGroup frame;
}
