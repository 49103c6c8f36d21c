/*
 * Shows the current user's collected posts in a pull-to-refresh list that pages by cursor. The
 * cursor is the id of the last loaded row. The single list `collectionList` backs the adapter:
 * loading, like, follow and share calls edit its beans in place, then tell the adapter to redraw.
 * `init` must run first, because it wires the refresh listener, the adapter and the click routing
 * before it starts the first refresh. Data coming back from the detail screen is merged into the
 * same beans in `onActivityResult`. Shares go either through `WxShareHelper` or through a Umeng
 * `ShareAction`, and both listeners show a loading indicator while a share runs.
 */
package app.collection.notes;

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
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.base.BaseFragment;
import app.ui.binding.ViewRefreshLayoutBinding;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import app.core.util.ToastUtil;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class CollectionPostsFragment extends BaseFragment<ViewRefreshLayoutBinding> {
    private static final String TAG = "CollectionPostsFragment";
    /**
     * Backing store for the list. Adapter positions are used directly as indexes into it, which
     * holds because only footers, never headers, are added. Paging, follow changes and detail
     * results mutate it, and it is handed to the adapter with `setList`.
     */
    private List<CollectionListBean> collectionList = new ArrayList<>();
    private CollectionAdapter adapter;
    /**
     * Paging cursor: the id of the last row currently held. It starts at 0 and is only updated
     * when the list is non-empty after a load.
     */
    private int lastId;

    /**
     * Passed to `WxShareHelper`. `onStart` shows the loading indicator, and cancel, error and
     * result each hide it, so every end state closes what the start opened.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onCancel(int requestCode) {
            Log.d(TAG, "wx分享取消了" + requestCode);
            hideLoading();
        }

        @Override
        public void onStart(int requestCode) {
            showLoading();
        }

        @Override
        public void onError(int requestCode, int errCode, String errStr) {
            Log.d(TAG, "wx分享失败了" + requestCode);
            hideLoading();
        }

        @Override
        public void onResult(int requestCode) {
            Log.d(TAG, "wx分享成功了" + requestCode);
            hideLoading();
        }
    };

    /**
     * Callback for the Umeng `ShareAction`. It follows the same pairing as `wxShareListener`:
     * loading is shown on start and hidden on result, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        /**
         * @param platform 分享的平台
         * @descrption 开始分享
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG, "分享成功了" + platform);
            hideLoading();
        }

        /**
         * @param platform 平台类型
         * @param t 错误原因
         * @descrption 分享失败
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d(TAG, "分享失败了" + platform + "  " + t.getMessage());

            hideLoading();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(TAG, "分享取消了" + platform);
            hideLoading();
        }
    };

    /**
     * Takes no arguments and sets no bundle, so every instance starts from the same empty state.
     */
    public static CollectionPostsFragment newInstance() {
        CollectionPostsFragment fragment = new CollectionPostsFragment();
        return fragment;
    }

    @Override
    public void init() {

        // Pull-down reloads from cursor "0" and replaces the list. Pull-up continues from `lastId`
        // and appends to it.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCollections(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCollections(true);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        viewBinding.rvList.setLayoutManager(manager);
        // One-divider-thick rows in a light grey, inset by `margin_16` on both the left and the
        // right edge.
        viewBinding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3))
                .sizeResId(R.dimen.divider_1)
                .margin(
                        (int) getResources().getDimension(R.dimen.margin_16),
                        (int) getResources().getDimension(R.dimen.margin_16)
                )
                .build());
        adapter = new CollectionAdapter();
        // The empty view is attached now but kept off until the first request completes. Without
        // this, the empty state would flash before any data arrives.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        viewBinding.rvList.setAdapter(adapter);
        // Only the ids registered here reach the child-click listener. A tap anywhere else on a
        // row falls through to the item-click listener below.
        adapter.addChildClickViewIds(R.id.layout_zan,
                R.id.tv_follow,
                R.id.tv_followed,
                R.id.tv_content,
                R.id.layout_comment,
                R.id.layout_share,
                R.id.iv_head,
                R.id.tv_nick_name,
                R.id.tv_shares_label
        );
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // `position` indexes `collectionList` directly. The two stay aligned because
                // `setList` is always given this same list.
                CollectionListBean bean = collectionList.get(position);
                int id = view.getId();
                if (id == R.id.layout_zan) {
                    // Toggles the like. A current value of 1 sends 0, and any value of 0 sends 1.
                    // The icon only changes after the server answers.
                    thumbsUp(bean.getPost(), bean.getPost().getThumbsup() != 0 ? 0 : 1, position);
                } else if (id == R.id.tv_follow) {
                    followUser(bean.getPost().getAuthor().getId());
                } else if (id == R.id.tv_followed) {
                    // 已关注，不处理
                } else if (id == R.id.tv_content) {
                    JumpPage.goToDetails(CollectionPostsFragment.this, bean.getPost().getId());
                } else if (id == R.id.layout_share) {
                    // 分享按钮，不处理
                } else if (id == R.id.iv_head || id == R.id.tv_nick_name) {
                    // The avatar and the nickname both open the author's home page.
                    JumpPage.goToHomePage(requireContext(), bean.getPost().getAuthor().getId());
                } else if (id == R.id.tv_shares_label) {
                    // The topic label opens the post search with mode 1, filtered by the post's
                    // topic id and resource name.
                    JumpPage.goToPostsSearch(requireContext(), 1, bean.getPost().getTopicId(), bean.getPost().getResourceName());
                }
            }
        });
        // A tap on any part of a row that is not a registered child opens the post detail. The
        // fragment itself is passed, as in the `tv_content` branch.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NoteListBean bean = collectionList.get(position).getPost();
                JumpPage.goToDetails(CollectionPostsFragment.this, bean.getId());
            }
        });
        // Posted so it runs after layout, when the height is measured. The empty view's content is
        // pushed down by 30 percent of that height; for example, a height of 1000 px gives a top
        // margin of 300 px.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + height);

                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (height * 0.3), 0, 0);
            }
        });
        // Load-more stays disabled until the first load completes, so a pull-up cannot race the
        // initial refresh with a stale cursor.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        loadCollections(true);
    }

    /**
     * Sends the new like state, 1 for like and 0 for unlike. The bean is only changed once the
     * server confirms. The count moves by one and is clamped at zero; for example, unliking with a
     * count of 0 gives -1, which becomes 0. Failures show a toast only for a like, and a failed
     * unlike stays silent.
     */
    private void thumbsUp(NoteListBean bean, int thumbsupNum, int position) {
        ApiClient.create(ApiService.class).postThumbsup(bean.getId(), thumbsupNum)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        int num = bean.getThumbsupCount();
                        if (thumbsupNum == 1) {
                            num++;
                        } else {
                            num--;
                        }
                        num = num < 0 ? 0 : num;
                        bean.setThumbsupCount(num);
                        bean.setThumbsup(thumbsupNum);
                        // Redraws just this row, using the position captured when the tap
                        // happened.
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (thumbsupNum == 1) {
                            showFailedToast("点赞失败");
                        }
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        if (thumbsupNum == 1) {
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
     * Checks that the target app is installed first. Only QQ and WeChat get a "not installed"
     * toast; any other missing platform returns silently. The share is reported to the server
     * before the share UI opens, so the count rises even if the user then cancels.
     */
    private void shareNote(NoteListBean bean, int position, SHARE_MEDIA type) {
        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), type)) {
            if (type == SHARE_MEDIA.QQ) {//QQ分享
                ToastUtil.showInfo("未安装QQ");
            } else if (type == SHARE_MEDIA.WEIXIN) {//微信分享
                ToastUtil.showInfo("未安装微信");
            }
            return;
        }
        reportShare(bean, position);
        String summary = bean.getSummary();
        // An empty or null summary is replaced with a fixed default line, so the share card always
        // has a description.
        if (TextUtils.isEmpty(summary)) {
            summary = "快来探索价值吧";
        }
        // WeChat chat maps to 0 and Moments maps to 1 for `WxShareHelper`. Every other platform
        // goes through Umeng.
        if (type == SHARE_MEDIA.WEIXIN || type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareToWechat(type == SHARE_MEDIA.WEIXIN ? 0 : 1, bean.getId(), bean.getTitle(), summary);
        } else {
            shareToUmeng(type, bean.getId(), bean.getTitle(), summary);
        }
    }

    private void shareToUmeng(SHARE_MEDIA type, String noteId, String title, String content) {

        // For QQ and Qzone on API 23+, storage permissions are requested with request code 123.
        // The request is asynchronous, and the share below starts without waiting for the answer.
        if (type == SHARE_MEDIA.QQ ||
                type == SHARE_MEDIA.QZONE) {
            //QQ和QQ空间分享，android6.0+动态申请SD读写权限
            if (Build.VERSION.SDK_INT >= 23) {
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
            }
        }


        // The shared link is the posts-details base URL with the note id appended. The card uses
        // the launcher icon as its thumbnail.
        String url = StaticValue.POSTS_DETAILS + noteId;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage thumb = new UMImage(getContext(), R.mipmap.ic_launcher);
        web.setThumb(thumb);  //缩略图
        web.setDescription(content);//描述

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(type)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Builds a WeChat web-page message with the same link, title and description as the Umeng
     * path. The launcher icon is decoded and turned into bytes for the thumbnail. `type` is the 0
     * or 1 chosen in `shareNote`.
     */
    private void shareToWechat(int type, String noteId, String title, String content) {
        String url = StaticValue.POSTS_DETAILS + noteId;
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
     * Tells the server the post was shared. On success, the local share count goes up by one and
     * the row is redrawn. Errors and failures are ignored, so the count is simply left unchanged.
     */
    private void reportShare(NoteListBean bean, int position) {
        ApiClient.create(ApiService.class)
                .sharePost(bean.getId())
                .enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        bean.setShareCount(bean.getShareCount() + 1);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onFailed(BaseResult result) {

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
     * On success, clears the follow flag on every row by this author, since one author can appear
     * on several rows. Then the whole list is redrawn. Loading is shown from `onStart` until
     * `onCompleted`.
     */
    private void unfollowUser(String userId) {
        ApiClient.create(ApiService.class)
                .unFocusUser(userId)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        for (CollectionListBean bean : collectionList) {
                            NoteListBean detailsBean = bean.getPost();
                            String authorId = detailsBean.getAuthor().getId();
                            if (userId.equals(authorId)) {
                                detailsBean.getAuthor().setFocused(0);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(ApiException e) {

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
                        hideLoading();
                    }
                });
    }

    /**
     * Mirror of `unfollowUser`. On success it sets the follow flag to 1 on every row whose author
     * id matches, then redraws all rows.
     */
    private void followUser(String userId) {
        ApiClient.create(ApiService.class)
                .focusUser(userId)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        for (CollectionListBean bean : collectionList) {
                            NoteListBean detailsBean = bean.getPost();
                            String authorId = detailsBean.getAuthor().getId();
                            if (userId.equals(authorId)) {
                                detailsBean.getAuthor().setFocused(1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {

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
                        hideLoading();
                    }
                });
    }

    /**
     * A refresh sends cursor "0"; load-more sends `lastId` as a string. The second argument is
     * always 1. A refresh clears the list only after a successful response, so a failed refresh
     * keeps the old rows on screen.
     */
    private void loadCollections(boolean isRefresh) {
        ApiClient.create(ApiService.class)
                .myCollection(isRefresh ? "0" : "" + lastId, 1)
                .enqueue(this, new RealCallback<CollectionResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(CollectionResponseBean data) {
                        if (isRefresh) {
                            collectionList.clear();
                        }
                        collectionList.addAll(data.getItems());
                        if (collectionList.size() > 0) {
                            // When a page comes back empty and the list was already empty,
                            // `lastId` keeps its previous value.
                            lastId = collectionList.get(collectionList.size() - 1).getId();
                        }
                        // All footers are removed first, so at most one no-more footer exists
                        // however many pages have loaded.
                        adapter.removeAllFooterView();
                        // When the server reports no more pages, a no-more footer is added and the
                        // matching refresh or load-more finishes in its no-more-data state.
                        // Otherwise it finishes normally, and later pull-ups stay allowed.
                        if (!data.isHasMore()) {
                            adapter.addFooterView(getNoMoreView());
                            if (isRefresh) {
                                viewBinding.refreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (isRefresh) {
                                viewBinding.refreshLayout.finishRefresh();
                            } else {
                                viewBinding.refreshLayout.finishLoadMore();
                            }
                        }
                        adapter.setList(collectionList);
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
                    public void onFailed(BaseResult result) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onStart(Call<BaseResult<CollectionResponseBean>> call) {

                    }

                    // Turns on the empty view and load-more at the end of the request. From the
                    // first completed load onward, an empty list shows the empty view.
                    @Override
                    public void onCompleted(Call<BaseResult<CollectionResponseBean>> call) {
                        adapter.setUseEmpty(true);
                        adapter.notifyDataSetChanged();
                        viewBinding.refreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Handles results with request code 1 and `RESULT_OK`. The updated post is read from the
     * "info" extra. Its counts and like state are copied onto the row with the same note id. Its
     * author's follow state is copied onto every row by that author, because the two checks run
     * independently for each row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NoteListBean newInfo = (NoteListBean) data.getSerializableExtra("info");
                if (newInfo != null) {
                    Log.d(TAG, "newInfo: " + newInfo.toString());

                    String noteId = newInfo.getId();
                    String authorId = newInfo.getAuthor().getId();
                    int followed = newInfo.getAuthor().getFocused();
                    for (CollectionListBean bean : collectionList) {
                        NoteListBean listBean = bean.getPost();
                        if (noteId.equals(listBean.getId())) {
                            listBean.setCommentCount(newInfo.getCommentCount());
                            listBean.setThumbsupCount(newInfo.getThumbsupCount());
                            listBean.setThumbsup(newInfo.getThumbsup());
                            listBean.setShareCount(newInfo.getShareCount());
                        }
                        String compareId = listBean.getAuthor().getId();
                        if (compareId.equals(authorId)) {
                            listBean.getAuthor().setFocused(followed);
                        }
                    }
                    // `setList` is given the same list object, which makes the adapter redraw with
                    // the merged values.
                    adapter.setList(collectionList);

                }
            }
        }
    }

    /**
     * Only delegates to the superclass, as does `onDetach` below.
     */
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

    /**
     * Inflates without attaching to the container, because the fragment machinery adds the
     * returned root view itself.
     */
    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ViewRefreshLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * Inner, non-static adapter, so it can reach fragment members such as `requireContext()` while
     * binding rows. Each row uses the `view_trend_list_item` layout.
     */
    public class CollectionAdapter extends BaseQuickAdapter<CollectionListBean, BaseViewHolder> {
        public CollectionAdapter() {
            super(R.layout.view_trend_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CollectionListBean item) {
            NoteListBean bean = item.getPost();
            holder.setText(R.id.tv_title, bean.getTitle());
            SeeAllLayout textView = holder.getView(R.id.tv_content);
            textView.setContent(bean.getSummary());
            // The avatar shows a placeholder while loading and a default head image if the load
            // fails.
            Glide.with(getContext())
                    .load(bean.getAuthor().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, bean.getAuthor().getAlias());
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(bean.getCreateAt()));

            // A value of 0 shows the follow button and 1 shows the followed label. Any other value
            // hides both.
            int followed = bean.getAuthor().getFocused();
            holder.getView(R.id.tv_follow).setVisibility(followed == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(followed == 1 ? View.VISIBLE : View.GONE);
            String id = "";
            // When `getAuthorBean()` is non-null and its id equals the post author's id, both
            // follow views are hidden, which overrides the previous two lines.
            if (getAuthorBean() != null) {
                id = getAuthorBean().getId();
                if (id.equals(bean.getAuthor().getId())) {
                    holder.getView(R.id.tv_follow).setVisibility(View.GONE);
                    holder.getView(R.id.tv_followed).setVisibility(View.GONE);
                }
            }
            // Like, comment and share counts go through `Utils.getNumberString` before display.
            holder.setText(R.id.tv_zan, Utils.getNumberString(bean.getThumbsupCount()));
            holder.setText(R.id.tv_comment, Utils.getNumberString(bean.getCommentCount()));
            holder.setText(R.id.tv_share, Utils.getNumberString(bean.getShareCount()));
            LinearLayout layoutImages = holder.getView(R.id.layout_images);
            // Thumbnails are one comma-separated string; for example, "a.jpg,b.jpg" gives two
            // tiles. The old tiles are removed first, because a recycled row would otherwise keep
            // adding tiles from earlier items.
            String images = bean.getThumbnails();
            if (!TextUtils.isEmpty(images)) {
                String[] imagesArr = images.split(",");
                layoutImages.removeAllViews();
                // `split` drops trailing empty strings, so a string made only of commas, such as
                // ",", gives a zero-length array and hides the strip.
                if (imagesArr.length == 0) {
                    layoutImages.setVisibility(View.GONE);
                } else {
                    layoutImages.setVisibility(View.VISIBLE);
                    int length = imagesArr.length;
                    // Type 1 is video: it shows the video image view, the mask and the play icon,
                    // plus the video background. Any other type shows the image view and the
                    // placeholder, with the image background.
                    int mediaType = bean.getType();
                    for (int i = 0; i < length; i++) {
                        View imageItem = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                        RoundedImageView dynamicImages = imageItem.findViewById(R.id.iv_show);

                        ImageView dynamicImagesVideo = imageItem.findViewById(R.id.iv_show_video);
                        dynamicImages.setVisibility(mediaType == 1 ? View.GONE : View.VISIBLE);
                        dynamicImagesVideo.setVisibility(mediaType == 1 ? View.VISIBLE : View.GONE);
                        imageItem.findViewById(R.id.view_video_mask).setVisibility(mediaType == 1 ? View.VISIBLE : View.GONE);
                        Glide.with(getContext())
                                .load(imagesArr[i])
                                .into(mediaType == 0 ? dynamicImages : dynamicImagesVideo);
                        imageItem.setBackground(ContextCompat.getDrawable(getContext(),
                                (mediaType == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg)));
                        imageItem.findViewById(R.id.iv_video).setVisibility(mediaType == 1 ? View.VISIBLE : View.GONE);
                        imageItem.findViewById(R.id.iv_placeholder).setVisibility(mediaType == 0 ? View.VISIBLE : View.GONE);
                        // Each tile except the last gets a right-hand `divider_12` gap. With three
                        // tiles, the first two get the gap and the third does not.
                        if (i < length - 1) {
                            int w = (int) getContext().getResources().getDimension(R.dimen.divider_12);
                            Utils.setMargin(imageItem, 0, 0, w, 0);
                        }
                        layoutImages.addView(imageItem);
                    }
                    // Exactly two images get a third, invisible filler tile with a transparent
                    // background. Its left gap matches the one the second tile lacks, so a row
                    // always holds three slots when there are two or three images.
                    if (length == 2) {
                        View imageItem = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                        imageItem.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                        imageItem.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                        imageItem.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                        int w = (int) getContext().getResources().getDimension(R.dimen.divider_12);
                        Utils.setMargin(imageItem, w, 0, 0, 0);
                        layoutImages.addView(imageItem);
                    }
                }
            } else {
                layoutImages.setVisibility(View.GONE);
            }
            // A non-empty topic is shown with a leading "#"; otherwise the label is hidden.
            String topic = bean.getResourceName();
            if (!TextUtils.isEmpty(topic)) {
                holder.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_shares_label, "#" + topic);
            } else {
                holder.getView(R.id.tv_shares_label).setVisibility(View.GONE);
            }

            // Only a value of 1 counts as liked. It selects the like icon and uses the highlight
            // color for the count, and any other value gets the grey color.
            boolean zan = bean.getThumbsup() == 1;
            holder.getView(R.id.iv_zan).setSelected(zan);
            ((TextView) holder.getView(R.id.tv_zan)).setTextColor(ContextCompat.getColor(requireContext(), zan ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
        }
    }
}
