/*
 * A Glide transformation that crops the centre of a bitmap to the target's aspect ratio and draws
 * it into a bitmap with rounded corners, optionally leaving some corners square. transform works
 * out the crop size and takes an output bitmap from Glide's pool, or creates one. It then paints
 * the source through a shader shifted to the crop's centre and returns the bitmap wrapped so the
 * pool can reclaim it. The radius and corner flags are read on every transform.
 */
package app.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedBitmapTransform implements Transformation<Bitmap> {

  private float radius;
  private boolean squareTopLeft;
  private boolean squareTopRight;
  private boolean squareBottomLeft;
  private boolean squareBottomRight;
  private BitmapPool bitmapPool;

  public RoundedBitmapTransform(Context context, float radius) {
    this.bitmapPool = Glide.get(context).getBitmapPool();
    this.radius = radius;
  }

  /**
   * The arguments are top-left, top-right, bottom-left and bottom-right; true makes that corner
   * square.
   */
  public void setSquareCorners(boolean tl, boolean tr, boolean bl, boolean br) {
    this.squareTopLeft = tl;
    this.squareTopRight = tr;
    this.squareBottomLeft = bl;
    this.squareBottomRight = br;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

  }

  @NonNull
  @Override
  public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> using, int width, int height) {
    Bitmap source = using.get();

    // crop area of the source that matches the target's aspect ratio
    int cropWidth;
    int cropHeight;
    // A wide target first tries the full source width; if the height this needs exceeds the
    // source, it uses the full height instead. For a 200x100 target and a 600x200 source the
    // height would be 300, so the crop becomes 400x200.
    if (width > height) {
      cropWidth = source.getWidth();
      cropHeight = (int) (source.getWidth() * ((float) height / width));
      if (cropHeight > source.getHeight()) {
        cropHeight = source.getHeight();
        cropWidth = (int) (source.getHeight() * ((float) width / height));
      }
    } else if (width < height) {
      cropHeight = source.getHeight();
      cropWidth = (int) (source.getHeight() * ((float) width / height));
      if (cropWidth > source.getWidth()) {
        cropWidth = source.getWidth();
        cropHeight = (int) (source.getWidth() * ((float) height / width));
      }
    } else {
      // A square target uses the shorter source side for both sides.
      cropWidth = Math.min(source.getWidth(), source.getHeight());
      cropHeight = cropWidth;
    }

    // scale the radius from target size to bitmap size
    float radius = this.radius * ((float) cropHeight / height);

    // The output has the crop's size, not the target's. For the 400x200 crop of a 200x100 target,
    // a radius of 8 becomes 16.
    Bitmap bitmap = bitmapPool.get(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    // For the 400x200 crop of a 600x200 source, offsetX is 100 and offsetY is 0. Translating the
    // shader by the negatives maps that source pixel to the canvas origin.
    int offsetX = (source.getWidth() - cropWidth) / 2;
    int offsetY = (source.getHeight() - cropHeight) / 2;
    if (offsetX != 0 || offsetY != 0) {
      // move viewport to center
      Matrix matrix = new Matrix();
      matrix.setTranslate(-offsetX, -offsetY);
      shader.setLocalMatrix(matrix);
    }
    paint.setShader(shader);
    paint.setAntiAlias(true);

    RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
    canvas.drawRoundRect(rect, radius, radius, paint);

    // A corner whose flag is true is filled square; the others stay rounded.
    if (squareTopLeft) {
      // Each square is radius by radius and is painted with the same shader, so it covers that
      // corner's rounded cutout with source pixels.
      canvas.drawRect(0, 0, radius, radius, paint);
    }
    if (squareTopRight) {
      canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
    }
    if (squareBottomLeft) {
      canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
    }
    if (squareBottomRight) {
      canvas.drawRect(
          canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
    }

    return BitmapResource.obtain(bitmap, bitmapPool);
  }
}
