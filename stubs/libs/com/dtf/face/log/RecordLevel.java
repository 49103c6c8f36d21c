// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; log levels.
package com.dtf.face.log;

public enum RecordLevel {
    LOG_INFO,
    LOG_ERROR
}
