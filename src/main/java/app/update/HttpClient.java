package app.update;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * 网络请求接口。
 */
public interface HttpClient extends Serializable {

    /**
     * 异步请求Get
     *
     * @param url      链接
     * @param paramMap 参数
     * @param callBack 回调
     */
    void asyncGet(@NonNull String url, @NonNull Map<String, String> paramMap, @NonNull StringCallback callBack);

    /**
     * 异步请求Post
     *
     * @param url      链接
     * @param paramMap 参数
     * @param callBack 回调
     */
    void asyncPost(@NonNull String url, @NonNull Map<String, String> paramMap, @NonNull StringCallback callBack);

    /**
     * 文件下载
     *
     * @param path     路径
     * @param fileName 文件名称
     * @param apkUrl   下载链接
     * @param callback 进度回调
     */
    void download(@NonNull String path,
                  @NonNull String fileName,
                  @NonNull String apkUrl,
                  @NonNull DownloadCallback callback);

    /**
     * 字符串回调
     */
    interface StringCallback {

        /**
         * 成功
         */
        void onSuccess(String result);

        /**
         * 失败
         */
        void onError(String error);
    }

    /**
     * 文件下载回调
     */
    interface DownloadCallback {

        /**
         * 开始下载
         */
        void onStart();

        /**
         * 下载进度
         *
         * @param progress 进度
         * @param max      总大小
         */
        void onProgress(float progress, long max);

        /**
         * 下载完成
         *
         * @param file 文件
         */
        void onDownloadComplete(File file);

        /**
         * 下载失败
         */
        void onError(String msg);

    }

}
