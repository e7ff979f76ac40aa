/*
 * Retrofit endpoints; the three annotated paths resolve against the client's base URL, while
 * getResult fetches whatever full URL it is passed.
 */
package com.obretix.skineditorminecraft.api;

import retrofit2.Call;
import retrofit2.http.Url;
import retrofit2.http.GET;
import app.core.ResponseData;

public interface Api {

	@GET("app.json")
	Call<Promotion> getPromotionApp();

	@GET("apidata27012023")
	Call<VerivcodRlt> verivcodRequest();

	@GET("allskins")
	Call<VerivcodRlt> allSkinRequest();

	@GET
	Call<ResponseData> getResult(@Url String url);

}
