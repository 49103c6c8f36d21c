// Stand-in for the Umeng vendor push channels (org.android.agoo.*, not served): no vendor push service
// is reachable here, this receiver gets no Meizu push broadcasts and ignores any.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
