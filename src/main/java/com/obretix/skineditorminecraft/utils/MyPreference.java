/*
 * Application class that sets up app-wide state when the process starts: a private
 * SharedPreferences file with one shared editor, the mobile ads SDK, an AppOpenManager, a greenDAO
 * session on my_db, AppMetrica and OneSignal. Static getters and setters then read and write
 * single preference keys, and each setter commits synchronously through the shared editor. Because
 * every accessor goes through static fields set in onCreate, none of them may be called before the
 * application is created. Two in-memory skin lists and the DAO session are shared through static
 * accessors.
 */
package com.obretix.skineditorminecraft.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.obretix.skineditorminecraft.AppOpenManager;
import com.obretix.skineditorminecraft.api.SkinVerification;
import com.obretix.skineditorminecraft.model.DaoMaster;
import com.obretix.skineditorminecraft.model.DaoSession;
import com.google.android.gms.internal.ads.zzbjc;
import com.google.android.gms.internal.ads.zzbkq;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzcge;
import com.google.android.gms.internal.ads.zzcgp;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;

import app.core.AdsClientRegistry;
import app.core.AppBootstrap;
import app.core.BaseApplication;
import app.core.ConfigManager;
import app.core.EditorConfig;
import app.core.InitializationCallback;
import app.core.InitializeRunnable;
import app.core.GsonHelper;
import app.core.SyncRunnable;

public class MyPreference extends BaseApplication {
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Assigned once in onCreate; every static getter below reads from it, so calling one before
     * onCreate throws a NullPointerException.
     */
    public static SharedPreferences preferences;
    /**
     * One editor shared by all setters; each setter puts its value and commits right away, so the
     * write is on disk when the setter returns.
     */
    public static SharedPreferences.Editor prefEditor;
    public static AppOpenManager appOpenManager;
    public static GsonHelper gson = new GsonHelper();
    private static MyPreference mInstance;
    private static Context mContext;
    private static DaoSession daoSession;
    /**
     * Plain lists with no locking; the setters replace the reference, so callers holding the old
     * list keep seeing the old contents.
     */
    public static ArrayList<SkinVerification> serverSkinList = new ArrayList<>();
    public static ArrayList<SkinVerification> dailySkinList = new ArrayList<>();
    public static Context getmContext() {
        return mContext;
    }


    @Override
    public void onCreate() {
            // Called ahead of super.onCreate, so this install is finished before the base
            // application's own start-up code runs.
            AppBootstrap.install(getApplicationContext());
            super.onCreate();

            mInstance = this;
            mContext = getApplicationContext();
            preferences = MyPreference.this.getSharedPreferences("SkinEditorPreferenceData", MODE_PRIVATE);
            prefEditor = preferences.edit();
            prefEditor.commit();
            // Clears the o1 key on every process start, so a value stored there lasts only until
            // the next start.
            setO1("");

            ConfigManager configManager = ConfigManager.getInstance();
            // Claims the ads start-up under configManager.lock. Only a caller that finds neither
            // isInitializing nor isInitialized sets isInitializing and goes on; any later call
            // skips the whole block below.
            boolean alreadyStarted;
            synchronized (configManager.lock) {
                alreadyStarted = configManager.isInitializing || configManager.isInitialized;
                if (!alreadyStarted) {
                    configManager.isInitializing = true;
                }
            }
            if (!alreadyStarted) {
                    synchronized (configManager.settingManagerLock) {
                        try {
                            // Must come first, because the next two calls go through
                            // configManager.settingManager.
                            configManager.ensureSettingManager(this);
                            configManager.settingManager.zzr(new InitializationCallback(configManager));
                            configManager.settingManager.zzn(new zzbvh());
                        } catch (RemoteException e) {
                            zzcgp.zzk("MobileAdsSettingManager initialization failed", e);
                        }

                        zzbjc.zzc(this);
                        // Chooses where the work runs. If zzbkq.zza and the zziL flag are both
                        // true, a SyncRunnable goes to zzcge.zza. Otherwise, if zzbkq.zzb and zziL
                        // are both true, an InitializeRunnable goes to zzcge.zzb. In every other
                        // case startInitialization runs on this thread. For example, zza false,
                        // zzb true and zziL true selects the zzcge.zzb executor.
                        if (!(Boolean)zzbkq.zza.zze() || !(Boolean)AdsClientRegistry.instance.flags.zzb(zzbjc.zziL)) {
                            if (!(Boolean)zzbkq.zzb.zze() || !(Boolean)AdsClientRegistry.instance.flags.zzb(zzbjc.zziL)) {
                                zzcgp.zze("Initializing on calling thread");
                                configManager.startInitialization(this);
                            } else {
                                zzcge.zzb.execute(new InitializeRunnable(configManager, this));
                            }
                        } else {
                            zzcgp.zze("Initializing on bg thread");
                            zzcge.zza.execute(new SyncRunnable(configManager, this));
                        }

                    }
            }

        // Everything from here runs on every start, whether or not the ads block above was
        // skipped.
        appOpenManager = new AppOpenManager(this);
        // greenDAO's DevOpenHelper opens or creates my_db, and on a schema version change it drops
        // and recreates all tables, so stored rows do not survive the upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "my_db");
        Database db = helper.getWritableDb();
        // The single session kept for the process; getDaoSession returns this same object.
        daoSession = new DaoMaster(db).newSession();
        // Creating an extended library configuration.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);

        // Both fields are set before initWithContext, so they are already in place when OneSignal
        // starts.
        OneSignal.g_2 = 7;
        OneSignal.f_2 = 1;
        OneSignal.initWithContext(this);
        // OneSignal Initialization
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        // false turns off the fallback to app settings, and null means no handler receives the
        // user's answer.
        OneSignal.promptForPushNotifications(false, null);

    }

