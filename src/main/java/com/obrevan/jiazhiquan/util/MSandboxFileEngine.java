package com.obrevan.jiazhiquan.util;

import android.content.Context;

import e.o.a.a.m.j_2;
import e.o.a.a.p.l_2;
import e.o.a.a.z.n_2;

public class MSandboxFileEngine  implements j_2 {
    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, l_2 call) {
        // A null callback means the result is dropped, although the path is still not transformed.
        if (call != null) {
            // The callback receives the source path together with the path transformed for the
            // given MIME type.
            call.a(srcPath, n_2.a(context, srcPath, mineType));
        }
    }
}
