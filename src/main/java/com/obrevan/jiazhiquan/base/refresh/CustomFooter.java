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

import e.t.a.b.d.a.c_2;
import e.t.a.b.d.a.e_2;
import e.t.a.b.d.a.f_2;
import e.t.a.b.d.f.b_2;

/**
 * Footer for the refresh layout; it spins one image while loading and hides it once there is no
 * more data.
 */
public class CustomFooter extends LinearLayout implements c_2 {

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

        // The header's layout is reused here, so the spinner is the iv_loading2 view inside it,
        // not iv_loading.
        View view = View.inflate(context, R.layout.view_loading_header, null);
        loadingImage = view.findViewById(R.id.iv_loading2);
        // Pivots at 0.5 of the view's own width and height, so the image spins around its centre.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        // One turn per second for 10000 repeats, which keeps it spinning until f cancels it.
        rotateAnimation.setRepeatCount(10000);

        // Keeps the footer at least 60 units tall even when the image is hidden.
        this.setMinimumHeight(b_2.c(60f));

        this.addView(view);
    }


    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能搞错了
    }

    @Override
    public boolean b(boolean noMoreData) {
        // INVISIBLE rather than GONE, so the footer keeps its space after the last page.
        int visible = noMoreData ? View.INVISIBLE : View.VISIBLE;
        loadingImage.setVisibility(visible);
        return true;
    }

    @Override
    public void i(@NonNull f_2 refreshLayout, int height, int maxDragHeight) {
        loadingImage.setVisibility(View.VISIBLE);
        //开始动画
        rotateAnimation.reset();
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public int f(@NonNull f_2 refreshLayout, boolean success) {
        // Cancel stops the rotation, and clearAnimation detaches it from the view; both happen
        // before the image is hidden.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        // The returned 200 is the delay value handed back to the refresh layout.
        return 200;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void g(@NonNull e_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void k(float percent, int offset, int maxOffset) {

    }

    @Override
    public void s(boolean success, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void h(@NonNull f_2 refreshLayout, @NonNull e.t.a.b.d.b.b_2 oldState, @NonNull e.t.a.b.d.b.b_2 newState) {

    }

    @NonNull
    @Override
    public e.t.a.b.d.b.c_2 getSpinnerStyle() {
        return e.t.a.b.d.b.c_2.d;
    }

    @Override
    public boolean n() {
        return false;
    }

    @Override
    public void j(@NonNull f_2 refreshLayout, int height, int maxDragHeight) {

    }
}
