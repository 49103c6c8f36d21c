// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; what the scan page (the app's own fragment) offers the presenter.
package com.dtf.face.api;

import android.widget.FrameLayout;

public interface IDTFragment {
    interface ICloseCallBack {
        void onClose();
    }

    void setCloseCallBack(ICloseCallBack callBack);

    FrameLayout getCameraContainer();

    FrameLayout getPhotinusContainer();

    boolean isActive();

    boolean onBackPressed();

    boolean hasShowMessageBox();

    void hideMessageBox();

    boolean onMessageBoxShow(String title, String message, String btnOK, String btnCancel, IDTFragmentCallBack.MessageBoxCallBack callBack);

    void onTimeChanged(int remaining, int total);

    void onRetry(int retryCount);

    void onCameraPreviewBegin();

    void onCameraPreviewEnd();

    void onCameraSizeChanged(double width, double height);

    void onFaceTipsUpdateFace(String tipsAction, String tipsTitle);

    void onPhotinusBegin();

    void onPhotinusEnd();

    void onPhotinusColorUpdate(int color);

    void onVerifyBegin();

    void onVerifyEnd();
}
