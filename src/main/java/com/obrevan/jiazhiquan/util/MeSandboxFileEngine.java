package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public class MeSandboxFileEngine implements SandboxFileEngine {

    @Override
    public void onStartSandboxFileTransform(Context context, boolean isOldSandboxFile, int position, LocalMedia media, OnCallbackIndexListener<LocalMedia> call) {
        // Only when PictureMimeType.isContent accepts media.getAvailablePath() is the value from
        // SandboxTransformUtils.copyPathToSandbox stored through setSandboxPath.
        if (PictureMimeType.isContent(media.getAvailablePath())) {
            media.setSandboxPath(SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType()));
        }
        if (isOldSandboxFile) {
            // For old sandbox files the transformed path is stored, and the flag set with setOriginal is
            // true only when that path is non-empty.
            String customPath = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
            media.setOriginalPath(customPath);
            media.setOriginal(!TextUtils.isEmpty(customPath));
        }
        // The callback always runs, and it hands back the same media object with its position.
        call.onCall(media, position);
    }

}
