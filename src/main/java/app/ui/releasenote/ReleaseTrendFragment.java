/*
 * Shows a paged list of notes posted by the user whose id is read from a stored profile, with
 * pull-to-refresh and load-more. init parses the cached profile, wires the refresh layout and
 * RecyclerView, then calls requestPage(true). Each page reply replaces or extends the shared notes
 * list, records the last note's id as the cursor for the next page and hands the list to
 * NoteAdapter. Row taps open details, an author's home page or a topic search, and the like
 * control calls postThumbsUp, which patches local counts on success. onActivityResult merges
 * counts and follow state from a returned note, and the share helpers send a note link through
 * either the WeChat helper or an Umeng ShareAction, whose listeners show and hide a loading
 * indicator.
 */
package app.ui.releasenote;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.SeeAllLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.base.BaseFragment;
import app.core.util.ToastUtil;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import app.ui.binding.ViewRefreshLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReleaseTrendFragment extends BaseFragment<ViewRefreshLayoutBinding> {

    private static final String LOG_TAG = "ReleaseTrendFragment";

    /**
     * Single list behind the adapter; both click listeners index it by adapter position, so it
     * must hold exactly the rows shown, in the same order.
     */
    private List<NoteListBean> notes = new ArrayList<>();
    private NoteAdapter adapter;
    /**
     * Paging cursor: the id of the last note in notes after each successful page. It is null until
     * the first success and is ignored when refreshing.
     */
    private String lastNoteId;

    /**
     * Stays null when no profile is stored or parsing fails; the request is then sent with that
     * null id.
     */
    private String userId;


    @Override
    public void init() {

        // The "info" key is expected to hold the signed-in author serialized as JSON.
        String info = MMKV.defaultMMKV().decodeString("info");

        // Malformed JSON, or a parsed object whose getter throws, is caught here; the list still
        // loads, just with userId left as it was.
        try {
            if (!TextUtils.isEmpty(info)) {

                Gson gson = new Gson();
                AuthorBean authorBean = gson.fromJson(info, AuthorBean.class);
                userId = authorBean.getId();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pull-to-refresh restarts from the first page (empty cursor), while load-more continues
        // from lastNoteId.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestPage(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestPage(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        viewBinding.rvList.setLayoutManager(layoutManager);
        // Draws a 1-unit divider between rows, inset by the 16 margin on both the left and the
        // right.
        viewBinding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3))
                .sizeResId(R.dimen.divider_1)
                .margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16))
                .build());
        adapter = new NoteAdapter();
        // The empty view is attached but switched off until the first request completes (see
        // onCompleted), so it does not flash before any data arrives.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        viewBinding.rvList.setAdapter(adapter);
        // Only these child ids reach the child-click listener below; a tap elsewhere in a row goes
        // to the item-click listener.
        adapter.addChildClickViewIds(R.id.layout_zan, R.id.tv_content, R.id.iv_head, R.id.tv_nick_name, R.id.layout_share, R.id.tv_shares_label);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Only a footer is ever added, so an adapter position maps directly onto notes.
                NoteListBean item = notes.get(position);

                int viewId = view.getId();
                if (viewId == R.id.layout_zan) {

                    // Sends 0 when the note is currently liked (any non-zero value) and 1
                    // otherwise. For example, thumbsup 1 sends 0 (unlike), and thumbsup 0 sends 1.
                    postThumbsUp(item, item.getThumbsup() != 0 ? 0 : 1, position);

                } else if (viewId == R.id.tv_content) {

                    // Tapping the summary and tapping the row (see below) both open the same
                    // detail screen.
                    JumpPage.goToDetails(ReleaseTrendFragment.this, item.getId());

                } else if (viewId == R.id.iv_head || viewId == R.id.tv_nick_name) {
                    // Both the avatar and the nickname lead to the author's home page.
                    JumpPage.goToHomePage(requireContext(), item.getAuthor().getId());
                } else if (viewId == R.id.layout_share) {
                    // no action for the share button
                } else if (viewId == R.id.tv_shares_label) {
                    // Opens a search for the note's topic, passing its topic id and the same
                    // resource name shown on the label.
                    JumpPage.goToPostsSearch(requireContext(), 1, item.getTopicId(), item.getResourceName());
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                NoteListBean item = notes.get(position);

                JumpPage.goToDetails(ReleaseTrendFragment.this, item.getId());
            }
        });

        // Posted so it runs after layout, when the refresh layout has a real height. The empty
        // view's content is pushed down by 30% of it; for example, a height of 1000 px gives a 300
        // px top margin.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int layoutHeight = viewBinding.refreshLayout.getHeight();
                Log.d(LOG_TAG, "layoutRefresh height:" + layoutHeight);
                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (layoutHeight * 0.3), 0, 0);
            }
        });

        // Load-more stays off until the first request completes and onCompleted turns it on, so no
        // page can be requested before a cursor exists.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        requestPage(true);
    }

    /**
     * Fetches one page of this user's notes. A refresh sends an empty cursor to get the first
     * page; otherwise lastNoteId is sent so the server continues after it.
     */
    private void requestPage(final boolean refresh) {

        String itemId = this.lastNoteId;
        if (refresh) {
            itemId = "";
        }

        ApiClient.create(ApiService.class).listPostByUser(userId, itemId, 1).enqueue(this, new RealCallback<NoteRecommendResponseBean>(requireContext()) {
            @Override
            public void onSuccess(NoteRecommendResponseBean data) {
                // The list is cleared only once the new first page has arrived, so a failed
                // refresh keeps the old rows on screen.
                if (refresh) {
                    notes.clear();
                }

                // New items are appended, so repeated load-more calls build one growing list in
                // server order.
                notes.addAll(data.getItems());
                // The cursor moves to the newest last item only when there is at least one note;
                // an empty result on refresh leaves the previous cursor value in place.
                if (notes.size() > 0) {
                    lastNoteId = notes.get(notes.size() - 1).getId();
                }

                // The footer is removed on every reply and re-added only when there is nothing
                // more, so there is never more than one "no more" footer.
                adapter.removeAllFooterView();
                // When more pages exist, the matching refresh or load-more animation is simply
                // finished; otherwise the NoMoreData variants also stop further load-more
                // attempts.
                if (data.isHasMore()) {
                    if (refresh) {
                        viewBinding.refreshLayout.finishRefresh();
                    } else {
                        viewBinding.refreshLayout.finishLoadMore();
                    }
                } else {
                    adapter.addFooterView(getNoMoreView());
                    if (refresh) {
                        viewBinding.refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Passed only after notes has been fully updated, so the adapter renders the final
                // merged list.
                adapter.setList(notes);

            }

            @Override
            public void onFailed(BaseResult result) {
                // Ends the spinner in a failed state and leaves notes and the cursor unchanged, so
                // a retry sends the same cursor.
                if (refresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (refresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onStart(Call<BaseResult<NoteRecommendResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<NoteRecommendResponseBean>> call) {
                // From here on an empty result shows the empty view, and load-more becomes usable
                // after the first completed request.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();

                viewBinding.refreshLayout.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ViewRefreshLayoutBinding.inflate(inflater, viewGroup, false);
    }

    public static ReleaseTrendFragment newInstance() {
        ReleaseTrendFragment fragment = new ReleaseTrendFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "onCreate");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Receives a note back from another screen with request code 1 and merges its latest state
     * into the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {

            // The extra must be a serialized NoteListBean under "info"; anything else makes info
            // null or fails the cast.
            NoteListBean info = (NoteListBean) data.getSerializableExtra("info");
            if (info != null) {

                Log.d(LOG_TAG, "newInfo: " + info.toString());

                String noteId = info.getId();
                // Both the returned note and every listed note must carry a non-null author, since
                // their ids are dereferenced directly.
                String authorId = info.getAuthor().getId();
                int isFocus = info.getAuthor().getFocused();

                // The loop does not stop at the matching note, because the follow flag is copied
                // to every note by the same author. For example, three notes by one author all get
                // the new follow state.
                for (NoteListBean noteListBean : notes) {
                    if (noteId.equals(noteListBean.getId())) {
                        // Only comment, like and share counts and the like flag are copied; title,
                        // summary and images keep their listed values.
                        noteListBean.setCommentCount(info.getCommentCount());
                        noteListBean.setThumbsupCount(info.getThumbsupCount());
                        noteListBean.setThumbsup(info.getThumbsup());
                        noteListBean.setShareCount(info.getShareCount());
                    }

                    if (noteListBean.getAuthor().getId().equals(authorId)) {
                        noteListBean.getAuthor().setFocused(isFocus);
                    }
                }

                adapter.setList(notes);
            }

        }
    }

    /**
     * Inner (non-static) adapter that can use the fragment's requireContext while binding; it
     * inflates view_trend_list_item for each row.
     */
    public class NoteAdapter extends BaseQuickAdapter<NoteListBean, BaseViewHolder> {

        public NoteAdapter() {
            super(R.layout.view_trend_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, NoteListBean item) {

            holder.setText(R.id.tv_title, item.getTitle());

            SeeAllLayout seeAllLayout = holder.getView(R.id.tv_content);
            // The summary goes into a custom layout that is also registered as a click target for
            // opening details.
            seeAllLayout.setContent(item.getSummary());

            // The placeholder is shown while the avatar loads, and the default head image is shown
            // if loading fails.
            Glide.with(getContext()).load(item.getAuthor().getHeadImage()).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, item.getAuthor().getAlias());
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.getCreateAt()));

            // Follow and followed buttons are always hidden in this list.
            holder.getView(R.id.tv_follow).setVisibility(View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(View.GONE);

            // Counts go through Utils.getNumberString before display.
            holder.setText(R.id.tv_zan, Utils.getNumberString(item.getThumbsupCount()));
            holder.setText(R.id.tv_comment, Utils.getNumberString(item.getCommentCount()));
            holder.setText(R.id.tv_share, Utils.getNumberString(item.getShareCount()));

            LinearLayout layoutImage = holder.getView(R.id.layout_images);
            // Thumbnails arrive as one comma-separated string of image URLs.
            String imageString = item.getThumbnails();

            if (!TextUtils.isEmpty(imageString)) {
                String[] images = imageString.split(",");

                // Holders are recycled, so thumbnails from a previously bound row are cleared
                // before new ones are added.
                layoutImage.removeAllViews();
                // A non-empty string can still split to nothing; for example, "," gives an empty
                // array, and the strip is hidden.
                if (images.length == 0) {
                    layoutImage.setVisibility(View.GONE);
                } else {
                    layoutImage.setVisibility(View.VISIBLE);

                    int length = images.length;
                    // Type 1 shows the video variant (video image view, mask and play icon); any
                    // other value shows the still-image view and its placeholder.
                    int type = item.getType();

                    for (int i = 0; i < length; i++) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImage, false);

                        RoundedImageView imageView = itemView.findViewById(R.id.iv_show);
                        ImageView imageViewVideo = itemView.findViewById(R.id.iv_show_video);
                        imageView.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                        imageViewVideo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

                        itemView.findViewById(R.id.view_video_mask).setVisibility(type == 1 ? View.VISIBLE : View.GONE);

                        // The URL is loaded into the image view only for type 0; every other type
                        // loads into the video image view.
                        Glide.with(getContext()).load(images[i]).into(type == 0 ? imageView : imageViewVideo);
                        itemView.setBackground(ContextCompat.getDrawable(getContext(), type == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg));
                        ImageView placeholder = itemView.findViewById(R.id.iv_video);
                        placeholder.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

                        itemView.findViewById(R.id.iv_placeholder).setVisibility(type == 0 ? View.VISIBLE : View.GONE);

                        // Spacing goes on the right of every thumbnail except the last; for
                        // example, with three images the first two get the divider_12 right
                        // margin.
                        if (i < length - 1) {
                            Utils.setMargin(itemView, 0, 0, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0);
                        }

                        layoutImage.addView(itemView);
                    }

                    // Two images: add an invisible spacer item after them
                    if (length == 2) {
                        // Unlike the real cells, the spacer takes its margin on the left, since
                        // the second image has none on its right, and its image, placeholder and
                        // background are all hidden.
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImage, false);

                        ImageView imageView = itemView.findViewById(R.id.iv_show);
                        imageView.setVisibility(View.INVISIBLE);
                        itemView.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                        Utils.setMargin(itemView, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0, 0, 0);
                        layoutImage.addView(itemView);
                    }
                }

            } else {
                layoutImage.setVisibility(View.GONE);
            }

            // The topic label is shown with a "#" prefix only when a resource name exists, and
            // hidden otherwise.
            String topicName = item.getResourceName();
            if (!TextUtils.isEmpty(topicName)) {
                holder.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_shares_label, "#" + topicName);
            } else {
                holder.getView(R.id.tv_shares_label).setVisibility(View.GONE);
            }

            // Shown as liked only when the flag is exactly 1, while the toggle treats any non-zero
            // value as liked.
            boolean isZan = item.getThumbsup() == 1;

            holder.getView(R.id.iv_zan).setSelected(isZan);
            ((TextView) holder.getView(R.id.tv_zan)).setTextColor(ContextCompat.getColor(requireContext(), isZan ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
        }
    }

    /**
     * Sends a like (thumbus 1) or unlike (0) for one note. Local state changes only after the
     * server succeeds, so there is no rollback on failure.
     */
    private void postThumbsUp(final NoteListBean noteBean, final int thumbus, final int position) {
        ApiClient.create(ApiService.class).postThumbsup(noteBean.getId(), thumbus).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
            @Override
            public void onSuccess(OperationResponseBean data) {

                int thumbsupCount = noteBean.getThumbsupCount();

                if (thumbus == 1) {
                    thumbsupCount += 1;
                } else {
                    thumbsupCount -= 1;
                }
                // The count never goes below zero; for example, unliking at 0 gives -1, which is
                // clamped to 0.
                thumbsupCount = thumbsupCount < 0 ? 0 : thumbsupCount;

                noteBean.setThumbsupCount(thumbsupCount);
                noteBean.setThumbsup(thumbus);
                // Rebinds just the row at the position captured at click time.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(BaseResult result) {
                // A failure toast appears only for like attempts; failed unlikes fail silently.
                if (thumbus == 1) {
                    ToastUtil.showFail("点赞失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                if (thumbus == 1) {
                    ToastUtil.showFail("点赞失败");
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
     * Tells the server a note was shared and, on success, bumps the local share count by one;
     * failures leave the count unchanged.
     */
    private void reportShare(final NoteListBean noteBean, final int position) {
        ApiClient.create(ApiService.class).sharePost(noteBean.getId()).enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {
            @Override
            public void onSuccess(OperationResponseBean data) {
                noteBean.setShareCount(noteBean.getShareCount() + 1);
                adapter.notifyItemChanged(position);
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

    /**
     * Shares one note to the given platform. Nothing happens unless the platform app is installed,
     * and only QQ and WEIXIN get a "not installed" toast; other platforms just return.
     */
    private void shareNote(NoteListBean noteBean, int position, SHARE_MEDIA platformWeb) {
        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), platformWeb)) {
            if (platformWeb == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ");
            } else if (platformWeb == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信");
            }
            return;
        }

        // The share is reported before the share UI opens, so the count does not depend on how
        // that share ends.
        reportShare(noteBean, position);

        // An empty summary is replaced with a fixed default text.
        String description = noteBean.getSummary();
        if (TextUtils.isEmpty(description)) {
            description = "快来探索价值吧";
        }

        if (platformWeb == SHARE_MEDIA.WEIXIN || platformWeb == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // WEIXIN maps to share mode 0 and WEIXIN_CIRCLE to mode 1, which go to the WeChat
            // helper instead of a ShareAction.
            shareToWeixin(platformWeb == SHARE_MEDIA.WEIXIN ? 0 : 1, noteBean.getId(), noteBean.getTitle(), description);
        } else {
            shareWebPage(platformWeb, noteBean.getId(), noteBean.getTitle(), description);
        }
    }

    /**
     * Shares a web-page card through an Umeng ShareAction. For QQ and QZONE on API 23 and above,
     * storage permissions are requested first with request code 123, but the share does not wait
     * for the user's answer.
     */
    private void shareWebPage(SHARE_MEDIA shareMedia, String noteId, String title, String description) {
        if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
            }
        }

        // The link is the detail-page prefix with the note id appended as is.
        String webUrl = StaticValue.POSTS_DETAILS + noteId;
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        // Every card uses the app launcher icon as its thumbnail.
        web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));
        web.setDescription(description);

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(umShareListener).share();
    }

    /**
     * Builds a WeChat web-page message from the same detail link, title and description, with the
     * launcher icon turned into bytes as the thumbnail, and passes the mode through to the helper.
     */
    private void shareToWeixin(int shareMode, String noteId, String title, String description) {
        String webUrl = StaticValue.POSTS_DETAILS + noteId;

        WXWebpageObject qqWxWebPageObject = new WXWebpageObject();
        //网页url
        qqWxWebPageObject.webpageUrl = webUrl;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(qqWxWebPageObject);
        //网页标题
        wxMediaMessage.title = title;
        //网页描述
        wxMediaMessage.description = description;//描述

        wxMediaMessage.thumbData = Utils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
        WxShareHelper.getInstance().share(wxMediaMessage, shareMode, wxShareListener);
    }

    /**
     * Shows the loading indicator when a WeChat share starts; each end state (error, cancel or
     * result) logs the mode and hides it again.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onStart(int shareMode) {
            showLoading();
        }

        @Override
        public void onError(int shareMode, int code, String message) {
            Log.d(LOG_TAG, "wx分享失败了" + shareMode);
            hideLoading();
        }

        @Override
        public void onCancel(int shareMode) {
            Log.d(LOG_TAG, "wx分享取消了" + shareMode);
            hideLoading();
        }

        @Override
        public void onResult(int shareMode) {
            Log.d(LOG_TAG, "wx分享成功了" + shareMode);
            hideLoading();
        }
    };

    /**
     * Same loading pattern for Umeng shares: onStart shows the indicator and each end callback
     * hides it, so each share must end in one of them.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(LOG_TAG, "分享成功了" + platform);
            hideLoading();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d(LOG_TAG, "分享失败了" + platform + "  " + t.getMessage());
            hideLoading();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(LOG_TAG, "分享取消了" + platform);
            hideLoading();
        }
    };

}
