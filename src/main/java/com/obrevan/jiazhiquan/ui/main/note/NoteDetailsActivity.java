/*
 * Shows one post fetched by the id passed in the launching Intent, together with its content
 * blocks, its author and counters, and a paged list of comments. The user can like the post,
 * follow the author, comment, delete their own comments, share, collect, report or delete the
 * post. initView only wires views and listeners. onResume calls loadNote, whose success stores the
 * post in the shared note field, reveals the page, draws it through bindNoteData and loads the
 * first comment page. Later actions update the in-memory note and the comments list, then call
 * bindNoteData or setList again to redraw. Most handlers dereference note without a check, so they
 * rely on a load having succeeded first.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.emoticons.adapter.EmoticonAdapter;
import com.obrevan.emoticons.emoji.EmoticonText;
import com.obrevan.emoticons.entity.EmoticonImage;
import com.obrevan.emoticons.listener.EmoticonClickListener;
import com.obrevan.emoticons.utils.KeyboardUtils;
import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import app.core.util.ToastUtil;
import app.ui.binding.NoteDetailsBinding;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.obrevan.jiazhiquan.http.bean.PostContentBean;
import com.obrevan.jiazhiquan.http.bean.response.CommentListBean;
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.GlideEngine;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.SimpleCommonUtils;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import retrofit2.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for a single post: the header, counters and comment list are all redrawn from the note
 * and comments fields, which act as the only source of truth for the screen.
 */
public class NoteDetailsActivity extends BaseActivity<NoteDetailsBinding> implements View.OnClickListener {
    /**
     * Draws the post's content blocks parsed from the note JSON; its row positions match the order
     * of the parsed detail list.
     */
    public DetailAdapter detailAdapter;

    /**
     * Post returned by loadNote; it stays null until the first successful load, and most click
     * handlers read it without a null check.
     */
    private NoteListBean note;
    /**
     * Copied from note in bindNoteData: 0 selects the note title string and any other value the
     * trend title, 1 also shows the topic row, and the value is passed to the report screen.
     */
    private int categoryType;
    /**
     * Comment list adapter; its data is the comments list below, so click positions can index that
     * list directly.
     */
    public CommentAdapter commentAdapter;

    /**
     * Backing list shared with commentAdapter; every change is followed by setList(comments) so
     * adapter positions keep matching indexes here.
     */
    public List<CommentResponseBean> comments = new ArrayList<>();
    /**
     * Time cutoff of the last successful refresh, sent with follow-up page requests so every page
     * is taken from the same snapshot.
     */
    private String lastTime;
    /**
     * Last loaded page number; loadComments asks for commentPage + 1 unless it is refreshing, and
     * a value of 0 makes onRefresh do a full refresh.
     */
    private int commentPage = 0;
    /**
     * Read from the "id" extra; when it is empty, pull-to-refresh is disabled and onResume never
     * loads anything.
     */
    private String noteId;

    private boolean isRefreshing = false;

