// Stand-in for the ads screen tracker's state: whether the screen is on.
package app.core;

public final class ScreenState {
    public boolean screenOn;
}
