/*
 * Value holder carried as the handle of each response wrapper. Its fields are private with getters
 * only, no setters and no constructor, so they can be filled only through reflection, such as a
 * JSON converter. An instance made with new keeps Java defaults plus withdialog set to true.
 */
package com.obretix.skineditorminecraft.api;

public class Handle {
	private String i1, ib, b1 , sprtyp , logolnk , 
	newappmsg , promotionon , pkgname, n1  , o1 , gZop, gZopImg;
	/**
	 * These boxed Booleans stay null when never filled, so unboxing them into boolean throws a
	 * NullPointerException.
	 */
	private Boolean isbnd , sponsorad;
	/**
	 * These longs read as 0 when never filled.
	 */
	private long sprcnt, updatecatch,vcode, sprcntforslider;
	private int optionscount;
	private Boolean withdialog = true;

	public String getB1() {
		return b1;
	}

	public String getI1() {
		return i1;
	}

	public String getIb() {
		return ib;
	}

	public Boolean getIsbnd() {
		return isbnd;
	}

	public String getLogolnk() {
		return logolnk;
	}

	public String getN1() {
		return n1;
	}

	public String getNewappmsg() {
		return newappmsg;
	}

	public String getO1() {
		return o1;
	}

	public int getOptionscount() {
		return optionscount;
	}

	public String getPkgname() {
		return pkgname;
	}

	public String getPromotionon() {
		return promotionon;
	}

	public Boolean getSponsorad() {
		return sponsorad;
	}

	public long getSprcnt() {
		return sprcnt;
	}

	public long getSprcntforslider() {
		return sprcntforslider;
	}

	public String getSprtyp() {
		return sprtyp;
	}

	public long getUpdatecatch() {
		return updatecatch;
	}

	public long getVcode() {
		return vcode;
	}

	public Boolean getWithdialog() {
		return withdialog;
	}

	public String getgZop() {
		return gZop;
	}

	public String getgZopImg() {
		return gZopImg;
	}

}
