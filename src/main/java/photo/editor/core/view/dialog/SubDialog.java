/*
 * A plain Dialog whose entire content is the view passed in, set once in the constructor.
 */
package photo.editor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing the sticker panel that an editor subclass supplies.
 */
public class SubDialog extends Dialog {

    public SubDialog(Context context, View view) {
        super(context);
        setContentView(view);
    }
}
