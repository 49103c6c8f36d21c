/*
 * Shows the user's message notices (comments, likes and follows) in a pull-to-refresh list that
 * pages with a cursor. init wires the refresh layout, the list and the row tap handlers. When
 * isLog() is true it starts a refresh, and onLogUpdate repeats that check whenever it changes.
 * loadMessageList keeps the fragment's messages list and its lastMessageId cursor up to date, then
 * asks the server to mark notices read. MessageListAdapter renders each row from the notice's
 * type, its user's focused flag and its optional post.
 */
package app.message.notice;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.obrevan.jiazhiquan.http.bean.PostContentBean;
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.MessageListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.ui.main.message.ReplyCommendActivity;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.SimpleCommonUtils;
import com.obrevan.jiazhiquan.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import androidx.core.content.ContextCompat;

import app.base.BaseFragment;
import app.ui.binding.FragmentMessageListBinding;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses one shared list, messages, as the source for the adapter rows and for looking up a tapped
 * row's data. The network callbacks and the click handler all read or change that list.
 */
public class MessageListFragment extends BaseFragment<FragmentMessageListBinding> {
    private static final String TAG = "MessageListFragment";
    /**
     * Grows by one page on each load-more and is emptied on each refresh or when isLog() turns
     * false. The row position from a child click is used directly as an index into it.
     */
    private List<MessageListBean> messages = new ArrayList<>();
    private MessageListAdapter adapter;
    /**
     * Paging cursor: the id of the last message currently held. onLoadMore sends it so the server
     * returns the next page. If a page leaves the list empty, it keeps its previous value.
     */
    private int lastMessageId;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public void init() {
        // Pull-down replaces the list from the start, and pull-up appends the next page after
        // lastMessageId.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMessageList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMessageList(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        viewBinding.rvList.setLayoutManager(layoutManager);

        // Draws a thin divider between rows, inset by margin_16 on both sides.
        viewBinding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3))
                .sizeResId(R.dimen.divider_1)
                .margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16))
                .build());

        adapter = new MessageListAdapter();
        // The empty view stays off until the first request completes (see onCompleted), so an
        // empty placeholder does not show before any data has arrived.
        adapter.setEmptyView(getEmptyView());
        adapter.setUseEmpty(false);
        viewBinding.rvList.setAdapter(adapter);

        // Only these child views raise onItemChildClick. Any other id falls through the switch
        // with no effect.
        adapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_followed, R.id.iv_head, R.id.tv_nick_name, R.id.layout_posts, R.id.layout_reply);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from messages rather than the adapter. This relies on every change to
                // messages being pushed with setList, so the two stay in the same order.
                MessageListBean bean = messages.get(position);
                switch (view.getId()) {
                    case R.id.tv_follow:
                        // Only the follow button sends a request. On success, focusUser flips the
                        // flag on every row by that user, so the button switches to tv_followed.
                        focusUser(bean.getUser().getId());
                        break;
                    case R.id.tv_followed:
                        break;
                    case R.id.iv_head:
                    case R.id.tv_nick_name:
                        JumpPage.goToHomePage(requireContext(), bean.getUser().getId());
                        break;
                    case R.id.layout_posts:
                        MessageListBean.MessagePostBean postBean = bean.getPost();
                        JumpPage.goToDetails(MessageListFragment.this, postBean.getId());
                        break;
                    case R.id.layout_reply:
                        // Opens the reply screen with the tapped comment and the id of the post it
                        // belongs to. Both are read from the row's bean, so a comment row is
                        // expected to carry a post.
                        Intent intent = new Intent(requireContext(), ReplyCommendActivity.class);
                        intent.putExtra("info", bean.getComment());
                        intent.putExtra("postId", bean.getPost().getId());
                        startActivity(intent);
                        break;
                }
            }
        });

        // Runs after layout so the refresh layout has a real height. The empty view's content is
        // pushed down by 30% of it; for example, a height of 1000 px gives a 300 px top margin.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + height);
                View viewContent = getEmptyView().findViewById(R.id.layout_content);
                Utils.setMargin(viewContent, 0, (int) (height * 0.3), 0, 0);
            }
        });

        // Load-more is disabled until the first request completes and onCompleted turns it back
        // on. This stops a pull-up from firing with a stale or zero cursor before any page is
        // loaded.
        if (isLog()) {
            viewBinding.refreshLayout.setEnableLoadMore(false);
            loadMessageList(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLogUpdate() {
        super.onLogUpdate();
        if (isLog()) {
            viewBinding.refreshLayout.setEnableLoadMore(false);
            loadMessageList(true);
        } else {
            messages.clear();
            adapter.setList(messages);
        }
    }

    @Override
    public FragmentMessageListBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMessageListBinding.inflate(inflater, container, false);
    }

    /**
     * Fetches one page. A refresh asks from id 0 and replaces messages, while load-more asks from
     * lastMessageId and appends. Each callback also closes the matching refresh or load-more state
     * of the refresh layout.
     */
    private void loadMessageList(boolean isRefresh) {
        int id = isRefresh ? 0 : lastMessageId;
        ApiService apiService = ApiClient.create(ApiService.class);
        // Passing the fragment to enqueue ties the call to it, and RealCallback routes the outcome
        // to onSuccess, onFailed or onError, with onCompleted after the request finishes.
        apiService.getMessageList(id, 1).enqueue(this, new RealCallback<MessageListResponseBean>(getContext()) {

            @Override
            public void onCompleted(Call<BaseResult<MessageListResponseBean>> call) {
                // From here on an empty list shows the empty view. Load-more is also turned on
                // again, whatever the outcome.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
                viewBinding.refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onError(ApiException e) {
                // Passing false ends the spinner for whichever gesture started this request,
                // marking it as failed.
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onStart(Call<BaseResult<MessageListResponseBean>> call) {
            }

            @Override
            public void onSuccess(MessageListResponseBean data) {
                // Clearing only on refresh lets load-more append. For example, pages of 20 then 20
                // give 40 rows, and lastMessageId becomes the id of row 40.
                if (isRefresh) {
                    messages.clear();
                }
                messages.addAll(data.getItems());
                if (messages.size() > 0) {
                    lastMessageId = messages.get(messages.size() - 1).getId();
                    // Runs after every non-empty page, not only the first. Each time it sends the
                    // id of the first message held.
                    markAllMessagesRead();
                }

                // Footers are cleared first so repeated loads never stack more than one no-more
                // footer.
                adapter.removeAllFooterView();
                // 加载是否全部完成
                if (!data.isHasMore()) {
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
                // Pushes the updated list to the adapter after the refresh state is settled.
                adapter.setList(messages);
            }

            @Override
            public void onFailed(BaseResult baseResult) {
                if (isRefresh) {
                    viewBinding.refreshLayout.finishRefresh(false);
                } else {
                    viewBinding.refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Fire-and-forget request. Its result is ignored, so a failure here leaves the list unchanged
     * and shows nothing to the user.
     */
    private void markAllMessagesRead() {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.setAllMessageRead(1, messages.get(0).getId()).enqueue(this, new RealCallback<OperationResponseBean>(getContext()) {

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {

            }

            @Override
            public void onSuccess(OperationResponseBean data) {

            }

            @Override
            public void onFailed(BaseResult baseResult) {

            }
        });
    }

    /**
     * Shows a loading indicator for the length of the request; onCompleted hides it whether the
     * request succeeds or fails.
     */
    private void focusUser(String userId) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.focusUser(userId).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                hideLoading();
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                // One user can appear in many notices, so every row whose user id matches is
                // marked as followed, not just the tapped one.
                for (MessageListBean messageListBean : messages) {
                    String id = messageListBean.getUser().getId();
                    if (userId.equals(id)) {
                        messageListBean.getUser().setFocused(1);
                    }
                }
                // Rows are redrawn from the changed beans, and convert then swaps tv_follow for
                // tv_followed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(BaseResult baseResult) {
            }
        });
    }

    /**
     * Mirror of focusUser: it sets focused to 0 on every matching row and redraws.
     */
    private void unfocusUser(String userId) {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.unFocusUser(userId).enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {

            @Override
            public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                hideLoading();
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                showLoading();
            }

            @Override
            public void onSuccess(OperationResponseBean data) {
                for (MessageListBean messageListBean : messages) {
                    String id = messageListBean.getUser().getId();
                    if (userId.equals(id)) {
                        messageListBean.getUser().setFocused(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(BaseResult baseResult) {
            }
        });
    }

    /**
     * Binds one notice per row of view_message_list_item. Views that only some types use are shown
     * or hidden on every bind, because recycled rows keep the state of their last bind.
     */
    public static class MessageListAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {
        public MessageListAdapter() {
            super(R.layout.view_message_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MessageListBean bean) {
            Glide.with(getContext()).load(bean.getUser().getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_head));
            baseViewHolder.setText(R.id.tv_nick_name, bean.getUser().getAlias());
            baseViewHolder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(bean.getCreateAt()));

            // A focused value of 0 shows the follow button and 1 shows the followed label. Any
            // other value hides both.
            int focused = bean.getUser().getFocused();
            baseViewHolder.getView(R.id.tv_follow).setVisibility(focused == 0 ? View.VISIBLE : View.GONE);
            baseViewHolder.getView(R.id.tv_followed).setVisibility(focused == 1 ? View.VISIBLE : View.GONE);
            // type 0 评论内容 1 点赞记录 2是 关注记录
            int type = bean.getType();
            if (type == 0) {
                CommentResponseBean commentResponseBean = bean.getComment();
                // Only this sub-type of the comment picks the title. The content below is handled
                // the same way for both.
                int reportType = commentResponseBean.getType(); // 0 评论 1 回复
                if (reportType == 0) {
                    baseViewHolder.setText(R.id.tv_title, "评论了我的帖子：");
                } else {
                    baseViewHolder.setText(R.id.tv_title, "回复了我的帖子：");
                }
                String content = commentResponseBean.getContent();
                String dealContent = "";
                if (!TextUtils.isEmpty(content)) {
                    TextView tvContent = baseViewHolder.getView(R.id.tv_content);
                    try {
                        // The comment body is a JSON array of detail items whose content strings
                        // are joined in order. For example, parts "ab" and "cd" give "abcd", which
                        // is then run through the emoticon filter.
                        List<PostContentBean.Detail> details = new Gson().fromJson(content, new TypeToken<List<PostContentBean.Detail>>() {
                        }.getType());
                        for (int i = 0; i < details.size(); i++) {
                            dealContent = dealContent + details.get(i).getContent();
                        }
                        SimpleCommonUtils.spannableEmoticonFilter(tvContent, dealContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that fails to parse is masked instead of shown raw, and the row
                        // still binds.
                        tvContent.setText("******");
                    }
                } else {
                    baseViewHolder.setText(R.id.tv_content, "");
                }
                // recycled rows may have hidden the content view
                baseViewHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // Only comment rows have a reply target, so only they show layout_reply; the other
                // two branches hide it.
                baseViewHolder.getView(R.id.layout_reply).setVisibility(View.VISIBLE);
            } else if (type == 1) {
                baseViewHolder.setText(R.id.tv_title, "赞了我的帖子");
                baseViewHolder.setText(R.id.tv_content, "");
                // Likes and follows carry no text, so the content view is both emptied and hidden.
                baseViewHolder.getView(R.id.tv_content).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.layout_reply).setVisibility(View.GONE);
            } else {
                baseViewHolder.setText(R.id.tv_title, "关注了我");
                baseViewHolder.setText(R.id.tv_content, "");
                baseViewHolder.getView(R.id.tv_content).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.layout_reply).setVisibility(View.GONE);
            }

            View viewPosts = baseViewHolder.getView(R.id.layout_posts);
            MessageListBean.MessagePostBean postBean = bean.getPost();
            // The post preview is shown for comments and likes that have a post. Follow notices
            // (type 2) always hide it, even if a post is attached.
            if (postBean != null && type != 2) {
                Glide.with(getContext()).load(postBean.getThumbnail())
                        .placeholder(R.mipmap.icon_message_posts_bg_occupation)
                        .error(R.mipmap.icon_message_posts_bg_occupation)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_show));
                baseViewHolder.setText(R.id.tv_posts_title, postBean.getTitle());
                viewPosts.setVisibility(View.VISIBLE);
            } else {
                viewPosts.setVisibility(View.GONE);
            }
        }
    }
}
