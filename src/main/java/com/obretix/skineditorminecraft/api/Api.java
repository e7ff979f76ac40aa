package com.obretix.skineditorminecraft.api;

import app.core.ApiCall;
import app.core.FullUrl;
import app.core.HttpGet;
import app.core.ResponseData;

/**
 * HTTP endpoints; the first three paths are relative, getResult takes a full URL.
 */
public interface Api {

	@HttpGet("app.json")
	ApiCall<Promotion> getPromotionApp();

	@HttpGet("apidata27012023")
	ApiCall<VerivcodRlt> verivcodRequest();

	@HttpGet("allskins")
	ApiCall<VerivcodRlt> allSkinRequest();

	/**
	 * No path here, so the full URL passed in is used as is.
	 */
	@HttpGet
	ApiCall<ResponseData> getResult(@FullUrl String str);

}
