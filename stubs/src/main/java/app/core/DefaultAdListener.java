// Stand-in for a Google Mobile Ads AdListener as DrawerAct names it: no ad event reaches it.
package app.core;

public class DefaultAdListener {
}
