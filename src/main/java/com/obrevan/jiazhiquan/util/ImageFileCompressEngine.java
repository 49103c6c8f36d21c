/*
 * File-based compression engine for PictureSelector: Luban compresses each source Uri and reports
 * every result through call, keyed by the source string. On success it passes the compressed
 * file's absolute path; on error it passes null. Sources at or below 100 KB are not compressed.
 * Output names get a CMP_ prefix plus the source extension, or ".jpg" when there is none.
 */
package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source)
                .ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        int lastIndexOf = filePath.lastIndexOf(".");
                        String extName = lastIndexOf != -1 ? filePath.substring(lastIndexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + extName;
                    }
                }).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // Without a callback the compression still runs, but its results go
                        // nowhere.
                        if (null != call) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (null != call) {
                            // A null path for this source tells the caller that no compressed file
                            // was made.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
