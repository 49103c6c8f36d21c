/*
 * Static helpers. The first is a lifecycle check that GlideEngine and MImageCropEngine run before
 * each Glide request. The others turn a Drawable into a Bitmap and centre-crop a bitmap to a
 * target size.
 */
package com.obrevan.jiazhiquan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers for image loading.
 */
public class ImageLoaderUtils {

    /** False when the context is an activity that is finishing or destroyed (Glide would throw). */
    public static boolean assertValidRequest(Context context) {
        // A context that is not an activity passes as long as it is not null.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static Bitmap getBitmapFormDrawable(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, as a colour does, and is drawn into a 1 ×
        // 1 bitmap so createBitmap gets valid sizes.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Cuts the centre of the bitmap to the width:height ratio and scales it to that size. */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        // Example: cropping 400 × 200 to 100 × 100 gives scale max(0.25, 0.5) = 0.5. The 200 × 200
        // crop is taken from x = 100, y = 0 and then scaled to 100 × 100.
        float scale = Math.max((float) width / srcW, (float) height / srcH);
        int cropW = Math.min(srcW, Math.round(width / scale));
        int cropH = Math.min(srcH, Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (srcW - cropW) / 2, (srcH - cropH) / 2, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
