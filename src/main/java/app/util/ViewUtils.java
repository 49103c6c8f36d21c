/*
 * Static helpers for streams, dialogs, screen metrics, bitmaps and image file paths. saveBitmap
 * writes a JPEG into an "edit" folder under the external cache. saveBitmapToGallery picks its
 * route by API level: on 29 and above it writes through the MediaStore, and below that it writes a
 * file in a themed Pictures subfolder. Both build the name from a second-resolution timestamp and
 * return null when the write fails. Only a successful gallery save triggers the media scanner
 * broadcast.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import photo.editor.core.ThemeManager;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 基础工具方法
 */
public class ViewUtils {

    /**
     * close closeable quietly
     *
     * @param closeables closeable
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null array returns at once and null elements are skipped. An IOException is only
        // printed, so the loop still closes every later closeable.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制流
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 4096-byte chunks until read returns -1. Neither stream is closed or flushed
        // here, so the caller still owns both.
        byte[] buffer = new byte[4096];
        int l;
        while ((l = in.read(buffer)) != -1) {
            out.write(buffer, 0, l);
        }
    }

    /**
     * 根据手机的分辨率，从 dp 的单位转换成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * dismiss dialog in safe mode
     *
     * @param dialog dialog
     * @return 是否执行了dismiss
     */
    public static boolean dismissDialog(Dialog dialog) {
        //noinspection SimplifiableIfStatement
        if (dialog == null || !dialog.isShowing()) {
            // Returns false for a null or hidden dialog, so callers can tell whether dismiss
            // actually ran.
            return false;
        }
        dialog.dismiss();
        return true;
    }

    public static String getEditCachePath(Context context, String name) {
        File cacheDir = context.getExternalCacheDir();
        File cameraCacheDir = new File(cacheDir.getAbsolutePath() + File.separator + "edit");
        // The result of mkdirs is ignored. The second exists check decides whether the folder is
        // usable, giving null when it could not be created. Only the path is built; no file is
        // made.
        if (!cameraCacheDir.exists()) {
            cameraCacheDir.mkdirs();
        }
        if (!cameraCacheDir.exists()) {
            return null;
        }
        return cameraCacheDir.getAbsolutePath() + File.separator + name;
    }

    private static String createTimeStamp() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared. Two
        // calls within the same second produce the same name.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        return timeStampFormat.format(new Date());
    }

    /**
     * 文件路径(<API 29)
     */
    @SuppressWarnings("deprecation")
    public static String getPicturePath(String name) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is named by ThemeManager's directory name. It uses the same
        // create-then-recheck pattern as getEditCachePath.
        File cameraCacheDir = new File(picturesDir.getAbsolutePath() + File.separator + ThemeManager.getInstance().getDirName());
        if (!cameraCacheDir.exists()) {
            cameraCacheDir.mkdirs();
        }
        if (!cameraCacheDir.exists()) {
            return null;
        }
        return cameraCacheDir.getAbsolutePath() + File.separator + name;
    }

    /**
     * 文件路径(>=API 29)
     */
    @RequiresApi(api = 29)
    public static String getPicturePathScoped(String name) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // This path is built without creating or checking the folder. saveBitmapToGallery uses it
        // only as the reported location after a MediaStore write.
        return new File(picturesDir + File.separator + ThemeManager.getInstance().getDirName() + File.separator + name).getPath();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Returns 0 when the window service or its default display is unavailable. getScreenHeight
        // follows the same rule.
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        } else {
            return 0;
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.heightPixels;
        } else {
            return 0;
        }
    }

    /**
     * 回收bitmap
     */
    public static void recycleBitmap(Bitmap b) {
        // Skips null and already-recycled bitmaps, so calling this twice is harmless.
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The path is returned only when the write succeeded. A null bitmap, a folder that cannot
        // be created or a failed write all yield null.
        String path = "";
        boolean result = false;
        if (bitmap != null) {
            String tempFilePath = getEditCachePath(context, "image_" + createTimeStamp() + ".jpg");
            if (tempFilePath != null) {
                path = tempFilePath;
                result = ImageWriter.writeBitmap(bitmap, tempFilePath);
            }
        }
        if (!result) {
            return null;
        }
        return path;
    }

    public static String saveBitmapToGallery(Context context, Bitmap bitmap) {
        String path = "";
        boolean result = false;
        if (bitmap != null) {
            String name = "image_" + createTimeStamp() + ".jpg";
            // On API 29 and above the image goes through the MediaStore, and the reported path is
            // computed afterwards. Below 29 the bitmap is written directly to a file in Pictures.
            if (Build.VERSION.SDK_INT >= 29) {
                result = ImageWriter.writeBitmapToMediaStore(context, bitmap, name);
                path = getPicturePathScoped(name);
            } else {
                String tempFilePath = getPicturePath(name);
                if (tempFilePath != null) {
                    path = tempFilePath;
                    result = ImageWriter.writeBitmap(bitmap, tempFilePath);
                }
            }
            if (result) {
                // The scan broadcast is sent only after a successful write on either branch, using
                // the path chosen above.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
                context.sendBroadcast(intent);
            }
        }
        if (!result) {
            return null;
        }
        return path;
    }
}
