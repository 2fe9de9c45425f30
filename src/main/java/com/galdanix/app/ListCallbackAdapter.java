/*
 * Turns the completion of a document read into a CloudSync.ListCallback call, converting the
 * numeric group_following field to strings. Instances are built only through wrap. onComplete
 * calls onFailure when task.b() or document.b() is false, and otherwise calls onSuccess once.
 */
package com.galdanix.app;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

final class ListCallbackAdapter implements OnCompleteListener {
    private final CloudSync.ListCallback callback;

    private ListCallbackAdapter(CloudSync.ListCallback callback) {
        this.callback = callback;
    }

    public static OnCompleteListener wrap(CloudSync.ListCallback callback) {
        return new ListCallbackAdapter(callback);
    }

    @Override
    public void onComplete(Task task) {
        if (task.b()) {
            DocumentSnapshot document = (DocumentSnapshot) task.d();
            // When the document does not exist, onFailure is called.
            if (document.b()) {

                Log.e("result=", document.c().get("group_following") + "");
                ArrayList<Long> integers = null;
                ArrayList<String> s = new ArrayList<>();


                try {
                    // A missing field leaves integers null and the loop throws; a value that is
                    // not a list of Long throws too. The catch then appends one empty string, so a
                    // missing field yields [""], and [3, 7] yields ["3", "7"].
                    integers = (ArrayList<Long>) document.c().get("group_following");
                    for (Long i : integers)
                        s.add(String.valueOf(i));
                }

                catch(Exception e) {
                    s.add("");
                    Log.e("Error", e.toString());

                }

                callback.onSuccess(s);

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
