/*
 * Callback that reports the list position of a tapped region row.
 */
package com.obrevan.jiazhiquan.view.interfaces;

/**
 * Receives the position of a tapped region row.
 */
public interface OnAddressItemListener {
    void onItemClick(int position);
}