    public static ArrayList<SkinVerification> getDailySkinList() {
        return dailySkinList;
    }

    public static void setDailySkinList(ArrayList<SkinVerification> dailySkins) {
        MyPreference.dailySkinList = dailySkins;
    }

    public static ArrayList<SkinVerification> getServerSkinList() {
        return serverSkinList;
    }

    public static void setServerSkinList(ArrayList<SkinVerification> serverSkins) {
        MyPreference.serverSkinList = serverSkins;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Each string getter returns an empty string when its key has never been written.
     */
    public static String getPackage() {
        return preferences.getString("Package", "");
    }

    public static void setPackage(String packageName) {
        prefEditor.putString("Package", packageName);
        prefEditor.commit();
    }

    public static String getN1() {
        return preferences.getString("n1", "");
    }

    public static void setN1(String s) {
        prefEditor.putString("n1", s);
        prefEditor.commit();
    }

    public static String getI1() {
        return preferences.getString("i1", "");
    }

    public static void setI1(String s) {
        prefEditor.putString("i1", s);
        prefEditor.commit();
    }


    public static String getB1() {
        return preferences.getString("b1", "");
    }

    public static void setB1(String s) {
        prefEditor.putString("b1", s);
        prefEditor.commit();
    }

    /**
     * false until a value is stored.
     */
    public static boolean getShowSponsorAD() {
        return preferences.getBoolean("ShowSponsorAD", false);
    }

    public static void setShowSponsorAD(boolean s) {
        prefEditor.putBoolean("ShowSponsorAD", s);
        prefEditor.commit();
    }

    /**
     * Unset counters fall back to fixed defaults: 963 here, 940 for LastCount, 46 for SprCount and
     * 40 for SprCountForSlider.
     */
    public static long getTotalSkins() {
        return preferences.getLong("TotalSkins",963);
    }

    public static void setTotalSkins(long s) {
        prefEditor.putLong("TotalSkins", s);
        prefEditor.commit();
    }

    public static long getLastCount() {
        return preferences.getLong("LastCount", 940);
    }

    public static void setLastCount(long s) {
        prefEditor.putLong("LastCount", s);
        prefEditor.commit();
    }


    public static long getSprCount() {
        return preferences.getLong("SprCount", 46);
    }

    public static void setSprCount(long s) {
        prefEditor.putLong("SprCount", s);
        prefEditor.commit();
    }


    public static long getSprCountForSlider() {
        return preferences.getLong("SprCountForSlider", 40);
    }

    public static void setSprCountForSlider(long s) {
        prefEditor.putLong("SprCountForSlider", s);
        prefEditor.commit();
    }

    public static String getSprTyp() {
        // Returns Z until a value has been stored.
        return preferences.getString("SprTyp", "Z");
    }

    public static void setSprTyp(String s) {
        prefEditor.putString("SprTyp", s);
        prefEditor.commit();
    }


    public static long getUpdateCatch() {
        return preferences.getLong("UpdateCatch", 1);
    }

    public static void setUpdateCatch(long s) {
        prefEditor.putLong("UpdateCatch", s);
        prefEditor.commit();

    }

    /**
     * Returns true while the key is missing, so the dialog variant is the default.
     */
    public static Boolean getWithDialog() {
        return preferences.getBoolean("withdialog", true);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws when putBoolean unboxes it.
     */
    public static void setWithDialog(Boolean s) {
        prefEditor.putBoolean("withdialog", s);
        prefEditor.commit();
    }


    /**
     * Defaults are 3 for the option count and 1 for the current option count until either is
     * stored.
     */
    public static int getOptionscount() {
        return preferences.getInt("optioncount", 3);
    }

    public static int getCurrentoptionscount() {
        return preferences.getInt("currentoptionscount", 1);
    }

    public static void setOptionscount(int s) {
        prefEditor.putInt("optioncount", s);
        prefEditor.commit();
    }
    public static void setCurrentoptionscount(int s) {
        prefEditor.putInt("currentoptionscount", s);
        prefEditor.commit();
    }



    public static String getLogoLink() {
        return preferences.getString("LogoLink", "");
    }

    public static void setLogoLink(String logoLink) {
        prefEditor.putString("LogoLink", logoLink);
        prefEditor.commit();
    }

    public static String getNewAppMessage() {
        return preferences.getString("NewAppMessage", "");
    }

    public static void setNewAppMessage(String newAppMessage) {
        prefEditor.putString("NewAppMessage", newAppMessage);
        prefEditor.commit();
    }

    public static EditorConfig getEditorConfig() {
        EditorConfig config = new EditorConfig();
        EditorConfig storedConfig = gson.fromJson(EditorConfig.class, preferences.getString("EditorConfig", ""));
        // Falls back to a new default EditorConfig whenever the helper returns null; that default
        // object is built on every call, even when the stored one is used.
        return storedConfig == null ? config : storedConfig;
    }

    public static void setEditorConfig(EditorConfig config) {
        // Stored as JSON under the EditorConfig key; getEditorConfig parses it back through the
        // same helper.
        String jsonEditorConfig = gson.toJson(config);
        prefEditor.putString("EditorConfig", jsonEditorConfig);
        prefEditor.commit();
    }

    public static String getO1() {
        return preferences.getString("o1", "");
    }

    public static void setO1(String o1) {
        prefEditor.putString("o1", o1);
        prefEditor.commit();
    }

    public static boolean getISFirstTimeHintPager() {
        // True until set, so on a fresh install the hint pager counts as shown for the first time.
        return preferences.getBoolean("ISFirstTimeHintPager", true);
    }

    public static void setISFirstTimeHintPager(boolean ISFirstTimeHintPager) {
        prefEditor.putBoolean("ISFirstTimeHintPager", ISFirstTimeHintPager);
        prefEditor.commit();
    }

    public static String getGZimg() {
        return preferences.getString("gzopimg","");
    }
    public static void setGZimg(String s) {
        prefEditor.putString("gzopimg", s);
        prefEditor.commit();

    }
    public static String getgZop() {
        return preferences.getString("gzop","");
    }
    public static void setgZop(String s) {
        prefEditor.putString("gzop", s);
        prefEditor.commit();

    }

    public static String getIb() {
        return preferences.getString("ib","");
    }
    public static void setIb(String s) {
        prefEditor.putString("ib", s);
        prefEditor.commit();
    }

    public static synchronized MyPreference getInstance() {
        // Returns the instance assigned in onCreate, or null before that. The static synchronized
        // method already holds the MyPreference.class monitor, and this block locks it again
        // re-entrantly.
        synchronized (MyPreference.class) {
            return mInstance;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
