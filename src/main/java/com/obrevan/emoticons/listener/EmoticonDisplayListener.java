/*
 * Single-method callback that fills the given Holder of the grid adapter for one cell, told by
 * isDelBtn whether it is the delete cell.
 */
package com.obrevan.emoticons.listener;

import android.view.ViewGroup;

import com.obrevan.emoticons.adapter.EmoticonGridAdapter;

/**
 * Draws one cell of an emoticon page.
 */
public interface EmoticonDisplayListener<T> {
    void onBindView(int position, ViewGroup parent, EmoticonGridAdapter.Holder holder, T item, boolean isDelBtn);
}
