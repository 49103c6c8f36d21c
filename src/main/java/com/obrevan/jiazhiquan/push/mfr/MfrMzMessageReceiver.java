/*
 * Subclasses the Meizu push receiver unchanged, inheriting all of its handling.
 */
package com.obrevan.jiazhiquan.push.mfr;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
