/*
 * Provides one shared, stateless OnFailureListener that logs each failure's message and stack
 * trace under the FireBaseFireStore tag. getInstance returns the same object every time.
 */
package com.galdanix.app;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Error log listener.
 */
final class ErrorLogFailureListener implements OnFailureListener {
    private static final ErrorLogFailureListener INSTANCE = new ErrorLogFailureListener();

    private ErrorLogFailureListener() {
    }

    public static OnFailureListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("FireBaseFireStore", "onFailure: " + e.getMessage(), e);
    }
}
