/*
 * Shows a paged, pull-to-refresh list of recommended notes for one category and lets the user like
 * notes, follow authors, open details, author pages or topic searches, and share notes. loadNotes
 * drives paging: a refresh sends the current time and an empty cursor, and a load-more sends the
 * lastId/lastTime cursor saved by the previous success. Every result goes into the shared notes
 * list, which NoteAdapter renders. Like, follow and share callbacks change the NoteListBean
 * objects in that list in place and then notify the adapter, and onActivityResult merges values
 * returned from a details screen into the same objects. init must run before any request, because
 * every callback uses the adapter it creates.
 */
package app.ui.note;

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

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.SeeAllLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.base.BaseFragment;
import app.core.util.ToastUtil;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import app.ui.binding.ClassFragmentBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ClassFragment extends BaseFragment<ClassFragmentBinding> {

    private static final String LOG_TAG = "ClassFragment";

    private static final String KEY_TYPE = "type";

    /**
     * Category id read from the arguments in onCreate and sent with every recommendPost request;
     * it stays 0 when the fragment was built without arguments.
     */
    private int type;

    private NoteAdapter adapter;
    /**
     * The one backing list for the adapter. Click positions index straight into it, and follow,
     * like and result handlers edit its elements in place before asking the adapter to redraw.
     */
    private List<NoteListBean> notes = new ArrayList<>();
    /**
     * Paging cursor: the id of the last note loaded so far, sent on load-more so the server
     * continues after it.
     */
    private String lastId;
    /**
     * Epoch seconds sent with the last successful request. Load-more reuses it so every page of
     * one refresh is queried against the same moment.
     */
    private int lastTime;
    /**
     * Drives the loading overlay for shares sent through the WeChat SDK helper: onStart shows it,
     * and each of the other three outcomes only logs and hides it.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onCancel(int stCode) {
            Log.d(LOG_TAG, "wx分享取消了" + stCode);
            hideLoading();
        }

        @Override
        public void onStart(int stCode) {
            showLoading();
        }

        @Override
        public void onError(int errCode, int stCode, String msg) {
            Log.d(LOG_TAG, "wx分享失败了" + errCode);
            hideLoading();
        }

        @Override
        public void onResult(int responseCode) {
            Log.d(LOG_TAG, "wx分享成功了" + responseCode);
            hideLoading();
        }
    };
    /**
     * Same overlay handling for shares sent through the Umeng ShareAction: the overlay is shown
     * when the share starts and hidden on success, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(LOG_TAG, "分享成功了" + platform);
            hideLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d(LOG_TAG, "分享失败了" + platform + "  " + t.getMessage());
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(LOG_TAG, "分享取消了" + platform);
            hideLoading();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

    };

    /**
     * Stores the category in the arguments Bundle rather than a field so it survives fragment
     * recreation; onCreate reads it back.
     */
    public static ClassFragment newInstance(int type) {
        ClassFragment fragment = new ClassFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    //分享
    private void shareNote(NoteListBean info, int position) {
        // Reports a share to the server. On success it adds one to the local share count and
        // redraws only that row, so the count is not refetched. All failure callbacks are empty,
        // so a failed report changes nothing on screen.
        ApiClient.create(ApiService.class).sharePost(info.getId()).enqueue(ClassFragment.this, new RealCallback<OperationResponseBean>(getContext()) {
            @Override
            public void onFailed(BaseResult baseResult) {

            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onSuccess(OperationResponseBean result) {
                info.setShareCount(info.getShareCount() + 1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * thumbsup is the target state, 1 to like and 0 to unlike. Only a failed like shows a toast; a
     * failed unlike stays silent.
     */
    private void postThumbsUp(NoteListBean noteInfo, final int thumbsup, int position) {
        ApiClient.create(ApiService.class).postThumbsup(noteInfo.getId(),
                thumbsup).enqueue(ClassFragment.this, new RealCallback<OperationResponseBean>(requireContext()) {
            @Override
            public void onError(ApiException error) {
                if (thumbsup == 1) {
                    showFailedToast("点赞失败");
                }
            }

            @Override
            public void onFailed(BaseResult baseResult) {
                if (thumbsup == 1) {
                    showFailedToast("点赞失败");
                }
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onSuccess(OperationResponseBean result) {
                // The count is adjusted locally by one and clamped at zero: a count of 0 with an
                // unlike gives -1, which is stored as 0.
                int newNumber = noteInfo.getThumbsupCount();
                if (thumbsup == 1) {
                    newNumber++;
                } else {
                    newNumber--;
                }
                if (newNumber < 0) {
                    newNumber = 0;
                }
                noteInfo.setThumbsupCount(newNumber);
                // The flag is stored after the count so the next tap on this row sends the
                // opposite state.
                noteInfo.setThumbsup(thumbsup);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }
        });
    }


    //分享网页到友盟分享列表
    private void shareWebToUmeng(SHARE_MEDIA platform, String noteId, String title, String content) {
        // For QQ and QZONE on API 23 and above, a storage permission request is fired with request
        // code 123. The share below continues at once and does not wait for the answer.
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
            }
        }
        // The shared link is the post detail base URL with the note id appended.
        String url = StaticValue.POSTS_DETAILS + noteId;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // The app launcher icon is the thumbnail for every web share, not an image from the note.
        UMImage image = new UMImage(getContext(), R.mipmap.ic_launcher);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * scene is passed straight to the WeChat SDK helper; shareNoteToPlatform sends 0 for WEIXIN
     * and 1 for WEIXIN_CIRCLE.
     */
    private void shareWebToWeixin(int scene, String noteId, String title, String content) {
        String url = StaticValue.POSTS_DETAILS + noteId;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The launcher icon is decoded to a Bitmap and turned into a byte array, because the
        // message carries its thumbnail as raw bytes.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        WxShareHelper.getInstance().shareMessage(msg, scene, wxShareListener);
    }

    /**
     * Entry point for sharing one note to one platform. It stops if the target app is not
     * installed; only QQ and WEIXIN get a toast, and other platforms return silently.
     */
    private void shareNoteToPlatform(NoteListBean info, int position, SHARE_MEDIA platform) {
        boolean install = UMShareAPI.get(getContext()).isInstall(getActivity(), platform);
        if (!install) {
            if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信");
            }
            return;
        }
        // The share is reported to the server before the share UI opens, so the count goes up even
        // if the user later cancels.
        shareNote(info, position);
        String content = info.getSummary();
        // An empty or null summary is replaced with a fixed description so the shared card never
        // has empty text.
        if (TextUtils.isEmpty(content)) {
            content = "快来探索价值吧";
        }
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // WEIXIN maps to scene 0 and WEIXIN_CIRCLE to scene 1. Every other platform goes
            // through the Umeng path.
            int scene = (platform == SHARE_MEDIA.WEIXIN) ? 0 : 1;
            shareWebToWeixin(scene, info.getId(), info.getTitle(), content);
        } else {
            shareWebToUmeng(platform, info.getId(), info.getTitle(), content);
        }
    }

    /**
     * Unfollows an author. The loading overlay is shown in onStart and hidden in onCompleted;
     * failures leave the list unchanged.
     */
    private void unFocusAuthor(String authorId) {
        ApiClient.create(ApiService.class).unFocusUser(authorId).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
            @Override
            public void onFailed(BaseResult baseResult) {

            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean result) {
                // Every note by this author is set to unfollowed, not just the tapped one, so rows
                // of the same author stay in agreement. That is why the whole list is redrawn.
                for (NoteListBean noteInfo : notes) {
                    String id = noteInfo.getAuthor().getId();
                    if (authorId.equals(id)) {
                        noteInfo.getAuthor().setFocused(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                hideLoading();
            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * Mirror of unFocusAuthor: on success every note by the author is marked followed (1) and the
     * whole list is redrawn.
     */
    private void focusAuthor(String authorId) {
        ApiClient.create(ApiService.class).focusUser(authorId).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
            @Override
            public void onFailed(BaseResult baseResult) {

            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean result) {
                for (NoteListBean noteInfo : notes) {
                    String id = noteInfo.getAuthor().getId();
                    if (authorId.equals(id)) {
                        noteInfo.getAuthor().setFocused(1);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                hideLoading();
            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * Loads one page. A refresh sends the current epoch seconds, cast to int, and an empty id to
     * start from the top; load-more sends the saved cursor. A GUID is sent only when isLog() is
     * false, so signed-out users are identified by it.
     */
    private void loadNotes(boolean isRefresh) {
        Log.d(LOG_TAG, "getData");
        String id = lastId;
        int timestamp = lastTime;
        if (isRefresh) {
            timestamp = (int) (System.currentTimeMillis() / 1000);
            id = "";
        }
        // The anonymous callback can only read effectively final locals, so the chosen timestamp
        // is copied before the call.
        int finalTimestamp = timestamp;
        ApiClient.create(ApiService.class).recommendPost(id,
                timestamp, type, isLog() ? "" : StaticValue.GUID_VALUE, 0,
                0).enqueue(this, new RealCallback<NoteRecommendResponseBean>(requireContext()) {
            @Override
            public void onFailed(BaseResult baseResult) {
                // A failed request ends whichever gesture started it, with success set to false;
                // the cursor and list stay as they were.
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onStart(Call<BaseResult<NoteRecommendResponseBean>> call) {

            }

            @Override
            public void onSuccess(NoteRecommendResponseBean result) {
                // The cursor time changes only on success, so after a failed refresh a later
                // load-more still uses the earlier timestamp.
                lastTime = finalTimestamp;
                if (isRefresh) {
                    // A refresh replaces the list and a load-more appends to it.
                    notes.clear();
                }
                notes.addAll(result.getItems());
                // lastId follows the last element of the combined list. An empty result leaves it
                // unchanged.
                if (notes.size() > 0) {
                    lastId = notes.get(notes.size() - 1).getId();
                }

                // The old footer is removed first so at most one "no more" footer is attached, and
                // it disappears again when more data arrives.
                adapter.removeAllFooterView();
                // When the server reports no more pages, a footer is shown and the layout is told
                // there is no more data, which stops further load-more gestures.
                if (!result.isHasMore()) {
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
                adapter.setList(notes);
            }

            @Override
            public void onCompleted(Call<BaseResult<NoteRecommendResponseBean>> call) {
                // The empty view is switched on only after the first response (init turns it off),
                // so it does not appear before any data has arrived.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
                // Auto load-more is allowed only when there is something to scroll past. Manual
                // load-more is switched on here after the first request, having been off since
                // init.
                viewBinding.refreshLayout.setEnableAutoLoadMore(notes.size() > 0);
                viewBinding.refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onError(ApiException error) {
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

        });
    }

    @Override
    public void init() {
        // Pull-down refreshes from the top and pull-up loads the next page; both go through
        // loadNotes.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(LOG_TAG, "onLoadMore");
                loadNotes(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.d(LOG_TAG, "onRefresh");
                loadNotes(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new NoteAdapter();
        // The empty view is attached now but kept hidden until loadNotes finishes, by
        // setUseEmpty(false).
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        // Only these child ids fire onItemChildClick. A tap anywhere else in a row reaches the
        // item click listener.
        adapter.addChildClickViewIds(R.id.layout_zan, R.id.tv_follow, R.id.tv_followed, R.id.tv_content, R.id.layout_comment, R.id.layout_share, R.id.iv_head, R.id.tv_nick_name, R.id.tv_shares_label);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // No header view is added, so adapter positions match indices in notes.
                NoteListBean noteInfo = notes.get(position);
                int viewId = view.getId();
                if (viewId == R.id.layout_zan) {
                    // Toggles the like: a note with thumbsup 0 sends 1, and any other value sends
                    // 0.
                    postThumbsUp(noteInfo, noteInfo.getThumbsup() == 0 ? 1 : 0, position);
                } else if (viewId == R.id.tv_followed) {
                } else if (viewId == R.id.tv_follow) {
                    focusAuthor(noteInfo.getAuthor().getId());
                } else if (viewId == R.id.tv_content) {
                    JumpPage.goToDetails(ClassFragment.this, noteInfo.getId());
                } else if (viewId == R.id.layout_share) {
                } else if (viewId == R.id.iv_head || viewId == R.id.tv_nick_name) {
                    // Both the avatar and the nickname open the author's home page.
                    JumpPage.goToHomePage(requireContext(), noteInfo.getAuthor().getId());
                } else if (viewId == R.id.tv_shares_label) {
                    // The topic label opens a post search for the note's resource name.
                    JumpPage.goToPostsSearch(requireContext(), 0, 0, noteInfo.getResourceName());
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NoteListBean noteInfo = notes.get(position);
                JumpPage.goToDetails(ClassFragment.this, noteInfo.getId());
            }
        });
        viewBinding.recyclerView.setAdapter(adapter);

        // Posted so it runs after layout, when the refresh layout has a real height. For example,
        // a height of 1000 px gives a 300 px top margin, placing the empty content 30% down.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int layoutHeight = viewBinding.refreshLayout.getHeight();
                Log.d(LOG_TAG, "layoutRefresh height:" + layoutHeight);
                int topMargin = (int) (layoutHeight * 0.3);
                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, topMargin, 0, 0);
            }
        });
        // Load-more stays off until the first request completes; onCompleted of loadNotes turns it
        // back on.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        loadNotes(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(LOG_TAG, "onDestroyView");
        // The adapter field outlives the view, so the empty and footer views that belong to this
        // view hierarchy are detached before the view is destroyed.
        if (adapter != null) {
            adapter.removeEmptyView();
            adapter.removeAllFooterView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Refreshes from the top when the login state changes, because isLog() decides whether a GUID
     * is sent with the request.
     */
    @Override
    public void onLogUpdate() {
        super.onLogUpdate();
        Log.d(LOG_TAG, "刷新笔记");
        loadNotes(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK, reading an updated NoteListBean from the
        // "info" extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NoteListBean newInfo = (NoteListBean) data.getSerializableExtra("info");
                if (newInfo != null) {
                    Log.d(LOG_TAG, "newInfo: " + newInfo.toString());
                    String newNoteId = newInfo.getId();
                    String newAuthorId = newInfo.getAuthor().getId();
                    int newFocused = newInfo.getAuthor().getFocused();
                    // The four counters and like flag are copied only into the note with the same
                    // id. The follow state is copied into every note by the same author, keeping
                    // all rows of one author consistent.
                    for (NoteListBean noteListBean : notes) {
                        if (newNoteId.equals(noteListBean.getId())) {
                            noteListBean.setCommentCount(newInfo.getCommentCount());
                            noteListBean.setThumbsupCount(newInfo.getThumbsupCount());
                            noteListBean.setThumbsup(newInfo.getThumbsup());
                            noteListBean.setShareCount(newInfo.getShareCount());
                        }
                        if (noteListBean.getAuthor().getId().equals(newAuthorId)) {
                            noteListBean.getAuthor().setFocused(newFocused);
                        }
                    }
                    // setList with the same list object rebinds every row with the merged values.
                    adapter.setList(notes);
                }
            }
        }
    }

    @Override
    public ClassFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ClassFragmentBinding.inflate(inflater, container, false);
    }

    /**
     * A non-static inner class, so convert can call fragment methods such as getAuthorBean and
     * requireContext.
     */
    public class NoteAdapter extends BaseQuickAdapter<NoteListBean, BaseViewHolder> {

        public NoteAdapter() {
            super(R.layout.view_note_list_item);
        }

        /**
         * Binds one note row. Rows are recycled, so every view whose state depends on the item is
         * set on every path, including the image strip, which is cleared before it is refilled.
         */
        @Override
        public void convert(@NonNull BaseViewHolder helper, NoteListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            SeeAllLayout seeAllLayout = helper.getView(R.id.tv_content);
            seeAllLayout.setContent(item.getSummary());
            Glide.with(getContext())
                    .load(item.getAuthor().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) helper.getView(R.id.iv_head));

            helper.setText(R.id.tv_nick_name, item.getAuthor().getAlias());
            helper.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.getCreateAt()));

            // focused 0 shows the Follow button and 1 shows Followed; any other value hides both.
            int focused = item.getAuthor().getFocused();
            helper.getView(R.id.tv_follow).setVisibility(focused == 0 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_followed).setVisibility(focused == 1 ? View.VISIBLE : View.GONE);
            // The user's own notes hide both follow buttons, whatever the focused value.
            if (getAuthorBean() != null) {
                if (getAuthorBean().getId().equals(item.getAuthor().getId())) {
                    helper.getView(R.id.tv_follow).setVisibility(View.GONE);
                    helper.getView(R.id.tv_followed).setVisibility(View.GONE);
                }
            }
            helper.setText(R.id.tv_zan, Utils.getNumberString(item.getThumbsupCount()));
            helper.setText(R.id.tv_comment, Utils.getNumberString(item.getCommentCount()));
            helper.setText(R.id.tv_share, Utils.getNumberString(item.getShareCount()));

            LinearLayout layoutImages = helper.getView(R.id.layout_images);
            String thumbnails = item.getThumbnails();
            // thumbnails is a comma-separated list of image URLs. A null or empty string hides the
            // strip.
            if (!TextUtils.isEmpty(thumbnails)) {
                String[] imageArray = thumbnails.split(",");
                layoutImages.removeAllViews();
                // split drops trailing empty strings, so a value such as "," yields an empty array
                // and the strip is hidden.
                if (imageArray.length == 0) {
                    layoutImages.setVisibility(View.GONE);
                } else {
                    layoutImages.setVisibility(View.VISIBLE);
                    int length = imageArray.length;
                    int itemType = item.getType();
                    // type 1 marks a video: the URL loads into the video view with a mask and play
                    // icon. Type 0 loads into the rounded image view with its placeholder.
                    for (int i = 0; i < length; i++) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                        RoundedImageView iv_show = view.findViewById(R.id.iv_show);
                        ImageView iv_shew_video = view.findViewById(R.id.iv_show_video);
                        iv_show.setVisibility(itemType == 1 ? View.GONE : View.VISIBLE);
                        iv_shew_video.setVisibility(itemType == 1 ? View.VISIBLE : View.GONE);
                        view.findViewById(R.id.view_video_mask).setVisibility(itemType == 1 ? View.VISIBLE : View.GONE);
                        Glide.with(getContext())
                                .load(imageArray[i])
                                .into(itemType == 0 ? iv_show : iv_shew_video);
                        view.setBackground(ContextCompat.getDrawable(getContext(), itemType == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg));
                        view.findViewById(R.id.iv_video).setVisibility(itemType == 1 ? View.VISIBLE : View.GONE);
                        view.findViewById(R.id.iv_placeholder).setVisibility(itemType == 0 ? View.VISIBLE : View.GONE);
                        // Every cell except the last gets a right margin of divider_12, spacing
                        // the images apart.
                        if (i < length - 1) {
                            Utils.setMargin(view, 0, 0, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0);
                        }
                        layoutImages.addView(view);
                    }
                    // With exactly two images, a third invisible, transparent cell is added with a
                    // left margin, so the strip holds three slots as it does for three images.
                    if (length == 2) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, layoutImages, false);
                        view.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                        view.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                        view.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                        Utils.setMargin(view, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0, 0, 0);
                        layoutImages.addView(view);
                    }
                }
            } else {
                layoutImages.setVisibility(View.GONE);
            }

            // A non-empty resource name is shown as a "#" topic label, which is clickable through
            // tv_shares_label.
            String resourceName = item.getResourceName();
            if (!TextUtils.isEmpty(resourceName)) {
                helper.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_shares_label, "#" + resourceName);
            } else {
                helper.getView(R.id.tv_shares_label).setVisibility(View.GONE);
            }

            // A like state of 1 selects the like icon and switches the count to the highlight
            // color; any other value uses the grey color.
            boolean isLike = item.getThumbsup() == 1;
            helper.getView(R.id.iv_zan).setSelected(isLike);
            ((TextView) helper.getView(R.id.tv_zan)).setTextColor(ContextCompat.getColor(requireContext(), isLike ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
        }

    }
}
