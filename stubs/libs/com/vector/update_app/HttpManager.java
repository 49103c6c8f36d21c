// Stand-in for AppUpdate (com.vector.update_app, not served): the downloader the app supplies (its OkGoUpdateHttpUtil).
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;

public interface HttpManager extends Serializable {
    /** Downloads url into path/fileName, reporting through callback. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }
}
