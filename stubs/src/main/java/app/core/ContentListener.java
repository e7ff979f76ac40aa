// Stand-in for a Google Mobile Ads ad-loader-builder listener type (type only).
package app.core;

public interface ContentListener {
}
