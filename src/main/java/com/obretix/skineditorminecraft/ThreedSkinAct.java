/*
 * Shows a skin on a translucent 3D view. onCreate loads a native ad when MyPreference.getN1() is
 * non-empty, shows or hides a promo image based on getgZop and getGZimg, decodes the base64 skin
 * from the "threedSkinIntent" extra, hands a mirrored copy to a SkinRenderer, and picks a message
 * from the "fromClick" extra. Both the exit image and the back button finish the activity.
 */
package com.obretix.skineditorminecraft;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretix.skineditorminecraft.render.SkinGLSurfaceView;
import com.obretix.skineditorminecraft.utils.MyPreference;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzcgp;

import app.core.EmptyAdLoaderBuilder;
import app.core.AdRequestData;
import app.core.AdListenerWrapper;
import app.core.AdLoaderBuilderStub;
import app.core.RequestManager;
import app.core.AdClient;
import app.core.SkinRenderer;
import app.core.AdClientRegistry;
import app.core.SkinToolsActivity;
import app.core.ColorPickerActivity;
import app.core.AdLoaderBuilderCall;
import app.core.NativeAdLoadedListener;
import app.core.NativeAdLoader;
import app.core.NativeAdListener;
import app.core.EmptyAdLoader;

public class ThreedSkinAct extends ColorPickerActivity {

    public static final int DEFAULT_MODE = 0;
    public Bitmap skinBitmap;
    public TextView messageText;
    public ImageView exitImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_threed_skin);

        setupScreen();
        // Each ad-builder step logs its RemoteException and carries on; if building fails, a
        // NativeAdLoader over an EmptyAdLoader is used so loadAd still has an object to call.
        if (MyPreference.getN1().length() > 0) {
            final String ADS_ID = MyPreference.getN1();
            AdClient builder = AdClientRegistry.instance.client;
            zzbvh adapterCreator = new zzbvh();
            AdLoaderBuilderStub adBuilder = (AdLoaderBuilderStub) new AdLoaderBuilderCall(builder, this, ADS_ID, adapterCreator).execute(this, false);
            try {
                adBuilder.zzk(new zzbyr(new NativeAdLoadedListener(this)));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to add google native ad listener", e);
            }

            NativeAdListener adListener = new NativeAdListener();
            try {
                adBuilder.zzl(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to set AdListener.", e);
            }
            NativeAdLoader adLoader;
            try {
                adLoader = new NativeAdLoader(this, adBuilder.zze());
            } catch (RemoteException e) {
                zzcgp.zzh("Failed to build AdLoader.", e);
                EmptyAdLoaderBuilder lite = new EmptyAdLoaderBuilder();
                adLoader = new NativeAdLoader(this, new EmptyAdLoader(lite));
            }
            AdRequestData.Builder builder1 = new AdRequestData.Builder();

            adLoader.loadAd(new AdRequestData(builder1));
        }
        // The image is shown only when both the link and the image URL are set; the click listener
        // is attached either way but checks the link again before opening it.
        if (MyPreference.getgZop().length() > 0 && MyPreference.getGZimg().length() > 0) {
            RequestManager.with(this)
                    .load(MyPreference.getGZimg())
                    .into((ImageView) findViewById(com.obretix.skineditorminecraft.R.id.gZop));
        } else {
            findViewById(com.obretix.skineditorminecraft.R.id.gZop).setVisibility(View.GONE);
        }
        findViewById(com.obretix.skineditorminecraft.R.id.gZop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyPreference.getgZop().length() > 0)
                    openUrlInChrome(MyPreference.getgZop());
            }
        });

        // Image

        exitImage = findViewById(R.id.exitIm);

        // TextView

        messageText = findViewById(R.id.messageTv);

        // Set Default Typeface

        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));

        // Get Intent

        String threeDSkinFile;
        String fromClickString;

        threeDSkinFile = getIntent().getStringExtra("threedSkinIntent");
        fromClickString = getIntent().getStringExtra("fromClick");

        // The "threedSkinIntent" extra must be present: a null string throws here, outside the
        // try; an empty string leaves skinBitmap null and the renderer gets no texture.
        if (threeDSkinFile.length() > 0) {

            skinBitmap = SkinToolsActivity.decodeBase64Bitmap(threeDSkinFile);
        }

        try {

            SkinGLSurfaceView skinView = findViewById(R.id.characterSk);
            SkinRenderer renderer = new SkinRenderer(this);
            /* Setup the view to support transparency. */
            skinView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            skinView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            skinView.setZOrderOnTop(true);

            skinView.attachRenderer(renderer, getResources().getDisplayMetrics().density);
            skinView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            // DEFAULT_MODE is the constant 0, so this always enables the renderer settings.
            renderer.settings.enabled = DEFAULT_MODE == 0;
            if (skinBitmap != null) {

                // The renderer reads textureBitmap when textureDirty is set, so set both together.
                final Bitmap bitmap = mirrorBottomFaces(skinBitmap);

                renderer.textureDirty = true;
                renderer.textureBitmap = bitmap;
            }

            // matches() tests the whole string as a regex, so these plain literals act as exact
            // comparisons; any other value hides the message, and a null extra throws inside the
            // try and leaves the message as laid out.
            if (fromClickString.matches("threed")) {

                messageText.setText(getString(R.string.threed));
            } else if (fromClickString.matches("save")) {

                messageText.setText(getString(R.string.skin_saved_to_gallery));
            } else if (fromClickString.matches("share")) {

                messageText.setText(getString(R.string.shared_skin));
            } else if (fromClickString.matches("export")) {

                messageText.setText(getString(R.string.open_minecraft_pocket_edition_game_go_to_skin_section));
            } else if (fromClickString.matches("search")) {

                messageText.setText(getString(R.string.skin_search_successfully));
            } else if (fromClickString.matches("saveindb")) {

                messageText.setText(getString(R.string.skin_saved_to_myworks));
            } else {

                messageText.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // Buttons click

        exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        ThreedSkinAct.super.onBackPressed();

        finish();
    }
}
