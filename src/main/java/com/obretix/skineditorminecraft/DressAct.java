/*
 * Activity screen for dressing a skin: the user steps through numbered part images in boy, girl
 * and special categories, previews the result on a GL surface, and then imports, saves, shares or
 * exports it. onClick changes categoryIcon and a separate counter for each category, turns the
 * counter into a part name such as "boy/hat3" (0 meaning "empty"), and then calls the inherited
 * updateCountAndPreview and applyPartTexture. Images from the gallery or from an online search
 * pass through applySkinBitmap, which checks the size, replaces the base bitmap and resets every
 * part name. After a save, export or import, and after returning from a share, the screen either
 * opens ThreedSkinAct at once or first stores a pendingAction code and shows an interstitial; a
 * shared options counter in MyPreference decides which. Storage permission requests use codes 11
 * and 99, and once the permission is granted the same click is replayed.
 */
package com.obretix.skineditorminecraft;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretix.skineditorminecraft.model.DaoSession;
import com.obretix.skineditorminecraft.model.SkinD;
import com.obretix.skineditorminecraft.model.SkinDDao;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.model.WorkSkinDDao;
import com.obretix.skineditorminecraft.render.SkinGLSurfaceView;
import com.obretix.skineditorminecraft.utils.MyPreference;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzcgp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AdListenerImpl;
import app.core.AdListenerWrapper;
import app.core.AdLoader;
import app.core.AdLoaderFactory;
import app.core.AdRequest;
import app.core.AdsSdk;
import app.core.AdsSdkHolder;
import app.core.BackPressCallback;
import app.core.ColorUtils;
import app.core.DialogDismissListener;
import app.core.FileUtils;
import app.core.ImageRequest;
import app.core.ImageRequestBuilder;
import app.core.InterstitialCallback;
import app.core.NativeAdAdapter;
import app.core.NativeAdFallback;
import app.core.NativeAdListener;
import app.core.NativeAdProvider;
import app.core.PermissionHelper;
import app.core.RequestManager;
import app.core.ResourceCallback;
import app.core.SearchClickListener;
import app.core.SearchEditorListener;
import app.core.SignatureKey;
import app.core.SponsorCloseListener;
import app.core.SkinEditorActivity;
import app.core.SkinToolsActivity;
import app.core.SkinRenderer;
import app.core.TransitionOptions;
import app.core.StringBuilders;

import org.greenrobot.greendao.query.QueryBuilder;

public class DressAct extends SkinEditorActivity implements View.OnClickListener {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Data-access objects taken from the shared DaoSession in onCreate: workSkinDao holds one row
     * per saved work, and skinDao holds the image rows stored under that work's imageId.
     */
    public WorkSkinDDao workSkinDao;
    public SkinDDao skinDao;
    /**
     * Import and save buttons, kept as fields so onRequestPermissionsResult can replay their
     * clicks once the permission is granted.
     */
    public LinearLayout importLayout, saveLayout;
    /**
     * Bottom bar, shown only while a boy, girl or special category is open and hidden again
     * whenever the main menu is shown.
     */
    public RelativeLayout bottomLayout;

