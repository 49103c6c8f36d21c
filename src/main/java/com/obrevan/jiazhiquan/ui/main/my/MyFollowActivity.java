/*
 * Shows the list returned by the myFocusUsers endpoint as a paged list with pull-to-refresh and
 * load-more, and lets each row follow or unfollow that user. initView sets up the refresh layout,
 * the adapter and the listeners, then calls loadFollows for the first page. loadFollows uses
 * lastId as a cursor, fills items and passes it to FollowAdapter. Click handlers look rows up in
 * items by adapter position, so items must stay in step with the adapter. followUser and
 * unfollowUser flip the focused flag of one item and re-bind just that row.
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
import app.ui.binding.MyFollowBinding;
import app.core.util.ToastUtil;
import app.core.util.FollowHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity<MyFollowBinding> implements View.OnClickListener{

    /**
     * Cursor for the next page: the id of the last loaded item. A refresh ignores it and sends 0,
     * and it is only updated when items is non-empty after a successful load.
     */
    private int lastId;

    /**
     * The list the adapter displays. Adapter positions from click callbacks are used as indices
     * into it.
     */
    private List<FollowListBean> items = new ArrayList<>();

    private FollowAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public MyFollowBinding createBinding() {
        // Inflates the view binding that BaseActivity makes available as binding.
        return MyFollowBinding.inflate(getLayoutInflater());
    }

    /**
     * Sends the follow request for uid. On success it sets focused to 1 on the item at index and
     * notifies only that row, which re-runs convert for it. index is the row position at tap time.
     * The loading indicator brackets the request, and a failed result shows its error message as a
     * toast.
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
     * Same flow as followUser but for unfollowing. On success focused becomes 0 at index and that
     * one row is re-bound.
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
     * Fetches one page. A refresh sends cursor 0 and replaces items, while a load-more sends
     * lastId and appends. For example, rows ending with id 12 make load-more send 12, and a page
     * with ids 9 and 3 then leaves lastId at 3.
     */
    private void loadFollows(boolean isRefresh){
        int lastIdTmp = isRefresh ? 0 : lastId;
        ApiClient.create(ApiService.class).myFocusUsers(lastIdTmp,"").enqueue(this,new RealCallback<FollowResponseBean>(this) {
            @Override
            public void onSuccess(FollowResponseBean data) {
                if (isRefresh){
                    // The list is cleared only once new data has arrived, so a failed refresh
                    // keeps the current rows.
                    items.clear();
                }
                items.addAll(data.getItems());
                if (items.size() > 0) {
                    lastId = items.get(items.size() -1).getId();
                }
                // Any previous no-more-data footer is dropped so it is never added twice. It
                // returns only when the response reports no further pages.
                adapter.removeAllFooterView();
                // The finish call must match the gesture that started the request. The
                // no-more-data variants also flag the layout as having nothing more to load.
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
                // Pushes the updated items to the adapter so the newly loaded rows are shown.
                adapter.setList(items);
            }

            @Override
            public void onStart(Call<BaseResult<FollowResponseBean>> call) {
            }

            @Override
            public void onCompleted(Call<BaseResult<FollowResponseBean>> call) {
                // Once a request completes, the empty view is allowed, load-more is switched on,
                // and the full rebind fixes the divider of the previously last row.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
                binding.refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onError(ApiException e) {
                // false marks the refresh or load-more as failed. The list and cursor are left
                // untouched.
                if (isRefresh){
                    binding.refreshLayout.finishRefresh(false);
                }else {
                    binding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(BaseResult failedResult) {
                // A response reported as failed is treated the same as an error: the gesture is
                // ended as failed and nothing else changes.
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
        binding.titleBar.tvTitle.setText(R.string.my_follow_m);
        // Pull and push both call loadFollows. The flag decides the cursor and whether rows are
        // replaced or appended.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                loadFollows(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载
                loadFollows(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this /*context*/, LinearLayoutManager.VERTICAL, false /*reverseLayout*/);
        binding.listView.setLayoutManager(linearLayoutManager);
        adapter = new FollowAdapter();
        // The empty view is attached but disabled until the first request completes, so the empty
        // state is not shown while the first page is still loading.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        binding.listView.setAdapter(adapter);
        // The follow button must be registered as a child click id, or the child click listener
        // never fires for it.
        adapter.addChildClickViewIds(R.id.tv_follow);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i is used directly as an index into items. That holds because the adapter has no
                // header and items mirrors its data.
                FollowListBean bean = items.get(i);
                if (view.getId() == R.id.tv_follow) {
                    // Only exactly 1 counts as followed. Any other value, including 0, takes the
                    // follow branch. Unfollowing asks for confirmation first, while following is
                    // sent at once.
                    boolean isFocused = bean.getUser().getFocused() == 1;
                    if (isFocused){
                        CenterDialog dialog = new CenterDialog();
                        dialog.setContent(getString(R.string.cancel_follow_tip));
                        dialog.setRightDismiss(true);
                        dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                            // The right button sends the unfollow request for this row's user and
                            // position. The left button does nothing.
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
                // A tap elsewhere on the row opens that user's home page by user id.
                FollowListBean bean = items.get(i);
                JumpPage.goToHomePage(MyFollowActivity.this, bean.getUser().getId());
            }
        });


        // Load-more is kept off until the first load's onCompleted enables it, so the user cannot
        // start one before the first page returns.
        binding.refreshLayout.setEnableLoadMore(false);

        // This is posted to run after layout, when getHeight reflects the measured refresh layout.
        // The empty view's content gets a top margin of 30% of it. For example, 1000 px gives 300
        // px, with the cast dropping any fraction.
        binding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int refreshHeight = binding.refreshLayout.getHeight();
                Log.d("BaseActivity", "layoutRefresh height:" + refreshHeight);
                View view = getEmptyView().findViewById(R.id.layout_content);
                Utils.setMargin(view, 0 , (int)(refreshHeight * 0.3), 0, 0);
            }
        });

        // The initial load is a refresh from cursor 0.
        loadFollows(true);

    }

    @Override
    public void onClick(View v) {
        // Only the title bar back button uses this listener.
        if (v.getId() == R.id.layout_back){
            onBackPressed();
        }
    }

    /**
     * Binds FollowListBean rows to the shared user list item layout. Its data is set by the
     * activity through setList.
     */
    public static class FollowAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

        public FollowAdapter() {
            super(R.layout.view_adapter_user_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, FollowListBean bean) {
            // The avatar shows a placeholder while loading and a default head image if the load
            // fails.
            RoundedImageView riv = baseViewHolder.getView(R.id.iv_head);
            Glide.with(getContext()).load(bean.getUser().getHeadImage()).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into(riv);
            baseViewHolder.setText(R.id.tv_nick_name, bean.getUser().getAlias());
            String des = bean.getUser().getDescription();
            // A null or empty description is replaced by a default string.
            baseViewHolder.setText(R.id.tv_dec, TextUtils.isEmpty(des) ? getContext().getString(R.string.user_dec_empty) : des);
            TextView tvFollow = baseViewHolder.getView(R.id.tv_follow);
            // The button's state is derived from both the followed flag and the fan flag of the
            // user.
            FollowHelper.Companion.getInstance().setFollowState(tvFollow, bean.getUser().getFocused(), bean.getUser().getIsFan());
            View v_line = baseViewHolder.getView(R.id.v_line);
            // The divider is hidden only on the last row. With 4 rows, the bean at index 3 equals
            // size - 1 and becomes INVISIBLE. Rows bound before an append keep their old state
            // until the activity's notifyDataSetChanged re-binds them.
            int size = getData().size();
            v_line.setVisibility(getData().indexOf(bean) == size - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
