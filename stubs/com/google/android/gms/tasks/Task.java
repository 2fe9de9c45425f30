// Stand-in for the Play services task library: a result that arrives later. Completed once by its
// producer (success with a result or failure with an exception); every listener, added before or
// after completion, runs once, always later, posted to the main looper. Part of stubs/, see README.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean done;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** A task already completed with a result. */
    public static <T> Task<T> forResult(T result) {
        Task<T> t = new Task<>();
        t.complete(result, null);
        return t;
    }

    /** A task already failed with the given exception. */
    public static <T> Task<T> forException(Exception e) {
        Task<T> t = new Task<>();
        t.complete(null, e);
        return t;
    }

    /** Completes the task once; later calls are ignored. Waiting listeners are posted now. */
    public void complete(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) return;
            done = true;
            result = value;
            exception = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) post(r);
    }

    /** Whether the task completed successfully. */
    public synchronized boolean b() {
        return done && exception == null;
    }

    /** The result (null before success or after failure). */
    public synchronized T d() {
        return result;
    }

    /** The exception of a failed task, otherwise null. */
    public synchronized Exception e() {
        return exception;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        return whenDone(new Runnable() {
            public void run() { listener.onComplete(Task.this); }
        });
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        return whenDone(new Runnable() {
            public void run() { if (b()) listener.onSuccess(d()); }
        });
    }

    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        return whenDone(new Runnable() {
            public void run() { Exception ex = e(); if (ex != null) listener.onFailure(ex); }
        });
    }

    private Task<T> whenDone(Runnable r) {
        synchronized (this) {
            if (!done) { waiting.add(r); return this; }
        }
        post(r);
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
