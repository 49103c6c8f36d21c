package app.update;

/** An available update: where its APK is stored once downloaded, and whether it may only download on Wi-Fi. */
public class UpdateInfo {

    private final String apkPath;
    private final boolean onlyWifi;

    public UpdateInfo(String apkPath, boolean onlyWifi) {
        this.apkPath = apkPath;
        this.onlyWifi = onlyWifi;
    }

    public String getApkPath() {
        return apkPath;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }
}
