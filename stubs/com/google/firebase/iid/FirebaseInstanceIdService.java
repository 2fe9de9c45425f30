// Stand-in for the push-messaging token service: a plain Service that hands its application
// context to FirebaseInstanceId in onCreate and calls onTokenRefresh() on every start command.
// Part of stubs/, see README.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.init(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The real service calls this only when the token changes, not on every start.
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    /** Called when the token is (re)made; subclasses read FirebaseInstanceId.a().e(). */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
