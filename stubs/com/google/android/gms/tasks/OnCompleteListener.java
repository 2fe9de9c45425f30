// Stand-in for the Play services task library: completion callback. Part of stubs/, see README.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
