/*
 * Shows the list returned by the myFans endpoint as a paged list with pull-to-refresh and
 * load-more, and lets each row follow or unfollow that user. initView wires up the refresh layout,
 * the adapter and the click listeners, then starts the first load. loadFans pages through the
 * endpoint using lastId as a cursor, updates items and hands that list to FansAdapter. Row clicks
 * read items by adapter position, so items and the adapter must hold the same rows in the same
 * order. followUser and unfollowUser change the focused flag of the item at that position and
 * re-bind only that row.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.FollowListBean;
import com.obrevan.jiazhiquan.http.bean.response.FollowResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.ui.binding.ActivityMyFansBinding;
import app.core.util.ToastUtil;
import app.core.util.FollowHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity<ActivityMyFansBinding> implements View.OnClickListener{

    /**
     * Paging cursor holding the id of the last item loaded so far, which load-more requests send.
     * A refresh sends 0 instead and then overwrites it. It is only reassigned when items is
     * non-empty after a load.
     */
    private int lastId;

    /**
     * Backing list for the adapter. The click handlers index into it with adapter positions, so it
     * must match the adapter row for row.
     */
    private List<FollowListBean> items = new ArrayList<>();

    private FansAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityMyFansBinding createBinding() {
        // Inflates the view binding that BaseActivity exposes as binding.
        return ActivityMyFansBinding.inflate(getLayoutInflater());
    }

    /**
     * Sends the follow request for uid. On success it marks the item at index as followed (focused
     * = 1) and re-binds only that row so its button changes. index is the position captured when
     * the button was tapped. A loading indicator is shown from start to completion, and a failed
     * result is shown as a toast with the server's error message.
     */
    private void followUser(String uid,int index){
        ApiClient.create(ApiService.class).focusUser(uid).enqueue(this,
                new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        items.get(index).getUser().setFocused(1);
                        adapter.notifyItemChanged(index);
                    }
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }
                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onFailed(BaseResult failedResult) {
                        ToastUtil.showInfo(failedResult.getErrorMessage());
                    }
                });
    }

    /**
     * Counterpart of followUser for unfollowing. On success it sets focused to 0 at index and
     * refreshes that one row, with the same loading indicator and the same toast on a failed
     * result.
     */
    private void unfollowUser(String uid,int index){
        ApiClient.create(ApiService.class).unFocusUser(uid).enqueue(this,
                new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        items.get(index).getUser().setFocused(0);
                        adapter.notifyItemChanged(index);
                    }
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }
                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onFailed(BaseResult failedResult) {
                        ToastUtil.showInfo(failedResult.getErrorMessage());
                    }
                });
    }

    /**
     * Loads one page. A refresh sends cursor 0 and replaces the list, while a load-more sends
     * lastId and appends. For example, if the current rows end with id 5, load-more sends 5, and
     * if the page returns ids 4 and 2, lastId becomes 2.
     */
    private void loadFans(boolean isRefresh){
        int lastIdTmp = isRefresh ? 0 : lastId;
        ApiClient.create(ApiService.class).myFans(lastIdTmp,"").enqueue(this,new RealCallback<FollowResponseBean>(this) {
            @Override
            public void onSuccess(FollowResponseBean data) {
                if (isRefresh){
                    // The list is cleared inside the success callback, so the old rows stay on
                    // screen while a refresh is in flight and after a failed one.
                    items.clear();
                }
                items.addAll(data.getItems());
                if (items.size() > 0) {
                    lastId = items.get(items.size() -1).getId();
                }
                // The footer is removed first so that at most one no-more-data footer exists. It
                // is added back only when the response says there are no further pages.
                adapter.removeAllFooterView();
                // The layout must be told which gesture ended. The no-more-data variants also mark
                // the layout as having nothing more to load.
                if ( ! data.isHasMore()){
                    adapter.addFooterView(getNoMoreDataView());
                    if (isRefresh){
                        binding.refreshLayout.finishRefreshWithNoMoreData();
                    }else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    if (isRefresh){
                        binding.refreshLayout.finishRefresh();
                    }else {
                        binding.refreshLayout.finishLoadMore();
                    }
                }
                // Passes the updated items to the adapter so the list shows the new or appended
                // rows.
                adapter.setList(items);
            }

            @Override
            public void onStart(Call<BaseResult<FollowResponseBean>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<FollowResponseBean>> call) {
                // Once a request completes, the adapter may show the empty view, load-more is
                // switched on, and the full rebind refreshes the divider of the row that used to
                // be last.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
                binding.refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onError(ApiException e) {
                // Passing false ends the refresh or load-more animation as a failure. items and
                // lastId stay as they were.
                if (isRefresh){
                    binding.refreshLayout.finishRefresh(false);
                }else {
                    binding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(BaseResult failedResult) {
                // A response reported as failed is handled like an error: the gesture is closed as
                // failed and nothing else changes.
                if (isRefresh){
                    binding.refreshLayout.finishRefresh(false);
                }else {
                    binding.refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.titleBar.layoutBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(R.string.my_fans_m);
        // Both gestures go through loadFans. The flag alone picks the cursor and decides whether
        // rows are replaced or appended.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                loadFans(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载
                loadFans(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this /*context*/, LinearLayoutManager.VERTICAL, false /*reverseLayout*/);
        binding.list.setLayoutManager(linearLayoutManager);
        adapter = new FansAdapter();
        // The empty view is set but kept off until the first request completes, so the empty state
        // does not appear before any data has arrived.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        binding.list.setAdapter(adapter);
        // Registers the follow button as a child click target. Without this, the child click
        // listener is not called for it.
        adapter.addChildClickViewIds(R.id.tv_follow);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes items directly. This works because no header is added to this
                // adapter and items mirrors its data.
                FollowListBean bean = items.get(i);
                if (view.getId() == R.id.tv_follow) {
                    // Any non-zero focused value counts as followed. Unfollowing goes through a
                    // confirmation dialog, while following is sent at once.
                    boolean isFocused = bean.getUser().getFocused() != 0;
                    if (isFocused){
                        CenterDialog dialog = new CenterDialog();
                        dialog.setContent(getString(R.string.cancel_follow_tip));
                        dialog.setRightDismiss(true);
                        dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                            // Only the right button sends the unfollow request. The left button
                            // does nothing here.
                            @Override
                            public void onRight(View view) {
                                unfollowUser(bean.getUser().getId(),i);
                            }

                            @Override
                            public void onLeft(View view) {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "unFocusUser");
                    }else {
                        followUser(bean.getUser().getId(),i);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Tapping elsewhere on a row opens that user's home page by user id.
                FollowListBean bean = items.get(i);
                JumpPage.goToHomePage(MyFansActivity.this, bean.getUser().getId());
            }
        });

        // Load-more stays off until onCompleted of the first load turns it on, so no load-more can
        // start before the first page has come back.
        binding.refreshLayout.setEnableLoadMore(false);

        // This is posted so it runs after layout, when the refresh layout has a measured height.
        // The empty view's content is then pushed down by 30% of that height. For example, a
        // height of 1000 px gives a 300 px top margin, with the cast truncating any fraction.
        binding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int refreshHeight = binding.refreshLayout.getHeight();
                Log.d("BaseActivity", "layoutRefresh height:" + refreshHeight);
                View view = getEmptyView().findViewById(R.id.layout_content);
                Utils.setMargin(view, 0 , (int)(refreshHeight * 0.3), 0, 0);
            }
        });

        // The first load is a refresh, so it starts from cursor 0 with an empty list.
        loadFans(true);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar back button is registered with this listener.
        if (v.getId() == R.id.layout_back){
            onBackPressed();
        }
    }

    /**
     * Binds FollowListBean rows to the shared user list item layout. Its data comes from setList
     * in the activity.
     */
    public static class FansAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

        public FansAdapter() {
            super(R.layout.view_adapter_user_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, FollowListBean bean) {
            // The avatar loads with a placeholder while pending and falls back to a default head
            // image if loading fails.
            RoundedImageView riv = baseViewHolder.getView(R.id.iv_head);
            Glide.with(getContext()).load(bean.getUser().getHeadImage()).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into(riv);
            baseViewHolder.setText(R.id.tv_nick_name, bean.getUser().getAlias());
            String des = bean.getUser().getDescription();
            // A null or empty description falls back to a default string.
            baseViewHolder.setText(R.id.tv_dec, TextUtils.isEmpty(des) ? getContext().getString(R.string.user_dec_empty) : des);
            TextView tvFollow = baseViewHolder.getView(R.id.tv_follow);
            // The button's state comes from two flags: whether this user is followed and whether
            // they are a fan.
            FollowHelper.Companion.getInstance().setFollowState(tvFollow, bean.getUser().getFocused(), bean.getUser().getIsFan());
            View v_line = baseViewHolder.getView(R.id.v_line);
            // Hides the divider on the last row only. With 3 rows, the bean at index 2 equals size
            // - 1 and is set INVISIBLE. Rows bound earlier keep their old state, which is why the
            // activity's notifyDataSetChanged after each load matters.
            int size = getData().size();
            v_line.setVisibility(getData().indexOf(bean) == size - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
