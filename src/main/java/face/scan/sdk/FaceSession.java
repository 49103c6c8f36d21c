/*
 * Holds the state of a face scan in one shared static instance, whose public fields the scan code
 * reads and writes directly. startToyger begins a run: it keeps the application context, creates a
 * ToygerFaceService and resets the work state. finishCapture and sendResponse move the state on,
 * and clearData resets the captured data and the state for the next scan. The work state is
 * volatile and switched under the instance lock, so readers on other threads see the latest value
 * and a switch returns the state it replaced.
 */
package face.scan.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.toyger.base.face.ToygerFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceService;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import face.scan.sdk.camera.CameraInterface;
import faceverify.VerifyConfig;
import faceverify.WorkState;

/**
 * The state of one face scan, shared by the scan screen: the verification ids and contents, the
 * captured face, the upload settings, the face engine and the work state; and the scan's result
 * (sendResponse) for whoever started it.
 */
public class FaceSession {

    /**
     * One session for the whole process; every user of FaceSession.instance shares these fields.
     */
    public static final FaceSession instance = new FaceSession();

    /** Protocol text agreed to for the scan. */
    public static class Protocol {
        public String content;
    }

    public android.content.Context context;
    public String zimId;
    public String metaInfo;
    public String deviceToken;
    public String faceInfo;
    public String faceImageMd5;
    public String verifyContent;
    public String verifyContentSig;
    public Protocol protocol;
    public Map<String, String> extraData;
    public VerifyConfig sessionConfig;
    public OSSConfig ossConfig;
    public OCRInfo ocrInfo;
    public Bitmap ocrFrontBitmap;
    public Bitmap faceBitmap;
    public ToygerFaceAttr faceAttr;
    public ToygerFaceService toygerFaceService;
    public List<byte[]> captureCache;
    public List<byte[]> recordCache;
    public boolean photinusEnabled;
    public String photinusMetaPath;
    public String photinusVideoPath;
    public boolean verifyVideoEnabled;
    public String verifyVideoPath;
    public boolean showErrorDialog = true;
    /**
     * Volatile, so threads other than the one switching see the newest state without locking.
     */
    public volatile WorkState workState = WorkState.INIT;

    /** The code and message the scan ended with (sendResponse). */
    public String responseCode;
    public String responseMessage;

    public VerifyConfig getVerifyConfig() {
        return sessionConfig;
    }

    /**
     * Starts the face engine on the preview's camera; there is nothing to scan with when the
     * preview has no camera.
     */
    public boolean startToyger(Activity activity, Handler uiHandler, CameraInterface camera) {
        // Returns false with no side effects when the activity, the camera wrapper or its camera
        // is missing.
        if (activity == null || camera == null || camera.getCamera() == null) {
            return false;
        }
        // The application context is kept rather than the activity, so the static session does not
        // hold on to the screen.
        context = activity.getApplicationContext();
        toygerFaceService = new ToygerFaceService();
        workState = WorkState.INIT;
        return true;
    }

    /** Sets the work state and returns the one before. */
    public synchronized WorkState switchWorkState(WorkState state) {
        // Synchronized so the read and the write happen as one step: when two threads switch at
        // once, each gets a distinct previous state.
        WorkState previous = workState;
        workState = state;
        return previous;
    }

    /** Capturing is over: the face is taken and goes on to upload and validate. */
    public void finishCapture() {
        switchWorkState(WorkState.FACE_COMPLETED);
    }

    /** The captured face as JPEG, or null when none was captured. */
    public byte[] getFaceImageBytes() {
        Bitmap bitmap = faceBitmap;
        // A recycled bitmap can no longer be compressed, so it counts as no face.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a new JPEG at quality 90 on each call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public void sendResponse(String code, String message) {
        responseCode = code;
        responseMessage = message;
        // The code and message are stored before the state becomes RET, so a thread that sees RET
        // also finds them set.
        switchWorkState(WorkState.RET);
    }

    public void release(List<byte[]> cache) {
        // A null cache is ignored; a list is emptied in place, not dropped.
        if (cache != null) {
            cache.clear();
        }
    }

    /** Clears the captured data of the scan. */
    public void clearData() {
        // Settings, the face engine, faceBitmap, the caches and the response code and message are
        // left as they are.
        zimId = null;
        metaInfo = null;
        deviceToken = null;
        faceInfo = null;
        faceImageMd5 = null;
        ocrInfo = null;
        ocrFrontBitmap = null;
        photinusMetaPath = null;
        photinusVideoPath = null;
        verifyVideoPath = null;
        workState = WorkState.INIT;
    }
}
