// Stand-in for Play services' OnCompleteListener.
package app.core;

public interface CompleteListener {
    void onComplete(CompleteEvent task);
}
