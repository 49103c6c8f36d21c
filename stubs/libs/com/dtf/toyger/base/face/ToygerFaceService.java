// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; the face algorithm service; nothing runs, so these do nothing.
package com.dtf.toyger.base.face;

public class ToygerFaceService {
    public void setUiShowAction(int action) {
    }

    public void retry(int retryCount) {
    }

    public void reset() {
    }

    public void release() {
    }
}
