/*
 * Draws a shimmer placeholder: a rectangle the size of the view, filled with a white gradient band
 * that sweeps across it diagonally once per second, forever. Each onMeasure rebuilds the rectangle
 * path and restarts the animator. Every animation frame replaces the paint's shader and
 * invalidates, and onDraw fills the path with that paint. Detaching from the window cancels the
 * animator so the frames stop.
 */
package com.obrevan.jiazhiquan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class SkeletonView extends View {
    private ValueAnimator mValueAnimator;
    private Path mPath;
    private Paint mPaint;
    private LinearGradient mLinearGradient;

    public SkeletonView(Context context) {
        this(context, null);
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPath = new Path();
    }

    /**
     * Runs on every measure pass, so the previous animator must be cancelled; otherwise several
     * animators would keep updating the same paint.
     */
    private void initPointAndAnimator(int width, int height) {
        // 重新测量时停止上一次的动画并清空路径
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mPath.reset();
        Point p1 = new Point(0, 0);
        Point p2 = new Point(width, 0);
        Point p3 = new Point(width, height);
        Point p4 = new Point(0, height);
        mPath.moveTo(p1.x, p1.y);
        mPath.lineTo(p2.x, p2.y);
        mPath.lineTo(p3.x, p3.y);
        mPath.lineTo(p4.x, p4.y);
        mPath.close();
        // ratio is the slope of the band's direction and offset is the band's width along x. For
        // width 200 and height 100, ratio is 0.15 and offset is 100, and x runs from -200 to 400,
        // so the band starts and ends fully outside the view.
        final float ratio = 0.3f * height / width;
        final float offset = 1.f * width / 2;
        mValueAnimator = ValueAnimator.ofFloat(0 - offset * 2, width + offset * 2);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(1000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float x = (Float) animation.getAnimatedValue();
                // The gradient runs from (x, ratio*x) to x+offset, going from transparent to
                // opaque white and back with even spacing (null positions); CLAMP extends the
                // transparent ends, so only the band shows. A new shader is built for each frame.
                mLinearGradient = new LinearGradient(x, ratio * x, x + offset, ratio * (x + offset), new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#00FFFFFF")}, null, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);
                invalidate();
            }
        });
        mValueAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes rather than the measured size, so the path and sweep follow whatever
        // size the parent's specs carry.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        initPointAndAnimator(width, height);

    }
}
