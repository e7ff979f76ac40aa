// Stand-in for Google Mobile Ads' runtime registry: its utilities and error reporter.
package app.core;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final AdsUtilities utilities = new AdsUtilities();
    public final ErrorReporter reporter = new ErrorReporter();
}
