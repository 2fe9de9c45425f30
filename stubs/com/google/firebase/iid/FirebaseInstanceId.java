// Stand-in for the push-messaging instance id: a random token made once per install and kept in
// SharedPreferences of the Context its service hands in. Part of stubs/, see README.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS = "com.google.firebase.iid.stub", KEY = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private Context context;

    private FirebaseInstanceId() {
    }

    /** The instance for this process. */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** Gives the instance the (application) context it keeps its token under. */
    static synchronized void init(Context c) {
        INSTANCE.context = c;
    }

    /** The token: made at first use and kept for the install. */
    public synchronized String e() {
        // NullPointerException here until the service's onCreate sets the context; the real getter
        // may return null while the token is pending.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, token).apply();
        }
        return token;
    }
}
