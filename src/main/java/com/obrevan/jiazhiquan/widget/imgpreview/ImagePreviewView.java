/*
 * Builds a full-screen pager of images that attaches itself to the activity's content view, with
 * one PhotoViewFragment per item, a row of page dots, and optional change-avatar and save actions.
 * Callers chain setData (or one of its aliases) and the with... options, then call show, which
 * adds the view, sets a fresh adapter and fades in. A page callback keeps index in step with the
 * pager, so the dots and saveCurrent both use the page on screen. animateHide is the exit: it
 * fades the view out, clears the adapter and removes the view from its parent.
 */
package com.obrevan.jiazhiquan.widget.imgpreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrevan.jiazhiquan.util.DensityUtils;
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ImagePreviewBinding;
import app.util.ImageWriter;
import app.widget.preview.PhotoViewFragment;

/**
 * Full-screen image viewer laid over the current activity: swipe between the images, drag one
 * down or tap it to close. Optionally offers "change avatar" (withChangeHead) or saving to the
 * gallery (withMore, long press), with an "@name" watermark on saved images (withWaterMark).
 */
public class ImagePreviewView extends FrameLayout {

    /** One image: the view it was opened from (may be null) and its url. */
    public static class ItemBean {
        private final View view;
        private final String imgUrl;

        public ItemBean(View view, String imgUrl) {
            this.view = view;
            this.imgUrl = imgUrl;
        }

        public View getView() {
            return view;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImageUrl() {
            return imgUrl;
        }
    }

    /** The same image item, under the name the profile page uses. */
    public static class ImageItemBean extends ItemBean {
        public ImageItemBean(View view, String imgUrl) {
            super(view, imgUrl);
        }
    }

    public interface ChangeHeadListener {
        void onChangeHead();
    }

    private final ImagePreviewBinding binding;
    private final List<ItemBean> items = new ArrayList<>();
    private int index;
    private String waterMark;
    private ChangeHeadListener changeHeadListener;
    /** Whether the change-avatar action is shown; then a long press offers no saving. */
    public boolean showEdit;

