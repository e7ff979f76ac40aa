/*
 * Lets the user paint a skin texture cell by cell and keeps an undo and redo history of whole
 * textures. onCreate loads the texture from a base64 intent extra, then from stored SkinD rows for
 * imageId, and after recreation from the Skindata rows that onSaveInstanceState wrote. Each
 * drawing tool installs its own touch listener on the grid, and each paint or erase stroke pushes
 * the current texture onto undoStack and clears redoStack. SaveSkinTask rewrites the rows for
 * imageId. The 3D, save, share and export actions share a preference counter that puts an
 * interstitial before ThreedSkinAct every Nth time.
 */
package com.obretix.skineditorminecraft;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretix.skineditorminecraft.model.DaoSession;
import com.obretix.skineditorminecraft.model.SkinD;
import com.obretix.skineditorminecraft.model.SkinDDao;
import com.obretix.skineditorminecraft.model.Skindata;
import com.obretix.skineditorminecraft.model.SkindataDao;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.model.WorkSkinDDao;
import com.obretix.skineditorminecraft.utils.MyPreference;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzcgp;
import com.otaliastudios.zoom.ZoomLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.core.AdListenerImpl;
import app.core.AdListenerWrapper;
import app.core.AdLoaderAdapter;
import app.core.AdLoaderBuilder;
import app.core.AdLoaderFactory;
import app.core.AdPlaceholder;
import app.core.ApplyVisibilityListener;
import app.core.BodyToggleListener;
import app.core.DialogDismissListener;
import app.core.ColorPalettePickListener;
import app.core.ColorPickerActivity;
import app.core.EditorConfig;
import app.core.ExportToMinecraftListener;
import app.core.HeadToggleListener;
import app.core.InterstitialCallback;
import app.core.LeftArmToggleListener;
import app.core.LeftLegToggleListener;
import app.core.LoadRequest;
import app.core.MobileAdsClient;
import app.core.MobileAdsProvider;
import app.core.NativeAdListener;
import app.core.NativeAdLoader;
import app.core.OpenColorPickerListener;
import app.core.PermissionHelper;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import app.core.RightArmToggleListener;
import app.core.RightLegToggleListener;
import app.core.SaveToGalleryListener;
import app.core.ShareListener;
import app.core.SkinToolsActivity;

/**
 * onClick dispatches clicks by view id. Most of the drawing state used here is inherited,
 * including skinTexture, skinBitmap, scale, pixelBuffer, mode, editingOverlay, pendingActionCode
 * and both history stacks.
 */
public class EditAct extends ColorPickerActivity implements View.OnClickListener {
    /**
     * runPendingAction has no case for 0, so a pendingActionCode of 0 runs nothing.
     */
    public static final int NO_ACTION;

    static {
        NO_ACTION = 0;
    }

    /**
     * The three DAOs come from the shared DaoSession in onCreate and are null before that. SkinD
     * rows hold stored snapshots per imageId, Skindata rows carry the undo and redo stacks across
     * recreation, and WorkSkinD holds the current texture of each work SaveSkinTask stored.
     */
    public SkinDDao skinDao;
    public SkindataDao skinDataDao;
    public WorkSkinDDao workSkinDao;
    /**
     * Key that ties SkinD and WorkSkinD rows to this work. New sources get a prefix such as BLANK_
     * followed by System.currentTimeMillis(), and opened works take the image_id extra.
     */
    public String imageId = "";
    public LinearLayout saveLayout;
    /**
     * The imageViewMesh case flips this flag. While it is true, the grid lines are gray on the
     * base layer and black on the overlay.
     */
    public boolean meshVisible = true;
    /**
     * Holds brushColor and the body-part flags. onSaveInstanceState stores it through
     * MyPreference, and onCreate reads it back only when a saved bundle exists.
     */
    public EditorConfig editorConfig;

    /**
     * Set for BLANK_, GALLERY_, SEARCH_ and ASSETS_ sources, which have no stored history. While
     * it is set, SaveSkinTask stores only the current texture and onBackPressed offers to save.
     */
    public boolean newWork = false;
    /**
     * Strokes, undo, redo and reset set this flag, and SaveSkinTask.onPostExecute clears it
     * together with newWork.
     */
    public boolean unsaved = false;
    public ZoomLayout zoomLayout;

    /**
     * Codes stored in pendingActionCode. runPendingAction turns each into a fromClick value for
     * ThreedSkinAct: 11 threed, 12 save, 13 share, 14 export and 16 saveindb.
     */
    private static final int ACTION_THREED = 11;
    private static final int ACTION_SAVE = 12;
    private static final int ACTION_SHARE = 13;
    private static final int ACTION_EXPORT = 14;
    private static final int ACTION_SAVE_INDB = 16;

    /**
     * Views and stacks are set up before the texture is loaded, because the SkinD lookup pushes
     * onto undoStack. The recreation block at the end overrides both the intent texture and the
     * SkinD rows with the persisted history.
     */
    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        editorConfig = new EditorConfig();
        setContentView(R.layout.ac_edit);

        setupScreen();

