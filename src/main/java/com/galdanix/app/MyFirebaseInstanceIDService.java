/*
 * Handles a token refresh only by fetching the instance token and writing it to the debug log
 * under fcmKey. The token is not stored here.
 */
package com.galdanix.app;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // 새 토큰이 생성 될때마다 토큰을 가져옵니다.
        String token = FirebaseInstanceId.a().e();
        Log.d("fcmKey", "fcm token: " + token);
    }
}
