/*
 * Drives one face-scan page. It builds the camera view, starts the face service and runs a timed
 * scan with retries, then uploads the captured files to OSS and submits them for server
 * validation. Engine events, timer ticks and lifecycle calls reach the UI as messages on
 * uiControlHandler, whose switch routes each code to one step. Every result shown here, success
 * included, goes through sendErrorCode into onErrorCode, which reports the code to FaceSession and
 * finishes the activity. State is shared through the FaceSession singleton (work state, capture
 * paths, config) and the OssUploader singleton, whose per-index object keys link the upload step
 * to the validation request.
 */
package face.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTFragmentCallBack;
import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.ValidateParams;
import com.dtf.face.verify.R;
import com.dtf.toyger.base.face.ToygerFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceService;

import face.scan.sdk.FaceSession;
import face.scan.sdk.camera.CameraInterface;
import face.scan.sdk.error.ErrorCodes;
import face.scan.sdk.net.oss.OssUploader;
import face.scan.sdk.util.ScanCountDown;
import face.scan.sdk.util.VerifyFileUtils;

import faceverify.FaceVerifyUtils;
import faceverify.PreviewConfig;
import faceverify.ScanTracker;
import faceverify.ValidateApi;
import faceverify.ValidateCallback;
import faceverify.VerifyConfig;
import faceverify.WorkState;

import java.util.HashMap;
import java.util.Map;

public class FaceScanPresenter implements FragmentLifecycle {

    /**
     * Counts retries started by cleanAndRetryFaceScan. initToyger sets it back to zero, and
     * checkRetryCount compares it with the configured limit.
     */
    public int faceScanRetryCnt = 0;
    /**
     * Last show action sent to the face service, or -1 before any has been sent.
     * updateUiShowAction compares against it so that only changes are forwarded.
     */
    public int currentShowAction = -1;

    /**
     * Set when the presenter is constructed. onDestroy logs the time since then as timeCost.
     */
    public long activityStartTime = System.currentTimeMillis();
    /**
     * Reset in initToyger when a scan starts. onFaceComplete logs the elapsed time as scanCost.
     */
    public long faceScanStartTime = System.currentTimeMillis();

    /**
     * Shows a downscaled still of the captured face over the camera view once photinus ends. It is
     * created hidden in initCameraView.
     */
    public ImageView mAvatarView;
    public FrameLayout mPhotinusContianer;
    public FrameLayout mCameraContainer;

    /**
     * Full-size plain view whose background onChangePhotinusColor sets to each flash color. It is
     * created lazily by initPhotinusView.
     */
    public View mPhotinusView;
    public Activity mActivity;
    public IDTFragment mBizFragment;
    /**
     * Countdown for the current scan attempt. Each retryFaceScan replaces it, and the pause,
     * message-box and completion paths pause, resume or cancel it.
     */
    public ScanCountDown mCountDown;
    public CameraSurfaceView mCameraSurfaceView;
    /**
     * Close handler built by getCloseCallBack and shared by the fragment's close button and
     * onBackPressed.
     */
    public  IDTFragment.ICloseCallBack closeCallBack;
    /**
     * Holds STATUS_INIT, STATUS_PAUSE or STATUS_STOP. onPause, onStop and cleanAndRetryFaceScan
     * change it, and onResume and the timeout box title read it.
     */
    public int pageStatus = STATUS_INIT;

    /**
     * Joins an error code and its message into one string so both fit in a single Message.obj.
     * onErrorCode splits them again.
     */
    public static final String CODE_SPLIT_SIGN = "~_~";
    /**
     * Tip code that getPromptTitle maps to the photinus prompt text.
     */
    public static final int TG_TIPS_DO_PHOTIUS = 100;
    public static int STATUS_INIT = 0;
    public static int STATUS_PAUSE = 1;
    public static int STATUS_STOP = 2;


