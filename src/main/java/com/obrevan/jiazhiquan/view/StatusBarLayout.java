/*
 * A plain view whose height is forced to the value from Utils.getStatusBarHeight while its width
 * follows the parent's spec, giving a spacer at the top of an immersive layout.
 */
package com.obrevan.jiazhiquan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.util.Utils;

/**
 * 适配沉浸式状态栏，修改顶部位置
 */
public class StatusBarLayout extends View {

    /**
     * Kept only so that onMeasure can pass it to Utils.getStatusBarHeight.
     */
    private Context mContext;

    public StatusBarLayout(Context context) {
        super(context);
        mContext = context;
    }

    public StatusBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public StatusBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only delegates; this leaf view has no children to place.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //兼容不同机型的状态栏高度，当控件高度在XML里无法写死的时候可以这么用
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Utils.getStatusBarHeight(mContext), MeasureSpec.EXACTLY);
        // super.onMeasure receives the replaced EXACTLY spec, so any layout_height from XML or
        // from the parent is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
