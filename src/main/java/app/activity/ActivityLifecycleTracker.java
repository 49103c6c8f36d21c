/*
 * Registered as application-wide lifecycle callbacks, it keeps the shared ActivityStack in step
 * with activity creation and destruction and reports foreground/background switches to a listener
 * by counting started activities.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private ForegroundListener listener;

    public ActivityLifecycleTracker(ForegroundListener listener) {
        this.listener = listener;
    }

    public interface ForegroundListener {
        /**
         * Receives false when the app comes to the foreground and true when it goes to the
         * background.
         */
        void onForegroundChanged(boolean isBackground);
    }

    /**
     * Started minus stopped activities; switching from A to B runs B start (1 to 2) before A stop
     * (2 to 1), so no background report fires mid-switch.
     */
    private int startedCount = 0;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (startedCount == 0) {
            listener.onForegroundChanged(false);
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            listener.onForegroundChanged(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }
}
