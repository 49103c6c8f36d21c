/*
 * Implements the update library's HttpManager download with a plain OkHttp call. onBefore is
 * posted first and the body is streamed to the file on OkHttp's thread, with every callback posted
 * to the main thread.
 */
package com.obrevan.jiazhiquan.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The downloader the update dialog uses: fetches the new APK into path/fileName and reports the
 * start, the progress (0..1 of the total size), the finished file or the error on the main thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        MAIN.post(callback::onBefore);
        final File file = new File(path, fileName);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MAIN.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    // An HTTP error status or a missing body ends the download with the status
                    // code in the message, before the file is opened.
                    if (!response.isSuccessful() || body == null) {
                        final String error = "下载失败: " + response.code();
                        MAIN.post(() -> callback.onError(error));
                        return;
                    }
                    // contentLength is -1 when the server sends no length; then total > 0 fails
                    // below, so no progress is posted and only the final onResponse arrives.
                    final long total = body.contentLength();
                    long done = 0;
                    int percent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is posted only when the whole percent changes, so there are
                            // at most 101 posts. For example, with total 1,000,000 and a full
                            // first read, 8192*100/1000000 = 0 differs from -1, so 0.008192 is
                            // posted; after that, a post happens only as done crosses each further
                            // 10,000.
                            if (total > 0 && done * 100 / total != percent) {
                                percent = (int) (done * 100 / total);
                                final float progress = done / (float) total;
                                MAIN.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    }
                    // Reached only after both streams have closed, so the file is complete when
                    // onResponse receives it.
                    MAIN.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    // A read or write failure, including failing to create the file, is reported
                    // with the exception's message.
                    MAIN.post(() -> callback.onError(e.getMessage()));
                }
            }
        });
    }
}
