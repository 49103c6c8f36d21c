package app.update.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.File;

import app.update.UpdateInfo;

/** Helpers of the update actions: the update's APK file and the Wi-Fi check. */
public final class UpdateUtils {

    private UpdateUtils() {
    }

    public static File getApkFile(UpdateInfo updateInfo) {
        return new File(updateInfo.getApkPath());
    }

    /** True when the update's APK is already on disk. */
    public static boolean isApkDownloaded(UpdateInfo updateInfo) {
        if (updateInfo.getApkPath() == null) {
            return false;
        }
        File file = getApkFile(updateInfo);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
