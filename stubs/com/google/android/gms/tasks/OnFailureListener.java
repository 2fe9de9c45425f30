// Stand-in for the Play services task library: failure callback. Part of stubs/, see README.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
