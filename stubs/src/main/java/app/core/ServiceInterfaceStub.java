// Stand-in for Google Mobile Ads' empty ad loader (IAdLoader stub): never loads.
package app.core;

public final class ServiceInterfaceStub extends AdLoaderStub {
    public ServiceInterfaceStub(AdServiceStub builder) {
    }

    @Override
    public String getAdapterClassName() {
        return null;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public String getSecondaryAdapterClassName() {
        return null;
    }

    @Override
    public void loadAds(AdRequestParcel request, int count) {
    }

    @Override
    public void loadAd(AdRequestParcel request) {
    }
}
