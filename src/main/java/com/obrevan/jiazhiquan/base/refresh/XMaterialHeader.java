/*
 * Material-style refresh header that reports pull progress to one optional listener. onMoving
 * first lets MaterialHeader update its own drawing, then passes the drag percent to the listener
 * set through setListener.
 */
package com.obrevan.jiazhiquan.base.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.MaterialHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class XMaterialHeader extends MaterialHeader {

    /**
     * Holds at most one listener; setListener replaces it, and null turns the callback off, since
     * onMoving checks for null.
     */
    private ScrollListener listener;


    public XMaterialHeader(Context context) {
        super(context);
    }

    public XMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only delegates, leaving MaterialHeader's state handling unchanged.
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(success, percent, offset, height, maxDragHeight);
        if (listener != null) {
            listener.onScroll(percent);
        }
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onScroll(float p);
    }

}
