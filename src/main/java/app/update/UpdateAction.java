package app.update;

/** One step of an app update (ApkDownloadAction: download and install the APK), run for a host. */
public abstract class UpdateAction {

    public abstract void execute(UpdateInfo updateInfo, UpdateHost host);
}