    /**
     * Code of the action to run after an interstitial: values 11 to 16 map to ThreedSkinAct
     * origins in performPendingAction, while the starting value 5000 matches no case there, so
     * nothing follows.
     */
    public int pendingAction = 5000;
    /**
     * Counts calls to showSponsorAdIfDue, starting at 1; the sponsor ad is due whenever this value
     * is a multiple of MyPreference.getSprCount().
     */
    public int actionCount = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.ac_dress_up);
        setupScreen();
        // Load Native Ads
        // Native ads load only when a unit id is stored; an empty id skips ad setup and the rest
        // of onCreate still runs.
        if (MyPreference.getN1().length() > 0) {
            String nativeAdUnitId = MyPreference.getN1();
            AdsSdk adsSdk = AdsSdkHolder.instance.sdk;
            zzbvh adapterCreator = new zzbvh();
            // The loader builder is tied to this activity and the stored unit id; a
            // RemoteException while adding either listener below is only logged, so ad setup keeps
            // going.
            NativeAdAdapter adBuilder = (NativeAdAdapter) new AdLoaderFactory(adsSdk, this, nativeAdUnitId, adapterCreator).create(this, false);
            NativeAdListener nativeAdListener = new NativeAdListener(this);
            try {
                adBuilder.addNativeAdListener(new zzbyr(nativeAdListener));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to add google native ad listener", e);
            }
            // Ad events go to an AdListenerImpl wrapped for the builder; a failure here is logged
            // like the one above.
            AdListenerImpl adListener = new AdListenerImpl();
            try {
                adBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to set AdListener.", e);
            }
            // If building the loader throws, a loader over NativeAdFallback takes its place, so
            // loadAd below always has an object to call.
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(this, adBuilder.build());
            } catch (RemoteException e) {
                zzcgp.zzh("Failed to build AdLoader.", e);
                NativeAdProvider fallbackProvider = new NativeAdProvider();
                adLoader = new AdLoader(this, new NativeAdFallback(fallbackProvider));
            }
            // A single plain request is made and sent; nothing here retries or waits for the
            // result.
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adLoader.loadAd(new AdRequest(requestBuilder));
        }
        // Applies the regular typeface to every view under the content root; each dialog below
        // repeats this on its own content view.
        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));
        // Both DAOs must be set before the save dialog can open, because its my-works option
        // queries them directly.
        DaoSession daoSession = MyPreference.getDaoSession();
        workSkinDao = daoSession.getWorkSkinDDao();
        skinDao = daoSession.getSkinDDao();
        progressBar = (ProgressBar) findViewById(R.id.progress);
        mainCategoryLayout = (LinearLayout) findViewById(R.id.linearLayoutMain);
        bottomLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBottom);
        boyCategoryLayout = (LinearLayout) findViewById(R.id.linearLayoutBoyDress);
        girlCategoryLayout = (LinearLayout) findViewById(R.id.linearLayoutGirlDress);
        specialCategoryLayout = (LinearLayout) findViewById(R.id.linearLayoutSpecialDress);
        importLayout = (LinearLayout) findViewById(R.id.linearLayoutImport);
        saveLayout = (LinearLayout) findViewById(R.id.linearLayoutSave);
        previewImage = (ImageView) findViewById(R.id.imageViewEffect);
        countLabel = (TextView) findViewById(R.id.textViewNumber);
        boySkinLabel = (TextView) findViewById(R.id.textViewBoySkinColor);
        boyEyesLabel = (TextView) findViewById(R.id.textViewBoyEye);
        boyHatLabel = (TextView) findViewById(R.id.textViewBoyHat);
        boyHairLabel = (TextView) findViewById(R.id.textViewBoyHair);
        boyGlassesLabel = (TextView) findViewById(R.id.textViewBoyGlass);
        boyJacketLabel = (TextView) findViewById(R.id.textViewBoyJacket);
        boyPantsLabel = (TextView) findViewById(R.id.textViewBoyPant);
        girlSkinLabel = (TextView) findViewById(R.id.textViewGirlSkinColor);
        girlEyesLabel = (TextView) findViewById(R.id.textViewGirlEye);
        girlHatLabel = (TextView) findViewById(R.id.textViewGirlHat);
        girlHairLabel = (TextView) findViewById(R.id.textViewGirlHair);
        girlGlassesLabel = (TextView) findViewById(R.id.textViewGirlGlass);
        girlJacketLabel = (TextView) findViewById(R.id.textViewGirlJacket);
        girlPantsLabel = (TextView) findViewById(R.id.textViewGirlPant);
        specialSkinLabel = (TextView) findViewById(R.id.textViewSpecialSkinColor);
        specialEyesLabel = (TextView) findViewById(R.id.textViewSpecialEye);
        specialFaceLabel = (TextView) findViewById(R.id.textViewSpecialFace);
        specialHatLabel = (TextView) findViewById(R.id.textViewSpecialHat);
        specialJacketLabel = (TextView) findViewById(R.id.textViewSpecialJacket);
        specialPantsLabel = (TextView) findViewById(R.id.textViewSpecialPant);
        // The renderer is created for this activity. The config asks for 8 bits per colour channel
        // and alpha, a 16-bit depth buffer and no stencil; together with the translucent surface
        // format and top Z order, the model can draw over the layout with a see-through
        // background.
        glView = (SkinGLSurfaceView) findViewById(R.id.skins);
        renderer = new SkinRenderer(DressAct.this);
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glView.setZOrderOnTop(true);
        glView.attachRenderer(renderer, getResources().getDisplayMetrics().density);
        // Continuous mode redraws every frame rather than only when a render is requested, so part
        // changes show up without any explicit request.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        renderer.settings.enabled = true;
        // The GL view is sized as a square whose side is 90% of the display height; for a display
        // 2000 pixels tall, both width and height become Math.round(1800.0) = 1800.
        WindowManager window = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) Math.round(height * 0.90), (int) Math.round(height * 0.90));
        glView.setLayoutParams(layoutParams);
        // getLayoutParams returns the params just set, so the horizontal-centre rule is added to
        // that same object and then applied again.
        RelativeLayout.LayoutParams parseLayoutParams = (RelativeLayout.LayoutParams) glView.getLayoutParams();
        parseLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        glView.setLayoutParams(parseLayoutParams);
        // Starting state: counters reset, layers composed, every category layout hidden except the
        // main menu, and the bottom bar hidden.
        resetCounters();
        composeLayers();
        hideCategoryLayouts();
        mainCategoryLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel, back and next cases end in break and so reach the refresh and texture
        // calls after the switch; every other case returns early, doing its own refresh or none.
        switch (v.getId()){
            // Cancel clears only the part of the active category: its name becomes "empty" and its
            // counter 0, so the next arrow starts again at entry 1. Like most cases, it first
            // calls showSponsorAdIfDue, which may show a sponsor dialog or an interstitial.
            case R.id.imageViewCancelEffect:
                showSponsorAdIfDue();
                // Name fields are shared across boy, girl and special: clearing "ic_girl_hat"
                // empties hatName even if a boy or special hat set it, while the boy and special
                // hat counters keep their values.
                switch (categoryIcon) {
                    case "ic_special_hat":
                        hatName = "empty";
                        countSpecialHat = 0;
                        break;
                    case "ic_special_jacket":
                        jacketName = "empty";
                        countSpecialJacket = 0;
                        break;
                    case "ic_hat":
                        hatName = "empty";
                        countHat = 0;
                        break;
                    case "ic_pants":
                        pantsName = "empty";
                        countPants = 0;
                        break;
                    case "ic_girl_hat":
                        hatName = "empty";
                        countGirlHat = 0;
                        break;
                    case "ic_girl_eyes":
                        eyesName = "empty";
                        countGirlEyes = 0;
                        break;
                    case "ic_girl_hair":
                        hairName = "empty";
                        countGirlHair = 0;
                        break;
                    case "ic_girl_skin":
                        skinName = "empty";
                        countGirlSkin = 0;
                        break;
                    case "ic_special_pants":
                        pantsName = "empty";
                        countSpecialPants = 0;
                        break;
                    case "ic_other_eyes":
                        eyesName = "empty";
                        countOtherEyes = 0;
                        break;
                    case "ic_other_skin":
                        skinName = "empty";
                        countSkinSpecial = 0;
                        break;
                    case "ic_girl_jacket":
                        jacketName = "empty";
                        countGirlJacket = 0;
                        break;
                    case "ic_glasses":
                        glassesName = "empty";
                        countGlasses = 0;
                        break;
                    case "ic_jacket":
                        jacketName = "empty";
                        countJacket = 0;
                        break;
                    case "ic_eyes":
                        eyesName = "empty";
                        countEyes = 0;
                        break;
                    case "ic_hair":
                        hairName = "empty";
                        countHair = 0;
                        break;
                    case "ic_skin":
                        skinName = "empty";
                        countSkin = 0;
                        break;
                    case "ic_girl_pants":
                        pantsName = "empty";
                        countGirlPants = 0;
                        break;
                    case "ic_special_hair":
                        hairName = "empty";
                        countSpecialHair = 0;
                        break;
                    default:
                        break;
                }
                break;
            // Reset empties all seven part names and every counter, sets firstLoad, clears
            // selectedPart and recomposes the layers, then returns without reaching the shared
            // refresh at the end of the method.
            case R.id.linearLayoutReset:
                showSponsorAdIfDue();
                firstLoad = true;
                eyesName=glassesName=hatName=hairName=jacketName=pantsName=skinName="empty";
                resetCounters();
                selectedPart="";
                composeLayers();
                return;
            // Back moves the active counter down and wraps from 0 to that category's maximum. A
            // counter of 0 maps to "empty", any other n to a path such as "boy/skin" + n, and the
            // label shows n/max. Example for ic_skin: 1 becomes 0, giving "empty" and "0/45"; 0
            // becomes 45, giving "boy/skin45" and "45/45".
            case R.id.imageButtonBackArrow:
                showSponsorAdIfDue();
                switch (categoryIcon){
                    case "ic_skin"://boy
                        if (countSkin > 0) {
                            countSkin--;
                        } else {
                            countSkin = 45;
                        }
                        // selectedCount always ends up equal to the value just shown in the label,
                        // whichever case ran.
                        selectedCount = countSkin;
                        if (countSkin == 0) {
                            skinName = "empty";
                        } else {
                            skinName = "boy/skin" + countSkin;
                        }
                        countLabel.setText(countSkin+"/" + 45);
                        break;
                    case "ic_eyes"://boy
                        if (countEyes > 0) {
                            countEyes--;
                        } else {
                            countEyes = 35;
                        }
                        selectedCount=countEyes;
                        if (countEyes == 0) {
                            eyesName = "empty";
                        } else {
                            eyesName = "boy/eyes" + countEyes;
                        }
                        countLabel.setText(countEyes+"/" + 35);
                        break;
                    // Glasses use one counter and a path with no boy/girl prefix, and the girl
                    // glasses row also selects "ic_glasses", so both rows step through the same
                    // 0..8 range.
                    case "ic_glasses"://boy
                        if (countGlasses > 0) {
                            countGlasses--;
                        } else {
                            countGlasses = 8;
                        }
                        selectedCount=countGlasses;
                        if (countGlasses == 0) {
                            glassesName = "empty";
                        } else {
                            glassesName = "glasses" + countGlasses;
                        }
                        countLabel.setText(countGlasses+"/" + 8);
                        break;
                    case "ic_hat":// boy
                        if (countHat > 0) {
                            countHat--;
                        } else {
                            countHat = 25;
                        }
                        selectedCount=countHat;
                        if (countHat == 0) {
                            hatName = "empty";
                        } else {
                            hatName = "boy/hat" + countHat;
                        }
                        countLabel.setText(countHat+"/" + 25);
                        break;
                    case "ic_hair"://boy
                        if (countHair > 0) {
                            countHair--;
                        } else {
                            countHair = 12;
                        }
                        selectedCount=countHair;
                        if (countHair == 0) {
                            hairName = "empty";
                        } else {
                            hairName = "boy/hair" + countHair;
                        }
                        countLabel.setText(countHair+"/" + 12);
                        break;
                    case "ic_jacket"://boy
                        if (countJacket > 0) {
                            countJacket--;
                        } else {
                            countJacket = 48;
                        }
                        selectedCount=countJacket;
                        if (countJacket == 0) {
                            jacketName = "empty";
                        } else {
                            jacketName = "boy/jacket" + countJacket;
                        }
                        countLabel.setText(countJacket+"/" + 48);
                        break;
                    case "ic_pants"://boy
                        if (countPants > 0) {
                            countPants--;
                        } else {
                            countPants = 45;
                        }
                        selectedCount=countPants;
                        if (countPants == 0) {
                            pantsName = "empty";
                        } else {
                            pantsName = "boy/pants" + countPants;
                        }
                        countLabel.setText(countPants+"/" + 45);
                        break;
                    case "ic_girl_skin"://girl
                        if (countGirlSkin > 0) {
                            countGirlSkin--;
                        } else {
                            countGirlSkin = 27;
                        }
                        selectedCount=countGirlSkin;
                        if (countGirlSkin == 0) {
                            skinName= "empty";
                        } else {
                            skinName= "girl/skin" + countGirlSkin;
                        }
                        countLabel.setText(countGirlSkin+"/" + 27);
                        break;
                    case "ic_girl_eyes"://girl
                        if (countGirlEyes > 0) {
                            countGirlEyes--;
                        } else {
                            countGirlEyes = 31;
                        }
                        selectedCount=countGirlEyes;
                        if (countGirlEyes == 0) {
                            eyesName = "empty";
                        } else {
                            eyesName = "girl/eyes" + countGirlEyes;
                        }
                        countLabel.setText(countGirlEyes+"/" + 31);
                        break;
                    case "ic_girl_hat"://girl
                        if (countGirlHat > 0) {
                            countGirlHat--;
                        } else {
                            countGirlHat = 16;
                        }
                        selectedCount=countGirlHat;
                        if (countGirlHat == 0) {
                            hatName = "empty";
                        } else {
                            hatName = "girl/hat" + countGirlHat;
                        }
                        countLabel.setText(countGirlHat+"/" + 16);
                        break;
                    case "ic_girl_hair"://girl
                        if (countGirlHair > 0) {
                            countGirlHair--;
                        } else {
                            countGirlHair = 58;
                        }
                        selectedCount=countGirlHair;
                        if (countGirlHair == 0) {
                            hairName = "empty";
                        } else {
                            hairName = "girl/hair" + countGirlHair;
                        }
                        countLabel.setText(countGirlHair+"/" + 58);
                        break;
                    case "ic_girl_jacket"://girl
                        if (countGirlJacket > 0) {
                            countGirlJacket--;
                        } else {
                            countGirlJacket = 74;
                        }
                        selectedCount=countGirlJacket;
                        if (countGirlJacket == 0) {
                            jacketName = "empty";
                        } else {
                            jacketName = "girl/jacket" + countGirlJacket;
                        }
                        countLabel.setText(countGirlJacket+"/" + 74);
                        break;
                    case "ic_girl_pants"://girl
                        if (countGirlPants > 0) {
                            countGirlPants--;
                        } else {
                            countGirlPants = 70;
                        }
                        selectedCount=countGirlPants;
                        if (countGirlPants == 0) {
                            pantsName = "empty";
                        } else {
                            pantsName = "girl/pants" + countGirlPants;
                        }
                        countLabel.setText(countGirlPants+"/" + 70);
                        break;
                    // Special skin uses countSkinSpecial, with a range of 0..185, and writes into
                    // the same skinName that the boy and girl skin cases use.
                    case "ic_other_skin"://special
                        if (countSkinSpecial > 0) {
                            countSkinSpecial--;
                        } else {
                            countSkinSpecial = 185;
                        }
                        selectedCount=countSkinSpecial;
                        if (countSkinSpecial == 0) {
                            skinName = "empty";
                        } else {
                            skinName = "special/skin" + countSkinSpecial;
                        }
                        countLabel.setText(countSkinSpecial+"/" + 185);
                        break;
                    case "ic_other_eyes"://special
                        if (countOtherEyes > 0) {
                            countOtherEyes--;
                        } else {
                            countOtherEyes = 73;
                        }
                        selectedCount=countOtherEyes;
                        if (countOtherEyes == 0) {
                            eyesName = "empty";
                        } else {
                            eyesName = "special/eyes" + countOtherEyes;
                        }
                        countLabel.setText(countOtherEyes+"/" + 73);
                        break;
                    // "ic_special_hair" is the key the special face row selects, so that row steps
                    // countSpecialHair through 0..227.
                    case "ic_special_hair"://special
                        if (countSpecialHair > 0) {
                            countSpecialHair--;
                        } else {
                            countSpecialHair = 227;
                        }
                        selectedCount=countSpecialHair;
                        if (countSpecialHair == 0) {
                            hairName = "empty";
                        } else {
                            hairName = "special/hair" + countSpecialHair;
                        }
                        countLabel.setText(countSpecialHair+"/" + 227);
                        break;
                    case "ic_special_hat"://special
                        if (countSpecialHat > 0) {
                            countSpecialHat--;
                        } else {
                            countSpecialHat = 75;
                        }
                        selectedCount=countSpecialHat;
                        if (countSpecialHat == 0) {
                            hatName = "empty";
                        } else {
                            hatName = "special/hat" + countSpecialHat;
                        }
                        countLabel.setText(countSpecialHat+"/" + 75);
                        break;
                    case "ic_special_jacket"://special
                        if (countSpecialJacket > 0) {
                            countSpecialJacket--;
                        } else {
                            countSpecialJacket = 479;
                        }
                        selectedCount=countSpecialJacket;
                        if (countSpecialJacket == 0) {
                            jacketName = "empty";
                        } else {
                            jacketName = "special/jacket" + countSpecialJacket;
                        }
                        countLabel.setText(countSpecialJacket+"/" + 479);
                        break;
                    case "ic_special_pants"://special
                        if (countSpecialPants > 0) {
                            countSpecialPants--;
                        } else {
                            countSpecialPants = 432;
                        }
                        selectedCount=countSpecialPants;
                        if (countSpecialPants == 0) {
                            pantsName = "empty";
                        } else {
                            pantsName = "special/pants" + countSpecialPants;
                        }
                        countLabel.setText(countSpecialPants+"/" + 432);
                        break;
                }
                break;
            // Next mirrors back: the counter rises to its maximum and then wraps to 0, which means
            // "empty". Example for ic_hair: 11 becomes 12, giving "boy/hair12" and "12/12"; 12
            // becomes 0, giving "empty" and "0/12".
            case R.id.imageButtonNextArrow:
                showSponsorAdIfDue();
                switch (categoryIcon){
                    case "ic_skin"://boy
                        if (countSkin < 45) {
                            countSkin++;
                        } else {
                            countSkin = 0;
                        }
                        selectedCount=countSkin;
                        if (countSkin == 0) {
                            skinName = "empty";
                        } else {
                            skinName = "boy/skin" + countSkin;
                        }
                        countLabel.setText(countSkin+"/" + 45);
                        break;
                    case "ic_eyes"://boy
                        if (countEyes < 35) {
                            countEyes++;
                        } else {
                            countEyes = 0;
                        }
                        selectedCount=countEyes;
                        if (countEyes == 0) {
                            eyesName = "empty";
                        } else {
                            eyesName = "boy/eyes" + countEyes;
                        }
                        countLabel.setText(countEyes+"/" + 35);
                        break;
                    case "ic_glasses"://boy
                        if (countGlasses < 8) {
                            countGlasses++;
                        } else {
                            countGlasses = 0;
                        }
                        selectedCount=countGlasses;
                        if (countGlasses == 0) {
                            glassesName = "empty";
                        } else {
                            glassesName = "glasses" + countGlasses;
                        }
                        countLabel.setText(countGlasses+"/" + 8);
                        break;
                    case "ic_hat":// boy
                        if (countHat < 25) {
                            countHat++;
                        } else {
                            countHat = 0;
                        }
                        selectedCount=countHat;
                        if (countHat == 0) {
                            hatName = "empty";
                        } else {
                            hatName = "boy/hat" + countHat;
                        }
                        countLabel.setText(countHat+"/" + 25);
                        break;
                    case "ic_hair"://boy
                        if (countHair < 12) {
                            countHair++;
                        } else {
                            countHair = 0;
                        }
                        selectedCount=countHair;
                        if (countHair == 0) {
                            hairName = "empty";
                        } else {
                            hairName = "boy/hair" + countHair;
                        }
                        countLabel.setText(countHair+"/" + 12);
                        break;
                    case "ic_jacket"://boy
                        if (countJacket < 48) {
                            countJacket++;
                        } else {
                            countJacket = 0;
                        }
                        selectedCount=countJacket;
                        if (countJacket == 0) {
                            jacketName = "empty";
                        } else {
                            jacketName = "boy/jacket" + countJacket;
                        }
                        countLabel.setText(countJacket+"/" + 48);
                        break;
                    case "ic_pants"://boy
                        if (countPants < 45) {
                            countPants++;
                        } else {
                            countPants = 0;
                        }
                        selectedCount=countPants;
                        if (countPants == 0) {
                            pantsName = "empty";
                        } else {
                            pantsName = "boy/pants" + countPants;
                        }
                        countLabel.setText(countPants+"/" + 45);
                        break;
                    case "ic_girl_skin"://girl
                        if (countGirlSkin < 27) {
                            countGirlSkin++;
                        } else {
                            countGirlSkin = 0;
                        }
                        selectedCount=countGirlSkin;
                        if (countGirlSkin == 0) {
                            skinName= "empty";
                        } else {
                            skinName= "girl/skin" + countGirlSkin;
                        }
                        countLabel.setText(countGirlSkin+"/" + 27);
                        break;
                    case "ic_girl_eyes"://girl
                        if (countGirlEyes < 31) {
                            countGirlEyes++;
                        } else {
                            countGirlEyes = 0;
                        }
                        selectedCount=countGirlEyes;
                        if (countGirlEyes == 0) {
                            eyesName = "empty";
                        } else {
                            eyesName = "girl/eyes" + countGirlEyes;
                        }
                        countLabel.setText(countGirlEyes+"/" + 31);
                        break;
                    case "ic_girl_hat"://girl
                        if (countGirlHat < 16) {
                            countGirlHat++;
                        } else {
                            countGirlHat = 0;
                        }
                        selectedCount=countGirlHat;
                        if (countGirlHat == 0) {
                            hatName = "empty";
                        } else {
                            hatName = "girl/hat" + countGirlHat;
                        }
                        countLabel.setText(countGirlHat+"/" + 16);
                        break;
                    case "ic_girl_hair"://girl
                        if (countGirlHair < 58) {
                            countGirlHair++;
                        } else {
                            countGirlHair = 0;
                        }
                        selectedCount=countGirlHair;
                        if (countGirlHair == 0) {
                            hairName = "empty";
                        } else {
                            hairName = "girl/hair" + countGirlHair;
                        }
                        countLabel.setText(countGirlHair+"/" + 58);
                        break;
                    case "ic_girl_jacket"://girl
                        if (countGirlJacket < 74) {
                            countGirlJacket++;
                        } else {
                            countGirlJacket = 0;
                        }
                        selectedCount=countGirlJacket;
                        if (countGirlJacket == 0) {
                            jacketName = "empty";
                        } else {
                            jacketName = "girl/jacket" + countGirlJacket;
                        }
                        countLabel.setText(countGirlJacket+"/" + 74);
                        break;
                    case "ic_girl_pants"://girl
                        if (countGirlPants < 70) {
                            countGirlPants++;
                        } else {
                            countGirlPants = 0;
                        }
                        selectedCount=countGirlPants;
                        if (countGirlPants == 0) {
                            pantsName = "empty";
                        } else {
                            pantsName = "girl/pants" + countGirlPants;
                        }
                        countLabel.setText(countGirlPants+"/" + 70);
                        break;
                    case "ic_other_skin"://special
                        if (countSkinSpecial < 185) {
                            countSkinSpecial++;
                        } else {
                            countSkinSpecial = 0;
                        }
                        selectedCount=countSkinSpecial;
                        if (countSkinSpecial == 0) {
                            skinName = "empty";
                        } else {
                            skinName = "special/skin" + countSkinSpecial;
                        }
                        countLabel.setText(countSkinSpecial+"/" + 185);
                        break;
                    case "ic_other_eyes"://special
                        if (countOtherEyes < 73) {
                            countOtherEyes++;
                        } else {
                            countOtherEyes = 0;
                        }
                        selectedCount=countOtherEyes;
                        if (countOtherEyes == 0) {
                            eyesName = "empty";
                        } else {
                            eyesName = "special/eyes" + countOtherEyes;
                        }
                        countLabel.setText(countOtherEyes+"/" + 73);
                        break;
                    case "ic_special_hair"://special
                        if (countSpecialHair < 227) {
                            countSpecialHair++;
                        } else {
                            countSpecialHair = 0;
                        }
                        selectedCount=countSpecialHair;
                        if (countSpecialHair == 0) {
                            hairName = "empty";
                        } else {
                            hairName = "special/hair" + countSpecialHair;
                        }
                        countLabel.setText(countSpecialHair+"/" + 227);
                        break;
                    case "ic_special_hat"://special
                        if (countSpecialHat < 75) {
                            countSpecialHat++;
                        } else {
                            countSpecialHat = 0;
                        }
                        selectedCount=countSpecialHat;
                        if (countSpecialHat == 0) {
                            hatName = "empty";
                        } else {
                            hatName = "special/hat" + countSpecialHat;
                        }
                        countLabel.setText(countSpecialHat+"/" + 75);
                        break;
                    // This is the widest range, 0..479: at 479 the next press returns to 0 and
                    // jacketName becomes "empty".
                    case "ic_special_jacket"://special
                        if (countSpecialJacket < 479) {
                            countSpecialJacket++;
                        } else {
                            countSpecialJacket = 0;
                        }
                        selectedCount=countSpecialJacket;
                        if (countSpecialJacket == 0) {
                            jacketName = "empty";
                        } else {
                            jacketName = "special/jacket" + countSpecialJacket;
                        }
                        countLabel.setText(countSpecialJacket+"/" + 479);
                        break;
                    case "ic_special_pants"://special
                        if (countSpecialPants < 432) {
                            countSpecialPants++;
                        } else {
                            countSpecialPants = 0;
                        }
                        selectedCount=countSpecialPants;
                        if (countSpecialPants == 0) {
                            pantsName = "empty";
                        } else {
                            pantsName = "special/pants" + countSpecialPants;
                        }
                        countLabel.setText(countSpecialPants+"/" + 432);
                        break;
                }
                break;
            // Import needs the read-storage permission and then a network check before the load
            // dialog opens. Without the permission it asks with code 11, and
            // onRequestPermissionsResult clicks importLayout again once it is granted. This case
            // skips showSponsorAdIfDue.
            case R.id.linearLayoutImport://import
                if (checkCallingOrSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (isNetworkAvailable()) {
                        showLoadDialog();
                    } else {
                        showSnackbar(getString(R.string.internet_not_available));
                    }
                } else {
                    PermissionHelper.requestPermissions(11, this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                return;
            // Save follows the same pattern with the write-storage permission and code 99,
            // replaying saveLayout once the permission is granted; it also skips
            // showSponsorAdIfDue.
            case R.id.linearLayoutSave://save
                if (checkCallingOrSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (isNetworkAvailable()) {
                        showSaveDialog();
                    } else {
                        showSnackbar(getString(R.string.internet_not_available));
                    }

                } else {
                    PermissionHelper.requestPermissions(99, this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                return;
            // Opening a category hides the other layouts, shows its own layout and the bottom bar,
            // highlights its skin label in pink and selects that category's default skin icon
            // before refreshing.
            case R.id.linearLayoutBoy:
                showSponsorAdIfDue();
                hideCategoryLayouts();
                boyCategoryLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boySkinLabel);
                categoryIcon = defaultSkinIcon;
                updateCountAndPreview();
                return;
            // Closing any category returns to the main menu and hides the bottom bar; part names
            // and counters stay as they were, and no refresh runs.
            case R.id.linearLayoutBoyClose:
                showSponsorAdIfDue();
                hideCategoryLayouts();
                mainCategoryLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                return;
            case R.id.linearLayoutGirl:
                showSponsorAdIfDue();
                hideCategoryLayouts();
                girlCategoryLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlSkinLabel);
                categoryIcon = defaultGirlSkinIcon;
                updateCountAndPreview();
                return;
            case R.id.linearLayoutGirlClose:
                showSponsorAdIfDue();
                hideCategoryLayouts();
                mainCategoryLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                return;
            case R.id.linearLayoutSpecial:
                showSponsorAdIfDue();
                hideCategoryLayouts();
                specialCategoryLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, specialSkinLabel);
                categoryIcon = defaultOtherSkinIcon;
                updateCountAndPreview();
                return;
            case R.id.linearLayoutSpecialClose:
                showSponsorAdIfDue();
                hideCategoryLayouts();
                mainCategoryLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                return;
            // Part rows only change which label is pink and which categoryIcon the arrows and
            // cancel act on; the counters keep their values, and updateCountAndPreview shows the
            // selected part's state.
            case R.id.linearLayoutBoySkinColor:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boySkinLabel);
                categoryIcon = "ic_skin";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutBoyEye:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boyEyesLabel);
                categoryIcon = "ic_eyes";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutBoyGlass:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boyGlassesLabel);
                categoryIcon = "ic_glasses";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutBoyHat:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boyHatLabel);
                categoryIcon = "ic_hat";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutBoyHair:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boyHairLabel);
                categoryIcon = "ic_hair";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutBoyJacket:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boyJacketLabel);
                categoryIcon = "ic_jacket";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutBoyPant:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, boyPantsLabel);
                categoryIcon = "ic_pants";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutGirlSkinColor:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlSkinLabel);
                categoryIcon = "ic_girl_skin";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutGirlEye:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlEyesLabel);
                categoryIcon = "ic_girl_eyes";
                updateCountAndPreview();
                return;
            // The girl glasses row selects the same "ic_glasses" key as the boy row, while the
            // pink highlight goes on the girl glasses label.
            case R.id.linearLayoutGirlGlass:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlGlassesLabel);
                categoryIcon = "ic_glasses";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutGirlHat:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlHatLabel);
                categoryIcon = "ic_girl_hat";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutGirlHair:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlHairLabel);
                categoryIcon = "ic_girl_hair";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutGirlJacket:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlJacketLabel);
                categoryIcon = "ic_girl_jacket";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutGirlPant:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, girlPantsLabel);
                categoryIcon = "ic_girl_pants";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutSpecialSkinColor:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, specialSkinLabel);
                categoryIcon = "ic_other_skin";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutSpecialEye:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, specialEyesLabel);
                categoryIcon = "ic_other_eyes";
                updateCountAndPreview();
                return;
            // The face row selects "ic_special_hair", so the arrows on this row change hairName.
            case R.id.linearLayoutSpecialFace:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, specialFaceLabel);
                categoryIcon = "ic_special_hair";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutSpecialHat:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, specialHatLabel);
                categoryIcon = "ic_special_hat";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutSpecialJacket:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, specialJacketLabel);
                categoryIcon = "ic_special_jacket";
                updateCountAndPreview();
                return;
            case R.id.linearLayoutSpecialPant:
                showSponsorAdIfDue();
                setLabelsWhite();
                ColorUtils.setTextColor(DressAct.this, R.color.pink, specialPantsLabel);
                categoryIcon = "ic_special_pants";
                updateCountAndPreview();
                return;
            default:
                return;
        }
        // Reached only from cancel, back and next, after the name and counter for the active
        // category have changed; the two inherited calls then show those changes in the preview.
        updateCountAndPreview();
        applyPartTexture();
    }

    /**
     * Shows a cancelable chooser between picking an image file and searching online by name; each
     * choice dismisses the chooser before it acts.
     */
    public final void showLoadDialog() {
        final Dialog loadDialog = new Dialog(this);
        loadDialog.setContentView(R.layout.dl_load);
        loadDialog.setCancelable(true);
        setAllTypefaceRegular(loadDialog.getWindow().getDecorView().findViewById(android.R.id.content));
        loadDialog.findViewById(R.id.imgClose).setOnClickListener(new CloseDialogClickListener(loadDialog));

        loadDialog.findViewById(R.id.fromGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDialog.dismiss();
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 22);
                } catch (Exception e) {
                    showSnackbar(getString(R.string.you_need_to_install_file_picker));
                }
            }
        });
        // Search opens a second dialog at full width; the keyboard action and the search button
        // both get the same edit text and dialog, and the cancel button only dismisses it.
        loadDialog.findViewById(R.id.searchOnline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDialog.dismiss();
                final Dialog dialog = new Dialog(DressAct.this);
                dialog.setContentView(R.layout.dl_search_skin);
                dialog.setCancelable(true);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
                dialog.findViewById(R.id.cancelBtn).setOnClickListener(new DialogDismissListener(dialog));
                final EditText searchNameEdt = dialog.findViewById(R.id.searchNameEdt);
                searchNameEdt.setOnEditorActionListener(new SearchEditorListener(DressAct.this,searchNameEdt,dialog));
                dialog.findViewById(R.id.searchBtn).setOnClickListener(new SearchClickListener(DressAct.this,searchNameEdt,dialog));
                dialog.show();
            }
        });

        loadDialog.show();

    }

    /**
     * Downloads a skin by name from searchUrl at 64x64 and hands it to applySkinBitmap, which
     * checks its size.
     */
    public final void loadSkinFromUrl(String name) {
        // The progress dialog shown here is dismissed in both callbacks below, before the result
        // is handled.
        showProgressDialog();

        // The URL is searchUrl followed directly by the name; nothing here adds a separator or
        // encodes the name.
        String url = StringBuilders.concat(new StringBuilder(), searchUrl, name);

        ImageRequest request = RequestManager.with(DressAct.this)
                .load(url)
                .build();
        // The signature holds MyPreference.getUpdateCatch() as text, which ties this request to
        // the current value of that setting.
        request.signature = new SignatureKey("" + MyPreference.getUpdateCatch());
        // The image is requested at a 64x64 target. On success the bitmap goes to applySkinBitmap
        // together with the not-found text, which that method shows for a wrong size; on failure
        // the same text is shown directly.
        request.into(new ResourceCallback<Bitmap>(64, 64) {

                    @Override
                    public final void onResourceReady(Object bmp, TransitionOptions transition) {
                        dismissProgress();
                        applySkinBitmap((Bitmap)bmp, DressAct.this.getString(R.string.not_found));
                    }

                    @Override
                    public final void onLoadFailed(Drawable errorDrawable) {
                        dismissProgress();
                        showSnackbar(getString(R.string.not_found));
                    }
                });
    }

    /**
     * Offers share, save to gallery, export, and save to my works. The first three need a network
     * and a non-null dressBitmap before the format dialog opens, and each option dismisses this
     * dialog first.
     */
    public final void showSaveDialog() {
        final Dialog saveDialog = new Dialog(this);
        saveDialog.setContentView(R.layout.dl_save_edit_dress);
        saveDialog.setCancelable(true);
        setAllTypefaceRegular(saveDialog.getWindow().getDecorView().findViewById(android.R.id.content));
        saveDialog.findViewById(R.id.imgClose).setOnClickListener(new CancelDialogClickListener(saveDialog));
        // Share, save and export differ only in the action string passed to showExportDialog.
        saveDialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                if (isNetworkAvailable()) {
                    if (dressBitmap != null) {
                        showExportDialog("share");
                    } else {
                        showSnackbar(getString(R.string.something_went_wrong));
                    }
                } else {
                    showSnackbar(getString(R.string.internet_not_available));
                }
            }
        });
        saveDialog.findViewById(R.id.saveToGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                if (isNetworkAvailable()) {
                    if (dressBitmap != null) {
                        showExportDialog("save");
                    } else {
                        showSnackbar(getString(R.string.something_went_wrong));
                    }
                } else {
                    showSnackbar(getString(R.string.internet_not_available));
                }
            }
        });
        saveDialog.findViewById(R.id.exportToMineCraft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                if (isNetworkAvailable()) {
                    if (dressBitmap != null) {
                        showExportDialog("export");
                    } else {
                        showSnackbar(getString(R.string.something_went_wrong));
                    }
                } else {
                    showSnackbar(getString(R.string.internet_not_available));
                }
            }
        });
        // Saving to my works is capped: with 25 or more WorkSkinD rows the overflow dialog shows
        // instead. Only the size of the sorted list is used here.
        saveDialog.findViewById(R.id.saveToMyWorks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                QueryBuilder<WorkSkinD> workListQuery = workSkinDao.queryBuilder();
                workListQuery.orderDesc(WorkSkinDDao.Properties.Id);
                List<WorkSkinD> list = workListQuery.list();
                if(list.size()<25){
                    // matches is a regex test, which for the plain word "empty" amounts to an
                    // exact match; if all seven names are still "empty", nothing is saved.
                    if (skinName.matches("empty")&&eyesName.matches("empty")&&glassesName.matches("empty")&&hatName.matches("empty")&&hairName.matches("empty")&&jacketName.matches("empty")&&pantsName.matches("empty")){
                        showSnackbar(getString(R.string.skin_not_changed));
                    }else {
                        String imageId;
                        // An imageId passed in the launching intent makes this save replace that
                        // skin; a missing or empty extra gives a new id made of "DRESS_" followed
                        // by System.currentTimeMillis().
                        if (getIntent().hasExtra("dressIntentSkinID")){
                            imageId =  getIntent().getStringExtra("dressIntentSkinID");
                        }else {
                            imageId="";
                        }
                        if (imageId.length() < 1){
                            imageId = "DRESS_"+System.currentTimeMillis();
                        }
                        // Rows already stored under this id are first deleted from both tables in
                        // transactions, so saving again leaves one work instead of duplicates.
                        QueryBuilder<SkinD> skinD = skinDao.queryBuilder();
                        skinD.where(SkinDDao.Properties.ImageId.eq(imageId));
                        if (skinD.count()>0){
                            skinDao.deleteInTx(skinD.list());
                        }
                        QueryBuilder<WorkSkinD> workSkinD = workSkinDao.queryBuilder();
                        workSkinD.where(WorkSkinDDao.Properties.ImageId.eq(imageId));
                        if (workSkinD.count()>0){
                            workSkinDao.deleteInTx(workSkinD.list());
                        }
                        // Two SkinD rows are written in order, each as base64 PNG: the base image
                        // (or the dressed image when there is no base), then the dressed image.
                        // The WorkSkinD row holds the dressed image.
                        ArrayList<String> skinDataAsString = new ArrayList<>();
                        skinDataAsString.add(baseBitmap!=null?SkinToolsActivity.encodeBase64Png(baseBitmap):SkinToolsActivity.encodeBase64Png(dressBitmap));
                        skinDataAsString.add(SkinToolsActivity.encodeBase64Png(dressBitmap));
                        ArrayList<SkinD> mySkin = new ArrayList<>();
                        for (String imageEncode : skinDataAsString) {
                            mySkin.add(new SkinD(imageId, imageEncode));
                        }
                        skinDao.insertInTx(mySkin);
                        workSkinDao.insert(new WorkSkinD(imageId, SkinToolsActivity.encodeBase64Png(dressBitmap)));
                        showSnackbar(getString(R.string.skin_saved_to_myworks));

                        // Ad pacing shared by every completed action: when the current count
                        // equals getOptionscount(), it resets to 1 and an interstitial runs with
                        // pendingAction set; otherwise the count goes up by one and ThreedSkinAct
                        // opens at once. With an options count of 3, counts 1 and 2 open directly
                        // (becoming 2 and 3), and count 3 resets to 1 and shows the ad.
                        if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                            MyPreference.setCurrentoptionscount(1);
                            pendingAction = 16;
                            showInterstitialThenAction();
                        } else {
                            MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                            openThreedSkinActivity("saveindb");
                        }
                    }
                }else {
                    showOverflowDialog();
                }
            }
        });
        saveDialog.show();
    }

    /**
     * Maps pendingAction to a ThreedSkinAct origin tag. showInterstitialThenAction calls it
     * directly when no interstitial unit id is stored; any value outside 11 to 16, such as 5000,
     * does nothing.
     */
    public final void performPendingAction() {
        switch (pendingAction) {
            case 11:
                openThreedSkinActivity("threed");
                break;
            case 12:
                openThreedSkinActivity("save");
                break;
            case 13:
                openThreedSkinActivity("share");
                break;
            case 14:
                openThreedSkinActivity("export");
                break;
            case 15:
                openThreedSkinActivity("search");
                break;
            case 16:
                openThreedSkinActivity("saveindb");
                break;
        }
    }

    /**
     * Opens ThreedSkinAct with the dressed skin as base64 PNG under "threedSkinIntent" and the
     * origin under "fromClick". Nothing happens when dressBitmap is null, and an origin outside
     * the six known tags is sent without a "fromClick" extra.
     */
    public final void openThreedSkinActivity(String origin) {
        if (dressBitmap != null) {
            Intent intent = new Intent(this, ThreedSkinAct.class);
            intent.putExtra("threedSkinIntent", SkinToolsActivity.encodeBase64Png(dressBitmap));
            if (origin.matches("threed")) {
                intent.putExtra("fromClick", "threed");
            } else if (origin.matches("save")) {
                intent.putExtra("fromClick", "save");
            } else if (origin.matches("share")) {
                intent.putExtra("fromClick", "share");
            } else if (origin.matches("export")) {
                intent.putExtra("fromClick", "export");
            } else if (origin.matches("search")) {
                intent.putExtra("fromClick", "search");
            } else if (origin.matches("saveindb")) {
                intent.putExtra("fromClick", "saveindb");
            }


            startActivity(intent);
        }
    }

    /**
     * Builds the format dialog for one action; the OK button gets a listener only for "save",
     * "share" or "export", compared without regard to case. The upgrade choice uses dressBitmap as
     * it is, and the universal choice first converts it with SkinToolsActivity.toLegacySkin.
     */
    public final void showExportDialog(final String action) {
        final Dialog dialog = new Dialog(DressAct.this);
        dialog.setContentView(R.layout.dl_export_option);
        dialog.setCancelable(true);
        setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
        final RadioGroup formatRadioGroup = dialog.findViewById(R.id.formatRadioGroup);
        final RadioButton upgradeRadio = dialog.findViewById(R.id.upgradeRadio);
        final RadioButton universalRadio = dialog.findViewById(R.id.universalRadio);
        final Button okBtn = dialog.findViewById(R.id.okBtn);
        // Cancel only dismisses the dialog: no file is written and no pacing step runs.
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new DismissDialogClickListener(dialog));

        if (action.equalsIgnoreCase("save")) {
            okBtn.setText("Save");
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (formatRadioGroup.getCheckedRadioButtonId() == upgradeRadio.getId()) {
                        saveToGallery(dressBitmap);
                    } else if (formatRadioGroup.getCheckedRadioButtonId() == universalRadio.getId()) {
                        saveToGallery(SkinToolsActivity.toLegacySkin(dressBitmap));
                    }
                    // After the gallery write, save runs the pacing step with pendingAction 12 and
                    // the "save" origin.
                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        pendingAction = 12;
                        showInterstitialThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        openThreedSkinActivity("save");
                    }
                }
            });
        } else if (action.equalsIgnoreCase("share")) {
            okBtn.setText("Share");
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Share writes the chosen format to the gallery and shares the returned file,
                    // or shows an error when the file is null. No pacing step runs here;
                    // onActivityResult runs it for SHARE_REQUEST_CODE.
                    if (formatRadioGroup.getCheckedRadioButtonId() == upgradeRadio.getId()) {
                        File file = saveToGallery(dressBitmap);
                        if (file != null) {
                            shareImage(file);
                        } else {
                            showSnackbar(getString(R.string.something_went_wrong));
                        }
                    } else if (formatRadioGroup.getCheckedRadioButtonId() == universalRadio.getId()) {
                        File file = saveToGallery(SkinToolsActivity.toLegacySkin(dressBitmap));
                        if (file != null) {
                            shareImage(file);
                        } else {
                            showSnackbar(getString(R.string.something_went_wrong));
                        }
                    }
                }
            });
        } else if (action.equalsIgnoreCase("export")) {
            okBtn.setText("Export");
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    int checkedRadioButtonId = formatRadioGroup.getCheckedRadioButtonId();
                    try {
                        // A missing game folder only shows a toast, and the write is still
                        // attempted; a failure shows the error instead of the 3D screen.
                        if (!SkinToolsActivity.hasMinecraftDirectory()){
                            Toast.makeText(DressAct.this,getString(R.string.no_game_found_please_download_minecraft_pe),Toast.LENGTH_SHORT).show();
                        }
                        if (checkedRadioButtonId == upgradeRadio.getId()) {
                            saveToMinecraftFolder(dressBitmap);
                        } else if (checkedRadioButtonId == universalRadio.getId()) {
                            saveToMinecraftFolder(SkinToolsActivity.toLegacySkin(dressBitmap));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.something_went_wrong));
                        return;
                    }
                    // Reached only when the write did not throw, since the catch returns; pacing
                    // then uses pendingAction 14 and the "export" origin.
                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        pendingAction = 14;
                        showInterstitialThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        openThreedSkinActivity("export");
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Accepts only 64x64 or 64x32 bitmaps. A 64x64 bitmap whose pixel at (54, 22) is 0 goes
     * through buildSkinLayer, and a 64x32 bitmap goes through SkinToolsActivity.mirrorLimbs. Any
     * other size, for example 128x128, fails the width check and shows errorText.
     */
    public final void applySkinBitmap(Bitmap bitmap, String errorText) {
        boolean isValid;
        if (bitmap.getWidth() == 64 && bitmap.getHeight() == 64) {
            isValid = true;
            if (bitmap.getPixel(54, 22) == 0) {
                bitmap = buildSkinLayer(bitmap);
            }
        } else if (bitmap.getWidth() == 64 && bitmap.getHeight() == 32) {
            bitmap = SkinToolsActivity.mirrorLimbs(bitmap);
            isValid = true;
        } else {
            isValid = false;
        }

        // A valid bitmap becomes both the base and the composed image, and all seven part names
        // are reset to "empty" before recomposing, so earlier part choices are dropped while the
        // counters keep their values. Pacing then uses pendingAction 15 and the "search" origin
        // for gallery and online imports alike.
        if (isValid) {
            skinName = "empty";
            eyesName = "empty";
            glassesName = "empty";
            hatName = "empty";
            hairName = "empty";
            jacketName = "empty";
            pantsName = "empty";
            baseBitmap = composedBitmap = bitmap;
            composeLayers();

            if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                MyPreference.setCurrentoptionscount(1);
                pendingAction = 15;
                showInterstitialThenAction();
            } else {
                MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                openThreedSkinActivity("search");
            }
        } else {
            showSnackbar(errorText);
        }
    }

    /**
     * With an interstitial unit id stored, the ad is shown with a callback holding this activity;
     * with none, performPendingAction runs at once. Either way, pendingAction must be set before
     * this is called.
     */
    public final void showInterstitialThenAction() {
        if (MyPreference.getI1().length() > 0) {
            AdsManager.getInstance().showInterstitialAd(DressAct.this, new InterstitialCallback(this));
        } else {
            performPendingAction();
        }
    }

    /**
     * Back does not call super.onBackPressed; it hands this activity and a BackPressCallback to
     * the ads manager.
     */
    @Override
    public final void onBackPressed() {
        AdsManager.getInstance().showOnbackPressAdExtra(DressAct.this, new BackPressCallback(this));
    }

    /**
     * Runs at the start of most onClick cases. The counter is checked before it is incremented, so
     * with getSprCount() at 4, the calls made at actionCount 4, 8 and 12 are due, provided
     * getShowSponsorAD() is true.
     */
    public final void showSponsorAdIfDue() {
        if (actionCount % MyPreference.getSprCount() == 0L && MyPreference.getShowSponsorAD()) {
            // The dialog form cannot be cancelled with back or an outside touch; only its close
            // image and OK button, both using SponsorCloseListener, act on it.
            if (MyPreference.getWithDialog()) {
                final Dialog dlSponser = new Dialog(DressAct.this);
                dlSponser.setContentView(R.layout.dl_sponser_content);
                dlSponser.setCancelable(false);
                setAllTypefaceRegular(dlSponser.getWindow().getDecorView().findViewById(android.R.id.content));
                dlSponser.findViewById(R.id.closeImage).setOnClickListener(new SponsorCloseListener(DressAct.this,dlSponser));
                dlSponser.findViewById(R.id.okBtn).setOnClickListener(new SponsorCloseListener(DressAct.this,dlSponser));
                dlSponser.show();
            } else {
                // Without the dialog, pendingAction becomes 5000, which performPendingAction
                // ignores; this replaces any code set earlier.
                pendingAction = 5000;
                showInterstitialThenAction();
            }
        }
        // Incremented on every call, whether or not an ad was due.
        actionCount++;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes handled here: SHARE_REQUEST_CODE after a share, and 22 for the gallery
        // pick from showLoadDialog; any other code only reaches super.
        switch (requestCode) {
            // The return from sharing runs regardless of resultCode; any exception is dropped.
            case SHARE_REQUEST_CODE:
                try {
                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        pendingAction = 13;
                        showInterstitialThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        openThreedSkinActivity("share");
                    }
                } catch (Exception e) {
                }
                break;
            // Results other than RESULT_OK are ignored. A null intent throws inside the try and
            // ends in the something-went-wrong snackbar, as does a null file from
            // FileUtils.getFileFromUri.
            case 22:
                if (resultCode == RESULT_OK) {
                    try {
                        File imageFile = FileUtils.getFileFromUri(data.getData(), DressAct.this);
                        if (imageFile != null) {

                            // The file is loaded with the same 64x64 target and cache signature as
                            // the online search; on success it goes to applySkinBitmap with the
                            // please-select-proper-image text for a wrong size.
                            RequestManager requestManager = RequestManager.with(DressAct.this);
                            ImageRequestBuilder requestBuilder = requestManager.asType(File.class);
                            requestBuilder.model = imageFile;
                            requestBuilder.modelSet = true;
                            ImageRequest request = requestBuilder.build();
                            request.signature = new SignatureKey(MyPreference.getUpdateCatch() + "");
                            request.into(new ResourceCallback<Bitmap>(64, 64) {
                                        @Override
                                        public final void onResourceReady(Object bmp, TransitionOptions transition) {
                                            applySkinBitmap((Bitmap)bmp, getString(R.string.please_select_proper_image));
                                        }

                                        @Override
                                        public final void onLoadFailed(Drawable errorDrawable) {
                                            dismissProgress();
                                            showSnackbar(getString(R.string.something_went_wrong));
                                        }
                                    });
                        } else {
                            showSnackbar(getString(R.string.something_went_wrong));
                        }
                    } catch (Exception e) {
                        showSnackbar(getString(R.string.something_went_wrong));
                    }
                }
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes match the requests in onClick: 11 replays the import click and 99 the save click
        // when the first result is granted. An empty result array, as happens when the request is
        // cancelled, counts as denied.
        switch (requestCode) {
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    importLayout.performClick();
                } else {
                    showSnackbar(getString(R.string.permission_denied));
                }
                break;
            case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLayout.performClick();
                } else {
                    showSnackbar(getString(R.string.permission_denied));
                }
                break;
        }
    }
}
