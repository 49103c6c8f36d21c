package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import e.o.a.a.j.g_2;
import e.o.a.a.m.a;
import e.o.a.a.p.d_2;
import e.o.a.a.z.f_2;
import e.o.a.a.z.o_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import q.a.a.c_2;
import q.a.a.i_2;
import q.a.a.k_2;

public class ImageCompressEngine implements a {

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, d_2<ArrayList<LocalMedia>> listener) {
        List<Uri> compressFiles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            String path = media.g();
            boolean http = g_2.d(path) || g_2.h(path);
            compressFiles.add(http ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        if (compressFiles.size() == 0) {
            listener.a(list);
            return;
        }
        q.a.a.g_2.o(context).y(compressFiles)
                .p(100)
                .l(new c_2() {
                    @Override
                    public boolean apply(String path) {
                        return g_2.q(path)
                                && !g_2.h(path);
                    }
                }).E(new k_2() {
                    @Override
                    public String rename(String filePath) {
                        int lastIndexOf = filePath.lastIndexOf(".");
                        String extName = lastIndexOf != -1 ? filePath.substring(lastIndexOf) : ".jpg";
                        return f_2.e("CMP_") + extName;
                    }
                }).B(new i_2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File compressFile) {
                        LocalMedia media = list.get(index);
                        if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                            Log.d("TAG", "压缩后图片大小： " + compressFile.length());
                            media.s0(true);
                            media.r0(compressFile.getAbsolutePath());
                            media.e1(o_2.e() ? media.o() : null);
                        } else {
                            media.s0(false);
                            media.r0(null);
                            media.e1(null);
                        }
                        if (index == list.size() - 1) {
                            listener.a(list);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        if (index != -1) {
                            LocalMedia media = list.get(index);
                            media.s0(false);
                            media.r0(null);
                            media.e1(null);
                            if (index == list.size() - 1) {
                                listener.a(list);
                            }
                        }
                    }
                }).r();
    }
}
