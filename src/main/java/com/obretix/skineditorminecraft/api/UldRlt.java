/*
 * Response wrapper pairing a list of SkinUrl entries with a Handle; data starts as an empty list,
 * not null.
 */
package com.obretix.skineditorminecraft.api;

import java.util.ArrayList;
import java.util.List;

public class UldRlt {
	private List<SkinUrl> data = new ArrayList<SkinUrl>();
	private Handle handle;

	public List<SkinUrl> getData() {
		return data;
	}

	public Handle getHandle() {
		return handle;
	}

	public void setData(List<SkinUrl> data) {
		this.data = data;
	}

	public void setHandle(Handle handle) {
		this.handle = handle;
	}

}
