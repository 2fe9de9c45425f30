/*
 * Builds its screen in code: a FrameLayout holding the MainTabLayout home and a WebView, with only
 * one of them visible at a time. Search text from the search box or the buzz list goes through
 * search, which turns it into a URL, and every URL ends up in loadUrl, which switches to the
 * WebView and records the visit. Back undoes this step by step. Child views reach the activity
 * through the public listener fields. Once the speed-dial data has loaded, every
 * HomeSearchBuzzHistoryView in the view tree is refreshed.
 */
package com.elrinex.ambrowser.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.home.main.MainTabLayout;
import com.elrinex.ambrowser.sugar_model.History;
import com.galdanix.app.CloudSync;

/**
 * The launcher: the home speed-dial tab, and a WebView for the page being visited.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * The encoded query is appended directly, so this prefix must end with q=.
     */
    private static final String SEARCH_URL = "https://www.google.com/search?q=";

    private MainTabLayout tabLayout;
    private WebView webView;

    public HomeSearchView.OnSearchViewListener searchViewListener = new HomeSearchView.OnSearchViewListener() {
        @Override
        public void onSearch(String text) {
            search(text);
        }
    };

    public HomeSearchBuzzHistoryView.OnSearchListener searchListener = new HomeSearchBuzzHistoryView.OnSearchListener() {
        @Override
        public void onSearch(String query) {
            search(query);
        }
    };

    public HomeSearchBuzzHistoryView.OnSearchBuzzHistoryListener buzzHistoryListener = new HomeSearchBuzzHistoryView.OnSearchBuzzHistoryListener() {
        @Override
        public void refresh() {
            // Reloads the history shown in the speed dial, for example after a search has added a
            // visit.
            tabLayout.getSpeedDial().updateHistory();
        }
    };

    public HomeSearchBuzzHistoryView.OnURLListener urlListener = new HomeSearchBuzzHistoryView.OnURLListener() {
        @Override
        public void onURL(String url) {
            loadUrl(url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        tabLayout = new MainTabLayout(this);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Hidden at first, so the home tab shows until a URL is loaded.
        webView.setVisibility(View.GONE);
        root.addView(tabLayout);
        // Added after the tab layout, so it is drawn on top of it in the FrameLayout.
        root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        tabLayout.showSpeedDial();

        // The callback fires once loading finishes, and only then are the lists refreshed, so they
        // show the loaded data.
        CloudSync.SiteLoader.loadSpeedDial(new CloudSync.SiteLoader.SpeedDialCallback() {
            @Override
            public void onDone() {
                refreshLists(tabLayout);
            }
        });
    }

    /**
     * Reloads every buzz and history list under the view.
     */
    private void refreshLists(View view) {
        // Depth-first walk. A matching view is refreshed, and its own children are not searched
        // further.
        if (view instanceof HomeSearchBuzzHistoryView) {
            ((HomeSearchBuzzHistoryView) view).refresh();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                refreshLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Text that is a web address is opened as it is; anything else becomes a search.
     */
    private void search(String text) {
        if (Patterns.WEB_URL.matcher(text).matches()) {
            loadUrl(text.contains("://") ? text : "http://" + text);
        } else {
            loadUrl(SEARCH_URL + Uri.encode(text));
        }
    }

    /**
     * Shows the page, stores it as the current URL and records it in History.
     */
    public void loadUrl(String url) {
        tabLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        BrowserApp.getInstance().prefs.setCurrentUrl(url);
        // A URL with no host, such as one without a scheme, is recorded under the full URL
        // instead.
        String host = Uri.parse(url).getHost();
        // Saves a new History row on every load, so a repeat visit is stored again.
        new History(host != null ? host : url, url).save();
    }

    /**
     * Leaves top-site editing first, then goes from a page back to the home tab.
     */
    @Override
    public void onBackPressed() {
        // Checked first, so one back press only leaves edit mode and does not also close a page.
        if (tabLayout.getSpeedDial().isEditingTopSites()) {
            tabLayout.getSpeedDial().stopTopSiteEditing();
        } else if (webView.getVisibility() == View.VISIBLE) {
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            // Clears the search box, and the refresh below reloads the history so the visit just
            // recorded appears.
            tabLayout.getSpeedDial().resetSearchView();
            buzzHistoryListener.refresh();
        } else {
            super.onBackPressed();
        }
    }
}
