/*
 * Entry point for the whole process. onCreate sets the static instance that every static getter
 * relies on, so those getters give usable results only after the Application has been created. The
 * buzz playlist is not built at start-up; it is built on the first request.
 */
package com.elrinex.ambrowser;

import android.app.Application;
import android.content.Context;

import com.elrinex.ambrowser.data.AppPrefs;
import com.elrinex.ambrowser.data.BuzzPlaylist;
import com.elrinex.ambrowser.utils.ImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.firestore.FirebaseFirestore;
import com.orm.SugarContext;

/**
 * The Application: starts Fresco, Sugar and the Dagger component, and holds the app-wide stores.
 * preferences, prefs and user are one SharedPreferences-backed object under three names.
 */
public class BrowserApp extends Application {

    private static BrowserApp instance;
    private static AppComponent appComponent;
    private static BuzzPlaylist buzzPlaylist;
    private static final ImageLoader imageLoader = new ImageLoader();

    public FirebaseFirestore firestore;
    public AppPrefs preferences;
    public AppPrefs prefs;
    public AppPrefs user;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because getAppContext returns null until this line has run.
        instance = this;
        Fresco.initialize(this);
        SugarContext.init(this);
        firestore = FirebaseFirestore.getInstance();
        // All three fields hold one AppPrefs object, so a write through any of the names is seen
        // through the other two.
        preferences = prefs = user = new AppPrefs(this);
        // Cleared so that the next getBuzzPlaylist call builds the playlist afresh from the stored
        // preferences.
        buzzPlaylist = null;
        appComponent = DaggerAppComponent.create();
    }

    public static BrowserApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * The first call reads the stored words. Later calls return the same object, so a change made
     * through setItems is seen by every caller even before save writes it.
     */
    public static BuzzPlaylist getBuzzPlaylist() {
        if (buzzPlaylist == null) {
            buzzPlaylist = new BuzzPlaylist(instance);
        }
        return buzzPlaylist;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
