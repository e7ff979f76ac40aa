// Stand-in for Google Mobile Ads' signal request (type only).
package app.core;

public interface SignalRequest {
}
