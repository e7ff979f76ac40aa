/*
 * Adapts GsonConverterFactory to GsonHelper's Gson instance and takes part only on the response
 * side.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit reads the answers with GsonHelper's Gson. */
public final class JsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory factory;

    public JsonConverterFactory(GsonHelper json) {
        factory = GsonConverterFactory.create(json.gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return factory.responseBodyConverter(type, annotations, retrofit);
    }
}
