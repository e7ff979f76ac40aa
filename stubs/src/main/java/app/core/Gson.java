// Stand-in for Gson's Gson as the orphan field binding names it (type only).
package app.core;

public final class Gson {
}
