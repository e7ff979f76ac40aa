// Stand-in for Play services' OnCompleteListener (as Firebase's intent service uses it).
package app.core;

public interface CompletionListener {
    void onComplete(CompleteEvent task);
}
