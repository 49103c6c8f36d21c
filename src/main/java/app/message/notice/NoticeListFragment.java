/*
 * Shows the notice message list with pull-to-refresh and paged load-more, and reloads or clears it
 * as the login state changes. loadMessages requests a page starting from the id of the last loaded
 * message and merges it into messages. It then marks messages read on the server and updates the
 * adapter, footer and refresh layout. init wires up the refresh listeners, list, adapter and item
 * clicks, and starts the first load when logged in. onLogUpdate repeats that load on login and
 * empties the list otherwise. The listener is told when a mark-read request succeeds.
 */
package app.message.notice;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.MessageListBean;
import com.obrevan.jiazhiquan.http.bean.response.MessageListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.interfaces.OnMessageReadListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.base.BaseFragment;
import app.ui.binding.MessageNoticeListBinding;

import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NoticeListFragment extends BaseFragment<MessageNoticeListBinding> {
    private static final String TAG = "NoticeListFragment";

    /**
     * Binds each message's content and, when the message has a post, the post's thumbnail and
     * title.
     */
    public static class NoticeAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {
        public NoticeAdapter() {
            super(R.layout.view_notice_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MessageListBean item) {
            helper.setText(R.id.tv_title, item.getContent());

            View layoutPosts = helper.getView(R.id.layout_posts);
            MessageListBean.MessagePostBean post = item.getPost();
            // Both branches set visibility, so a recycled row that showed a post is hidden again
            // for a message without one.
            if (post == null) {
                layoutPosts.setVisibility(View.GONE);
            } else {
                // The same image serves as both the placeholder and the error image.
                Glide.with(getContext()).load(post.getThumbnail())
                        .placeholder(R.mipmap.icon_message_posts_bg_occupation)
                        .error(R.mipmap.icon_message_posts_bg_occupation)
                        .into((ImageView) helper.getView(R.id.iv_show));
                helper.setText(R.id.tv_posts_title, post.getTitle());
                layoutPosts.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the messages the adapter shows; click positions index into this list.
     */
    private NoticeAdapter adapter;
    private OnMessageReadListener listener;
    /**
     * 消息列表
     */
    private List<MessageListBean> messages = new ArrayList<>();
    /**
     * Paging cursor: the id of the last message in messages, sent as the start of the next
     * load-more request.
     */
    private int lastMessageId;// 最后一条id

    /**
     * Builds the fragment with no arguments.
     */
    public static NoticeListFragment newInstance() {
        NoticeListFragment fragment = new NoticeListFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A refresh always starts at 0 and ignores lastMessageId. Load-more continues from it, so if
     * the last loaded message has id 57, the request starts at 57.
     */
    private void loadMessages(boolean refresh) {
        int start = refresh ? 0 : lastMessageId;
        ApiClient.create(ApiService.class)
                .getMessageList(start, 0)
                .enqueue(this, new RealCallback<MessageListResponseBean>(getContext()) {
                    @Override
                    public void onStart(Call<BaseResult<MessageListResponseBean>> call) {
                    }

                    @Override
                    public void onSuccess(MessageListResponseBean data) {
                        // Clearing first makes a refresh replace the list, while load-more appends
                        // to it.
                        if (refresh) {
                            messages.clear();
                        }
                        messages.addAll(data.getItems());
                        // An empty result leaves lastMessageId unchanged and skips markAllRead,
                        // which reads the first message.
                        if (messages.size() > 0) {
                            lastMessageId = messages.get(messages.size() - 1).getId();
                            // 标记已读
                            markAllRead();
                        }

                        // Removing the footers first means this code leaves at most one no-more
                        // footer.
                        adapter.removeAllFooterView();
                        // When there is no more data, the layout is finished in its no-more-data
                        // state; otherwise it is finished normally.
                        if (!data.isHasMore()) {
                            adapter.addFooterView(getNoMoreView());
                            if (refresh) {
                                viewBinding.refreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (refresh) {
                                viewBinding.refreshLayout.finishRefresh();
                            } else {
                                viewBinding.refreshLayout.finishLoadMore();
                            }
                        }
                        adapter.setList(messages);
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        // On failure the layout is finished with false, and messages keeps what it
                        // already held.
                        if (refresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (refresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<MessageListResponseBean>> call) {
                        // The empty view stays off until a response arrives, so it does not appear
                        // while the first page is loading.
                        adapter.setUseEmpty(true);
                        adapter.notifyDataSetChanged();
                        // Load-more is turned back on here, after init or onLogUpdate disabled it
                        // for the initial refresh.
                        viewBinding.refreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Sends the id of the first message in messages, so the list must be non-empty; the only
     * caller checks that first. On success the listener's onConfirm is called, and failures are
     * ignored.
     */
    private void markAllRead() {
        ApiClient.create(ApiService.class)
                .setAllMessageRead(0, messages.get(0).getId())
                .enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                    }
                });
    }

    @Override
    public void init() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMessages(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMessages(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        viewBinding.list.setLayoutManager(linearLayoutManager);
        viewBinding.list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3))
                .sizeResId(R.dimen.divider_1)
                .margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16))
                .build());
        adapter = new NoticeAdapter();
        viewBinding.list.setAdapter(adapter);
        // Keeping the empty view off until onCompleted stops it from showing before any load has
        // finished.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);

        if (isLog()) {
            // Load-more is off while the first refresh runs, so a load-more request cannot start
            // alongside it.
            viewBinding.refreshLayout.setEnableLoadMore(false);
            loadMessages(true);
        }

        adapter.addChildClickViewIds(R.id.layout_posts);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The post layout is visible only when the message has a post, so a click on it
                // finds a non-null post.
                MessageListBean messageListBean = messages.get(position);
                if (view.getId() == R.id.layout_posts) {
                    // 跳转帖子详情页
                    MessageListBean.MessagePostBean post = messageListBean.getPost();
                    JumpPage.goToDetails(NoticeListFragment.this, post.getId());
                }
            }
        });

        // Posting waits until the refresh layout has been laid out, so its height is known. The
        // empty view's content then gets a top margin of 30% of that height, for example 300 px
        // for a height of 1000.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int refreshLayoutH = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + refreshLayoutH);
                View emptyView = getEmptyView();
                View contentView = emptyView.findViewById(R.id.layout_content);
                Utils.setMargin(contentView, 0, (int) (refreshLayoutH * 0.3), 0, 0);
            }
        });
    }

    @Override
    public void onLogUpdate() {
        super.onLogUpdate();
        if (isLog()) {
            viewBinding.refreshLayout.setEnableLoadMore(false);
            loadMessages(true);
        } else {
            // On logout the list is cleared. lastMessageId is left as it is, since the next
            // refresh starts at 0 anyway.
            messages.clear();
            adapter.setList(messages);
        }
    }

    /**
     * This listener is notified after a successful mark-read request.
     */
    public void setListener(OnMessageReadListener listener) {
        this.listener = listener;
    }

    @Override
    public MessageNoticeListBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return MessageNoticeListBinding.inflate(inflater, container, false);
    }
}
