/*
 * Keeps drafts on disk as one folder per numeric key under the external files "draft" directory,
 * plus an "edit" folder in the external cache. Both clearing entry points pass a worker to
 * DelayedRunner.runInBackground, and the workers delete through the recursive deleteFile. Leftover
 * draft folders are found by matching folder names against DraftManager records. The path getters
 * create missing folders, so the paths they return end in a separator and can be written into
 * directly.
 */
package app.core.util

import android.content.Context
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.base.BaseApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class DraftFileUtils {
    companion object {
        val instance = DraftFileUtils()
    }

    /**
     * 清空编辑时缓存的文件
     */
    fun clearEditCache(context:Context) {
        DelayedRunner.runInBackground {
            clearEditCacheDir(context,this)
        }
    }

    private fun clearEditCacheDir(context: Context, draftFileUtils: DraftFileUtils){
        val externalCacheDir = context.externalCacheDir
        try {
            // With a null externalCacheDir the path becomes "null/edit", which normally does not
            // exist, so nothing is deleted.
            val cacheFile = File(externalCacheDir?.absolutePath + File.separator + "edit")
            if (cacheFile.exists() && cacheFile.isDirectory) {
                draftFileUtils.deleteFile(cacheFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清空无效草稿
     */
    fun clearInvalidDraft() {
        DelayedRunner.runInBackground {
            clearInvalidDraftDir(this)
        }
    }

    private fun clearInvalidDraftDir(draftFileUtils: DraftFileUtils){
        try {
            // 查询所有草稿
            val items = DraftManager.getInstance().loadAll()

            // 清除无效草稿文件
            val draftDir = File(draftFileUtils.getDraftPath())
            // A folder stays only if some draft's updateTime, as text, equals its name: folder
            // "42" stays when a draft has updateTime 42, otherwise it is deleted with its
            // contents.
            draftDir.list().forEach { fileName ->
                val isExist = items
                    .filter { noteInfo ->
                        noteInfo.updateTime.toString() == fileName
                    }
                if (isExist.isEmpty()) {
                    draftFileUtils.deleteFile(File(draftDir.absolutePath + File.separator + fileName))
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取草稿文件夹路径
     */
    private fun getDraftPath(): String {
        val file = File(BaseApplication.getAppContext().getExternalFilesDir(""), "draft")
        if (!file.exists()) { // 如果文件夹不存在，则创建新的的文件夹
            file.mkdirs()
        }
        return file.absolutePath + File.separator
    }

    /**
     * 在内部拷贝方法
     *
     * @param resource 原始文件
     * @param saveFile 新文件
     * @return 拷贝成功返回true，反之返回false
     */
    fun copyFile(resource: File, saveFile: File): Boolean {
        var `in`: FileInputStream? = null
        var out: FileOutputStream? = null
        try {
            `in` = FileInputStream(resource)
            out = FileOutputStream(saveFile)
            // Only the len bytes actually read are written, so the last partial chunk is not
            // padded with stale buffer data.
            val buffer = ByteArray(1024 * 1024)
            var len: Int
            while (`in`.read(buffer).also { len = it } > 0) {
                out.write(buffer, 0, len)
            }
            // Only IOException yields false; other exceptions reach the caller, and both streams
            // are closed either way.
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            `in`?.close()
            out?.close()
        }
        return false
    }

    /**
     * 删除草稿文件
     */
    fun delDraftNotePath(timeKey: Long) {
        // getDraftNotePath creates the folder if it is missing, just before it is deleted here.
        deleteFile(File(getDraftNotePath(timeKey)))
    }

    /**
     * 删除草稿文件
     *
     * @param file 文件
     */
    fun deleteFile(file: File?) {
        if (file == null || !file.exists()) {
            return
        }
        // Children go first because File.delete fails on a non-empty directory; failed deletes are
        // ignored.
        if (file.isDirectory) { // 文件夹则递归删除
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    deleteFile(f)
                }
            }
            file.delete() // 删除空文件夹
        } else {
            file.delete()
        }
    }


    /**
     * 获取草稿文件夹路径
     */
    fun getDraftNotePath(timeKey: Long): String {
        // For example, timeKey 42 gives "<draft dir>/42/".
        val file = File(getDraftPath(), timeKey.toString())
        if (!file.exists()) { // 如果文件夹不存在，则创建新的的文件夹
            file.mkdirs()
        }
        return file.absolutePath + File.separator
    }
}
