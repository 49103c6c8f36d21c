package com.obrevan.emoticons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The emoticon input bar, as the layouts of the note, message and circle screens name it: it shows only
 * while typing, from the moment its box opens the soft keyboard (KeyboardUtils) until the bar is reset.
 */
public class HideArcherEmoticonsKeyBoard extends ArcherEmoticonsKeyBoard {

    public HideArcherEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public HideArcherEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    public void reset() {
        super.reset();
        setVisibility(GONE);
    }
}
