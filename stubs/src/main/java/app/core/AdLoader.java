// Stand-in for Google Mobile Ads' AdLoader (DrawerAct's and DressAct's name): it never loads an ad.
package app.core;

import android.content.Context;

public class AdLoader {
    public AdLoader(Context context, Object loader) {
    }

    public void loadAd(AdRequest request) {
    }
}
