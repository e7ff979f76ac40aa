/*
 * Runs the main skin browser, in which a drawer of categories decides what a paging view shows: a
 * server skin list, a stored daily list, or works saved in the local database. onCreate wires the
 * views, ads and listeners, then picks a first category from the cached server list, a network
 * load or an offline fallback. selectCategory and filterSkinsByCategory fill currentSkins or
 * workSkins and set selectedCategory, and the pager adapters, arrow updates and delete task all
 * read these. Actions that leave the screen store a code and bitmap in the pending fields and go
 * through showAdThenAction. Imported and searched images are accepted only at 64 by 64 or 64 by
 * 32, and pass through buildSkinLayer or mirrorLimbs before reaching the editor.
 */
package com.obretix.skineditorminecraft;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.s;
import androidx.viewpager.widget.ViewPager;

import com.obretix.skineditorminecraft.api.SkinVerification;
import com.obretix.skineditorminecraft.api.VerivcodRlt;
import com.obretix.skineditorminecraft.model.DaoSession;
import com.obretix.skineditorminecraft.model.SkinD;
import com.obretix.skineditorminecraft.model.SkinDDao;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.model.WorkSkinDDao;
import com.obretix.skineditorminecraft.utils.ClickableViewPager;
import com.obretix.skineditorminecraft.utils.MyPreference;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzcgp;

import java.io.File;
import java.util.ArrayList;

