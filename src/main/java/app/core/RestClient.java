/*
 * Wraps Retrofit set-up: the Builder collects the base URL and converters, build freezes them, and
 * create returns the Api proxy.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.obretix.skineditorminecraft.api.Api;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** The app's Api over Retrofit; callbacks run on the main thread. */
public final class RestClient {
    private final Retrofit retrofit;

    RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Api create() {
        return retrofit.create(Api.class);
    }

    public static final class Builder {
        /**
         * Every callback is posted to the main looper, so ApiCallback methods may touch views
         * directly.
         */
        private final Retrofit.Builder builder = new Retrofit.Builder()
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));

        public void baseUrl(String url) {
            builder.baseUrl(url);
        }

        public void addConverterFactory(Converter.Factory factory) {
            builder.addConverterFactory(factory);
        }

        /**
         * Retrofit throws IllegalStateException here if baseUrl was never set.
         */
        public RestClient build() {
            return new RestClient(builder.build());
        }
    }
}
