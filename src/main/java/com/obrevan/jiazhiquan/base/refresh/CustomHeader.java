/*
 * Pull-to-refresh header for a SmartRefreshLayout that shows a frame-by-frame loading animation.
 * initView inflates the loading layout and puts the anim_loading drawable on its iv_loading image.
 * The animation then runs from onVisibilityChanged rather than from the refresh callbacks: it
 * starts whenever a visible change arrives and stops on any other. The refresh callbacks are
 * empty, and onFinish only returns a fixed delay.
 */
package com.obrevan.jiazhiquan.base.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class CustomHeader extends LinearLayout implements RefreshHeader {

    private Context context;
    private ImageView imageView;
    private AnimationDrawable animationDrawable;

    public CustomHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);

        View view = View.inflate(context, R.layout.view_loading_header, null);
        imageView = view.findViewById(R.id.iv_loading);
        imageView.setImageResource(R.drawable.anim_loading);
        // The cast requires anim_loading to resolve to an AnimationDrawable, a frame animation
        // list; any other drawable type throws ClassCastException here, during construction.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();

        this.setMinimumHeight(SmartUtil.dp2px(60f));

        this.addView(view);
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能搞错了
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int maxOffset) {

    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Nothing is stopped here; the frame animation keeps running until a non-visible change
        // reaches onVisibilityChanged.
        return 200;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    /**
     * changedView can be this header or one of its ancestors, so the animation follows the
     * visibility of whichever view in the chain changed.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Starting only on VISIBLE and stopping on both INVISIBLE and GONE keeps frames from
            // advancing while the header cannot be seen.
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }
        // Copies the same value onto the image, so a GONE change on an ancestor also removes the
        // image from the inflated layout.
        imageView.setVisibility(visibility);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
