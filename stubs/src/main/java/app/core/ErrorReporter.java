// Stand-in for Google Mobile Ads' internal error reporter: reports nothing.
package app.core;

public final class ErrorReporter {
    public void zzt(Throwable throwable, String where) {
    }
}
