/*
 * Shows a centred custom-view toast in one of three styles (success, fail or info) using the
 * application context. The short helpers route through showOnMainThread, which posts to the main
 * looper when called from another thread, and showToast builds the view. A static reference to the
 * last toast lets each new toast cancel the one still showing.
 */
package app.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseApplication;

public final class ToastUtil {

    /**
     * Toast显示类型
     */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAIL = 1;
    public static final int TYPE_INFO = 2;

    /**
     * The last toast shown, kept so the next call can cancel it.
     */
    private static Toast toast;

    /**
     * Created on the first call from a background thread and reused afterwards.
     */
    private static Handler handler;

    /**
     * 显示Toast
     *
     * @param type     Toast显示类型
     * @param text     显示的文本
     * @param duration 显示时间
     */
    public static void showToast(final int type, final CharSequence text, final int duration) {
        // TextUtils.isEmpty covers both null and empty text; in that case nothing is shown and the
        // previous toast stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (toast != null) {
            toast.cancel();
        }

         Context context = BaseApplication.getAppContext();

        View toastView;
        // Only TYPE_INFO uses the layout without an icon. Any other value gets the status layout,
        // and any value except TYPE_SUCCESS shows the fail icon.
        if (type == TYPE_INFO) {
            toastView = LayoutInflater.from(context).inflate(R.layout.view_toast_info, null);
        } else {
            toastView = LayoutInflater.from(context).inflate(R.layout.view_toast_success_fail, null);
            ImageView statusView = toastView.findViewById(R.id.iv_status);
            int statusDrawable = type == TYPE_SUCCESS ?
                    R.mipmap.icon_toaster_success : R.mipmap.icon_toaster_fail;
            statusView.setImageDrawable(ContextCompat.getDrawable(context, statusDrawable));
        }

        TextView contentView = toastView.findViewById(R.id.tv_content);
        contentView.setText(text);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 在主线程显示Toast
     *
     * @param type Toast显示类型
     * @param text 显示的文本
     */
    public static void showOnMainThread(int type, final CharSequence text) {
        // Compares loopers to tell whether the caller is on the main thread; both paths use
        // LENGTH_SHORT.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(type, text, Toast.LENGTH_SHORT);
                }
            });
        } else {
            showToast(type, text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 提示成功
     */
    public static void showSuccess(CharSequence text) {
        showOnMainThread(TYPE_SUCCESS, text);
    }

    /**
     * 提示失败
     */
    public static void showFail(CharSequence text) {
        showOnMainThread(TYPE_FAIL, text);
    }

    /**
     * 提示消息
     */
    public static void showInfo(CharSequence text) {
        showOnMainThread(TYPE_INFO, text);
    }
}
