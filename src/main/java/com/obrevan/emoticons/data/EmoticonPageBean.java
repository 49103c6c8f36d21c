/*
 * Holds one page's share of an emoticon list together with the grid shape, delete-button placement
 * and instantiator that ContentNavigator.build() gives every page of a set. All fields but
 * rootView are fixed at construction; rootView starts null, and getRootView returns null until
 * setRootView stores a view.
 */
package com.obrevan.emoticons.data;

import android.view.View;

import com.obrevan.emoticons.listener.EmoticonPageInstantiator;

import java.util.List;

/**
 * One page of emoticons: its items, its grid size, where the delete button goes, and the view
 * made for it (kept once made).
 */
public class EmoticonPageBean {

    /** Where the delete button sits on a page; NONE leaves it out. */
    public enum Position {
        NONE, LAST
    }

    /**
     * Only this page's items; build() hands in a fresh copy of its slice, not the caller's list.
     */
    private final List<?> emoticons;
    private final int lineCount;
    private final int columnCount;
    private final Position position;
    private final EmoticonPageInstantiator<EmoticonPageBean> instantiator;
    /**
     * The only mutable field, written only through setRootView.
     */
    private View rootView;

    public EmoticonPageBean(List<?> emoticons, int lineCount, int columnCount, Position position,
                            EmoticonPageInstantiator<EmoticonPageBean> instantiator) {
        this.emoticons = emoticons;
        this.lineCount = lineCount;
        this.columnCount = columnCount;
        this.position = position;
        this.instantiator = instantiator;
    }

    public List<?> getEmoticons() {
        return emoticons;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Position getPosition() {
        return position;
    }

    public EmoticonPageInstantiator<EmoticonPageBean> getInstantiator() {
        return instantiator;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
