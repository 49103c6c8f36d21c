// Stand-in for the face-verification core (faceverify, shipped inside the Aliyun face SDK; not served): no
// face scan or verification service runs here; nothing is tracked, so the summary is empty.
package faceverify;

public class ScanTracker {
    public static final ScanTracker instance = new ScanTracker();

    public void stop() {
    }

    public void clear() {
    }

    public String getSummary() {
        return "";
    }
}
