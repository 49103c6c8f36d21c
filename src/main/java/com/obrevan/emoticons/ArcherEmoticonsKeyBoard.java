package com.obrevan.emoticons;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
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
        inflate(context, R.layout.view_emoticons_keyboard, this);
        mLayoutComment = findViewById(R.id.ll_comment_bar);
        etChat = findViewById(R.id.et_chat);
        mBtnFace = findViewById(R.id.btn_face);
        btnSend = findViewById(R.id.btn_send);
        funcLayout = findViewById(R.id.func_layout);
        funcView = findViewById(R.id.func_view);

        // Send is enabled only while the box holds text, so an empty comment is never sent.
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnSend.setEnabled(s.toString().trim().length() > 0);
            }
        });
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