    public ImagePreviewView(Context context) {
        super(context);
        binding = ImagePreviewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvChangeHead.setVisibility(GONE);
        binding.ivMore.setVisibility(GONE);
        // Back is a plain close: no drag offset and no scaling.
        binding.ivBack.setOnClickListener(v -> animateHide(0, 0, 1f));
        binding.ivMore.setOnClickListener(v -> showSaveDialog());
        binding.tvChangeHead.setOnClickListener(v -> {
            if (changeHeadListener != null) {
                changeHeadListener.onChangeHead();
            }
            // The viewer closes right after the listener runs, so the listener cannot count on the
            // preview staying open.
            animateHide(0, 0, 1f);
        });
        // Keeps index in step with swipes. saveCurrent reads index, so without this callback a
        // save would take the image the viewer opened on.
        binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                index = position;
                updateDots();
            }
        });
    }

    public ImagePreviewView setData(List<? extends ItemBean> list, int index) {
        items.clear();
        items.addAll(list);
        // Clamps the start page into the list: with three items, 5 becomes 2 and -1 becomes 0. An
        // empty list gives min(index, -1), which max then raises to 0, and show returns early for
        // that case.
        this.index = Math.max(0, Math.min(index, list.size() - 1));
        return this;
    }

    /** As setData; the source of the preview does not change it. */
    public ImagePreviewView setData(List<? extends ItemBean> list, int index, int source) {
        return setData(list, index);
    }

    public ImagePreviewView setup(List<? extends ItemBean> list, int index) {
        return setData(list, index);
    }

    public ImagePreviewView bind(List<? extends ItemBean> list, int index) {
        return setData(list, index);
    }

    public ImagePreviewView showImages(List<? extends ItemBean> list, int index) {
        return setData(list, index);
    }

    public ImagePreviewView withChangeHead() {
        showEdit = true;
        binding.tvChangeHead.setVisibility(VISIBLE);
        return this;
    }

    public ImagePreviewView withMore() {
        binding.ivMore.setVisibility(VISIBLE);
        return this;
    }

    /** Text drawn as "@text" on saved images; empty for none. */
    public ImagePreviewView withWaterMark(String text) {
        this.waterMark = text;
        return this;
    }

    public ImagePreviewView setChangeHeadListener(ChangeHeadListener listener) {
        this.changeHeadListener = listener;
        return this;
    }

    public ImagePreviewView setPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        // Adds the callback next to the built-in one that tracks index, and both receive every
        // page change.
        binding.vp.registerOnPageChangeCallback(callback);
        return this;
    }

    /** Lays the viewer over the activity's content, at the chosen image. */
    public void show() {
        // Nothing is shown unless there is at least one item and the context is a
        // FragmentActivity, which both the content-view lookup and FragmentStateAdapter need.
        if (!(getContext() instanceof FragmentActivity) || items.isEmpty()) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addView on a view that already has a parent throws, so the parent check lets show run
        // again while the view is still attached.
        if (getParent() == null) {
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A new adapter on each show makes the pager build its pages again from the current items.
        binding.vp.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                PhotoViewFragment fragment = PhotoViewFragment.Companion.newInstance();
                fragment.bind(ImagePreviewView.this, items.get(position));
                return fragment;
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Jumps without a scroll animation, so the viewer opens directly on the chosen image.
        binding.vp.setCurrentItem(index, false);
        // Resets the background to opaque, since setBackgroundAlpha may have lowered it earlier.
        setBackgroundAlpha(1f);
        updateDots();
        // Starts transparent and fades in over 200 ms; animateHide fades it out the same way.
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).start();
    }

    private void updateDots() {
        LinearLayout dots = binding.llDot;
        dots.removeAllViews();
        // A single image gets no dots.
        if (items.size() <= 1) {
            return;
        }
        // Each dot is a 6 dp square with half its size as margin on each side, so neighbouring
        // dots sit 6 dp apart. The current page's dot is white and the others are translucent
        // white.
        int size = DensityUtils.dip2px(getContext(), 6f);
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(i == index ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dots.addView(dot, lp);
        }
    }

    /** Fades the background, 1 = opaque. */
    public void setBackgroundAlpha(float alpha) {
        binding.vBg.setAlpha(alpha);
    }

    /** Closes the viewer, moving the image by the drag offset and fading it out. */
    public void animateHide(int offsetX, int offsetY, float scale) {
        // The translation is negated, so the view moves opposite to the given offset. With offset
        // (0, 0) and scale 1 it only fades.
        animate().alpha(0f).translationX(-offsetX).translationY(-offsetY).scaleX(scale).scaleY(scale)
                .setDuration(200).withEndAction(() -> {
                    // Removal waits for the fade to end. The parent check keeps a second hide,
                    // started before the first one ends, from acting on a view that is already
                    // removed.
                    if (getParent() instanceof ViewGroup) {
                        binding.vp.setAdapter(null);
                        ((ViewGroup) getParent()).removeView(this);
                    }
                }).start();
    }

    /** Asks whether to save the shown image to the gallery. */
    public void showSaveDialog() {
        // Same guard as show: the dialog needs the activity's fragment manager, and there must be
        // an image to save.
        if (!(getContext() instanceof FragmentActivity) || items.isEmpty()) {
            return;
        }
        new XCenterDialog().setTitle("保存图片").setContent("将图片保存到相册？")
                .setListener(right -> {
                    // Only a true answer saves; any other answer closes the dialog without action.
                    if (right) {
                        saveCurrent();
                    }
                })
                .show(((FragmentActivity) getContext()).getSupportFragmentManager());
    }

    private void saveCurrent() {
        // The image is loaded again through Glide as a Bitmap from its url, not taken from the
        // page on screen.
        String url = items.get(index).getImgUrl();
        Context context = getContext();
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // With a null or empty watermark the loaded bitmap is written as it is; otherwise
                // a copy is written with "@" plus the text drawn on it.
                Bitmap bitmap = TextUtils.isEmpty(waterMark) ? resource : drawWaterMark(resource, "@" + waterMark);
                boolean ok = ImageWriter.writeBitmapToMediaStore(context, bitmap,
                        "image_" + System.currentTimeMillis() + ".jpg");
                Toast.makeText(context, ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static Bitmap drawWaterMark(Bitmap source, String text) {
        // Drawing works on a mutable ARGB_8888 copy, because a Canvas needs a mutable bitmap and
        // the loaded one need not be.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        // The text size scales with width but never drops below 24 px: a 1080 px wide image gives
        // 36 px, and a 600 px one gives 24 px.
        paint.setTextSize(Math.max(24f, bitmap.getWidth() / 30f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // Places the text at the bottom right, inset one text size from the right edge, with its
        // baseline one text size above the bottom. For width 1080, size 36 and text 200 px wide, x
        // = 1080 - 200 - 36 = 844.
        float x = bitmap.getWidth() - paint.measureText(text) - paint.getTextSize();
        float y = bitmap.getHeight() - paint.getTextSize();
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }
}