        RelativeLayout adContainer = findViewById(R.id.relativeLayoutAd);
        // Ads load only when the N1 preference is non-empty. A RemoteException while adding either
        // listener is logged and loading goes on. A failed build falls back to a NativeAdLoader
        // around AdPlaceholder, so loadAd still has a loader to call.
        if (MyPreference.getN1().length() > 0) {
            String adUnitId = MyPreference.getN1();
            MobileAdsClient adsClient = MobileAdsProvider.instance.client;
            zzbvh adapterCreator = new zzbvh();
            AdLoaderBuilder loaderBuilder = (AdLoaderBuilder) new AdLoaderFactory(adsClient, this, adUnitId, adapterCreator)
                    .create(this, false);
            NativeAdListener nativeAdListener = new NativeAdListener(this);
            try {
                loaderBuilder.addNativeAdListener(new zzbyr(nativeAdListener));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to add google native ad listener", e);
            }
            AdListenerImpl adListener = new AdListenerImpl();
            try {
                loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to set AdListener.", e);
            }
            NativeAdLoader adLoader;
            try {
                adLoader = new NativeAdLoader(this, loaderBuilder.build());
            } catch (RemoteException e) {
                zzcgp.zzh("Failed to build AdLoader.", e);
                AdPlaceholder placeholder = new AdPlaceholder();
                adLoader = new NativeAdLoader(this, new AdLoaderAdapter(placeholder));
            }
            LoadRequest.Builder requestBuilder = new LoadRequest.Builder();
            adLoader.loadAd(new LoadRequest(requestBuilder));
        }

        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));

        // A non-null bundle means the activity is being recreated. The flags and colour come from
        // the EditorConfig that onSaveInstanceState stored in MyPreference, replacing the fresh
        // one made above, not from the bundle itself.
        if (savedBundle != null) {
            EditorConfig savedConfig = MyPreference.getEditorConfig();
            editorConfig = savedConfig;
            headToggled = savedConfig.headToggled;
            rightArmToggled = savedConfig.rightArmToggled;
            leftArmToggled = savedConfig.leftArmToggled;
            bodyToggled = savedConfig.bodyToggled;
            rightLegToggled = savedConfig.rightLegToggled;
            leftLegToggled = savedConfig.leftLegToggled;
            showHead = savedConfig.showHead;
            showBody = savedConfig.showBody;
            showRightArm = savedConfig.showRightArm;
            showLeftArm = savedConfig.showLeftArm;
            showRightLeg = savedConfig.showRightLeg;
            showLeftLeg = savedConfig.showLeftLeg;
            brushColor = savedConfig.color;
        }
        DaoSession session = MyPreference.getDaoSession();
        skinDataDao = session.getSkindataDao();
        workSkinDao = session.getWorkSkinDDao();
        skinDao = session.getSkinDDao();
        // A brushColor of 0 counts as unset and becomes the blk3 colour, so a restored colour
        // equal to Color.TRANSPARENT is replaced too. pixelBuffer is filled here so the first
        // brush stroke paints that colour.
        if (brushColor == 0) brushColor = getResources().getColor(R.color.blk3);
        Arrays.fill(pixelBuffer, brushColor);

        zoomLayout = findViewById(R.id.zoom_layout);

        saveLayout = findViewById(R.id.linearLayoutSave);
        colorCircle = findViewById(R.id.circleImage);
        brushButton = findViewById(R.id.brush);
        lightenBrushButton = findViewById(R.id.brush2);
        eraserButton = findViewById(R.id.eraser);
        eyedropperButton = findViewById(R.id.eyedropper);
        overlayButton = findViewById(R.id.imageViewBody2);
        meshButton = findViewById(R.id.imageViewMesh);
        frontButton = findViewById(R.id.imageView1);
        backButton = findViewById(R.id.imageView2);
        leftSideButton = findViewById(R.id.imageView3);
        rightSideButton = findViewById(R.id.imageView4);
        topButton = findViewById(R.id.imageView5);
        bottomButton = findViewById(R.id.imageView6);
        gridImage = findViewById(R.id.imageView);
        // Gray lines mark the base layer and black lines the overlay, matching the mesh and
        // overlay cases in onClick.
        gridImage.setColor(Color.GRAY);
        gridImage.invalidate();

        // Both stacks start empty on every creation. The SkinD lookup below may seed undoStack,
        // and the recreation block refills both.
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();

        // Only the first extra present is used, checked in this order: blankSkinIntent,
        // galleryIntent, searchIntent, skinIntent. Any exception in this block is swallowed and
        // skips the rest of it, including the SkinD lookup. That covers a failed decode and a
        // missing image_id, which makes imageId null.
        try {
            if (getIntent().hasExtra("blankSkinIntent")) {
                String blankBase64 = getIntent().getStringExtra("blankSkinIntent");
                if (blankBase64.length() > 0) {
                    Bitmap incomingBitmap = SkinToolsActivity.decodeBase64Bitmap(blankBase64);
                    Boolean validSkin = false;
                    // Only 64x64 is taken as-is, and 64x32 goes through mirrorLimbs. Any other
                    // size leaves skinTexture, imageId and newWork unchanged, though the preview
                    // is still refreshed.
                    if (incomingBitmap.getWidth() == 64 && incomingBitmap.getHeight() == 64) {
                        skinTexture = incomingBitmap;
                        validSkin = true;
                    } else if (incomingBitmap.getWidth() == 64 && incomingBitmap.getHeight() == 32) {
                        skinTexture = SkinToolsActivity.mirrorLimbs(incomingBitmap);
                        validSkin = true;
                    }

                    if (validSkin) {
                        imageId = "BLANK_" + System.currentTimeMillis();
                        newWork = true;
                        refreshPreview();
                    }
                    refreshPreview();
                }
            } else if (getIntent().hasExtra("galleryIntent")) {
                String galleryBase64 = getIntent().getStringExtra("galleryIntent");
                if (galleryBase64.length() > 0) {
                    imageId = "GALLERY_" + System.currentTimeMillis();
                    skinTexture = SkinToolsActivity.decodeBase64Bitmap(galleryBase64);
                    newWork = true;
                    // Unlike the blank branch, which checks the size itself, this source accepts
                    // any bitmap and passes it through convertLegacyTexture before the refresh.
                    convertLegacyTexture();
                    refreshPreview();
                }
            } else if (getIntent().hasExtra("searchIntent")) {
                String searchBase64 = getIntent().getStringExtra("searchIntent");
                if (searchBase64.length() > 0) {
                    imageId = "SEARCH_" + System.currentTimeMillis();
                    skinTexture = SkinToolsActivity.decodeBase64Bitmap(searchBase64);
                    newWork = true;
                    convertLegacyTexture();
                    refreshPreview();
                }
            } else if (getIntent().hasExtra("skinIntent")) {
                String skinBase64 = getIntent().getStringExtra("skinIntent");
                if (skinBase64.length() > 0) {
                    imageId = getIntent().getStringExtra("image_id");
                    skinTexture = SkinToolsActivity.decodeBase64Bitmap(skinBase64);
                    // An ASSETS_ id counts as new work, so saving stores only the current texture.
                    // Any other id is treated as an existing work whose original is stored first.
                    if (imageId.contains("ASSETS_")) {
                        newWork = true;
                    }
                    convertLegacyTexture();
                    refreshPreview();
                }
            }

            // Stored rows for imageId override the loaded texture. The last row of the query's
            // list becomes skinTexture, and the first remaining row becomes the bottom of
            // undoStack. With rows [original, current] as SaveSkinTask writes them, skinTexture is
            // current and undoStack is [original]. A single row leaves undoStack empty.
            String currentImageId = imageId;
            QueryBuilder<SkinD> skinQuery = skinDao.queryBuilder();
            Property imageProperty = SkinDDao.Properties.ImageId;
            skinQuery.where(imageProperty.eq(currentImageId));
            ArrayList<SkinD> skinDatabaseList = (ArrayList<SkinD>) skinQuery.list();
            if (skinDatabaseList.size() > 0) {
                skinTexture = SkinToolsActivity.decodeBase64Bitmap(skinDatabaseList.get(skinDatabaseList.size() - 1).getSkinBitMaps());
                skinDatabaseList.remove(skinDatabaseList.size() - 1);
                if (skinDatabaseList.size() > 0) {
                    undoStack.add(SkinToolsActivity.decodeBase64Bitmap(skinDatabaseList.get(0).getSkinBitMaps()));
                }
            }
        } catch (Exception ignored) {}

        // Clears the tool and face highlights, then marks the front face and the mesh to match
        // meshVisible being true and the front view shown below.
        resetTools();
        clearFaceSelection();
        frontButton.setSelected(true);
        meshButton.setSelected(true);

        // Equal minimum and maximum zoom, with zoom and both pans disabled, pin the ZoomLayout at
        // 0.96. Clickable children stay enabled so touches reach the grid.
        zoomLayout.setMaxZoom(0.96f, 0);
        zoomLayout.setMinZoom(0.96f, 0);
        zoomLayout.setHasClickableChildren(true);
        zoomLayout.setZoomEnabled(false);
        zoomLayout.setHorizontalPanEnabled(false);
        zoomLayout.setVerticalPanEnabled(false);

        // Simulates a tap on the brush button so a drawing tool is active from the start.
        brushButton.callOnClick();
        showFront();

        // Undo and redo rows are read back separately, each in ascending id order, which is the
        // order onSaveInstanceState inserted them. The redo list ends with the texture that was
        // current, so that row is popped into skinTexture. For example, undo [A, B], redo [C] and
        // current D are stored as redo rows C, D, then undo rows A, B. They come back as undo [A,
        // B], redo [C] and skinTexture D.
        if (savedBundle != null) {
            QueryBuilder<Skindata> builderUndo = skinDataDao.queryBuilder();
            Property undoProperty = SkindataDao.Properties.IsUndo;
            builderUndo.where(undoProperty.eq(
                    Boolean.valueOf(true)));

            Property idProperty = SkindataDao.Properties.Id;
            builderUndo.orderAsc(idProperty);

            List<Skindata> skindatas_undo = builderUndo.list();

            QueryBuilder<Skindata> builderRedo = skinDataDao.queryBuilder();
            builderRedo.where(undoProperty.eq(
                    Boolean.valueOf(false)));
            builderRedo.orderAsc(idProperty);

            List<Skindata> skindatas_redo = builderRedo.list();

            undoStack.clear();
            for (Skindata s : skindatas_undo) {
                undoStack.add(
                        SkinToolsActivity.decodeBase64Bitmap(s.getBitmapofskin())
                );
            }

            redoStack.clear();
            for (Skindata s : skindatas_redo) {
                redoStack.add(
                        SkinToolsActivity.decodeBase64Bitmap(s.getBitmapofskin())
                );
            }

            if (redoStack.size() > 0) {
                skinTexture = redoStack.get(redoStack.size() - 1);

                redoStack.remove(redoStack.size() - 1);

            }
            convertLegacyTexture();
            refreshPreview();
        }
    }

    /**
     * Persists the whole history to the Skindata table. deleteAll drops the previous snapshot.
     * Redo rows and then the current texture are inserted with isUndo false, followed by the undo
     * rows with true. Every bitmap is encoded as a base64 PNG before super.onSaveInstanceState
     * runs.
     */
    @Override
    public final void onSaveInstanceState(Bundle state) {
        ArrayList<Skindata> redoRows = new ArrayList<>();
        Iterator<Bitmap> redoIterator = this.redoStack.iterator();
        while (redoIterator.hasNext()) {
            Bitmap frame = redoIterator.next();
            redoRows.add(new Skindata(SkinToolsActivity.encodeBase64Png(frame), false));
        }
        // The current texture is stored as the last redo row, and onCreate pops it back out when
        // restoring.
        redoRows.add(new Skindata(SkinToolsActivity.encodeBase64Png(this.skinTexture), false));
        this.skinDataDao.deleteAll();
        this.skinDataDao.insertInTx(redoRows);
        ArrayList<Skindata> undoRows = new ArrayList<>();
        Iterator<Bitmap> undoIterator = this.undoStack.iterator();
        while (undoIterator.hasNext()) {
            undoRows.add(new Skindata(SkinToolsActivity.encodeBase64Png(undoIterator.next()), true));
        }
        this.skinDataDao.insertInTx(undoRows);
        // onCreate restores these fields from MyPreference rather than from the Bundle, so each
        // one is copied here to survive recreation.
        this.editorConfig.showBody = showBody;
        this.editorConfig.color = this.brushColor;
        this.editorConfig.headToggled = headToggled;
        this.editorConfig.showHead = showHead;
        this.editorConfig.rightArmToggled = rightArmToggled;
        this.editorConfig.showRightArm = showRightArm;
        this.editorConfig.rightLegToggled = rightLegToggled;
        this.editorConfig.showRightLeg = showRightLeg;
        this.editorConfig.leftArmToggled = leftArmToggled;
        this.editorConfig.showLeftArm = showLeftArm;
        this.editorConfig.leftLegToggled = leftLegToggled;
        this.editorConfig.showLeftLeg = showLeftLeg;
        MyPreference.setEditorConfig(this.editorConfig);
        super.onSaveInstanceState(state);
    }

    /**
     * Counts WorkSkinD rows for the id; the string concatenation turns a null id into the text
     * null. SaveSkinTask uses the count to decide on deletion, and onBackPressed uses it to pick
     * the prompt text.
     */
    public final long countWorkSkins(String imageId) {
        QueryBuilder<WorkSkinD> builder = workSkinDao.queryBuilder();
        Property property = WorkSkinDDao.Properties.ImageId;
        builder.where(property.eq("" + imageId));
        return builder.count();
    }

    /**
     * Saves the work off the UI thread behind a progress dialog. A saveMode of localSave continues
     * to the saveindb preview through the ad counter. Any other value, such as the one the
     * back-press prompt passes, returns to DrawerAct and finishes.
     */
    public final class SaveSkinTask extends AsyncTask<String, String, String> {
        public String saveMode;

        public SaveSkinTask(String s) {
            saveMode = s;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        public final String doInBackground(String... strings) {
            // Old rows for imageId are deleted first, so after a save each table holds only what
            // this run writes.
            QueryBuilder<SkinD> builder = skinDao.queryBuilder();
            Property property = SkinDDao.Properties.ImageId;
            String imageIdText = "" + imageId;
            builder.where(property.eq(imageIdText));
            if (builder.count() > 0) {
                QueryBuilder<SkinD> deleteBuilder = skinDao.queryBuilder();
                deleteBuilder.where(property.eq(imageId));
                skinDao.deleteInTx(deleteBuilder.list());
            }
            if (countWorkSkins(imageId) > 0) {
                QueryBuilder<WorkSkinD> workDeleteBuilder = workSkinDao.queryBuilder();
                workDeleteBuilder.where(WorkSkinDDao.Properties.ImageId.eq(imageId));
                workSkinDao.deleteInTx(workDeleteBuilder.list());
            }

            // Nothing is written when there are no edits and the work is not new; an undo or reset
            // back to the opened skin is an edit. For existing work two SkinD rows are stored, the
            // original (undo bottom) then the current texture; new work stores only the current
            // texture.
            if (undoStack.size() > 0 || newWork || unsaved) {
                // Pushing the current texture makes the last element of undoStack the texture to
                // store. An existing work with undoStack [original, step] stores original and
                // current as two SkinD rows. New work with an empty stack becomes [current] and
                // stores one row.
                undoStack.add(skinTexture);
                String skinBaseCode;
                ArrayList<String> listStep = new ArrayList<>();
                if (!newWork) {
                    skinBaseCode = SkinToolsActivity.encodeBase64Png(undoStack.get(0));
                    listStep.add(skinBaseCode);
                }
                skinBaseCode = SkinToolsActivity.encodeBase64Png(undoStack.get(undoStack.size() - 1));
                listStep.add(skinBaseCode);

                ArrayList<SkinD> list = new ArrayList<>();

                Iterator<String> iter = listStep.iterator();

                while (iter.hasNext()) {
                    list.add(new SkinD(imageId, iter.next()));
                }

                skinDao.insertInTx(list);
                // Each save writes one WorkSkinD row with the current texture, and countWorkSkins
                // uses its presence to tell whether the work was stored before.
                workSkinDao.insert(new WorkSkinD(imageId, SkinToolsActivity.encodeBase64Png(skinTexture)));
            }
            return null;
        }

        /**
         * Runs on the UI thread after the rows are written. It clears both change flags before
         * choosing where to go next.
         */
        @Override
        public final void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissProgress();
            unsaved = false;
            newWork = false;
            if (saveMode.matches("localSave")) {
                // Ad counter shared by all preview actions. When the current count equals the
                // configured count, it resets to 1 and the action waits for
                // showInterstitialThenAction. Otherwise the count goes up by one and the preview
                // opens directly. With a configured count of 3 and a current count of 1, the next
                // two actions open directly and the third goes through the interstitial. With a
                // configured count of 1, every action does.
                if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                    MyPreference.setCurrentoptionscount(1);
                    pendingActionCode = ACTION_SAVE_INDB;
                    showInterstitialThenAction();
                } else {
                    MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                    openPreviewWithAction("saveindb");
                }
                // The confirmation shows on both branches, after the next screen or the
                // interstitial has been requested.
                showSnackbar(getString(R.string.skin_saved_to_myworks));
            } else {
                Intent intent = new Intent(EditAct.this, DrawerAct.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public final void onProgressUpdate(String... strings) {
            super.onProgressUpdate(strings);
        }
    }

    /**
     * Both buttons of the non-cancelable sponsor dialog, and the path without a dialog, set
     * pendingActionCode to 5000 before showInterstitialThenAction. runPendingAction has no case
     * for 5000, so reaching it opens nothing.
     */
    @Override
    public final void showSponsorDialog(Boolean isDialogueEnabled) {
        if (isDialogueEnabled) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dl_sponser_content);
            dialog.setCancelable(false);
            setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
            dialog.findViewById(R.id.closeImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    pendingActionCode = 5000;
                    showInterstitialThenAction();
                }
            });
            dialog.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    pendingActionCode = 5000;
                    showInterstitialThenAction();
                }
            });
            dialog.show();
        } else {
            pendingActionCode = 5000;
            showInterstitialThenAction();
        }
    }

    /**
     * With a non-empty I1 preference, the interstitial is shown with an InterstitialCallback bound
     * to this activity. Otherwise the pending action runs at once.
     */
    @Override
    public final void showInterstitialThenAction() {
        if (MyPreference.getI1().length() > 0) {
            AdsManager.getInstance().showInterstitialAd(this, new InterstitialCallback(this));
        } else {
            runPendingAction();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The return from sharing goes through the same ad counter as the other actions.
        if (requestCode == SHARE_REQUEST_CODE) {
            // Exceptions from the preference calls or the preview start are swallowed. The direct
            // branch reopens the preview with fromClick set to share.
            try {
                if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                    MyPreference.setCurrentoptionscount(1);
                    pendingActionCode = ACTION_SHARE;
                    showInterstitialThenAction();
                } else {
                    MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                    openPreviewWithAction("share");
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * There are three exits. Pending changes with history open the save prompt. An empty undoStack
     * opens an exit confirmation. Otherwise the editor returns to DrawerAct at once. Every leaving
     * path starts DrawerAct and finishes this activity.
     */
    @Override
    public final void onBackPressed() {
        if ((this.unsaved || this.newWork) && this.undoStack.size() > 0) {
            final Dialog saveDialog = new Dialog(this);
            saveDialog.setContentView(R.layout.dl_save_work);
            saveDialog.setCancelable(true);
            setAllTypefaceRegular(saveDialog.getWindow().getDecorView().findViewById(android.R.id.content));

            TextView textView = saveDialog.findViewById(R.id.textViewMessage);
            // A stored WorkSkinD row switches the message to the save-changes wording; otherwise
            // the layout's own message stays.
            if (countWorkSkins(imageId) > 0) {
                textView.setText(getString(R.string.are_you_want_to_save_your_skin_changes));
            }

            saveDialog.findViewById(R.id.imgClose).setOnClickListener(new DismissDialogListener(saveDialog));
            saveDialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDialog.dismiss();
                    Intent intent = new Intent(EditAct.this, DrawerAct.class);
                    startActivity(intent);
                    finish();
                }
            });
            saveDialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDialog.dismiss();
                    // The save task's onPostExecute, not this click, moves to DrawerAct once the
                    // rows are written.
                    new SaveSkinTask("").execute("");
                }
            });
            saveDialog.show();
            return;
        }
        // Reached with no undo history, including new work that was never painted; confirming
        // leaves without saving.
        if (undoStack.size() == 0) {
            final Dialog exitDialog = new Dialog(this);
            exitDialog.setContentView(R.layout.dl_save_work);
            exitDialog.setCancelable(true);
            setAllTypefaceRegular(exitDialog.getWindow().getDecorView().findViewById(android.R.id.content));

            TextView messageText = exitDialog.findViewById(R.id.textViewMessage);
            TextView titleText = exitDialog.findViewById(R.id.textView);
            messageText.setText(getString(R.string.exit_without_save));
            titleText.setText(getString(R.string.exit));

            exitDialog.findViewById(R.id.imgClose).setOnClickListener(new CloseDialogListener(exitDialog));
            exitDialog.findViewById(R.id.btnNo).setOnClickListener(new CancelDialogListener(exitDialog));
            exitDialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    Intent intent = new Intent(EditAct.this, DrawerAct.class);
                    startActivity(intent);
                    finish();
                }
            });
            exitDialog.show();
            return;
        }
        // History exists but nothing is pending, so the editor leaves without a prompt.
        Intent intent = new Intent(EditAct.this, DrawerAct.class);
        startActivity(intent);
        finish();
    }

    /**
     * Request code 99 is the storage request made by the save button. A grant replays that click
     * through performClick, so the save dialog opens without a second tap. Only the first grant
     * result is checked.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveLayout.performClick();
            } else {
                showSnackbar(getString(R.string.permission_denied));
            }
        }
    }

    /**
     * Counts taps on most tools. The check runs before adCounter is incremented, so with a sponsor
     * count of 5, counter values 0, 5, 10 and so on take the sponsor path when it is enabled.
     * getSprCount() must be non-zero, since a zero modulo throws ArithmeticException.
     */
    @Override
    public final void maybeShowSponsor() {
        if (adCounter % MyPreference.getSprCount() == 0) {
            if (MyPreference.getShowSponsorAD()) {
                Boolean isDialogueEnabled = MyPreference.getWithDialog();
                showSponsorDialog(isDialogueEnabled);
            }
        }
        adCounter++;
    }

    /**
     * Maps the pending code to a preview action. 0, 5000 and any other code have no case and do
     * nothing.
     */
    public final void runPendingAction() {
        switch (pendingActionCode) {
            case ACTION_THREED:
                openPreviewWithAction("threed");
                return;
            case ACTION_SAVE:
                openPreviewWithAction("save");
                return;
            case ACTION_SHARE:
                openPreviewWithAction("share");
                return;
            case ACTION_EXPORT:
                openPreviewWithAction("export");
                return;
            case ACTION_SAVE_INDB:
                openPreviewWithAction("saveindb");
                return;
        }
    }

    /**
     * Opens ThreedSkinAct with the texture as a base64 PNG and the action as the fromClick extra.
     * String.matches needs a full regex match, which for these plain words means equality. An
     * unknown action still starts the activity, just without fromClick. Nothing happens while
     * skinTexture is null.
     */
    public final void openPreviewWithAction(String action) {
        if (skinTexture != null) {
            Intent intent360 = new Intent(this, ThreedSkinAct.class);
            intent360.putExtra("threedSkinIntent",
                    SkinToolsActivity.encodeBase64Png(skinTexture));
            if (action.matches("threed")) {
                intent360.putExtra("fromClick", "threed");
            } else if (action.matches("save")) {
                intent360.putExtra("fromClick", "save");
            } else if (action.matches("share")) {
                intent360.putExtra("fromClick", "share");
            } else if (action.matches("export")) {
                intent360.putExtra("fromClick", "export");
            } else if (action.matches("saveindb")) {
                intent360.putExtra("fromClick", "saveindb");
            }
            startActivity(intent360);
        }
    }

    /**
     * Asks which format to use before a save, share or export. The upgrade option uses the texture
     * as it is, and the universal option converts it with toLegacySkin. actionName is compared
     * ignoring case; any other name shows the dialog with an OK button that has no listener.
     */
    public final void showExportOptions(String actionName) {
        final Dialog formatDialog = new Dialog(this);
        formatDialog.setContentView(R.layout.dl_export_option);
        formatDialog.setCancelable(true);
        setAllTypefaceRegular(formatDialog.getWindow().getDecorView().findViewById(android.R.id.content));

        final RadioGroup optionGroup = formatDialog.findViewById(R.id.formatRadioGroup);
        final RadioButton optionUpgrade = formatDialog.findViewById(R.id.upgradeRadio);
        final RadioButton optionUniversal = formatDialog.findViewById(R.id.universalRadio);
        Button actionBtn = formatDialog.findViewById(R.id.okBtn);

        formatDialog.findViewById(R.id.cancelBtn).setOnClickListener(new ExportCancelListener(formatDialog));
        if (actionName.equalsIgnoreCase("save")) {
            actionBtn.setText("Save");
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formatDialog.dismiss();
                    // With neither option checked nothing is written, but the ad counter below
                    // still advances.
                    int selectedId = optionGroup.getCheckedRadioButtonId();
                    if (selectedId == optionUpgrade.getId()) {
                        saveToGallery(skinTexture);
                    } else if (selectedId == optionUniversal.getId()) {
                        Bitmap updated = SkinToolsActivity.toLegacySkin(skinTexture);
                        saveToGallery(updated);
                    }
                    // Same counter flow as in onPostExecute. It runs whether or not saveToGallery
                    // returned a file.
                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        pendingActionCode = ACTION_SAVE;
                        showInterstitialThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        openPreviewWithAction("save");
                    }
                }
            });
        } else if (actionName.equalsIgnoreCase("share")) {
            actionBtn.setText("Share");
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formatDialog.dismiss();

                    int selectedId = optionGroup.getCheckedRadioButtonId();

                    // saveToGallery returns the written file or null. Only a file is shared, and
                    // null shows the generic error. This branch does not advance the ad counter.
                    if (selectedId == optionUpgrade.getId()) {
                        File file = saveToGallery(skinTexture);
                        if (file != null) {
                            shareImage(file);
                        } else showSnackbar(getString(R.string.something_went_wrong));
                    } else if (selectedId == optionUniversal.getId()) {
                        Bitmap updated = SkinToolsActivity.toLegacySkin(skinTexture);
                        File file = saveToGallery(updated);
                        if (file != null) {
                            shareImage(file);
                        } else showSnackbar(getString(R.string.something_went_wrong));
                    }

                }
            });
        } else if (actionName.equalsIgnoreCase("export")) {
            actionBtn.setText("Export");
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formatDialog.dismiss();
                    int selectedId = optionGroup.getCheckedRadioButtonId();
                    try {
                        // A missing game folder only shows a toast; the export is still attempted,
                        // and a failed one shows the error instead of the 3D screen.
                        if (!SkinToolsActivity.hasMinecraftDirectory()) {
                            Toast.makeText(EditAct.this,
                                    getString(R.string.no_game_found_please_download_minecraft_pe),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // The counter below is reached only when nothing was thrown, so a failed
                        // export does not advance it.
                        if (selectedId == optionUpgrade.getId()) {
                            saveToMinecraftFolder(skinTexture);
                        } else if (selectedId == optionUniversal.getId()) {
                            Bitmap updated = SkinToolsActivity.toLegacySkin(skinTexture);
                            saveToMinecraftFolder(updated);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.something_went_wrong));
                        return;
                    }
                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        pendingActionCode = ACTION_EXPORT;
                        showInterstitialThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        openPreviewWithAction("export");
                    }
                }
            });
        }

        formatDialog.show();
    }

    /**
     * Tool cases build a touch listener and break to the final line, which installs it on the
     * grid. Every other case returns early, so only the brush, lightening brush, eraser and
     * eyedropper replace the grid's listener. Most cases first call maybeShowSponsor, so each such
     * tap counts toward the sponsor interval.
     */
    @Override
    public void onClick(View view) {
        View.OnTouchListener touchListener;
        switch (view.getId()) {
            // Lightening brush: touch down paints the plain brush colour, and each move event
            // paints a randomly lightened shade of it.
            case R.id.brush2: {
                maybeShowSponsor();
                resetTools();
                lightenBrushButton.setSelected(true);
                Arrays.fill(pixelBuffer, brushColor);
                touchListener = new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN: {
                                // History is recorded once per stroke, on touch down. The move
                                // events that follow paint without adding entries, and commitEdit
                                // runs on touch up.
                                undoStack.add(skinTexture);
                                redoStack.clear();
                                unsaved = true;
                                // Integer division snaps the touch to the top-left corner of its
                                // cell. With scale 20, an x of 57.8 becomes 57, then 2, then 40.
                                // The checks below skip cells that would run past the grid's right
                                // or bottom edge.
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;
                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    // Writes a scale-by-scale block from pixelBuffer, which must
                                    // hold at least scale * scale colours. A failure, such as a
                                    // block outside skinBitmap, is printed and the stroke goes on.
                                    skinBitmap.setPixels(pixelBuffer, 0, scale, x, y, scale, scale);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                gridImage.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;
                                int co = brushColor;
                                Random random = new Random();

                                // Pick a random colour to paint with
                                int rs = random.nextInt(6);
                                // per is the share of 255 added to each colour channel: 0, 0.1,
                                // 0.2, 0.3, 0.4 or 0.5, with equal chance on each move event.
                                double per = 0;
                                switch (rs) {
                                    case 0: {
                                        per = 0;
                                        break;
                                    }
                                    case 1: {
                                        per = 0.1;
                                        break;
                                    }
                                    case 2: {
                                        per = 0.2;
                                        break;
                                    }
                                    case 3: {
                                        per = 0.3;
                                        break;
                                    }
                                    case 4: {
                                        per = 0.4;
                                        break;
                                    }
                                    case 5: {
                                        per = 0.5;
                                        break;
                                    }
                                }

                                int a = android.graphics.Color.alpha(co);

                                int r = android.graphics.Color.red(co);
                                // Each channel is raised by per * 255, capped at 255 and rounded,
                                // while alpha stays as it was. With rgb(100, 50, 200) and per 0.3,
                                // red 176.5 rounds to 177, green 126.5 rounds to 127, and blue
                                // 276.5 is capped at 255.
                                double rBrush = Math.min(255, r + (per * 255));
                                r = (int) Math.round(rBrush);


                                int g = android.graphics.Color.green(co);
                                double gBrush = Math.min(255, g + (per * 255));
                                g = (int) Math.round(gBrush);

                                int b = android.graphics.Color.blue(co);
                                double bBrush = Math.min(255, b + (per * 255));
                                b = (int) Math.round(bBrush);
                                co = android.graphics.Color.argb(a, r, g, b);

                                // pixelBuffer now holds the shade for this cell only. Touch up
                                // refills it with brushColor so the next touch down paints the
                                // plain colour.
                                Arrays.fill(pixelBuffer, co);

                                // Negative cells are skipped on move, where the finger can leave
                                // the grid.
                                if (x < 0 || y < 0) return true;
                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    skinBitmap.setPixels(pixelBuffer, 0, scale, x, y, scale, scale);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                gridImage.invalidate();

                                break;
                            }
                            case MotionEvent.ACTION_UP:
                                // commitEdit ends the stroke, and the refill drops the last
                                // lightened shade from the buffer.
                                commitEdit();
                                Arrays.fill(pixelBuffer, brushColor);
                                break;
                        }
                        return true;
                    }
                };
                break;
            }
            // Plain brush: every cell of the stroke gets brushColor from pixelBuffer, which is
            // filled when the tool is chosen and again after each stroke.
            case R.id.brush: {
                maybeShowSponsor();

                resetTools();
                brushButton.setSelected(true);
                Arrays.fill(pixelBuffer, brushColor);
                touchListener = new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN: {

                                undoStack.add(skinTexture);
                                redoStack.clear();
                                unsaved = true;
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;

                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    skinBitmap.setPixels(pixelBuffer, 0, scale, x, y, scale, scale);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                gridImage.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;

                                if (x < 0 || y < 0) return true;
                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    skinBitmap.setPixels(pixelBuffer, 0, scale, x, y, scale, scale);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                gridImage.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                                commitEdit();
                                Arrays.fill(pixelBuffer, brushColor);
                                break;
                        }
                        return true;
                    }
                };
                break;
            }
            // Eraser: same stroke handling as the brush, but pixelBuffer holds Color.TRANSPARENT,
            // so cells become fully transparent. Touch up refills the buffer with transparent
            // rather than the brush colour.
            case R.id.eraser: {
                maybeShowSponsor();

                resetTools();
                eraserButton.setSelected(true);
                Arrays.fill(pixelBuffer, Color.TRANSPARENT);
                touchListener = new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN: {

                                undoStack.add(skinTexture);
                                redoStack.clear();
                                unsaved = true;
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;

                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    skinBitmap.setPixels(pixelBuffer, 0, scale, x, y, scale, scale);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                gridImage.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;

                                if (x < 0 || y < 0) return true;
                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    skinBitmap.setPixels(pixelBuffer, 0, scale, x, y, scale, scale);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                gridImage.invalidate();
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                                commitEdit();
                                Arrays.fill(pixelBuffer, Color.TRANSPARENT);
                                break;
                        }
                        return true;
                    }
                };
                break;
            }
            // Eyedropper: reads the top-left pixel of the touched cell and adopts it as brushColor
            // unless it is fully transparent. It records no history.
            case R.id.eyedropper: {
                maybeShowSponsor();

                resetTools();
                eyedropperButton.setSelected(true);
                touchListener = new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN: {
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;

                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    int color = skinBitmap.getPixel(x, y);
                                    int a = android.graphics.Color.alpha(color);
                                    if (a != 0) {
                                        brushColor = color;
                                        colorCircle.setColorFilter(brushColor);
                                    }
                                } catch (Exception ignored) {
                                }
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                int x = (int) event.getX() / scale * scale;
                                int y = (int) event.getY() / scale * scale;

                                if (x < 0 || y < 0) return true;
                                if (x + scale > gridImage.getWidth()) return true;
                                if (y + scale > gridImage.getHeight()) return true;
                                try {
                                    int color = skinBitmap.getPixel(x, y);
                                    int a = android.graphics.Color.alpha(color);
                                    // A fully transparent pixel keeps the colour, as on touch down.
                                    if (a != 0) {
                                        brushColor = color;
                                        colorCircle.setColorFilter(brushColor);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;
                            }
                            // On release the chosen colour is loaded into pixelBuffer, and the
                            // brush button is tapped programmatically so painting resumes with it.
                            case MotionEvent.ACTION_UP: {
                                colorCircle.setColorFilter(brushColor);
                                Arrays.fill(pixelBuffer, brushColor);
                                brushButton.callOnClick();
                                break;
                            }
                        }
                        return true;
                    }
                };
                break;
            }
            // Face buttons: modes 1 to 6 are front, back, left side, right side, top and bottom on
            // the base layer, and 11 to 16 are the same faces on the overlay. commitEdit runs only
            // when the face actually changes; then the matching show method redraws the grid.
            case R.id.buttontFront: {
                maybeShowSponsor();

                clearFaceSelection();
                frontButton.setSelected(true);
                if (!editingOverlay) {
                    if (mode != 1) {
                        commitEdit();
                    }
                    mode = 1;
                    showFront();
                } else {
                    if (mode != 11) {
                        commitEdit();
                    }
                    mode = 11;
                    showFrontOverlay();
                }
                return;
            }
            case R.id.buttonBack: {
                maybeShowSponsor();

                clearFaceSelection();

                backButton.setSelected(true);
                if (!editingOverlay) {
                    if (mode != 2) {
                        commitEdit();
                    }
                    mode = 2;
                    showBack();
                } else {
                    if (mode != 12) {
                        commitEdit();
                    }
                    mode = 12;
                    showBackOverlay();
                }
                return;
            }
            case R.id.buttonSideL: {
                maybeShowSponsor();

                clearFaceSelection();

                leftSideButton.setSelected(true);
                if (!editingOverlay) {
                    if (mode != 3) {
                        commitEdit();
                    }
                    mode = 3;
                    showLeftSide();
                } else {
                    if (mode != 13) {
                        commitEdit();
                    }
                    mode = 13;
                    showLeftSideOverlay();
                }
                return;
            }
            case R.id.buttonSideR: {
                maybeShowSponsor();

                clearFaceSelection();
                rightSideButton.setSelected(true);
                if (!editingOverlay) {
                    if (mode != 4) {
                        commitEdit();
                    }
                    mode = 4;
                    showRightSide();
                } else {
                    if (mode != 14) {
                        commitEdit();
                    }
                    mode = 14;
                    showRightSideOverlay();
                }
                return;
            }
            case R.id.buttonTop: {
                maybeShowSponsor();

                clearFaceSelection();
                topButton.setSelected(true);
                if (!editingOverlay) {
                    if (mode != 5) {
                        commitEdit();
                    }
                    mode = 5;
                    showTop();
                } else {
                    if (mode != 15) {
                        commitEdit();
                    }
                    mode = 15;
                    showTopOverlay();
                }
                return;
            }
            case R.id.buttonBtm: {
                maybeShowSponsor();

                clearFaceSelection();
                bottomButton.setSelected(true);
                if (!editingOverlay) {
                    if (mode != 6) {
                        commitEdit();
                    }
                    mode = 6;
                    showBottom();
                } else {
                    if (mode != 16) {
                        commitEdit();
                    }
                    mode = 16;
                    showBottomOverlay();
                }
                return;
            }
            case R.id.linearLayoutBack: {
                onBackPressed();
                return;
            }
            // Hiding the grid sets its colour to Color.alpha(Color.TRANSPARENT), which is 0, a
            // fully transparent colour. Showing it picks gray or black by layer.
            case R.id.imageViewMesh: {
                maybeShowSponsor();

                if (meshVisible) {
                    meshVisible = false;
                    meshButton.setSelected(false);
                    gridImage.setColor(Color.alpha(Color.TRANSPARENT));
                } else {
                    meshVisible = true;
                    meshButton.setSelected(true);
                    if (!editingOverlay) {
                        gridImage.setColor(Color.GRAY);
                    } else {
                        gridImage.setColor(Color.BLACK);
                    }
                }
                gridImage.invalidate();
                return;
            }
            // Undo moves the current texture to redoStack and pops the newest undo entry into
            // skinTexture. For example, undo [A, B] with current C gives undo [A], redo [C] and
            // current B. The preview is refreshed either way.
            case R.id.linearLayoutUndo: {
                maybeShowSponsor();

                if (undoStack.size() > 0) {
                    redoStack.add(skinTexture);
                    skinTexture = undoStack.get(undoStack.size() - 1);

                    undoStack.remove(undoStack.size() - 1);
                    unsaved = true;

                    refreshPreview();
                } else {
                    showSnackbar(getResources().getString(R.string.no_more_steps_to_undo));
                    refreshPreview();
                }

                return;
            }
            // Redo mirrors undo: undo [A], redo [C] and current B give undo [A, B], an empty redo
            // and current C.
            case R.id.linearLayoutRedo: {
                maybeShowSponsor();

                if (redoStack.size() > 0) {
                    undoStack.add(skinTexture);
                    skinTexture = redoStack.get(redoStack.size() - 1);

                    redoStack.remove(redoStack.size() - 1);

                    unsaved = true;

                    refreshPreview();
                } else {
                    showSnackbar(getResources().getString(R.string.no_more_steps_to_redo));
                    refreshPreview();
                }
                return;
            }
            // The reset dialog opens only when there is history. The refresh and
            // convertLegacyTexture after it run at once, without waiting for the dialog.
            // Confirming restores the oldest undo entry and empties both stacks, so the reset
            // itself cannot be undone. For example, undo [A, B, C] with current D becomes current
            // A with both stacks empty.
            case R.id.linearLayoutReset: {
                try {
                    if (undoStack.size() > 0) {
                        final Dialog resetDialog = new Dialog(this);
                        resetDialog.setContentView(R.layout.dl_reset_work);
                        resetDialog.setCancelable(true);
                        setAllTypefaceRegular(resetDialog.getWindow().getDecorView().findViewById(android.R.id.content));
                        resetDialog.findViewById(R.id.buttonNo).setOnClickListener(new ResetCancelListener(resetDialog));
                        resetDialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetDialog.dismiss();
                                try {
                                    if (undoStack.size() > 0) {
                                        // Go back to the first recorded state
                                        skinTexture = undoStack.get(0);
                                        undoStack.clear();
                                        redoStack.clear();
                                        unsaved = true;
                                        refreshPreview();
                                        convertLegacyTexture();
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                        resetDialog.show();
                    }
                    refreshPreview();
                    convertLegacyTexture();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // The overlay toggle shifts mode by 10 between matching faces, for example from 3
            // (left side) to 13 and back. The button highlight and the refresh change only when
            // mode is in the expected range. The mesh colour follows the layer when the mesh is
            // visible.
            case R.id.imageViewBody2: {
                maybeShowSponsor();

                editingOverlay = !editingOverlay;
                if (editingOverlay) {
                    if (mode < 7) {
                        mode += 10;
                        overlayButton.setSelected(true);
                        refreshPreview();
                    }
                }
                if (!editingOverlay) {
                    if (mode > 10 && mode < 17) {
                        mode -= 10;
                        overlayButton.setSelected(false);
                        refreshPreview();
                    }
                }
                if (meshVisible) {
                    if (!editingOverlay) {
                        gridImage.setColor(Color.GRAY);
                    } else {
                        gridImage.setColor(Color.BLACK);
                    }
                }
                return;
            }
            // The toggle flags are copied from the current show flags each time the dialog opens,
            // so each opening starts from the visible parts. Pink marks a toggled part and
            // orange_light an untoggled one. The toggle listeners receive this activity and their
            // button, and ApplyVisibilityListener receives the dialog.
            case R.id.imageViewVisibleOrNot: {
                maybeShowSponsor();

                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dl_visible_body_part);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));

                final Button headButton = dialog.findViewById(R.id.head);
                final Button leftArmButton = dialog.findViewById(R.id.la);
                final Button rightArmButton = dialog.findViewById(R.id.ra);
                final Button bodyButton = dialog.findViewById(R.id.body);
                final Button rightLegButton = dialog.findViewById(R.id.rl);
                final Button leftLegButton = dialog.findViewById(R.id.ll);
                final Button setButton = dialog.findViewById(R.id.set);

                headToggled = showHead;
                rightArmToggled = showRightArm;
                leftArmToggled = showLeftArm;
                bodyToggled = showBody;
                rightLegToggled = showRightLeg;
                leftLegToggled = showLeftLeg;

                if (headToggled) {
                    headButton.setBackgroundColor(getResources().getColor(R.color.pink));
                } else {
                    headButton.setBackgroundColor(getResources().getColor(R.color.orange_light));
                }
                if (rightArmToggled) {
                    rightArmButton.setBackgroundColor(getResources().getColor(R.color.pink));
                } else {
                    rightArmButton.setBackgroundColor(getResources().getColor(R.color.orange_light));
                }
                if (leftArmToggled) {
                    leftArmButton.setBackgroundColor(getResources().getColor(R.color.pink));
                } else {
                    leftArmButton.setBackgroundColor(getResources().getColor(R.color.orange_light));
                }
                if (bodyToggled) {
                    bodyButton.setBackgroundColor(getResources().getColor(R.color.pink));
                } else {
                    bodyButton.setBackgroundColor(getResources().getColor(R.color.orange_light));
                }
                if (rightLegToggled) {
                    rightLegButton.setBackgroundColor(getResources().getColor(R.color.pink));
                } else {
                    rightLegButton.setBackgroundColor(getResources().getColor(R.color.orange_light));
                }
                if (leftLegToggled) {
                    leftLegButton.setBackgroundColor(getResources().getColor(R.color.pink));
                } else {
                    leftLegButton.setBackgroundColor(getResources().getColor(R.color.orange_light));
                }

                dialog.findViewById(R.id.buttonCancel).setOnClickListener(new DialogDismissListener(dialog));

                headButton.setOnClickListener(new HeadToggleListener(this, headButton));
                rightArmButton.setOnClickListener(new RightArmToggleListener(this, rightArmButton));
                leftArmButton.setOnClickListener(new LeftArmToggleListener(this, leftArmButton));
                bodyButton.setOnClickListener(new BodyToggleListener(this, bodyButton));
                rightLegButton.setOnClickListener(new RightLegToggleListener(this, rightLegButton));
                leftLegButton.setOnClickListener(new LeftLegToggleListener(this, leftLegButton));
                setButton.setOnClickListener(new ApplyVisibilityListener(this, dialog));
                dialog.show();
                return;
            }
            // The 3D preview needs a network connection and a texture. commitEdit runs first, then
            // the shared ad counter decides whether an interstitial comes before the preview.
            case R.id.linearLayout360: {
                if (isNetworkAvailable()) {
                    if (skinTexture != null) {
                        commitEdit();
                        if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                            MyPreference.setCurrentoptionscount(1);
                            pendingActionCode = ACTION_THREED;
                            showInterstitialThenAction();
                        } else {
                            MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                            openPreviewWithAction("threed");
                        }
                    }
                } else {
                    showSnackbar(getString(R.string.internet_not_available));
                }
                return;
            }
            // Without the storage permission, a request is made with code 99 and
            // onRequestPermissionsResult replays this click on grant. With the permission, a
            // network connection is also required before the dialog opens, offering My Works,
            // Minecraft export, share and gallery save.
            case R.id.linearLayoutSave: {
                if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (isNetworkAvailable()) {
                        final Dialog exportDialog = new Dialog(this);
                        exportDialog.setContentView(R.layout.dl_save_edit_dress);
                        exportDialog.setCancelable(true);
                        setAllTypefaceRegular(exportDialog.getWindow().getDecorView().findViewById(android.R.id.content));
                        exportDialog.findViewById(R.id.imgClose).setOnClickListener(new DialogDismissListener(exportDialog));
                        exportDialog.findViewById(R.id.saveToMyWorks).setOnClickListener(new SaveClickListener(this, exportDialog));
                        exportDialog.findViewById(R.id.exportToMineCraft).setOnClickListener(new ExportToMinecraftListener(this, exportDialog));
                        exportDialog.findViewById(R.id.share).setOnClickListener(new ShareListener(this, exportDialog));
                        exportDialog.findViewById(R.id.saveToGallery).setOnClickListener(new SaveToGalleryListener(this, exportDialog));
                        exportDialog.show();
                    } else showSnackbar(getString(R.string.internet_not_available));
                } else
                    PermissionHelper.requestPermissions(99, this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                return;
            }
            // The colour dialog offers a palette and a colour wheel, each handled by its own
            // listener that receives this activity and the dialog.
            case R.id.circleImage: {
                maybeShowSponsor();

                final Dialog colorDialog = new Dialog(this);
                colorDialog.setContentView(R.layout.dl_color_panel);
                colorDialog.setCancelable(true);
                setAllTypefaceRegular(colorDialog.getWindow().getDecorView().findViewById(android.R.id.content));
                LinearLayout colorPallet = colorDialog.findViewById(R.id.colorPallet);
                LinearLayout colorWheel = colorDialog.findViewById(R.id.ColorWheel);
                colorDialog.findViewById(R.id.imgClose).setOnClickListener(new DialogDismissListener(colorDialog));
                colorPallet.setOnClickListener(new ColorPalettePickListener(this, colorDialog));
                colorWheel.setOnClickListener(new OpenColorPickerListener(this, colorDialog));
                colorDialog.show();
                return;
            }
            default: {
                return;
            }
        }
        // Only the four tool cases reach this line.
        gridImage.setOnTouchListener(touchListener);
    }

}
