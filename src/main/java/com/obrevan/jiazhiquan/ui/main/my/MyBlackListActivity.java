/*
 * Shows the signed-in user's blacklist as a paged, pull-to-refresh list and lets them open a
 * listed user's home page or remove that user from the list. requestBlackList drives paging: a
 * refresh asks for id 0 and replaces blackList, a load-more asks for lastId and appends, and both
 * hand blackList to the adapter afterwards. blackList is the source for both click listeners, so
 * its order must match the adapter rows. Removal goes through a confirmation dialog and then
 * requestRemoveBlack, which drops the row only after the server accepts.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.BlackListBean;
import com.obrevan.jiazhiquan.http.bean.response.BlackResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.binding.BlacklistBinding;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MyBlackListActivity extends BaseActivity<BlacklistBinding> implements View.OnClickListener {

    /**
     * Cursor for load-more: the id of the last loaded entry, sent as the start point of the next
     * page; it keeps its old value when a page leaves the list empty.
     */
    private int lastId;

    /**
     * Rows backing the adapter; click handlers index into it by adapter position.
     */
    private List<BlackListBean> blackList = new ArrayList<>();

    private BlackListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-fetches the first page each time the screen comes back into view, so unblocks done
        // elsewhere show up here.
        requestBlackList(true);

    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.my_blacklist);

        binding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBlackList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestBlackList(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(linearLayoutManager);
        adapter = new BlackListAdapter();
        // The empty view is attached now but hidden until the first response, so an empty list
        // does not flash the hint while loading.
        adapter.setEmptyView(getEmptyView("暂无黑名单，可在TA的主页右上角更多中设置"));
        adapter.setUseEmpty(false);
        binding.rvList.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_black);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked row is read from blackList, not from the adapter, at the position
                // reported now; the same position is captured for the later removal.
                BlackListBean blackListBean = blackList.get(position);
                if (view.getId() == R.id.tv_black &&
                        blackListBean != null && blackListBean.getUser() != null) {
                    CenterDialog centerDialog = new CenterDialog();
                    centerDialog.setContent(getString(R.string.cancel_black_tip));
                    // The dialog closes itself when the right button is pressed; the left button
                    // does nothing but dismiss.
                    centerDialog.setRightDismiss(true);
                    centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                        @Override
                        public void onRight(View view) {
                            requestRemoveBlack(blackListBean.getUser().getId(), position);
                        }

                        @Override
                        public void onLeft(View view) {

                        }
                    });
                    centerDialog.show(getSupportFragmentManager(), "blackUser");
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BlackListBean blackListBean = blackList.get(position);
                // As in the child-click path, rows without a user are ignored here.
                if (blackListBean != null && blackListBean.getUser() != null) {
                    JumpPage.goToHomePage(MyBlackListActivity.this, blackListBean.getUser().getId());
                }
            }
        });

        // Load-more stays off until the first request completes, which keeps a load-more from
        // running before lastId holds a real value.
        binding.layoutRefresh.setEnableLoadMore(false);

        // Runs after layout so the refresh layout's height is known; the layout_content view taken
        // from getEmptyView's result gets a top margin of 30% of that height, e.g. a height of
        // 1000 px gives a 300 px margin.
        binding.layoutRefresh.post(new Runnable() {
            @Override
            public void run() {
                int height = binding.layoutRefresh.getHeight();
                Log.d("BaseActivity", "layoutRefresh height:" + height);

                View contentView
                        = getEmptyView("暂无黑名单，可在TA的主页右上角更多中设置").findViewById(R.id.layout_content);
                int marginTop = (int) (height * 0.3);
                Utils.setMargin(contentView, 0, marginTop, 0, 0);
            }
        });

        requestBlackList(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_back) {
            onBackPressed();
        }
    }

    @Override
    public BlacklistBinding createBinding() {
        return BlacklistBinding.inflate(getLayoutInflater());
    }

    private void requestBlackList(boolean isRefresh) {
        // A refresh always starts from id 0; a load-more continues from the last loaded entry.
        int requestId = isRefresh ? 0 : lastId;
        ApiClient.create(ApiService.class).myBlackUsers(requestId).enqueue(this, new RealCallback<BlackResponseBean>(this) {
            @Override
            public void onStart(retrofit2.Call<BaseResult<BlackResponseBean>> call) {

            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<BlackResponseBean>> call) {

                // From here on an empty list shows the empty hint; this runs on completion,
                // whatever the outcome.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();

                binding.layoutRefresh.setEnableLoadMore(true);
            }

            @Override
            public void onSuccess(BlackResponseBean data) {
                if (isRefresh) {
                    // Cleared only on refresh, inside the success path, so a failed refresh keeps
                    // the rows already shown.
                    blackList.clear();
                }
                blackList.addAll(data.getItems());
                if (blackList.size() > 0) {
                    // With items a, b, c (ids 7, 9, 12), lastId becomes 12 and the next load-more
                    // asks for 12.
                    lastId = blackList.get(blackList.size() - 1).getId();
                }

                // The footer is removed first so repeated pages never stack several "no more data"
                // footers.
                adapter.removeAllFooterView();
                // hasMore picks how the refresh layout finishes: a plain finish keeps load-more
                // available, the NoMoreData variants stop further load-more and a footer marks the
                // end.
                if (data.isHasMore()) {
                    if (isRefresh) {
                        binding.layoutRefresh.finishRefresh();
                    } else {
                        binding.layoutRefresh.finishLoadMore();
                    }
                } else {
                    adapter.addFooterView(getNoMoreDataView());
                    if (isRefresh) {
                        binding.layoutRefresh.finishRefreshWithNoMoreData();
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                    }
                }

                adapter.setList(blackList);
            }

            @Override
            public void onFailed(BaseResult result) {
                // Failure and error end the running refresh or load-more as unsuccessful and leave
                // the list as it was.
                if (isRefresh) {
                    binding.layoutRefresh.finishRefresh(false);
                } else {
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onError(ApiException error) {
                if (isRefresh) {
                    binding.layoutRefresh.finishRefresh(false);
                } else {
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * position is the adapter index captured when the row was clicked; the row at that index is
     * removed once the server confirms.
     */
    private void requestRemoveBlack(String userId, final int position) {
        ApiClient.create(ApiService.class).removeBlack(userId).enqueue(this, new RealCallback<OperationResponseBean>(this) {
            @Override
            public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                // A blocking loading indicator covers the request; onCompleted hides it whatever
                // the outcome.
                showLoading();
            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {
                dismissLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                blackList.remove(position);
                adapter.setList(blackList);
            }

            // Failures and errors leave the list unchanged and show no message here.
            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * Binds one blacklist entry to view_black_list_item: avatar, alias, description, and a divider
     * line under every row except the last.
     */
    public static class BlackListAdapter extends BaseQuickAdapter<BlackListBean, BaseViewHolder> {

        public BlackListAdapter() {
            super(R.layout.view_black_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BlackListBean item) {
            // Rows whose user is null bind nothing, so they keep whatever the recycled view last
            // showed.
            if (item.getUser() != null) {
                RoundedImageView imageView = helper.getView(R.id.iv_head);

                Glide.with(getContext()).load(item.getUser().getHeadImage())
                        .placeholder(R.mipmap.img_load_placeholder)
                        .error(R.mipmap.icon_user_head_default)
                        .into(imageView);

                helper.setText(R.id.tv_nick_name, item.getUser().getAlias());
                String description = item.getUser().getDescription();
                // An empty or null description falls back to the user_dec_empty text.
                helper.setText(R.id.tv_dec, TextUtils.isEmpty(description) ?
                        getContext().getString(R.string.user_dec_empty) : description);

                View lineView = helper.getView(R.id.v_line);
                int size = getData().size();
                // The divider is hidden on the last row: with 3 items, the item at index 2 gets
                // INVISIBLE and the others VISIBLE; INVISIBLE keeps the row height unchanged.
                lineView.setVisibility(getData().indexOf(item) == size - 1 ? View.INVISIBLE : View.VISIBLE);

            }

        }
    }
}
