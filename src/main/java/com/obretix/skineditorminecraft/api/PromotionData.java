package com.obretix.skineditorminecraft.api;

/**
 * One promoted app; an empty name puts it in the slider instead of the list.
 */
public class PromotionData {
	/**
	 * The field names match the catalog's JSON keys, pakage included, so renaming one stops it
	 * being filled.
	 */
	private String name, description, star, logo, pakage;

	public String getDescription() {
		return description;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getPakage() {
		return pakage;
	}

	public String getStar() {
		return star;
	}

}
