package com.obretix.skineditorminecraft.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion catalog (app.json): the promoted apps.
 */
public class Promotion {
	/**
	 * Starts as an empty list rather than null.
	 */
	private List<PromotionData> data = new ArrayList<PromotionData>();

	public List<PromotionData> getData() {
		return data;
	}

}
