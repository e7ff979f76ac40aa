/*
 * Contract with a single no-argument method, release.
 */
package app.core;

public interface Releasable {
	void release();
}
