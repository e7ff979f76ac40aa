/*
 * Skin-editing helpers for an activity. Static bitmap transforms cut, mask, mirror and crop 64x64
 * and 64x32 skin layouts, and instance methods save, share and announce the result. buildSkinLayer
 * masks a skin with the map2 asset and passes four 16x16 tiles through applyOverlayCutouts with
 * map3. mirrorLimbs, mirrorBottomFaces and toLegacySkin rearrange regions using flipHorizontal or
 * flipHorizontalCopy. Both save methods write a PNG, call showSnackbar and start a media scan, and
 * showSnackbar needs R.id.viewSnack in the current layout. progressDialog and animationDrawable
 * are shared state: showProgressDialog sets them and dismissProgress stops them.
 */
package app.core;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.obretix.skineditorminecraft.R;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkinToolsActivity extends BaseActivity {
    /** The request code of the share chooser; onActivityResult counts the share on its return. */
    public static final int SHARE_REQUEST_CODE = 0;
    public String cipherA = "2V4ddiFB6PEFvSbmuB7tWEOOqo3rfD6GGv0ZKXl5vrc";
    public String cipherB = "X/HRkU2RXpxiHZRQbK7LTJswjVYJnfqqYLGNUfGN1imFewKe21K1FxXvUKHfWL32uQdHFiyFVKS2XpOoW49G4y7LsSCiVOipYjrrEmpecuU";
    public String cipherC = decipher("X/HRkU2RXpxiHZRQbK7LTJswjVYJnfqqYLGNUfGN1ik+2G9f7GUsBqCkqnozDJI+lgcUo+Q9pH7+x8zJEG7iAA=");
    /**
     * Null until the first progress dialog is shown; showProgressDialog replaces it on each call
     * and dismissProgress reads it together with animationDrawable.
     */
    public Dialog progressDialog;
    /**
     * Field initializers run in declaration order, so cipherA and cipherB are already assigned
     * when these two decipher calls run; moving these lines above them would pass null.
     */
    public String plainA = decipher(this.cipherA);
    public String plainB = decipher(this.cipherB);
    public AnimationDrawable animationDrawable;

    
    /**
     * Checks only that the folder exists under the external storage root; saveToMinecraftFolder
     * builds the same path and creates the folder when it is missing.
     */
    public static boolean hasMinecraftDirectory() {
        File gameDir = new File(StringBuilders.concat(new StringBuilder(), Environment.getExternalStorageDirectory().toString(), "/games/com.mojang/minecraftpe/"));
        return gameDir.exists();
    }



    
    /**
     * Returns a 16x16 tile: modelBase with mapTiled's opaque pixels erased, then some columns of
     * that erased copy repeated further right on top of it. Both inputs are drawn at the origin of
     * 16x16 canvases, so anything beyond 16x16 is cut off.
     */
    public static Bitmap applyOverlayCutouts(Bitmap modelBase, Bitmap mapTiled) {

        // ARGB_4444 keeps 4 bits per channel, so the returned tile's colors are quantized; the
        // stencil stays at 8 bits per channel until it is drawn here.
        Bitmap result = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_4444);
        result.setHasAlpha(true);
        Canvas composite = new Canvas(result);
        composite.drawColor(Color.TRANSPARENT);

        Bitmap stencil = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Canvas stencilCanvas = new Canvas(stencil);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Erase the pixels covered by the mask from the base part
        stencilCanvas.drawBitmap(modelBase, 0f, 0f, null);
        // DST_OUT keeps a destination pixel only where the source is transparent, so a
        // half-transparent mask pixel fades the base pixel by its alpha instead of removing it.
        stencilCanvas.drawBitmap(mapTiled, 0f, 0f, maskPaint);
        maskPaint.setXfermode(null);


        try {
            composite.drawBitmap(stencil, 0f, 0f, null);
            // Strips are cut from the stencil, not from result, and their targets (columns 12–15,
            // 11, 8–10 and 7) do not overlap, so their order does not matter. Example: stencil
            // columns 10–13, rows 4–15 land at columns 12–15, rows 4–15. Drawing is SRC_OVER, so a
            // transparent strip pixel leaves the full-stencil pixel under it.
            composite.drawBitmap(Bitmap.createBitmap(stencil, 10, 4, 4, 12), 12f, 4f, null);
            composite.drawBitmap(Bitmap.createBitmap(stencil, 7, 0, 1, 16), 11f, 0f, null);
            composite.drawBitmap(Bitmap.createBitmap(stencil, 7, 0, 3, 16), 8f, 0f, null);
            composite.drawBitmap(Bitmap.createBitmap(stencil, 4, 0, 1, 16), 7f, 0f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return result;
    }

    
    public final void openUrlInChrome(String url) {
        Intent tabIntent = new Intent("android.intent.action.VIEW");
        // OR with -16777216 (0xFF000000) forces the alpha byte to full; for example 0x00123456
        // becomes 0xFF123456.
        Integer chromeColor = getResources().getColor(R.color.colorPrimary) | -16777216;
        // A fresh intent has no extras, so this branch always runs; the session key, even with a
        // null binder, is what marks the VIEW intent as a Custom Tabs request.
        if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            tabIntent.putExtras(sessionExtras);
        }
        tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle extras = new Bundle();
        if (chromeColor != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", chromeColor);
        }
        tabIntent.putExtras(extras);
        // 0 leaves the tab's share button in its default state.
        tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        tabIntent.setData(Uri.parse(url));
        // A plain ACTION_VIEW start: any browser opens the link, Chrome as a Custom Tab.
        startActivity(tabIntent);
    }

    
    public final void shareImage(File imgFile) {
        // The shared text becomes "Created using <app name> Download now : " plus the Google Play
        // link, which ends in this app's package name appended at the putExtra below.
        StringBuilder stringBuilder = StringBuilders.create("Created using ");
        stringBuilder.append(getString(R.string.app_name));
        stringBuilder.append(" Download now :  https://play.google.com/store/apps/details?id=");

        Uri contentPath = FileProvider.a(getApplicationContext(), "com.obretix.skineditorminecraft.fileprovider").b(imgFile);

        Intent imgIntent = new Intent("android.intent.action.SEND");
        imgIntent.setType("image/*");
        imgIntent.putExtra("android.intent.extra.TEXT", stringBuilder.append(getApplicationContext().getPackageName()).toString());
        imgIntent.putExtra("android.intent.extra.STREAM", contentPath);
        startActivityForResult(Intent.createChooser(imgIntent, "Share using"), SHARE_REQUEST_CODE);
    }

    
    /**
     * Writes the skin as custom.png into the game folder, replacing any file of that name. A
     * failed write is thrown on to the caller, and the snackbar then does not show.
     */
    public final void saveToMinecraftFolder(Bitmap picture) { 
                // Same path as hasMinecraftDirectory; the result of mkdirs is not checked, so a
                // folder that cannot be created shows up as a FileOutputStream failure below.
                File minecraftFolder = new File(StringBuilders.concat(new StringBuilder(), Environment.getExternalStorageDirectory().toString(), "/games/com.mojang/minecraftpe/"));

                
                if (!minecraftFolder.exists()) {
                    minecraftFolder.mkdirs();
                }


                
                try {
                    File imgFile = new File(minecraftFolder, "custom.png");
                    if (imgFile.exists()) {
                        // Deleting first means the previous skin saved under the same fixed name
                        // is replaced, not appended to.
                        imgFile.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(imgFile);
                    // PNG is lossless, so the encoder ignores the quality of 100; flush and close
                    // run before the snackbar, so the file is complete when it is announced.
                    picture.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    showSnackbar(getString(R.string.open_minecraft_pocket_edition_game_go_to_skin_section));

                    // The scan makes the new file visible to other apps through the media store;
                    // SaveScanListener ignores the completion.
                    MediaScannerConnection.scanFile(this, new String[]{imgFile.getAbsolutePath()}, null, new SaveScanListener());

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
    }

    
    /**
     * Builds and shows a pink snackbar of the long duration by hand, in the steps Snackbar.make and
     * show would take.
     */
    public final void showSnackbar(String content) {
        int duration = 0;
        View rootView = findViewById(R.id.viewSnack);


        // Walk up the hierarchy looking for a parent that can host the snackbar
        ViewGroup target = null;
        View search = rootView;
        // A CoordinatorLayout or the content FrameLayout ends the walk at once; any other
        // FrameLayout is remembered, but the walk goes on and a later match replaces it. Example:
        // viewSnack in a FrameLayout inside a LinearLayout inside content ends with the content
        // frame.
        do {
            if (search instanceof CoordinatorLayout) {
                target = (CoordinatorLayout)search;
                break;
            } else if (search instanceof FrameLayout) {
                if (search.getId() == android.R.id.content) {
                    target = (FrameLayout)search;
                    break;
                } else {
                    target = (FrameLayout)search;
                }
            }
            // search is null only on the first pass, when findViewById found no viewSnack; the
            // loop then ends after one pass with target still null.
            if (search != null) {
                ViewParent parent = search.getParent();
                search = parent instanceof View ? (View)parent : null;
            } else {
                search = null;
            }
        } while (search != null);

        // Reached when the current layout lacks viewSnack or has no FrameLayout or
        // CoordinatorLayout above it.
        if (target == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }


        Context ctx = target.getContext();
        LayoutInflater inf = LayoutInflater.from(ctx);
        TypedArray ta = ctx.obtainStyledAttributes(Snackbar.q);
        // Indexes 0 and 1 are read before recycle; -1 marks an attribute the theme does not
        // define, and both must resolve for the mtrl include layout to be used instead of the
        // design one.
        int buttonStyleId = ta.getResourceId(0, -1);
        int textViewStyleId = ta.getResourceId(1, -1);
        ta.recycle();
        boolean hasStyle = buttonStyleId != -1 && textViewStyleId != -1;
        SnackbarContentLayout snackbarContent = (SnackbarContentLayout)inf.inflate(hasStyle ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, target, false);

        Snackbar sb = new Snackbar(ctx, target, snackbarContent, snackbarContent);
        // The message is set through the first child of sb.c, cast to SnackbarContentLayout, not
        // through the inflated layout directly.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout)sb.c.getChildAt(0);
        TextView msgView = contentLayout.getMessageView();
        msgView.setText(content);
        // Duration 0 is Material's LENGTH_LONG, the display length passed to the manager below.
        sb.e = duration;

        View bar = sb.c;
        // Color and font go on the view held in sb.c before the manager steps below, so the bar is
        // styled before it is shown.
        bar.setBackgroundColor(getResources().getColor(R.color.pink));
        TextView tv = (TextView)bar.findViewById(R.id.snackbar_text);
        setAllTypefaceRegular(tv);
        tv.setTextColor(getResources().getColor(R.color.white));


        // dur is read through sb.g() after sb.e was set, so the manager steps below receive the
        // duration chosen above.
        int dur = sb.g();
        BaseTransientBottomBar$c callback = sb.m;

        // Show the snackbar through the snackbar manager
        com.google.android.material.snackbar.i manager = com.google.android.material.snackbar.i.b();
        // Every read and write of manager.c and manager.d below happens while holding manager.a,
        // so it cannot interleave with other code that locks the same object.
        synchronized (manager.a) {
            // When manager.c(callback) is true, the record in manager.c takes the new duration,
            // its queued messages on the handler manager.b are removed, and then
            // manager.d(manager.c) is called.
            if (manager.c(callback)) {
                com.google.android.material.snackbar.i.c record = manager.c;
                record.b = dur;
                manager.b.removeCallbacksAndMessages(record);
                manager.d(manager.c);
            } else {
                com.google.android.material.snackbar.i.c record = manager.d;
                // The 0/1 test is true only when manager.d exists and its reference holds this
                // same callback; then only its duration changes, otherwise a new record for this
                // callback replaces manager.d.
                if ((record == null || callback == null || record.a.get() != callback ? 0 : 1) != 0) {
                    record.b = dur;
                } else {
                    manager.d = new com.google.android.material.snackbar.i.c(dur, callback);
                }
                com.google.android.material.snackbar.i.c current = manager.c;
                // Promotion runs when manager.c is null or manager.a(current, 4) returns false:
                // manager.d moves into manager.c and is cleared, and b() is called on the callback
                // it refers to; if that reference gives null, manager.c is reset to null.
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    record = manager.d;
                    if (record != null) {
                        manager.c = record;
                        manager.d = null;
                        com.google.android.material.snackbar.i.b shown = record.a.get();
                        if (shown != null) {
                            shown.b();
                        } else {
                            manager.c = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a skin of at least 64x64, since the last crop reads columns 48–63 of rows 48–63; a
     * smaller bitmap makes createBitmap throw. The result is the skin with map2's opaque pixels
     * erased, plus four 16x16 tiles at (40,16), (40,32), (32,48) and (48,48), re-cut through
     * applyOverlayCutouts with map3 and drawn back at their own positions.
     */
    public final Bitmap buildSkinLayer(Bitmap skinBitmap) {
        Bitmap map2 = null;
        AssetManager assetMgr = getAssets();
        // An asset that is missing or cannot be read leaves map2 or map3 null, because the
        // IOException is dropped.
        try {
            InputStream is = assetMgr.open("map2.png");
            map2 = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException ignored) {

        }
        Bitmap map3 = null;
        try {
            InputStream is = getAssets().open("map3.png");
            map3 = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException ignored) {

        }


        Bitmap baseLayer = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        baseLayer.setHasAlpha(true);

        Canvas layerCanvas = new Canvas(baseLayer);
        layerCanvas.drawColor(Color.TRANSPARENT);

        Bitmap masked = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas maskedCanvas = new Canvas(masked);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskedCanvas.drawBitmap(skinBitmap, 0, 0, null);
        maskedCanvas.drawBitmap(map2, 0, 0, maskPaint);
        maskPaint.setXfermode(null);

        // The tiles are drawn SRC_OVER on top of the masked skin, so wherever a processed tile
        // pixel is transparent, the masked pixel under it stays.
        layerCanvas.drawBitmap(masked, 0, 0, null);
        layerCanvas.drawBitmap(applyOverlayCutouts(Bitmap.createBitmap(skinBitmap, 40, 16, 16, 16), map3), 40f, 16f, null);
        layerCanvas.drawBitmap(applyOverlayCutouts(Bitmap.createBitmap(skinBitmap, 40, 32, 16, 16), map3), 40f, 32f, null);
        layerCanvas.drawBitmap(applyOverlayCutouts(Bitmap.createBitmap(skinBitmap, 32, 48, 16, 16), map3), 32f, 48f, null);
        layerCanvas.drawBitmap(applyOverlayCutouts(Bitmap.createBitmap(skinBitmap, 48, 48, 16, 16), map3), 48f, 48f, null);


        return baseLayer;
    }

    
    public static Bitmap toLegacySkin(Bitmap source) {
        // Keeps only rows 0–31. A source narrower than 64 or shorter than 32 makes the crop throw;
        // the exception is printed and a transparent 64x32 bitmap is returned.
        Bitmap result = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_4444);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT);

        try {
          canvas.drawBitmap(Bitmap.createBitmap(source, 0, 0, 64, 32), 0f, 0f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }


        return result;
    }

    
    public static Bitmap mirrorLimbs(Bitmap source) {

        // A 64x32 source also works, because every strip below comes from rows 16–31; rows 32–47
        // of the result then stay transparent.
        Bitmap result = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_4444);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT);

        try {
            canvas.drawBitmap(source, 0f, 0f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        try {
            // Each 4x16 strip is flipped on its own rather than as one 16-wide block. Example:
            // columns 0–3 of rows 16–31, reversed, land in columns 16–19 of rows 48–63.
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 0, 16, 4, 16)), 16f, 48f, null);
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 4, 16, 4, 16)), 20f, 48f, null);
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 8, 16, 4, 16)), 24f, 48f, null);
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 12, 16, 4, 16)), 28f, 48f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }


        // A separate try lets this second set of strips run even if the first set failed; inside
        // one try, a failure skips the strips after it.
        try {
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 40, 16, 4, 16)), 32f, 48f, null);
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 44, 16, 4, 16)), 36f, 48f, null);
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 48, 16, 4, 16)), 40f, 48f, null);
            canvas.drawBitmap(flipHorizontal(Bitmap.createBitmap(source, 52, 16, 4, 16)), 44f, 48f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return result;
    }

    
    public static Bitmap decodeBase64Bitmap(String encodedBitmap) {
        if(encodedBitmap == null) {
            return null;
        }
        byte[] bytes;
        // Bad Base64 input throws IllegalArgumentException; bytes that are not an image give null.
        bytes = Base64.decode(encodedBitmap, Base64.DEFAULT);
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    
    /**
     * DEFAULT wraps the text with line breaks, which the DEFAULT decode in decodeBase64Bitmap
     * accepts, so the two methods round-trip.
     */
    public static String encodeBase64Png(Bitmap bitmap) {
        byte[] bytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bytes = out.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    
    public static Bitmap flipHorizontal(Bitmap source) {
        Matrix matrix = new Matrix();
        // preScale(-1, 1) mirrors about x = 0, and createBitmap with the matrix shifts the
        // mirrored bounds back to start at 0, so the size is unchanged. Example: for width 4,
        // column 0 ends at column 3.
        matrix.preScale(-1f, 1f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Takes the same steps as flipHorizontal; mirrorBottomFaces uses this one.
     */
    public static Bitmap flipHorizontalCopy(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    
    /**
     * Returns null when the asset cannot be opened, since the IOException is dropped, or when its
     * bytes do not decode as an image.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String assetName) {
        Bitmap bitmap = null;
        AssetManager assetMgr = ctx.getAssets();
        try {
            InputStream is = assetMgr.open(assetName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException ignored) {

        }
        return bitmap;
    }


    public static Rect makeRect(int x, int y, int w, int h) {
        // Converts a size to edges, with right and bottom exclusive. Example: makeRect(28, 16, 8,
        // 4) gives Rect(28, 16, 36, 20), which covers columns 28–35 and rows 16–19.
        return new Rect(x, y, x + w, y + h);
    }

    
    public final void dismissProgress() {
        try {
            // Only a dialog that is showing is dismissed, so a second call does nothing; any
            // exception from dismiss or stop is dropped.
            if (progressDialog != null
                    && progressDialog.isShowing()) {
                progressDialog.dismiss();
                animationDrawable.stop();
            }
        } catch (Exception e) {

        }
    }


    public final void openInPlayStore(String appPackageName) {
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own; the web fallback below carries none of
        // these flags.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+ appPackageName)));
        }
    }




    
    public final void showProgressDialog() {
        // Each call builds a new dialog and replaces progressDialog and animationDrawable, which
        // dismissProgress then acts on.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dl_frame_progress);
        // Because it is not cancelable, back presses and outside taps leave it open;
        // dismissProgress closes it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView view = progressDialog.findViewById(R.id.animationIm);
        // The background of animationIm must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable)view.getBackground();
        setAllTypefaceRegular(progressDialog.getWindow().getDecorView().findViewById(android.R.id.content));
        progressDialog.show();
        // start comes after show, so the frames run on a view that is already attached to a
        // window.
        animationDrawable.start();
    }

    public final void showOverflowDialog() {
        Dialog dl = new Dialog(this);
        dl.setContentView(R.layout.dl_overflow_work);
        dl.setCancelable(true);
        // Full width and wrapped height; the dialog stays cancelable, and imgClose closes it
        // through DismissClickListener.
        dl.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAllTypefaceRegular(dl.getWindow().getDecorView().findViewById(android.R.id.content));
        dl.findViewById(R.id.imgClose).setOnClickListener(new DismissClickListener(dl));


        dl.show();
    }

    /**
     * Recurses depth-first through each child of a ViewGroup and sets the regular font on every
     * TextView it reaches; other views are left alone. The font is loaded from the asset again for
     * each text view.
     */
    public void setAllTypefaceRegular(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            if (vg.getChildCount() != 0) {
                int i = 0;
                while (i < vg.getChildCount()) {
                    View child = vg.getChildAt(i);
                    setAllTypefaceRegular(child);
                    i += 1;
                }
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(Typeface.createFromAsset(this.getAssets(), "TypeFaceRegular.otf"));
        } else if (v instanceof Button) {
            ((Button) v).setTypeface(Typeface.createFromAsset(this.getAssets(), "TypeFaceRegular.otf"));
        }
    }


    public final File saveToGallery(Bitmap picture) { 
        // Saves into DCIM/<app name>. The result of mkdirs is ignored, and a write failure is
        // printed rather than thrown, while the File is still returned.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = new File(path, getString(R.string.app_name));
        dir.mkdirs();

        long epoch = System.currentTimeMillis();
        // Integer division drops the milliseconds. Example:
        // 1700000000123 ms gives "Skin1700000000.png", so two saves in the same second share a
        // name.
        long newEpoch = epoch / 1000;

        StringBuilder builder = new StringBuilder("Skin");
        builder.append(newEpoch);
        builder.append(".png");
        String fileName = builder.toString();
        File imgFile = null;
        try {
            imgFile = new File(dir, fileName);
            if (imgFile.exists()) {
                imgFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(imgFile);
            picture.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The snackbar shows only after the stream is closed; an exception before this point
            // skips both the snackbar and the scan.
            showSnackbar(getString(R.string.skin_saved_to_gallery));

            MediaScannerConnection.scanFile(this, new String[]{imgFile.getAbsolutePath()}, null, new SaveScanListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgFile;
    }


    /**
     * Copies a 64x64 skin and mirrors its four bottom faces (head, hat, body, jacket) in place.
     * The CLEAR paint empties each rectangle first so transparent pixels from the flipped copy do
     * not blend with the old ones.
     */
    public Bitmap mirrorBottomFaces(Bitmap sourceBmp) {
        int w = 64;
        int h = 64;

        // Unlike the other transforms, this one builds its result at ARGB_8888 and so keeps full
        // color precision.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        try {
            canvas.drawBitmap(sourceBmp, 0, 0, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        // Each region is cleared and redrawn mirrored
        try {
            // makeRect(16, 0, 8, 8) clears columns 16–23, rows 0–7, and then the flipped copy of
            // the same region is drawn back in place.
            canvas.drawRect(makeRect(16, 0, 8, 8), paint);
            canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(sourceBmp, 16, 0, 8, 8)), 16f, 0f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        try {
            canvas.drawRect(makeRect(48, 0, 8, 8), paint);
            canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(sourceBmp, 48, 0, 8, 8)), 48f, 0f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        try {
            canvas.drawRect(makeRect(28, 16, 8, 4), paint);
            canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(sourceBmp, 28, 16, 8, 4)), 28f, 16f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        try {
            // With a 64x32 source, drawRect runs and then the crop of rows 32–35 throws, so this
            // region is left cleared.
            canvas.drawRect(makeRect(28, 32, 8, 4), paint);
            canvas.drawBitmap(flipHorizontalCopy(Bitmap.createBitmap(sourceBmp, 28, 32, 8, 4)), 28f, 32f, null);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return bmp;
    }

}
