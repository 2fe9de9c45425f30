/*
 * Builds the browser's home speed-dial screen: a search box, a five-column grid of saved top
 * sites, two history lists, a one-time language prompt, an embedded story fragment and a native ad
 * slot. The hosting MainTabLayout is passed to newInstance and kept in a static field. Every
 * lookup of HomeActivity and its listeners goes through that field, so it must be set before the
 * view is created. onCreateView builds the views once and reuses them afterwards. The ad is
 * requested after a delay and again on each updateHistory call, and the NativeAdListener callbacks
 * show, hide and bind the ad view. Top-site changes are saved to storage and pushed with
 * CloudSync.
 */
package com.elrinex.ambrowser.home.main.speeddial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.browser.utils.ColorUtils;
import com.elrinex.ambrowser.data.LanguagePrefs;
import com.elrinex.ambrowser.core.KTopSiteGridView;
import com.elrinex.ambrowser.custom.fragment.BaseFragment;
import com.elrinex.ambrowser.home.HomeActivity;
import com.elrinex.ambrowser.home.HomeSearchBuzzHistoryView;
import com.elrinex.ambrowser.home.HomeSearchView;
import com.elrinex.ambrowser.home.main.MainTabLayout;
import com.elrinex.ambrowser.home.main.VideoStatus.StoryFragment;
import com.elrinex.ambrowser.home.recommend.RecommendActivity;
import com.elrinex.ambrowser.sugar_model.Recommend;
import com.elrinex.ambrowser.sugar_model.TopSite;
import com.elrinex.ambrowser.utils.ListUtils;
import com.galdanix.app.CloudSync;
import com.galdanix.app.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialFragment extends BaseFragment implements NativeAdListener {

    protected HomeSearchView searchView;
    protected LinearLayout searchContainer;
    protected LinearLayout buzzContainer;
    protected KTopSiteGridView topSiteGrid;
    protected HomeSearchBuzzHistoryView buzzHistoryView;
    protected HomeSearchBuzzHistoryView buzzHistoryBottom;
    protected RadioButton hindiRadio, englishRadio;
    private LinearLayout adChoicesContainer;
    private LinearLayout nativeAdView;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private TextView adTitleView;
    private TextView adBodyView;
    /**
     * Static, so it is shared by every instance and survives recreation of the fragment; only
     * newInstance assigns it.
     */
    static MainTabLayout tabLayout;
    private LinearLayout searchSection;
    private LinearLayout topSiteSection;
    private RelativeLayout languageLayout;
    private LinearLayout historySection;
    private LinearLayout bottomSection;
    private String lastUrl;
    private LinearLayout adContainer;
    private LinearLayout nativeHomeContainer;

    public SpeedDialFragment() {
    }

    public static SpeedDialFragment newInstance(MainTabLayout obj) {

        tabLayout = obj;
        return new SpeedDialFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The view tree is built once; when the fragment's view is recreated, the cached content
        // view is returned as is, without re-adding sections or requesting another ad from here.
        if (rootView == null) {

            inflateLayout(inflater, container, R.layout.main_browser_speed_dial_fragment_new);
            initViews();

            adContainer = (LinearLayout) findView(R.id.viewAdd3);
            nativeHomeContainer = (LinearLayout) findView(R.id.ad_unit);
            // Inflated with attachToRoot false and then added, so nativeAdView holds the
            // native_home root itself. It is created only after initViews has run, which matters
            // for the posted ad load below.
            nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_home, adContainer, false);
            adContainer.addView(nativeAdView);
            adChoicesContainer = (LinearLayout) findView(R.id.ad_choices_container);

        }


        return getContentView();
    }

    public HomeActivity getHomeActivity() {
        // Fails with a null tabLayout if newInstance was never called in this process, so every
        // caller depends on that order.
        return tabLayout.getMainActivity();
    }

    private void initViews() {

        searchSection = (LinearLayout) findView(R.id.viewAdd);
        topSiteSection = (LinearLayout) findView(R.id.viewAdd2);

        languageLayout = (RelativeLayout) findView(R.id.changeLanguage);
        // Once the user has confirmed a language, the prompt stays hidden; its radio buttons are
        // still looked up so the click listener can read them.
        if (BrowserApp.getInstance().prefs.isLanguageChanged())
            languageLayout.setVisibility(View.GONE);
        hindiRadio = (RadioButton) languageLayout.findViewById(R.id.hindiRadio);
        englishRadio = (RadioButton) languageLayout.findViewById(R.id.englishRadio);
        languageLayout.findViewById(R.id.languageDone).setOnClickListener(languageClickListener);

        // Posted to the current looper with a 2000 ms delay, so loadNativeAd runs after
        // onCreateView has finished and nativeAdView exists; onAdLoaded returns without binding
        // while nativeAdView is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /** loading the ad */
                loadNativeAd();
            }
        }, 2000);

        /*Code for video status */
        addVideoStatusFragment();

        historySection = (LinearLayout) findView(R.id.viewAdd4);
        bottomSection = (LinearLayout) findView(R.id.viewAdd5);

        initSpeedDialBoxes();
    }

    private void addVideoStatusFragment() {
        try {
            // Adds the story fragment into the storycontainer slot through the activity's fragment
            // manager; any exception is only logged and the rest of the screen is still built.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            StoryFragment storyFragment = StoryFragment.newInstance("Alex", "Morgan");
            fm.beginTransaction().add(R.id.storycontainer, storyFragment).commit();
        } catch (Exception e) {
            Log.e("Error Video Status", "" + e.toString());
        }
    }

    private void loadNativeAd() {
        try {
            // Instantiate a NativeAd object, but don't show it
            nativeAd = new NativeAd(getActivity(), "YOUR_PLACEMENT_ID");
            nativeAd.setAdListener(this);
            // Load the Native Ad into the adNative object (but don't show it yet)
            nativeAd.loadAd();
        } catch (Exception e) {
            Log.e("Error Video Status", "" + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The refresh runs only when the saved current URL differs from the one seen on the
            // last resume. On the first resume lastUrl is null, so any non-null URL triggers it,
            // while null against null compares equal and skips it. Any exception leaves the
            // refresh skipped without logging.
            if (BrowserApp.getInstance() != null && !TextUtils.equals(lastUrl, BrowserApp.getInstance().prefs.getCurrentUrl())) {
                lastUrl = BrowserApp.getInstance().prefs.getCurrentUrl();
                getHomeActivity().buzzHistoryListener.refresh();
                if (tabLayout != null)
                    tabLayout.refreshTabs(true);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the four home sections in display order and wires them to listeners owned by
     * HomeActivity, so it depends on tabLayout already holding the activity.
     */
    private void initSpeedDialBoxes() {
        Log.d("SpeedDialFragment", "METHOD -> initCutomBox: ");

        LinearLayout.LayoutParams searchContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams buzzContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        searchView = new HomeSearchView(getContext());
        searchContainer = new LinearLayout(this.getContext());
        buzzContainer = new LinearLayout(getContext());

        // Margins are given in dp and converted to pixels, so the grid keeps 16 dp above and below
        // and 8 dp at each side on any screen density.
        searchContainerParams.topMargin = ColorUtils.dpToPx(16.0F);
        searchContainerParams.leftMargin = ColorUtils.dpToPx(8.0F);
        searchContainerParams.rightMargin = ColorUtils.dpToPx(8.0F);
        searchContainerParams.bottomMargin = ColorUtils.dpToPx(16.0F);

        topSiteGrid = new KTopSiteGridView(getContext());
        topSiteGrid.setNumColumns(5);
        searchContainer.addView(topSiteGrid, searchContainerParams);


        buzzHistoryView = new HomeSearchBuzzHistoryView(getContext());
        buzzHistoryBottom = new HomeSearchBuzzHistoryView(getContext());


        //Building Views in order
        searchView.setOnSearchViewListener(getHomeActivity().searchViewListener);
        searchSection.addView(searchView);
        topSiteSection.addView(searchContainer);  //TopSite Container

        LayoutInflater.from(getActivity()).inflate(R.layout.speed_dial_ads, null, false);
        historySection.addView(buzzHistoryView);

        // The bottom list gets 50 dp of bottom space inside its own wrapper container.
        buzzContainerParams.bottomMargin = ColorUtils.dpToPx(50.0F);
        buzzContainer.addView(buzzHistoryBottom, buzzContainerParams);
        bottomSection.addView(buzzContainer);

        topSiteGrid.setOnTopSiteListener(new KTopSiteGridView.OnTopSiteListener() {

            @Override
            public void onItemClicked(int position, TopSite item) {
                getHomeActivity().loadUrl(item.getUrl());
                Log.d("SpeedDialFragment", "onItemClicked: ");
            }

            @Override
            public void onAddClicked() {
                // The recommendation picker returns its choice through this callback. An item
                // already added is ignored; otherwise it is stored as a TopSite, appended to the
                // grid, and the top-site list is synced.
                Intent i = RecommendActivity.createIntent(getHomeActivity(), new RecommendActivity.OnRecommendListener() {
                    @Override
                    public void onRecommendSelected(Recommend item) {
                        if (!item.added()) {
                            TopSite topSite = new TopSite(item);
                            topSite.save();
                            topSiteGrid.addSite(topSite);
                            CloudSync.UserDataStore.syncTopSites();
                        }
                    }
                });
                startActivity(i);
            }

        });

        // Initial grid contents come from all stored TopSite rows.
        topSiteGrid.setDataList(TopSite.getAll());
        // The upper list uses mode 1 with the search and buzz-history listeners, while the lower
        // one uses mode 0 with the URL listener.
        buzzHistoryView.setMode(1);
        buzzHistoryView.setOnSearchListener(getHomeActivity().searchListener);
        buzzHistoryView.setOnSearchBuzzHistoryListener(getHomeActivity().buzzHistoryListener);

        searchView.setActivity(getHomeActivity());

        buzzHistoryBottom.setOnURLListener(getHomeActivity().urlListener);
        buzzHistoryBottom.setMode(0);
    }

    public void updateHistory() {
        Log.d("SpeedDialFragment", "METHOD -> updateHistory: ");
        // Null until initSpeedDialBoxes has built the view.
        if (buzzHistoryBottom != null) {
            buzzHistoryBottom.refresh();
        }

        try {
            // Every history update also requests a fresh ad, which supersedes any request still in
            // flight.
            loadNativeAd();     /**new ads*/
        } catch (Exception e) {
            Log.e("Error in ads", "" + e.toString());
        }

        if (BrowserApp.getInstance().prefs.isYumVideoCleanupPending()) {
            // The pending flag is cleared before the cleanup runs, so the cleanup happens only
            // once, even when the stored list is empty or nothing matches.
            BrowserApp.getInstance().prefs.setYumVideoCleanupPending(false);
            List<TopSite> topSites = TopSite.getAll();
            boolean isSomeDeleted = false;
            if (!ListUtils.isEmpty(topSites)) {
                for (TopSite topSite : topSites) {
                    // A site is removed from the grid only if both added(name) and isYumVideo
                    // hold; isSomeDeleted records whether any site was removed.
                    if (topSite.added(topSite.getName()) && topSite.isYumVideo()) {
                        this.topSiteGrid.removeSite(topSite);
                        isSomeDeleted = true;
                    }
                }
                if (isSomeDeleted) {
                    // After removals, the stored list is read again, and the isYumVideo mark is
                    // cleared and saved on every remaining site that still has it before the sync.
                    // If nothing was removed, neither step runs.
                    topSites = TopSite.getAll();
                    if (!ListUtils.isEmpty(topSites)) {
                        for (TopSite topSite : topSites) {
                            if (topSite.isYumVideo()) {
                                topSite.setYumVideo(false);
                                topSite.save();
                            }

                        }
                    }
                    CloudSync.UserDataStore.syncTopSites();
                }
            }
        }

    }

    public void resetSearchView() {
        searchView.reset();
    }

    public boolean isEditingTopSites() {
        // Returns false before the grid exists, so callers need not check whether the view has
        // been built.
        return topSiteGrid != null ? topSiteGrid.isEditing() : false;
    }

    public void stopTopSiteEditing() {
        if (topSiteGrid != null)
            topSiteGrid.stopEditing();
    }

    @Override
    public void updateTheme(boolean nightModeEnabled) {
        // Skipped until the content view exists; the ad title is recoloured only after
        // bindNativeAd has set adTitleView.
        if (this.getContentView() == null) return;
        Log.d("updateTheme", "updateTheme");
        if (nightModeEnabled) {
            if (nativeHomeContainer != null)
                nativeHomeContainer.setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.night_mode_nativehome));
            if (adTitleView != null)
                adTitleView.setTextColor(ColorUtils.getColor(getActivity(), R.color.white));
        } else {
            if (nativeHomeContainer != null)
                nativeHomeContainer.setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.white));
            if (adTitleView != null)
                adTitleView.setTextColor(ColorUtils.getColor(getActivity(), R.color.black));
        }
    }

    public void refresh() {

    }

    private View.OnClickListener languageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String language = "";
            // Hindi wins if both are checked. If neither is checked, LanguagePrefs is left
            // unchanged and the message shows an empty language name, but the prompt is still
            // marked done and hidden.
            if (hindiRadio.isChecked()) {
                LanguagePrefs.setHindiEnabled(true);
                language = "Hindi";
            } else if (englishRadio.isChecked()) {
                LanguagePrefs.setHindiEnabled(false);
                language = "English";
            }

            String msg = ("Language changed to " + language + " successfully");
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            BrowserApp.getInstance().prefs.setLanguageChanged(true);
            languageLayout.setVisibility(View.GONE);
            CloudSync.UserDataStore.syncUserData();
            return;
        }
    };

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load hides the whole ad container.
        adContainer.setVisibility(View.GONE);
        // Native ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is made visible before the staleness check, so it also shows when the
        // loaded ad is not the current request and gets no binding.
        adContainer.setVisibility(View.VISIBLE);
        // Only bind the ad that was requested last, and only once the ad view exists
        if (nativeAd == null || nativeAd != ad || nativeAdView == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();
        // The AdChoicesView is created once and kept at index 0 of its container; later ads reuse
        // it without rebuilding.
        if (adChoicesView == null && adChoicesContainer != null) {
            adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);
        }

        // Setting the Text.
        bindNativeAd(nativeAd, nativeAdView, getActivity());
        // Log which ad component was touched.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int viewId = view.getId();

                    if (viewId == R.id.native_ad_call_to_action) {
                        Log.d("SpeedDialFragment", "Call to action button clicked");
                    } else if (viewId == R.id.native_ad_media) {
                        Log.d("SpeedDialFragment", "Main image clicked");
                    } else {
                        Log.d("SpeedDialFragment", "Other ad component clicked");
                    }
                }
                // Returns false so the touch still reaches the ad library's own click handling;
                // only ACTION_DOWN is logged, keyed by the touched component's id.
                return false;
            }
        });


    }

    /**
     * Fills the native_home layout from a loaded ad and registers it for clicks. It stores the
     * title and body views in fields, which is how updateTheme can recolour the title later. Each
     * id must exist inside adView, since every looked-up view is used without a null check.
     */
    public void bindNativeAd(NativeAd nativeAd, View adView, Context context) {
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        adTitleView = adView.findViewById(R.id.native_ad_title);
        adBodyView = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        // Every media callback is left empty, so the listener reacts to no playback or fullscreen
        // change.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float v) {

            }

            @Override
            public void onPause(MediaView mediaView) {

            }

            @Override
            public void onPlay(MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {

            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {

            }

            @Override
            public void onComplete(MediaView mediaView) {

            }
        });


        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitleView.setText(nativeAd.getAdvertiserName());
        adBodyView.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the icon, media view and call-to-action button are clickable; the title and body
        // text are not registered.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }


}
