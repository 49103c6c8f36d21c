// Stand-in for the face-verification core (faceverify, shipped inside the Aliyun face SDK; not served): no
// face scan or verification service runs here; the states of a scan.
package faceverify;

public enum WorkState {
    INIT,
    PAUSE,
    PHOTINUS,
    FACE_COMPLETED,
    RET
}
