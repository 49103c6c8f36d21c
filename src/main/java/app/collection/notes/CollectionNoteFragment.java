/*
 * Shows the user's collected notes as a paged list that can be pulled to refresh and scrolled to
 * load more, and lets each row be liked, its author followed, the note opened, or its topic
 * searched. refresh() fetches pages from myCollection, using the id of the last loaded item as the
 * cursor for the next page. collectionList is the one list shared by the adapter, the click
 * listeners and every network callback, so an adapter position is used directly as an index into
 * it. Like, follow and share requests change the matching bean in place only after the server
 * succeeds, then tell the adapter to redraw. onActivityResult copies counts and follow state
 * returned by a detail screen back into the list. init() builds the adapter that every later
 * callback uses, so it must run before any of them.
 */
package app.collection.notes;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.obrevan.jiazhiquan.http.bean.response.CollectionListBean;
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.SeeAllLayout;
import com.makeramen.roundedimageview.RoundedImageView;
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

import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import app.base.BaseFragment;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import app.core.util.ToastUtil;
import app.ui.binding.ViewRefreshLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * desc:收藏-笔记列表
 */
public class CollectionNoteFragment extends BaseFragment<ViewRefreshLayoutBinding> {
    private static final String TAG = "CollectionNoteFragment";
    private CollectionNoteAdapter noteAdapter;
    /**
     * Id of the last item in collectionList after a successful load, sent as the "from" cursor
     * when loading more. It starts at 0, and a refresh always requests from 0 whatever its value.
     */
    private int lastId;
    /**
     * Backing list for the adapter, changed in place and passed again to setList after each
     * change. The shown code adds footers but no headers, so adapter position i is index i here.
     */
    private List<CollectionListBean> collectionList = new ArrayList<>();

    /**
     * Takes no arguments, so the fragment needs no Bundle to be restored.
     */
    public static CollectionNoteFragment newInstance() {
        return new CollectionNoteFragment();
    }

