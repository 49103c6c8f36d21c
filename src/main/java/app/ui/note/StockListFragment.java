/*
 * Shows a paged list of stocks or sectors for a search code fetched from
 * ApiService.getListResource, and hands the tapped item back to the host activity as its result.
 * The type argument, read in onCreate, picks the row layout and binding: 0 shows stock rows with
 * name, code and label, any other value shows sector rows with a "#" prefix. search resets the
 * list and asks for page 1, while load-more asks for the page after the last one loaded.
 * searchGeneration ties each reply to the search that issued it, so onSuccess drops replies from
 * an earlier search and page only advances on an accepted success.
 */
package app.ui.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;

import app.base.BaseFragment;
import app.ui.binding.FragmentStockBinding;

import java.util.ArrayList;
import java.util.List;

public class StockListFragment extends BaseFragment<FragmentStockBinding> {

    private static final String ARG_TYPE = "type";

    /**
     * Defaults to 0, the stock layout, when no arguments were set.
     */
    private int type;
    private String code;
    /**
     * Last page loaded successfully for the current code; 0 before any load.
     */
    private int page = 0;

    /**
     * Bumped by each search, so replies to requests made for an earlier search can be told apart.
     */
    private int searchGeneration = 0;

    /**
     * Backing list for the adapter; item click positions index into it.
     */
    public List<StockResponseBean> stocks = new ArrayList<>();

    private StockAdapter adapter;

    public class StockAdapter extends BaseQuickAdapter<StockResponseBean, BaseViewHolder> {
        public StockAdapter() {
            // The layout is fixed when the adapter is built, so type must already be read;
            // onCreate runs before init.
            super(type == 0 ? R.layout.view_stock_item : R.layout.view_sector_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, StockResponseBean bean) {
            if (type == 0) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_code, bean.getCodeDisplay());
                holder.setText(R.id.tv_stock_name, bean.getLabel());
            } else {
                holder.setText(R.id.tv_title, "#" + bean.getName());
            }
        }
    }

    /**
     * Stores the type in the arguments so it survives fragment re-creation.
     */
    public static StockListFragment newInstance(int type) {
        StockListFragment fragment = new StockListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // Only load-more is wired up; pull-down refresh is switched off.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载下一页
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());

        viewBinding.list.setLayoutManager(manager);
        adapter = new StockAdapter();
        // The empty view stays hidden until the first request completes, so no empty state shows
        // before any search.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The host receives the bean under "info" with RESULT_OK, then the activity
                // closes.
                StockResponseBean stockResponseBean = stocks.get(position);
                Intent intent = new Intent();
                intent.putExtra("info", stockResponseBean);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }
        });
        viewBinding.list.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public FragmentStockBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStockBinding.inflate(inflater, container, false);
    }

    /**
     * Needs init to have run, since it uses the adapter; clearing first makes old results vanish
     * while the new request is in flight.
     */
    public void search(String code) {
        this.code = code;
        searchGeneration++;
        stocks.clear();
        adapter.setList(stocks);
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        // Example: with page 2 loaded, load-more requests 3 and a search requests 1.
        int requestPage = isRefresh ? 1 : page + 1;
        // Captured per request so onSuccess can tell whether a newer search has started since.
        final int requestGeneration = searchGeneration;
        ApiClient.create(ApiService.class).getListResource(code, type, requestPage).enqueue(this, new RealCallback<BaseListResponseBean<StockResponseBean>>(requireContext()) {

            @Override
            public void onCompleted(Call<BaseResult<BaseListResponseBean<StockResponseBean>>> call) {
                // Runs once the call ends, allowing the empty view from now on.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                // Stops the indicator as failed; page is untouched, so the next load-more asks for
                // the same page again.
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(BaseResult baseResult) {
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }


            @Override
            public void onStart(Call<BaseResult<BaseListResponseBean<StockResponseBean>>> call) {

            }

            @Override
            public void onSuccess(BaseListResponseBean<StockResponseBean> result) {
                // A reply from an earlier generation changes neither page nor stocks; only a
                // load-more indicator is stopped.
                if (requestGeneration != searchGeneration) {
                    // A newer search has started; this reply belongs to an earlier one.
                    if (!isRefresh) {
                        viewBinding.refreshLayout.finishLoadMore();
                    }
                    return;
                }
                // page advances only here, after the reply is accepted.
                page = requestPage;
                if (isRefresh) {
                    stocks.clear();
                }

                stocks.addAll(result.getItems());
                // Footers are reset on each reply so at most one "no more" footer shows, and only
                // when the server reports no further pages; the refresh layout is then told there
                // is no more data.
                adapter.removeAllFooterView();
                boolean hasMore = result.isHasMore();
                if (!hasMore) {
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
                // Pushes the updated list, cleared first when this reply is for a search, to the
                // adapter.
                adapter.setList(stocks);
            }
        });
    }
}
