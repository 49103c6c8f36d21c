/*
 * Callback interface invoked with the ImageView that was tapped.
 */
package app.view.gesture;

import android.widget.ImageView;

public interface ViewTapListener {
    void onTap(ImageView view);
}
