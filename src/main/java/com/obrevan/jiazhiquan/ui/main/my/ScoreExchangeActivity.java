/*
 * Shows a two-column grid of exchangeable goods with pull-to-refresh and load-more, both simulated
 * by waiting two seconds and then appending ten empty GoodsListBean items. initView wires the
 * header first, then the refresh listener and the grid with its adapter, and ends with
 * autoRefresh, which fills the first page through the same onRefresh path. The activity's
 * goodsList is the shared state: refresh clears it, load-more grows it, and each pass hands the
 * whole list to GoodsAdapter through setList. The header's right action opens
 * ExchangeHistoryActivity.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.bean.GoodsListBean;

import app.ui.binding.ActivityScoreExchangeBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ScoreExchangeActivity extends BaseActivity<ActivityScoreExchangeBinding> implements View.OnClickListener {

    /**
     * Grows by ten on each load-more and is reset on each refresh, so one refresh followed by two
     * load-mores leaves 30 items.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityScoreExchangeBinding createBinding() {
        return ActivityScoreExchangeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.score_exchange);
        binding.head.tvRight.setText(R.string.exchange_history);
        binding.head.layoutRight.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The Handler is created inside a listener callback, which SmartRefreshLayout
                // calls on the main thread, so run() also executes there after 2000 ms and may
                // touch views and the adapter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.finishLoadMore();
                        loadGoods();
                        goodsAdapter.setList(goodsList);
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.finishRefresh();
                        // Clearing before loadGoods makes every refresh end with exactly ten
                        // items, however many load-mores came before.
                        goodsList.clear();
                        loadGoods();
                        goodsAdapter.setList(goodsList);
                    }
                }, 2000);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter();
        binding.recyclerView.setAdapter(goodsAdapter);
        // Runs after goodsAdapter is assigned, because the delayed onRefresh calls
        // goodsAdapter.setList; the grid shows its first ten items about two seconds after the
        // screen opens.
        binding.refreshLayout.autoRefresh();
    }

    // Appends ten placeholder items to the list.
    private void loadGoods() {
        // A fixed batch of ten per call, each a default-constructed bean with no fields set.
        for (int i = 0; i < 10; i++) {
            goodsList.add(new GoodsListBean());
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_back) {
            onBackPressed();
        } else if (view.getId() == R.id.layout_right) {
            Intent intent = new Intent(this, ExchangeHistoryActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Static, so it holds no reference to the activity; each item is inflated from
     * view_exchange_list_item.
     */
    public static class GoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

        public GoodsAdapter() {
            super(R.layout.view_exchange_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, GoodsListBean goodsListBean) {
            TextView tvPrice = baseViewHolder.getView(R.id.tv_goods_price);
            // setFlags replaces the paint's whole flag set with strike-through alone, so every
            // bound price is drawn crossed out.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
