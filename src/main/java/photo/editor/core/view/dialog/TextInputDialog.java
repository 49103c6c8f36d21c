/*
 * Builds its layout in code: a text field above a done button in a vertical LinearLayout. Pressing
 * the button sends any non-empty text to the listener as a white text sticker. It then clears the
 * field and closes, so the next showing starts empty.
 */
package photo.editor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import photo.editor.core.sticker.Sticker;

/**
 * Asks for a text and hands it to the listener as a text sticker.
 */
public class TextInputDialog extends Dialog {

    public interface Listener {
        void addSticker(Sticker sticker, boolean isText);
    }

    private final EditText editText;

    public TextInputDialog(Context context, Listener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        Button ok = new Button(context);
        ok.setText("完成");
        ok.setOnClickListener(v -> {
            String text = editText.getText().toString();
            // TextUtils.isEmpty rejects only empty text, so a text made of spaces still becomes a
            // sticker.
            if (!TextUtils.isEmpty(text)) {
                listener.addSticker(new Sticker(text, Color.WHITE), true);
            }
            // The field is cleared even when nothing was sent, so a reopened dialog never shows
            // old text.
            editText.setText("");
            dismiss();
        });
        layout.addView(editText);
        layout.addView(ok);
        setContentView(layout);
    }
}
