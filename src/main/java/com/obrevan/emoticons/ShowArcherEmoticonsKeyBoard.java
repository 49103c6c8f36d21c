package com.obrevan.emoticons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The emoticon input bar, as the layouts of the note, message and circle screens name it.
 */
public class ShowArcherEmoticonsKeyBoard extends ArcherEmoticonsKeyBoard {

    public ShowArcherEmoticonsKeyBoard(Context context) {
        super(context);
    }

    public ShowArcherEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
