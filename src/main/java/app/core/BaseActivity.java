package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.obretix.skineditorminecraft.R;

/** Base of every screen: the server addresses, the screen set-up after setContentView, the connection check. */
public class BaseActivity extends Activity {
    /** The server's address (R.string.server_url); the dress-up images lie below it. */
    public String basePath;
    /** The API base. */
    public String baseUrl;
    /** Where a player's skin is found by name. */
    public String searchUrl;
    /** Where the server's skins are found by name. */
    public String skinBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePath = getString(R.string.server_url);
        // The API base and the server address are the same string.
        baseUrl = basePath;
        // Plain concatenation, so server_url needs a trailing slash or "players/" runs into its
        // last segment.
        searchUrl = basePath + "players/";
        skinBaseUrl = basePath + "skins/";
    }

    /** Hidden strings stay hidden: nothing is decoded and nothing reads the result. */
    public String decipher(String hidden) {
        return hidden;
    }

    /** Called right after setContentView: the screens are laid out for portrait. */
    public void setupScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** True when a network is connected. */
    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, read as offline; connected means a link, not that the
        // server answers.
        return info != null && info.isConnected();
    }
}
