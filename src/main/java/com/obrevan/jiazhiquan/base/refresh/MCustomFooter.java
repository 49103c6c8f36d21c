/*
 * Load-more footer for a SmartRefreshLayout that plays an asset GIF while loading and shows a text
 * once no more data remains. The noMore flag, set through setNoMoreData, decides every other path.
 * While it is false, onVisibilityChanged loads or drops the GIF as the footer appears or
 * disappears, and onFinish hides the image. While it is true, both leave the views alone and only
 * the no-more text shows. onStartAnimator is empty, so loading is driven by visibility rather than
 * by the refresh animation callbacks.
 */
package com.obrevan.jiazhiquan.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.obrevan.jiazhiquan.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class MCustomFooter extends LinearLayout implements RefreshFooter {

    private ImageView loadingImage;
    private TextView  noMoreText;
    private Context context;
    /**
     * Starts false; setNoMoreData updates it, and onFinish and onVisibilityChanged read it to choose
     * between loading and no-more behaviour.
     */
    private boolean noMore;

    public MCustomFooter(Context context) {
        super(context);
        initView(context);
    }

    public MCustomFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);

        // Layout view_loading_footer must provide both iv_loading and tv_nomore, since later calls
        // dereference them without null checks.
        View view = View.inflate(context, R.layout.view_loading_footer, null);
        loadingImage = view.findViewById(R.id.iv_loading);
        noMoreText = view.findViewById(R.id.tv_nomore);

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
        // Acts only when the state changes, so calling setNoMoreData again with the same value
        // leaves the views alone.
        if (this.noMore != noMoreData) {
            this.noMore = noMoreData;
            // The GIF is hidden in both directions; the text is shown for true and hidden again
            // for false.
            loadingImage.setVisibility(View.GONE);
            if (noMoreData) {
                noMoreText.setVisibility(View.VISIBLE);
            } else {
                noMoreText.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Loading case: the GIF request on the image is replaced, the image is hidden, and 200 is
        // returned to the refresh layout as the finish delay.
        if (!this.noMore) {
            Glide.with(getContext())
                    .load("")
                    .into(loadingImage);
            loadingImage.setVisibility(View.GONE);
            return 200;
        } else {
            // No-more case: the text stays on screen and a zero delay is returned.
            return 0;
        }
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
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // While noMore is true, visibility changes are ignored, so the GIF is not reloaded behind
        // the no-more text.
        if (!noMore) {

            if (visibility == View.VISIBLE) {
                // Glide loads the GIF from the app's assets each time the footer becomes visible,
                // because the hidden branch below replaced the earlier request.
                Glide.with(getContext())
                        .load("file:///android_asset/refresh_bottom_loading.gif")
                        .into(loadingImage);
            } else {
                Glide.with(getContext())
                        .load("")
                        .into(loadingImage);
            }
            // Example: after setNoMoreData(true) and then setNoMoreData(false), both views are
            // GONE; the image comes back only when the next VISIBLE change reaches this line.
            loadingImage.setVisibility(visibility);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
