/*
 * Wraps a Retrofit Call so that its callbacks run on the main thread and respect the owner's
 * lifecycle. enqueue moves to the main thread, checks the owner, fires onStart and starts the
 * request. Retrofit's callback then moves to the main thread again and rechecks the owner before
 * each report. A null owner never counts as destroyed.
 */
package com.obrevan.jiazhiquan.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What every ApiService method returns. enqueue runs the request and reports to the callback on
 * the main thread: onStart, exactly one onResponse or onFailure, then onCompleted. Once the owner
 * is destroyed nothing more is reported.
 */
public class ApiCall<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    /**
     * A Retrofit Call may be executed only once, so enqueue is to be called once per ApiCall.
     */
    public void enqueue(@Nullable LifecycleOwner owner, @NonNull ApiCallback<T> callback) {
        runOnMain(() -> {
            // A destroyed owner stops everything here: neither onStart nor the request runs.
            if (isDestroyed(owner)) {
                return;
            }
            callback.onStart(call);
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NonNull Call<T> c, @NonNull Response<T> response) {
                    // Runs inline when Retrofit already delivers on the main thread. The owner is
                    // checked again because it may have been destroyed while the request ran, and
                    // in that case onCompleted is skipped too.
                    runOnMain(() -> {
                        if (isDestroyed(owner)) {
                            return;
                        }
                        callback.onResponse(c, response);
                        callback.onCompleted(c);
                    });
                }

                @Override
                public void onFailure(@NonNull Call<T> c, @NonNull Throwable t) {
                    runOnMain(() -> {
                        if (isDestroyed(owner)) {
                            return;
                        }
                        callback.onFailure(c, t);
                        callback.onCompleted(c);
                    });
                }
            });
        });
    }

    private static boolean isDestroyed(@Nullable LifecycleOwner owner) {
        return owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /**
     * On the main thread r runs at once; from any other thread it is posted to the main looper's
     * queue.
     */
    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
