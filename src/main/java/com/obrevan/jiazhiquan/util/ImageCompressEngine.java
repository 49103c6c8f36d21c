/*
 * Compression engine for PictureSelector: each selected LocalMedia path becomes a Uri and Luban
 * compresses them all. Results are written back onto the same LocalMedia objects by index, and
 * that same list is handed back. Luban reports each item through onSuccess or onError.
 * listener.onCall fires when the item at the last index reports, or straight away when the list is
 * empty.
 */
package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressEngine implements CompressEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener) {
        List<Uri> compressFiles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            String path = media.getAvailablePath();
            // Content and http(s) paths are already Uri strings; anything else is a plain file
            // path wrapped as a file Uri.
            boolean http = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path);
            compressFiles.add(http ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        // Only an empty selection gets here, since every item adds a Uri.
        if (compressFiles.size() == 0) {
            listener.onCall(list);
            return;
        }
        top.zibin.luban.Luban.with(context).load(compressFiles)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only local image paths are compressed; remote URLs and non-images are
                        // passed over.
                        return PictureMimeType.isUrlHasImage(path)
                                && !PictureMimeType.isHasHttp(path);
                    }
                }).setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // "IMG_1.png" becomes "CMP_<generated name>.png"; a path with no dot gets
                        // ".jpg".
                        int lastIndexOf = filePath.lastIndexOf(".");
                        String extName = lastIndexOf != -1 ? filePath.substring(lastIndexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + extName;
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File compressFile) {
                        // The index matches the list position because compressFiles was built in
                        // list order.
                        LocalMedia media = list.get(index);
                        if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                            Log.d("TAG", "压缩后图片大小： " + compressFile.length());
                            media.setCompressed(true);
                            media.setCompressPath(compressFile.getAbsolutePath());
                            // The sandbox path is set to the compressed file only on Android Q and
                            // above; otherwise it is null.
                            media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
                        } else {
                            media.setCompressed(false);
                            media.setCompressPath(null);
                            media.setSandboxPath(null);
                        }
                        if (index == list.size() - 1) {
                            listener.onCall(list);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // An index of -1 names no item, so nothing is reset and the listener is
                        // not called from here.
                        if (index != -1) {
                            LocalMedia media = list.get(index);
                            media.setCompressed(false);
                            media.setCompressPath(null);
                            media.setSandboxPath(null);
                            if (index == list.size() - 1) {
                                listener.onCall(list);
                            }
                        }
                    }
                }).launch();
    }
}
