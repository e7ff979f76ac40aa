// Stand-in for ConstraintLayout solver's ChainRun/group container (type only).
package app.core;

public interface LayoutContainer {
}
