/*
 * Drawable that paints a rounded rectangle or circle with a blurred drop shadow, set as a view
 * background. The static apply methods fill in a Builder, build the drawable, switch the view to a
 * software layer and install the drawable as the background. setBounds shrinks the painted area by
 * the shadow radius and shifts it against the shadow offset so the blur fits inside the view. draw
 * then paints a shadow pass followed by a solid or horizontal-gradient fill.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

/**
 * draw reads bounds, which stays null until setBounds has run, so the drawable must receive bounds
 * before it is drawn.
 */
public class ViewShadowHelper extends Drawable {

    /**
     * 矩形形状投影
     */
    public static final int SHAPE_RECT = 1;

    /**
     * 椭圆形状投影
     */
    public static final int SHAPE_OVAL = 2;

    /**
     * 阴影的样式
     */
    private int shape;

    /**
     * 中心的颜色值
     */
    private int[] colors;

    /**
     * 圆角度
     */
    private int radius;

    /**
     * 阴影半径
     */
    private int shadowRadius;

    /**
     * X轴偏移量
     */
    private int offsetX;

    /**
     * Y轴偏移量
     */
    private int offsetY;

    /**
     * 投影控制
     */
    private Paint shadowPaint;

    /**
     * 填充控制
     */
    private Paint fillPaint;
    private RectF bounds;

    /**
     * Only Builder calls this. shadowColor is not stored and lives only in shadowPaint's shadow
     * layer, and colors is kept by reference.
     */
    private ViewShadowHelper(int shape, int[] colors, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint = new Paint();
        // The shadow pass paints with a transparent color, so the visible shape comes from
        // fillPaint drawn afterwards.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * 应用阴影
     *
     * @param view         该view
     * @param radius       圆角
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影半径
     * @param offsetX      X距离
     * @param offsetY      Y距离
     */
    public static void applyShadow(View view, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // Uses the Builder's transparent fill, so only the shadow around the rounded rectangle
        // shows.
        ViewShadowHelper drawable = new Builder()
                .radiusValue(radius).shadowColorValue(shadowColor)
                .blurRadiusValue(shadowRadius).offsetXValue(offsetX).offsetYValue(offsetY).build();
        // Paint shadow layers on shapes are not drawn by hardware acceleration on older Android
        // versions, so the view is moved to a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * 设置中心颜色
     *
     * @param view         此View
     * @param colors       中心颜色
     * @param radius       圆角
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影半径
     * @param offsetX      X距离
     * @param offsetY      Y距离
     */
    public static void applyShadowColor(View view, int colors, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ViewShadowHelper drawable = new Builder()
                .solidColor(colors).radiusValue(radius).shadowColorValue(shadowColor)
                .blurRadiusValue(shadowRadius).offsetXValue(offsetX).offsetYValue(offsetY).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * 指定矩形效果
     *
     * @param view         View
     * @param shape        矩形效果
     * @param colors       中心颜色
     * @param radius       圆形半径
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影半径
     * @param offsetX      X距离
     * @param offsetY      Y距离
     */
    public static void applyShadowShape(View view, int shape, int colors, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // A shape equal to SHAPE_RECT gives a rounded rectangle; any other value, not only
        // SHAPE_OVAL, draws a circle.
        ViewShadowHelper drawable = new Builder()
                .shapeValue(shape).solidColor(colors).radiusValue(radius).shadowColorValue(shadowColor)
                .blurRadiusValue(shadowRadius).offsetXValue(offsetX).offsetYValue(offsetY).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * 设置背景
     *
     * @param view       此View
     * @param background 颜色
     */
    public static void applyBackground(View view, Drawable background) {
        // No shadow drawable is made here; only the software layer and the given background are
        // applied.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, background);
    }

    /**
     * 设置渐变颜色
     *
     * @param view         此View
     * @param colors       渐变颜色
     * @param radius       圆角边
     * @param shadowRadius 阴影半径
     * @param shadowColor  阴影颜色
     * @param offsetX      X距离
     * @param offsetY      Y距离
     */
    public static void applyGradientShadow(View view, int[] colors, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // A one-element array is painted as a solid color, and the array is kept by reference.
        ViewShadowHelper drawable = new Builder()
                .gradientColors(colors).radiusValue(radius).shadowColorValue(shadowColor)
                .blurRadiusValue(shadowRadius).offsetXValue(offsetX).offsetYValue(offsetY).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }


    /**
     * Defaults used unless overridden: rectangle, corner radius 12, blur 18, zero offsets and one
     * transparent fill color.
     */
    public static class Builder {
        private int shape = 1;
        private int radius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int blurRadius = 18;
        private int offsetX = 0;
        private int offsetY = 0;
        private int[] colors;

        public Builder() {
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        public ViewShadowHelper build() {
            return new ViewShadowHelper(shape, colors, radius, shadowColor, blurRadius, offsetX, offsetY);
        }

        /**
         * Writes index 0 of the current array. After gradientColors, this changes the first stop
         * of the caller's gradient array rather than switching to a solid fill.
         */
        public Builder solidColor(int color) {
            this.colors[0] = color;
            return this;
        }

        /**
         * A null array leaves fillPaint at its default opaque black. An empty array reaches the
         * gradient branch in draw, where LinearGradient needs at least two colors.
         */
        public Builder gradientColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder offsetXValue(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder offsetYValue(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder shadowColorValue(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder blurRadiusValue(int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        public Builder shapeValue(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder radiusValue(int radius) {
            this.radius = radius;
            return this;
        }
    }

    /**
     * Example: bounds (0, 0, 200, 100) with shadowRadius 18, offsetX 0 and offsetY 6 give (18, 12,
     * 182, 76). Moving against the offset keeps the shifted blur inside the view, and Drawable's
     * Rect overload routes here too.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        bounds = new RectF(left + shadowRadius - offsetX, top + shadowRadius - offsetY, right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (colors != null && colors.length == 1) {
            fillPaint.setColor(colors[0]);
        } else if (colors != null) {
            // Both endpoints share one y, so the gradient runs horizontally from bounds.left to
            // bounds.right. Null positions spread the colors evenly, and a new shader is built on
            // each draw.
            fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
        }
        // The shadow pass goes first so the fill covers the shape and only the blur outside it
        // stays visible.
        if (shape == SHAPE_RECT) {
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            // The circle takes the shorter side as its diameter, so a 164 by 64 rectangle gives
            // radius 32 around its center.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter reach only shadowPaint and leave the fill unchanged.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@androidx.annotation.Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
