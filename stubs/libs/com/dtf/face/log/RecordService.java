// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; scan events are written to logcat.
package com.dtf.face.log;

import android.util.Log;

import java.util.Arrays;

public class RecordService {
    private static final RecordService sInstance = new RecordService();

    public static RecordService getInstance() {
        return sInstance;
    }

    public void recordEvent(RecordLevel level, String event, String... keyValues) {
        String msg = event + " " + Arrays.toString(keyValues);
        if (level == RecordLevel.LOG_ERROR) {
            Log.e("RecordService", msg);
        } else {
            Log.i("RecordService", msg);
        }
    }
}
