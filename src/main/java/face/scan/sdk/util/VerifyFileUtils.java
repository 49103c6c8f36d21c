/*
 * Static helpers where no failure reaches the caller as an exception. readFile and readAsset load
 * a whole stream into memory through readAll, returning null on failure. fileMd5 hashes readFile's
 * bytes and returns "" on failure. buildFileName joins the parts of an object name.
 */
package face.scan.sdk.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** File helpers of the face scan: reading files and assets, upload names and MD5 sums. */
public final class VerifyFileUtils {

    private VerifyFileUtils() {
    }

    /** The whole file, or null when it can't be read. */
    public static byte[] readFile(String path) {
        // A null path is treated like an unreadable file instead of throwing.
        if (path == null) {
            return null;
        }
        // try-with-resources closes the stream on both the success path and the failure path.
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** "prefix_name.ext", the object name of an uploaded file. */
    public static String buildFileName(String prefix, String name, String ext) {
        // For example, "face", "1" and "jpg" give "face_1.jpg". A null part becomes the text null.
        return prefix + "_" + name + "." + ext;
    }

    /** Lower-case hex MD5 of the file, or "" when it can't be read. */
    public static String fileMd5(String path) {
        byte[] data = readFile(path);
        if (data == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking to 0..255 makes each byte exactly two hex digits: byte -1 gives "ff" and
                // byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The asset as UTF-8 text, or null when the app has no such asset. */
    public static String readAsset(Context context, String name) {
        // The name is resolved against the root of the app's packaged assets.
        try (InputStream in = context.getAssets().open(name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads everything into a growing in-memory buffer, 8192 bytes at a time. An empty stream
     * gives an empty array, not null.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // The loop ends when read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
