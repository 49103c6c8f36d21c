/*
 * Sets up the phone's gallery before the app opens. install writes three solid-colour JPEGs and a
 * small MP4 into DCIM/Camera, registers each as a row of the Store provider bound to MediaStore's
 * authority, and feeds Robolectric's media shadows the video's length, size and frames. Store
 * answers MediaStore queries, file opens, inserts and deletes from one in-memory SQLite table,
 * narrowing each by the URI's images or video path and trailing id. The same rows therefore serve
 * both the picker's listings and the app's saves.
 */
package host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's gallery. Robolectric has no media store, so the host puts a few pictures and a short video
 * in the camera folder (DCIM/Camera) and lists them in a media store of its own: the provider of the
 * "media" authority that MediaStore's URIs name, where PictureSelector queries and opens them as on a
 * phone, and where an app saves its pictures. It also tells the device's media framework what its decoder would read from the video (length,
 * size, frames).
 */
public final class DeviceMedia {
    /** The video's length in ms, its width and height. */
    public static final long VIDEO_MS = 8000;
    public static final int VIDEO_W = 720;
    public static final int VIDEO_H = 1280;

    private DeviceMedia() {
    }

    /** Gives the device its pictures (three) and its video (one); call before the app opens. */
    public static void install(Application app) {
        // setupContentProvider creates Store, runs its onCreate and registers it under
        // MediaStore's authority, so content resolver calls on media URIs reach it.
        Store store = Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        // Times are in seconds, as MediaStore's date columns hold them: the pictures get now−300,
        // now−299 and now−298 and the video now−100, so the video is the newest.
        long now = System.currentTimeMillis() / 1000;
        // Each row holds a picture's width, height and fill colour.
        int[][] pictures = {{750, 1000, 0xFF3F7FD0}, {1000, 750, 0xFF4CAF50}, {800, 800, 0xFFFF9800}};
        for (int i = 0; i < pictures.length; i++) {
            // The files are IMG_0001.jpg to IMG_0003.jpg; the row records the file's real length,
            // so the file is written before add.
            File file = new File(camera, "IMG_000" + (i + 1) + ".jpg");
            Bitmap bitmap = solid(pictures[i][0], pictures[i][1], pictures[i][2]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            store.add(file, "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, pictures[i][0], pictures[i][1], 0, now - 300 + i);
        }
        File video = new File(camera, "VID_0001.mp4");
        writeVideo(video);
        // The row carries the constants above, so the store, the retriever and the player all
        // agree on the video.
        store.add(video, "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, VIDEO_W, VIDEO_H, VIDEO_MS, now - 100);
        // what the decoder reads from it: length, size and a frame a second
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(VIDEO_MS));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(VIDEO_W));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(VIDEO_H));
        // s runs from 0 to 8 because 8 × 1000 ≤ 8000, giving nine frames at 0 to 8 seconds, keyed
        // in microseconds. Each is 90 × 160, an eighth of 720 × 1280, and its hue steps by 40
        // degrees from 0 to 320, so the frames differ.
        for (long s = 0; s * 1000 <= VIDEO_MS; s++) {
            ShadowMediaMetadataRetriever.addFrame(path, s * 1_000_000, solid(VIDEO_W / 8, VIDEO_H / 8, Color.HSVToColor(new float[]{s * 40, 0.6f, 0.9f})));
        }
        // The player shadow learns the 8000 ms length under both the file path and its file URI,
        // so either one given as the data source finds it.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) VIDEO_MS, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(video).toString()), info);
    }

