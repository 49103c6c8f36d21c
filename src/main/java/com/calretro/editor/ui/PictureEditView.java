package com.calretro.editor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;
import photo.editor.core.EditMode;
import photo.editor.core.sticker.Sticker;

/**
 * The picture editor's canvas: shows the picture fitted to the view and, in picture coordinates,
 * the pen paths (DOODLE), broad grey strokes (MOSAIC), text stickers and, in CLIP, the crop
 * rectangle dragged out by the finger. save renders it all into a file in the edit cache.
 */
public class PictureEditView extends View {

    /** Told where the edited picture was saved, or that it could not be. */
    public interface OnPathListener {
        void onSaveSuccess(String path, int width, int height);

        void onCancel();
    }

    private static class Op {
        Path path;
        int color;
        float width;
        Sticker sticker;
        float x;
        float y;
    }

    private Bitmap image;
    private Bitmap clipBackup;
    private final List<Op> ops = new ArrayList<>();
    private EditMode mode = EditMode.NONE;
    private int penColor = Color.RED;
    private final RectF clipRect = new RectF();
    private float startX;
    private float startY;
    private Op current;
    private OnPathListener onPathListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PictureEditView(Context context) {
        super(context);
    }

    public PictureEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPathListener(OnPathListener listener) {
        onPathListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        ops.clear();
        invalidate();
    }

    public EditMode getMode() {
        return mode;
    }

    /** Entering CLIP flattens the drawing into the picture and keeps a copy for revertClip. */
    public void setMode(EditMode mode) {
        if (mode == EditMode.CLIP && this.mode != EditMode.CLIP && image != null) {
            image = render();
            ops.clear();
            clipBackup = image;
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        this.mode = mode;
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void addSticker(Sticker sticker, boolean isText) {
        if (image == null) return;
        Op op = new Op();
        op.sticker = sticker;
        op.x = image.getWidth() / 2f;
        op.y = image.getHeight() / 2f;
        ops.add(op);
        invalidate();
    }

    public void applyClip() {
        if (image != null && clipRect.width() >= 1 && clipRect.height() >= 1) {
            image = Bitmap.createBitmap(image, (int) clipRect.left, (int) clipRect.top,
                    (int) clipRect.width(), (int) clipRect.height());
        }
        clipBackup = null;
        mode = EditMode.NONE;
        invalidate();
    }

    public void revertClip() {
        if (clipBackup != null) {
            image = clipBackup;
        }
        clipBackup = null;
        mode = EditMode.NONE;
        invalidate();
    }

    public void resetClip() {
        if (clipBackup != null) {
            image = clipBackup;
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
            invalidate();
        }
    }

    public void rotateClip() {
        if (image == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        clipRect.set(0, 0, image.getWidth(), image.getHeight());
        invalidate();
    }

    public void undo() {
        if (!ops.isEmpty()) {
            ops.remove(ops.size() - 1);
            invalidate();
        }
    }

    public void save(Context context) {
        if (onPathListener == null) return;
        Bitmap out = image == null ? null : render();
        String path = ViewUtils.saveBitmap(context, out);
        if (path == null) {
            onPathListener.onCancel();
        } else {
            onPathListener.onSaveSuccess(path, out.getWidth(), out.getHeight());
        }
    }

    private Bitmap render() {
        Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
        drawOps(new Canvas(out));
        return out;
    }

    private void drawOps(Canvas canvas) {
        for (Op op : ops) {
            if (op.sticker != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(op.sticker.color);
                paint.setTextSize(image.getWidth() / 15f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(op.sticker.text, op.x, op.y, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(op.color);
                paint.setStrokeWidth(op.width);
                canvas.drawPath(op.path, paint);
            }
        }
    }

    private float scale() {
        return Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) return;
        float s = scale();
        canvas.save();
        canvas.translate((getWidth() - image.getWidth() * s) / 2, (getHeight() - image.getHeight() * s) / 2);
        canvas.scale(s, s);
        canvas.drawBitmap(image, 0, 0, null);
        drawOps(canvas);
        if (mode == EditMode.CLIP) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 / s);
            canvas.drawRect(clipRect, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || mode == EditMode.NONE) return false;
        float s = scale();
        float x = (event.getX() - (getWidth() - image.getWidth() * s) / 2) / s;
        float y = (event.getY() - (getHeight() - image.getHeight() * s) / 2) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                if (mode != EditMode.CLIP) {
                    current = new Op();
                    current.path = new Path();
                    current.path.moveTo(x, y);
                    current.color = mode == EditMode.MOSAIC ? Color.GRAY : penColor;
                    current.width = (mode == EditMode.MOSAIC ? 40 : 8) / s;
                    ops.add(current);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == EditMode.CLIP) {
                    clipRect.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                    if (!clipRect.intersect(0, 0, image.getWidth(), image.getHeight())) clipRect.setEmpty();
                } else if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            default:
                current = null;
                break;
        }
        invalidate();
        return true;
    }
}
