/*
 * Starts an app update from an UpdateInfo and an UpdateHost by first dismissing the host's
 * progress notification. If UpdateUtils already finds the APK on disk, it hands that file straight
 * to installApk. Otherwise, unless the update is Wi-Fi-only and the device is off Wi-Fi, it asks
 * the host to download the APK and installs the file once the download finishes. Here installApk
 * only calls host.finishUpdate(), and subclasses may override it.
 */
package app.update;

import app.update.core.util.UpdateUtils;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class ApkDownloadAction extends UpdateAction {

    @Override
    public final void execute(final UpdateInfo updateInfo, final UpdateHost host) {
        host.getNotifier().dismissNotificationProgress(true);
        if (UpdateUtils.isApkDownloaded(updateInfo)) {
            installApk(updateInfo, host, UpdateUtils.getApkFile(updateInfo));
            return;
        }
        // When the update is Wi-Fi-only and there is no Wi-Fi connection, execute returns without
        // downloading and without calling finishUpdate.
        if (updateInfo.isOnlyWifi() && !UpdateUtils.isWifiConnected(host.getContext())) { // 仅Wifi下OTA
            return;
        }
        host.startDownload(new DownloadService.DownloadCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long max) {
            }

            @Override
            public boolean onFinish(File file) {
                // A freshly downloaded file goes through the same installApk path as an APK that
                // was already on disk.
                installApk(updateInfo, host, file);
                return false;
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }

            @Override
            public void setMax(long max) {
            }

            @Override
            public void onError(String msg) {
            }

        });
    }

    public void installApk(UpdateInfo updateInfo, UpdateHost host, File file) {
        host.finishUpdate();
    };
}
