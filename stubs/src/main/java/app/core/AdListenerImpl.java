// Stand-in for a Google Mobile Ads AdListener as DressAct and EditAct name it: no ad event reaches it.
package app.core;

public class AdListenerImpl {
}
