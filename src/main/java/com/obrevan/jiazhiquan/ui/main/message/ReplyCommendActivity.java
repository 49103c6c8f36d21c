/*
 * Opens a reply composer for a post comment, reads the target comment and post id from the
 * launching Intent, and sends the typed text to the server. initView takes the extras, wires the
 * close area and the emoticon keyboard, then focuses the input and opens the soft keyboard a
 * moment later. The send button wraps the text into a one-element JSON list. It puts the target's
 * id into either the comment or the reply slot and calls sendReply. A successful send closes the
 * screen with the same slide animation used on open.
 */
package com.obrevan.jiazhiquan.ui.main.message;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.PostContentBean;
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse;
import com.obrevan.jiazhiquan.util.SimpleCommonUtils;
import com.obrevan.jiazhiquan.util.StaticValue;

import app.ui.binding.ReplyCommendBinding;

import com.obrevan.emoticons.adapter.EmoticonAdapter;
import com.obrevan.emoticons.data.EmoticonEntity;
import com.obrevan.emoticons.emoji.EmojiBean;
import com.obrevan.emoticons.listener.EmoticonClickListener;
import com.obrevan.emoticons.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommendActivity extends BaseActivity<ReplyCommendBinding>{

    /**
     * Read from the "info" extra in initView and dereferenced by the send handler for its type,
     * reference and id, so the launching Intent must supply it.
     */
    private CommentResponseBean comment;
    /**
     * Taken from the "postId" extra and passed unchanged as the first argument of the reply
     * request.
     */
    private String postId;

    @Override
    public void initView() {
        // 切换背景动画
        overridePendingTransition(R.anim.translate_dialog_in, R.anim.translate_dialog_out);

        comment = ((CommentResponseBean) getIntent().getSerializableExtra("info"));
        postId = getIntent().getStringExtra("postId");

        // Any touch on the close area finishes the activity; returning false leaves the event
        // unconsumed for other handlers.
        binding.layoutCloseComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onBackPressed();
                return false;
            }
        });

        setupEmoticonInput();
        // The field is made focusable in touch mode before focus is requested, so the soft
        // keyboard has a target when it is shown.
        binding.keyboard.getEtChat().setFocusable(true);
        binding.keyboard.getEtChat().setFocusableInTouchMode(true);
        binding.keyboard.getEtChat().requestFocus();
        // The keyboard is shown 200 ms later through the keyboard view's message queue rather than
        // directly inside initView.
        binding.keyboard.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(binding.keyboard.getEtChat());
            }
        }, 200);

    }

    /**
     * 初始化表情输入框
     */
    private void setupEmoticonInput(){
        SimpleCommonUtils.initEmoticonsEditText(binding.keyboard.getEtChat());
        EmoticonAdapter adapter = new EmoticonAdapter();
        // Panel taps are routed to emoticonClickListener below, which edits the same input field.
        SimpleCommonUtils.addXhsPageSetEntity(adapter, this, emoticonClickListener);
        binding.keyboard.setAdapter(adapter);

        binding.keyboard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });

        binding.keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.keyboard.getEtChat().getText().toString();
                Log.d("TAG", content);

                // The request body is a Gson JSON array with one Detail of type 0 holding the raw
                // field text.
                PostContentBean.Detail detail = new PostContentBean.Detail();
                detail.setType(0);
                detail.setContent(content);
                List<PostContentBean.Detail> list = new ArrayList<>();
                list.add(detail);
                Gson gson = new Gson();
                String textData = gson.toJson(list);

                //评论id
                int commentId = 0;
                int replyId = 0;
                if(comment.getType() == 1 && comment.getReference() != null){
                    replyId = comment.getId();
                }else{
                    commentId = comment.getId();
                }

                sendReply(postId, commentId, textData, replyId);
            }
        });
    }

    /**
     * 点击表情事件
     */
    public EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes text through the shared helper instead of inserting anything.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(binding.keyboard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // Big-image clicks insert nothing into the field.
                if (actionType == StaticValue.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {

                    }
                } else {
                    String content = null;
                    // Emoji beans supply their emoji string and other entities their content; any
                    // other object leaves content null and returns at the empty check.
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    // The text goes in at the selection start, so a selected range is kept and the
                    // new text lands before it.
                    int index = binding.keyboard.getEtChat().getSelectionStart();
                    Editable editable = binding.keyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The same animation pair as initView also plays on close; the send success path closes
        // through here too.
        super.onBackPressed();
        // 切换背景动画
        overridePendingTransition(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
    }

    /**
     * 发送回复
     */
    private void sendReply(String postId, int commentId, String textData, int replyId) {
        // Loading is shown on start and dismissed on completion. Success shows a toast and closes
        // the screen. Both error paths show the same failure message and keep the screen open with
        // the typed text still in the field.
        ApiClient.create(ApiService.class)
                .createPostReply(postId, commentId, textData, replyId)
                .enqueue(this, new RealCallback<CreateCommentResponse>(this) {

                    @Override
                    public void onSuccess(CreateCommentResponse bean) {
                        showMessage("回复成功");
                        onBackPressed();
                    }

                    @Override
                    public void onStart(retrofit2.Call<BaseResult<CreateCommentResponse>> call) {
                        showLoading();
                    }

                    @Override
                    public void onCompleted(retrofit2.Call<BaseResult<CreateCommentResponse>> call) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        showFailMessage("回复失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        showFailMessage("回复失败");
                    }
                });
    }

    @Override
    public ReplyCommendBinding createBinding() {
        return ReplyCommendBinding.inflate(getLayoutInflater());
    }
}
