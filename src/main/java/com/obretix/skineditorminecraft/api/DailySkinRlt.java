/*
 * Response wrapper pairing a list of DailySkin entries with a Handle; data starts as an empty
 * list, so getData returns non-null unless setData(null) was called.
 */
package com.obretix.skineditorminecraft.api;

import java.util.ArrayList;
import java.util.List;

public class DailySkinRlt {
	private List<DailySkin> data = new ArrayList<DailySkin>();
	private Handle handle;

	public List<DailySkin> getData() {
		return data;
	}

	public Handle getHandle() {
		return handle;
	}

	public void setData(List<DailySkin> data) {
		this.data = data;
	}

	public void setHandle(Handle handle) {
		this.handle = handle;
	}

}
