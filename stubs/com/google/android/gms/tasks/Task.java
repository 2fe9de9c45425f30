// Stand-in for the Play services task library: the outcome of a call, success with a result or
// failure with an exception. The store replacement completes each task at once; every listener
// still runs later, posted to the main looper, as with the real service. Part of stubs/, see README.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that succeeded with the result. */
    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    /** A task that failed with the exception. */
    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    /** Whether the task succeeded. */
    public boolean b() {
        return exception == null;
    }

    /** The result (null after failure). */
    public T d() {
        // Gives null for a failed task, where the real library's result getter throws
        // RuntimeExecutionException instead.
        return result;
    }

    /** The exception of a failed task, otherwise null. */
    public Exception e() {
        return exception;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        return post(new Runnable() {
            public void run() { listener.onComplete(Task.this); }
        });
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        return post(new Runnable() {
            public void run() { if (b()) listener.onSuccess(result); }
        });
    }

    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        return post(new Runnable() {
            public void run() { if (!b()) listener.onFailure(exception); }
        });
    }

    private Task<T> post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
        return this;
    }
}
