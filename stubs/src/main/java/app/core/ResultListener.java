// Stand-in for a Google Mobile Ads ad-loader-builder argument type (type only).
package app.core;

public interface ResultListener {
}
