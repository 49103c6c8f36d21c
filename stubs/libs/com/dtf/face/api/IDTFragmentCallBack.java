// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; the answer to a message box.
package com.dtf.face.api;

public interface IDTFragmentCallBack {
    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
