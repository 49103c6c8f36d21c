/*
 * Thin wrapper that forwards each request to its H5Helper, passing the activity and the page's
 * extra string unchanged.
 */
package app.h5.bridge;

import androidx.appcompat.app.AppCompatActivity;

import com.obrevan.jiazhiquan.ui.h5.H5Helper;

/**
 * For web pages that start a post: picks images or a video and opens the publish screen with the
 * page's post data (H5Helper does the work).
 */
public class MediaChooser {

    /**
     * Created with the chooser, so both methods share the same helper.
     */
    private final H5Helper helper = new H5Helper();

    public void chooseImage(AppCompatActivity activity, String extra) {
        helper.choiceImage(activity, extra);
    }

    public void chooseVideo(AppCompatActivity activity, String extra) {
        helper.choiceVideo(activity, extra);
    }
}
