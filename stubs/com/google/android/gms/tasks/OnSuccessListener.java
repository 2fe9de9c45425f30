// Stand-in for the Play services task library: success callback. Part of stubs/, see README.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
