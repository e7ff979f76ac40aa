package app.core;

import com.google.gson.Gson;

/** JSON through Gson; fromJson takes the class first. */
public class GsonHelper {
    public final Gson gson = new Gson();

    /**
     * Null or empty JSON gives null rather than an error.
     */
    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
