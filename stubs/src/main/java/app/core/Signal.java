// Stand-in for Google Mobile Ads' signal component (type only).
package app.core;

public interface Signal {
}
