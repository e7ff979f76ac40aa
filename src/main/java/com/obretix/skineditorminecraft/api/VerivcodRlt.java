/*
 * Response wrapper returned by Api.verivcodRequest and Api.allSkinRequest, pairing
 * SkinVerification entries with a Handle; data starts as an empty list.
 */
package com.obretix.skineditorminecraft.api;

import java.util.ArrayList;
import java.util.List;

public class VerivcodRlt {
	private List<SkinVerification> data = new ArrayList<SkinVerification>();
	private Handle handle;

	public List<SkinVerification> getData() {
		return data;
	}

	public Handle getHandle() {
		return handle;
	}

	public void setData(List<SkinVerification> data) {
		this.data = data;
	}

	public void setHandle(Handle handle) {
		this.handle = handle;
	}

}
