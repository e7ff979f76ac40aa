// Stand-in for Google Mobile Ads' empty ad-loader builder (zzeq) as EditAct names it.
package app.core;

public class AdPlaceholder {
}
