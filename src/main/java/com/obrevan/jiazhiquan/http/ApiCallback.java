/*
 * Both extra hooks default to doing nothing, so an implementation only has to provide Retrofit's
 * onResponse and onFailure.
 */
package com.obrevan.jiazhiquan.http;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The callback of an ApiCall: onStart, then one onResponse or onFailure, then onCompleted.
 */
public interface ApiCallback<T> extends Callback<T> {
    default void onStart(Call<T> call) {
    }

    default void onCompleted(Call<T> call) {
    }
}
