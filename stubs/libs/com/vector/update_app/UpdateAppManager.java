// Stand-in for AppUpdate (com.vector.update_app, not served): starts an APK download.
package com.vector.update_app;

import android.content.Context;

import com.vector.update_app.service.DownloadService;

public class UpdateAppManager {
    public static void download(Context context, UpdateAppBean updateAppBean, DownloadService.DownloadCallback callback) {
        // The context is ignored and the download runs through a static call; the library starts
        // its DownloadService as an Android service.
        DownloadService.download(updateAppBean, callback);
    }
}