import app.core.AdListenerWrapper;
import app.core.AdLoader;
import app.core.AdLoaderBuilder;
import app.core.AdRequest;
import app.core.AdsCore;
import app.core.ApiCallback;
import app.core.RestClient;
import app.core.ApiResponse;
import app.core.BaseActivity;
import app.core.DefaultAdListener;
import app.core.DialogDismissListener;
import app.core.FileUtils;
import app.core.FragmentHost;
import app.core.FragmentManagerHolder;
import app.core.JsonConverterFactory;
import app.core.GsonHelper;
import app.core.HostActivity;
import app.core.ImageRequest;
import app.core.ImageRequestBuilder;
import app.core.InterstitialCallback;
import app.core.MobileAdsHolder;
import app.core.NativeAdAdapter;
import app.core.NativeAdCallback;
import app.core.NativeAdHolder;
import app.core.NativeAdLoader;
import app.core.PermissionHelper;
import app.core.RateClickListener;
import app.core.RequestManager;
import app.core.ResourceCallback;
import app.core.SearchClickListener;
import app.core.SearchEditorListener;
import app.core.SignatureKey;
import app.core.SkinToolsActivity;
import app.core.SponsorCloseListener;
import app.core.StringBuilders;
import app.core.ThemedActivity;
import app.core.TransitionOptions;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class DrawerAct extends ThemedActivity implements View.OnClickListener {
    /**
     * Passed to setOffscreenPageLimit every time a skin or work adapter is installed on the pager,
     * including after a delete.
     */
    public static final int OFFSCREEN_PAGE_LIMIT = 0;
    public DrawerLayout drawerLayout;
    public RelativeLayout backArrowLayout, nextArrowLayout, noSkinLayout;
    public ClickableViewPager viewPager;
    public TextView countText, categoryText;
    public LinearLayout importLayout, rewardLayout;
    /**
     * serverSkins is the full server list and currentSkins is the filtered subset that the skin
     * pager shows and the next arrow counts; onCreate makes both empty, and later loads replace
     * them as whole lists rather than editing them.
     */
    public ArrayList<SkinVerification> serverSkins, currentSkins;
    /**
     * Saved works ordered by id descending, reloaded when category 4 is chosen or after a delete;
     * the work pager and the next arrow read it only while selectedCategory is 4.
     */
    public ArrayList<WorkSkinD> workSkins;
    /**
     * Category titles, indexed by the same category numbers that selectCategory,
     * filterSkinsByCategory and onClick use.
     */
    public ArrayList categoryNames;
    public ProgressBar progressBar;

    public ImageView editImage, optionImage;

    public SkinPagerAdapter skinPagerAdapter;
    public WorkSkinPagerAdapter workPagerAdapter;
    public WorkSkinDDao workSkinDao;
    public SkinDDao skinDao;
    /**
     * Overwritten as a side effect of filterSkinsByCategory, holding the category_id string used
     * by the last server-category filter.
     */
    public String selectedCategoryId = "";
    /**
     * Position in categoryNames of the category on screen, with 0 for the daily list and 4 for
     * saved works; the filter, arrows, edit icon and delete task all branch on it.
     */
    public int selectedCategory = 0;

    public YoYo.YoYoString tadaAnimation;

    /**
     * Checked before it is incremented on each page change. With a slider count of 3, the checks
     * see 1, 2 and 3, so the sponsor step first runs on the third page change and again on the
     * sixth.
     */
    public int pageChangeCount = 1;
    /**
     * Action code that performPendingAction switches on. The page-change path sets 5000, which
     * matches none of its cases, so in that path performPendingAction itself does nothing.
     */
    public int pendingAction = 5000;
    /**
     * Bitmap the pending action works on; the search, gallery and create-new paths set it before
     * calling showAdThenAction.
     */
    public Bitmap pendingBitmap = null;
    public String pendingName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The lists, DAOs and views below must exist before the listeners are added and the first
        // category is chosen, because those callbacks and selectCategory read them.
        super.onCreate(savedInstanceState);
        setContentView(com.obretix.skineditorminecraft.R.layout.ac_drawer);
        setupScreen();
        // The native ad is built only when the N1 preference is non-empty. Each registration step
        // that throws RemoteException is logged, and setup continues with the next step.
        if (MyPreference.getN1().length() > 0) {
            String adId = MyPreference.getN1();
            MobileAdsHolder adsClient = AdsCore.instance.client;
            zzbvh adapterCreator = new zzbvh();
            NativeAdLoader nativeAdLoader = (NativeAdLoader) new AdLoaderBuilder(adsClient, this, adId, adapterCreator).create(this, false);
            NativeAdCallback nativeAdCallback = new NativeAdCallback(this);
            try {
                nativeAdLoader.addNativeAdListener(new zzbyr(nativeAdCallback));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to add google native ad listener", e);
            }
            DefaultAdListener adListener = new DefaultAdListener();
            try {
                nativeAdLoader.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                zzcgp.zzk("Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(this, nativeAdLoader.buildLoader());
            } catch (RemoteException e) {
                // If building the loader fails, an AdLoader over an empty NativeAdHolder is used
                // instead, so loadAd below still has an object to call.
                zzcgp.zzh("Failed to build AdLoader.", e);
                NativeAdHolder fallbackHolder = new NativeAdHolder();
                adLoader = new AdLoader(this, new NativeAdAdapter(fallbackHolder));
            }
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adLoader.loadAd(new AdRequest(requestBuilder));
        }
        // The gZop image is shown only when both its link and its image preferences are non-empty;
        // otherwise the view is hidden.
        if (MyPreference.getgZop().length() > 0 && MyPreference.getGZimg().length() > 0) {
            RequestManager.with(this).load(MyPreference.getGZimg()).into((ImageView) findViewById(com.obretix.skineditorminecraft.R.id.gZop));
        } else {
            findViewById(com.obretix.skineditorminecraft.R.id.gZop).setVisibility(View.GONE);
        }
        findViewById(com.obretix.skineditorminecraft.R.id.gZop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read again on every tap, so an empty preference makes the tap do
                // nothing even when the view is visible.
                if (MyPreference.getgZop().length() > 0)
                    openUrlInChrome(MyPreference.getgZop());
            }
        });

        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));
        // Stops any animation already running before a new one starts on imageAd; repeat(-1) keeps
        // the new one looping until onDestroy stops it.
        if (tadaAnimation != null) tadaAnimation.stop(true);
        tadaAnimation = YoYo.with(Techniques.Tada).duration(1500).repeat(-1).playOn(findViewById(com.obretix.skineditorminecraft.R.id.imageAd));
        workSkins = new ArrayList<>();
        serverSkins = new ArrayList<>();
        currentSkins = new ArrayList<>();
        categoryNames = new ArrayList();

        // Both DAOs come from the shared session in MyPreference and are used by the drawer count,
        // selectCategory, the lookup helpers and SkinDeleteTask.
        DaoSession daoSession = MyPreference.getDaoSession();
        workSkinDao = daoSession.getWorkSkinDDao();
        skinDao = daoSession.getSkinDDao();

        // The add order fixes the category numbers: 0 daily free, 1 new, 2 hot, 3 popular, 4 my
        // work, 5 dress up, 6 search online, 7 gallery, 8 to 16 the server categories, 17 share
        // and 18 rate. Reordering would mislabel every category.
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.daily_free_skin));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.new_));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.hot));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.popular));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.my_work));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.dress_up));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.search_online_small));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.gallery_small));

        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.human));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.gaming));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.robot));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.famous_people));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.experimental));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.cartoon));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.animal));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.other));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.any_category));

        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.share_app));
        categoryNames.add(getString(com.obretix.skineditorminecraft.R.string.rate_it));

        countText = (TextView) findViewById(com.obretix.skineditorminecraft.R.id.textViewCountSildemenu);
        drawerLayout = (DrawerLayout) findViewById(com.obretix.skineditorminecraft.R.id.slide_drawer_layout);

        categoryText = (TextView) findViewById(com.obretix.skineditorminecraft.R.id.textViewCategorySelected);
        progressBar = (ProgressBar) findViewById(com.obretix.skineditorminecraft.R.id.progressBarSmall);
        noSkinLayout = (RelativeLayout) findViewById(com.obretix.skineditorminecraft.R.id.relativeNoSkin);
        backArrowLayout = (RelativeLayout) findViewById(com.obretix.skineditorminecraft.R.id.relativeBackArrow);
        nextArrowLayout = (RelativeLayout) findViewById(com.obretix.skineditorminecraft.R.id.relativeNextArrow);
        rewardLayout = (LinearLayout) findViewById(com.obretix.skineditorminecraft.R.id.relativeReward);
        editImage = (ImageView) findViewById(com.obretix.skineditorminecraft.R.id.imageViewEdit);
        optionImage = (ImageView) findViewById(com.obretix.skineditorminecraft.R.id.imageViewOption);
        importLayout = (LinearLayout) findViewById(com.obretix.skineditorminecraft.R.id.linearLayoutimport);
        // The a() callback counts the saved works and shows the number in countText; the
        // descending order does not change the count.
        DrawerLayout.c drawerListener = new DrawerLayout.c() {
            @Override
            public void a() {
                QueryBuilder<WorkSkinD> queryBuilder = workSkinDao.queryBuilder();
                queryBuilder.orderDesc(WorkSkinDDao.Properties.Id);
                countText.setText(new StringBuilder().append("").append(queryBuilder.list().size()).toString());
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        };
        // The listener list on the drawer layout may not exist yet, so it is created before the
        // listener is added.
        if (drawerLayout.s == null) {
            drawerLayout.s = new ArrayList<>();
        }
        drawerLayout.s.add(drawerListener);
        viewPager = (ClickableViewPager) findViewById(com.obretix.skineditorminecraft.R.id.viewPager);
        // c(int) receives the new page index, which is passed on to the arrow updates as the
        // current index.
        ViewPager.h pageListener = new ViewPager.h() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c(int i) {
                // The sponsor step runs only when the sponsor preference is on and pageChangeCount
                // is a multiple of the slider count.
                if ((pageChangeCount % MyPreference.getSprCountForSlider()) == 0 && MyPreference.getShowSponsorAD()) {
                    // In dialog mode both buttons get SponsorCloseListener, and
                    // setCancelable(false) keeps back presses and outside taps from closing the
                    // dialog. Otherwise the interstitial path runs with the 5000 action code.
                    if (MyPreference.getWithDialog()) {
                        final Dialog dialog = new Dialog(DrawerAct.this);
                        dialog.setContentView(com.obretix.skineditorminecraft.R.layout.dl_sponser_content);
                        dialog.setCancelable(false);
                        setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
                        dialog.findViewById(com.obretix.skineditorminecraft.R.id.closeImage).setOnClickListener(new SponsorCloseListener(DrawerAct.this, dialog));
                        dialog.findViewById(com.obretix.skineditorminecraft.R.id.okBtn).setOnClickListener(new SponsorCloseListener(DrawerAct.this, dialog));

                        dialog.show();
                    } else {

                        pendingAction = 5000;
                        showAdThenAction();
                    }
                }
                // Runs on every page change, whether or not the sponsor step ran.
                pageChangeCount = pageChangeCount + 1;
                updateEditIcon();
                updateNextArrow(i);
                updateBackArrow(i);
            }

        };
        // The pager's listener list is created on demand, as for the drawer, before the page
        // listener is added.
        if (viewPager.R == null) {
            viewPager.R = new ArrayList<>();
        }
        viewPager.R.add(pageListener);
        // Sets the arrows for page 0 before any list is loaded; at this point currentSkins is
        // empty, so the next arrow is hidden.
        updateNextArrow(0);
        updateBackArrow(0);
        // The item listener's onItemClick is empty, so tapping a page has no effect beyond what
        // ClickableViewPager does.
        viewPager.setOnItemClickListener(new SkinItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // Chooses the first category: a cached server list shows category 1, and an empty cache
        // either loads from the network or, when offline, shows category 8. Any exception here,
        // including the one selectCategory throws when no start drawer exists, is swallowed and
        // leaves the screen as set up so far.
        try {
            if (MyPreference.getServerSkinList().size() > 0) {
                progressBar.setVisibility(View.GONE);
                serverSkins = MyPreference.getServerSkinList();
                selectCategory(1);
            } else {
                if (!isNetworkAvailable()) {
                    progressBar.setVisibility(View.GONE);
                    // Offline with no cached list, serverSkins is still the empty list from above,
                    // so category 8 filters to nothing and the no-skin layout is shown.
                    selectCategory(8);
                    // The pager hint is shown only on the first launch; both branches end onCreate
                    // at this point.
                    if (!MyPreference.getISFirstTimeHintPager()) return;
                    else showPagerHint();

                } else {
                    loadAllSkins();
                    if (!MyPreference.getISFirstTimeHintPager()) return;
                    else showPagerHint();
                }

            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Fetches the whole server skin list, caches it in MyPreference and switches to category 1; on
     * failure it switches to category 8 over whatever serverSkins holds.
     */
    public final void loadAllSkins() {
        progressBar.setVisibility(View.VISIBLE);
        RestClient.Builder builder = new RestClient.Builder();
        builder.baseUrl(baseUrl);
        GsonHelper gson = new GsonHelper();
        builder.addConverterFactory(new JsonConverterFactory(gson));
        // The request is queued and answered later through the callback, so the progress bar stays
        // visible until onResponse or onFailure hides it.
        builder.build().create().allSkinRequest()
                .enqueue(new ApiCallback<VerivcodRlt>() {
                    @Override
                    public void onResponse(ApiResponse<VerivcodRlt> response) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            // The stored total must be read before it is overwritten below,
                            // because it becomes the new-skin threshold.
                            long previousTotal = MyPreference.getTotalSkins();
                            serverSkins = (ArrayList<SkinVerification>) response.body.getData();
                            MyPreference.setServerSkinList(serverSkins);
                            if (serverSkins.size() > 0) {
                                // The total is taken from the id of the first skin. With a stored
                                // total of 100 and a first id of 120, lastCount becomes 100, and
                                // category 1 then keeps ids 101 to 120. When the total has not
                                // grown, lastCount is left unchanged.
                                MyPreference.setTotalSkins(serverSkins.get(0).getId());
                                if (previousTotal < MyPreference.getTotalSkins())
                                    MyPreference.setLastCount(previousTotal);
                                // Category 1 is set here directly instead of through
                                // selectCategory, so the drawer and the edit icon are not touched.
                                categoryText.setText((CharSequence) categoryNames.get(1));
                                selectedCategory = 1;
                                currentSkins = filterSkinsByCategory(serverSkins);
                                if (currentSkins.size() > 0) {
                                    noSkinLayout.setVisibility(View.GONE);
                                    viewPager.setVisibility(View.VISIBLE);
                                    setupSkinPager();
                                } else {
                                    noSkinLayout.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.GONE);
                                }
                                updateNextArrow(0);
                                updateBackArrow(0);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the body, including a null body, is
                            // routed to onFailure, which falls back to category 8.
                            onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Filters whatever serverSkins holds at this point, which may already be
                        // the newly fetched list if onResponse failed partway through.
                        try {
                            progressBar.setVisibility(View.GONE);
                            categoryText.setText((CharSequence) categoryNames.get(8));
                            selectedCategory = 8;
                            currentSkins = filterSkinsByCategory(serverSkins);
                            if (currentSkins.size() > 0) {
                                noSkinLayout.setVisibility(View.GONE);
                                viewPager.setVisibility(View.VISIBLE);
                                setupSkinPager();
                            } else {
                                noSkinLayout.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.GONE);
                            }
                            updateNextArrow(0);
                            updateBackArrow(0);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Callers must set pendingAction and, where needed, pendingBitmap first. With an interstitial
     * id set, the ad is shown with an InterstitialCallback for this activity; otherwise the
     * pending action runs at once.
     */
    public final void showAdThenAction() {
        if (MyPreference.getI1().length() > 0) {
            AdsManager.getInstance().showInterstitialAd(this, new InterstitialCallback(this));
        } else {
            performPendingAction();
        }
    }

    /**
     * Each editor case encodes pendingBitmap with encodeBase64Png and passes it to EditAct under a
     * key that depends on the source: galleryIntent, searchIntent or blankSkinIntent.
     */
    public final void performPendingAction() {
        switch (pendingAction) {
            case 15:
                Intent galleryIntent = new Intent(this, EditAct.class);
                galleryIntent.putExtra("galleryIntent", SkinToolsActivity.encodeBase64Png(pendingBitmap));
                startActivity(galleryIntent);
                // finish() removes this activity from the back stack, so leaving the editor does
                // not return to the browser.
                finish();
                break;
            case 16:
                Intent searchIntent = new Intent(this, EditAct.class);
                searchIntent.putExtra("searchIntent", SkinToolsActivity.encodeBase64Png(pendingBitmap));
                startActivity(searchIntent);
                finish();
                break;
            case 17:
                // Hands the pending bitmap and name to openInEditor; unlike the cases around it,
                // the activity is not finished here.
                openInEditor(pendingBitmap, pendingName);
                break;
            case 18:
                Intent blankSkinIntent = new Intent(this, EditAct.class);
                blankSkinIntent.putExtra("blankSkinIntent", SkinToolsActivity.encodeBase64Png(pendingBitmap));
                startActivity(blankSkinIntent);
                finish();
                break;
            case 19:
                openInDressUp(pendingBitmap, pendingName);
                break;
            case 20:
                startActivity(new Intent(this, DressAct.class));
                finish();
                break;

            case 11:
                // With no pending bitmap, nothing is started.
                if (pendingBitmap != null) {
                    Intent threedIntent = new Intent(this, ThreedSkinAct.class);
                    threedIntent.putExtra("threedSkinIntent", SkinToolsActivity.encodeBase64Png(pendingBitmap));
                    String fromActivity = "threed";
                    if (fromActivity.matches("threed")) {
                        threedIntent.putExtra("fromClick", "threed");
                    } else if (fromActivity.matches("share")) {
                        threedIntent.putExtra("fromClick", "share");
                    } else if (fromActivity.matches("export")) {
                        threedIntent.putExtra("fromClick", "export");
                    } else if (fromActivity.matches("save")) {
                        threedIntent.putExtra("fromClick", "save");
                    }
                    startActivity(threedIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The category must be a valid position in categoryNames for every case that sets the title.
     * An exception is thrown if the drawer layout returns no drawer view for the start gravity.
     */
    public final void selectCategory(int category) {
        // Everything below runs only when the start drawer view exists, and drawerLayout.b is
        // given that view before the category changes.
        View view = drawerLayout.d(Gravity.START);
        if (view != null) {
            drawerLayout.b(view);
            selectedCategory = category;
            // These categories open another screen, dialog or chooser instead of a list, so the
            // title keeps the previous category name even though selectedCategory changes.
            switch (category) {
                case 5:
                case 6:
                case 7:
                case 17:
                case 18:
                    break;
                default:
                    categoryText.setText((CharSequence) categoryNames.get(category));
                    break;
            }
            if (category != 0) {
                updateEditIcon();
            }
            // The option image is hidden for every category and shown again only for category 4
            // when saved works exist.
            optionImage.setVisibility(View.INVISIBLE);
            if (category != 0) {
                if (category == 4) {
                    // Works are reloaded from the database on each visit, newest id first, so
                    // works saved elsewhere appear without a restart.
                    QueryBuilder<WorkSkinD> queryBuilder = workSkinDao.queryBuilder();
                    queryBuilder.orderDesc(WorkSkinDDao.Properties.Id);
                    workSkins = (ArrayList<WorkSkinD>) queryBuilder.list();
                    if (workSkins.size() > 0) {
                        noSkinLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        optionImage.setVisibility(View.VISIBLE);
                        workPagerAdapter = new WorkSkinPagerAdapter(getFragmentManagerCompat());
                        viewPager.setAdapter(workPagerAdapter);
                        viewPager.setCurrentItem(0);
                        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
                    } else {
                        noSkinLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                        optionImage.setVisibility(View.INVISIBLE);
                    }
                } else if (category == 5) {
                    // Dress-up replaces this screen; the early return skips the arrow updates at
                    // the end.
                    startActivity(new Intent(this, DressAct.class));
                    finish();
                    return;
                } else if (category == 6) {
                    // Categories 6 and 7 run the same check. Without read permission, request 88
                    // is sent and onRequestPermissionsResult later re-triggers the import click on
                    // grant. With permission, the import dialog opens only when the network is
                    // available.
                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(88, this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                        return;
                    } else if (isNetworkAvailable()) {
                        showImportDialog();
                        return;
                    } else {
                        showToast(getString(com.obretix.skineditorminecraft.R.string.internet_not_available));
                        return;
                    }
                } else if (category == 7) {
                    if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(88, this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                        return;
                    } else if (isNetworkAvailable()) {
                        showImportDialog();
                        return;
                    } else {
                        showToast(getString(com.obretix.skineditorminecraft.R.string.internet_not_available));
                        return;
                    }
                } else if (category == 17) {
                    // The shared text is the share_app string followed by a store link that ends
                    // with this app's package name, offered through the system chooser.
                    String shareBody = new StringBuilder().append(getString(com.obretix.skineditorminecraft.R.string.share_app)).append("\nhttp://play.google.com/store/apps/details?id=").append(getApplicationContext().getPackageName()).toString();
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                    return;
                } else if (category == 18) {
                    // The rating dialog is cancellable, fills the screen's width, and has cancel
                    // and rate buttons.
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(com.obretix.skineditorminecraft.R.layout.dl_rating);
                    dialog.setCancelable(true);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
                    Button cancelBtn = (Button) dialog.findViewById(com.obretix.skineditorminecraft.R.id.cancelBtn);
                    Button rateItBtn = (Button) dialog.findViewById(com.obretix.skineditorminecraft.R.id.rateItBtn);
                    cancelBtn.setOnClickListener(new DialogDismissListener(dialog));
                    rateItBtn.setOnClickListener(new RateClickListener(this));
                    dialog.show();
                    return;
                } else {
                    // Categories 1 to 3 and 8 to 16 land here and are filtered from serverSkins;
                    // an empty result shows the no-skin layout instead of the pager.
                    currentSkins = filterSkinsByCategory(serverSkins);
                    if (currentSkins.size() > 0) {
                        noSkinLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        setupSkinPager();
                    } else {
                        noSkinLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                    }
                }
            } else if (MyPreference.getDailySkinList().size() > 0) {
                currentSkins = MyPreference.getDailySkinList();
                categoryText.setText((CharSequence) categoryNames.get(0));

                if (currentSkins.size() > 0) {
                    noSkinLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    setupSkinPager();
                } else {
                    noSkinLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                }
                updateNextArrow(0);
                updateBackArrow(0);
                updateEditIcon();
                return;
            } else {
                // With no daily skins stored, currentSkins becomes that empty list, so the next
                // arrow stays hidden.
                currentSkins = MyPreference.getDailySkinList();
                noSkinLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            }
            // Reached by category 4, the server categories and an empty daily list; the arrows are
            // reset to page 0 because a new adapter starts there.
            updateNextArrow(0);
            updateBackArrow(0);

            return;
        }
        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(Gravity.START));
    }

    public final void updateEditIcon() {
        // For category 0, the edit image and the reward layout keep whatever state they already
        // had.
        if (selectedCategory != 0) {
            editImage.setImageResource(com.obretix.skineditorminecraft.R.drawable.sl_pencil);
            rewardLayout.setVisibility(View.GONE);
        }
    }

    public final void updateBackArrow(int currentIndex) {
        // The back arrow is hidden only on page 0; from index 1 onwards it is shown.
        if ((currentIndex - 1) < 0) {
            backArrowLayout.setVisibility(View.GONE);
        } else {
            backArrowLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void updateNextArrow(int currentIndex) {
        // Counts against workSkins while category 4 is shown and against currentSkins otherwise.
        // With 3 skins, index 1 shows the arrow because 2 is less than 3, and index 2 hides it
        // because 3 is not.
        if (selectedCategory != 4) {
            if ((currentIndex + 1) >= currentSkins.size()) {
                nextArrowLayout.setVisibility(View.GONE);
            } else {
                nextArrowLayout.setVisibility(View.VISIBLE);
            }
        } else if ((currentIndex + 1) >= workSkins.size()) {
            nextArrowLayout.setVisibility(View.GONE);
        } else {
            nextArrowLayout.setVisibility(View.VISIBLE);
        }
    }

    public final WorkSkinD findWorkSkinByImageId(String imageId) {
        // greenDAO's unique() returns null when no work has this image id and throws when more
        // than one does.
        QueryBuilder<WorkSkinD> qb = workSkinDao.queryBuilder();
        Property imageIdProperty = WorkSkinDDao.Properties.ImageId;
        qb.where(imageIdProperty.eq(imageId));
        return qb.unique();
    }

    public final long countWorkSkinByImageId(String imageId) {
        QueryBuilder<WorkSkinD> qb = workSkinDao.queryBuilder();
        Property imageIdProperty = WorkSkinDDao.Properties.ImageId;
        // Prefixing the empty string turns a null id into the text null instead of passing null to
        // eq.
        qb.where(imageIdProperty.eq("" + imageId));
        return qb.count();
    }

    /**
     * Returns a new list and leaves the input untouched, but overwrites selectedCategoryId for the
     * server categories. An empty input gives an empty result.
     */
    public final ArrayList<SkinVerification> filterSkinsByCategory(ArrayList<SkinVerification> skins) {
        ArrayList<SkinVerification> categoryServerSkins = new ArrayList();
        // Category 1 keeps skins whose id is above the stored last count set by loadAllSkins.
        if (selectedCategory == 1) {
            for (int i = 0; i < skins.size(); i++) {
                if (skins.get(i).getId() > MyPreference.getLastCount()) {
                    categoryServerSkins.add(skins.get(i));
                }
            }
        } else if (selectedCategory == 2) {
            for (int i = 0; i < skins.size(); i++) {
                // matches needs the whole tag to fit the pattern, so with a single digit this is
                // an exact comparison: hot keeps tag 2 and popular keeps tag 1.
                if (skins.get(i).getSpecial_tag().matches("2")) {
                    categoryServerSkins.add(skins.get(i));
                }
            }
        } else if (selectedCategory == 3) {
            for (int i = 0; i < skins.size(); i++) {
                if (skins.get(i).getSpecial_tag().matches("1")) {
                    categoryServerSkins.add(skins.get(i));
                }
            }
        } else {
            // Maps the category number to a category_id string, so 9 gives 3, 10 gives 2 and 16
            // gives 9. Any other number, such as 8 from the offline fallback, gives 4.
            switch (selectedCategory) {
                case 9:
                    selectedCategoryId = "3";
                    break;
                case 10:
                    selectedCategoryId = "2";
                    break;
                case 11:
                    selectedCategoryId = "1";
                    break;
                case 12:
                    selectedCategoryId = "5";
                    break;
                case 13:
                    selectedCategoryId = "6";
                    break;
                case 14:
                    selectedCategoryId = "7";
                    break;
                case 15:
                    selectedCategoryId = "8";
                    break;
                case 16:
                    selectedCategoryId = "9";
                    break;
                default:
                    selectedCategoryId = "4";
                    break;
            }
            for (int i = 0; i < skins.size(); i++) {
                if (skins.get(i).getCategory_id().matches(selectedCategoryId)) {
                    categoryServerSkins.add(skins.get(i));
                }
            }
        }
        return categoryServerSkins;
    }

    public final void setupSkinPager() {
        // The adapter reads its page count from currentSkins when it is built, so currentSkins
        // must be assigned before this call.
        skinPagerAdapter = new SkinPagerAdapter(getFragmentManagerCompat(), selectedCategory);
        viewPager.setAdapter(skinPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
    }

    public final void showImportDialog() {
        // Offers two import paths: an online name search, or an image picked from the device that
        // comes back through request code 77.
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(com.obretix.skineditorminecraft.R.layout.dl_load);

        dialog.setCancelable(true);

        setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
        dialog.findViewById(com.obretix.skineditorminecraft.R.id.imgClose).setOnClickListener(new DismissClickListener(dialog));

        dialog.findViewById(com.obretix.skineditorminecraft.R.id.searchOnline).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chooser is dismissed before the search dialog opens. The name can be
                // submitted either from the keyboard action or from the search button.
                dialog.dismiss();
                final Dialog searchDialog = new Dialog(DrawerAct.this);
                searchDialog.setContentView(com.obretix.skineditorminecraft.R.layout.dl_search_skin);
                searchDialog.setCancelable(true);
                searchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                setAllTypefaceRegular(searchDialog.getWindow().getDecorView().findViewById(android.R.id.content));
                searchDialog.findViewById(com.obretix.skineditorminecraft.R.id.cancelBtn).setOnClickListener(new CancelDialogListener(searchDialog));

                final EditText searchNameEdt = (EditText) searchDialog.findViewById(com.obretix.skineditorminecraft.R.id.searchNameEdt);
                searchNameEdt.setOnEditorActionListener(new SearchEditorListener(DrawerAct.this, searchNameEdt, searchDialog));
                searchDialog.findViewById(com.obretix.skineditorminecraft.R.id.searchBtn).setOnClickListener(new SearchClickListener(DrawerAct.this, searchNameEdt, searchDialog));
                searchDialog.show();
            }
        });
        dialog.findViewById(com.obretix.skineditorminecraft.R.id.fromGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // Any installed app that can return an image may answer. If starting the
                    // picker throws, for example when no app can handle the request, a toast asks
                    // the user to install a file picker.
                    startActivityForResult(intent, 77);
                } catch (Exception e) {
                    showToast(getString(com.obretix.skineditorminecraft.R.string.you_need_to_install_file_picker));
                }
            }
        });
        dialog.show();

    }

    public final void fetchSkinByName(String name) {
        // The name is appended to searchUrl without changes, and the image request uses a
        // signature built from the update value.
        showProgressDialog();
        String url = StringBuilders.concat(new StringBuilder(), searchUrl, name);
        ImageRequest imageRequest = RequestManager.with(this).load(url).build();
        imageRequest.signature = new SignatureKey(new StringBuilder().append("").append(MyPreference.getUpdateCatch()).toString());
        imageRequest.into(new ResourceCallback<Bitmap>(64, 64) {
            @Override
            public void onResourceReady(Object source, TransitionOptions transition) {
                Bitmap bitmap = (Bitmap) source;
                dismissProgress();
                Boolean ok = false;
                // Only 64 by 64 and 64 by 32 images are accepted. A 64 by 64 image with a fully
                // transparent pixel at 54,22 is passed through buildSkinLayer, and a 64 by 32
                // image is passed through mirrorLimbs.
                if (bitmap.getWidth() == 64 && bitmap.getHeight() == 64) {
                    ok = true;
                    // an empty pixel here means the skin lacks its second layer
                    if (bitmap.getPixel(54, 22) == 0) {
                        bitmap = buildSkinLayer(bitmap);
                    }
                } else if (bitmap.getWidth() == 64 && bitmap.getHeight() == 32) {
                    ok = true;
                    bitmap = SkinToolsActivity.mirrorLimbs(bitmap);
                }
                if (ok) {
                    pendingBitmap = bitmap;

                    // Every optionscount-th accepted skin goes through the ad path. With
                    // optionscount 3 and the counter at 1, the first two loads raise it to 2 and 3
                    // and open the editor directly; the third resets it to 1 and calls
                    // showAdThenAction with action 16.
                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        pendingAction = 16;
                        showAdThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        Intent it = new Intent(DrawerAct.this, EditAct.class);
                        it.putExtra("searchIntent", SkinToolsActivity.encodeBase64Png(pendingBitmap));
                        startActivity(it);
                        finish();
                    }


                } else {
                    // Any other size is treated as not found, the same as a failed load.
                    Toast.makeText(DrawerAct.this, getString(com.obretix.skineditorminecraft.R.string.not_found), Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load also closes the progress dialog before the not-found toast.
                dismissProgress();
                showToast(getString(com.obretix.skineditorminecraft.R.string.not_found));
            }
        });
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 start the ad path with actions 12 and 13, and 77 handles the
        // gallery pick; any other code is ignored.
        switch (requestCode) {
            case 0:
                try {
                    pendingAction = 12;
                    showAdThenAction();
                } catch (Exception e) {
                }
                return;
            case 1:
                try {
                    pendingAction = 13;
                    showAdThenAction();
                } catch (Exception e) {
                }
                return;
            case 77:
                // A cancelled pick does nothing.
                if (resultCode == RESULT_OK) {
                    try {
                        // The picked content address is resolved to a file; a null file shows the
                        // something-went-wrong toast below.
                        File pickedFile = FileUtils.getFileFromUri(data.getData(), this);
                        if (pickedFile != null) {
                            RequestManager requestManager = RequestManager.with(this);
                            ImageRequestBuilder fileRequest = requestManager.asType(File.class);
                            fileRequest.model = pickedFile;
                            fileRequest.modelSet = true;
                            ImageRequest imageRequest = fileRequest.build();
                            imageRequest.signature = new SignatureKey(new StringBuilder().append("").append(MyPreference.getUpdateCatch()).toString());
                            imageRequest.into(new ResourceCallback<Bitmap>(64, 64) {
                                @Override
                                public void onResourceReady(Object source, TransitionOptions transition) {
                                    Bitmap bitmap = (Bitmap) source;
                                    // Width 64 is required first. A 64 by 64 or 64 by 32 image
                                    // then goes through the same fixes and the same optionscount
                                    // cycle as the search path, using action 15 and the
                                    // galleryIntent key.
                                    if (bitmap.getWidth() == 64) {
                                        Boolean ok = false;
                                        if (bitmap.getWidth() == 64 && bitmap.getHeight() == 64) {
                                            ok = true;
                                            if (bitmap.getPixel(54, 22) == 0) {
                                                bitmap = buildSkinLayer(bitmap);
                                            }
                                        } else if (bitmap.getWidth() == 64 && bitmap.getHeight() == 32) {
                                            ok = true;
                                            bitmap = SkinToolsActivity.mirrorLimbs(bitmap);
                                        }
                                        if (ok) {
                                            pendingBitmap = bitmap;
                                            if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {

                                                MyPreference.setCurrentoptionscount(1);

                                                pendingAction = 15;
                                                showAdThenAction();
                                            } else {
                                                MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                                                Intent it = new Intent(DrawerAct.this, EditAct.class);
                                                it.putExtra("galleryIntent", SkinToolsActivity.encodeBase64Png(pendingBitmap));
                                                startActivity(it);
                                                finish();
                                            }
                                            return;
                                        }
                                    }
                                    // Reached for a width other than 64, or for width 64 with a
                                    // height other than 32 or 64.
                                    showToast(getString(com.obretix.skineditorminecraft.R.string.please_select_proper_image));
                                }
                            });
                            return;
                        }
                        showToast(getString(com.obretix.skineditorminecraft.R.string.something_went_wrong));
                        return;
                    } catch (Exception e) {
                        // Any exception while resolving or loading the picked file ends this path
                        // without a message.
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // Stops the looping animation so it does not outlive the activity, and releases the image
        // loader; a failed release is only printed.
        super.onDestroy();
        if (tadaAnimation != null) tadaAnimation.stop(true);
        try {
            RequestManager.with(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 88:
                // An empty result array is treated as a denial, as Android returns it when the
                // request is interrupted.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast(getString(com.obretix.skineditorminecraft.R.string.permission_denied));
                    return;
                } else {
                    // On grant, the import view's click is replayed, so the import checks run
                    // again now that permission exists.
                    importLayout.performClick();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Shows one server or daily skin. A saved edited copy with the same image id is preferred over
     * the server image, and the edited badge is shown when one is found.
     */
    public static class SkinPreviewFragment extends androidx.fragment.app.l {
        public GsonHelper parser;
        public ProgressBar progressBar;
        public ImageView skinImage, editedImage;
        public SkinVerification skinVerification;
        public WorkSkinDDao workSkinDao;
        public LinearLayout premiumLayout;
        public String imageUrlPrefix;

        @Override
        public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(com.obretix.skineditorminecraft.R.layout.fragment_myskin, container, false);
            parser = new GsonHelper();
            workSkinDao = MyPreference.getDaoSession().getWorkSkinDDao();
            // Reads the skin back from the JSON string that SkinPagerAdapter stores under objPath.
            Bundle args = g;
            skinVerification = parser.fromJson(SkinVerification.class, args.getString("objPath"));
            progressBar = (ProgressBar) view.findViewById(com.obretix.skineditorminecraft.R.id.progressBarSmall);
            skinImage = (ImageView) view.findViewById(com.obretix.skineditorminecraft.R.id.imgSkin);
            premiumLayout = (LinearLayout) view.findViewById(com.obretix.skineditorminecraft.R.id.linearPremium);
            editedImage = (ImageView) view.findViewById(com.obretix.skineditorminecraft.R.id.imageViewEdited);
            progressBar.setVisibility(View.VISIBLE);
            // Daily skins are matched to saved works by their daily free id, and other skins by
            // their numeric id turned into text.
            String imageId = "";
            if (skinVerification.isDailyFree()) {
                imageId = skinVerification.getDaily_free_id();
            } else {
                imageId = new StringBuilder().append("").append(skinVerification.getId()).toString();
            }
            QueryBuilder<WorkSkinD> qb = workSkinDao.queryBuilder();
            Property imageIdProperty = WorkSkinDDao.Properties.ImageId;
            qb.where(imageIdProperty.eq("" + imageId));
            // The work is fetched with unique() only after a positive count, so a missing work is
            // never decoded; two works with the same id would make unique() throw.
            long count = qb.count();
            if (count > 0) {
                qb = workSkinDao.queryBuilder();
                qb.where(imageIdProperty.eq(imageId));
                // The static ThemedActivity.skinBitmap is shared by every fragment, so it is set
                // immediately before each getSkinPreview call in this file.
                ThemedActivity.skinBitmap = SkinToolsActivity.decodeBase64Bitmap(qb.unique().getEditedSkinBitMap());
                skinImage.setImageBitmap(ThemedActivity.getSkinPreview());
                progressBar.setVisibility(View.GONE);
                editedImage.setVisibility(View.VISIBLE);
                premiumLayout.setVisibility(View.GONE);
            } else {
                editedImage.setVisibility(View.GONE);
                // A daily skin with no saved edit loads no image, and the progress bar stays
                // visible.
                if (skinVerification.isDailyFree()) {
                    skinVerification.getSkin_name();
                } else {
                    premiumLayout.setVisibility(View.GONE);
                    FragmentHost fragmentHost = t;
                    // The server skins' image address, from the host activity's setting.
                    imageUrlPrefix = ((BaseActivity) ((HostActivity) fragmentHost.context).getBaseContext()).skinBaseUrl;
                    RequestManager requestManagerWithContext = RequestManager.with(fragmentHost == null ? null : fragmentHost.context);
                    // The image address is the host's skinBaseUrl followed by the skin name,
                    // requested with the same update-value signature as the other loads.
                    ImageRequest imageRequest = requestManagerWithContext.load(imageUrlPrefix + skinVerification.getSkin_name()).build();
                    imageRequest.signature = new SignatureKey(new StringBuilder().append("").append(MyPreference.getUpdateCatch()).toString());
                    imageRequest.into(new ResourceCallback<Bitmap>(64, 64) {
                        @Override
                        public void onResourceReady(Object source, TransitionOptions transition) {
                            Bitmap bitmap = (Bitmap) source;
                            // The shared bitmap is replaced when the image arrives, which may be
                            // after other pages have set it.
                            ThemedActivity.skinBitmap = bitmap;
                            skinImage.setImageBitmap(ThemedActivity.getSkinPreview());
                            progressBar.setVisibility(View.GONE);
                        }

                    });
                }
            }
            return view;
        }
    }

    /**
     * Pages the skins in currentSkins, one SkinPreviewFragment per position; a fresh adapter is
     * built each time the list changes.
     */
    public final class SkinPagerAdapter extends s {
        public int pageCount = 0;
        public int categoryPosition = 0;

        public SkinPagerAdapter(FragmentManagerHolder fm, int selectedCategory) {
            super(fm);
            categoryPosition = selectedCategory;
            // The page count is fixed here, while k(int) reads currentSkins when each page is
            // created, so currentSkins must not shrink while this adapter is installed.
            pageCount = currentSkins.size();
        }

        @Override
        public final androidx.fragment.app.l k(int position) {
            androidx.fragment.app.l fragment = new SkinPreviewFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putInt("listSelectedPosition", categoryPosition);
            // Each page gets its position, the category number under listSelectedPosition, and its
            // skin as JSON under objPath, which SkinPreviewFragment reads back.
            args.putString("objPath", gsonHelper.toJson(currentSkins.get(position)));
            fragment.Q(args);
            return fragment;
        }

        @Override
        public final int c() {
            return pageCount;
        }

        @Override
        public final int d() {
            return -2;
        }

        @Override
        public final void b(ViewGroup viewGroup) {
            try {
                // The nested call runs only while g is false. g is set to true around it and reset
                // in finally, so a throw from that call or from the c_3.g check still leaves g
                // false; c_3 is then set to null.
                if (this.c_3 != null) {
                    if (!g) {
                        try {
                            g = true;
                            if (this.c_3.g) {
                                throw new IllegalStateException("This transaction is already being added to the back stack");
                            }
                            this.c_3.p_2.z(this.c_3, true);
                        } finally {
                            g = false;
                        }
                    }
                    this.c_3 = null;
                }
            } catch (NullPointerException e) {
                // A NullPointerException anywhere in this step is printed to standard output
                // instead of being thrown.
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }

    /**
     * Shows one saved work by decoding its stored edited bitmap into the shared skinBitmap; it
     * needs no network, so its progress bar is hidden again in the same call.
     */
    public static class WorkSkinFragment extends androidx.fragment.app.l {
        public GsonHelper parser;
        public ProgressBar progressBar;
        public ImageView skinImage;
        public WorkSkinD workSkin;
        public LinearLayout premiumLayout;

        @Override
        public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(com.obretix.skineditorminecraft.R.layout.fragment_myskin, container, false);
            parser = new GsonHelper();
            Bundle args = g;
            workSkin = parser.fromJson(WorkSkinD.class, args.getString("objPath"));
            progressBar = (ProgressBar) view.findViewById(com.obretix.skineditorminecraft.R.id.progressBarSmall);
            skinImage = (ImageView) view.findViewById(com.obretix.skineditorminecraft.R.id.imgSkin);
            premiumLayout = (LinearLayout) view.findViewById(com.obretix.skineditorminecraft.R.id.linearPremium);
            progressBar.setVisibility(View.VISIBLE);
            premiumLayout.setVisibility(View.GONE);
            ThemedActivity.skinBitmap = SkinToolsActivity.decodeBase64Bitmap(workSkin.getEditedSkinBitMap());
            skinImage.setImageBitmap(ThemedActivity.getSkinPreview());
            progressBar.setVisibility(View.GONE);
            return view;
        }
    }

    /**
     * Pages the saved works in workSkins; like SkinPagerAdapter, it fixes its page count at
     * construction and reads the list when each page is created.
     */
    public final class WorkSkinPagerAdapter extends s {
        public int pageCount = 0;

        public WorkSkinPagerAdapter(FragmentManagerHolder fm) {
            super(fm);
            pageCount = workSkins.size();
        }


        @Override
        public final androidx.fragment.app.l k(int position) {
            androidx.fragment.app.l fragment = new WorkSkinFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            // The work is sent as JSON under objPath, which WorkSkinFragment parses back into a
            // WorkSkinD.
            args.putString("objPath", gsonHelper.toJson(workSkins.get(position)));
            fragment.Q(args);
            return fragment;
        }

        @Override
        public final int c() {
            return pageCount;
        }

        @Override
        public final int d() {
            return -2;
        }

        @Override
        public final void b(ViewGroup viewGroup) {
            try {
                if (this.c_3 != null) {
                    if (!g) {
                        try {
                            g = true;
                            if (this.c_3.g) {
                                throw new IllegalStateException("This transaction is already being added to the back stack");
                            }
                            this.c_3.p_2.z(this.c_3, true);
                        } finally {
                            g = false;
                        }
                    }
                    this.c_3 = null;
                }
            } catch (NullPointerException e) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }

    /**
     * Deletes every skin row and every saved work with the given image id off the main thread,
     * then rebuilds the pager at the given position.
     */
    public final class SkinDeleteTask extends AsyncTask<String, String, String> {
        public String skinId;
        public int position;

        public SkinDeleteTask(String skinId, int position) {
            this.skinId = skinId;
            this.position = position;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public final String doInBackground(String... lines) {
            // Each table is counted first and deleted in one transaction only when matches exist;
            // the null result is ignored by onPostExecute.
            QueryBuilder<SkinD> skinQuery = skinDao.queryBuilder();
            Property imageIdProperty = SkinDDao.Properties.ImageId;
            skinQuery.where(imageIdProperty.eq("" + skinId));
            if (skinQuery.count() > 0) {
                QueryBuilder qb = skinDao.queryBuilder();
                qb.where(imageIdProperty.eq(skinId));
                skinDao.deleteInTx(qb.list());
            }
            // Uses the same text form of the id as the skin query above, so both tables are
            // matched the same way.
            long count = countWorkSkinByImageId(skinId);
            if (count > 0) {
                QueryBuilder qb = workSkinDao.queryBuilder();
                qb.where(WorkSkinDDao.Properties.ImageId.eq(skinId));
                workSkinDao.deleteInTx(qb.list());
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread after the deletes, so the lists and pager can be replaced
            // here.
            super.onPostExecute(result);
            showToast(getString(com.obretix.skineditorminecraft.R.string.skin_work_removed));
            if (selectedCategory != 4) {
                // Category 0 reloads the daily list and other categories re-filter serverSkins; a
                // new adapter sized from that list then opens at the deleted item's position.
                currentSkins = selectedCategory == 0 ? MyPreference.getDailySkinList() : filterSkinsByCategory(serverSkins);
                skinPagerAdapter = new SkinPagerAdapter(getFragmentManagerCompat(), selectedCategory);
                viewPager.setAdapter(skinPagerAdapter);
                viewPager.setCurrentItem(position);
                viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
            } else {
                QueryBuilder queryBuilder = workSkinDao.queryBuilder();
                queryBuilder.orderDesc(WorkSkinDDao.Properties.Id);
                // Works are reloaded, newest first. With position 2, the pager opens item 1, the
                // work before the deleted one; an empty list shows the no-skin layout.
                workSkins = (ArrayList<WorkSkinD>) queryBuilder.list();
                if (workSkins.size() > 0) {
                    noSkinLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    workPagerAdapter = new WorkSkinPagerAdapter(getFragmentManagerCompat());
                    viewPager.setAdapter(workPagerAdapter);
                    if (workSkins.size() > 0) {
                        viewPager.setCurrentItem(position - 1);
                    }
                    viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
                } else {
                    noSkinLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                }
                updateNextArrow(0);
                updateBackArrow(0);
            }
        }
    }

    /** The pager's item listener; ClickableViewPager takes the activity from it. */
    public abstract class SkinItemClickListener implements ClickableViewPager.OnItemClickListener {
        public final DrawerAct activity = DrawerAct.this;
    }

    @Override
    public void onClick(View view) {
        // Drawer rows call selectCategory with their index in categoryNames; both linearLayoutWork
        // and ll_mywork select 4.
        switch (view.getId()) {
            case com.obretix.skineditorminecraft.R.id.imageViewOption:
                // The works option dialog makes its delete row visible and gives it a
                // RemoveWorkListener for this activity and the dialog.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(com.obretix.skineditorminecraft.R.layout.dl_edit_works);
                dialog.setCancelable(true);
                setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
                ((LinearLayout) dialog.findViewById(com.obretix.skineditorminecraft.R.id.delete)).setVisibility(View.VISIBLE);
                dialog.findViewById(com.obretix.skineditorminecraft.R.id.imgClose).setOnClickListener(new CloseDialogListener(dialog));
                dialog.findViewById(com.obretix.skineditorminecraft.R.id.delete).setOnClickListener(new RemoveWorkListener(this, dialog));
                dialog.show();
                break;
            case com.obretix.skineditorminecraft.R.id.linearLayoutCreateNew:
                // A blank skin from the assets becomes the pending bitmap, and action 18 opens it
                // in the editor after the ad step.
                pendingBitmap = SkinToolsActivity.loadAssetBitmap(this, "blank_skin.png");
                pendingAction = 18;
                showAdThenAction();
                break;
            case com.obretix.skineditorminecraft.R.id.linearLayoutDressing:
                pendingAction = 20;
                showAdThenAction();
                break;
            case com.obretix.skineditorminecraft.R.id.linearLayoutimport:
                // The same permission, network and dialog checks as categories 6 and 7 of
                // selectCategory.
                if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.requestPermissions(88, this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    break;
                } else if (isNetworkAvailable()) {
                    showImportDialog();
                    break;
                } else {
                    showToast(getString(com.obretix.skineditorminecraft.R.string.internet_not_available));
                    break;
                }
            case com.obretix.skineditorminecraft.R.id.linearLayoutmenu:
                // Calls drawerLayout.l with the start drawer view, and throws when that view does
                // not exist.
                View drawerView = drawerLayout.d(Gravity.START);
                if (drawerView != null) {
                    drawerLayout.l(drawerView);
                    break;
                }
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(Gravity.START));
            case com.obretix.skineditorminecraft.R.id.linearLayoutWork:
                selectCategory(4);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_animal:
                selectCategory(14);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_anycategory:
                selectCategory(16);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_cartoon:
                selectCategory(13);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_daily:
                selectCategory(0);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_experimental:
                selectCategory(12);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_famous_ppl:
                selectCategory(11);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_game:
                selectCategory(9);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_hot:
                selectCategory(2);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_human:
                selectCategory(8);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_mywork:
                selectCategory(4);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_new:
                selectCategory(1);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_other:
                selectCategory(15);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_popular:
                selectCategory(3);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_rateit:
                selectCategory(18);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_robot:
                selectCategory(10);
                break;
            case com.obretix.skineditorminecraft.R.id.ll_shareit:
                selectCategory(17);
                break;
            case com.obretix.skineditorminecraft.R.id.linearLayoutAds:
                // The promotion screen is started on top of this one; this activity is not
                // finished.
                startActivity(new Intent(DrawerAct.this, AppPromotionAct.class));
                break;
            case com.obretix.skineditorminecraft.R.id.relativeBackArrow:
                // Moves back one page only when the pager is not already on page 0.
                int previousItem = viewPager.getCurrentItem() - 1;
                if (previousItem >= 0) {
                    viewPager.setCurrentItem(previousItem);
                    break;
                }
                break;
            case com.obretix.skineditorminecraft.R.id.relativeNextArrow:
                // Stops at the last page of the list on screen: workSkins for category 4,
                // currentSkins otherwise. With 3 skins on page 2, the target 3 returns without
                // moving.
                int currentItem = viewPager.getCurrentItem() + 1;
                if (selectedCategory == 4) {
                    if (currentItem >= workSkins.size()) {
                        return;
                    }
                } else if (currentItem >= currentSkins.size()) {
                    return;
                }
                viewPager.setCurrentItem(currentItem);
                break;
            default:
                break;
        }
    }
}
