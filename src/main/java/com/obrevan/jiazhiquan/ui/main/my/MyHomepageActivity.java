/*
 * Shows one user's profile page. It fetches that user's info by the "userId" intent extra, fills
 * the header, then pages through the user's posts into a list. From the header and from each row
 * the viewer can follow or unfollow, block or unblock, report, like and open posts. The member
 * info must arrive before any posts load, because loadPosts returns early while member is null or
 * either side has blocked the other. The member, noteList and lastNoteId fields carry state
 * between the network callbacks, the click handlers and onActivityResult.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import app.ui.binding.MyHomepageBinding;
import com.obrevan.jiazhiquan.eventbus.FocusEvent;
import app.core.util.ToastUtil;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import com.obrevan.jiazhiquan.ui.main.note.MyReportActivity;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.SeeAllLayout;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog2;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the header views itself through onClick. Clicks inside list rows go to the
 * adapter listeners set up in initView.
 */
public class MyHomepageActivity extends BaseActivity<MyHomepageBinding> implements View.OnClickListener {
    private NoteListAdapter noteAdapter;
    /**
     * Holds the posts the list shows. The row click handlers look up their item with
     * noteList.get(position), so rows and this list must stay in the same order.
     */
    private List<NoteListBean> noteList = new ArrayList<>();
    /**
     * Paging cursor holding the id of the last post loaded so far. loadPosts sends it on load-more
     * and replaces it with "" on a refresh.
     */
    private String lastNoteId;
    /**
     * Whose profile this page shows, read in initView. It is passed to the member-info, block,
     * unblock, post-list and report calls.
     */
    private String userId;
    /**
     * Stays null until loadAuthorInfo first succeeds. The header click handlers and loadPosts
     * return early until then.
     */
    private AuthorBean member;

    // 微信分享的回调
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onCancel(int reqCode) {
            Log.d("BaseActivity", "wx分享取消了" + reqCode);
            dismissLoading();
        }

        @Override
        public void onError(int reqCode, int errCode, String errStr) {
            Log.d("BaseActivity", "wx分享失败了" + reqCode);
            dismissLoading();
        }

        @Override
        public void onResult(int reqCode) {
            Log.d("BaseActivity", "wx分享成功了" + reqCode);
            dismissLoading();
        }

