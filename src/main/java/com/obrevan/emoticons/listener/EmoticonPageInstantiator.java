/*
 * Single-method factory, fit for a lambda, called with the container, the page index and the page
 * bean.
 */
package com.obrevan.emoticons.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the view of one emoticon page.
 */
public interface EmoticonPageInstantiator<T> {
    View instantiateItem(ViewGroup container, int position, T pageBean);
}
