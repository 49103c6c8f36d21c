/*
 * Shows paged post search results in a refreshable list, opens a post's detail page on tap, and
 * has helpers to follow or unfollow an author and share a post. newInstance stores the keyword,
 * type, topic id and primary type as arguments that onCreate reads back; init then wires the
 * refresh layout, adapter and click handlers and loads page 1. loadData fetches a page through
 * ApiService.searchPost and replaces or extends the shared notes list that the adapter renders;
 * the follow, share-count and detail-result handlers patch entries of that list in place and
 * redraw. Sharing uses WxShareHelper for WEIXIN and WEIXIN_CIRCLE and a Umeng ShareAction for
 * other platforms.
 */
package com.obrevan.jiazhiquan.ui.main.search;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import app.ui.binding.ClassFragmentBinding;
import app.share.WxShareCallback;
import app.share.WxShareHelper;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索  列表展示
 */
@SuppressWarnings("FieldCanBeLocal")
public class SearchPostsFragment extends BaseFragment<ClassFragmentBinding> {
	private static final String TAG = "SearchPostsFragment";
	/**
	 * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
	 * keys.
	 */
	private static final String KEYWORDS = "keywords";
	private static final String TYPE = "type";
	private static final String TOPIC_ID = "topic_id";
	private static final String PRIMARY_TYPE = "primary_type";
	/**
	 * Filled from the arguments in onCreate; type also chooses the adapter's row layout, so it
	 * must be set before the adapter is constructed in init.
	 */
	private String keyword;
	private int type;
	private int topicId;
	private int primaryType;
	/**
	 * Single backing list for the adapter; click handlers index it by adapter position, so its
	 * order must match what the adapter shows.
	 */
	private NoteListAdapter adapter;
	private List<NoteListBean> notes = new ArrayList<>();
	/**
	 * Last page number that loaded successfully, 0 before any. Load more asks for page + 1, and
	 * the value only advances in onSuccess, so a failed request is retried with the same number.
	 */
	private int page = 0;