        @Override
        public void onStart(int req) {
            showLoading();
        }
    };

    // 友盟分享的回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            Log.d("BaseActivity", "分享取消了" + shareMedia);
            dismissLoading();
        }
        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            Log.d("BaseActivity", "分享失败了" + shareMedia + "  " + throwable.getMessage());
            dismissLoading();
        }
        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            Log.d("BaseActivity", "分享成功了" + shareMedia);
            dismissLoading();
        }
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            showLoading();
        }
    };

    @Override
    public MyHomepageBinding createBinding() {
        return MyHomepageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        binding.layoutBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        binding.tvBlacked.setOnClickListener(this);
        binding.tvFollowed.setOnClickListener(this);
        binding.appbar.addOnOffsetChangedListener(appBarOffsetListener);

        // Pull-to-refresh is off, so the only paging trigger is load-more. The first page comes
        // from loadAuthorInfo instead.
        binding.layoutRefresh.setEnableRefresh(false);
        binding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false keeps lastNoteId, so the request continues after the last post already
                // shown.
                loadPosts(false);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(layoutManager);
        // Draws a 1-unit divider between rows, inset by margin_16 on both sides.
        binding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.FFF3F3F3)).sizeResId(R.dimen.divider_1).
                margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16)).build());
        noteAdapter = new NoteListAdapter();
        // The empty view is attached but kept hidden until the first posts request completes. This
        // stops the empty placeholder from flashing before any data has arrived.
        noteAdapter.setEmptyView(getEmptyView());
        noteAdapter.setUseEmpty(false);
        binding.rvList.setAdapter(noteAdapter);

        // Taps on these child views go to onItemChildClick instead of onItemClick, so a tap on a
        // like or follow control does not also open the post.
        noteAdapter.addChildClickViewIds(R.id.layout_zan
                , R.id.tv_follow
                , R.id.tv_followed
                , R.id.tv_content
                , R.id.layout_comment
                , R.id.layout_share
                , R.id.iv_head
                , R.id.tv_nick_name
        );
        noteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NoteListBean item = noteList.get(position);
                int id = view.getId();
                if (id == R.id.layout_zan) {
                    // Sends the opposite of the current state. A post with thumbsup 0 is liked
                    // (1); a post with thumbsup 1 is unliked (0).
                    toggleThumbsup(item, item.getThumbsup() == 0 ? 1 : 0, position);
                } else if (id == R.id.tv_follow) {
                    focusAuthor(item.getAuthor().getId());
                } else if (id == R.id.tv_followed) {
                    // Unfollowing from a row needs confirmation; only the right button calls
                    // unfocusAuthor, and the left button does nothing.
                    CenterDialog dialog = new CenterDialog();
                    dialog.setContent(getString(R.string.cancel_follow_tip));
                    dialog.setRightDismiss(true);
                    dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                        @Override
                        public void onRight(View view) {
                            unfocusAuthor(item.getAuthor().getId());
                        }

                        @Override
                        public void onLeft(View view) {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "unFocusUser");
                } else if (id == R.id.tv_content) {
                    JumpPage.goToDetails(MyHomepageActivity.this, item.getId());
                } else if (id == R.id.iv_head || id == R.id.tv_nick_name) {
                    // The avatar and the nickname both open that author's homepage.
                    JumpPage.goToHomePage(MyHomepageActivity.this, item.getAuthor().getId());
                } else if (id == R.id.layout_share) {
                } else if (id == R.id.tv_shares_label) {
                    JumpPage.goToPostsSearch(MyHomepageActivity.this, 0, 0, item.getResourceName());
                }
            }
        });
        noteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NoteListBean item = noteList.get(position);
                JumpPage.goToDetails(MyHomepageActivity.this, item.getId());
            }
        });


        // Posted so that it runs after layout, when layoutRefresh has a real height. The empty
        // view's content is then pushed down by 30% of that height; for example, a height of 1000
        // px gives a top margin of 300.
        binding.layoutRefresh.post(new Runnable() {
            @Override
            public void run() {
                int height = binding.layoutRefresh.getHeight();
                Log.d("BaseActivity", "layoutRefresh height:" + height);
                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (height * 0.3), 0, 0);
            }
        });

        loadAuthorInfo(); // 加载个人信息
    }

    @Override
    public void updateLogState() {
        super.updateLogState();
        loadAuthorInfo();
    }

    // 加载作者信息
    private void loadAuthorInfo() {
        ApiService service = ApiClient.create(ApiService.class);
        service.getMemberInfo(userId).enqueue(this, new RealCallback<AuthorBean>(this) {
            @Override
            public void onSuccess(AuthorBean result) {
                member = result;
                // Posts are loaded only after member is set, because loadPosts returns early
                // while member is null and checks its block flags.
                loadPosts(true);
                // Shows the placeholder while loading and falls back to the default head icon if
                // the load fails.
                Glide.with(MyHomepageActivity.this).load(member.getHeadImage())
                        .placeholder(R.mipmap.img_load_placeholder)
                        .error(R.mipmap.icon_user_head_default)
                        .into(binding.ivHead);
                String name = member.getAlias();
                binding.tvName.setText(name);
                binding.tvTitle.setText(name);

                int followed = member.getFocused();
                // If the viewer has blocked this user, only the "blacked" button shows. Otherwise
                // focused picks the button: 1 shows "followed" and hides "follow", 0 does the
                // reverse.
                if (member.getInBlackList() == 1) {
                    binding.tvBlacked.setVisibility(View.VISIBLE);
                    binding.tvFollow.setVisibility(View.GONE);
                    binding.tvFollowed.setVisibility(View.GONE);
                } else {
                    binding.tvBlacked.setVisibility(View.GONE);
                    binding.tvFollow.setVisibility(followed == 1 ? View.GONE : View.VISIBLE);
                    binding.tvFollowed.setVisibility(followed == 0 ? View.GONE : View.VISIBLE);
                }
                // On the viewer's own profile (the user from getAuthor() has the same id as
                // userId), both follow buttons and the more menu are hidden, overriding the choice
                // above.
                if (MyHomepageActivity.this.getAuthor() != null && MyHomepageActivity.this.getAuthor().getId().equals(userId)) {
                    binding.tvFollow.setVisibility(View.GONE);
                    binding.tvFollowed.setVisibility(View.GONE);
                    binding.ivMore.setVisibility(View.GONE);
                }
                binding.tvProfile.setText(member.getDescription());
                // The counts go through String.valueOf because setText(int) would treat the number
                // as a string resource id.
                binding.tvJoinDate.setText(String.valueOf(member.getJoinDays()));
                binding.tvReleaseNote.setText(String.valueOf(member.getPostCount()));
                binding.tvFansNumber.setText(String.valueOf(member.getFansCount()));
                // 设置标签
                String domainTalent = member.getDomainTalent();
                // domainTalent is a comma-separated list. For example "a,b" gives two label chips,
                // each with a divider_10 right margin. The old chips are removed first, so a
                // reload does not add duplicates.
                if (!TextUtils.isEmpty(domainTalent)) {
                    String[] split = domainTalent.split(",");
                    binding.layoutLabel.removeAllViews();
                    for (int i = 0, length = split.length; i < length; i++) {
                        View labelView = View.inflate(MyHomepageActivity.this, R.layout.view_topic_label, null);
                        TextView tvLabel = labelView.findViewById(R.id.tv_label);
                        tvLabel.setText(split[i]);
                        Utils.setMargin(tvLabel, 0, 0, (int) getResources().getDimension(R.dimen.divider_10), 0);
                        binding.layoutLabel.addView(labelView);
                    }
                }
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onStart(Call<BaseResult<AuthorBean>> call) {
                showLoading();
            }

            @Override
            public void onCompleted(Call<BaseResult<AuthorBean>> call) {
                dismissLoading();
            }
        });
    }

    // 添加拉黑作者
    private void blockUser() {
        ApiService service = ApiClient.create(ApiService.class);
        service.addBlack(userId).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean result) {
                showMessage(getString(R.string.add_black_tip_s));
                // 重新加载用户状态
                loadAuthorInfo();
                noteAdapter.setList(new ArrayList<>());
                noteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException e) {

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

    // 解除拉黑该用户
    private void unblockUser() {
        ApiService service = ApiClient.create(ApiService.class);
        service.removeBlack(userId).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean result) {
                showMessage(getString(R.string.cancel_black_tip_s));
                // 重新加载用户状态
                loadAuthorInfo();
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException e) {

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

    // 以最后一条帖子的id分页加载该用户的帖子，拉黑时不加载
    private void loadPosts(boolean refresh) {
        if (member == null) return;
        // Stops if either side has blocked the other: inBlackList is the viewer's block of this
        // user, and selfInBlackList is this user's block of the viewer.
        if (member.getInBlackList() == 1 || member.getSelfInBlackList() == 1) return;
        String tagId = lastNoteId;
        // A refresh sends an empty cursor, so the server returns the first page.
        if (refresh) tagId = "";
        ApiService service = ApiClient.create(ApiService.class);
        service.listPostByUser(userId, tagId, 0).enqueue(this, new RealCallback<NoteRecommendResponseBean>(this) {
            @Override
            public void onSuccess(NoteRecommendResponseBean result) {
                // A refresh replaces the list, while load-more appends to it. Both paths then move
                // the cursor to the new last item.
                if (refresh) noteList.clear();
                noteList.addAll(result.getItems());
                if (noteList.size() > 0) {
                    // An empty result on an empty list leaves lastNoteId unchanged.
                    lastNoteId = noteList.get(noteList.size() - 1).getId();
                }
                // The footer is removed first and added back only on the last page, so at most one
                // "no more data" footer is ever shown.
                noteAdapter.removeAllFooterView();
                if (!result.isHasMore()) {
                    noteAdapter.addFooterView(getNoMoreDataView());
                    // Tells the refresh layout there is no more data, so it stops triggering
                    // onLoadMore.
                    binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    binding.layoutRefresh.finishLoadMore();
                }
                noteAdapter.setList(noteList);
            }

            @Override
            public void onFailed(BaseResult result) {
                // Reports the load-more as failed. The cursor was not moved, so a retry asks for
                // the same page.
                binding.layoutRefresh.finishLoadMore(false);
            }

            @Override
            public void onError(ApiException exception) {
                binding.layoutRefresh.finishLoadMore(false);
            }

            @Override
            public void onStart(Call<BaseResult<NoteRecommendResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<NoteRecommendResponseBean>> call) {
                // Runs after success or failure alike, so the empty view becomes possible only
                // once the first response is in.
                noteAdapter.setUseEmpty(true);
                noteAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Counts a share on the server. The local shareCount goes up by one and the row at the
     * captured position is redrawn only if the server reports success.
     */
    private void recordShare(NoteListBean item, int position) {
        // 统计分享次数
        ApiService service = ApiClient.create(ApiService.class);
        service.sharePost(item.getId()).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean result) {
                item.setShareCount(item.getShareCount() + 1);
                noteAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }
        });
    }

    // 关注用户
    private void focusAuthor(String uid) {
        // On success, every loaded post whose author id equals uid is marked as followed. The
        // header switches to "followed", and a sticky FocusEvent is posted so that EventBus
        // subscribers registered later still receive the latest follow state.
        ApiService service = ApiClient.create(ApiService.class);
        service.focusUser(uid).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean result) {
                // 刷新所有关注信息
                for (NoteListBean item : noteList) {
                    // uid comes first in equals, so a missing author id does not throw;
                    // item.getAuthor() itself must not be null.
                    String authorId = item.getAuthor().getId();
                    if (uid.equals(authorId)) {
                        item.getAuthor().setFocused(1);
                    }
                }
                noteAdapter.notifyDataSetChanged();
                member.setFocused(1);
                binding.tvFollow.setVisibility(View.GONE);
                binding.tvFollowed.setVisibility(View.VISIBLE);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FocusEvent(member.getId(), 1));
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException e) {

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

    // 取消关注某个用户
    private void unfocusAuthor(String uid) {
        // Mirror of focusAuthor. Matching posts get focused 0, the header shows "follow" again,
        // and a sticky FocusEvent with 0 is posted.
        ApiService service = ApiClient.create(ApiService.class);
        service.unFocusUser(uid).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean result) {
                // 刷新所有关注信息
                for (NoteListBean item : noteList) {
                    String authorId = item.getAuthor().getId();
                    if (uid.equals(authorId)) {
                        item.getAuthor().setFocused(0);
                    }
                }
                noteAdapter.notifyDataSetChanged();
                member.setFocused(0);
                binding.tvFollow.setVisibility(View.VISIBLE);
                binding.tvFollowed.setVisibility(View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FocusEvent(member.getId(), 0));

            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException e) {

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
     * Fades in the toolbar background and title as the app bar collapses. The alpha is the
     * collapsed fraction times 255. For example, with a scroll range of 400 and an offset of -200,
     * alpha is (200/400)*255 = 127; fully expanded gives 0 and fully collapsed gives 255.
     */
    public AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int abs = Math.abs(verticalOffset);
            int alpha = (int) (((float) abs / (float) totalScrollRange) * 255);
            // mutate() gives this view its own drawable state, so changing the alpha does not
            // change other views that share the same background drawable.
            binding.layoutToolbar.getBackground().mutate().setAlpha(alpha);
            // The title keeps the RGB colour 0x14, 0x1E, 0x2F and takes the same alpha as the
            // background.
            binding.tvTitle.setTextColor(Color.argb(alpha, 0x14, 0x1E, 0x2F));
        }
    };

    // 点赞操作
    private void toggleThumbsup(NoteListBean item, int thumbsup, int position) {
        ApiService service = ApiClient.create(ApiService.class);
        service.postThumbsup(item.getId(), thumbsup).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onSuccess(OperationResponseBean result) {
                int likeCount = item.getThumbsupCount();
                if (thumbsup == 1) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                // Keeps the count from going negative. Unliking a post whose count is 0 gives -1,
                // which is clamped back to 0.
                if (likeCount < 0) likeCount = 0;
                item.setThumbsupCount(likeCount);
                item.setThumbsup(thumbsup);
                noteAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(BaseResult result) {
                // Only a failed like shows a message; a failed unlike is silent.
                if (thumbsup == 1) {
                    showFailMessage("点赞失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                if (thumbsup == 1) {
                    showFailMessage("点赞失败");
                }
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NoteListBean newInfo = (NoteListBean) data.getSerializableExtra("info");
                if (newInfo != null) {
                    Log.d("BaseActivity", "newInfo: " + newInfo.toString());
                    String noteId = newInfo.getId();
                    String authorId = newInfo.getAuthor().getId();
                    int newFocused = newInfo.getAuthor().getFocused();
                    for (NoteListBean note : noteList) {
                        // noteId is the receiver of equals, so the returned bean's id must be
                        // non-null.
                        if (noteId.equals(note.getId())) {
                            note.setCommentCount(newInfo.getCommentCount());
                            note.setThumbsupCount(newInfo.getThumbsupCount());
                            note.setThumbsup(newInfo.getThumbsup());
                            note.setShareCount(newInfo.getShareCount());
                        }
                        if (note.getAuthor().getId().equals(authorId)) {
                            note.getAuthor().setFocused(newFocused);
                        }
                    }
                    noteAdapter.setList(noteList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.tv_follow) {
            if (member == null) return;
            // If this user has blocked the viewer, following is refused with a tip and no request
            // is sent.
            if (member.getSelfInBlackList() == 1) {
                ToastUtil.showInfo(getString(R.string.black_focus_tip));
                return;
            }
            focusAuthor(member.getId());
        } else if (id == R.id.iv_more) {
            if (member == null) return;
            // The more menu answers with an Integer: 1 opens the block or unblock confirmation,
            // and 2 opens the report page.
            MoreOperationDialog2 dialog = new MoreOperationDialog2(member);
            dialog.setOnCenterDialogClickListener(new OnConfirmResultDialogClickListener<Integer>() {
                @Override
                public void onConfirm(View view, Integer object) {
                    if (object == 1) {
                        CenterDialog dialog = new CenterDialog();
                        // The prompt text is chosen from the block state when the dialog is built.
                        // onRight reads member again when tapped, so it acts on the state at that
                        // moment.
                        dialog.setContent(getString(member.getInBlackList() == 1 ? R.string.cancel_black_tip : R.string.add_black_tip));
                        dialog.setRightDismiss(true);
                        dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                            @Override
                            public void onRight(View v) {
                                if (member.getInBlackList() == 1) {
                                    unblockUser();
                                } else {
                                    blockUser();
                                }
                            }

                            @Override
                            public void onLeft(View v) {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "blackUser");
                    } else if (object == 2) {
                        openReport();
                    }
                }
            });
            // showNow adds the dialog fragment synchronously instead of scheduling the
            // transaction.
            dialog.showNow(getSupportFragmentManager(), "more operation");
        } else if (id == R.id.tv_blacked) {
            if (member == null) return;
            // The "blacked" button is shown only while the viewer has blocked this user, so its
            // only action is to unblock after confirmation.
            CenterDialog dialog = new CenterDialog();
            dialog.setContent(getString(R.string.cancel_black_tip));
            dialog.setRightDismiss(true);
            dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onRight(View v) {
                    unblockUser();
                }

                @Override
                public void onLeft(View v) {

                }
            });
            dialog.show(getSupportFragmentManager(), "blackUser");
        } else if (id == R.id.tv_followed) {
            if (member == null) return;
            // Unfollowing from the header needs confirmation, like the row button; the right
            // button unfollows member's id.
            CenterDialog dialog = new CenterDialog();
            dialog.setContent(getString(R.string.cancel_follow_tip));
            dialog.setRightDismiss(true);
            dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onRight(View v) {
                    unfocusAuthor(member.getId());
                }

                @Override
                public void onLeft(View v) {

                }
            });
            dialog.show(getSupportFragmentManager(), "unFocusUser");
        }
    }

    // 跳转到举报界面
    private void openReport() {
        // Opens the report screen for this profile, passing userId as "id" and the value 5 as
        // "type".
        Intent intent = new Intent(this, MyReportActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shares one post to a third-party platform. If the target app is missing, it returns after a
     * toast for QQ, QZone or WeChat targets, and silently for any other platform. recordShare runs
     * before the share itself, so the count goes up even if the user then cancels.
     */
    private void shareNote(NoteListBean item, int position, SHARE_MEDIA shareMedia) {
        // 判断有无安装分享的app，没有安装就不继续往下走了
        if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
            if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
                ToastUtil.showInfo("未安装QQ");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showInfo("未安装微信");
            }
            return;
        }
        recordShare(item, position);
        String title = item.getTitle();
        String summary = item.getSummary();
        // An empty or null summary is replaced with a fixed fallback line so the share card always
        // has a description.
        if (TextUtils.isEmpty(summary)) summary = "快来探索价值吧";
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // WeChat targets bypass Umeng. Flag 0 sends to a chat and 1 to Moments.
            shareViaWeChat(shareMedia == SHARE_MEDIA.WEIXIN ? 0 : 1, item.getId(), title, summary);
        } else {
            shareViaUmeng(shareMedia, item.getId(), title, summary);
        }
    }

    // 友盟分享的方式
    private void shareViaUmeng(SHARE_MEDIA shareMedia, String id, String title, String summary) {
        // For QQ and QZone on Android M and later, the storage permissions are requested with code
        // 123. The request runs asynchronously, so the share below goes ahead in the same call.
        if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, PERMISSIONS, 123);
            }
        }
        // The link is the post-details prefix with the post id appended. The launcher icon is used
        // as the thumbnail.
        String detailsLink = StaticValue.POSTS_DETAILS + id;
        UMWeb web = new UMWeb(detailsLink);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
        web.setDescription(summary);//描述
        new ShareAction(this).withMedia(web).setPlatform(shareMedia).setCallback(umShareListener).share();
    }

    // 微信分享的方式
    private void shareViaWeChat(int flag, String id, String title, String summary) {
        // Builds a WeChat web-page message with the same details link, title and summary as the
        // Umeng path. The launcher icon bitmap is converted to bytes for thumbData.
        String detailsLink = StaticValue.POSTS_DETAILS + id;
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        //填写网页的url
        webpage.webpageUrl = detailsLink;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        // 调用api接口，发送数据到微信
        WxShareHelper.getInstance().sendMessage(msg, flag, wxShareListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the offset listener that initView attached, so the app bar stops calling back
        // into this activity after it is destroyed.
        binding.appbar.removeOnOffsetChangedListener(appBarOffsetListener);
    }

    /**
     * An inner class, so it can call the activity's getAuthor() to hide follow buttons on the
     * viewer's own posts. Each row uses view_note_list_item.
     */
    public class NoteListAdapter extends BaseQuickAdapter<NoteListBean, BaseViewHolder> {

        public NoteListAdapter() {
            super(R.layout.view_note_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, NoteListBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            ((SeeAllLayout) holder.getView(R.id.tv_content)).setContent(item.getSummary());
            Glide.with(getContext()).load(item.getAuthor().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, item.getAuthor().getAlias());
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.getCreateAt()));
            int focused = item.getAuthor().getFocused();
            // Follow state per row: 0 shows "follow" and 1 shows "followed". The check below hides
            // both on posts written by the viewer.
            holder.getView(R.id.tv_follow).setVisibility(focused == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(focused == 1 ? View.VISIBLE : View.GONE);
            if (MyHomepageActivity.this.getAuthor() != null && MyHomepageActivity.this.getAuthor().getId().equals(item.getAuthor().getId())) {
                holder.getView(R.id.tv_follow).setVisibility(View.GONE);
                holder.getView(R.id.tv_followed).setVisibility(View.GONE);
            }
            // The like, comment and share counts are formatted through Utils.getNumberString
            // before display.
            holder.setText(R.id.tv_zan, Utils.getNumberString(item.getThumbsupCount()));
            holder.setText(R.id.tv_comment, Utils.getNumberString(item.getCommentCount()));
            holder.setText(R.id.tv_share, Utils.getNumberString(item.getShareCount()));
            // 显示附图，0:图文帖,1:视频帖
            LinearLayout layout = holder.getView(R.id.layout_images);
            String thumbnails = item.getThumbnails();
            if (!TextUtils.isEmpty(thumbnails)) {
                // thumbnails is a comma-separated URL list. A string such as "," is non-empty but
                // splits to a zero-length array, and that case hides the strip.
                String[] thumbs = thumbnails.split(",");
                layout.removeAllViews();
                if (thumbs.length == 0) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                    int size = thumbs.length;
                    int type = item.getType();
                    for (int i = 0; i < size; i++) {
                        @SuppressLint("ViewHolder") View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layout, false);
                        RoundedImageView imageView = itemView.findViewById(R.id.iv_show);
                        ImageView videoView = itemView.findViewById(R.id.iv_show_video);
                        // Type 1 (video) shows the video image, mask and play icon. Type 0 shows
                        // the rounded image and its placeholder, and the URL is loaded into the
                        // view that matches the type.
                        imageView.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                        videoView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        itemView.findViewById(R.id.view_video_mask).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        Glide.with(getContext()).load(thumbs[i]).into(type == 0 ? imageView : videoView);
                        itemView.setBackground(ContextCompat.getDrawable(getContext(), type == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg));
                        itemView.findViewById(R.id.iv_video).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        itemView.findViewById(R.id.iv_placeholder).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                        // Every thumbnail except the last gets a divider_12 right margin, so the
                        // gaps appear only between cells.
                        if (i < size - 1) {
                            Utils.setMargin(itemView, 0, 0, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0);
                        }
                        layout.addView(itemView);
                    }
                    // With exactly two thumbnails, a third invisible, transparent cell with a
                    // matching left gap is appended, so the row holds three cells.
                    if (thumbs.length == 2) {
                        // 添加一个透明图
                        @SuppressLint("ViewHolder")
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layout, false);
                        itemView.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                        itemView.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        Utils.setMargin(itemView, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0, 0, 0);
                        layout.addView(itemView);
                    }
                }
            } else {
                layout.setVisibility(View.GONE);
            }

            // 资源名称
            String resourceName = item.getResourceName();
            // A resource name shows as a "#"-prefixed label; without one, the label is hidden.
            if (!TextUtils.isEmpty(resourceName)) {
                holder.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_shares_label, "#" + resourceName);
            } else {
                holder.getView(R.id.tv_shares_label).setVisibility(View.GONE);
            }

            // 0未点赞 1点赞
            boolean liked = item.getThumbsup() == 1;
            holder.getView(R.id.iv_zan).setSelected(liked);
            ((TextView) holder.getView(R.id.tv_zan)).setTextColor(ContextCompat.getColor(getContext(), liked ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
        }
    }

}
