/*
 * Shows a paged list of notes posted by the signed-in user, loaded through pull-to-refresh and
 * load-more and drawn by the inner NoteAdapter. init reads the stored account id, wires both
 * refresh gestures to requestNotes, routes row taps to navigation or to toggling a like, and then
 * starts the first refresh. requestNotes pages forward using the id of the last loaded note as a
 * cursor. noteList is the shared backing list: network callbacks, onActivityResult and click
 * handlers all read or change it and then push it to the adapter. Like and share requests change
 * one bean in place and redraw only its row, while the share helpers build a link to the note and
 * hand it to the Umeng share action or the WeChat helper.
 */
package app.ui.releasenote;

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
import app.ui.binding.ViewRefreshLayoutBinding;
import app.core.util.ToastUtil;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Fragment bound to the shared refresh-layout view binding. getViewBinding and init override
 * BaseFragment hooks, and the class relies on BaseFragment for viewBinding,
 * showLoading/hideLoading, getEmptyView and getNoMoreView.
 */
public class ReleaseNoteFragment extends BaseFragment<ViewRefreshLayoutBinding> {

    private static final String TAG = "ReleaseNoteFragment";

    private NoteAdapter adapter;
    /**
     * Backing list for the adapter, which receives it through setList. Click positions index
     * straight into this list, so its order must match the rows on screen.
     */
    private List<NoteListBean> noteList = new ArrayList<>();

    /**
     * lastNoteId is the paging cursor: it holds the id of the last loaded note, is sent on
     * load-more and is ignored on refresh. userId is set once in init and stays null when no
     * account is stored or parsing fails.
     */
    private String lastNoteId, userId;


    /**
     * Takes no arguments, so the fragment carries no bundle state.
     */
    public static ReleaseNoteFragment newInstance() {
        ReleaseNoteFragment sampleFragment = new ReleaseNoteFragment();
        return sampleFragment;
    }

