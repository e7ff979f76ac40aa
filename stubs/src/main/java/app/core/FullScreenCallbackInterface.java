// Stand-in for Google Mobile Ads' IFullScreenContentCallback (type only).
package app.core;

public interface FullScreenCallbackInterface {
}
