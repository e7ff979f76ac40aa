package app.core;

import com.obretix.skineditorminecraft.InternetCheckAct;

/** After the splash, asks the server for the app's settings; VerificationCallback takes the answer. */
public final class SplashRunnable implements Runnable {
    public final InternetCheckAct activity;

    public SplashRunnable(InternetCheckAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RestClient.Builder builder = new RestClient.Builder();
        builder.baseUrl(activity.baseUrl);
        builder.addConverterFactory(new JsonConverterFactory(new GsonHelper()));
        activity.api = builder.build().create();
        // The request is asynchronous: run returns at once, and VerificationCallback handles the
        // answer later on the activity.
        activity.api.verivcodRequest().enqueue(new VerificationCallback(activity));
    }
}
