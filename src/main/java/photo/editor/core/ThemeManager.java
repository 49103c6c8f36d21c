/*
 * A lazily created singleton that returns fixed values. It gives red for the starting pen, one
 * fixed theme colour for done buttons, and a constant folder name for saved pictures. None of the
 * returned values depend on the Context passed in.
 */
package photo.editor.core;

import android.content.Context;
import android.graphics.Color;

/**
 * Colours and the picture folder name of the picture editor.
 */
public class ThemeManager {

    private static ThemeManager instance;

    /**
     * synchronized so that two threads calling for the first time at once still share one
     * instance.
     */
    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /** The pen colour selected when drawing starts. */
    public int getCheckColor(Context context) {
        return Color.RED;
    }

    /** The colour of the done buttons. */
    public int getThemeColor(Context context) {
        // The colour is parsed again on every call, but the result never changes.
        return Color.parseColor("#3D72FF");
    }

    /** The folder under Pictures that saved pictures go to. */
    public String getDirName() {
        return "editor";
    }
}
