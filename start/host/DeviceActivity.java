/*
 * Replaces Activity.getCurrentFocus in the Robolectric runs configured with it, answering from the
 * activity's window, where requestFocus on a view puts the focus; an activity without a window has
 * no focused view.
 */
package host;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/** The device's activities: the focused view is the one that has the focus in the activity's window. */
@Implements(Activity.class)
public class DeviceActivity extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected View getCurrentFocus() {
        return activity.getWindow() == null ? null : activity.getWindow().getCurrentFocus();
    }
}
