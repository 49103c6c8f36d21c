/*
 * Shows the user's browse history as a paged note list with pull-to-refresh, and lets the user
 * like notes, follow authors and open details, home pages or tag searches from each row. Refresh
 * and load-more gestures go through requestHistory to fetchHistory, which sends the lastId cursor,
 * adds the returned items to the notes list and passes that list to NoteAdapter for binding. Like,
 * follow and share responses change the NoteListBean objects in notes directly and then tell the
 * adapter to redraw. Sharing first reports the share to the server, then sends a web-page link to
 * the chosen platform through the Umeng share API or the Weixin share helper.
 */
package app.trend.release;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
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
import app.ui.binding.ViewRefreshLayoutBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class ReleaseNoteFragment extends BaseFragment<ViewRefreshLayoutBinding> {

    private final static String TAG = "ReleaseNoteFragment";

    /**
     * Built in init, so any method that touches it, such as clearNotes, must run after init.
     */
    private NoteAdapter adapter;
    /**
     * Rows are read back from this list by adapter position in the click listeners and
     * onActivityResult. So it must hold the same order as the list last passed to adapter.setList.
     */
    private List<CollectionListBean> notes = new ArrayList<>();
    /**
     * Paging cursor: the id of the last item loaded so far. It is replaced after each successful
     * fetch that leaves notes non-empty.
     */
    private int lastId;

    /**
     * Takes no arguments; all state is built later in init.
     */
    public static ReleaseNoteFragment newInstance() {
        ReleaseNoteFragment fragment = new ReleaseNoteFragment();
        return fragment;
    }

    /**
     * autoRefresh fires the onRefresh listener set in init, which reloads from cursor 0. The clear
     * and setList calls empty the screen before that request returns.
     */
    public void clearNotes() {
        notes.clear();
        adapter.setList( notes );
        viewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void init() {
        // Both gestures use the same fetch: refresh passes true so the list restarts at cursor 0,
        // and load-more passes false to continue from lastId.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener( new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestHistory(ReleaseNoteFragment.this, true );
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestHistory(ReleaseNoteFragment.this, false );
            }
        } );
        LinearLayoutManager layoutManager = new LinearLayoutManager( requireContext() );
        viewBinding.rvList.setLayoutManager( layoutManager );
        viewBinding.rvList.addItemDecoration( new HorizontalDividerItemDecoration.Builder( requireContext() )
                .color( ContextCompat.getColor(requireContext(), R.color.FFF3F3F3 ) )
                .sizeResId( R.dimen.divider_1 )
                .margin( (int)getResources().getDimension( R.dimen.margin_16 ), (int)getResources().getDimension( R.dimen.margin_16 ) )
                .build() );
        adapter = new NoteAdapter();
        // The empty view is attached but switched off until the first request finishes (see
        // onCompleted in fetchHistory). This keeps it from showing during the initial load.
        adapter.setEmptyView( getEmptyView() );
        adapter.setUseEmpty( false );
        viewBinding.rvList.setAdapter( adapter );
        // Only the views registered here reach onItemChildClick; taps elsewhere in a row fall
        // through to the row click listener below.
        adapter.addChildClickViewIds( R.id.layout_zan, R.id.tv_follow, R.id.tv_followed, R.id.tv_content, R.id.layout_comment, R.id.layout_share,
                R.id.iv_head, R.id.tv_nick_name, R.id.tv_shares_label );
        adapter.setOnItemChildClickListener( new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes notes directly, which assumes the adapter rows line up with
                // notes one to one.
                CollectionListBean collectionListBean = notes.get( position );
                int id = view.getId();
                if ( id == R.id.layout_zan ) {
                    // Sends the opposite of the current like state: a note with thumbsup 0 is sent
                    // 1 (like), and any other value is sent 0 (unlike).
                    thumbsUpFrom(ReleaseNoteFragment.this, collectionListBean.getPost(), collectionListBean.getPost().getThumbsup() == 0 ? 1 : 0, position);
                } else if ( id == R.id.tv_follow ) {
                    followAuthor(ReleaseNoteFragment.this, collectionListBean.getPost().getAuthor().getId());
                } else if ( id == R.id.tv_followed ) {
                } else if ( id == R.id.tv_content ) {
                    JumpPage.goToDetails( ReleaseNoteFragment.this, collectionListBean.getPost().getId() );
                } else if ( id == R.id.iv_head || id == R.id.tv_nick_name ) {
                    // The avatar and the nickname both open the author's home page.
                    JumpPage.goToHomePage( requireContext(), collectionListBean.getPost().getAuthor().getId() );
                } else if ( id == R.id.layout_share ) {
                } else if ( id == R.id.tv_shares_label ) {
                    // Opens the post search for the note's resource name, the same text shown as
                    // the "#" tag in the row.
                    JumpPage.goToPostsSearch(requireContext(), 0, 0, collectionListBean.getPost().getResourceName() );
                }
            }
        } );
        adapter.setOnItemClickListener( new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CollectionListBean collectionListBean = notes.get( position );
                NoteListBean listBean = collectionListBean.getPost();
                JumpPage.goToDetails( ReleaseNoteFragment.this, listBean.getId() );
            }
        } );
        // Runs after layout so the refresh layout has a real height. With a height of 1000 px the
        // empty view's content gets a top margin of 300 px, placing it about 30% down the list.
        viewBinding.refreshLayout.post( new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + height );
                View contentLayout = getEmptyView().findViewById( R.id.layout_content );
                Utils.setMargin( contentLayout, 0 ,  (int)( height * 0.3 ), 0, 0 );
            }
        } );
        // Load-more stays off until the first history request completes; onCompleted in
        // fetchHistory turns it back on.
        viewBinding.refreshLayout.setEnableLoadMore( false );
        requestHistory( this, true );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results with request code 1 that came back with RESULT_OK and an "info"
        // extra holding the updated note.
        if ( requestCode == 1 && resultCode == Activity.RESULT_OK ) {
            if ( data != null ) {
                NoteListBean newInfo = (NoteListBean)data.getSerializableExtra( "info" );
                if ( newInfo != null ) {
                    Log.d(TAG, "newInfo: " + newInfo.toString() );
                    String noteId = newInfo.getId();
                    String authorId = newInfo.getAuthor().getId();
                    int followed = newInfo.getAuthor().getFocused();
                    // Counts and like state are copied only to the row with the same note id. The
                    // follow state is copied to every row by the same author, because one author
                    // can have several notes in the history.
                    for( CollectionListBean itemBean : notes ) {
                        NoteListBean origin = itemBean.getPost();
                        if ( noteId.equals( origin.getId() ) ) {
                            origin.setCommentCount( newInfo.getCommentCount() );
                            origin.setThumbsupCount( newInfo.getThumbsupCount() );
                            origin.setThumbsup( newInfo.getThumbsup() );
                            origin.setShareCount( newInfo.getShareCount() );
                            //更新关注数据
                        }
                        if ( origin.getAuthor().getId().equals( authorId ) ) {
                            origin.getAuthor().setFocused( followed );
                        }
                    }
                    // Passing the list again redraws all rows, since the follow state may have
                    // changed in more than one of them.
                    adapter.setList( notes );
                }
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
        Log.d(TAG, "onCreate" );
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return ViewRefreshLayoutBinding.inflate( inflater, container, false );
    }

    /**
     * Static entry point used by the refresh listeners; it only forwards to the instance's
     * fetchHistory.
     */
    public static void requestHistory(ReleaseNoteFragment fragment, boolean refresh) {
        fragment.fetchHistory( refresh );
    }

    /**
     * Static entry point from the child-click listener; forwards to thumbsUpNote on the given
     * fragment.
     */
    public static void thumbsUpFrom( ReleaseNoteFragment fragment, NoteListBean originBean, int hasThumbsup, int index ) {
        fragment.thumbsUpNote( originBean, hasThumbsup, index );
    }

    /**
     * hasThumbsup is the new state to send (1 = like, 0 = unlike), and index is the row to redraw.
     * The bean changes only after the server accepts the request, so a failed call leaves the row
     * unchanged.
     */
    private void thumbsUpNote(NoteListBean originBean, int hasThumbsup, int index) {
        ApiClient.create( ApiService.class )
            .postThumbsup( originBean.getId(), hasThumbsup )
            .enqueue(this, new RealCallback<OperationResponseBean>( requireContext() ) {
                @Override
                public void onSuccess(OperationResponseBean responseBean) {
                    // Updates the count locally rather than reloading. For example, 5 becomes 6 on
                    // a like, and 0 on an unlike gives -1, which the clamp below turns back into
                    // 0.
                    int zanCount = originBean.getThumbsupCount();
                    if ( hasThumbsup == 1 ) {
                        zanCount++;
                    } else {
                        zanCount--;
                    }
                    zanCount = zanCount < 0 ? 0 : zanCount;
                    originBean.setThumbsupCount( zanCount );
                    originBean.setThumbsup( hasThumbsup );
                    adapter.notifyItemChanged( index );
                }

                @Override
                public void onError(ApiException e) {
                    // A failure toast appears only for a failed like; a failed unlike fails
                    // silently.
                    if ( hasThumbsup == 1 ) {
                        showFailedToast("点赞失败");
                    }
                }

                @Override
                public void onFailed(BaseResult result) {
                    if ( hasThumbsup == 1 ) {
                        showFailedToast("点赞失败");
                    }
                }

                @Override
                public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

                }

                @Override
                public void onStart(Call<BaseResult<OperationResponseBean>> call) {

                }
            } );
    }

    /**
     * Static entry point from the follow button; forwards to followUser.
     */
    public static void followAuthor(ReleaseNoteFragment fragment, String authorId ) {
        fragment.followUser( authorId );
    }

    /**
     * Shows the loading indicator for the length of the request. onStart and onCompleted show and
     * hide it whether the call succeeds or fails.
     */
    private void followUser( String authorId ) {
        ApiClient.create( ApiService.class )
            .focusUser( authorId )
            .enqueue(this, new RealCallback<OperationResponseBean>( requireContext() ){

                @Override
                public void onSuccess(OperationResponseBean responseBean) {
                    // Marks every row by this author as followed, not just the tapped one. Several
                    // rows may change, which is why the whole data set is redrawn.
                    for( CollectionListBean itemBean : notes ) {
                        NoteListBean origin = itemBean.getPost();
                        String originId = origin.getAuthor().getId();
                        if ( authorId.equals( originId ) ) {
                            origin.getAuthor().setFocused( 1 );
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
                public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                    hideLoading();
                }

                @Override
                public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                    showLoading();
                }
            } );
    }

    /**
     * Mirror of followUser: on success it sets focused to 0 on every row by the author and redraws
     * them all.
     */
    private void unfollowUser( String authorId ) {
        ApiClient.create( ApiService.class )
            .unFocusUser( authorId )
            .enqueue(this, new RealCallback<OperationResponseBean>( requireContext() ){

                @Override
                public void onSuccess(OperationResponseBean responseBean) {
                    for( CollectionListBean itemBean : notes ) {
                        NoteListBean origin = itemBean.getPost();
                        String originId = origin.getAuthor().getId();
                        if ( authorId.equals( originId ) ) {
                            origin.getAuthor().setFocused( 0 );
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
                public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                    hideLoading();
                }

                @Override
                public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                    showLoading();
                }
            } );
    }

    /**
     * isRefresh chooses both the cursor (0 or lastId) and which refresh-layout finish call is
     * made. The second argument to myBrowseHistory is always 0.
     */
    private void fetchHistory( boolean isRefresh ) {
        int fromId = isRefresh ? 0 : lastId;
        ApiClient.create( ApiService.class )
            .myBrowseHistory( fromId, 0 )
            .enqueue(this, new RealCallback<CollectionResponseBean>( requireContext() ) {
                @Override
                public void onSuccess(CollectionResponseBean responseBean) {
                    // A refresh replaces the list, while load-more adds to it. Clearing here,
                    // inside the success callback, keeps the old rows on screen if the refresh
                    // fails.
                    if ( isRefresh ) {
                        notes.clear();
                    }
                    notes.addAll( responseBean.getItems() );
                    if ( notes.size() > 0 ) {
                        // The new cursor is the id of the last item. For example, if items end
                        // with ids 48, 45, the next load-more sends 45.
                        lastId = notes.get( notes.size() - 1 ).getId();
                    }
                    // Removing the footer first keeps at most one "no more" footer, however many
                    // pages have loaded.
                    adapter.removeAllFooterView();
                    if ( !responseBean.isHasMore() ) {
                        adapter.addFooterView( getNoMoreView() );
                        if ( isRefresh ) {
                            // The no-more variants also tell the refresh layout not to offer
                            // further load-more.
                            viewBinding.refreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if ( isRefresh ) {
                            viewBinding.refreshLayout.finishRefresh();
                        } else {
                            viewBinding.refreshLayout.finishLoadMore();
                        }
                    }
                    adapter.setList( notes );
                }

                @Override
                public void onError(ApiException e) {
                    if ( isRefresh ) {
                        // Passing false marks the gesture as failed; notes and lastId are left as
                        // they were.
                        viewBinding.refreshLayout.finishRefresh( false );
                    } else {
                        viewBinding.refreshLayout.finishLoadMore( false );
                    }
                }

                @Override
                public void onFailed(BaseResult result) {
                    if ( isRefresh ) {
                        viewBinding.refreshLayout.finishRefresh( false );
                    } else {
                        viewBinding.refreshLayout.finishLoadMore( false );
                    }
                }

                @Override
                public void onCompleted(Call<BaseResult<CollectionResponseBean>> call) {
                    // Runs after success or failure, so the empty view and load-more are enabled
                    // once the first request has finished either way.
                    adapter.setUseEmpty( true );
                    adapter.notifyDataSetChanged();
                    viewBinding.refreshLayout.setEnableLoadMore(true);
                }

                @Override
                public void onStart(Call<BaseResult<CollectionResponseBean>> call) {

                }
            } );
    }

    /**
     * Binds one CollectionListBean per row, drawing from the NoteListBean returned by getPost().
     * As an inner class it reads the fragment's context and getAuthorBean.
     */
    public class NoteAdapter extends BaseQuickAdapter<CollectionListBean, BaseViewHolder> {

        public NoteAdapter() {
            super(R.layout.view_note_list_item );
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CollectionListBean collectionListBean ) {
            NoteListBean itemBean = collectionListBean.getPost();
            // Rows without a post are skipped without binding any views.
            if ( itemBean == null ) {
                return;
            }
            holder.setText( R.id.tv_title, itemBean.getTitle() );
            SeeAllLayout itemContentLayout = (SeeAllLayout)holder.getView( R.id.tv_content );
            itemContentLayout.setContent( itemBean.getSummary() );
            com.bumptech.glide.Glide.with( getContext() )
                .load( itemBean.getAuthor().getHeadImage() )
                .placeholder( R.mipmap.img_load_placeholder )
                .error( R.mipmap.icon_user_head_default)
                .into( (ImageView)holder.getView( R.id.iv_head ) );
            holder.setText( R.id.tv_nick_name, itemBean.getAuthor().getAlias() );
            holder.setText( R.id.tv_time, GetTimeAgo.getTimeAgo( itemBean.getCreateAt() ) );
            int followed = itemBean.getAuthor().getFocused();
            // focused 0 shows "follow" and 1 shows "followed"; any other value hides both.
            holder.getView( R.id.tv_follow ).setVisibility( followed == 0 ? View.VISIBLE : View.GONE );
            holder.getView( R.id.tv_followed ).setVisibility( followed == 1 ? View.VISIBLE : View.GONE );
            // Hides both follow buttons on the current user's own notes, so nobody can follow
            // themselves.
            if ( getAuthorBean() != null ) {
                if ( getAuthorBean().getId().equals( itemBean.getAuthor().getId() ) ) {
                    holder.getView( R.id.tv_follow ).setVisibility( View.GONE );
                    holder.getView( R.id.tv_followed ).setVisibility( View.GONE );
                }
            }
            holder.setText( R.id.tv_zan, Utils.getNumberString( itemBean.getThumbsupCount() ) );
            holder.setText( R.id.tv_comment, Utils.getNumberString( itemBean.getCommentCount() ) );
            holder.setText( R.id.tv_share, Utils.getNumberString( itemBean.getShareCount() ) );

            LinearLayout imagesLayout = (LinearLayout) holder.getView( R.id.layout_images );
            // Thumbnails come as one comma-separated string of URLs, and each URL becomes one
            // tile.
            String images = itemBean.getThumbnails();
            if ( !TextUtils.isEmpty( images ) ) {
                String[] imageArray = images.split(",");
                // Held views are reused across rows, so old tiles must be removed before new ones
                // are added.
                imagesLayout.removeAllViews();
                // A string such as "," splits into zero parts and is handled here by hiding the
                // image row.
                if ( imageArray.length == 0 ) {
                    imagesLayout.setVisibility( View.GONE );
                } else {
                    imagesLayout.setVisibility( View.VISIBLE );
                    int length = imageArray.length;
                    // Type 1 draws every tile as a video: video image, dark mask and play sign.
                    // Other types show the plain image view and the placeholder instead.
                    int type = itemBean.getType();
                    for(int i = 0 ; i < length; i++  ) {
                        View imageLayout = LayoutInflater.from( getContext() ).inflate( R.layout.view_list_image_item, imagesLayout, false );
                        ImageView ivImage = (RoundedImageView) imageLayout.findViewById( R.id.iv_show );
                        ImageView ivVideo = (ImageView) imageLayout.findViewById( R.id.iv_show_video );
                        ivImage.setVisibility( type == 1 ? View.GONE : View.VISIBLE );
                        ivVideo.setVisibility( type == 1 ? View.VISIBLE : View.GONE );
                        View viewMask = imageLayout.findViewById( R.id.view_video_mask );
                        viewMask.setVisibility( type == 1 ? View.VISIBLE : View.GONE );
                        com.bumptech.glide.Glide.with( getContext() ).load( imageArray[i] ).into( type == 0 ? ivImage : ivVideo );
                        imageLayout.setBackground( ContextCompat.getDrawable( getContext(), type == 1 ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg  ) );
                        ImageView ivVideoSign = imageLayout.findViewById( R.id.iv_video );
                        ivVideoSign.setVisibility( type == 1 ? View.VISIBLE : View.GONE );
                        View placeholderLayout = imageLayout.findViewById( R.id.iv_placeholder );
                        placeholderLayout.setVisibility( type == 0 ? View.VISIBLE : View.GONE );
                        // Every tile except the last gets a right margin, so spacing appears only
                        // between tiles.
                        if ( i < length - 1 ) {
                            int margin = (int) getContext().getResources().getDimension( R.dimen.divider_12 );
                            Utils.setMargin(imageLayout, 0, 0, margin, 0);
                        }
                        imagesLayout.addView(imageLayout);
                    }
                    // For exactly two thumbnails, a third tile is added with its image and
                    // placeholder INVISIBLE (these still take up space, unlike GONE) and a
                    // transparent background. The row then lays out as three slots.
                    if ( length == 2 ) {
                        View imageLayout = LayoutInflater.from( getContext() ).inflate( R.layout.view_list_image_item, imagesLayout, false  );
                        imageLayout.findViewById( R.id.iv_show ).setVisibility( View.INVISIBLE );
                        imageLayout.findViewById( R.id.iv_placeholder ).setVisibility( View.INVISIBLE );
                        imageLayout.setBackgroundColor( ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent) );
                        int margin = (int) getContext().getResources().getDimension( R.dimen.divider_12 );
                        Utils.setMargin( imageLayout, margin, 0, 0, 0);
                        imagesLayout.addView( imageLayout );
                    }
                }
            } else {
                imagesLayout.setVisibility( View.GONE );
            }
            String shareTag = itemBean.getResourceName();
            // An empty resource name hides the tag; otherwise it is shown with a leading "#" and
            // opens a search when tapped.
            if ( !TextUtils.isEmpty( shareTag ) ) {
                holder.getView( R.id.tv_shares_label ).setVisibility( View.VISIBLE );
                holder.setText( R.id.tv_shares_label, "#" + shareTag  );
            } else {
                holder.getView( R.id.tv_shares_label ).setVisibility( View.GONE );
            }
            //赞
            boolean hasZan = itemBean.getThumbsup() == 1;
            // The like icon's selected state and the count color both follow thumbsup == 1, so
            // they stay in step with thumbsUpNote's local update.
            holder.getView( R.id.iv_zan ).setSelected( hasZan );
            TextView tvZan = (TextView) holder.getView( R.id.tv_zan );
            int logoColor = hasZan ? R.color.bottom_bar_color_select : R.color.FFA9AAB6;
            tvZan.setTextColor( ContextCompat.getColor( requireContext(), logoColor ) );
        }
    }

    /**
     * Callbacks for the Weixin share helper. The loading indicator shown at start is hidden on
     * cancel, error or success.
     */
    private WxShareCallback wxShareListener = new WxShareCallback() {
        @Override
        public void onCancel(int scene) {
            Log.d( TAG, "wx分享取消了" + scene );
            hideLoading();
        }

        @Override
        public void onStart(int scene) {
            showLoading();
        }

        @Override
        public void onError(int scene, int errCode, String errStr) {
            Log.d( TAG, "wx分享失败了" + scene );
            hideLoading();
        }

        @Override
        public void onResult(int scene) {
            Log.d( TAG, "wx分享成功了" + scene );
            hideLoading();
        }
    };

    /**
     * Same loading-indicator handling for shares sent through the Umeng ShareAction in
     * shareWebPage.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d( TAG, "分享成功了" + share_media );
            hideLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d( TAG, "分享失败了" + share_media + "  " + throwable.getMessage() );
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d( TAG, "分享取消了" + share_media );
            hideLoading();
        }
    };

    /**
     * Records the share on the server and, on success, raises the row's share count by one
     * locally. Failures leave the count unchanged.
     */
    private void shareNote(NoteListBean listBean, int index) {
        ApiClient.create( ApiService.class )
            .sharePost( listBean.getId() )
            .enqueue(this, new RealCallback<OperationResponseBean>( getContext() ) {
                @Override
                public void onSuccess(OperationResponseBean responseBean) {
                    listBean.setShareCount( listBean.getShareCount() + 1 );
                    adapter.notifyItemChanged( index );
                }

                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onFailed(BaseResult result) {

                }

                @Override
                public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

                }

                @Override
                public void onStart(Call<BaseResult<OperationResponseBean>> call) {

                }
            } );

    }

    /**
     * Returns early if the target app is not installed; only QQ and Weixin get a toast, and other
     * platforms return silently. The share is reported through shareNote before the user finishes
     * sharing, so a later cancel still counts.
     */
    private void shareNoteTo(NoteListBean listBean, int index, SHARE_MEDIA platform) {
        UMShareAPI shareAPI = UMShareAPI.get( getContext() );
        if ( !shareAPI.isInstall( getActivity(), platform ) ) {
            if ( platform == SHARE_MEDIA.QQ ) {
                ToastUtil.showInfo( "未安装QQ" );
            } else if ( platform == SHARE_MEDIA.WEIXIN ) {
                ToastUtil.showInfo( "未安装微信" );
            }
            return;
        }
        shareNote(listBean, index);
        String content = listBean.getSummary();
        // An empty summary is replaced with a fixed prompt so the shared card always has a
        // description.
        if ( TextUtils.isEmpty( content )) {
            content = "快来探索价值吧";
        }
        if ( platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ) {
            // Weixin and Weixin Circle use the Weixin helper: WEIXIN maps to a chat session and
            // WEIXIN_CIRCLE to the timeline. Every other platform goes through the Umeng web
            // share.
            shareToWeixin( platform == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, listBean.getId(), listBean.getTitle(), content );
        } else {
            shareWebPage( platform, listBean.getId(), listBean.getTitle(), content );
        }
    }

    private void shareWebPage( SHARE_MEDIA platform, String id, String title, String description ) {
        // For QQ and QZONE on Android M and above, storage permissions are requested. The share
        // below continues right away without waiting for the permission result.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if ( platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ) {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE };
                ActivityCompat.requestPermissions( getActivity(), PERMISSIONS_STORAGE, 123 );
            }
        }
        // The link is the posts-details base URL with the note id appended; shareToWeixin builds
        // the same link.
        String targetUrl = StaticValue.POSTS_DETAILS + id;
        UMWeb web = new UMWeb( targetUrl );
        web.setTitle( title );
        // Every shared card uses the app launcher icon as its thumbnail, not an image from the
        // note.
        web.setThumb( new UMImage( getContext(), R.mipmap.ic_launcher ) );


        web.setDescription( description );
        new ShareAction( getActivity() )
                .withMedia( web )
                .setPlatform( platform )
                .setCallback( umShareListener )
                .share();
    }

    private void shareToWeixin( int scene, String noteId, String title, String description ) {
        String shareUrl = StaticValue.POSTS_DETAILS + noteId;
        WXWebpageObject textObj = new WXWebpageObject();
        textObj.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage( textObj );
        msg.title = title;
        msg.description = description;
        // The launcher icon is decoded to a Bitmap and turned into bytes because WXMediaMessage
        // takes its thumbnail as raw thumbData.
        Bitmap thumbBitmap = BitmapFactory.decodeResource( getResources(), R.mipmap.ic_launcher );
        msg.thumbData = Utils.bmpToByteArray(thumbBitmap, true);
        WxShareHelper.getInstance().share( msg, scene, wxShareListener );
    }

}
