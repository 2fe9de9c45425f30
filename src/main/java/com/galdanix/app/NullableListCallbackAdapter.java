/*
 * Adapts a document read to CloudSync.ListCallback like ListCallbackAdapter, but marks an absent
 * group_following field with a sentinel string instead of an empty one. Instances are built only
 * through wrap. onComplete calls onFailure when task.b() or document.b() is false, and otherwise
 * calls onSuccess once.
 */
package com.galdanix.app;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

final class NullableListCallbackAdapter implements OnCompleteListener {
    private final CloudSync.ListCallback callback;

    private NullableListCallbackAdapter(CloudSync.ListCallback callback) {
        this.callback = callback;
    }

    public static OnCompleteListener wrap(CloudSync.ListCallback callback) {
        return new NullableListCallbackAdapter(callback);
    }

    @Override
    public void onComplete(Task task) {
        if (task.b()) {
            DocumentSnapshot document = (DocumentSnapshot) task.d();
            // When the document does not exist, onFailure runs.
            if (document.b()) {
                // No try/catch surrounds this cast, so only a null field gets special handling.
                // [4, 9] becomes ["4", "9"], an empty list becomes [], and null becomes
                // ["notexist"], which lets callers tell an absent field from an empty one.
                ArrayList<Long> followingList = (ArrayList<Long>) document.c().get("group_following");
                ArrayList<String> resultIds = new ArrayList<>();
                if (followingList == null) {
                    resultIds.add("notexist");
                } else {
                    for (Long i : followingList)
                        resultIds.add(String.valueOf(i));
                }
                callback.onSuccess(resultIds);
            } else {
                callback.onFailure();
            }
        } else {
            callback.onFailure();
            Exception e = task.e();
            Log.e("FireBaseFireStore", "onFailure: " + e.getMessage(), e);
        }
    }
}
