/*
 * Searches topics by keyword and shows the results in a two-column grid that pages through a
 * load-more gesture. loadData asks for page 1 at start and on onLogUpdate, and the next page on
 * load-more, advancing currentPage only after a success; topicList is the single list handed to
 * the adapter through setList. Tapping an item opens that circle's home page, tapping follow sends
 * a follow request and updates the item on success, and onActivityResult copies a returned
 * circle's follow state into the list. The empty view stays off until a request completes, so it
 * cannot flash during the first load.
 */
package com.obrevan.jiazhiquan.ui.main.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.DensityUtils;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.base.BaseFragment;
import app.ui.binding.ClassFragmentBinding;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class SearchPostsFragment2 extends BaseFragment<ClassFragmentBinding> {
    private static final String LOG_TAG = "SearchPostsFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_PRIMARY_TYPE = "primary_type";

    private String keywords;
    private int primaryType;
    /**
     * Backing list for the adapter; click positions and follow results index straight into it, so
     * it must stay in the adapter's order.
     */
    private List<CircleListBean> topicList = new ArrayList<>();
    /**
     * Last page loaded successfully, 0 before any load; a load-more asks for currentPage + 1.
     */
    private int currentPage = 0;
    private SearchCircleAdapter adapter;

    @Override
    public void init() {

        // 列表设置顶部padding
        viewBinding.recyclerView.setPadding(0,
                DensityUtils.dip2px(requireContext(), 24.0F), 0, 0);

        // Pull-to-refresh is disabled, so reloading from page 1 only happens from code, in init
        // and onLogUpdate.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setEnableLoadMore(true);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        viewBinding.recyclerView.setLayoutManager(layoutManager);

        adapter = new SearchCircleAdapter();
        adapter.setEmptyView(getEmptyView());
        // Turned on again in onCompleted, so the empty view is hidden while the first page loads.
        adapter.setUseEmpty(false);
        adapter.addChildClickViewIds(R.id.layout_container, R.id.tv_follow, R.id.tv_followed);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The position indexes topicList, which matches the adapter's data because the
                // footer comes after the items.
                if (id == R.id.layout_container) {
                    // 话题详情
                    CircleListBean circle = topicList.get(position);
                    JumpPage.goToCircleHomePage(SearchPostsFragment2.this, circle.getId());
                } else if (id == R.id.tv_follow) {
                    CircleListBean circle = topicList.get(position);
                    // 关注
                    requestFollow(circle.getId(), 1, position);
                }
            }
        });
        viewBinding.recyclerView.setAdapter(adapter);

        // Posted so it runs after layout, when the height is known; example: a height of 1000 px
        // gives the empty content a 300 px top margin.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(LOG_TAG, "layoutRefresh height:" + height);
                View emptyView = getEmptyView();
                View contentLayout = emptyView.findViewById(R.id.layout_content);
                Utils.setMargin(contentLayout, 0, (int) (height * 0.3), 0, 0);
            }
        });

        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        Log.d(LOG_TAG, "getData");
        // Example: with currentPage 2, a load-more asks for page 3, while a refresh always asks
        // for page 1.
        int requestedPage = isRefresh ? 1 : currentPage + 1;
        ApiClient.create(ApiService.class)
                .searchTopic(keywords, requestedPage, 0)
                .enqueue(this, new RealCallback<BaseListResponseBean<CircleListBean>>(requireContext()) {
                    @Override
                    public void onSuccess(BaseListResponseBean<CircleListBean> data) {
                        // Updated only on success, so a failed load-more retries the same page
                        // next time.
                        currentPage = requestedPage;
                        if (isRefresh) {
                            // A refresh replaces the list, and a load-more appends to it.
                            topicList.clear();
                        }
                        topicList.addAll(data.getItems());
                        // Old footers are cleared first, so at most one no-more footer is shown.
                        adapter.removeAllFooterView();
                        if ( !data.isHasMore()) {
                            // 不能加载更多
                            adapter.addFooterView(getNoMoreView());
                            // Stops any further load-more gestures once the server reports no more
                            // pages.
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            viewBinding.refreshLayout.finishLoadMore();
                        }
                        adapter.setList(topicList);
                    }


                    @Override
                    public void onError(ApiException e) {
                        // Ends the load-more spinner as failed; currentPage and the list are left
                        // as they were.
                        viewBinding.refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onFailed(BaseResult rsp) {
                        viewBinding.refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onStart(Call<BaseResult<BaseListResponseBean<CircleListBean>>> call) {

                    }

                    @Override
                    public void onCompleted(Call<BaseResult<BaseListResponseBean<CircleListBean>>> call) {
                        // Turning the empty view on here, rather than at setup, lets an empty
                        // result show it only after a response arrives.
                        adapter.setUseEmpty(true);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public static SearchPostsFragment2 newInstance(String keywords, int type) {
        SearchPostsFragment2 fragment = new SearchPostsFragment2();
        Bundle args = new Bundle();
        args.putString(KEY_KEYWORDS, keywords);
        args.putInt(KEY_PRIMARY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * focused is the state to apply, 1 to follow and 0 to unfollow; position is the item index
     * when the request was sent and is used to update that row on success.
     */
    private void requestFollow(int topicId, int focused, int position) {
        ApiClient.create(ApiService.class)
                .topicFocus(topicId, focused)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        // 话题状态变更
                        CircleListBean circle = topicList.get(position);
                        // Only the local item changes, and notifyItemChanged rebinds that one row
                        // so convert can swap the follow buttons.
                        circle.setFocused(focused);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The toast message is chosen by the requested state.
                        showFailedToast(focused == 0 ? "取消关注失败" : "关注失败");
                    }

                    @Override
                    public void onFailed(BaseResult rsp) {
                        showFailedToast(focused == 0 ? "取消关注失败" : "关注失败");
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
    public void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更新参加信息
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CircleListBean newInfo = (CircleListBean) data.getSerializableExtra("info");
                if (newInfo != null) {
                    Log.d(LOG_TAG, "newInfo: " + newInfo.toString());
                    int id = newInfo.getId();
                    for (CircleListBean circle : topicList) {
                        if (id == circle.getId()) {
                            // 更新话题状态
                            circle.setFocused(newInfo.getFocused());
                            // 更新
                            adapter.setList(topicList);
                            break;
                        }
                    }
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
        if (getArguments() != null) {
            keywords = getArguments().getString(KEY_KEYWORDS);
            primaryType = getArguments().getInt(KEY_PRIMARY_TYPE);
        }
    }

    @Override
    public ClassFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ClassFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLogUpdate() {
        super.onLogUpdate();
        // Reloads from page 1 with the same keywords.
        loadData(true);
    }

    /**
     * Binds one grid cell per circle: thumbnail with a placeholder, title, member and post counts,
     * description and follow state.
     */
    public static class SearchCircleAdapter extends BaseQuickAdapter<CircleListBean, BaseViewHolder> {

        public SearchCircleAdapter() {
            super(R.layout.view_circle_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CircleListBean item) {
            Glide.with(getContext())
                    .load(item.getThumbnail())
                    .placeholder(R.mipmap.icon_occupation)
                    .error(R.mipmap.icon_occupation)
                    .into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_circle_name, item.getTitle());
            holder.setText(R.id.tv_member, getContext().getString(R.string.topic_member_number, item.getFocusedCount()));
            holder.setText(R.id.tv_posts, getContext().getString(R.string.topic_posts_number, item.getPostCount()));
            holder.setText(R.id.tv_dec, item.getDescription());

            // 0 shows the follow button and 1 shows the followed label; any other value hides
            // both.
            int follow = item.getFocused();
            holder.getView(R.id.tv_follow).setVisibility(follow == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(follow == 1 ?  View.VISIBLE : View.GONE);
        }
    }
}
