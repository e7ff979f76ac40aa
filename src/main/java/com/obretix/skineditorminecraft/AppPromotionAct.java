/*
 * Shows a screen of promoted apps. On create it checks connectivity, then requests the promotion
 * list over REST and hands the response to PromotionCallback, or shows a snackbar when offline. A
 * RecyclerView adapter renders a given list of items as cards, and a ViewPager adapter renders
 * sliderList logos as pages. Tapping a page opens the app's store entry through openInStore.
 */
package com.obretix.skineditorminecraft;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obretix.skineditorminecraft.api.PromotionData;

import java.util.ArrayList;
import java.util.Timer;

import app.core.RequestManager;
import app.core.GsonHelper;
import app.core.JsonConverterFactory;
import app.core.RestClient;
import app.core.SkinToolsActivity;
import app.core.StringBuilders;
import app.core.ViewPagerAdapter;

public class AppPromotionAct extends SkinToolsActivity {
    public ProgressBar progressBar;
    public LinearLayout pagerContainer;
    public LinearLayout mainContainer;
    /**
     * Backs the pager: getCount and every page read this list, so it is the only source for slider
     * pages.
     */
    public ArrayList<PromotionData> sliderList = new ArrayList<PromotionData>();
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public PromotionPagerAdapter pagerAdapter;
    public Handler handler;
    public PromotionAdapter adapter;
    public Timer timer;
    public int currentPage = 0;

    public ArrayList<PromotionData> promotionList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_app_promotion);
        setupScreen();
        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));


        handler = new Handler();
        timer = new Timer();

        pagerContainer = findViewById(R.id.linearPager);
        viewPager = findViewById(R.id.viewPager);
        recyclerView = findViewById(R.id.recycler_view);

        progressBar =  findViewById(R.id.progressBarSmall);
        mainContainer = findViewById(R.id.mainContainerLinear);
        // Hidden at start; onCreate never makes it visible again.
        mainContainer.setVisibility(View.GONE);

        if (isNetworkAvailable()) {

            // The spinner is shown only on the online path; offline, no request is made and only
            // the snackbar appears.
            progressBar.setVisibility(View.VISIBLE);

            RestClient.Builder builder = new RestClient.Builder();
            builder.baseUrl("https://app-catalog.example/apppromotion/");
            builder.addConverterFactory(new JsonConverterFactory(new GsonHelper()));
            // enqueue runs the request asynchronously, so onCreate returns before any data
            // arrives; PromotionCallback is handed this activity.
            builder.build().create().getPromotionApp().enqueue(new PromotionCallback(this));

        } else {
            showSnackbar(this.getString(R.string.internet_not_available));
        }


    }


    public void openInStore(String packageName){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" +packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Card adapter over the list passed to its constructor: d inflates a card, c fills it for a
     * position, and a reports the item count.
     */
    public final class PromotionAdapter extends RecyclerView.d {
        public ArrayList<PromotionData> items;
        public Context context;

        public PromotionAdapter(AppPromotionAct context, ArrayList<PromotionData> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.y d(RecyclerView recyclerView) {
            View v = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.card_app_item, recyclerView, false);

            return new PromotionViewHolder(v);
        }

        @Override
        public void c(RecyclerView.y viewHolder, int i) {
            PromotionViewHolder holder = (PromotionViewHolder) viewHolder;
            PromotionData item = items.get(i);

            setAllTypefaceRegular(holder.a);
            holder.nameText.setText(item.getName());
            holder.descriptionText.setText(item.getDescription());
            // Turns the star value into a string before it is set as text.
            holder.starText.setText(StringBuilders.create("").append(item.getStar()).toString());
            RequestManager.with(context).load(item.getLogo()).into(holder.thumbnail);

            holder.a.setOnClickListener(new PromotionClickListener(this, item));
        }

        @Override
        public int a() {
            // The count follows the constructor's list, so changes to that list show only after
            // the adapter is notified.
            return items.size();
        }

        /**
         * Looks up the four card views once per holder, so binding only sets their contents.
         */
        public final class PromotionViewHolder extends RecyclerView.y {
            public TextView nameText;
            public TextView descriptionText;
            public TextView starText;
            public ImageView thumbnail;


            public PromotionViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.textName);
                descriptionText = itemView.findViewById(R.id.textDescription);
                starText = itemView.findViewById(R.id.textStar);
                thumbnail = itemView.findViewById(R.id.thumbnail);
            }
        }
    }

    public final class PromotionPagerAdapter extends ViewPagerAdapter {

        public LayoutInflater inflater;

        public PromotionPagerAdapter(AppPromotionAct context) {

            // The inflater comes from the activity's system service; pages otherwise read the
            // outer activity's sliderList.
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated without attaching, added to the container by hand, and
            // returned as its own key.
            View view = inflater.inflate(R.layout.pager_item, container, false);

            ImageView imageView = view.findViewById(R.id.imageView);

            // Pages read sliderList directly, the same list getCount reports on. The list must not
            // change under a visible pager unless the pager is refreshed.
            RequestManager.with(AppPromotionAct.this).load(sliderList.get(position).getLogo()).into(imageView);

            container.addView(view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The package is looked up in sliderList at click time, using the position the
                    // page was created for.
                    openInStore(sliderList.get(position).getPakage());
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires pager_item's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return sliderList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a page matches only by
            // identity.
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() closes the activity even if the default back handling did not.
        super.onBackPressed();
        finish();
    }
}
