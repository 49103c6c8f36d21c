package com.obrevan.emoticons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The emoticon input bar, as the layouts of the note, message and circle screens name it.
 */
public class HideArcherEmoticonsKeyBoard extends ArcherEmoticonsKeyBoard {

    public HideArcherEmoticonsKeyBoard(Context context) {
        super(context);
    }

    public HideArcherEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
