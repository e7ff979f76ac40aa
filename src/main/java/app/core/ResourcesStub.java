/*
 * Resources subclass that passes null to the one-argument super constructor. Its constructor is
 * protected, so only subclasses can create it.
 */
package app.core;

import android.content.res.Resources;

public class ResourcesStub extends Resources {
	protected ResourcesStub() {
		super(null);
	}
}
