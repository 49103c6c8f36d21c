// Stand-in for uCrop (com.yalantis.ucrop, the PictureSelector fork; not served): crops the input image at once (centred, to the
// requested aspect ratio, or unchanged when none is given), writes it as a JPEG to the output Uri and
// returns that Uri with the size of the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    /** Result code the picker treats as a crop error. */
    public static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        try {
            Bitmap source;
            // The image is decoded whole at full size on the main thread, and no crop screen
            // appears; uCrop samples large images down and lets the user choose the area before
            // saving.
            try (InputStream is = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(is);
            }
            if (source == null) {
                throw new IllegalArgumentException("cannot decode " + input);
            }
            int w = source.getWidth();
            int h = source.getHeight();
            int cropW = w;
            int cropH = h;
            if (ratioX > 0 && ratioY > 0) {
                if (w * ratioY > h * ratioX) {
                    cropW = Math.round(h * ratioX / ratioY);
                } else {
                    cropH = Math.round(w * ratioY / ratioX);
                }
            }
            int offsetX = (w - cropW) / 2;
            int offsetY = (h - cropH) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, cropW, cropH);
            try (OutputStream os = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            Intent result = new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropW / (float) cropH)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropW)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropH)
                    .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                    .putExtra("com.yalantis.ucrop.OffsetY", offsetY);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
