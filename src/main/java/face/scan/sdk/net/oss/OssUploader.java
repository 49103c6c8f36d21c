/*
 * Keeps one process-wide queue of files and reports their results through OssUploadCallback. Each
 * file is tagged with an index, a bucket and an object name. addFile appends to the queue, and
 * getObjectKey looks up a name by index. upload walks a snapshot of the queue, calling
 * onUploadError once per item and then onFinish once. Every access to the queue holds the
 * instance's monitor, and both reset and release empty it.
 */
package face.scan.sdk.net.oss;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the face scan's files (by index) and uploads them to the object store. No object store
 * client is in this build (the face SDK is a stand-in), so every upload reports an error and the
 * finish count has no successes.
 */
public class OssUploader {

    /**
     * For each upload, the callback gets one per-item call per queued file and then one onFinish.
     * upload ignores the booleans that the per-item methods return.
     */
    public interface OssUploadCallback {
        void onFinish(int success, int count);

        boolean onUploadSuccess(int index, String bucket, String file);

        boolean onUploadError(int index, String bucket, String file, String msg);
    }

    /**
     * This is an eager singleton, so files added by one caller stay queued for later callers until
     * reset or release.
     */
    private static final OssUploader INSTANCE = new OssUploader();

    private static final class Item {
        final int index;
        final String bucket;
        final String file;
        final byte[] data;

        Item(int index, String bucket, String file, byte[] data) {
            this.index = index;
            this.bucket = bucket;
            this.file = file;
            this.data = data;
        }
    }

    /**
     * The list keeps insertion order and allows several items with the same index.
     */
    private final List<Item> items = new ArrayList<>();

    public static OssUploader getInstance() {
        return INSTANCE;
    }

    public synchronized void addFile(int index, String bucket, String file, byte[] data) {
        items.add(new Item(index, bucket, file, data));
    }

    /** The object name queued under the index, or "" when none is. */
    public synchronized String getObjectKey(int index) {
        // This is a linear scan, so when an index is duplicated, the item added first wins.
        for (Item item : items) {
            if (item.index == index) {
                return item.file;
            }
        }
        return "";
    }

    public void upload(Context context, String endPoint, String accessKeyId, String accessKeySecret,
                       String securityToken, OssUploadCallback callback) {
        List<Item> queued;
        // Copying under the lock lets the callbacks run without holding it. A callback that calls
        // addFile or reset then cannot change the list being walked.
        synchronized (this) {
            queued = new ArrayList<>(items);
        }
        for (Item item : queued) {
            callback.onUploadError(item.index, item.bucket, item.file, "no object store client");
        }
        // For example, three queued files give three error calls followed by onFinish(0, 3). An
        // empty queue gives only onFinish(0, 0).
        callback.onFinish(0, queued.size());
    }

    public synchronized void reset() {
        items.clear();
    }

    public synchronized void release() {
        items.clear();
    }
}
