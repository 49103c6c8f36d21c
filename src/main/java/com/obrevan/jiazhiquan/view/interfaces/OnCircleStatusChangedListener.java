/*
 * Callback that receives a circle bean after its joined state has changed.
 */
package com.obrevan.jiazhiquan.view.interfaces;

import com.obrevan.jiazhiquan.http.bean.CircleListBean;

/**
 * Receives a circle whose joined state has changed.
 */
public interface OnCircleStatusChangedListener {
    void onConfirm(CircleListBean circle);
}
