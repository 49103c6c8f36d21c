// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; the type of a network callback (none is made).
package com.dtf.face.network;

public interface APICallback {
}
