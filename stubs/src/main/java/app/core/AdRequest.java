// Stand-in for Google Mobile Ads' AdRequest (DrawerAct's and DressAct's name).
package app.core;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
