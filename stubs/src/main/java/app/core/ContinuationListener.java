// Stand-in for Play services' continuation listener: holds its continuation; ignores outcomes.
package app.core;

public class ContinuationListener {
    public ContinuationHandler continuation;

    public void onFailure(Exception exception) {
    }

    public void onCanceled() {
    }
}
