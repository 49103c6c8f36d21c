/*
 * Callback for the address picker that receives the region chosen on one level, where index is
 * that level.
 */
package com.obrevan.jiazhiquan.view.interfaces;

import com.obrevan.jiazhiquan.http.bean.response.RegionResponseBean;

/**
 * Receives the region picked on one level (index = level) of the address picker.
 */
public interface OnAddressListener {
    void onConfirm(int index, RegionResponseBean data);
}
