// Stand-in for Google Mobile Ads' LoadAdError: an ad that did not load.
package app.core;

public class AdLoadError {
}
