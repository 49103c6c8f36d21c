package com.obrevan.emoticons;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevan.emoticons.adapter.EmoticonAdapter;
import com.obrevan.emoticons.utils.KeyboardUtils;
import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.emoticons.widget.EmoticonsFuncView;
import com.obrevan.emoticons.widget.FuncLayout;
import com.obrevan.jiazhiquan.R;

/**
 * Comment input bar: an edit text, a face button that swaps the soft keyboard for the emoticon
 * panel (and back), and a send button. The panel sits under the bar.
 */
public class ArcherEmoticonsKeyBoard extends LinearLayout {

    public ImageView mBtnFace;
    private final LinearLayout mLayoutComment;
    private final EmoticonsEditText etChat;
    private final TextView btnSend;
    private final FuncLayout funcLayout;
    private final EmoticonsFuncView funcView;
    private EmoticonAdapter adapter;

    public ArcherEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public ArcherEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        mLayoutComment = new LinearLayout(context);
        mLayoutComment.setOrientation(HORIZONTAL);
        mLayoutComment.setGravity(Gravity.CENTER_VERTICAL);
        mLayoutComment.setPadding(pad, pad, pad, pad);

        etChat = new EmoticonsEditText(context);
        etChat.setMaxLines(4);
        mLayoutComment.addView(etChat, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mBtnFace = new ImageView(context);
        mBtnFace.setImageResource(R.drawable.emoticons_keyboard_face);
        int face = (int) (28 * density);
        LayoutParams faceParams = new LayoutParams(face, face);
        faceParams.leftMargin = pad;
        mLayoutComment.addView(mBtnFace, faceParams);

        btnSend = new TextView(context);
        btnSend.setText("发送");
        btnSend.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams sendParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = pad;
        mLayoutComment.addView(btnSend, sendParams);

        addView(mLayoutComment, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        funcLayout = new FuncLayout(context);
        funcLayout.setVisibility(GONE);
        funcView = new EmoticonsFuncView(context);
        funcLayout.addView(funcView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(funcLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        mBtnFace.setOnClickListener(v -> toggleFunc());
        // Tapping the text goes back from the panel to the soft keyboard.
        etChat.setOnTouchListener((v, event) -> {
            if (funcLayout.isFuncShown()) {
                funcLayout.hideFunc();
            }
            return false;
        });
    }

    private void toggleFunc() {
        if (funcLayout.isFuncShown()) {
            funcLayout.hideFunc();
            KeyboardUtils.openSoftKeyboard(etChat);
        } else {
            KeyboardUtils.hideKeyboard(etChat);
            funcLayout.showFunc();
        }
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public TextView getBtnSend() {
        return btnSend;
    }

    public View getmLayoutComment() {
        return mLayoutComment;
    }

    public View getEmoticonsFuncView() {
        return funcLayout;
    }

    public EmoticonAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(EmoticonAdapter adapter) {
        this.adapter = adapter;
        funcView.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        funcLayout.addOnFuncKeyBoardListener(listener);
    }

    /** Whether the soft keyboard covers part of the window. */
    public boolean isSoftKeyboardShown() {
        View root = getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.bottom;
        return root.getHeight() > 0 && hidden > root.getHeight() / 4;
    }

    public boolean isKeyboardVisible() {
        return isSoftKeyboardShown();
    }

    /** Closes the soft keyboard and the emoticon panel and takes the focus off the text. */
    public void reset() {
        KeyboardUtils.hideKeyboard(etChat);
        funcLayout.hideFunc();
        etChat.clearFocus();
    }

    public void closeKeyboard() {
        reset();
    }

    public void hideKeyboard() {
        reset();
    }

    public void hideKeyBoard() {
        reset();
    }

    public void clearInput() {
        etChat.setText("");
    }
}
