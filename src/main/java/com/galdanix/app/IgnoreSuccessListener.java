/*
 * Provides one shared OnSuccessListener that ignores its result. Because it is raw-typed, the same
 * instance can be attached to a task of any result type, as toggleFollowingGroup does.
 */
package com.galdanix.app;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * No-op success listener.
 */
final class IgnoreSuccessListener implements OnSuccessListener {
    private static final IgnoreSuccessListener INSTANCE = new IgnoreSuccessListener();

    private IgnoreSuccessListener() {
    }

    public static OnSuccessListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onSuccess(Object o) {
        // Do nothing
    }
}
