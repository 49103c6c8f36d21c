/*
 * Starts uCrop on the image the picture selector is cropping, passing the whole selection as the
 * source list. The crop screen opens from the given activity, or from the fragment's activity when
 * that is null. It is started for a result from the fragment under requestCode, so the selector
 * gets the result through the fragment. uCrop loads its images through an inline engine built on
 * Glide, with the same lifecycle check as GlideEngine.
 */
package com.obrevan.jiazhiquan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

/**
 * Crop step of the picture selector: crops the picked image with uCrop to a width:height ratio of
 * ratio:1 and writes the result into the app's crop folder.
 */
public class MImageCropEngine implements CropEngine {

    private final Activity activity;
    private final int ratio;

    public MImageCropEngine(Activity activity, int ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        String path = currentLocalMedia.getAvailablePath();
        // Paths the selector flags as content or http URIs are parsed as they stand; any other
        // path is treated as a file path and wrapped in a file URI.
        Uri inputUri = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Output goes into a crop subfolder of the app's external files directory, which is
        // created on first use. The millisecond timestamp in the name keeps each crop from
        // overwriting the last.
        File dir = new File(fragment.requireContext().getExternalFilesDir(null), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri destinationUri = Uri.fromFile(new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg"));
        ArrayList<String> sources = new ArrayList<>();
        for (LocalMedia media : dataSource) {
            sources.add(media.getAvailablePath());
        }
        UCrop.Options options = new UCrop.Options();
        // The crop box is fixed at ratio:1, so ratio 1 gives a square and ratio 2 a box twice as
        // wide as high. uCrop's bottom control bar is hidden.
        options.withAspectRatio(ratio, 1);
        options.setHideBottomControls(true);
        UCrop uCrop = UCrop.of(inputUri, destinationUri, sources);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (ImageLoaderUtils.assertValidRequest(context)) {
                    // Thumbnails inside uCrop are requested at 180 × 180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Results reach uCrop through call: the bitmap on success, null on failure, and
                // nothing when the request is cleared.
                Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        });
        uCrop.start(activity != null ? activity : fragment.requireActivity(), fragment, requestCode);
    }
}