	/**
	 * Use this instead of the constructor so the four search parameters travel in the arguments
	 * Bundle and are restored when the fragment is recreated.
	 */
	public static SearchPostsFragment newInstance(String keywords, int type, int topicId, int primaryType) {
		SearchPostsFragment fragment = new SearchPostsFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEYWORDS, keywords);
		bundle.putInt(TYPE, type);
		bundle.putInt(TOPIC_ID, topicId);
		bundle.putInt(PRIMARY_TYPE, primaryType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void init() {
		viewBinding.refreshLayout.setEnableLoadMore(true);//是否启用下拉刷新功能
		// Pull-down refresh asks for page 1 and replaces the list on success; pull-up load more
		// asks for the next page and appends it.
		viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadData(true);
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				loadData(false);
			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
		viewBinding.recyclerView.setLayoutManager(layoutManager);
		// Horizontal dividers between rows, inset by margin_16 on both sides.
		viewBinding.recyclerView.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(requireContext()).
						color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3)).
						sizeResId(R.dimen.divider_1).
						margin((int) (getResources().getDimension(R.dimen.margin_16)), (int) (getResources().getDimension(R.dimen.margin_16))).
						build()
		);
		adapter = new NoteListAdapter();
		// The empty view is attached but kept off until the first request completes (onCompleted
		// turns it on), so the placeholder does not show before any results have been fetched.
		View emptyView = getEmptyView();
		adapter.setEmptyView(emptyView);
		adapter.setUseEmpty(false);
		// 设置子view的点击事件 要设置ID
		adapter.addChildClickViewIds(R.id.layout_zan, R.id.tv_follow, R.id.tv_followed, R.id.tv_content, R.id.layout_comment, R.id.layout_share);
		adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// position comes from the adapter and is used directly as an index into notes,
				// which relies on notes matching the adapter's data order.
				NoteListBean bean = notes.get(position);
				int id = view.getId();
				if (id != R.id.layout_zan) {
					if (id == R.id.tv_follow) {
						// On success every row by this author is marked as followed.
						focusAuthor(bean.getAuthor().getId());
					} else if (id == R.id.tv_followed) {
					} else if (id == R.id.tv_content) {
						JumpPage.goToDetails(SearchPostsFragment.this, bean.getId());
					}
				}
			}
		});
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				NoteListBean bean = notes.get(position);
				JumpPage.goToDetails(SearchPostsFragment.this, bean.getId());
			}
		});
		viewBinding.recyclerView.setAdapter(adapter);
		// Posted so it runs after layout, when refreshLayout has a measured height; getHeight()
		// would still be 0 if read directly in init.
		viewBinding.refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				// 空布局中的内容下移
				int refreshHeight = viewBinding.refreshLayout.getHeight();
				Log.d(TAG, "layoutRefresh height:" + refreshHeight);
				// Pushes the empty-state content down by 30% of the list height; e.g. a 1000 px
				// tall refresh layout gives a 300 px top margin.
				Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (refreshHeight * 0.3), 0, 0);
			}
		});
		loadData(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 1) && (resultCode == Activity.RESULT_OK) && (data != null)) {
			NoteListBean newInfo = (NoteListBean) data.getSerializableExtra("info");
			if (newInfo != null) {
				Log.d(TAG, "newInfo: " + newInfo.toString());
				String id = newInfo.getId();
				String authorId = newInfo.getAuthor().getId();
				int isFocused = newInfo.getAuthor().getFocused();
				int size = notes.size();
				// Two independent checks per row: counts and like state go only to the row with
				// the same post id, while the follow flag goes to every row by the same author,
				// because following belongs to the author, not the post.
				for (int i = 0; i < size; i++) {
					NoteListBean bean = notes.get(i);
					if (id.equals(bean.getId())) {
						bean.setCommentCount(newInfo.getCommentCount());
						bean.setThumbsupCount(newInfo.getThumbsupCount());
						bean.setThumbsup(newInfo.getThumbsup());
						bean.setShareCount(newInfo.getShareCount());
					}
					if (bean.getAuthor().getId().equals(authorId)) {
						bean.getAuthor().setFocused(isFocused);
					}
				}
				// Re-binds the rows so the patched counts and follow state are drawn.
				adapter.setList(notes);
			}
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their defaults: null keyword and zero type, topic id
		// and primary type.
		if (getArguments() != null) {
			keyword = getArguments().getString(KEYWORDS);
			type = getArguments().getInt(TYPE);
			topicId = getArguments().getInt(TOPIC_ID);
			primaryType = getArguments().getInt(PRIMARY_TYPE);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onLogUpdate() {
		super.onLogUpdate();
		// Reloads from page 1, replacing whatever was shown.
		loadData(true);
	}

	@Override
	public ClassFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
		return ClassFragmentBinding.inflate(inflater, container, false);
	}

	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void loadData(boolean refresh) {
		Log.d(TAG, "getData");
		// refresh always requests page 1, otherwise page + 1. E.g. after pages 1 and 2 loaded,
		// page is 2 and load more requests 3; a refresh requests 1 and on success resets page to
		// 1.
		int pageIndex = page + 1;
		if (refresh) {
			pageIndex = 1;
		}
		// Final copy so onSuccess records the page that was actually requested rather than reading
		// page when the reply arrives.
		final int pageToLoad = pageIndex;
		ApiClient.create(ApiService.class).searchPost(
				keyword, type, (topicId == 0) ? null : topicId, pageIndex, primaryType).enqueue(this, new RealCallback<NoteRecommendResponseBean>(requireContext()) {
			@Override
			public void onStart(Call<BaseResult<NoteRecommendResponseBean>> call) {
			}

			@Override
			public void onError(ApiException e) {
				// Ends whichever of refresh or load more is running and marks it unsuccessful;
				// notes and page are left unchanged.
				viewBinding.refreshLayout.finishRefresh(false);
				viewBinding.refreshLayout.finishLoadMore(false);
			}

			@Override
			public void onCompleted(Call<BaseResult<NoteRecommendResponseBean>> call) {
				// From the first finished request onwards the empty view may show, so an empty
				// notes list now displays the placeholder.
				adapter.setUseEmpty(true);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onSuccess(NoteRecommendResponseBean result) {
				page = pageToLoad;
				viewBinding.refreshLayout.finishRefresh();
				if (refresh) {
					// Refresh drops the old rows before adding the new page; load more appends the
					// page to the existing rows.
					notes.clear();
				}
				notes.addAll(result.getItems());
				// Footers are cleared every time so at most one no-more footer is present; it is
				// added only when the server reports no further pages, and the refresh layout then
				// stops offering load more.
				adapter.removeAllFooterView();
				if (!result.isHasMore()) {
					adapter.addFooterView(getNoMoreView());
					viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
				} else {
					viewBinding.refreshLayout.finishLoadMore();
				}
				adapter.setList(notes);
			}

			@Override
			public void onFailed(BaseResult result) {
				viewBinding.refreshLayout.finishRefresh(false);
				viewBinding.refreshLayout.finishLoadMore(false);
			}
		});
	}

	/**
	 * 关注用户
	 *
	 * @param authorId
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void focusAuthor(String authorId) {
		// Sends focusUser with a loading indicator shown for the call; on success every row by
		// authorId gets focused = 1, which convert turns into hiding tv_follow and showing
		// tv_followed. Errors and failures change nothing.
		ApiClient.create(ApiService.class).focusUser(authorId).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
			@Override
			public void onStart(Call<BaseResult<OperationResponseBean>> call) {
				showLoading();
			}

			@Override
			public void onError(ApiException e) {
			}

			@Override
			public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
				hideLoading();
			}

			@Override
			public void onSuccess(OperationResponseBean result) {
				int size = notes.size();
				for (int i = 0; i < size; i++) {
					NoteListBean bean = notes.get(i);
					String authorId1 = bean.getAuthor().getId();
					if (authorId.equals(authorId1)) {
						bean.getAuthor().setFocused(1);
					}
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailed(BaseResult result) {
			}
		});
	}

	/**
	 * 取消关注用户
	 *
	 * @param authorId
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void unfocusAuthor(String authorId) {
		// Counterpart of focusAuthor through unFocusUser: on success every row by authorId gets
		// focused = 0, so tv_follow shows again.
		ApiClient.create(ApiService.class).unFocusUser(authorId).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
			@Override
			public void onStart(Call<BaseResult<OperationResponseBean>> call) {
				showLoading();
			}

			@Override
			public void onError(ApiException e) {
			}

			@Override
			public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
				hideLoading();
			}

			@Override
			public void onSuccess(OperationResponseBean result) {
				int size = notes.size();
				for (int i = 0; i < size; i++) {
					NoteListBean bean = notes.get(i);
					String authorId1 = bean.getAuthor().getId();
					if (authorId.equals(authorId1)) {
						bean.getAuthor().setFocused(0);
					}
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailed(BaseResult result) {
			}
		});
	}

	/**
	 * 记录分享
	 *
	 * @param info
	 * @param position
	 */
	private void recordShare(NoteListBean info, int position) {
		// Reports the share to the server; on success the local share count goes up by one and
		// only that row is redrawn, so position must still point at info when the reply arrives.
		ApiClient.create(ApiService.class).sharePost(info.getId()).enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {
			@Override
			public void onSuccess(OperationResponseBean result) {
				info.setShareCount(info.getShareCount() + 1);
				adapter.notifyItemChanged(position);
			}

			@Override
			public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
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
		});
	}

	/**
	 * 分享网页到QQ等平台
	 *
	 * @param shareMedia
	 * @param id
	 * @param title
	 * @param description
	 */
	private void shareWebPage(SHARE_MEDIA shareMedia, String id, String title, String description) {
		// QQ and QZONE first ask for storage permissions with request code 123 on API 23 and up;
		// the request is asynchronous, so the share below starts without waiting for the answer.
		if ((shareMedia == SHARE_MEDIA.QQ) || shareMedia == SHARE_MEDIA.QZONE) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				String[] permissions = {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
				};
				ActivityCompat.requestPermissions(getActivity(), permissions, 123);
			}
		}
		// Share link is POSTS_DETAILS with the post id appended; the launcher icon serves as the
		// thumbnail.
		String shareUrl = StaticValue.POSTS_DETAILS + id;
		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(title);
		web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));  //缩略图
		web.setDescription(description);
		// Outcome callbacks go to umShareListener, which only logs and toggles the loading
		// indicator.
		new ShareAction(getActivity()).
				withMedia(web).
				setPlatform(shareMedia).
				setCallback(umShareListener).share();
	}

	private void shareToWeixin(int scene, String id, String title, String description) {
		// Same detail URL as shareWebPage, wrapped as a WX web-page message with the launcher icon
		// as thumbnail bytes; scene is 0 for WEIXIN and 1 for WEIXIN_CIRCLE, as mapped in
		// shareNote.
		String shareUrl = StaticValue.POSTS_DETAILS + id;
		WXWebpageObject webPageObject = new WXWebpageObject();
		webPageObject.webpageUrl = shareUrl;
		WXMediaMessage mediaMessage = new WXMediaMessage(webPageObject);
		mediaMessage.title = title;
		mediaMessage.description = description;
		Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		mediaMessage.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		WxShareHelper.getInstance().share(mediaMessage, scene, wxShareListener);
	}

	/**
	 * Shows the loading indicator when a WX share starts and hides it on cancel, error or result,
	 * otherwise only logging.
	 */
	private WxShareCallback wxShareListener = new WxShareCallback() {
		@Override
		public void onCancel(int path) {
			Log.d(TAG, "wx分享取消了" + path);
			hideLoading();
		}

		@Override
		public void onStart(int path) {
			showLoading();
		}

		@Override
		public void onError(int err, int code, String msg) {
			Log.d(TAG, "wx分享失败了" + err);
			hideLoading();
		}

		@Override
		public void onResult(int path) {
			Log.d(TAG, "wx分享成功了" + path);
			hideLoading();
		}
	};

	/**
	 * @param info
	 * @param position
	 */
	private void shareNote(NoteListBean info, int position, SHARE_MEDIA shareMedia) {
		// If the target app is missing, QQ and WEIXIN get a toast, other platforms return with no
		// message, and nothing is shared or recorded.
		boolean isInstall = UMShareAPI.get(getContext()).isInstall(getActivity(), shareMedia);
		if (!isInstall) {
			if (shareMedia == SHARE_MEDIA.QQ) {
				showFailedToast("未安装QQ");
			} else if (shareMedia == SHARE_MEDIA.WEIXIN) {
				showFailedToast("未安装微信");
			}
			return;
		}
		// The share is recorded before any share screen opens, so the count rises even if the user
		// then cancels.
		recordShare(info, position);
		String son = info.getSummary();
		if (TextUtils.isEmpty(son)) {
			// Posts without a summary use a fixed fallback description.
			son = "快来探索价值吧";
		}
		if ((shareMedia == SHARE_MEDIA.WEIXIN) || (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE)) {
			int scene = 0;
			if (shareMedia == SHARE_MEDIA.WEIXIN) {
				scene = 0;
			} else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
				scene = 1;
			}
			shareToWeixin(scene, info.getId(), info.getTitle(), son);
		} else {
			shareWebPage(shareMedia, info.getId(), info.getTitle(), son);
		}
	}

	/**
	 * onResult, onError and onCancel each hide the loading indicator that onStart showed.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		/**
		 * 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {
			showLoading();
		}

		/**
		 * 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d(TAG, "分享成功了" + platform);
			hideLoading();
		}

		/**
		 * 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Log.d(TAG, "分享失败了" + platform + "  " + t.getMessage());
			hideLoading();
		}

		/**
		 * 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Log.d(TAG, "分享取消了" + platform);
			hideLoading();
		}
	};

	/**
	 * Row adapter over NoteListBean; the row layout is fixed at construction from the fragment's
	 * type, 0 giving view_note_list_item and anything else view_trend_list_item.
	 */
	public class NoteListAdapter extends BaseQuickAdapter<NoteListBean, BaseViewHolder> {

		public NoteListAdapter() {
			super((SearchPostsFragment.this.type == 0) ? R.layout.view_note_list_item : R.layout.view_trend_list_item);
		}

		@Override
		public void convert(@NonNull BaseViewHolder holder, NoteListBean item) {
			// 标题
			holder.setText(R.id.tv_title, item.getTitle());
			// 内容
			SeeAllLayout layoutSeeAll = holder.getView(R.id.tv_content);
			layoutSeeAll.setContent(item.getSummary());
			// 头像
			Glide.with(getContext()).load(item.getAuthor().getHeadImage()).placeholder(R.mipmap.img_load_placeholder).
					error(R.mipmap.icon_user_head_default).into((ImageView) holder.getView(R.id.iv_head));
			// 昵称
			holder.setText(R.id.tv_nick_name, item.getAuthor().getAlias());
			// 时间
			holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.getCreateAt()));
			// 是否已经关注了 0.未关注 1.已经关注
			int isFocused = item.getAuthor().getFocused();
			// focused 0 shows tv_follow, 1 shows tv_followed, any other value hides both; when
			// getAuthorBean() matches the post's author both are hidden regardless.
			holder.getView(R.id.tv_follow).setVisibility((isFocused == 0) ? View.VISIBLE : View.GONE);
			holder.getView(R.id.tv_followed).setVisibility((isFocused == 1) ? View.VISIBLE : View.GONE);
			// 是否是自己
			if ((getAuthorBean() != null) && getAuthorBean().getId().equals(item.getAuthor().getId())) {
				holder.getView(R.id.tv_follow).setVisibility(View.GONE);
				holder.getView(R.id.tv_followed).setVisibility(View.GONE);
			}
			// 点赞、评论、分享 数量
			holder.setText(R.id.tv_zan, Utils.getNumberString(item.getThumbsupCount()));
			holder.setText(R.id.tv_comment, Utils.getNumberString(item.getCommentCount()));
			holder.setText(R.id.tv_share, Utils.getNumberString(item.getShareCount()));
			// 图片缩略图或视频数据
			LinearLayout imageLayout = holder.getView(R.id.layout_images);
			// Thumbnails arrive as one comma-separated string; e.g. "a.jpg,b.jpg" gives two cells,
			// while "," splits to an empty array and hides the strip.
			String shares = item.getThumbnails();
			if (TextUtils.isEmpty(shares)) {
				imageLayout.setVisibility(View.GONE);
			} else {
				String[] imges = shares.split(",");
				int length = imges.length;
				// Old cells are removed first because recycled holders may still show another
				// post's thumbnails.
				imageLayout.removeAllViews();
				if (length == 0) {
					imageLayout.setVisibility(View.GONE);
				} else {
					imageLayout.setVisibility(View.VISIBLE);
					int p = 0;
					// noteType 1 shows each thumbnail in iv_show_video with the mask, video badge
					// and video background; noteType 0 shows it in iv_show with the placeholder
					// and image background.
					int noteType = item.getType();
					LayoutInflater inflater = LayoutInflater.from(getContext());
					for (String s : imges) {
						View imageItem = inflater.inflate(R.layout.view_list_image_item, imageLayout, false);
						RoundedImageView ivShow = imageItem.findViewById(R.id.iv_show);
						ImageView ivShowVideo = imageItem.findViewById(R.id.iv_show_video);
						ivShow.setVisibility((noteType == 1) ? View.GONE : View.VISIBLE);
						ivShowVideo.setVisibility((noteType == 1) ? View.VISIBLE : View.GONE);
						imageItem.findViewById(R.id.view_video_mask).setVisibility((noteType == 1) ? View.VISIBLE : View.GONE);
						Glide.with(getContext()).load(s).into((noteType == 0) ? ivShow : ivShowVideo);
						// 如果是视频显示视频标记
						int bgRes = (noteType == 1) ? R.drawable.shape_note_list_video_bg : R.drawable.shape_note_list_image_bg;
						imageItem.setBackground(ContextCompat.getDrawable(getContext(), bgRes));
						ImageView imageView = imageItem.findViewById(R.id.iv_video);
						imageView.setVisibility((noteType == 1) ? View.VISIBLE : View.GONE);
						imageItem.findViewById(R.id.iv_placeholder).setVisibility((noteType == 0) ? View.VISIBLE : View.GONE);
						// Every cell but the last gets a divider_12 right margin; e.g. with 3
						// thumbnails cells 0 and 1 get it and cell 2 does not.
						if (p < (length - 1)) {
							Utils.setMargin(imageItem, 0, 0, (int) (getContext().getResources().getDimension(R.dimen.divider_12)), 0);
						}
						imageLayout.addView(imageItem);
						p++;
					}
					if (length == 2) {
						// 当2张图时 会填充为一栏 故添加一张占位图 隐藏 使呈现效果为一栏显示两个图
						View luck = inflater.inflate(R.layout.view_list_image_item, imageLayout, false);
						luck.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
						luck.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
						luck.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
						// The filler takes divider_12 as its left margin, since the second real
						// cell, being last, has no right margin.
						Utils.setMargin(luck, (int) (getContext().getResources().getDimension(R.dimen.divider_12)), 0, 0, 0);
						imageLayout.addView(luck);
					}
				}
			}
			// A non-empty resource name is shown as a tag, e.g. "abc" becomes "#abc"; otherwise
			// the label is hidden.
			String resourceName = item.getResourceName();
			if (TextUtils.isEmpty(resourceName)) {
				holder.getView(R.id.tv_shares_label).setVisibility(View.GONE);
			} else {
				holder.getView(R.id.tv_shares_label).setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_shares_label, ("#" + resourceName));
			}
			// Only thumbsup == 1 counts as liked; it selects iv_zan and switches the count's text
			// colour.
			boolean isZan = item.getThumbsup() == 1;
			holder.getView(R.id.iv_zan).setSelected(isZan);
			((TextView) holder.getView(R.id.tv_zan)).setTextColor(ContextCompat.getColor(requireContext(), isZan ? R.color.bottom_bar_color_select : R.color.FFA9AAB6));
		}
	}

}
