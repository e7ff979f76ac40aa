// Stand-in for Google Mobile Ads' utilities holder (type only).
package app.core;

public final class AdsUtilities {
}