    @Override
    public void init() {
        // Pull-to-refresh reloads from the first page; load-more continues from lastId.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        viewBinding.rvList.setLayoutManager(layoutManager);
        // Dividers between rows use the margin_16 dimension as both left and right inset.
        viewBinding.rvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(requireContext())
                        .color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3))
                        .sizeResId(R.dimen.divider_1)
                        .margin((int) getResources().getDimension(R.dimen.margin_16),
                                (int) getResources().getDimension(R.dimen.margin_16))
                        .build()
        );
        noteAdapter = new CollectionNoteAdapter();
        // The empty view is attached now but turned off until the first request completes
        // (onCompleted calls setUseEmpty(true)), so it does not flash while the first page is
        // still loading.
        noteAdapter.setEmptyView(getEmptyView());

        noteAdapter.setUseEmpty(false);
        viewBinding.rvList.setAdapter(noteAdapter);
        // Only views whose ids are registered here reach onItemChildClick; a clickable view in the
        // item layout that is missing from this list gets no callback.
        noteAdapter.addChildClickViewIds(R.id.layout_zan,
                R.id.tv_follow,
                R.id.tv_followed,
                R.id.tv_content,
                R.id.layout_comment,
                R.id.layout_share,
                R.id.iv_head,
                R.id.tv_nick_name,
                R.id.tv_shares_label);

        noteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position comes from the adapter and indexes collectionList directly, which
                // holds because the list is the adapter's data and no header sits in front of it.
                CollectionListBean bean = collectionList.get(position);
                int id = view.getId();
                if (id == R.id.layout_zan) { //点赞处理
                    // Toggles the like: a current value of 0 sends 1 (like), any other value sends
                    // 0 (unlike). For example, a note with thumbsup 1 and 5 likes sends 0, and on
                    // success shows 4.
                    int zan = bean.getPost().getThumbsup() == 0 ? 1 : 0;
                    updateThumbsup(bean.getPost(), zan, position);
                } else if (id == R.id.tv_follow) {//关注
                    // On success, every row whose author has this id is marked as followed, not
                    // only the tapped row.
                    focusAuthor(bean.getPost().getAuthor().getId());
                } else if (id == R.id.tv_followed) {//已关注
                } else if (id == R.id.tv_content) {//跳转详情
                    JumpPage.goToDetails(CollectionNoteFragment.this, bean.getPost().getId());
                } else if (id == R.id.layout_share) {//分享

                } else if (id == R.id.iv_head || id == R.id.tv_nick_name) {//跳转主页
                    // Avatar and nickname both open the author's page.
                    JumpPage.goToHomePage(requireContext(), bean.getPost().getAuthor().getId());
                } else if (id == R.id.tv_shares_label) {//话题
                    // Opens a post search for the topic name shown in the label; the two zero
                    // arguments are passed as they stand.
                    JumpPage.goToPostsSearch(requireContext(), 0, 0, bean.getPost().getResourceName());
                }
            }
        });
        noteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap anywhere else on the row opens the same detail screen as a tap on the
                // content.
                NoteListBean bean = collectionList.get(position).getPost();
                JumpPage.goToDetails(CollectionNoteFragment.this, bean.getId());
            }
        });

        // Posted so it runs after layout, when getHeight() returns the measured height. The empty
        // view's content is pushed down by 30% of that height; for example, a height of 1000 px
        // gives a top margin of 300 px.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + height);
                View linearLayout = getEmptyView().findViewById(R.id.layout_content);
                Utils.setMargin(linearLayout, 0, (int) (height * 0.3), 0, 0);
            }
        });
        // Load-more stays off until the first request completes and onCompleted turns it on, so it
        // cannot start before the first page has set lastId.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        refresh(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null intent carrying a NoteListBean under
        // "info" changes anything; every other result is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                NoteListBean newInfo = (NoteListBean) data.getSerializableExtra("info");
                if (newInfo != null) {
                    Log.d(TAG, "newInfo: " + newInfo.toString());
                    String postId = newInfo.getId();
                    String authorId = newInfo.getAuthor().getId();
                    int focused = newInfo.getAuthor().getFocused();
                    // Counts and like state are copied only to the row with the same post id,
                    // while follow state is copied to every row by the same author, because that
                    // author can appear on several collected posts.
                    for (CollectionListBean info : collectionList) {
                        NoteListBean bean = info.getPost();
                        if (postId.equals(bean.getId())) {
                            bean.setCommentCount(newInfo.getCommentCount());
                            bean.setThumbsupCount(newInfo.getThumbsupCount());
                            bean.setThumbsup(newInfo.getThumbsup());
                            bean.setShareCount(newInfo.getShareCount());
                        }
                        if (bean.getAuthor().getId().equals(authorId)) {
                            bean.getAuthor().setFocused(focused);
                        }
                    }
                    // The same list instance is passed back so the adapter redraws with the merged
                    // values.
                    noteAdapter.setList(collectionList);
                }
            }
        }
    }

    /**
     * Shows the loading indicator when a WeChat share starts and hides it on cancel, error or
     * result.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onCancel(int errCode) {
            Log.d(TAG, "wx分享取消了" + errCode);
            hideLoading();
        }

        @Override
        public void onStart(int errCode) {
            showLoading();
        }

        @Override
        public void onError(int errCode, int eventCode, String eventMsg) {
            Log.d(TAG, "wx分享失败了" + errCode);
            hideLoading();
        }

        @Override
        public void onResult(int code) {
            Log.d(TAG, "wx分享成功了" + code);
            hideLoading();
        }
    };

    /**
     * Same loading behaviour as wxShareListener, for platforms shared through ShareAction.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG, "分享成功了" + platform);
            hideLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d(TAG, "分享失败了" + platform + "  " + t.getMessage());
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(TAG, "分享取消了" + platform);
            hideLoading();
        }
    };

    /**
     * Returns early if the target app is not installed, showing a toast only for QQ and WEIXIN;
     * other missing platforms return silently. The share is recorded on the server before the
     * share screen opens, so the count goes up even if the user later cancels. An empty summary is
     * replaced by default text, WEIXIN maps to the session scene and WEIXIN_CIRCLE to the
     * timeline, and every other platform goes through shareWeb.
     */
    private void shareNote(NoteListBean noteListBean, int position, SHARE_MEDIA shareMedia) {
        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), shareMedia)) {
            if (shareMedia == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信");
            }
            return;
        }
        recordShare(noteListBean, position);

        String content = noteListBean.getSummary();
        if (TextUtils.isEmpty(content)) { //描述为空，填默认文案
            content = "快来探索价值吧";
        }
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) { //微信
            shareToWeixin(shareMedia == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline,
                    noteListBean.getId(), noteListBean.getTitle(), content);
        } else {
            shareWeb(shareMedia, noteListBean.getId(), noteListBean.getTitle(), content);
        }
    }

    /**
     * On success the local share count goes up by one and only the row at position is redrawn.
     * Failure and error are ignored, leaving the count unchanged, and no loading indicator is
     * shown.
     */
    private void recordShare(NoteListBean noteListBean, int position) { //记录分享次数
        ApiClient.create(ApiService.class)
                .sharePost(noteListBean.getId())
                .enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean response) {
                        noteListBean.setShareCount(noteListBean.getShareCount() + 1);
                        noteAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailed(BaseResult failed) {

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

    /**
     * 取消关注用户
     *
     * @param authorId 用户id
     */
    private void unfollowAuthor(String authorId) {
        // Shows loading between onStart and onCompleted. On success every row by this author is
        // set to focused 0, and the whole list is redrawn because several rows may have changed.
        ApiClient.create(ApiService.class)
                .unFocusUser(authorId)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean response) {
                        for (CollectionListBean bean : collectionList) {
                            NoteListBean post = bean.getPost();
                            String authorId0 = post.getAuthor().getId();
                            if (authorId.equals(authorId0)) {
                                post.getAuthor().setFocused(0);
                            }
                        }
                        noteAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(BaseResult failed) {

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
                        hideLoading();
                    }
                });
    }

    /**
     * 关注用户
     *
     * @param authorId 用户id
     */
    private void focusAuthor(String authorId) {
        // Mirror of unfollowAuthor: on success every row by this author is set to focused 1, then
        // the whole list is redrawn, with loading shown while the request runs.
        ApiClient.create(ApiService.class)
                .focusUser(authorId)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean response) {
                        for (CollectionListBean bean : collectionList) {
                            NoteListBean post = bean.getPost();
                            String authorId0 = post.getAuthor().getId();
                            if (authorId.equals(authorId0)) {
                                post.getAuthor().setFocused(1);
                            }
                        }
                        noteAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(BaseResult failed) {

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
                        hideLoading();
                    }
                });
    }

    /***
     * 分享网页H5到指定平台（QQ、QQ空间时先申请存储权限）
     * @param type 指定要分享到的平台
     * @param id       帖子id
     * @param title       帖子标题
     * @param content       帖子描述
     */
    private void shareWeb(SHARE_MEDIA type, String id, String title, String content) {
        // For QQ and QZONE on API 23 and above, storage permissions are requested with code 123.
        // The request is asynchronous and the share below goes ahead without waiting for the
        // user's answer.
        if (type == SHARE_MEDIA.QQ || type == SHARE_MEDIA.QZONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
                ActivityCompat.requestPermissions(getActivity(), permissions, 123);
            }
        }
        // The shared link is the POSTS_DETAILS prefix followed by the post id, with the app
        // launcher icon as the thumbnail.
        String url = StaticValue.POSTS_DETAILS + id;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));
        web.setDescription(content);
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(type)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * type is a SendMessageToWX scene constant chosen by shareNote. The launcher icon is decoded
     * and turned into bytes for the thumbnail, and the result is reported through wxShareListener.
     */
    private void shareToWeixin(int type, String id, String title, String content) {
        String url = StaticValue.POSTS_DETAILS + id;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);

        WxShareHelper.getInstance().share(msg, type, wxShareListener);
    }

    /**
     * 点赞
     *
     * @param info      笔记信息
     * @param thumbsup  点赞类型：0：取消点赞；1：点赞
     * @param pos       对应的position
     */
    private void updateThumbsup(NoteListBean info, int thumbsup, int pos) {
        // Local state changes only after the server succeeds. The count is kept at zero or above;
        // for example, unliking a note whose count is already 0 gives -1, which is clamped to 0.
        // Only failed likes show a toast; failed unlikes stay silent.
        ApiClient.create(ApiService.class)
                .postThumbsup(info.getId(), thumbsup)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean response) {
                        int count = info.getThumbsupCount();
                        if (thumbsup == 1) {
                            count = count + 1;
                        } else {
                            count = count - 1;
                        }
                        if (count < 0) {
                            count = 0;
                        }
                        info.setThumbsupCount(count);
                        info.setThumbsup(thumbsup);
                        //通知此条item更新
                        noteAdapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void onFailed(BaseResult failed) {
                        if (thumbsup == 1) {
                            showFailedToast("点赞失败");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (thumbsup == 1) {
                            showFailedToast("点赞失败");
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

    /**
     * 下拉刷新上拉加载更多
     *
     * @param isRefresh true-下拉刷新；false-上拉加载
     */
    private void refresh(boolean isRefresh) { //刷新
        // The cursor is 0 for a refresh and lastId for load-more, and it is sent to the server as
        // a string.
        int from = 0;
        if (isRefresh) {
            from = 0;
        } else {
            from = lastId;
        }
        ApiClient.create(ApiService.class)
                .myCollection("" + from, 0)
                .enqueue(this, new RealCallback<CollectionResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(CollectionResponseBean response) {
                        // The old rows are cleared only after a successful refresh, so a failed
                        // refresh keeps them on screen.
                        if (isRefresh) {
                            collectionList.clear();
                        }
                        collectionList.addAll(response.getItems());
                        // lastId moves only when the list is non-empty; an empty result keeps the
                        // previous cursor.
                        if (collectionList.size() > 0) {
                            lastId = collectionList.get(collectionList.size() - 1).getId(); //分页用
                        }
                        // Footers are cleared first and the "no more" footer is added again only
                        // when hasMore is false, so at most one such footer is present.
                        noteAdapter.removeAllFooterView();
                        if (!response.isHasMore()) { //如果没有更过数据了尾部显示“没有更多数据了”
                            noteAdapter.addFooterView(getNoMoreView());
                            if (isRefresh) {
                                // The no-more variants also stop the refresh layout from offering
                                // further load-more.
                                viewBinding.refreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }//全部加载完成
                        } else {
                            if (isRefresh) {
                                viewBinding.refreshLayout.finishRefresh();
                            } else {
                                viewBinding.refreshLayout.finishLoadMore();
                            }
                        }
                        // The same list instance is passed each time, holding either the fresh
                        // page or the previous rows plus the new page.
                        noteAdapter.setList(collectionList);
                    }

                    @Override
                    public void onFailed(BaseResult failed) {
                        if (isRefresh) {
                            // Passing false ends the refresh animation as failed; the list and
                            // lastId are left as they were.
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onStart(Call<BaseResult<CollectionResponseBean>> call) {
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<CollectionResponseBean>> call) {
                        // After the request completes, the empty view is allowed, the list is
                        // redrawn, and load-more is turned on (it was off since init).
                        noteAdapter.setUseEmpty(true);
                        noteAdapter.notifyDataSetChanged();
                        viewBinding.refreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the fragment attaches the returned root itself.
        return ViewRefreshLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * Inner, non-static class so it can reach the fragment's requireContext() and getAuthorBean().
     * Each row is bound from the CollectionListBean's post.
     */
    public class CollectionNoteAdapter extends BaseQuickAdapter<CollectionListBean, BaseViewHolder> {
        public CollectionNoteAdapter() {
            super(R.layout.view_note_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CollectionListBean item) {

            NoteListBean info = item.getPost();
            holder.setText(R.id.tv_title, info.getTitle());
            SeeAllLayout seeMoreTextView = holder.getView(R.id.tv_content);
            seeMoreTextView.setContent(info.getSummary());
            Glide.with(getContext()).load(info.getAuthor().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, info.getAuthor().getAlias());
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(info.getCreateAt()));
            // A focused value of 0 shows the follow button, 1 shows the followed label, and any
            // other value hides both.
            int focused = info.getAuthor().getFocused();
            holder.getView(R.id.tv_follow).setVisibility(focused == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(focused == 1 ? View.VISIBLE : View.GONE);
            // When getAuthorBean() returns a bean whose id matches the post's author, both follow
            // views are hidden, overriding the result above.
            if (getAuthorBean() != null) {
                String id = getAuthorBean().getId();
                if (id.equals(info.getAuthor().getId())) {//本人的就不显示关注
                    holder.getView(R.id.tv_follow).setVisibility(View.GONE);
                    holder.getView(R.id.tv_followed).setVisibility(View.GONE);
                }
            }
            holder.setText(R.id.tv_zan, Utils.getNumberString(info.getThumbsupCount()));
            holder.setText(R.id.tv_comment, Utils.getNumberString(info.getCommentCount()));
            holder.setText(R.id.tv_share, Utils.getNumberString(info.getShareCount()));

            LinearLayout layoutImages = holder.getView(R.id.layout_images);

            // thumbnails is a comma-separated list of image URLs. The container is cleared first
            // because recycled holders would otherwise keep the previous row's tiles. A non-empty
            // string can still split to nothing: "," splits to a length of 0, which hides the
            // container.
            String thumbnails = info.getThumbnails();
            if (!TextUtils.isEmpty(thumbnails)) {
                String[] imageArray = thumbnails.split(",");
                layoutImages.removeAllViews();
                if (imageArray.length == 0) {
                    layoutImages.setVisibility(View.GONE);
                } else { //图片
                    layoutImages.setVisibility(View.VISIBLE);
                    int count = imageArray.length;
                    // Type 1 shows the video image view, mask and play icon; type 0 shows the
                    // plain image view and its placeholder.
                    int type = info.getType();
                    for (int i = 0; i < imageArray.length; i++) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                        RoundedImageView ivShow = view.findViewById(R.id.iv_show);
                        ImageView ivVideo = view.findViewById(R.id.iv_show_video);
                        ivShow.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                        ivVideo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        view.findViewById(R.id.view_video_mask).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        Glide.with(getContext())
                                .load(imageArray[i])
                                .into((type == 0) ? ivShow : ivVideo);
                        view.setBackground(ContextCompat.getDrawable(getContext(), type == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg));
                        view.findViewById(R.id.iv_video).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        view.findViewById(R.id.iv_placeholder).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                        // Every tile except the last gets a right margin of divider_12, so the
                        // spacing goes between tiles only.
                        if (i < count - 1) {
                            int size = (int) getContext().getResources().getDimension(R.dimen.divider_12);
                            Utils.setMargin(view, 0, 0, size, 0);
                        }
                        layoutImages.addView(view);
                    }
                }
                // With exactly two images, a third tile with invisible content, a transparent
                // background and a left margin is added, so the row holds three tiles.
                if (imageArray.length == 2) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                    view.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                    int size = (int) getContext().getResources().getDimension(R.dimen.divider_12);
                    Utils.setMargin(view, size, 0, 0, 0);
                    layoutImages.addView(view);
                }
            } else {
                layoutImages.setVisibility(View.GONE);
            }
            // The topic label is prefixed with "#" and hidden when the resource name is empty or
            // null.
            String resourceName = info.getResourceName();
            if (!TextUtils.isEmpty(resourceName)) {
                holder.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_shares_label, "#" + resourceName);
            } else {
                holder.getView(R.id.tv_shares_label).setVisibility(View.GONE);
            }
            // The like icon's selected state and the count's colour both follow thumbsup == 1.
            boolean isSelect = info.getThumbsup() == 1;
            holder.getView(R.id.iv_zan).setSelected(isSelect);
            ((TextView) holder.getView(R.id.tv_zan)).setTextColor(ContextCompat.getColor(requireContext(), isSelect ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
        }
    }
}
