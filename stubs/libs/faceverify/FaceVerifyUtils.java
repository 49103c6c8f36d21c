// Stand-in for the face-verification core (faceverify, shipped inside the Aliyun face SDK; not served): no
// face scan or verification service runs here; the theme colour is kept, and bitmaps are rotated and mirrored
// with the platform's Matrix.
package faceverify;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class FaceVerifyUtils {
    private static int sThemeColor;

    public static void applyThemeColor(int color, Object view) {
        sThemeColor = color;
    }

    public static void reset() {
    }

    /** Rotates by quarter turns (1 = 90 degrees) and mirrors horizontally when asked. */
    public static Bitmap transformBitmap(Bitmap bitmap, int quarterTurns, boolean mirror) {
        if (bitmap == null) {
            return null;
        }
        Matrix m = new Matrix();
        m.postRotate(90f * quarterTurns);
        if (mirror) {
            m.postScale(-1f, 1f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
