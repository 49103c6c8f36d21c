package app.update;

import android.content.Context;

import com.vector.update_app.service.DownloadService;

/** What an update action runs in: its context and notification, the APK download, and the end of the update. */
public interface UpdateHost {

    UpdateNotifier getNotifier();

    Context getContext();

    void startDownload(DownloadService.DownloadCallback callback);

    void finishUpdate();
}
