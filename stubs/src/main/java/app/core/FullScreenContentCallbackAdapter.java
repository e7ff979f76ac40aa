// Stand-in for Google Mobile Ads' full-screen content callback adapter: ads never show, so it does nothing.
package app.core;

public class FullScreenContentCallbackAdapter extends FullScreenContentCallbackStub {
    public void zzd(AdEventParcel adEvent) {
    }

    public void zzf() {
    }

    public void zzc() {
    }
}
