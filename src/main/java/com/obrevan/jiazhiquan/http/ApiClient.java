/*
 * Keeps one Retrofit instance per base URL and hands out service proxies from it. create reads
 * StaticValue.BASE_URL and rebuilds the OkHttp client and Retrofit only when that value differs
 * from the last one used. It is synchronized so concurrent callers cannot build two at once. The
 * nested factory makes methods that return ApiCall work, and other return types are left to
 * Retrofit's built-in adapters.
 */
package com.obrevan.jiazhiquan.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.util.StaticValue;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the ApiService. The server address is StaticValue.BASE_URL as it stands when the client
 * is made; a changed BASE_URL gives a new client.
 */
public class ApiClient {
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized <T> T create(Class<T> service) {
        String baseUrl = StaticValue.BASE_URL;
        // Services created earlier keep the old Retrofit and so the old address; only later create
        // calls see the change. BASE_URL must not be null here.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(new ApiCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(service);
    }

    /** Adapts Retrofit's Call to the ApiCall that ApiService methods return. */
    private static class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Nullable
        @Override
        public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // tries the next one.
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            // Takes the type argument, so ApiCall<BaseResult<String>> gives BaseResult<String>,
            // which the Gson converter then parses the body into.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<?>>() {
                @NonNull
                @Override
                public Type responseType() {
                    return responseType;
                }

                @NonNull
                @Override
                public ApiCall<?> adapt(@NonNull Call<Object> call) {
                    return new ApiCall<>(call);
                }
            };
        }
    }
}
