/*
 * Runs a splash screen that first shows the loading layout or the no-connection layout, then runs
 * a chain of device checks in order: proxy or VPN interfaces, many root signs, emulator traits,
 * developer options, VPN interfaces again, and an active Wi-Fi or mobile link. Each failed check
 * returns early from onCreate, four of them after a toast, so the loading animation never starts
 * and no SplashRunnable is posted. Only when every check passes does it start the animation and
 * post a SplashRunnable for this activity after 2000 ms. showUpdateDialog separately builds a
 * non-cancelable dialog with an UpdateClickListener on its button.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obretix.skineditorminecraft.api.Api;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.core.RootConstants;
import app.core.SkinToolsActivity;
import app.core.SplashRunnable;
import app.core.RootLog;
import app.core.RootChecker;
import app.core.UpdateClickListener;

public class InternetCheckAct extends SkinToolsActivity {

    public Api api;

    public LinearLayout noInternetLayout;

    public LinearLayout loadDataLayout;

    public ImageView animationImage;
    public AnimationDrawable loadingAnimation;
    public String message;

    public static boolean checkEnabled = true;

    public InternetCheckAct() {
        message = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_internet_check);

        setupScreen();

        // Layouts

        loadDataLayout = findViewById(R.id.loadDataLl);

        noInternetLayout = findViewById(R.id.noInternetLl);

        // ImageView

        animationImage = findViewById(R.id.animationIm);

        // The cast requires the animationIm background to be an AnimationDrawable, or a
        // ClassCastException is thrown here; the animation is only started at the end of onCreate,
        // after all checks pass.
        loadingAnimation = (AnimationDrawable) animationImage.getBackground();

        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));

        // Only picks the initial layout; the checks below still run while offline, and the later
        // Wi-Fi/mobile test is what actually stops onCreate without a connection.
        if (isNetworkAvailable()) {
            loadDataLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        } else {
            loadDataLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        RootChecker rootChecker = new RootChecker(getApplicationContext());

        //check proxy and vpn in android
        boolean vpnEnabled = false;
        // A non-null default proxy is treated the same as a VPN, so the interface scan is skipped.
        if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).
                getDefaultProxy() != null) {
            vpnEnabled = true;
        } else {
            try {
                List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                String interfaceName = "";
                // interfaceName keeps the name of the last interface that was up, so an interface
                // that is down re-tests the previous name; names match by substring, so "tun0" or
                // "ppp0" count.
                for (NetworkInterface networkInterface : networkInterfaces) {
                    if (networkInterface.isUp()) {
                        interfaceName = networkInterface.getName();
                    }
                    if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
                        vpnEnabled = true;
                        break;
                    }
                }
            } catch (SocketException e) {
                // If interfaces can't be listed, vpnEnabled stays false and the checks carry on.
                e.printStackTrace();
            }
        }
        if (vpnEnabled) {

            Toast.makeText(this, "Turn off vpn to use app", Toast.LENGTH_LONG).show();
            return;
        }

        //if device is rooted
        boolean isRooted = false;

        // Every later root test is guarded by !isRooted, so the first hit skips the rest,
        // including the ones that spawn processes.
        if (rootChecker.isAnyPackageInstalled(new ArrayList<>(Arrays.asList(RootConstants.KNOWN_ROOT_PACKAGES)))) {
            isRooted = true;
        }

        if (!isRooted) {
            ArrayList<String> dangerousPackages = new ArrayList<>();
            dangerousPackages.addAll(Arrays.asList(RootConstants.DANGEROUS_PACKAGES));
            if (rootChecker.isAnyPackageInstalled(dangerousPackages)) {
                isRooted = true;
            }
        }

        if (!isRooted && RootChecker.checkForBinary("su")) {
            isRooted = true;
        }

        // dangerous props
        if (!isRooted) {
            // getprop prints lines like "[ro.secure]: [0]"; a line is a hit when it contains the
            // key and the bracketed value, so that example line marks the device rooted.
            HashMap<String, String> dangerousProps = new HashMap<>();
            dangerousProps.put("ro.debuggable", "1");
            dangerousProps.put("ro.secure", "0");

            String[] propLines;
            try {
                InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                if (inputStream != null) {
                    // The "\\A" delimiter makes next() return the whole output as one token; empty
                    // output throws NoSuchElementException, which is caught and leaves propLines
                    // null.
                    propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    propLines = null;
                }
            } catch (IOException | NoSuchElementException e) {
                e.printStackTrace();
                propLines = null;
            }

            if (propLines != null) {
                for (String line : propLines) {
                    for (String key : dangerousProps.keySet()) {
                        if (line.contains(key) && line.contains("[" + dangerousProps.get(key) + "]")) {
                            RootLog.verbose();
                            isRooted = true;
                        }
                    }
                }
            }
        }

        // read/write system paths
        if (!isRooted) {
            String[] mountLines;
            try {
                InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                if (inputStream != null) {
                    mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    mountLines = null;
                }
            } catch (IOException | NoSuchElementException e) {
                e.printStackTrace();
                mountLines = null;
            }

            if (mountLines != null) {
                int sdkVersion = Build.VERSION.SDK_INT;
                for (String line : mountLines) {
                    String[] args = line.split(" ");
                    // Up to API 23 a mount line is "device mountpoint type options" (4 fields);
                    // later it is "device on mountpoint type fs (options)" (6 fields); shorter
                    // lines are only logged.
                    if ((sdkVersion <= 23 && args.length < 4) || (sdkVersion > 23 && args.length < 6)) {
                        RootLog.error("Error formatting mount line: " + line);
                    } else {
                        String mountPoint;
                        String mountOptions;
                        if (sdkVersion > 23) {
                            mountPoint = args[2];
                            // Example for API 24+: "/dev/block/dm-0 on /system type ext4
                            // (rw,seclabel)" gives mountPoint "/system" and mountOptions
                            // "(rw,seclabel)".
                            mountOptions = args[5];
                        } else {
                            mountPoint = args[1];
                            mountOptions = args[3];
                        }

                        String[] readOnlyPaths = RootConstants.READ_ONLY_PATHS;
                        // Only the first 7 entries of READ_ONLY_PATHS are compared, so the array
                        // must hold at least 7 or this throws ArrayIndexOutOfBoundsException.
                        for (int i = 0; i < 7; i++) {
                            if (mountPoint.equalsIgnoreCase(readOnlyPaths[i])) {
                                if (Build.VERSION.SDK_INT > 23) {
                                    // Strips the parentheses so "(rw,seclabel)" splits into "rw"
                                    // and "seclabel" and the "rw" match works.
                                    mountOptions = mountOptions.replace("(", "").replace(")", "");
                                }
                                for (String option : mountOptions.split(",")) {
                                    if (option.equalsIgnoreCase("rw")) {
                                        RootLog.verbose();
                                        isRooted = true;
                                        // Leaves only the option loop; the path and line loops
                                        // keep running, which only repeats the same result.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // test keys
        if (!isRooted) {
            String buildTags = Build.TAGS;
            // A "test-keys" tag means the build was signed with test keys rather than release
            // keys.
            if (buildTags != null && buildTags.contains("test-keys")) {
                isRooted = true;
            }
        }

        // su in the PATH
        if (!isRooted) {
            Process process = null;
            try {
                // Any line of output from "which su" counts as su being on the PATH; every error
                // is swallowed and the process is always destroyed in finally.
                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if (reader.readLine() != null) {
                    isRooted = true;
                }
            } catch (Throwable e) {
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
        }

        // native check and magisk
        if (!isRooted) {
            boolean rootNative;
            // When RootBeerNative.a is false the native test is logged as unavailable and counted
            // as negative.
            if (!RootBeerNative.a) {
                RootLog.error("We could not load the native library to test for root");
                rootNative = false;
            } else {
                String[] binaryPaths = RootConstants.getBinaryPaths();
                String[] suPaths = new String[binaryPaths.length];
                for (int i = 0; i < binaryPaths.length; i++) {
                    // Each entry is joined directly to "su", so an entry like "/system/xbin/"
                    // yields "/system/xbin/su".
                    suPaths[i] = binaryPaths[i] + "su";
                }

                RootBeerNative rootBeerNative = new RootBeerNative();
                try {
                    rootBeerNative.setLogDebugMessages(true);
                    // Any positive count from the native check means root; an UnsatisfiedLinkError
                    // is counted as negative.
                    rootNative = rootBeerNative.checkForRoot(suPaths) > 0;
                } catch (UnsatisfiedLinkError e) {
                    rootNative = false;
                }
            }
            // The magisk binary test runs whether or not the native test could run.
            if (rootNative || RootChecker.checkForBinary("magisk")) {
                isRooted = true;
            }
        }

        if (isRooted) {
            Toast toast = Toast.makeText(this, "We found your device rooted try with non rooted device", Toast.LENGTH_LONG);
            toast.show();

            return;
        }

        //check android emulator
        String androidId = Settings.Secure.getString(getApplicationContext().
                getContentResolver(), Settings.Secure.ANDROID_ID);
        // "goldfish" and "ranchu" are the hardware names of the emulator's virtual boards; a null
        // ANDROID_ID is also treated as an emulator.
        if (Build.PRODUCT.contains("sdk") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu") ||
                androidId == null) {
            Toast toast = Toast.makeText(this, "We found your device is emulator try with real device", Toast.LENGTH_LONG);
            toast.show();

            return;
        }

        //check developer option
        boolean developerMode = false;
        // Build.VERSION.SDK is parsed as an int: API 16 reads the Secure setting, 17 and above
        // read by the Global constant's name, and below 16 developerMode stays false.
        if (Integer.valueOf(Build.VERSION.SDK) == 16) {
            if (Settings.Secure.getInt(getApplicationContext()
                    .getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                // Developer mode is enabled
                developerMode = true;
            }
        } else if (Integer.valueOf(Build.VERSION.SDK) >= 17) {
            if (Settings.Secure.getInt(getApplicationContext()
                    .getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                // Developer mode is enabled
                developerMode = true;
            }
        }
        if (developerMode) {
            Toast toast = Toast.makeText(this, "Turn OFF Developer mode to use App", Toast.LENGTH_LONG);
            toast.show();

            return;
        }

        //check vpn interfaces again
        try {
            // Repeats the earlier interface scan but returns silently on a match, with no toast;
            // it runs even after a proxy was seen earlier.
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            String interfaceName = "";
            for (NetworkInterface networkInterface : networkInterfaces) {
                if (networkInterface.isUp()) {
                    interfaceName = networkInterface.getName();
                }
                if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
                    return;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        //check wifi or mobile connection
        NetworkInfo[] allNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getAllNetworkInfo();
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        // Only connected interfaces typed "MOBILE" or "WIFI" (case-insensitive) count; other types
        // such as Ethernet do not.
        for (NetworkInfo info : allNetworkInfo) {
            if (info.getTypeName().equalsIgnoreCase("MOBILE") && info.isConnected()) {
                mobileConnected = true;
            }
            if (info.getTypeName().equalsIgnoreCase("WIFI") && info.isConnected()) {
                wifiConnected = true;
            }
        }

        if (!wifiConnected && !mobileConnected) {

            return;
        }

        loadingAnimation.start();

        // The Handler is bound to the main thread's looper, so SplashRunnable runs on the UI
        // thread 2000 ms after onCreate returns.
        new Handler().postDelayed(new SplashRunnable(this), 2000);
    }

    /**
     * Builds a fresh dialog on every call; setCancelable(false) means back and outside touches
     * can't dismiss it, leaving the update button as the only wired action.
     */
    public final void showUpdateDialog() {
        Dialog videosDialog = new Dialog(this);
        videosDialog.setContentView(R.layout.dl_update_app);


        // Button

        Button updateBt = videosDialog.findViewById(R.id.updateBtn);

        // Setting the window layout after setContentView stretches the dialog to full screen width
        // while its height wraps the content.
        videosDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAllTypefaceRegular(videosDialog.getWindow().getDecorView().findViewById(android.R.id.content));
        videosDialog.setCancelable(false);
        // button click

        updateBt.setOnClickListener(new UpdateClickListener(this));

        videosDialog.show();

    }
}
