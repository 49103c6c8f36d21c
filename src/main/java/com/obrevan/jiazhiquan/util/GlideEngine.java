/*
 * One shared instance serves the picture selector. createGlideEngine creates it on first use, and
 * the private constructor prevents any other instance. Every method first calls
 * ImageLoaderUtils.assertValidRequest. It does nothing for a null context or for a finishing or
 * destroyed activity, so Glide is never started for such a screen.
 */
package com.obrevan.jiazhiquan.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.obrevan.jiazhiquan.R;

/**
 * Image engine of the picture selector: loads its thumbnails and previews with Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // override sets the target size to the given bounds, so previews are decoded no larger
        // than the caller asks.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Album covers are decoded as bitmaps at 180 × 180 and centre-cropped to fill the square.
        // The placeholder shows until the load ends.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.mipmap.img_load_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Grid cells use the same crop and placeholder at 200 × 200.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.mipmap.img_load_placeholder).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