    /**
     * The handler is built with only a callback, so it binds to the Looper of the thread that
     * constructs the presenter, and every step below runs there. Each what code maps to one step:
     * 901 camera size, 902 face complete, 903 result or error, 904 tips, 910 new scan attempt, 911
     * photinus start, 912 photinus color, 913 photinus end, 914 show action. Returning true marks
     * every message, known or not, as handled.
     */
    public final Handler uiControlHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message message) {
            switch (message.what) {
                case 901:
                    onCameraSizeChanged(message.arg1, message.arg2);
                    break;
                case 902:
                    onFaceComplete();
                    break;
                case 911:
                    startPhotinus();
                    break;
                case 913:
                    // When photinus finishes, the countdown is paused so it cannot time out during
                    // verification. The frozen face then covers the live preview, and the fragment
                    // switches from the photinus UI to the verify UI.
                    if (null != mCountDown) {
                        mCountDown.pause();
                    }
                    showAvatar(true);
                    mBizFragment.onPhotinusEnd();
                    mBizFragment.onVerifyBegin();
                    break;
                case 903:
                    onErrorCode((String) message.obj);
                    break;
                case 914:
                    ToygerFaceService toygerFaceService = FaceSession.instance.toygerFaceService;
                    if (null != toygerFaceService) {
                        // Failures from the face service are swallowed. currentShowAction is still
                        // updated, so later comparisons use the requested action.
                        try {
                            toygerFaceService.setUiShowAction(message.arg1);
                        } catch (Exception e) {
                        }
                    }
                    currentShowAction = message.arg1;
                    break;
                case 904:
                    showFaceTips(message.arg1, message.arg2, message.peekData());
                    break;
                case 912:
                    onChangePhotinusColor(message.arg1);
                    break;
                case 910:
                    retryFaceScan();
                    break;
            }
            return true;
        }
    });

    /**
     * Queues upload files on the OssUploader under fixed indexes: 0 face image, 1 photinus meta
     * JSON, 2 photinus video, 5 verify video. generateVerifyContent later reads the object keys
     * for the same indexes, so the two methods must stay in step. Files are only queued here;
     * uploadOss starts the transfer afterwards.
     */
    public void generateOSSContent(byte[] facebytes, OSSConfig ossConfig) {
        // 上传采集的脸图。
        OssUploader.getInstance().addFile(0,
                ossConfig.BucketName, ossConfig.FileNamePrefix + "_0.jpeg", facebytes);

        // 上传彩码文件。
        if (FaceSession.instance.photinusEnabled) {
            byte[] colorInfo = VerifyFileUtils.readFile(FaceSession.instance.photinusMetaPath);
            byte[] colorVideo = VerifyFileUtils.readFile(FaceSession.instance.photinusVideoPath);
            // Both photinus files must be readable. If either is missing, neither is queued and
            // photinusEnabled is cleared, which also makes generateVerifyContent leave both
            // photinus fields empty.
            if (colorInfo != null && colorVideo != null) {
                OssUploader.getInstance().addFile(1,
                        ossConfig.BucketName, VerifyFileUtils.buildFileName(ossConfig.FileNamePrefix,
                        "colorinfo", "json"), colorInfo);
                OssUploader.getInstance().addFile(2,
                        ossConfig.BucketName, VerifyFileUtils.buildFileName(ossConfig.FileNamePrefix,
                        "colorvideo", "mp4"), colorVideo);
            } else {
                FaceSession.instance.photinusEnabled = false;
            }
        }

        // 上传视频验证文件。
        String filePath = FaceSession.instance.verifyVideoPath;
        if (FaceSession.instance.verifyVideoEnabled && filePath != null && !TextUtils.isEmpty(filePath)) {
            byte[] videoData = VerifyFileUtils.readFile(filePath);
            // Files of two bytes or fewer are skipped, because the first two bytes are inspected
            // below. The extension becomes zip when the data starts with the two bytes that begin
            // a zip archive, and stays mp4 otherwise.
            if (videoData != null && videoData.length > 2) {
                String extName = "mp4";
                // 这里判断一下是不是zip文件。
                if (videoData[0] == 0x50 && videoData[1] == 0x4b) {
                    extName = "zip";
                }
                OssUploader.getInstance().addFile(5, ossConfig.BucketName,
                        VerifyFileUtils.buildFileName(ossConfig.FileNamePrefix,
                                "verifyvideo", extName), videoData);
            }
        }

    }


    /**
     * Builds the validation request from FaceSession state and from the keys OssUploader holds for
     * the indexes queued in generateOSSContent, so it must run after that call. The face and
     * verify video keys are sent as returned. The photinus keys are prefixed with "/bucket/", or
     * with "/" alone when there is no OSS config. The video MD5 is computed from the local file.
     */
    public ValidateParams generateVerifyContent() {
        // 构造请求内容
        FaceSession faceSession = FaceSession.instance;
        String zimId = faceSession.zimId;
        ToygerFaceAttr toygerAttr = faceSession.faceAttr;

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "startNetVerify",
                "status", "start net verify");
        // If video is enabled but the path is empty, only the failure is logged and both video
        // fields stay empty.
        String videoMd5 = "", videoFile = "";
        if (FaceSession.instance.verifyVideoEnabled) {
            if (!TextUtils.isEmpty(FaceSession.instance.verifyVideoPath)) {
                videoMd5 = VerifyFileUtils.fileMd5(FaceSession.instance.verifyVideoPath);
                videoFile = OssUploader.getInstance().getObjectKey(5);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "makeVideo",
                        "status", "true");
            } else {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "makeVideo",
                        "status", "false");
            }
        } else {
            videoMd5 = "";
            videoFile = "";
        }
        OSSConfig ossConfig = faceSession.ossConfig;
        // Example: with bucket "b", the photinus meta key k becomes "/b/k".
        String ossPrefix = "/";
        if (ossConfig != null) {
            ossPrefix = "/" + ossConfig.BucketName + "/";
        }
        String faceFile = OssUploader.getInstance().getObjectKey(0);

        String colorMetaFile = "", colorVideoFile = "";
        if (FaceSession.instance.photinusEnabled) {
            colorMetaFile = ossPrefix + OssUploader.getInstance().getObjectKey(1);
            colorVideoFile = ossPrefix + OssUploader.getInstance().getObjectKey(2);
        }


        OCRInfo ocrInfo = FaceSession.instance.ocrInfo;
        // Missing or empty face bytes give a null bitmap instead of a decode call.
        byte[] faceImage = FaceSession.instance.getFaceImageBytes();
        ValidateParams validateParams = new ValidateParams();
        validateParams.setZimId(zimId)
                .setContext(FaceSession.instance.context)
                .setPubKey(VerifyFileUtils.readAsset(FaceSession.instance.context, "bid-log-key-public.key"))
                .setMetaInfo(FaceSession.instance.metaInfo)
                .setUploadFaceImageMd5(FaceSession.instance.faceImageMd5)
                .setProtocolContent(FaceSession.instance.protocol == null ? null : FaceSession.instance.protocol.content)
                .setOssVerifyVideo(videoFile)
                .setOssVerifyVideoMd5(videoMd5)
                .setOssFaceFile(faceFile)
                .setOssPhotinusMetaFile(colorMetaFile)
                .setOssPhotinusVideoFile(colorVideoFile)
                .setFaceImage(faceImage == null || faceImage.length == 0 ?
                        null : BitmapFactory.decodeByteArray(faceImage, 0, faceImage.length))
                .setFaceImage(FaceSession.instance.getFaceImageBytes())
                .setFaceAttr(toygerAttr)
                .setOcrInfo(ocrInfo)
                .setDeviceToken(FaceSession.instance.deviceToken)
                .setOcrFrontBitmap(FaceSession.instance.ocrFrontBitmap)
                .setVerifyContent(FaceSession.instance.verifyContent)
                .setVerifyContentSig(FaceSession.instance.verifyContentSig)
                .setFaceInfo(FaceSession.instance.faceInfo);
        return validateParams;
    }

    /**
     * Starts a scan session. initCameraView must run before startPreview and startToyger, because
     * both use mCameraSurfaceView and the face service is given its camera interface. If the view
     * could not be created or startToyger returns false, INIT_FAIL is sent. Otherwise the retry
     * counter and scan timer are reset and the first countdown starts. Nothing happens when
     * FaceSession.instance is null.
     */
    public void initToyger() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan",
                "status", "start preview");
        // Applies a fixed theme color before any view is created.
        FaceVerifyUtils.applyThemeColor(0xFF4D5FD5, null);
        if (FaceSession.instance != null) {
            initCameraView();
            startPreview();
            if (mCameraSurfaceView == null || !FaceSession.instance.startToyger(mActivity, uiControlHandler,
                    mCameraSurfaceView.getCameraInterface())) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan",
                        "status", "init toyger presenter fail");
                sendErrorCode(ErrorCodes.INIT_FAIL);
            } else {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan",
                        "status", "faceScan init Success");
                faceScanRetryCnt = 0;
                faceScanStartTime = System.currentTimeMillis();
                retryFaceScan();
            }
        }
    }

    /**
     * Starts a new countdown for one scan attempt. It uses the configured scanTimeout when that is
     * positive and 20 seconds otherwise; a timeout of 0 or a missing config gives 20. The listener
     * may be called off the main thread, so each callback reposts itself through uiControlHandler,
     * and only the main-thread run touches the fragment.
     */
    public void retryFaceScan() {
        VerifyConfig verifyConfig = FaceSession.instance.getVerifyConfig();
        int countdownTime = 20;
        if (verifyConfig != null && verifyConfig.getColl() != null && verifyConfig.getColl().scanTimeout > 0) {
            countdownTime = verifyConfig.getColl().scanTimeout;
        }

        final int countDownSeconds = countdownTime;
        mCountDown = ScanCountDown.start(countDownSeconds, new ScanCountDown.CountDownListener() {
            @Override
            public void onCountDownUpdate(final int remaining) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiControlHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCountDownUpdate(remaining);
                        }
                    });
                    return;
                }
                // Passes both the remaining and the total seconds, so the fragment can show
                // progress.
                mBizFragment.onTimeChanged(remaining, countDownSeconds);
            }

            @Override
            public void onCountdownCompleted() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiControlHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCountdownCompleted();
                        }
                    });
                    return;
                }
                // After a pause the title reads as operation failed instead of retry.
                String title = getString(R.string.dtf_message_box_title_retry_face_scan);
                if (pageStatus != STATUS_INIT) {
                    title = getString(R.string.dtf_message_box_title_operation_fail);
                }
                // When retries are used up, checkRetryCount shows its own limit box and returns
                // false. During face completion or photinus it returns false with no box, so the
                // timeout is ignored here.
                if (checkRetryCount()) {
                    showMessageBox(title,
                            getString(R.string.dtf_message_box_message_retry_face_scan),
                            getString(R.string.dtf_message_box_btn_retry_ok),
                            null, new IDTFragmentCallBack.MessageBoxCallBack() {
                                @Override
                                public void onOK() {
                                    cleanAndRetryFaceScan();
                                }

                                @Override
                                public void onCancel() {
                                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                            "faceScan", "status",
                                            "time out, user back");
                                    sendErrorCode(ErrorCodes.TIMEOUT_USER_BACK);
                                }
                            });
                }
            }
        });
    }

    /**
     * Resets the page for a fresh attempt. onPause stopped the camera preview, so the preview is
     * restarted first if the page was paused. The retry count is logged before it is incremented,
     * and the new count is passed to the face service and the fragment. Tracker data from the
     * failed attempt is stopped and cleared. Message 910 then calls retryFaceScan through the
     * handler to start the next countdown.
     */
    private void cleanAndRetryFaceScan() {
        // 重试前清理下现场。
        if (pageStatus == STATUS_PAUSE && mCameraSurfaceView != null) {
            CameraInterface camera = mCameraSurfaceView.getCameraInterface();
            if (camera != null && camera.getCamera() != null) {
                try {
                    camera.getCamera().startPreview();
                } catch (Throwable ignore) {
                }
            }
        }
        pageStatus = STATUS_INIT;
        FaceVerifyUtils.reset();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan",
                "status", "time out, user retry:" + faceScanRetryCnt +
                        ScanTracker.instance.getSummary());
        faceScanRetryCnt++;
        ScanTracker.instance.stop();
        ScanTracker.instance.clear();
        ToygerFaceService toygerFaceService = FaceSession.instance.toygerFaceService;
        if (null != toygerFaceService) {
            try {
                toygerFaceService.retry(faceScanRetryCnt);
            } catch (Exception e) {
            }
        }
        mBizFragment.onRetry(faceScanRetryCnt);
        uiControlHandler.sendEmptyMessage(910);
    }

    /**
     * Sends the code with no message, so onErrorCode receives the code alone.
     */
    public void sendErrorCode(String errCode) {
        sendErrorCode(errCode, null);
    }

    /**
     * Decides whether another attempt is allowed. During face completion and photinus it returns
     * false with no box. Otherwise the limit is the configured retryLimit, or 4 when there is no
     * config; once faceScanRetryCnt reaches the limit, the limit box is shown and false is
     * returned. For example, with a limit of 3, counts 0 to 2 return true and count 3 shows the
     * box. OK on that box ends the page with RETRY_TIMEOUT; cancel does nothing.
     */
    public boolean checkRetryCount() {
        // 这么几个阶段不好重试。
        WorkState state = FaceSession.instance.workState;
        if (WorkState.FACE_COMPLETED == state || WorkState.PHOTINUS == state) {
            return false;
        } else {
            VerifyConfig verifyConfig = FaceSession.instance.getVerifyConfig();
            int retryTime = 4;
            if (verifyConfig != null && verifyConfig.getColl() != null) {
                retryTime = verifyConfig.getColl().retryLimit;
            }
            if (faceScanRetryCnt >= retryTime) {
                showMessageBox(getString(R.string.dtf_message_box_title_retry_face_scan_time_out),
                        getString(R.string.dtf_message_box_message_retry_face_scan_time_out),
                        getString(R.string.dtf_message_box_message_btn_retry_ok_time_out),
                        null, new IDTFragmentCallBack.MessageBoxCallBack() {
                            @Override
                            public void onOK() {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                        "faceScan", "status",
                                        "time out, not success");
                                sendErrorCode(ErrorCodes.RETRY_TIMEOUT);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Pauses or resumes the scan while a message box is open. The first pause stores the value
     * switchWorkState returns in prevWorkState. A second pause while the state is already PAUSE
     * only pauses the countdown again, so the stored state is not overwritten with PAUSE. Resume
     * restores the stored state and resumes the countdown.
     */
    private void pauseFaceScanProcess(boolean pause) {
        if (pause && FaceSession.instance.workState == WorkState.PAUSE) {
            // 已经挂起了，不用重复记录。
            if (null != mCountDown) {
                mCountDown.pause();
            }
            return;
        } else if (pause) {
            if (null != mCountDown) {
                mCountDown.pause();
            }
            prevWorkState = FaceSession.instance.switchWorkState(WorkState.PAUSE);
        } else {
            if (null != mCountDown) {
                mCountDown.resume();
            }
            FaceSession.instance.switchWorkState(prevWorkState);
        }
    }

    /**
     * Work state to restore when a box closes. Only pauseFaceScanProcess writes it.
     */
    public WorkState prevWorkState = null;


    /**
     * Shows at most one box at a time. It returns false without showing anything when the fragment
     * already has a box open or declines the new one. The user callback is wrapped so the scan
     * resumes before it runs, on either OK or cancel. The scan is paused only after the fragment
     * accepts the box. Callers use the return value to learn whether the user will be asked.
     */
    public boolean showMessageBox(String title, String message, String btnOK,
                                  String btnCancel, final IDTFragmentCallBack.MessageBoxCallBack callBack) {
        if (mBizFragment.hasShowMessageBox()) {
            return false;
        }
        if (mBizFragment.onMessageBoxShow(title, message, btnOK, btnCancel, new IDTFragmentCallBack.MessageBoxCallBack() {
            @Override
            public void onOK() {
                pauseFaceScanProcess(false);
                if (callBack != null) {
                    callBack.onOK();
                }
            }

            @Override
            public void onCancel() {
                pauseFaceScanProcess(false);
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        })) {
            pauseFaceScanProcess(true);
            return true;
        }
        return false;
    }

    /**
     * Stores the fragment and activity again, installs the close handler on the fragment and
     * starts the scan through initToyger.
     */
    @Override
    public void onViewAttach(final IDTFragment bizFragment,
                             Activity activity) {
        mBizFragment = bizFragment;
        mActivity = activity;

        closeCallBack = getCloseCallBack();
        mBizFragment.setCloseCallBack(closeCallBack);

        initToyger();
    }

    /**
     * Stores the fragment and activity and marks the page as running. No scanning starts until
     * onViewAttach.
     */
    @Override
    public void onCreate(IDTFragment bizFragment,
                         Activity activity) {
        mBizFragment = bizFragment;
        mActivity = activity;
        pageStatus = STATUS_INIT;
    }

    @Override
    public void onResume() {
        // Returning after onStop ends the page with USER_BACK instead of resuming the scan.
        if (pageStatus == STATUS_STOP) {
            // 从后台返回了，直接关闭.
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                    "userBack", "type", "pressBackClose");
            sendErrorCode(ErrorCodes.USER_BACK);
        }
    }

    /**
     * Builds the validation request and hands it, with the callback, to ValidateApi. isRetry is
     * passed as ossErrorRetry and is true when some uploads failed. Every callback outcome,
     * success included, ends the page through sendErrorCode with its own code.
     */
    public void onFilesUploadSuccess(boolean isRetry) {
        final ValidateParams validateParams = generateVerifyContent();
        ValidateCallback callback = new ValidateCallback() {
            @Override
            public void onServerError(String code, String msg) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                        "netVerifyRes", "status", "fail",
                        "msg",
                        "Server Internal onError, code=" + code + " errMsg=" + msg);
                // Server errors pass the server's code through unchanged.
                sendErrorCode(code);
            }

            @Override
            public void onError(String code, String msg) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                        "netVerifyRes", "status", "fail",
                        "msg",
                        "Face Compare onError, code=" + code + " errMsg=" + msg);
                // The server code goes to isRequestToken, while the page reports the generic
                // VALIDATE_NETWORK_ERROR.
                ValidateApi.instance.isRequestToken(code);
                sendErrorCode(ErrorCodes.VALIDATE_NETWORK_ERROR);
            }

            public void onResultCode(int code, String msg) {
                // Carries the message, so onErrorCode receives "code~_~msg" and splits it.
                sendErrorCode(code + "", msg);
            }

            @Override
            public void onValidateFail(String code, String msg, String result) {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                        "netVerifyRes", "status", "success",
                        "verify", "false",
                        "msg",
                        "Face Compare onValidateFail, retCodeSub=" + code +
                                " retMessageSub=" + msg + " srvRes=" + result);
                // The sub code is appended to VALIDATE_FAIL_PREFIX; sub code X gives
                // VALIDATE_FAIL_PREFIX + "X".
                sendErrorCode(ErrorCodes.VALIDATE_FAIL_PREFIX + code);
            }

            @Override
            public void onSuccess() {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                        "netVerifyRes", "status", "success",
                        "verify", "success");
                sendErrorCode(ErrorCodes.SUCCESS);
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("validateParams", validateParams);
        params.put("ossErrorRetry", isRetry);
        params.put("zimValidateCallback", callback);
        ValidateApi.instance.zimValidate(params, (APICallback) params.get("callback"));
    }

    /**
     * Validation runs whether or not every upload succeeded. For example, 3 of 4 files uploaded
     * sends the request with isRetry true, while 4 of 4 logs the count and sends it with false.
     */
    public void onOSSUploadFinish(int success, int count) {
        if (success == count) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                    "ossUploadFileSuccess", "count", "" + count);
            onFilesUploadSuccess(false);
        } else {
            onFilesUploadSuccess(true);
        }
    }

    /**
     * Runs when the page goes to the background. Nothing happens once the page is stopped, or
     * while results, face completion or photinus are in progress, so those steps are not
     * interrupted. Otherwise the camera preview is stopped, the countdown is cancelled and, if
     * retries remain, a box offers retry or exit. The status becomes PAUSE either way, and
     * cleanAndRetryFaceScan uses it to restart the preview.
     */
    @Override
    public void onPause() {
        // 这么几个阶段不好处理.
        WorkState state = FaceSession.instance.workState;
        if (pageStatus == STATUS_STOP || WorkState.RET == state
                || WorkState.FACE_COMPLETED == state || WorkState.PHOTINUS == state) {
            return;
        }

        if (mCameraSurfaceView != null) {
            CameraInterface camera = mCameraSurfaceView.getCameraInterface();
            if (camera != null && camera.getCamera() != null) {
                try {
                    // Errors while stopping the camera are ignored, so the pause flow still
                    // reaches its box.
                    camera.getCamera().stopPreview();
                } catch (Throwable ignore) {

                }
            }
        }

        if (null != mCountDown) {
            // Cancelled rather than paused, so a retry starts a fresh countdown.
            mCountDown.cancel();
        }

        if (checkRetryCount()) {
            showMessageBox(getString(R.string.dtf_message_box_title_operation_fail), "",
                    getString(R.string.dtf_message_box_btn_retry_ok),
                    getString(R.string.dtf_message_box_btn_retry_exit),
                    new IDTFragmentCallBack.MessageBoxCallBack() {
                        @Override
                        public void onOK() {
                            cleanAndRetryFaceScan();
                        }

                        @Override
                        public void onCancel() {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                    "userBack", "type", "pressCloseButton");
                            sendErrorCode(ErrorCodes.USER_BACK);
                        }
                    });
        }
        pageStatus = STATUS_PAUSE;
    }

    @Override
    public void onStop() {
        // Marks the page stopped so that onResume ends it, and hides any open box.
        pageStatus = STATUS_STOP;
        mBizFragment.hideMessageBox();
    }

    /**
     * Tears down the session. It cancels the countdown and releases the face service (errors
     * ignored), the capture and record caches and the face bitmap. It then clears the shared
     * FaceSession fields and the OssUploader, and logs how long the page lived.
     */
    @Override
    public void onDestroy() {
        if (null != mCountDown) {
            mCountDown.cancel();
        }

        FaceSession session = FaceSession.instance;
        ToygerFaceService toygerFaceService = session.toygerFaceService;
        if (null != toygerFaceService) {
            try {
                toygerFaceService.release();
            } catch (Exception e) {
            }
        }
        session.release(session.captureCache);
        session.release(session.recordCache);
        Bitmap faceBitmap = session.faceBitmap;
        // The bitmap is recycled only if it is not already recycled, then the reference is dropped
        // so later showAvatar calls see null.
        if (faceBitmap != null && !faceBitmap.isRecycled()) {
            session.faceBitmap.recycle();
            session.faceBitmap = null;
        }
        session.clearData();
        session.verifyContent = null;
        session.verifyContentSig = null;
        session.extraData = null;
        session.protocol = null;
        session.sessionConfig = null;
        session.toygerFaceService = null;
        session.faceAttr = null;
        OssUploader.getInstance().release();
        long useTime = System.currentTimeMillis() - activityStartTime;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "destroyToygerActivity",
                "timeCost", Long.toString(useTime));
        uiControlHandler.removeCallbacks(null);
        uiControlHandler.removeMessages(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart() {

    }

    /**
     * Back is always consumed. The fragment gets the first chance; an open box swallows the key;
     * otherwise the exit box is shown through the close callback, which is created here if
     * onViewAttach has not set one.
     */
    @Override
    public boolean onBackPressed() {
        boolean handled = mBizFragment.onBackPressed();
        if (handled) {
            return true;
        }

        // isMessageBoxShow.
        if (mBizFragment.hasShowMessageBox()) {
            return true;
        }

        if (closeCallBack == null) {
            closeCallBack = getCloseCallBack();
        }
        // 没有消息框，直接显示消息框。
        closeCallBack.onClose();

        return true;
    }

    /**
     * Close handler shared by the close button and the back key. It shows the exit confirmation:
     * OK ends the page with USER_BACK, and cancel leaves the scan resumed by showMessageBox. The
     * tracker and face service are reset only when the box was actually shown, so collection data
     * gathered before the box is discarded.
     */
    public IDTFragment.ICloseCallBack getCloseCallBack() {
        return new IDTFragment.ICloseCallBack() {

            @Override
            public void onClose() {
                boolean showBox = showMessageBox(getString(R.string.dtf_message_box_title_exit_tip),
                        getString(R.string.dtf_message_box_message_exit_tip),
                        getString(R.string.dtf_message_box_btn_ok_tip),
                        getString(R.string.dtf_message_box_btn_cancel_tip),
                        new IDTFragmentCallBack.MessageBoxCallBack() {
                            @Override
                            public void onOK() {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                                        "userBack", "type",
                                        "pressCloseButton");
                                sendErrorCode(ErrorCodes.USER_BACK);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                if (showBox) {
                    // 弹框后重置采集状态。
                    ScanTracker.instance.stop();
                    ScanTracker.instance.clear();
                    ToygerFaceService toygerFaceService = FaceSession.instance.toygerFaceService;
                    if (null != toygerFaceService) {
                        try {
                            toygerFaceService.reset();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        };
    }

    /**
     * Creates the photinus view once and returns true if it exists. It returns false when the
     * fragment supplies no container. The view fills the container.
     */
    public boolean initPhotinusView() {
        if (mPhotinusView != null) {
            return true;
        }
        mPhotinusContianer = mBizFragment.getPhotinusContainer();
        if (mPhotinusContianer == null) {
            return false;
        }
        mPhotinusContianer.setVisibility(View.VISIBLE);
        mPhotinusView = new View(mActivity, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mPhotinusContianer.addView(mPhotinusView, params);
        return true;
    }

    /**
     * Creates the camera view and a hidden avatar view once, both full size in the fragment's
     * container, with the avatar added last so it draws on top. Returns false when there is no
     * container, which leaves mCameraSurfaceView null and makes initToyger send INIT_FAIL.
     */
    public boolean initCameraView() {
        if (mCameraSurfaceView != null) {
            return true;
        }

        mCameraContainer = mBizFragment.getCameraContainer();
        if (mCameraContainer == null) {
            return false;
        }
        mCameraContainer.setVisibility(View.VISIBLE);
        mCameraSurfaceView = new CameraSurfaceView(mActivity, null);
        mAvatarView = new ImageView(mActivity, null);
        mAvatarView.setVisibility(View.GONE);
        // FIT_XY stretches the scaled face still to cover the whole container.
        mAvatarView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mCameraContainer.addView(mCameraSurfaceView, params);
        mCameraContainer.addView(mAvatarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return true;
    }

    /**
     * Hides the avatar and starts the camera with a fixed preview size of 600, registering
     * FaceSession as the camera callback so frames reach the session. The fragment is told the
     * preview began even when there is no session.
     */
    public void startPreview() {
        showAvatar(false);
        FaceSession session = FaceSession.instance;
        if (session != null) {
            mCameraSurfaceView.setVisibility(View.VISIBLE);
            PreviewConfig.previewSize = 600;
            mCameraSurfaceView.initCamera(mActivity, true, true, null);
            mCameraSurfaceView.setCameraCallback(session);
        }
        mBizFragment.onCameraPreviewBegin();
    }

    /**
     * Stops the camera if the view and its interface exist, and always notifies the fragment.
     */
    public void stopPreview() {
        CameraInterface cameraInterface = mCameraSurfaceView != null ?
                mCameraSurfaceView.getCameraInterface() : null;
        if (cameraInterface != null) {
            cameraInterface.stopPreview();
        }
        mBizFragment.onCameraPreviewEnd();
    }

    /**
     * Final handler for every code sent through sendErrorCode. A code joined with CODE_SPLIT_SIGN
     * is split, so "Z1~_~bad" gives code "Z1" and message "bad", and an empty code becomes
     * DEFAULT_ERROR. When error dialogs are enabled and the code is not "3003", a matching error
     * box is shown and the page finishes on OK with an empty message. If no box is shown, the page
     * finishes at once. Otherwise the page finishes with the split message.
     */
    private void onErrorCode(String errorCode) {
        String errMsg = "";
        if (errorCode.contains(CODE_SPLIT_SIGN)) {
            // The -1 limit keeps trailing empty parts, so "X~_~" still yields two elements and
            // codes[1] is empty.
            String[] codes = errorCode.split(CODE_SPLIT_SIGN, -1);
            errorCode = codes[0];
            errMsg = codes[1];
        }
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = ErrorCodes.DEFAULT_ERROR;
        }
        mBizFragment.onVerifyEnd();

        final String finalErrorCode = errorCode;
        final String finalErrMsg = errMsg;
        boolean needShowErrorBox = FaceSession.instance.showErrorDialog &&
                !finalErrorCode.equals("3003");
        if (needShowErrorBox) {
            if (!showErrorMsgBox(finalErrorCode, new IDTFragmentCallBack.MessageBoxCallBack() {
                @Override
                public void onOK() {
                    sendResponseAndFinish(finalErrorCode, "");
                }

                @Override
                public void onCancel() {

                }
            })) {
                sendResponseAndFinish(finalErrorCode, "");
            }
        } else {
            sendResponseAndFinish(finalErrorCode, finalErrMsg);
        }

    }

    /**
     * Reports the code and message to FaceSession, then closes the activity. This is the only
     * place in the presenter where the page finishes.
     */
    private void sendResponseAndFinish(String errorCode, String errMsg) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO,
                "ToygerActivityClose", "errCode", errorCode);
        FaceSession.instance.sendResponse(errorCode, errMsg);
        mActivity.finish();
    }

    /**
     * Returns true for the known network, system and unsupported codes when their box is shown. It
     * returns false when showMessageBox declined because another box was open, so the caller
     * finishes the page.
     */
    public boolean showErrorMsgBox(String errorCode, IDTFragmentCallBack.MessageBoxCallBack ocr) {
        // Codes are matched ignoring case. Network-type codes show the network box.
        if (errorCode.equalsIgnoreCase(ErrorCodes.NETWORK_ERROR) ||
                errorCode.equalsIgnoreCase(ErrorCodes.SERVER_ERROR) ||
                errorCode.equalsIgnoreCase(ErrorCodes.NETWORK_TIMEOUT) ||
                errorCode.equalsIgnoreCase(ErrorCodes.VALIDATE_NETWORK_ERROR) ||
                errorCode.equalsIgnoreCase(ErrorCodes.NETWORK_UNAVAILABLE) ||
                errorCode.equalsIgnoreCase(ErrorCodes.NETWORK_RESPONSE_ERROR)) {
            return showMessageBox(getString(R.string.dtf_message_box_title_network),
                    getString(R.string.dtf_message_box_message_network),
                    getString(R.string.dtf_message_box_btn_ok_tip), null, ocr);
        } else if (errorCode.equalsIgnoreCase(ErrorCodes.INIT_FAIL) ||
                errorCode.equalsIgnoreCase(ErrorCodes.SYSTEM_ERROR) ||
                errorCode.equalsIgnoreCase(ErrorCodes.INTERNAL_ERROR)) {
            return showMessageBox(getString(R.string.dtf_message_box_title_sys_error),
                    getString(R.string.dtf_message_box_message_sys_error),
                    getString(R.string.dtf_message_box_btn_ok_tip), null, ocr);
        } else if (errorCode.equalsIgnoreCase(ErrorCodes.DEVICE_NOT_SUPPORTED) ||
                errorCode.equalsIgnoreCase(ErrorCodes.ALGORITHM_NOT_SUPPORTED) ||
                errorCode.equalsIgnoreCase(ErrorCodes.ENV_NOT_SUPPORTED) ||
                errorCode.equalsIgnoreCase(ErrorCodes.CAMERA_NOT_SUPPORTED) ||
                errorCode.equalsIgnoreCase(ErrorCodes.OS_NOT_SUPPORTED) ||
                errorCode.equalsIgnoreCase(ErrorCodes.CPU_NOT_SUPPORTED)) {
            return showMessageBox(getString(R.string.dtf_message_box_title_not_support),
                    getString(R.string.dtf_message_box_message_not_support),
                    getString(R.string.dtf_message_box_btn_ok_tip), null, ocr);
        }
        // Codes outside these groups show nothing and return false, so onErrorCode finishes the
        // page directly.
        return false;
    }

    /**
     * Turns a tip code from the face engine into prompt and action texts for the fragment, then
     * updates the show action that may be forwarded to the face service.
     */
    public void showFaceTips(int tipsCode, int uiShowAction, Bundle bundle) {
        String tipsTitle = getPromptTitle(tipsCode);
        String tipsAction = getActionTitle(tipsCode, uiShowAction);
        mBizFragment.onFaceTipsUpdateFace(tipsAction, tipsTitle);
        updateUiShowAction(tipsCode);
    }

    public String getString(int strID) {
        return mActivity.getString(strID);
    }

    /**
     * Maps a tip code to a prompt. Codes 5 and 6 share the pitch text, and unlisted codes such as
     * 0 or 13 give an empty string.
     */
    public String getPromptTitle(int promptId) {
        String result = "";
        switch (promptId) {
            case 1:
                result = getString(R.string.dtf_no_face);
                break;
            case 2:
                result = getString(R.string.dtf_distance_too_far);
                break;
            case 3:
                result = getString(R.string.dtf_distance_too_close);
                break;
            case 4:
                result = getString(R.string.dtf_face_not_in_center);
                break;
            case 5:
                result = getString(R.string.dtf_bad_pitch);
                break;
            case 6:
                result = getString(R.string.dtf_bad_pitch);
                break;
            case 7:
                result = getString(R.string.dtf_is_moving);
                break;
            case 8:
                result = getString(R.string.dtf_bad_brightness);
                break;
            case 9:
                result = getString(R.string.dtf_bad_quality);
                break;
            case 10:
                result = getString(R.string.dtf_bad_eye_openness);
                break;
            case 11:
                result = getString(R.string.dtf_blink_openness);
                break;
            case 12:
                result = getString(R.string.dtf_stack_time);
                break;
            case 14:
                result = getString(R.string.dtf_left_yaw_guide);
                break;
            case 15:
                result = getString(R.string.dtf_right_yaw_guide);
                break;
            case TG_TIPS_DO_PHOTIUS:
                result = getString(R.string.dtf_topText_do_photinus);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The action text depends on uiShowAction. Action 0 is blank only when the tip code is 0,
     * actions 2 and 3 give the left and right yaw texts, and any other action is blank.
     */
    public String getActionTitle(int promptId, int uiShowAction) {
        String result = "";
        switch (uiShowAction) {
            case 0:
                if (promptId == 0) {
                    result = "";
                } else {
                    result = getString(R.string.dtf_face_comm_tips_text);
                }
                break;
            case 1:
                result = getString(R.string.dtf_face_comm_tips_text);
                break;
            case 2:
                result = getString(R.string.dtf_static_message_left_yaw_liveness);
                break;
            case 3:
                result = getString(R.string.dtf_static_message_right_yaw_liveness);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Ints from the message args are widened to double. The background is cleared only when the
     * camera view exists.
     */
    public void onCameraSizeChanged(double width, double height) {
        if (mCameraSurfaceView != null) {
            mBizFragment.onCameraSizeChanged(width, height);
            mCameraSurfaceView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Colors the local photinus view if it exists, and always forwards the color to the fragment.
     */
    public void onChangePhotinusColor(int color) {
        if (mPhotinusView != null) {
            mPhotinusView.setBackgroundColor(color);
        }
        mBizFragment.onPhotinusColorUpdate(color);
    }

    /**
     * Maps a tip code to a show action: 15 gives 3, 14 gives 2, 11 gives 1, 17 gives 5, 0 keeps
     * the current one, and anything else gives 0. Only a change is sent. Pending 914 messages are
     * removed so the latest wins, and the new action is sent at once when it is 0 and after 100 ms
     * otherwise. For example, tip 14 while the current action is 0 sets it to 2 and posts 914 with
     * arg1 2 after 100 ms.
     */
    private void updateUiShowAction(int tipsCode) {
        int nextShowAction = 0;
        switch (tipsCode) {
            case 0:
                nextShowAction = currentShowAction;
                break;
            case 15:
                nextShowAction = 3;
                break;
            case 14:
                nextShowAction = 2;
                break;
            case 11:
                nextShowAction = 1;
                break;
            case 17:
                nextShowAction = 5;
                break;
            default:
                nextShowAction = 0;
                break;
        }

        if (currentShowAction == nextShowAction) {
            return;
        }
        currentShowAction = nextShowAction;
        uiControlHandler.removeMessages(914);
        Message message = Message.obtain(uiControlHandler);
        message.what = 914;
        message.arg1 = currentShowAction;
        uiControlHandler.sendMessageDelayed(message,
                currentShowAction == 0 ? 0 : 100);
    }


    /**
     * Delegates to the fragment's active flag.
     */
    @Override
    public boolean isViewActive() {
        return mBizFragment.isActive();
    }

    /**
     * Prepares the flash view before the fragment's photinus UI starts. If there is no container,
     * only the fragment is notified.
     */
    public void startPhotinus() {
        initPhotinusView();
        mBizFragment.onPhotinusBegin();
    }

    /**
     * Runs when the engine reports the face complete. It logs the scan time, stops the preview and
     * the countdown, has FaceSession finish the capture, and only then calls uploadOss, which
     * reads the face bytes.
     */
    private void onFaceComplete() {
        long cos = System.currentTimeMillis() - faceScanStartTime;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan",
                "status", "face completed", "scanCost", String.valueOf(cos));
        stopPreview();
        if (null != mCountDown) {
            mCountDown.cancel();
        }

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "uploadFaceImage",
                "status", "start upload face image");
        FaceSession.instance.finishCapture();
        uploadOss();
    }

    /**
     * Sends NO_FACE_IMAGE when there are no face bytes, and NETWORK_ERROR when there is no OSS
     * config. Otherwise it resets the uploader, queues the files and uploads with the config's
     * credentials. onFinish then leads to validation through onOSSUploadFinish.
     */
    public void uploadOss() {
        byte[] faceByte = FaceSession.instance.getFaceImageBytes();
        if (faceByte == null) {
            sendErrorCode(ErrorCodes.NO_FACE_IMAGE);
            return;
        }
        OSSConfig ossConfig = FaceSession.instance.ossConfig;
        if (null == ossConfig) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                    "uploadFaceImage", "status", "false",
                    "errMsg", "ossConfig is invalid");
            sendErrorCode(ErrorCodes.NETWORK_ERROR);
            return;
        }

        OssUploader.getInstance().reset();
        generateOSSContent(faceByte, ossConfig);
        OssUploader.getInstance().upload(FaceSession.instance.context,
                ossConfig.OssEndPoint,
                ossConfig.AccessKeyId,
                ossConfig.AccessKeySecret,
                ossConfig.SecurityToken,
                new OssUploader.OssUploadCallback() {
                    @Override
                    public void onFinish(int success, int count) {
                        onOSSUploadFinish(success, count);
                    }

                    @Override
                    public boolean onUploadSuccess(int index, String bucket, String file) {
                        return true;
                    }

                    @Override
                    public boolean onUploadError(int index, String bucket, String file, String msg) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                                "ossUploadFileError",
                                "idx", "" + index, "fileName", file,
                                "errMsg", msg);
                        // Only an InvalidAccessKeyId message ends the page directly. Other errors
                        // are just logged, and onFinish later reports them as failed uploads.
                        if ("InvalidAccessKeyId".equalsIgnoreCase(msg)) {
                            sendErrorCode(ErrorCodes.INVALID_ACCESS_KEY);
                        }
                        return false;
                    }
                });
    }

    /**
     * Hiding only changes visibility. Showing draws the session face bitmap at one sixth size in
     * ARGB_4444, so 1200x1800 becomes 200x300, then transforms it with FaceVerifyUtils. If memory
     * runs out or there is no bitmap, the view is shown without a new image.
     */
    private void showAvatar(boolean show) {
        if (null != mAvatarView) {
            if (!show) {
                mAvatarView.setVisibility(View.GONE);
            } else {
                mAvatarView.setVisibility(View.VISIBLE);
                Bitmap oriBitmap = FaceSession.instance.faceBitmap;
                Bitmap bitmap = null;
                try {
                    if (oriBitmap != null) {
                        bitmap = Bitmap.createBitmap((int) (oriBitmap.getWidth() / 6.0F),
                                (int) (oriBitmap.getHeight() / 6.0F), Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(bitmap);
                        // The canvas scale matches the one-sixth bitmap size, so the whole frame
                        // fits.
                        canvas.scale(0.166666666F, 0.166666666F);    //长和宽放大缩小的比例
                        Paint paint = new Paint();
                        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                        canvas.drawBitmap(oriBitmap, 0, 0, paint);
                        bitmap = FaceVerifyUtils.transformBitmap(bitmap, 1, true);
                    }
                } catch (OutOfMemoryError err) {

                }
                if (bitmap != null) {
                    mAvatarView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Queues the result as message 903, so onErrorCode runs on the handler's thread whatever
     * thread calls this. A non-null message is appended after CODE_SPLIT_SIGN, so ("E1", "oops")
     * becomes "E1~_~oops"; a null message sends the code alone.
     */
    public void sendErrorCode(String errCode, String errMsg) {
        Message message = Message.obtain();
        message.what = 903;
        if (errMsg != null) {
            errCode = errCode + CODE_SPLIT_SIGN + errMsg;
        }
        message.obj = errCode;
        uiControlHandler.sendMessage(message);
    }

}
