/*
 * Keeps an ordered list of up to three image paths and mirrors it onto three fixed slots of the
 * inflated layout. The only shown paths that change the list are addData and the delete button on
 * each slot, and both end in update. update shows slot i only while i is below the list size, and
 * hides the add button once three paths are held. Taps on the add button go to the listener, which
 * can gather paths and hand them back through addData.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ViewThreeImageSelectBinding;

/**
 * Picks up to three images: shows the chosen local paths with a delete button each and an add
 * button while there is room.
 */
public class ThreeImageSelectView extends LinearLayout {

    public interface OpListener {
        void onAdd();
    }

    private static final int MAX = 3;

    private final ViewThreeImageSelectBinding binding;
    private final ArrayList<String> datas = new ArrayList<>();
    private OpListener listener;

    public ThreeImageSelectView(Context context) {
        this(context, null);
    }

    public ThreeImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewThreeImageSelectBinding.inflate(LayoutInflater.from(context), this, true);
        binding.addImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdd();
            }
        });
        // Delete button i is bound to list index i. Removal shifts later paths down and update
        // redraws every slot, so deleting slot 0 of [a, b, c] puts b in slot 0 and c in slot 1 and
        // hides slot 2.
        ImageView[] deletes = {binding.deleteImage0, binding.deleteImage1, binding.deleteImage2};
        for (int i = 0; i < deletes.length; i++) {
            final int index = i;
            deletes[i].setOnClickListener(v -> {
                // The index check makes a tap on a slot whose path is already gone do nothing.
                if (index < datas.size()) {
                    datas.remove(index);
                    update();
                }
            });
        }
        // Runs once so that the empty list starts with all three slots hidden and the add button
        // shown.
        update();
    }

    public OpListener getListener() {
        return listener;
    }

    public void setListener(OpListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getDatas() {
        return datas;
    }

    /** Adds the paths, up to three images in all. */
    public void addData(List<String> paths) {
        // Paths beyond the cap are dropped, not kept for later: with two paths held and [x, y]
        // passed, only x is added.
        for (String path : paths) {
            if (datas.size() >= MAX) {
                break;
            }
            datas.add(path);
        }
        update();
    }

    private void update() {
        FrameLayout[] items = {binding.itemLayout0, binding.itemLayout1, binding.itemLayout2};
        ImageView[] images = {binding.image0, binding.image1, binding.image2};
        for (int i = 0; i < items.length; i++) {
            if (i < datas.size()) {
                items[i].setVisibility(View.VISIBLE);
                // Each visible path is loaded again on every update, with centerCrop filling the
                // slot's ImageView.
                Glide.with(getContext()).load(datas.get(i)).centerCrop().into(images[i]);
            } else {
                items[i].setVisibility(View.GONE);
            }
        }
        binding.addImage.setVisibility(datas.size() < MAX ? View.VISIBLE : View.GONE);
    }
}