    private static Bitmap solid(int w, int h, int color) {
        // An ARGB_8888 bitmap filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** An MP4 file: ftyp, moov with the movie's mvhd (timescale 1000, the length), and 4 KB of media data. */
    private static void writeVideo(File file) {
        // Each box is a 4-byte big-endian size that counts its own 8-byte header, followed by its
        // 4-letter type; ftyp is 4 + 4 + 4 + 4 + 4 = 20 bytes.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(20);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isom");
            // moov holds only mvhd, so its size is its own header plus mvhd's 108.
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            // mvhd's 108 bytes are the header 8, version and flags 4, two times 8, timescale 4,
            // length 4, then 4, 2 and 10 bytes, a 36-byte matrix, 24 bytes and a final 4-byte int.
            // With timescale 1000, the length 8000 reads as 8 seconds.
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(1000);
            out.writeInt((int) VIDEO_MS);
            out.writeInt(0x00010000);
            out.writeShort(0x0100);
            out.write(new byte[10]);
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) {
                out.writeInt(m);
            }
            out.write(new byte[24]);
            out.writeInt(2);
            // mdat is an 8-byte header and 4096 zero bytes.
            out.writeInt(8 + 4096);
            out.writeBytes("mdat");
            out.write(new byte[4096]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The media store: one table of files with MediaStore's columns, in SQLite. */
    public static class Store extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each new Store starts with an empty
            // table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " media_type INTEGER, width INTEGER, height INTEGER, duration INTEGER, _size INTEGER,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER,"
                    + " orientation INTEGER DEFAULT 0)");
            return true;
        }

        /**
         * Returns the row id from insert, which insert appends to the content URI it hands back;
         * SQLite gives -1 when it rejects the row.
         */
        long add(File file, String mime, int mediaType, int width, int height, long duration, long time) {
            ContentValues v = new ContentValues();
            v.put("_data", file.getAbsolutePath());
            v.put("_display_name", file.getName());
            v.put("mime_type", mime);
            v.put("media_type", mediaType);
            v.put("width", width);
            v.put("height", height);
            v.put("duration", duration);
            v.put("_size", file.length());
            // bucket_id comes from the parent path's hashCode, so all files of one folder share a
            // bucket, and bucket_display_name is the folder's name, such as Camera.
            v.put("bucket_id", file.getParent().hashCode());
            v.put("bucket_display_name", file.getParentFile().getName());
            v.put("date_added", time);
            v.put("date_modified", time);
            return db.insert("files", null, v);
        }

        /** The rows the URI names: all files, the images or the videos, or one of them by its id. */
        private String where(Uri uri, String selection) {
            String path = uri.getPath();
            // Example: a URI path /external/images/media/2 gives "media_type = MEDIA_TYPE_IMAGE
            // AND _id = 2", a video path filters on MEDIA_TYPE_VIDEO, and /external/file with no
            // id adds no filter of its own.
            String which = path.contains("/images/") ? "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : path.contains("/video/") ? "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : null;
            String id = uri.getLastPathSegment();
            if (id != null && id.matches("\\d+")) {
                which = (which == null ? "" : which + " AND ") + "_id = " + id;
            }
            // With no filter from the URI, the caller's selection passes through as it is; a null
            // selection reads the whole table.
            if (which == null) {
                return selection;
            }
            // Both filters are parenthesised, so an OR in the caller's selection cannot widen the
            // URI's filter.
            return selection == null || selection.isEmpty() ? which : "(" + which + ") AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancel) {
            if (queryArgs == null) {
                return query(uri, projection, null, null, null);
            }
            String sort = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            String limit = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            // This query path takes no separate limit, so the limit rides on the order clause: a
            // null sort with limit 20 gives "_id LIMIT 20".
            if (limit != null) {
                sort = (sort == null ? "_id" : sort) + " LIMIT " + limit;
            }
            return query(uri, projection, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort);
        }

        @Override
        public String getType(Uri uri) {
            // The MIME type of the first row the URI names, or null when it names none.
            try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                File file = new File(c.getString(0));
                // Parent folders are made because a row added by insert points at a file not yet
                // written; the mode then decides whether the file is created.
                file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            }
        }

        /** An app saves a picture or a video: the file goes under its relative path (Pictures by default). */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // relative_path names a public folder such as DCIM; without it the file goes to
            // Pictures, under the _display_name the app gave.
            String dir = values.containsKey("relative_path") ? values.getAsString("relative_path") : Environment.DIRECTORY_PICTURES;
            File file = new File(Environment.getExternalStoragePublicDirectory(dir), values.getAsString("_display_name"));
            boolean video = uri.getPath().contains("/video/");
            long now = System.currentTimeMillis() / 1000;
            // Width, height and duration are 0, the media type follows the URI's video path, and
            // the returned URI is the one the app used with the new id appended.
            return ContentUris.withAppendedId(uri, add(file, values.getAsString("mime_type"),
                    video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, 0, 0, now));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes rows only; the files on disk stay.
            return db.delete("files", where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
