/*
 * Load-more footer for a SmartRefreshLayout that spins one image while loading. initView inflates
 * the loading layout, keeps its iv_loading2 image and builds one reusable RotateAnimation.
 * onStartAnimator shows the image and restarts that animation, and onFinish cancels it and hides
 * the image with GONE. setNoMoreData only switches the image between visible and invisible, and
 * onStartAnimator shows it again whatever that flag was.
 */
package com.obrevan.jiazhiquan.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class CustomFooter extends LinearLayout implements RefreshFooter {

    private ImageView      loadingImage;
    private RotateAnimation rotateAnimation;
    private Context context;

    public CustomFooter(Context context) {
        super(context);
        initView(context);
    }

    public CustomFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);

        // Inflated with no parent, so the layout params of the XML root are dropped, and addView
        // below gives the child this LinearLayout's default params.
        View view = View.inflate(context, R.layout.view_loading_header, null);
        loadingImage = view.findViewById(R.id.iv_loading2);
        // Pivots are half the image's own width and height, so the image turns about its centre
        // rather than its top-left corner.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        // One turn per second for 10000 repeats, which keeps it spinning until onFinish cancels it.
        rotateAnimation.setRepeatCount(10000);

        this.setMinimumHeight(SmartUtil.dp2px(60f));

        this.addView(view);
    }


    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能搞错了
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // INVISIBLE rather than GONE keeps the image's space, so the footer height does not jump
        // when the flag flips.
        int visibility = noMoreData ? View.INVISIBLE : View.VISIBLE;
        loadingImage.setVisibility(visibility);
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingImage.setVisibility(View.VISIBLE);
        //开始动画
        rotateAnimation.reset();
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        // cancel stops the shared animation object and clearAnimation detaches it from the image;
        // GONE then frees the image's space until the next onStartAnimator.
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        // The value returned is handed to the refresh layout as the finish delay in milliseconds.
        return 200;
    }

    @Override
    public void setPrimaryColors(int... colors) {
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

    @NonNull
    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
