// Stand-in for the face-verification core (faceverify, shipped inside the Aliyun face SDK; not served): no
// face scan or verification service runs here; the preview size asked for.
package faceverify;

public class PreviewConfig {
    public static int previewSize;
}
