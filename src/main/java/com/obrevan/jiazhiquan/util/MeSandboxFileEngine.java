package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import e.o.a.a.j.g_2;
import e.o.a.a.m.i_2;
import e.o.a.a.p.c_2;
import e.o.a.a.z.n_2;

public class MeSandboxFileEngine implements i_2 {

    @Override
    public void onStartSandboxFileTransform(Context context, boolean isOldSandboxFile, int position, LocalMedia media, c_2<LocalMedia> call) {
        // Only when g_2.d accepts media.g() is the value from n_2.a stored through e1.
        if (g_2.d(media.g())) {
            media.e1(n_2.a(context, media.M(), media.F()));
        }
        if (isOldSandboxFile) {
            // For old sandbox files the transformed path is stored, and the flag set with V0 is
            // true only when that path is non-empty.
            String customPath = n_2.a(context, media.M(), media.F());
            media.Y0(customPath);
            media.V0(!TextUtils.isEmpty(customPath));
        }
        // The callback always runs, and it hands back the same media object with its position.
        call.a(media, position);
    }

}
