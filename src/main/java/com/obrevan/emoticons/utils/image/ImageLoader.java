/*
 * Loads an emoticon bitmap synchronously on the calling thread and sets it on an ImageView. The
 * single instance holds a context chosen once by the first getInstance call; displayImage picks
 * asset or file decoding from the uri scheme and reports every failure as an IOException.
 */
package com.obrevan.emoticons.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows emoticon images given as assets:// or file:// uris.
 */
public class ImageLoader {

    /**
     * volatile so the double-checked creation below gives other threads a fully built instance.
     */
    private static volatile ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        // Prefers the application context so the singleton keeps no activity alive, falling back
        // to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Later calls ignore their context argument; the first call wins.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) throws IOException {
        EmoticonSource.Type type = EmoticonSource.Type.of(uri);
        if (type == null) {
            throw new IOException("Unsupported emoticon uri: " + uri);
        }
        String path = type.crop(uri);
        Bitmap bitmap;
        if (type == EmoticonSource.Type.ASSETS) {
            // try-with-resources closes the asset stream even when decoding throws.
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        // decodeStream and decodeFile return null instead of throwing on undecodable data or, for
        // files, a missing path.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        imageView.setImageBitmap(bitmap);
    }
}
