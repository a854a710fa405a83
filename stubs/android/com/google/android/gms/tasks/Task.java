// Stand-in for Google Play services (tasks) written for this project.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** An already finished task; its listeners are called by a post on the main looper. */
public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    /** Calls the listener on the main looper with the result, unless the activity is destroyed by then. */
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The real task drops the listener at the activity's onStop; here only a destroyed
            // activity skips it.
            if (!activity.isDestroyed()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
