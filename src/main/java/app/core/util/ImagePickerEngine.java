/*
 * Gives the image picker one engine for both steps: compression is inherited from
 * ImageFileCompressEngine. Each crop request builds a new MImageCropEngine for the fragment's
 * activity and hands it the call unchanged.
 */
package app.core.util;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine;
import com.obrevan.jiazhiquan.util.MImageCropEngine;

import java.util.ArrayList;

/**
 * Picker engine for avatars: compresses like ImageFileCompressEngine and crops to a square.
 */
public class ImagePickerEngine extends ImageFileCompressEngine implements CropEngine {

    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        // requireActivity throws if the fragment is no longer attached to an activity.
        new MImageCropEngine(fragment.requireActivity(), 1).onStartCrop(fragment, currentLocalMedia, dataSource, requestCode);
    }
}