    /**
     * Listener for the WeChat share path. The result, error and cancel callbacks each hide the
     * loading indicator that onStart shows, so no outcome leaves it on screen.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onStart(int platform) {
            showLoading();
        }

        @Override
        public void onResult(int platform) {
            Log.d(TAG, "wx分享成功了" + platform);
            hideLoading();
        }

        @Override
        public void onError(int platform, int statusCode, String errorMsg) {
            Log.d(TAG, "wx分享失败了" + platform);
            hideLoading();
        }

        @Override
        public void onCancel(int platform) {
            Log.d(TAG, "wx分享取消了" + platform);
            hideLoading();
        }
    };

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Same pattern as the WeChat listener: onStart shows loading, and each of the three end
        // callbacks hides it again.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d(TAG, "分享成功了" + share_media);
            hideLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d(TAG, "分享失败了" + share_media + "  " + throwable.getMessage());
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d(TAG, "分享取消了" + share_media);
            hideLoading();
        }
    };


    /**
     * Inflates without attaching to the container, because the fragment framework adds the
     * returned root view itself.
     */
    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ViewRefreshLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
        // The account is stored as JSON under key "info" in the default MMKV store. An empty or
        // missing value skips parsing, and malformed JSON is caught and printed, so in both cases
        // init goes on with userId left null.
        MMKV mmkv = MMKV.defaultMMKV();
        String acountInfo = mmkv.decodeString("info");
        AuthorBean account = null;
        try {
            if (!TextUtils.isEmpty(acountInfo)) {
                Gson gson = new Gson();
                account = gson.fromJson(acountInfo, AuthorBean.class);
                userId = account.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both gestures go through requestNotes. Refresh restarts from the first page, and
        // load-more continues after lastNoteId.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                requestNotes(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                requestNotes(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        viewBinding.rvList.setLayoutManager(layoutManager);

        // Row divider using the colour and size resources, inset by the margin_16 dimension on the
        // left and right.
        viewBinding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext()).color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3)).sizeResId(R.dimen.divider_1)
                .margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16)).build());
        adapter = new NoteAdapter();
        // The empty view is registered but switched off so it does not flash before any data
        // arrives. onCompleted of the first request switches it on.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        viewBinding.rvList.setAdapter(adapter);
        // Only taps on these child ids reach the child-click listener. Taps elsewhere in a row
        // reach the item-click listener below.
        adapter.addChildClickViewIds(R.id.layout_zan, R.id.tv_content, R.id.iv_head, R.id.tv_nick_name, R.id.layout_share, R.id.tv_shares_label);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes noteList directly. This works because the adapter shows this
                // same list and only adds footers, never headers.
                NoteListBean noteBean = noteList.get(position);
                int id = view.getId();
                if (id == R.id.layout_zan) {
                    // Toggles the like: a current value of 0 sends 1, and any other value sends 0.
                    // For example, thumbsup 1 calls postThumbsUp with 0.
                    postThumbsUp(noteBean, noteBean.getThumbsup() == 0 ? 1 : 0, position);
                } else if (id == R.id.tv_content) {
                    JumpPage.goToDetails(ReleaseNoteFragment.this, noteBean.getId());
                } else if (id == R.id.iv_head || id == R.id.tv_nick_name) {
                    JumpPage.goToHomePage(requireContext(), noteBean.getAuthor().getId());
                } else if (id == R.id.layout_share) {

                } else if (id == R.id.tv_shares_label) {
                    JumpPage.goToPostsSearch(requireContext(), 0, 0, noteBean.getResourceName());
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NoteListBean noteBean = noteList.get(position);
                JumpPage.goToDetails(ReleaseNoteFragment.this, noteBean.getId());
            }
        });

        // Posted so it runs after layout, when the height is known. It places the empty-view
        // content 30% of the way down; for example, a height of 1000 px gives a top margin of 300.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + height);

                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (height * 0.3), 0, 0);
            }
        });

        // Load-more stays off until the first request's onCompleted turns it on, so only a refresh
        // can run before any page has loaded.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        requestNotes(true);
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK, where the updated note comes back as the
        // Serializable extra "info".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NoteListBean info = (NoteListBean) data.getSerializableExtra("info");
                if (info != null) {
                    Log.d(TAG, "newInfo: " + info.toString());
                    String id = info.getId();
                    String authorId = info.getAuthor().getId();
                    int focused = info.getAuthor().getFocused();
                    // Counters and like state are copied only onto the note with the same id. The
                    // follow flag is applied to every note whose author id matches, because one
                    // author can own several rows.
                    for (NoteListBean infoBean : noteList) {
                        if (id.equals(infoBean.getId())) {
                            infoBean.setCommentCount(info.getCommentCount());
                            infoBean.setThumbsupCount(info.getThumbsupCount());
                            infoBean.setThumbsup(info.getThumbsup());
                            infoBean.setShareCount(info.getShareCount());
                        }
                        if (infoBean.getAuthor().getId().equals(authorId)) {
                            infoBean.getAuthor().setFocused(focused);
                        }
                    }
                    // Hands the whole list back so every row changed above is redrawn.
                    adapter.setList(noteList);
                }
            }
        }
    }

    private void requestNotes(boolean isRefresh) {
        // Refresh sends an empty cursor to fetch the first page, and load-more sends the last
        // loaded id. The third argument is always 0.
        String lastId = lastNoteId;
        if (isRefresh) {
            lastId = "";
        }
        ApiClient.create(ApiService.class)
                .listPostByUser(userId, lastId, 0)
                .enqueue(this, new RealCallback<NoteRecommendResponseBean>(requireContext()) {

                    @Override
                    public void onSuccess(NoteRecommendResponseBean data) {
                        // The list is cleared only inside the success callback, so a refresh that
                        // fails keeps the old rows on screen.
                        if (isRefresh) {
                            noteList.clear();
                        }

                        noteList.addAll(data.getItems());
                        if (noteList.size() > 0) {
                            // The cursor moves to the last note of the combined list. If the list
                            // is still empty, the cursor keeps its previous value.
                            lastNoteId = noteList.get(noteList.size() - 1).getId();
                        }

                        // Removing the footers first means at most one no-more footer is present
                        // after each response.
                        adapter.removeAllFooterView();
                        // When the server reports no further pages, the footer is shown and the
                        // layout is told there is no more data, which stops further load-more
                        // gestures.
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
                        // Sets the list on both the success path and the no-more path, after the
                        // refresh state has been finished.
                        adapter.setList(noteList);
                    }

                    @Override
                    public void onStart(Call<BaseResult<NoteRecommendResponseBean>> call) {

                    }

                    // Once the request completes, the empty view and load-more are turned on.
                    // notifyDataSetChanged redraws the list so the empty view appears if noteList
                    // has no items.
                    @Override
                    public void onCompleted(Call<BaseResult<NoteRecommendResponseBean>> call) {
                        adapter.setUseEmpty(true);
                        adapter.notifyDataSetChanged();
                        viewBinding.refreshLayout.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Passing false finishes the gesture as failed. The rows and the cursor
                        // are left unchanged, so a retry asks for the same page again.
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }


                    @Override
                    public void onFailed(BaseResult data) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Increments the local share count only after the server accepts the report, then redraws just
     * that row. Errors and failures change nothing and show nothing.
     */
    private void reportShare(NoteListBean infoBean, int position) {
        ApiClient.create(ApiService.class).sharePost(infoBean.getId()).enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {

            @Override
            public void onSuccess(OperationResponseBean data) {
                infoBean.setShareCount(infoBean.getShareCount() + 1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onError(ApiException e) {

            }


            @Override
            public void onFailed(BaseResult data) {

            }
        });
    }

    /**
     * 点赞
     */
    private void postThumbsUp(NoteListBean infoBean, int finalType, int position) {
        // finalType 1 means like and 0 means unlike. The note's count and flag change only in
        // onSuccess, so the row keeps its old state if the request fails.
        ApiClient.create(ApiService.class).postThumbsup(infoBean.getId(), finalType).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {

            @Override
            public void onSuccess(OperationResponseBean data) {
                // Worked case: count 5 with finalType 1 becomes 6. Count 5 with finalType 0
                // becomes 4.
                int thumbsupCount = infoBean.getThumbsupCount();
                if (finalType == 1) {
                    thumbsupCount += 1;
                } else {
                    thumbsupCount -= 1;
                }
                // Clamp at zero: an unlike on a count of 0 would give -1, which is stored as 0
                // instead.
                if (thumbsupCount < 0) {
                    thumbsupCount = 0;
                }
                infoBean.setThumbsupCount(thumbsupCount);
                infoBean.setThumbsup(finalType);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onError(ApiException e) {
                // Only a failed like shows a toast. A failed unlike is silent.
                if (finalType == 1) {
                    ToastUtil.showFail("点赞失败");
                }
            }


            @Override
            public void onFailed(BaseResult data) {
                if (finalType == 1) {
                    ToastUtil.showFail("点赞失败");
                }
            }
        });
    }

    /**
     * Inner, non-static adapter so it can call the fragment's requireContext. It binds each
     * NoteListBean into view_note_list_item.
     */
    public class NoteAdapter extends BaseQuickAdapter<NoteListBean, BaseViewHolder> {

        public NoteAdapter() {
            super(R.layout.view_note_list_item);

        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, NoteListBean infoBean) {
            helper.setText(R.id.tv_title, infoBean.getTitle());
            SeeAllLayout seeAllLayout = helper.getView(R.id.tv_content);
            seeAllLayout.setContent(infoBean.getSummary());
            Glide.with(getContext()).load(infoBean.getAuthor().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_nick_name, infoBean.getAuthor().getAlias());
            helper.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(infoBean.getCreateAt()));
            // The follow and followed buttons are hidden in every row of this list.
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_followed).setVisibility(View.GONE);
            helper.setText(R.id.tv_zan, Utils.getNumberString(infoBean.getThumbsupCount()));
            helper.setText(R.id.tv_comment, Utils.getNumberString(infoBean.getCommentCount()));
            helper.setText(R.id.tv_share, Utils.getNumberString(infoBean.getShareCount()));

            String thumbnails = infoBean.getThumbnails();
            LinearLayout layoutImages = helper.getView(R.id.layout_images);
            if (!TextUtils.isEmpty(thumbnails)) {
                // The thumbnail string is a comma-separated list of URLs, with one image cell per
                // entry. Java split drops trailing empty pieces, so "a,b," gives 2 entries and ","
                // gives 0, which hides the layout.
                String[] thumbnailUrl = thumbnails.split(",");
                int length = thumbnailUrl.length;
                // Clears the cells left from a previous binding, because row views are recycled.
                layoutImages.removeAllViews();
                if (length == 0) {
                    layoutImages.setVisibility(View.GONE);
                } else {
                    layoutImages.setVisibility(View.VISIBLE);
                    // Type 1 is treated as video: it shows the video view, the mask and the play
                    // icon, and uses the video background. Every other type shows the image view
                    // and the placeholder.
                    int type = infoBean.getType();
                    for (int i = 0; i < length; i++) {
                        RoundedImageView ivShow;
                        ImageView ivVideo;
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                        layoutImages.addView(itemView);
                        ivShow = itemView.findViewById(R.id.iv_show);
                        ivVideo = itemView.findViewById(R.id.iv_show_video);
                        ivShow.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                        ivVideo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        itemView.findViewById(R.id.view_video_mask).setVisibility(type == 1 ? View.VISIBLE : View.GONE);

                        Glide.with(getContext()).load(thumbnailUrl[i]).into(type == 0 ? ivShow : ivVideo);

                        itemView.setBackground(ContextCompat.getDrawable(getContext(), type == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg));
                        itemView.findViewById(R.id.iv_video).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                        itemView.findViewById(R.id.iv_placeholder).setVisibility(type == 0 ? View.VISIBLE : View.GONE);

                        // Adds a right spacing margin of divider_12 to every cell except the last
                        // one.
                        if (i < length - 1) {
                            Utils.setMargin(itemView, 0, 0, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0);
                        }
                    }
                    // With exactly two thumbnails, an invisible cell with a transparent background
                    // and a left spacing margin fills a third slot after them.
                    if (length == 2) {

                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                        itemView.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                        itemView.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                        Utils.setMargin(itemView, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0, 0, 0);
                        layoutImages.addView(itemView);
                    }
                }

            } else {
                layoutImages.setVisibility(View.GONE);
            }
            String resourceName = infoBean.getResourceName();
            // Shows a "#" label only when the note has a resource name. Tapping the label opens a
            // search for that name.
            if (!TextUtils.isEmpty(resourceName)) {
                helper.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_shares_label, "#" + resourceName);
            } else {
                helper.getView(R.id.tv_shares_label).setVisibility(View.GONE);
            }
            // Only thumbsup == 1 counts as liked for the icon and the text colour, which matches
            // the 0/1 toggle in the child-click handler.
            boolean isSelected = infoBean.getThumbsup() == 1;
            helper.getView(R.id.iv_zan).setSelected(isSelected);
            TextView tvZan = helper.getView(R.id.tv_zan);
            tvZan.setTextColor(ContextCompat.getColor(requireContext(), isSelected ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
        }
    }


    private void shareWebViaUmeng(SHARE_MEDIA platform, String id, String title, String summary) {
        // On API 23 and above, sharing to QQ or QZone requests the two storage permissions with
        // request code 123. The share below is built and started right away, in the same call.
        if (Build.VERSION.SDK_INT >= 23 && (platform == SHARE_MEDIA.QZONE || platform == SHARE_MEDIA.QQ)) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
        }

        // The shared link is POSTS_DETAILS followed by the note id. The launcher icon is used as
        // the thumbnail.
        String url = StaticValue.POSTS_DETAILS + id;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        UMImage umImage = new UMImage(getContext(), R.mipmap.ic_launcher);
        umWeb.setThumb(umImage);
        umWeb.setDescription(summary);
        new ShareAction(getActivity()).withMedia(umWeb).setPlatform(platform).setCallback(umShareListener).share();
    }

    /**
     * type is passed through to WxShareHelper. shareNote passes 0 for a WeChat chat and 1 for a
     * WeChat moments post.
     */
    private void shareWebViaWeixin(int type, String id, String title, String summary) {
        String url = StaticValue.POSTS_DETAILS + id;
        WXWebpageObject webWebpageObject = new WXWebpageObject();
        webWebpageObject.webpageUrl = url;

        WXMediaMessage Msg = new WXMediaMessage(webWebpageObject);
        Msg.title = title;
        Msg.description = summary;

        // Decodes the launcher icon and converts it to the byte array that the message expects as
        // its thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Msg.thumbData = Utils.bmpToByteArray(bmp, true);
        WxShareHelper.getInstance().share(Msg, type, wxShareListener);
    }

    private void shareNote(NoteListBean info, int position, SHARE_MEDIA platform) {
        // Shares only when the target app is installed. reportShare is sent before the share is
        // started, so it does not depend on how the share ends.
        if (UMShareAPI.get(getContext()).isInstall(getActivity(), platform)) {
            reportShare(info, position);
            String summary = info.getSummary();
            // Uses a fixed fallback description when the note has no summary.
            if (TextUtils.isEmpty(summary)) {
                summary = "快来探索价值吧";
            }

            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // WEIXIN maps to type 0 and WEIXIN_CIRCLE to type 1. Every other platform goes
                // through Umeng.
                int type = platform == SHARE_MEDIA.WEIXIN ? 0 : 1;
                shareWebViaWeixin(type, info.getId(), info.getTitle(), summary);
            } else {
                shareWebViaUmeng(platform, info.getId(), info.getTitle(), summary);
            }
        } else {
            // When the app is not installed, a toast appears only for QQ or WeChat. Any other
            // platform returns silently.
            if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信");
            }
        }
    }

}
