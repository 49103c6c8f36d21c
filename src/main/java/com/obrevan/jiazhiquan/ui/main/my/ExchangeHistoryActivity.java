/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more.
 * fetchRecords drives paging with a cursor: a refresh requests with an empty cursor and replaces
 * `records`, while load-more sends the id of the last loaded record and appends to it. `records`
 * is the list handed to ExchangeRecordAdapter, and item clicks index into it. For shipped records
 * a logistics dialog can be opened, and confirming it copies the string it returns to the
 * clipboard. getStatusLabel turns the numeric state into the label shown on each row.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ExchangeResponseBean;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.view.dialog.SeeLogisticsDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener;

import app.ui.binding.ExchangeHistoryBinding;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHistoryActivity extends BaseActivity<ExchangeHistoryBinding> implements View.OnClickListener {

    /**
     * Backing list for the adapter and for click lookups by position. A refresh clears it and
     * every successful page appends to it.
     */
    private List<ExchangeResponseBean> records = new ArrayList<>();
    /**
     * Paging cursor: the id of the last record loaded so far, sent as the page parameter on
     * load-more. It stays null until the first non-empty page arrives.
     */
    private String lastId;
    private ExchangeRecordAdapter adapter;

    @Override
    public ExchangeHistoryBinding createBinding() {
        return ExchangeHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.exchange_history);
        binding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchRecords(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fetchRecords(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(layoutManager);
        // Light grey one-divider-thick line between rows, inset at both ends by the margin_16
        // dimension.
        binding.rvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.FFF3F3F3))
                        .sizeResId(R.dimen.divider_1)
                        .margin((int) getResources().getDimension(R.dimen.margin_16),
                                (int) getResources().getDimension(R.dimen.margin_16))
                        .build()
        );
        adapter = new ExchangeRecordAdapter();
        binding.rvList.setAdapter(adapter);
        // The empty view is registered but kept off until the first request completes (see
        // onCompleted), so the empty placeholder does not flash before any data has loaded.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        adapter.addChildClickViewIds(R.id.tv_see_logistics);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is used directly as an index into records, which matches the
                // adapter rows because the adapter shows records and has no header.
                ExchangeResponseBean responseBean = records.get(position);
                if (view.getId() == R.id.tv_see_logistics) {
                    // The dialog gets the record's shipping number and shipping company. Its
                    // confirm callback hands back a string, which is copied to the clipboard as
                    // plain text.
                    SeeLogisticsDialog seeLogisticsDialog = new SeeLogisticsDialog(responseBean.getShippingNo(), responseBean.getShippingCrop());
                    seeLogisticsDialog.setOnCenterDialogClickListener(new OnConfirmResultDialogClickListener<String>() {
                        @Override
                        public void onConfirm(View view, String bean) {
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            //创建ClipData对象
                            ClipData clipData = ClipData.newPlainText("Label", bean);
                            //添加ClipData对象到剪切板中
                            clipboardManager.setPrimaryClip(clipData);
                            showMessage("复制成功");
                        }
                    });
                    seeLogisticsDialog.show(getSupportFragmentManager(), "show details");
                }
            }
        });
        // Load-more stays disabled until the first response, because before then lastId is still
        // null and no cursor exists.
        binding.layoutRefresh.setEnableLoadMore(false);
        fetchRecords(true);
    }

    /**
     * @param refresh 是否下拉刷新
     */
    private void fetchRecords(boolean refresh) {
        // Refresh always asks for the first page with an empty cursor. Load-more continues after
        // the last held record, e.g. with ids 9,8,7 loaded it sends "7".
        String pageNo = this.lastId;
        if (refresh) {
            pageNo = "";
        }
        ApiClient.create(ApiService.class).listExchangeRecords(pageNo).enqueue(this, new RealCallback<BaseListResponseBean<ExchangeResponseBean>>(this) {
            @Override
            public void onSuccess(BaseListResponseBean<ExchangeResponseBean> data) {
                if (refresh) {
                    records.clear();
                }
                records.addAll(data.getItems());
                // The cursor only moves when there is at least one record, so an empty page never
                // reads past the list.
                if (records.size() > 0) {
                    lastId = records.get(records.size() - 1).getId();
                }

                // Existing footers are removed first so that repeated pages without more data
                // never stack several "no more" footers.
                adapter.removeAllFooterView();
                // When the server reports no further pages, the footer is shown and the refresh
                // layout is told there is no more data, which stops it from triggering load-more
                // again.
                if (!data.isHasMore()) {
                    adapter.addFooterView(getNoMoreDataView());
                    if (refresh) {
                        binding.layoutRefresh.finishRefreshWithNoMoreData();
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (refresh) {
                        binding.layoutRefresh.finishRefresh();
                    } else {
                        binding.layoutRefresh.finishLoadMore();
                    }
                }
                adapter.setList(records);
            }

            @Override
            public void onStart(retrofit2.Call<BaseResult<BaseListResponseBean<ExchangeResponseBean>>> call) {

            }

            @Override
            public void onError(ApiException error) {
                // The request failed with an exception. The spinner is finished in the failed
                // state, and records and lastId are left as they were.
                if (refresh) {
                    binding.layoutRefresh.finishRefresh(false);
                } else {
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(BaseResult bean) {
                // The server answered with a failure result. This is handled the same way as an
                // exception.
                if (refresh) {
                    binding.layoutRefresh.finishRefresh(false);
                } else {
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onCompleted(retrofit2.Call<BaseResult<BaseListResponseBean<ExchangeResponseBean>>> call) {
                // After the first request completes, the empty view may show if records is still
                // empty, and load-more becomes available for later pages.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
                binding.layoutRefresh.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_back) {
            onBackPressed();
        }
    }

    public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeResponseBean, BaseViewHolder> {

        public ExchangeRecordAdapter() {
            super(R.layout.view_exchange_history_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ExchangeResponseBean item) {
            // Order number text is built from the string resource with the record id filled in.
            helper.setText(R.id.tv_order_number, getContext().getString(R.string.exchange_order_number, item.getId()));

            int state = item.getState();
            helper.setText(R.id.tv_order_status, getStatusLabel(state));

            // The logistics button is only shown for state 2, which getStatusLabel labels as
            // shipped; every other state hides it without keeping its space.
            helper.getView(R.id.tv_see_logistics).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            Glide.with(getContext())
                    .load(item.getGoodsThumbnail())
                    .placeholder(R.mipmap.icon_my_head_pl)
                    .error(R.mipmap.icon_my_head_pl)
                    .into((ImageView) helper.getView(R.id.iv_goods_picture));
            helper.setText(R.id.tv_goods_dec, item.getGoodsName());
            // Points are shown with the currency suffix, e.g. 120 becomes "120价值币".
            helper.setText(R.id.tv_order_score, item.getPoints() + "价值币");
            // Creation time is shown as a relative "time ago" string rather than a date.
            helper.setText(R.id.tv_order_time, GetTimeAgo.getTimeAgo(item.getCreateAt()));
        }
    }

    /**
     * -1：审核不通过
     * 0：待审核
     * 1：待发货
     * 2：已发货
     */
    private String getStatusLabel(int status) {
        // Any state outside -1..2 falls through the switch and yields an empty label.
        String text = "";
        switch (status) {
            case 2:
                text = "已发货";
                break;
            case 1:
                text = "待发货";
                break;
            case -1:
                text = "审核不通过";
                break;
            case 0:
                text = "待审核";
                break;
        }
        return text;
    }
}
