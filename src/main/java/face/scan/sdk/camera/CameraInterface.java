/*
 * Gives the face scan screen its opened camera and a way to stop that camera's preview.
 */
package face.scan.sdk.camera;

import android.hardware.Camera;

/** The camera behind the face scan preview: the opened camera and stopping its preview. */
public interface CameraInterface {

    Camera getCamera();

    void stopPreview();
}
