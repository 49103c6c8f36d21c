package com.calretro.editor.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while the editor loads the picture.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }

    public ProgressDialog attach(Activity activity) {
        setOwnerActivity(activity);
        return this;
    }
}
