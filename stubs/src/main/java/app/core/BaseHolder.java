// Stand-in for Google Mobile Ads' AdRequest (built from its Builder; carries nothing).
package app.core;

public class BaseHolder {
    public BaseHolder(Builder builder) {
    }

    public static class Builder {
    }
}
