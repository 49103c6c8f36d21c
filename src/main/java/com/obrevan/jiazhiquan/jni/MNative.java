/*
 * Loads the jiazhiquan native library at class load; both getters are implemented there.
 */
package com.obrevan.jiazhiquan.jni;

public class MNative {

    static {
        System.loadLibrary("jiazhiquan");
    }

    public static native String getKey();

    public static native String getIv();

}
