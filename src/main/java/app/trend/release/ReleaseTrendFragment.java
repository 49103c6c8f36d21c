/*
 * Shows a paged, pull-to-refresh list of posts returned by `myBrowseHistory` and lets the user act
 * on each row: toggle a thumbs-up, follow the author, open the post, open the author's page, or
 * search by the post's topic. `items` is the one list behind the adapter. `loadTrend` fills or
 * extends it, using `lastId` as the paging cursor. The follow, thumbs-up, share and
 * activity-result handlers change the beans inside `items` in place and then tell `TrendAdapter`
 * to redraw. `shareNote` records a share and then sends the post link either through the UM share
 * SDK or through `WxShareHelper`. `init` must run before `clearItems` or any request callback,
 * because it creates the adapter they use.
 */
package app.trend.release;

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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.base.BaseFragment;
import app.ui.binding.ViewRefreshLayoutBinding;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import app.core.util.ToastUtil;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReleaseTrendFragment extends BaseFragment<ViewRefreshLayoutBinding> {

    private static final String TAG = "ReleaseTrendFragment";
    /**
     * Paging cursor: the id of the last `CollectionListBean` in `items` after a successful load. A
     * load-more request sends it, while a refresh sends 0 instead.
     */
    private int lastId;
    /**
     * Backing list shared by the adapter and every callback. The positions passed to the click
     * listeners are used directly as indexes into it.
     */
    private List<CollectionListBean> items = new ArrayList<>();
    private TrendAdapter adapter;

    public static ReleaseTrendFragment newInstance() {
        ReleaseTrendFragment fragment = new ReleaseTrendFragment();

        return fragment;
    }

    /**
     * Empties the list, pushes the empty list to the adapter and resets the no-more-data state so
     * load more can fire again. `adapter` is assigned in `init`, so this must not be called before
     * `init`.
     */
    public void clearItems(){
        items.clear();
        adapter.setList(items);
        viewBinding.refreshLayout.resetNoMoreData();
    }

    @Override
    public void init() {
        // A pull-to-refresh restarts paging from cursor 0. A load more continues from the stored
        // `lastId`.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTrend(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadTrend(false);

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        viewBinding.rvList.setLayoutManager(manager);
        // Draws 1-divider-unit lines between rows, inset by the 16-margin dimension on both left
        // and right.
        viewBinding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext()).color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3)).sizeResId(R.dimen.divider_1).margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16)).build());

        adapter = new TrendAdapter();
        // The empty view is attached now but switched off until the first request finishes, when
        // `onCompleted` turns it on, so it does not appear before any data has arrived.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        viewBinding.rvList.setAdapter(adapter);
        // Only taps on these child ids reach `onItemChildClick`. Taps elsewhere on a row go to the
        // item click listener below.
        adapter.addChildClickViewIds(R.id.layout_zan, R.id.tv_follow, R.id.tv_followed, R.id.tv_content, R.id.layout_comment, R.id.layout_share, R.id.iv_head, R.id.tv_nick_name, R.id.tv_shares_label);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // No header view is ever added, so the adapter position equals the index in
                // `items`.
                CollectionListBean bean = items.get(position);
                switch (view.getId()) {
                    case R.id.layout_zan:
                        // Sends the opposite of the current state. For example, a post with
                        // `thumbsup` 1 sends 0 (remove) and one with 0 sends 1 (add).
                        toggleThumbsup(bean.getPost(), bean.getPost().getThumbsup() != 0 ? 0 : 1, position);
                        break;
                    case R.id.tv_follow:
                        followAuthor(bean.getPost().getAuthor().getId());
                        break;
                    case R.id.tv_followed:

                        break;
                    case R.id.tv_content:
                        JumpPage.goToDetails(ReleaseTrendFragment.this, bean.getPost().getId());
                        break;
                    case R.id.layout_share:

                        break;
                    // Tapping either the avatar or the nickname opens the author's home page.
                    case R.id.iv_head:
                    case R.id.tv_nick_name:
                        JumpPage.goToHomePage(requireContext(), bean.getPost().getAuthor().getId());
                        break;
                    // Searches posts by the topic shown in the label, passing the post's topic id
                    // and resource name.
                    case R.id.tv_shares_label:
                        JumpPage.goToPostsSearch(requireContext(), 1, bean.getPost().getTopicId(), bean.getPost().getResourceName());
                        break;
                }
            }
        });
        // A tap anywhere else on the row opens the same details page as tapping the content.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NoteListBean listBean = items.get(position).getPost();
                JumpPage.goToDetails(ReleaseTrendFragment.this, listBean.getId());
            }
        });

        // Posted so it runs after layout, when the refresh layout's height is known. The empty
        // view's content is pushed down 30% of that height; for example, a height of 1000 px gives
        // a top margin of 300 px.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + height);
                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (height * 0.3), 0, 0);
            }
        });
        // Load more stays off until the first request completes, so the user can't page before the
        // first page exists.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        loadTrend(true);
    }

    private void loadTrend(boolean refresh) {
        // The local `lastId` hides the field. A refresh sends 0 to request the first page;
        // otherwise the stored cursor is sent.
        int lastId = refresh ? 0 : this.lastId;// 0-首次
        ApiClient.create(ApiService.class).myBrowseHistory(lastId, 1).enqueue(this, new RealCallback<CollectionResponseBean>(requireContext()) {
            @Override
            public void onStart(Call<BaseResult<CollectionResponseBean>> call) {

            }

            @Override
            public void onError(ApiException e) {
                // A network error only ends the matching refresh or load-more animation as failed.
                // `items` and the cursor stay as they were, so a retry asks for the same page.
                if (refresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onSuccess(CollectionResponseBean data) {
                if (refresh) {
                    // Only a refresh discards the old rows; a load more appends the new page after
                    // them.
                    items.clear();
                }
                items.addAll(data.getItems());
                // The cursor comes from the last entry's own id, not its post id. If the combined
                // list is empty, `lastId` keeps its previous value.
                if (items.size() > 0) {
                    ReleaseTrendFragment.this.lastId = items.get(items.size() - 1).getId();
                }

                // The footer is removed on every success, so at most one no-more footer is shown.
                // It is re-added only when the server reports no further pages.
                adapter.removeAllFooterView();
                // When `isHasMore` is false, the refresh layout is finished with its no-more-data
                // state and the footer marks the end of the list.
                if (!data.isHasMore()) {
                    adapter.addFooterView(getNoMoreView());
                    if (refresh) {
                        viewBinding.refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (refresh) {
                        viewBinding.refreshLayout.finishRefresh();
                    } else {
                        viewBinding.refreshLayout.finishLoadMore();
                    }
                }
                // The adapter gets the combined list only after the refresh layout is finished.
                adapter.setList(items);
            }

            @Override
            public void onFailed(BaseResult result) {
                if (refresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

            // Turns on the empty view and load more, which `init` left off, and redraws so an
            // empty result now shows the empty view.
            @Override
            public void onCompleted(Call<BaseResult<CollectionResponseBean>> call) {

                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
                viewBinding.refreshLayout.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Follows the user with this id. On success, every loaded post by that author is marked
     * followed, so the author's other rows update too. That is also why the whole list is redrawn
     * rather than a single row.
     */
    private void followAuthor(String id) {
        ApiClient.create(ApiService.class).focusUser(id).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                // The loading indicator shown here is hidden in `onCompleted`.
                showLoading();
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                for (CollectionListBean item : items) {
                    NoteListBean note = item.getPost();
                    String itemId = note.getAuthor().getId();
                    if (id.equals(itemId)) {
                        note.getAuthor().setFocused(1);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(BaseResult result) {
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                hideLoading();
            }
        });
    }

    /**
     * `thumbsup` is the state to set, 1 or 0. The counter is changed locally only after the server
     * accepts. The result is clamped at zero; for example, removing a like from a count of 0 gives
     * -1, which is stored as 0.
     */
    private void toggleThumbsup(NoteListBean note, int thumbsup, int position) {
        ApiClient.create(ApiService.class).postThumbsup(note.getId(), thumbsup).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onError(ApiException e) {
                // Only a failed like shows a toast; a failed unlike is silent.
                if (thumbsup == 1) {// 点赞才提示
                    showFailedToast("点赞失败");
                }
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                int hotCount = note.getThumbsupCount();
                if (thumbsup == 1) {
                    hotCount += 1;
                } else {
                    hotCount -= 1;
                }
                hotCount = hotCount < 0 ? 0 : hotCount;
                //刷新数据
                note.setThumbsupCount(hotCount);
                note.setThumbsup(thumbsup);
                // Redraws just the row at the position captured when the thumbs-up was tapped.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(BaseResult result) {
                if (thumbsup == 1) {// 点赞才提示
                    showFailedToast("点赞失败");
                }
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }
        });
    }

    /**
     * Reverse of `followAuthor`: on success, every loaded post by this author is marked not
     * followed (`focused` 0) and the list is redrawn.
     */
    private void unfollowUser(String id) {
        ApiClient.create(ApiService.class).unFocusUser(id).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                for (CollectionListBean item : items) {
                    NoteListBean note = item.getPost();
                    String itemId = note.getAuthor().getId();
                    if (id.equals(itemId)) {
                        note.getAuthor().setFocused(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(BaseResult result) {
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                hideLoading();
            }
        });
    }

    /**
     * Reports a share of the post to the server. Only on success is the local share count
     * increased by one and the row redrawn; errors and failures change nothing.
     */
    private void recordShare(NoteListBean note, int position) {
        ApiClient.create(ApiService.class).sharePost(note.getId()).enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {
            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                note.setShareCount(note.getShareCount() + 1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }
        });
    }

    /**
     * If the target app isn't installed, a toast appears only for QQ and WeChat; other platforms
     * return silently. When the app is installed, the share is recorded before the share sheet
     * opens, so the count rises even if the user then cancels. An empty summary is replaced by a
     * default text. WeChat and Moments go through `shareToWeChat` with scene 0 or 1 respectively;
     * every other platform goes through `shareWebPage`.
     */
    private void shareNote(NoteListBean note, int position, SHARE_MEDIA shareMedia) {
        UMShareAPI umShareAPI = UMShareAPI.get(getContext());
        boolean result = umShareAPI.isInstall(getActivity(), shareMedia);
        if (!result) {
            if (shareMedia == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信");
            }
        } else {
            recordShare(note, position);
            String summary = note.getSummary();
            if (TextUtils.isEmpty(summary)) {
                summary = "快来探索价值吧";
            }
            if (shareMedia != SHARE_MEDIA.WEIXIN && shareMedia != SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareWebPage(shareMedia, note.getId(), note.getTitle(), summary);
            } else {
                shareToWeChat(shareMedia == SHARE_MEDIA.WEIXIN ? 0 : 1, note.getId(), note.getTitle(), summary);
            }
        }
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

    /**
     * Handles request code 1 with `RESULT_OK` and a serializable `NoteListBean` under "info". Its
     * comment, like, thumbs-up and share counts are copied onto the post with the same id. Its
     * author's follow state is copied onto every post by that author, then the list is re-applied
     * to the adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NoteListBean newInfo = (NoteListBean) data.getSerializableExtra("info");
                    if (newInfo != null) {
                        Log.d(TAG, "newInfo: " + newInfo.toString());
                        String id = newInfo.getId();
                        String authorId = newInfo.getAuthor().getId();
                        int follow = newInfo.getAuthor().getFocused();
                        for (CollectionListBean item : items) {
                            NoteListBean note = item.getPost();
                            // Compared as `id.equals(...)`, so the returned post must carry a
                            // non-null id. The author check below likewise needs each listed post
                            // to have an author id.
                            if (id.equals(note.getId())) {
                                note.setCommentCount(newInfo.getCommentCount());
                                note.setThumbsupCount(newInfo.getThumbsupCount());
                                note.setThumbsup(newInfo.getThumbsup());
                                note.setShareCount(newInfo.getShareCount());
                            }
                            if (note.getAuthor().getId().equals(authorId)) {
                                note.getAuthor().setFocused(follow);
                            }
                        }
                        adapter.setList(items);
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ViewRefreshLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * Binds each `CollectionListBean` row to `view_trend_list_item` using the wrapped
     * `NoteListBean`. It reads `getAuthorBean()` to hide the follow buttons on the current user's
     * own posts.
     */
    public class TrendAdapter extends BaseQuickAdapter<CollectionListBean, BaseViewHolder> {

        public TrendAdapter() {
            super(R.layout.view_trend_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CollectionListBean data) {
            NoteListBean item = data.getPost();
            // A row without a post is left unbound, keeping whatever the view held before.
            if (item == null) {
                return;
            }
            holder.setText(R.id.tv_title, item.getTitle());
            SeeAllLayout seeAllLayout = holder.getView(R.id.tv_content);
            seeAllLayout.setContent(item.getSummary());
            Glide.with(getContext()).load(item.getAuthor().getHeadImage()).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, item.getAuthor().getAlias());
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.getCreateAt()));

            int followStatus = item.getAuthor().getFocused();
            // `focused` 0 shows "follow" and 1 shows "followed"; any other value hides both.
            holder.getView(R.id.tv_follow).setVisibility(followStatus == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(followStatus == 1 ? View.VISIBLE : View.GONE);
            // When the post's author id equals `getAuthorBean()`'s id, both follow buttons are
            // hidden on that row.
            if (getAuthorBean() != null && getAuthorBean().getId().equals(item.getAuthor().getId())) {
                holder.getView(R.id.tv_follow).setVisibility(View.GONE);
                holder.getView(R.id.tv_followed).setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_zan, Utils.getNumberString(item.getThumbsupCount()));
            holder.setText(R.id.tv_comment, Utils.getNumberString(item.getCommentCount()));
            holder.setText(R.id.tv_share, Utils.getNumberString(item.getShareCount()));

            LinearLayout linearLayout = holder.getView(R.id.layout_images);
            String images = item.getThumbnails();

            // `getThumbnails` is a comma-separated list of image URLs. Child views are removed
            // first because the holder may be reused and still contain tiles from another post.
            if (!TextUtils.isEmpty(images)) {
                String[] imgs = images.split(",");
                linearLayout.removeAllViews();// 清除所有子view
                // A non-empty string can still split into nothing. For example, "," splits into an
                // empty array because Java drops trailing empty strings, and the row is then
                // hidden.
                if (imgs.length == 0) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    int len = imgs.length;
                    int type = item.getType();
                    for (int i = 0; i < len; i++) {// 0是图片 ；1是视频
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, linearLayout, false);
                        RoundedImageView ivShowImg = view.findViewById(R.id.iv_show);
                        ImageView ivShowVideo = view.findViewById(R.id.iv_show_video);
                        // The image view is shown for photo posts and the video view, mask and
                        // play icon for type 1.
                        ivShowImg.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                        ivShowVideo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        view.findViewById(R.id.view_video_mask).setVisibility(type == 1 ? View.VISIBLE : View.GONE);

                        Glide.with(getContext()).load(imgs[i]).into(type == 0 ? ivShowImg : ivShowVideo);
                        view.setBackground(ContextCompat.getDrawable(getContext(), type == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg));
                        ImageView ivLogo = view.findViewById(R.id.iv_video);
                        ivLogo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        view.findViewById(R.id.iv_placeholder).setVisibility(type == 0 ? View.VISIBLE : View.GONE);

                        // Every tile except the last gets a right margin of the divider_12
                        // dimension, spacing the tiles apart.
                        if (i < len - 1) {
                            Utils.setMargin(view, 0, 0, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0);
                        }
                        linearLayout.addView(view);
                    }

                    // With exactly two images, an invisible, transparent third tile is added so
                    // the row still holds three slots. It gets a left margin because the last real
                    // tile has none on its right.
                    if (len == 2) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, linearLayout, false);
                        view.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                        view.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                        view.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                        Utils.setMargin(view, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0, 0, 0);
                        linearLayout.addView(view);
                    }
                }
            } else {
                linearLayout.setVisibility(View.GONE);
            }

            // A non-empty resource name is shown as a topic label prefixed with "#", so "Stocks"
            // becomes "#Stocks". An empty one hides the label.
            String topicTitle = item.getResourceName();
            if (!TextUtils.isEmpty(topicTitle)) {
                holder.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_shares_label, "#" + topicTitle);
            } else {
                holder.getView(R.id.tv_shares_label).setVisibility(View.GONE);

            }

            // Only `thumbsup` 1 counts as liked. It selects the thumbs-up icon and switches the
            // count's color.
            boolean isZan = item.getThumbsup() == 1;
            holder.getView(R.id.iv_zan).setSelected(isZan);
            ((TextView) holder.getView(R.id.tv_zan)).setTextColor(ContextCompat.getColor(requireContext(), isZan ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
        }
    }

    /**
     * 实现自定义回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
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
     * 微信回调
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onStart(int reqCode) {
            showLoading();
        }

        @Override
        public void onResult(int reqCode) {
            Log.d(TAG, "wx分享成功了" + reqCode);
            hideLoading();
        }

        @Override
        public void onError(int reqCode, int errorCode, @Nullable String errorMsg) {
            Log.d(TAG, "wx分享失败了" + reqCode);
            hideLoading();
        }

        @Override
        public void onCancel(int reqCode) {
            Log.d(TAG, "wx分享取消了" + reqCode);
            hideLoading();
        }
    };

    /**
     * 微信相关
     *
     * @param scene       分享场景
     * @param id          帖子ID
     * @param title       标题
     * @param description 描述
     */
    private void shareToWeChat(int scene, String id, String title, String description) {
        // The shared link is `StaticValue.POSTS_DETAILS` with the post id appended. The thumbnail
        // is the launcher icon, decoded to a bitmap and converted to bytes by
        // `Utils.bmpToByteArray`. The scene value (0 or 1, chosen in `shareNote`) is passed
        // straight to the helper.
        String targetUrl = StaticValue.POSTS_DETAILS + id;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        WxShareHelper.getInstance().share(msg, scene, wxShareListener);
    }

    /**
     * 分享网页
     *
     * @param shareMedia  分享平台
     * @param id          帖子ID
     * @param title       标题
     * @param description 描述
     */
    private void shareWebPage(SHARE_MEDIA shareMedia, String id, String title, String description) {
        // For QQ and Qzone on Android 6.0 and later, this asks for storage read and write
        // permissions with request code 123. The share below then starts right away without
        // waiting for the user's answer.
        if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            }
        }
        // Builds the same details link as `shareToWeChat` and sends it with the launcher icon as
        // thumbnail, reporting back through `shareListener`.
        String targetUrl = StaticValue.POSTS_DETAILS + id;
        UMWeb umWeb = new UMWeb(targetUrl);
        umWeb.setTitle(title);//标题
        UMImage thumb = new UMImage(getContext(), R.mipmap.ic_launcher);  //缩略图
        umWeb.setThumb(thumb);
        umWeb.setDescription(description);//描述
//设置多媒体对象UMMin  UMVideo  UMusic都可以设置
        new ShareAction(getActivity())
                .withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }
}