    @Override
    public NoteDetailsBinding createBinding() {
        return NoteDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The emoticon keyboard has to be set up before the send button or chat field is used,
        // because initEmoticons attaches the send handler.
        initEmoticons();
        noteId = getIntent().getStringExtra("id");
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.ivRight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_circle_more));
        binding.head.layoutRight.setOnClickListener(this);
        binding.layoutInfo.tvFollow.setOnClickListener(this);
        binding.layoutInfo.tvFollowed.setOnClickListener(this);
        binding.layoutArticleOperation.tvSharesLabel.setOnClickListener(this);
        binding.layoutInfo.ivHead.setOnClickListener(this);
        binding.layoutInfo.tvNickName.setOnClickListener(this);
        binding.layoutArticleOperation.layoutZan.setOnClickListener(this);
        binding.layoutArticleOperation.layoutComment.setOnClickListener(this);
        binding.layoutArticleOperation.tvResourceName.setOnClickListener(this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvContent.setLayoutManager(linearLayoutManager);
        detailAdapter = new DetailAdapter();
        detailAdapter.addChildClickViewIds(R.id.layout_image);
        // Image taps re-parse the note's content JSON instead of reading the adapter item, so the
        // tapped position must line up with the detail list that bindNoteData gave the adapter.
        detailAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                int id = view.getId();
                String content = note.getContent();
                Gson gson = new Gson();
                PostContentBean postContentBean = gson.fromJson(content, PostContentBean.class);
                List<PostContentBean.Detail> details = postContentBean.getDetail();
                PostContentBean.Detail detail = details.get(position);
                if (id == R.id.layout_image){
                    // The block's content is wrapped as a single LocalMedia with a fixed JPEG mime
                    // type, so the preview opens on index 0 with that one image.
                    ArrayList<LocalMedia> selectList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType("image/jpeg");
                    localMedia.setPath(detail.getContent());
                    selectList.add(localMedia);
                    PictureSelector.create(NoteDetailsActivity.this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(0, false, selectList);
                }

            }
        });

        binding.rvContent.setAdapter(detailAdapter);

        final LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        binding.rvComment.setLayoutManager(commentLayoutManager);
        commentAdapter = new CommentAdapter();
        // The empty view is registered but kept off until the first comment request completes, so
        // the empty text does not show while the list is still loading.
        commentAdapter.setEmptyView(getEmptyView("暂时没有评论"));
        commentAdapter.setUseEmpty(false);

        binding.rvComment.setAdapter(commentAdapter);
        // Only these child views raise onItemChildClick; each branch below matches one of these
        // ids.
        commentAdapter.addChildClickViewIds(R.id.tv_reply_number, R.id.tv_delete, R.id.iv_head, R.id.tv_nick_name);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                int id = view.getId();
                // The position indexes comments directly, which holds because the adapter always
                // receives this same list.
                CommentResponseBean responseBean = comments.get(position);
                if (id == R.id.tv_reply_number) {
                    // Opening replies needs a logged-in user; otherwise the login flow opens and
                    // nothing else happens.
                    if (!isLoggedIn()) {
                        JumpPage.goToOneKeyLog(NoteDetailsActivity.this);
                        return;
                    }

                    Intent intent = new Intent(NoteDetailsActivity.this, ReplyListActivity.class);
                    intent.putExtra("info", responseBean);
                    // Request code 1 is matched in onActivityResult, which reads the "count" and
                    // "id" extras returned by the reply screen.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.translate_dialog_in, R.anim.translate_dialog_out);

                } else if (id == R.id.tv_delete) {
                    CenterDialog centerDialog = new CenterDialog();
                    centerDialog.setContent("确定要删除此评论吗？");
                    // The dialog closes itself when the confirm side is tapped; the delete request
                    // only starts from onRight.
                    centerDialog.setRightDismiss(true);
                    centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                        @Override
                        public void onLeft(View view) {

                        }

                        @Override
                        public void onRight(View view) {
                            deleteComment(responseBean);

                        }
                    });
                    centerDialog.show(getSupportFragmentManager(), "delete");
                } else if (id == R.id.iv_head || id == R.id.tv_nick_name) {
                    JumpPage.goToHomePage(NoteDetailsActivity.this, responseBean.getUser().getId());
                }

            }
        });
        binding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // With commentPage at 0 this is a full refresh: page 1, a fresh time cutoff and a
                // cleared list.
                loadComments(commentPage == 0);

            }
        });

        binding.layoutCloseComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap outside the input closes the emoticon panel or soft keyboard and throws
                // the draft away; returning true consumes that tap.
                if (binding.emoticonsKeyBoard.getEmoticonsFuncView().isShown()|| binding.emoticonsKeyBoard.isKeyboardVisible()){
                    binding.emoticonsKeyBoard.reset();
                    binding.emoticonsKeyBoard.getEtChat().setText("");
                    binding.emoticonsKeyBoard.getEtChat().clearFocus();

                    return true;
                }
                // When neither panel nor keyboard is showing, the touch is passed on to the views
                // underneath.
                return false;
            }
        });

        //默认隐藏评论框
        binding.emoticonsKeyBoard.getmLayoutComment().setVisibility(View.INVISIBLE);

        // Without an id there is nothing to load, so pull-to-refresh is disabled as well.
        if (TextUtils.isEmpty(noteId)) {
            binding.layoutRefresh.setEnableRefresh(false);
            return;
        }

    }

    /**
     * Connects the chat field, the emoticon pages and the send button; emoticon picks reach the
     * field through emoticonClickListener.
     */
    private void initEmoticons() {
        SimpleCommonUtils.initEmoticonsEditText(binding.emoticonsKeyBoard.getEtChat());
        EmoticonAdapter emoticonAdapter = new EmoticonAdapter();
        SimpleCommonUtils.addXhsPageSetEntity(emoticonAdapter, this, emoticonClickListener);
        binding.emoticonsKeyBoard.setAdapter(emoticonAdapter);
        binding.emoticonsKeyBoard.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
            }
        });
        binding.emoticonsKeyBoard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = binding.emoticonsKeyBoard.getEtChat().getText().toString();
                Log.d("TAG", s);
                // Sends the raw field text as one comment; it uses note.getId(), which is safe to
                // reach only after loadNote shows the comment box.
                postComment(note.getId(), s);
            }
        });

    }


    /**
     * Redraws the whole header and all counters from the note field. It can run as often as
     * needed, and each local mutation calls it again.
     */
    private void bindNoteData() {
        // Several callbacks call this method; the guard keeps it from running before any note has
        // been loaded.
        if (note == null) {
            return;
        }
        categoryType = note.getCategoryType();

        binding.head.tvTitle.setText(categoryType == 0 ? R.string.note_details : R.string.trend_details);
        binding.tvInfoTitle.setText(note.getTitle());

        Glide.with(NoteDetailsActivity.this)
                .load(note.getAuthor().getHeadImage())
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(binding.layoutInfo.ivHead);

        binding.layoutInfo.tvNickName.setText(note.getAuthor().getAlias());
        binding.layoutInfo.tvTime.setText(GetTimeAgo.getTimeAgo(note.getCreateAt()));
        // focused 0 shows Follow and 1 shows Followed; any other value hides both.
        int focused = note.getAuthor().getFocused();
        binding.layoutInfo.tvFollow.setVisibility(focused == 0 ? View.VISIBLE : View.GONE);
        binding.layoutInfo.tvFollowed.setVisibility(focused == 1 ? View.VISIBLE : View.GONE);

        binding.layoutArticleOperation.ivZan.setSelected(note.getThumbsup() == 1);
        // On the viewer's own post both follow buttons are hidden, which overrides the
        // focused-based visibility set just above.
        if (getAuthor() != null) {
            if (getAuthor().getId().equals(note.getAuthor().getId())) {
                binding.layoutInfo.tvFollow.setVisibility(View.GONE);
                binding.layoutInfo.tvFollowed.setVisibility(View.GONE);
            }
        }

        String resourceName = note.getResourceName();
        // Topic rows exist only for category 1; for any other category this method leaves the
        // topic layout's visibility unchanged.
        if (categoryType == 1) {
            binding.layoutTopic.setVisibility(View.VISIBLE);
            binding.tvTopicName.setText(note.getTopicName());
        }

        // The resource name is shown as a tag prefixed with "#", and hidden when it is empty or
        // null.
        if (!TextUtils.isEmpty(resourceName)) {
            binding.layoutArticleOperation.tvResourceName.setVisibility(View.VISIBLE);
            binding.layoutArticleOperation.tvResourceName.setText("#" + resourceName);
        } else {
            binding.layoutArticleOperation.tvResourceName.setVisibility(View.GONE);
        }


        binding.layoutArticleOperation.tvThumbsupCount.setText(Utils.getNumberString(note.getThumbsupCount()));
        int thumbsup = note.getThumbsup();

        // The like counter turns grey when thumbsup is 0 and takes the selected color otherwise,
        // while the icon shows as selected only when thumbsup is exactly 1.
        binding.layoutArticleOperation.tvThumbsupCount.setTextColor(ContextCompat.getColor(this, thumbsup == 0 ? R.color.FFA9AAB6 : R.color.bottom_bar_color_select));
        binding.layoutArticleOperation.ivZan.setSelected(thumbsup == 1);

        binding.layoutArticleOperation.tvCommentCount.setText(Utils.getNumberString(note.getCommentCount()));
        binding.layoutArticleOperation.tvShareCount.setText(Utils.getNumberString(note.getShareCount()));


        // The comment-section total uses the same commentCount as the action bar, so local edits
        // to that count update both places.
        binding.tvCommentTotal.setText(Utils.getNumberString(note.getCommentCount()));

        /**
         * 显示文章内容
         */
        String content = note.getContent();
        // The content is JSON holding a detail list; parse errors are printed and caught, and the
        // adapter then keeps whatever it showed before.
        if (!TextUtils.isEmpty(content)) {
            try {
                Gson gson = new Gson();
                PostContentBean postContentBean = gson.fromJson(content, PostContentBean.class);

                List<PostContentBean.Detail> detail = postContentBean.getDetail();
                // The loop overwrites shareDescription on every type-0 block, so the last text
                // block wins. For example, blocks [text "a", image, text "b"] give "b".
                for (PostContentBean.Detail detailItem : detail) {
                    int type = detailItem.getType();
                    if (type == 0) {
                        shareDescription = detailItem.getContent();
                    }
                }
                // A post with no text block falls back to a fixed description, so neither share
                // path receives an empty text.
                if (TextUtils.isEmpty(shareDescription)) {
                    shareDescription = "快来探索价值吧";
                }

                detailAdapter.setList(detail);
                PostContentBean.Video video = postContentBean.getVideo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a menu choice to an action: 1 and 2 share to WeChat chat and timeline, 3 and 4 share to
     * QZone and QQ, 6 copies the post link, 7 toggles collect, 8 opens a report and 9 deletes
     * after a confirmation.
     */
    public OnConfirmResultDialogClickListener<Integer> moreClickListener = new OnConfirmResultDialogClickListener<Integer>() {
        @Override
        public void onConfirm(View view, Integer data) {
            if (data == 1) {
                share(SHARE_MEDIA.WEIXIN);
            } else if (data == 2) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (data ==3){
                share(SHARE_MEDIA.QZONE);
            }else if (data == 4) {
                share(SHARE_MEDIA.QQ);
            }else if (data == 5){

            }else if (data ==6 ){
                // The copied link is the POSTS_DETAILS prefix followed by the post id, the same
                // link that both share paths send.
                String postsDetails = StaticValue.POSTS_DETAILS + note.getId();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", postsDetails);
                cm.setPrimaryClip(mClipData);
                showMessage("复制成功");
            } else if (data == 7) {
                // Sends the opposite of the current state: 0 becomes 1, and any non-zero value
                // becomes 0.
                int collected = note.getCollected() == 0 ? 1 : 0;
                collect(collected);
            }else if (data == 8){
                Intent intent = new Intent(NoteDetailsActivity.this, MyReportActivity.class);
                intent.putExtra("id", note.getId());
                intent.putExtra("type", categoryType);
                startActivity(intent);
            }else if (data ==9 ){
                CenterDialog centerDialog = new CenterDialog();
                centerDialog.setContent("确定要删除吗?");
                centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                    @Override
                    public void onLeft(View view) {

                    }

                    @Override
                    public void onRight(View view) {
                        deletePost();
                    }
                });
                centerDialog.show(getSupportFragmentManager(), "delete posts");
            }

        }
    };
    /**
     * Filled in by bindNoteData and used as the description in both the WeChat and the Umeng share
     * paths.
     */
    private String shareDescription;

    /**
     * Checks that the target client is installed and stops with a toast when it is not. Otherwise
     * it records the share on the server and sends through the WeChat SDK helper or through Umeng.
     */
    private void share(SHARE_MEDIA shareMedia) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        boolean install = umShareAPI.isInstall(this, shareMedia);
        if (!install) {
            if (shareMedia == SHARE_MEDIA.QQ ||shareMedia == SHARE_MEDIA.QZONE) {
                ToastUtil.showInfo("未安装QQ");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE){
                ToastUtil.showInfo("未安装微信");
            }
            return;
        }

        // The share is counted as soon as sending starts, before and regardless of whether the
        // user finishes sharing.
        sharePost(note.getId());

        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // WEIXIN maps to the chat scene and WEIXIN_CIRCLE to the timeline scene.
            shareToWeixin(shareMedia == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        } else {
            shareViaUmeng(shareMedia);
        }
    }

    /**
     * collected is the target state. On success it is stored in note, so the next menu toggle
     * flips from the new value; the view is not redrawn here.
     */
    private void collect(int collected) {
        ApiClient.create(ApiService.class).collectPost(collected, note.getId()).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }


            @Override
            public void onSuccess(OperationResponseBean data) {
                showMessage(collected == 0 ? "已取消收藏" : "收藏成功");
                note.setCollected(collected);

            }

            @Override
            public void onError(ApiException error) {
                showFailMessage("操作失败");
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("操作失败");
            }
        });
    }

    /**
     * Fetches the post. On success it reveals the container and comment box, hides the placeholder
     * and draws the post. On failure it only shows a toast, so the page stays hidden.
     */
    private void loadNote(String id) {
        ApiClient.create(ApiService.class).getPost(id).enqueue(this, new RealCallback<NoteListBean>(this) {
            @Override
            public void onStart(Call<BaseResult<NoteListBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<NoteListBean>> call) {

            }


            @Override
            public void onSuccess(NoteListBean data) {
                note = data;
                binding.layoutContainer.setVisibility(View.VISIBLE);
                binding.emoticonsKeyBoard.getmLayoutComment().setVisibility(View.VISIBLE);
                binding.ivPlaceholder.setVisibility(View.INVISIBLE);
                bindNoteData();
                // onResume calls loadNote every time, and this check stops later resumes from
                // reloading or duplicating comments that are already shown.
                if (comments.size() == 0) {
                    loadComments(commentPage == 0);
                }
            }

            @Override
            public void onError(ApiException error) {
                showFailMessage("获取详情失败");
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("获取详情失败");
            }
        });
    }

    /**
     * Deletes the post and finishes on success; finish is called directly, so the result intent
     * that onBackPressed sets is not set on this path.
     */
    private void deletePost() {
        ApiClient.create(ApiService.class).deletePost(note.getId()).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }


            @Override
            public void onSuccess(OperationResponseBean data) {
                showMessage("删除成功");
                finish();

            }

            @Override
            public void onError(ApiException error) {
                showFailMessage("删除失败");
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("删除失败");
            }
        });
    }

    /**
     * Follows the author. On success focused becomes 1 and the redraw swaps Follow for Followed;
     * errors are ignored.
     */
    private void focusUser(String id) {

        ApiClient.create(ApiService.class).focusUser(id).enqueue(this, new RealCallback<OperationResponseBean>(NoteDetailsActivity.this) {
            @Override
            public void onSuccess(OperationResponseBean data) {
                note.getAuthor().setFocused(1);
                bindNoteData();
            }

            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }
        });
    }

    /**
     * type is the target state, 1 to like and 0 to unlike. On success the count is changed locally
     * instead of being fetched again.
     */
    private void thumbsUp(String noteId, int type) {
        ApiClient.create(ApiService.class).postThumbsup(noteId, type).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }


            @Override
            public void onSuccess(OperationResponseBean data) {
                int thumbsupCount = note.getThumbsupCount();
                if (type == 1) {
                    thumbsupCount++;
                } else {
                    thumbsupCount--;
                }
                // The local count is floored at zero. For example, unliking with a count of 0
                // gives -1, which is stored as 0.
                if (thumbsupCount < 0) {
                    thumbsupCount = 0;
                }
                note.setThumbsup(type);
                note.setThumbsupCount(thumbsupCount);
                bindNoteData();
            }

            @Override
            public void onError(ApiException error) {
                // Only failed likes are reported to the user; a failed unlike stays silent.
                if (type == 1) {
                    showFailMessage("点赞失败");
                }
            }

            @Override
            public void onFailed(BaseResult result) {
                if (type == 1) {
                    showFailMessage("点赞失败");
                }
            }
        });
    }

    /**
     * A refresh asks for page 1 with the current time as cutoff; any other call asks for
     * commentPage + 1 with the stored lastTime. For example, a refresh at 10:00:00 sends page 1
     * and "…10:00:00", and later pages reuse that cutoff.
     */
    private void loadComments(boolean isRefresh) {
        int page = commentPage + 1;
        String curTime = lastTime;
        if (isRefresh) {
            page = 1;
            curTime = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        }
        Log.d("TAG", "curTime: " + curTime);

        // A final copy of the cutoff so the anonymous callback can read it and save it as lastTime
        // on success.
        String finalCurTime = curTime;
        ApiClient.create(ApiService.class).getTopicComments(noteId, page, curTime).enqueue(this, new RealCallback<CommentListBean>(this) {
            @Override
            public void onStart(Call<BaseResult<CommentListBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<CommentListBean>> call) {
                // The empty view is enabled after any outcome, so an empty or failed first load
                // shows the empty text.
                commentAdapter.setUseEmpty(true);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(CommentListBean data) {
                // Only a refresh clears the list, just before the new items are added, so a failed
                // refresh keeps the old comments.
                if (isRefresh) {
                    binding.layoutRefresh.finishRefresh();
                    comments.clear();
                }
                lastTime = finalCurTime;
                comments.addAll(data.getItems());
                // The footer is removed each time and added back only when the server reports no
                // more pages, so it never appears twice.
                commentAdapter.removeAllFooterView();
                if (data.isHasMore()) {

                    binding.layoutRefresh.finishLoadMore();

                } else {
                    binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                    commentAdapter.addFooterView(getNoMoreDataView());
                }
                commentAdapter.setList(comments);
            }

            @Override
            public void onError(ApiException error) {
                // Both failure paths end the pull-to-refresh animation as failed; they leave the
                // list alone.
                binding.layoutRefresh.finishRefresh(false);
            }

            @Override
            public void onFailed(BaseResult result) {
                binding.layoutRefresh.finishRefresh(false);
            }
        });
    }


    /**
     * Each comment's content is a JSON array of detail blocks, the same shape postComment sends.
     * It is flattened to plain text and then passed through the emoticon span filter.
     */
    public class CommentAdapter extends BaseQuickAdapter<CommentResponseBean, BaseViewHolder> {
        public CommentAdapter() {
            super(R.layout.view_comment_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CommentResponseBean item) {
            Glide.with(getContext())
                    .load(item.getUser().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) holder.getView(R.id.iv_head));

            holder.setText(R.id.tv_nick_name, item.getUser().getAlias());


            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                // A TypeToken is needed because Gson cannot read a generic List element type from
                // a plain class literal.
                Type type = new TypeToken<List<PostContentBean.Detail>>() {
                }.getType();
                List<PostContentBean.Detail> list = gson.fromJson(content, type);
                String text = "";
                // Block texts are joined without a separator; for example, "hi" and " there"
                // become "hi there".
                for (int i = 0; i < list.size(); i++) {
                    PostContentBean.Detail detail = list.get(i);
                    text += detail.getContent();

                }
                SimpleCommonUtils.spannableEmoticonFilter((TextView) holder.getView(R.id.tv_content), text);


            }

            int replyNumber = item.getReplyCount();
            TextView tvReplyNumber = holder.getView(R.id.tv_reply_number);
            tvReplyNumber.setVisibility(View.VISIBLE);
            // A positive count shows the formatted count in the reply label; 0 or less shows the
            // plain reply label.
            if (replyNumber > 0) {
                tvReplyNumber.setText(getContext().getString(R.string.reply_number, Utils.getNumberString(replyNumber)));
            } else {
                tvReplyNumber.setText(getContext().getString(R.string.reply));
            }

            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.getCreateAt()));
            String userId = item.getUser().getId();
            // Delete appears only on comments written by the logged-in user; with no user it is
            // always hidden.
            if (getAuthor() != null) {
                if (getAuthor().getId().equals(userId)) {
                    holder.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_delete).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.tv_delete).setVisibility(View.GONE);

            }


        }
    }

    /**
     * Deletes a comment. On success it removes that object from comments and lowers the post total
     * by the comment plus its replies.
     */
    private void deleteComment(CommentResponseBean responseBean) {
        ApiClient.create(ApiService.class).deleteComment(responseBean.getId()).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }


            @Override
            public void onSuccess(OperationResponseBean data) {
                showMessage("删除成功");
                // Replies count toward the post total, so a comment with 3 replies lowers
                // commentCount by 4.
                int count = responseBean.getReplyCount() + 1;
                comments.remove(responseBean);
                commentAdapter.setList(comments);
                note.setCommentCount(note.getCommentCount() - count);
                bindNoteData();
            }

            @Override
            public void onError(ApiException error) {
                showFailMessage("删除失败");
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("删除失败");
            }
        });
    }

    private void postComment(String noteId, String text) {

        // The text is wrapped as a single type-0 detail inside a JSON array, the format
        // CommentAdapter parses when it draws comments.
        PostContentBean.Detail detail = new PostContentBean.Detail();
        detail.setType(0);
        detail.setContent(text);

        List<PostContentBean.Detail> details = new ArrayList<>();
        details.add(detail);
        Gson gson = new Gson();
        String json = gson.toJson(details);

        ApiClient.create(ApiService.class).createComment(noteId, json).enqueue(this, new RealCallback<CreateCommentResponse>(this) {
            @Override
            public void onStart(Call<BaseResult<CreateCommentResponse>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<CreateCommentResponse>> call) {
                dismissLoading();
            }


            @Override
            public void onSuccess(CreateCommentResponse data) {
                int id = data == null ? 0 : data.getId();
                // A returned id of 0 or an empty body is treated as a failure even though the
                // request itself succeeded.
                if (id == 0) {
                    showFailMessage("评论失败");
                } else {
                    // Clears and closes the input only after the server accepted the comment, so a
                    // failed post keeps the draft.
                    binding.emoticonsKeyBoard.getEtChat().setText("");
                    binding.emoticonsKeyBoard.getEtChat().clearFocus();
                    binding.emoticonsKeyBoard.reset();
                    // Builds a local copy of the new comment from the returned id, the current
                    // user, the current time and the same JSON, so the list can update without
                    // reloading.
                    CommentResponseBean responseBean = new CommentResponseBean();
                    responseBean.setId(id);
                    responseBean.setUser(getAuthor());
                    responseBean.setCreateAt(Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    responseBean.setContent(gson.toJson(details));
                    // New comments go to the top of the list, and the post total grows by one.
                    comments.add(0, responseBean);
                    commentAdapter.setList(comments);
                    note.setCommentCount(note.getCommentCount() + 1);
                    bindNoteData();

                }


            }

            @Override
            public void onError(ApiException error) {
                showFailMessage("评论失败");
            }

            @Override
            public void onFailed(BaseResult result) {
                showFailMessage("评论失败");
            }
        });


    }

    /**
     * Multi-type adapter: content blocks of type 0 use the text row layout and type 1 the image
     * row layout, chosen from each item's type.
     */
    public class DetailAdapter extends BaseMultiItemQuickAdapter<PostContentBean.Detail, BaseViewHolder> {

        public DetailAdapter() {
            addItemType(0, R.layout.view_posts_text_item);
            addItemType(1, R.layout.view_posts_image_item);
        }


        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, PostContentBean.Detail detail) {
        }

    }

    /**
     * Shows loading when a Umeng share starts and dismisses it on success, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param share_media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        /**
         * 分享成功的回调
         *
         * @param share_media 平台名称
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("BaseActivity", "分享成功了" + share_media);
            dismissLoading();
        }

        /**
         * 分享失败的回调
         *
         * @param share_media 平台名称
         * @param throwable   错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d("BaseActivity", "分享失败了" + share_media + "  " + throwable.getMessage());
            dismissLoading();
        }

        /**
         * 分享取消的回调
         *
         * @param share_media 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d("BaseActivity", "分享取消了" + share_media);
            dismissLoading();
        }
    };
    /**
     * The delete key removes text through the helper. Otherwise the emoji's text, or an image
     * emoticon's text code, is inserted at the cursor; null items and empty codes are ignored.
     */
    public EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(binding.emoticonsKeyBoard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == StaticValue.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonImage) {

                    }
                } else {
                    String content = null;
                    if (o instanceof EmoticonText) {
                        content = ((EmoticonText) o).emoji;
                    } else if (o instanceof EmoticonImage) {
                        content = ((EmoticonImage) o).getText();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at selectionStart puts the emoticon at the cursor instead of
                    // appending it to the end.
                    int index = binding.emoticonsKeyBoard.getEtChat().getSelectionStart();
                    Editable editable = binding.emoticonsKeyBoard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Builds a WeChat webpage message with the post link, title, shareDescription and the launcher
     * icon as thumbnail bytes; flag selects chat or timeline.
     */
    private void shareToWeixin(int flag) {
        String postsDetails = StaticValue.POSTS_DETAILS + note.getId();
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = postsDetails;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = note.getTitle();
        msg.description = shareDescription;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        WxShareHelper.getInstance().sendMessage(msg, flag, wxShareListener);
    }

    /**
     * For QQ and QZone on Android M and above, storage permissions are requested with code 123,
     * and the share continues straight away without waiting for the answer.
     */
    private void shareViaUmeng(SHARE_MEDIA shareMedia) {
        if (shareMedia == SHARE_MEDIA.QQ ||shareMedia == SHARE_MEDIA.QZONE){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            }

        }
        String postsDetails = StaticValue.POSTS_DETAILS + note.getId();
        // The card links to the same POSTS_DETAILS-based link that the WeChat path and the copy
        // action use.
        UMWeb web = new UMWeb(postsDetails);
        web.setTitle(note.getTitle());//标题
        UMImage image = new UMImage(NoteDetailsActivity.this, R.mipmap.ic_launcher);
        web.setThumb(image);  //缩略图
        web.setDescription(shareDescription);//描述

        new ShareAction(this)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(umShareListener).share();

    }
    /**
     * Same loading handling as umShareListener, but for shares sent through the WeChat helper.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onStart(int type) {
            showLoading();
        }

        @Override
        public void onResult(int type) {
            Log.d("BaseActivity", "wx分享成功了" + type);
            dismissLoading();
        }

        @Override
        public void onError(int type, int errCode, String errMsg) {
            Log.d("BaseActivity", "wx分享失败了" + type);
            dismissLoading();
        }

        @Override
        public void onCancel(int type) {
            Log.d("BaseActivity", "wx分享取消了" + type);
            dismissLoading();
        }


    };

    private void unfocusUser(String id) {

        ApiClient.create(ApiService.class).unFocusUser(id).enqueue(this, new RealCallback<OperationResponseBean>(NoteDetailsActivity.this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                note.getAuthor().setFocused(0);
                bindNoteData();
            }

            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onFailed(BaseResult result) {

            }
        });
    }

    /**
     * Hands the current note back under "info" with RESULT_OK, so the caller can pick up the
     * changed counts; it is null if no load ever succeeded.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("info", note);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the reply screen. It returns the comment's new reply count as "count" and
        // the comment id as "id".
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int count = data.getIntExtra("count", 0);
                    int id = data.getIntExtra("id", 0);
                    Log.d("BaseActivity", "count: " + count + " id: " + id);

                    for (CommentResponseBean comment : comments) {
                        if (id == comment.getId()) {
                            int num = comment.getReplyCount();
                            // Only the difference is applied to the post total. For example, a
                            // comment with 2 replies that comes back with 5 is set to 5 and the
                            // total grows by 3.
                            if (count - num != 0) {
                                comment.setReplyCount(count);
                                note.setCommentCount(note.getCommentCount() + count - num);
                                commentAdapter.setList(comments);

                            }
                            // Ids are treated as unique, so the search stops at the first match.
                            break;
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The post is fetched again on every resume so changes made on other screens show up; the
     * cached comments are redrawn at once without a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(noteId)) {
            loadNote(noteId);
            commentAdapter.setList(comments);
        }

        if (isRefreshing) {
            isRefreshing = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Central click handler for the header, author, action-bar and comment-entry views registered
     * in initView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.tv_follow) {
            Log.d("TAG", "tv_follow");
            // The follow request uses the author id; the view switches only after the server
            // confirms.
            focusUser(note.getAuthor().getId());
        } else if (id == R.id.tv_followed) {
            Log.d("TAG", "tv_followed");

        } else if (id == R.id.layout_right) {
            if (note == null) {
                return;
            }
            if (getAuthor() != null) {
                getAuthor().getId().equals(note.getAuthor().getId());
            }


        } else if (id == R.id.layout_zan) {
            Log.d("TAG", "layout_zan");
            // Sends the opposite of the current like state: 0 becomes 1, and any non-zero value
            // becomes 0.
            int thumbsup = note.getThumbsup() == 0 ? 1 : 0;
            thumbsUp(note.getId(), thumbsup);
        } else if (id == R.id.iv_head || id == R.id.tv_nick_name) {
            JumpPage.goToHomePage(this,note.getAuthor().getId());
        } else if (id == R.id.tv_shares_label) {
            // The tag opens a post search filtered by category, topic id and resource name.
            JumpPage.goToPostsSearch(this, note.getCategoryType(), note.getTopicId(), note.getResourceName());
        } else if (id == R.id.layout_comment) {
            // The chat field is made focusable again, since other paths call clearFocus, and then
            // the soft keyboard is opened on it.
            binding.emoticonsKeyBoard.getEtChat().setFocusable(true);
            binding.emoticonsKeyBoard.getEtChat().setFocusableInTouchMode(true);
            binding.emoticonsKeyBoard.getEtChat().requestFocus();
            KeyboardUtils.showSoftInput(binding.emoticonsKeyBoard.getEtChat());
        }
    }

    /**
     * Records a share on the server and, on success, adds one to the local share count and
     * redraws; failures are ignored.
     */
    private void sharePost(String id) {
        ApiClient.create(ApiService.class).sharePost(id).enqueue(this, new RealCallback<OperationResponseBean>(NoteDetailsActivity.this) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                /**
                 * 更新分享数
                 */
                note.setShareCount(note.getShareCount() + 1);
                bindNoteData();
            }

            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onFailed(BaseResult result) {

            }
        });
    }
}
