// Stand-in for Play services' dynamite loader thread: a thread named GmsDynamite.
package app.core;

public final class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }
}
