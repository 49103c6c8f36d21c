// Stand-in for AppUpdate (com.vector.update_app, not served): downloads the APK through the bean's HttpManager into its target
// folder, tells the callback about start, size, progress, the finished file or the error, and keeps the
// "download running" flag.
package com.vector.update_app.service;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class DownloadService {
    public static boolean isRunning = false;

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }

    public static void download(UpdateAppBean bean, final DownloadCallback callback) {
        String url = bean.getApkFileUrl();
        if (url == null || url.isEmpty() || bean.getHttpManager() == null) {
            callback.onError("no download url or http manager");
            return;
        }
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        if (!fileName.endsWith(".apk")) {
            fileName = fileName + ".apk";
        }
        String dir = bean.getTargetPath() + File.separator + bean.getNewVersion();
        new File(dir).mkdirs();
        isRunning = true;
        bean.getHttpManager().download(url, dir, fileName, new HttpManager.FileCallback() {
            private boolean mMaxSent;

            @Override
            public void onBefore() {
                callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!mMaxSent) {
                    mMaxSent = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(String error) {
                isRunning = false;
                callback.onError(error);
            }

            @Override
            public void onResponse(File file) {
                // No notification shows progress and nothing installs the file here; the return
                // value of onInstallAppAndAppOnForeground is ignored, unlike the library's
                // service.
                isRunning = false;
                if (callback.onFinish(file)) {
                    callback.onInstallAppAndAppOnForeground(file);
                }
            }
        });
    }
}
