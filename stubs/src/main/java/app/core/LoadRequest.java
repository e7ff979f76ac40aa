// Stand-in for Google Mobile Ads' AdRequest (EditAct's name).
package app.core;

public class LoadRequest {
    public LoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
