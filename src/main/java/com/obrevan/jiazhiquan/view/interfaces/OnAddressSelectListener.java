/*
 * Callback that receives the picked region names, one per level, and the last region's code.
 */
package com.obrevan.jiazhiquan.view.interfaces;

import java.util.List;

/**
 * Receives the picked region names (one per level) and the code of the last region.
 */
public interface OnAddressSelectListener {
    void onConfirm(List<String> names, String code);
}
