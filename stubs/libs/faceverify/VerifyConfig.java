// Stand-in for the face-verification core (faceverify, shipped inside the Aliyun face SDK; not served): no
// face scan or verification service runs here; the scan limits (none are set).
package faceverify;

public class VerifyConfig {
    public static class Coll {
        public int scanTimeout;
        public int retryLimit;
    }

    private Coll mColl;

    public Coll getColl() {
        return mColl;
    }
}
