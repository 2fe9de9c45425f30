/*
 * Prepares two things before the app's own onCreate runs, so that what BrowserApp sets up sees the
 * test mode and the reset state.
 */
package com.elrinex.ambrowser;

import com.facebook.soloader.SoLoader;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Robolectric's Application for the tests: Fresco's native loader in test mode, and the cloud
 * store's replacement back at its seed data for each test.
 */
public class TestBrowserApp extends BrowserApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        FirebaseFirestore.reset();
        super.onCreate();
    }
}
