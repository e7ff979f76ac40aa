/*
 * One skin entry from the verification and all-skins responses, held in public fields that the
 * getters and setters also expose. The string fields start as empty strings, so getters return ""
 * rather than null unless a setter was given null. RemoveWorkListener calls length() on
 * daily_free_id, which depends on that. isDailyFree and daily_free_id are separate fields that
 * nothing here keeps in step.
 */
package com.obretix.skineditorminecraft.api;

public class SkinVerification {
	public long id;
	public String skin_name = "";
	public String category_id = "";
	public String special_tag = "";
	public String is_premium = "";
	public boolean isDailyFree = false;
	public String daily_free_id = "";

	public String getCategory_id() {
		return category_id;
	}

	public String getDaily_free_id() {
		return daily_free_id;
	}

	public long getId() {
		return id;
	}

	public String getIs_premium() {
		return is_premium;
	}

	public String getSkin_name() {
		return skin_name;
	}

	public String getSpecial_tag() {
		return special_tag;
	}

	public boolean isDailyFree() {
		return isDailyFree;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setDailyFree(boolean isDailyFree) {
		this.isDailyFree = isDailyFree;
	}

	public void setDaily_free_id(String daily_free_id) {
		this.daily_free_id = daily_free_id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIs_premium(String is_premium) {
		this.is_premium = is_premium;
	}

	public void setSkin_name(String skin_name) {
		this.skin_name = skin_name;
	}

	public void setSpecial_tag(String special_tag) {
		this.special_tag = special_tag;
	}

}
