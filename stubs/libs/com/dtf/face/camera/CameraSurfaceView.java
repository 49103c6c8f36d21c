// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; the preview surface opens no camera, so it has no camera interface.
package com.dtf.face.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {
    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initCamera(Context context, boolean frontCamera, boolean mirror, Object config) {
    }

    public void setCameraCallback(Object callback) {
    }

    /** No camera is opened here, so there is none to hand out. */
    public <T> T getCameraInterface() {
        return null;
    }
}
