package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.net.Uri;

import e.o.a.a.m.b_2;
import e.o.a.a.p.l_2;
import e.o.a.a.z.f_2;

import java.io.File;
import java.util.ArrayList;

import q.a.a.g_2;
import q.a.a.j_2;
import q.a.a.k_2;

public class ImageFileCompressEngine implements b_2 {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, l_2 call) {
        g_2.o(context).y(source)
                .p(100)
                .E(new k_2() {
                    @Override
                    public String rename(String filePath) {
                        int lastIndexOf = filePath.lastIndexOf(".");
                        String extName = lastIndexOf != -1 ? filePath.substring(lastIndexOf) : ".jpg";
                        return f_2.e("CMP_") + extName;
                    }
                }).C(new j_2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (null != call) {
                            call.a(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (null != call) {
                            call.a(source, null);
                        }
                    }
                }).r();
    }
}
