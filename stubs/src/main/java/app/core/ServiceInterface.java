// Stand-in for Google Mobile Ads' IAdLoader (ad loader interface).
package app.core;

public interface ServiceInterface {
    String getAdapterClassName();

    boolean isLoading();

    String getSecondaryAdapterClassName();

    void loadAds(AdRequestParcel request, int count);

    void loadAd(AdRequestParcel request);
}
