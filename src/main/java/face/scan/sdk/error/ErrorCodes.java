/*
 * Holds the result codes as string constants whose values equal their own names, so receivers
 * compare and log them as plain text. Changing a value changes what every receiver sees, even if
 * the constant name stays the same. The codes fall into three groups: the flow's own outcomes,
 * network and server failures, and the device and environment checks at the end.
 */
package face.scan.sdk.error;

/** Result codes the face scan reports back (sendResponse); a failed validate is the prefix plus the server's code. */
public final class ErrorCodes {

    public static final String SUCCESS = "SUCCESS";
    public static final String USER_BACK = "USER_BACK";
    public static final String TIMEOUT_USER_BACK = "TIMEOUT_USER_BACK";
    public static final String RETRY_TIMEOUT = "RETRY_TIMEOUT";
    public static final String INIT_FAIL = "INIT_FAIL";
    public static final String INTERNAL_ERROR = "INTERNAL_ERROR";
    public static final String SYSTEM_ERROR = "SYSTEM_ERROR";
    public static final String DEFAULT_ERROR = "DEFAULT_ERROR";
    public static final String NO_FACE_IMAGE = "NO_FACE_IMAGE";
    public static final String INVALID_ACCESS_KEY = "INVALID_ACCESS_KEY";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String NETWORK_TIMEOUT = "NETWORK_TIMEOUT";
    public static final String NETWORK_UNAVAILABLE = "NETWORK_UNAVAILABLE";
    public static final String NETWORK_RESPONSE_ERROR = "NETWORK_RESPONSE_ERROR";
    public static final String SERVER_ERROR = "SERVER_ERROR";
    public static final String VALIDATE_NETWORK_ERROR = "VALIDATE_NETWORK_ERROR";
    /**
     * This is not a complete code on its own. For example, a server code 1001 becomes
     * VALIDATE_FAIL_1001.
     */
    public static final String VALIDATE_FAIL_PREFIX = "VALIDATE_FAIL_";
    public static final String CAMERA_NOT_SUPPORTED = "CAMERA_NOT_SUPPORTED";
    public static final String CPU_NOT_SUPPORTED = "CPU_NOT_SUPPORTED";
    public static final String OS_NOT_SUPPORTED = "OS_NOT_SUPPORTED";
    public static final String DEVICE_NOT_SUPPORTED = "DEVICE_NOT_SUPPORTED";
    public static final String ENV_NOT_SUPPORTED = "ENV_NOT_SUPPORTED";
    public static final String ALGORITHM_NOT_SUPPORTED = "ALGORITHM_NOT_SUPPORTED";

    /**
     * The constructor is private because the class only carries constants.
     */
    private ErrorCodes() {
    }
}
