package app.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/** Retrofit's Callback in the app's form: the body of a 2xx answer, else the error. */
public interface ApiCallback<T> extends Callback<T> {
    void onResponse(ApiResponse<T> response);

    void onFailure(Throwable throwable);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful means a 2xx code; such a body may still be null, e.g. for 204.
        if (response.isSuccessful()) {
            onResponse(new ApiResponse<>(response.body()));
        } else {
            // HttpException keeps the Response, so the status code and error body stay readable.
            onFailure(new HttpException(response));
        }
    }

    @Override
    default void onFailure(Call<T> call, Throwable throwable) {
        onFailure(throwable);
    }
}
