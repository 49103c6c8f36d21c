/*
 * Shows one comment and its paged replies, and lets the user reply to the comment or to a single
 * reply, or delete their own replies. initView reads the comment from the launching Intent, wires
 * the list, the emoticon keyboard and load-more, then requests the first page. The replies list is
 * shared state: server pages, locally created replies and deletions all change it before it is
 * handed to the adapter with setList. replyTarget records which reply, if any, the next send
 * answers. comment.getReplyCount() is adjusted on every create or delete and returned to the
 * caller when leaving.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.PostContentBean;
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ReplyResponseBean;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.SimpleCommonUtils;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import com.obrevan.emoticons.adapter.EmoticonAdapter;
import com.obrevan.emoticons.entity.EmoticonImage;
import com.obrevan.emoticons.emoji.EmojiEntity;
import com.obrevan.emoticons.listener.EmoticonClickListener;
import com.obrevan.emoticons.utils.KeyboardUtils;
import app.ui.binding.ReplyListBinding;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class ReplyListActivity extends BaseActivity<ReplyListBinding> implements View.OnClickListener {

    /**
     * Backing data for the adapter; item click positions are looked up here, so it must keep the
     * same order as the adapter's data.
     */
    private List<ReplyResponseBean> replies = new ArrayList<>();

    private CommentResponseBean comment;

    private ReplyAdapter adapter;

    /**
     * Paging cursor: the id of the last reply in the list after each load, not a count of loaded
     * rows.
     */
    private int replyOffset;

    /**
     * Null while the keyboard targets the comment itself; set when the user taps reply on a row,
     * and cleared after a successful send or when the input is dismissed.
     */
    private ReplyResponseBean replyTarget;

    // 点击表情
    public EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {


            // The delete key removes from the input field through the shared helper instead of
            // inserting text.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(binding.keyboard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == StaticValue.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonImage) {

                    }
                } else {
                    // Emoji and emoticon images both become plain text inserted at the cursor; the
                    // text is rendered as emoticons later by the emoticon filter.
                    String content = null;
                    if (o instanceof EmojiEntity) {
                        content = ((EmojiEntity) o).emoji;
                    } else if (o instanceof EmoticonImage) {
                        content = ((EmoticonImage) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = binding.keyboard.getEtChat().getSelectionStart();
                    Editable editable = binding.keyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }

        }
    };

    /**
     * 创建回复，评论或针对评论的回复
     * @param postId 帖子id
     */
    private void createReply(String postId, int type, String content, int refReplyId) {

        // The second argument receives a comment id from both call sites in the send button
        // handler. showLoading and dismissLoading bracket the request through onStart and
        // onCompleted, and both failure paths show the same message.
        ApiClient.create(ApiService.class)
                .createPostReply(postId, type, content, refReplyId)
                .enqueue(this, new RealCallback<CreateCommentResponse>(this) {
                    @Override
                    public void onCompleted(Call<BaseResult<CreateCommentResponse>> call) {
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

                    @Override
                    public void onStart(Call<BaseResult<CreateCommentResponse>> call) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(CreateCommentResponse data) {
                        int id = data.getId();
                        // The server returns only the new id, so the displayed reply is built
                        // locally from the sent content, the current user and the current
                        // replyTarget.
                        ReplyResponseBean reply = new ReplyResponseBean();
                        reply.setCommentId(comment.getId());
                        reply.setContent(content);
                        reply.setUser(getAuthor());
                        reply.setId(id);
                        // Must run before replyTarget is reset to null below, or the new row would
                        // lose its quoted reply.
                        reply.setRefReply(replyTarget);
                        reply.setCreateAt(Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                        // Local replies hide their reply button in ReplyAdapter.convert.
                        reply.setLocal(true);
                        // Inserted at index 0 so the new reply appears on top; replyOffset is
                        // untouched because it tracks only the last element.
                        replies.add(0, reply);
                        adapter.setList(replies);
                        // Keeps the header count in step with the list, e.g. a count of 5 becomes
                        // 6; onBackPressed returns this value to the caller.
                        int count = comment.getReplyCount() + 1;
                        comment.setReplyCount(count);
                        binding.totalReplyText.setText(getString(R.string.total_reply, Utils.getNumberString(comment.getReplyCount())));
                        // Collapses the keyboard panel and empties the input so the next send
                        // starts fresh.
                        binding.keyboard.reset();
                        binding.keyboard.getEtChat().setText("");
                        binding.keyboard.getEtChat().clearFocus();
                        replyTarget = null;
                    }
                });
    }

    /**
     * Removes a reply on the server, then drops the same object from replies and lowers the count
     * by one; it runs only after the user confirms the dialog.
     */
    private void deleteReply(ReplyResponseBean bean) {
        ApiClient.create(ApiService.class)
                .deletePostReply(bean.getId())
                .enqueue(this, new RealCallback<OperationResponseBean>(ReplyListActivity.this) {
                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }

                    @Override

                    public void onError(ApiException e) {
                        showFailMessage("删除失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        showFailMessage("删除失败");
                    }

                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        showMessage("删除成功");
                        // Removal is by object identity or equals on the bean, so it must be the
                        // instance taken from replies.
                        replies.remove(bean);
                        adapter.setList(replies);

                        int count = comment.getReplyCount() - 1;
                        comment.setReplyCount(count);
                        binding.totalReplyText.setText(getString(R.string.total_reply, Utils.getNumberString(comment.getReplyCount())));
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ReplyListBinding createBinding() {
        return ReplyListBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView() {
        // Applies the dialog-style slide animation on entry; onBackPressed applies the same pair
        // on exit.
        overridePendingTransition(R.anim.translate_dialog_in, R.anim.translate_dialog_out);

        // The comment arrives as the Serializable extra "info"; the code below dereferences it
        // without a null check, so callers must always supply it.
        comment = (CommentResponseBean) getIntent().getSerializableExtra("info");



        binding.backImage.setOnClickListener(this);

        // A touch outside the list only closes the input when the emoticon panel or soft keyboard
        // is showing; it then consumes the touch and drops replyTarget so a later send targets the
        // comment again. Otherwise it returns false and the touch passes on.
        binding.closeCommentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (binding.keyboard.getEmoticonsFuncView().isShown() || binding.keyboard.isSoftKeyboardShown()) {
                    binding.keyboard.reset();
                    binding.keyboard.getEtChat().setText("");
                    binding.keyboard.getEtChat().clearFocus();

                    replyTarget = null;
                    return true;
                }
                return false;
            }
        });

        // Load-more requests the next page from replyOffset rather than from zero.
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshReplies(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.replyList.setLayoutManager(layoutManager);
        adapter = new ReplyAdapter();
        adapter.setEmptyView(getEmptyView());
        // The empty view stays hidden until the first request completes, so an empty placeholder
        // does not flash before data arrives.
        adapter.setUseEmpty(false);
        adapter.addChildClickViewIds(R.id.tv_reply, R.id.tv_delete, R.id.iv_head, R.id.tv_nick_name);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Position indexes replies directly; the footer view is added after the items, so
                // item positions match list indexes.
                ReplyResponseBean bean = replies.get(position);

                int id1 = view.getId();
                if (id1 == R.id.tv_reply) {
                    // Focus must be enabled and requested before opening the soft keyboard,
                    // otherwise the keyboard has no field to attach to.
                    binding.keyboard.getEtChat().setFocusable(true);
                    binding.keyboard.getEtChat().setFocusableInTouchMode(true);
                    binding.keyboard.getEtChat().requestFocus();
                    KeyboardUtils.openSoftKeyboard(binding.keyboard.getEtChat());
                    replyTarget = bean;
                } else if (id1 == R.id.tv_delete) {
                    CenterDialog dialog = new CenterDialog();
                    dialog.setContent("确定要删除此评论吗？");
                    dialog.setRightDismiss(true);
                    dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                        @Override
                        public void onLeft(View view) {

                        }

                        @Override
                        public void onRight(View view) {
                            deleteReply(bean);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "delete");
                } else if (id1 == R.id.iv_head || id1 == R.id.tv_nick_name) {
                    // Avatar and nickname both open the reply author's home page.
                    JumpPage.goToHomePage(ReplyListActivity.this, bean.getUser().getId());
                }

            }
        });
        binding.replyList.setAdapter(adapter);

        // Header count is taken from the passed-in comment, not from the loaded page size.
        binding.totalReplyText.setText(getString(R.string.total_reply, Utils.getNumberString(comment.getReplyCount())));

        // 初始化评论数据
        com.bumptech.glide.Glide.with(this).load(comment.getUser().getHeadImage())
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(binding.infoBinding.headImage);
        binding.infoBinding.alias.setText(comment.getUser().getAlias());
        String content = comment.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Stored content is a JSON list of detail objects. Their content strings are joined in
            // order before emoticons are rendered. Content that fails to parse is masked.
            try {
                List<PostContentBean.Detail> contentBeans = new Gson().fromJson(content, new com.google.gson.reflect.TypeToken<List<PostContentBean.Detail>>() {
                }.getType());
                // For example, two details with contents "a" and "b" give "ab", which the emoticon
                // filter then renders.
                String emoContent = "";
                for (int i = 0; i < contentBeans.size(); i++) {
                    emoContent += contentBeans.get(i).getContent();
                }

                SimpleCommonUtils.spannableEmoticonFilter(binding.infoBinding.content, emoContent);
            } catch (Exception e) {
                e.printStackTrace();
                binding.infoBinding.content.setText("******");
            }
        }
        // Creation time is shown as relative text, not as the stored timestamp.
        binding.infoBinding.time.setText(GetTimeAgo.getTimeAgo(comment.getCreateAt()));


        setupEmoticons();

        // The keyboard background is given its color resource after a 400 ms delay; onBackPressed
        // resets it to transparent before finishing.
        binding.keyboard.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.keyboard.setBackgroundColor(getResources().getColor(R.color.c66000000));
            }
        }, 400);
        binding.keyboard.setOnClickListener(this);
        // The first load passes reset true so it starts from offset 0 and clears any existing
        // rows.
        refreshReplies(true);


    }

    /**
     * 初始化表情面板
     */
    private void setupEmoticons() {
        // The input field is set up for emoticon rendering before the pager adapter is attached to
        // the keyboard.
        SimpleCommonUtils.initEmoticonsEditText(binding.keyboard.getEtChat());
        EmoticonAdapter emoticonsPagerAdapter = new EmoticonAdapter();
        SimpleCommonUtils.addXhsPageSetEntity(emoticonsPagerAdapter, this, emoticonClickListener);
        binding.keyboard.setAdapter(emoticonsPagerAdapter);

        binding.keyboard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });

        binding.keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is wrapped as a single detail of type 0 inside a JSON list, the
                // same shape that initView and the adapter parse back when showing content.
                String content = binding.keyboard.getEtChat().getText().toString();
                Log.d("TAG", content);
                PostContentBean.Detail detail = new PostContentBean.Detail();
                detail.setType(0);
                detail.setContent(content);
                List<PostContentBean.Detail> list = new ArrayList<>();
                list.add(detail);
                String postContent = new Gson().toJson(list);
                if (replyTarget != null) {
                    // 回复
                    createReply(replyTarget.getPostId(), replyTarget.getCommentId(), postContent, replyTarget.getId());
                } else {
                    // 评论
                    createReply(comment.getPostId(), comment.getId(), postContent, 0);
                }
            }
        });
    }

    /**
     * 刷新评论
     */
    private void refreshReplies(boolean reset) {
        // Pages of 20 are requested; offset 0 starts from the top, otherwise the id of the last
        // loaded reply is sent, e.g. after a page ending with id 57 the next call passes 57.
        int offset = reset ? 0 : replyOffset;
        ApiClient.create(ApiService.class)
                .getListPostReply(offset, comment.getId(), 20)
                .enqueue(this, new RealCallback<BaseListResponseBean<ReplyResponseBean>>(ReplyListActivity.this) {
                    @Override
                    public void onCompleted(Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>> call) {
                        // Runs after both success and failure, so the empty view becomes allowed
                        // once any response has arrived.
                        adapter.setUseEmpty(true);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Marks the load-more as failed so the user can pull again; replies and
                        // replyOffset are left as they were.
                        binding.refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        binding.refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onStart(Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>> call) {

                    }

                    @Override
                    public void onSuccess(BaseListResponseBean<ReplyResponseBean> data) {
                        if (reset) {
                            // A reset drops old rows before appending, so a refresh never
                            // duplicates entries.
                            replies.clear();
                        }
                        replies.addAll(data.getItems());
                        // On an empty result replyOffset keeps its previous value.
                        if (replies.size() > 0) {
                            replyOffset = replies.get(replies.size() - 1).getId();
                        }
                        // The footer is removed first so repeated loads without more data never
                        // stack several no-more-data footers.
                        adapter.removeAllFooterView();
                        if (data.isHasMore()) {
                            binding.refreshLayout.finishLoadMore();
                        } else {
                            // With no further pages the refresh layout stops offering load-more,
                            // and the footer tells the user the list has ended.
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            adapter.addFooterView(getNoMoreDataView());
                        }

                        adapter.setList(replies);

                    }
                });
    }

    /**
     * Returns the comment id and its updated reply count so the caller can refresh that comment's
     * counter without reloading.
     */
    @Override
    public void onBackPressed() {
        binding.keyboard.setBackgroundColor(getResources().getColor(R.color.transparent));
        Intent intent = new Intent();
        intent.putExtra("id", comment.getId());
        intent.putExtra("count", comment.getReplyCount());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        overridePendingTransition(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the back icon and a click on the keyboard container leave the screen through
        // onBackPressed, so the result is always set.
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.layout_key_board) {
            onBackPressed();
        }
    }

    /**
     * Binds one reply per row in view_comment_item, including an optional quoted reply and per-row
     * actions.
     */
    public class ReplyAdapter extends BaseQuickAdapter<ReplyResponseBean, BaseViewHolder> {

        public ReplyAdapter() {
            super(R.layout.view_comment_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, ReplyResponseBean bean) {
            // Avatar loads with a placeholder while loading and a default head image on error.
            com.bumptech.glide.Glide.with(getContext()).load(bean.getUser().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, bean.getUser().getAlias());

            // 处理表情
            String content = bean.getContent();
            // Empty content clears the text view explicitly, because recycled holders may still
            // show an earlier row's text.
            if (!TextUtils.isEmpty(content)) {
                TextView textView = holder.getView(R.id.tv_content);
                try {
                    List<PostContentBean.Detail> contentBeans = new Gson().fromJson(content, new com.google.gson.reflect.TypeToken<List<PostContentBean.Detail>>() {
                    }.getType());
                    String emoContent = "";
                    for (int i = 0; i < contentBeans.size(); i++) {
                        emoContent += contentBeans.get(i).getContent();
                    }

                    SimpleCommonUtils.spannableEmoticonFilter(textView, emoContent);
                } catch (Exception e) {
                    e.printStackTrace();
                    textView.setText("******");
                }
            } else {
                holder.setText(R.id.tv_content, "");
            }
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(bean.getCreateAt()));

            ReplyResponseBean replyBean = bean.getRefReply();
            TextView tvRefNickName = holder.getView(R.id.tv_reply_nick_name);
            TextView tvRefContent = holder.getView(R.id.tv_reply_content);

            // The quote marker, quoted nickname and quoted text are shown together or hidden
            // together, depending on whether the reply has a refReply.
            if (replyBean != null) {
                holder.getView(R.id.iv_point).setVisibility(View.VISIBLE);

                tvRefNickName.setText(replyBean.getUser().getAlias());
                tvRefNickName.setVisibility(View.VISIBLE);
                String refContent = replyBean.getContent();
                if (!TextUtils.isEmpty(refContent)) {
                    // The quoted reply is parsed the same way. If its content is empty, the text
                    // view is cleared.
                    try {
                        List<PostContentBean.Detail> refContentBean = new Gson().fromJson(refContent, new com.google.gson.reflect.TypeToken<List<PostContentBean.Detail>>() {
                        }.getType());
                        String emoRefContent = "";
                        for (int i = 0; i < refContentBean.size(); i++) {
                            emoRefContent += refContentBean.get(i).getContent();
                        }

                        SimpleCommonUtils.spannableEmoticonFilter(tvRefContent, emoRefContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvRefContent.setText("******");
                    }
                } else {
                    tvRefContent.setText("");
                }
                tvRefContent.setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_point).setVisibility(View.GONE);
                tvRefNickName.setVisibility(View.GONE);
                tvRefContent.setVisibility(View.GONE);
            }

            // The delete action is shown only when a current author exists and their id equals the
            // reply author's id; otherwise it is hidden, including for logged-out users.
            String userId = bean.getUser().getId();
            if (getAuthor() != null && getAuthor().getId().equals(userId)) {
                holder.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_delete).setVisibility(View.GONE);
            }

            holder.getView(R.id.tv_reply).setVisibility(bean.isLocal() ? View.GONE : View.VISIBLE);
        }
    }

}
