/*
 * Shows a two-column grid of topics whose source is picked by the type argument: type 0 pages the
 * focused topics from getListTopicFocused by an id cursor, and any other type pages
 * getListTopicUnfocused by page number. The pull-to-refresh layout drives both kinds of load:
 * refresh reloads from the start and load more appends. Each response updates the backing list,
 * the adapter, the footer and the layout's finished state. Tapping an item opens its circle home
 * page, and tapping its follow button calls topicFocus and drops the item on success. Results from
 * the opened page and the prepend methods edit the lists in place, and each removal is reported to
 * the optional listener.
 */
package app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicFocusedBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicFocusedResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicResponseBean;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.interfaces.OnCircleStatusChangedListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.base.BaseFragment;
import app.ui.binding.CircleListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A fragment whose type is fixed at creation through newInstance and read back in onCreate, before
 * init builds the views. Exactly one of the two adapters and backing lists is in use for a given
 * instance.
 */
public class CircleListFragment extends BaseFragment<CircleListBinding> {

    private static final String TAG = "CircleListFragment";

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_PARENT_TYPE = "parent_type";
    /**
     * type 0 selects the focused-topic list. Any other value selects the unfocused list. When no
     * arguments are set, type stays 0.
     */
    private int type, parentType;
    private CircleListAdapter circleAdapter;
    private TopicFocusedAdapter topicAdapter;
    /**
     * Optional, and checked for null before each call. It is told about every item that leaves a
     * list because its focus state changed.
     */
    private OnCircleStatusChangedListener listener;
    // paging cursor for the focused list: id of the last loaded item
    private int lastTopicId;
    /**
     * Backing list for circleAdapter, used when type is not 0. The adapter is always handed this
     * same list through setList after each edit.
     */
    private List<CircleListBean> circleList = new ArrayList<>();
    /**
     * Backing list for topicAdapter, used when type is 0. Each entry wraps a CircleListBean, which
     * is reached with getTopic().
     */
    private List<TopicFocusedBean> topicList = new ArrayList<>();
    /**
     * Last page of the unfocused list that loaded successfully. It is 0 before the first load, so
     * the first load requests page 1.
     */
    private int page = 0;

    /**
     * Loads one page of focused topics. A refresh sends cursor 0 and replaces topicList, while
     * load more sends lastTopicId and appends. For example, if the last loaded item has id 57, the
     * next load more requests 57.
     */
    private void loadFocusedTopics(boolean refresh) {
        int topicId = refresh ? 0 : lastTopicId;
        ApiClient.create(ApiService.class)
                .getListTopicFocused(topicId)
                .enqueue(this, new RealCallback<TopicFocusedResponseBean>(requireContext()) {
                    @Override
                    public void onStart(Call<BaseResult<TopicFocusedResponseBean>> call) {

                    }

                    @Override
                    public void onSuccess(TopicFocusedResponseBean responseBean) {
                        // The list is cleared only inside the success callback, so a failed
                        // refresh keeps the old items on screen.
                        if (refresh) {
                            topicList.clear();
                        }
                        topicList.addAll(responseBean.getItems());
                        // An empty response on an empty list leaves lastTopicId at its previous
                        // value rather than reading index -1.
                        if (topicList.size() > 0) {
                            lastTopicId = topicList.get(topicList.size() - 1).getId();
                        }
                        // The footer is removed first so that repeated loads never stack more than
                        // one no-more footer.
                        topicAdapter.removeAllFooterView();
                        boolean hasMore = responseBean.isHasMore();
                        // The NoMoreData variants tell the refresh layout that nothing is left, so
                        // further load-more gestures are not offered.
                        if (!hasMore) {
                            topicAdapter.addFooterView(getNoMoreView());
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
                        topicAdapter.setList(topicList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Passing false reports the load as failed to the refresh layout. The
                        // list, the cursor and the footer are left unchanged.
                        if (refresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        if (refresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<TopicFocusedResponseBean>> call) {
                        // The empty view was switched off in init, so it can only appear once a
                        // request has answered. It is enabled here even when the list is empty.
                        topicAdapter.setUseEmpty(true);
                        topicAdapter.notifyDataSetChanged();
                        // Load more is switched off in init before the first request, and it is
                        // turned back on here.
                        viewBinding.refreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Loads one page of unfocused topics. A refresh always requests page 1, and load more requests
     * page + 1. For example, with page 2, load more asks for 3, and page becomes 3 only if that
     * call succeeds.
     */
    private void loadUnfocusedTopics(boolean refresh) {
        int curPage = page + 1;
        if (refresh) {
            curPage = 1;
        }
        // The anonymous callback needs an effectively final copy of the page it asked for.
        int finalCurPage = curPage;
        ApiClient.create(ApiService.class)
                .getListTopicUnfocused(curPage)
                .enqueue(this, new RealCallback<TopicResponseBean>(requireContext()) {
                    @Override
                    public void onStart(Call<BaseResult<TopicResponseBean>> call) {

                    }

                    @Override
                    public void onSuccess(TopicResponseBean topicResponseBean) {
                        // page moves forward only on success, so a failed load more asks for the
                        // same page again next time.
                        page = finalCurPage;
                        if (refresh) {
                            circleList.clear();
                        }
                        circleList.addAll(topicResponseBean.getItems());
                        // Same footer and finish logic as the focused list, applied to
                        // circleAdapter.
                        circleAdapter.removeAllFooterView();
                        boolean hasMore = topicResponseBean.isHasMore();
                        if (!hasMore) {
                            circleAdapter.addFooterView(getNoMoreView());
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
                        circleAdapter.setList(circleList);
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        if (refresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(ApiException throwable) {
                        if (refresh) {
                            viewBinding.refreshLayout.finishRefresh(false);
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<TopicResponseBean>> call) {
                        // The empty view is shown only once a response has come back, and load
                        // more is re-enabled after it was disabled in init.
                        circleAdapter.setUseEmpty(true);
                        circleAdapter.notifyDataSetChanged();
                        viewBinding.refreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Factory method. The two ints travel in the argument bundle so that onCreate can read them
     * back into fields.
     */
    public static CircleListFragment newInstance(int type, int parentType) {
        Log.d(TAG, "type: " + type);
        CircleListFragment fragment = new CircleListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_PARENT_TYPE, parentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps topic in a new TopicFocusedBean and puts it at index 0 of the focused list. It relies
     * on topicAdapter, which init creates only when type is 0.
     */
    public void prependTopic(CircleListBean topic) {
        TopicFocusedBean topicFocusedBean = new TopicFocusedBean();
        topicFocusedBean.setTopic(topic);
        topicList.add(0, topicFocusedBean);
        topicAdapter.setList(topicList);
    }

    /**
     * Inserts circle at the top of the unfocused list. It relies on circleAdapter, which exists
     * only when type is not 0.
     */
    public void prependCircle(CircleListBean circle) {
        circleList.add(0, circle);
        circleAdapter.setList(circleList);
    }

    /**
     * Sends the focus change to topicFocus, with a loading indicator shown from start to
     * completion. position is read only when the response arrives, so it indexes the list as it
     * stands at that moment.
     */
    private void focusTopic(int topicId, int focused, int position) {
        ApiClient.create(ApiService.class)
                .topicFocus(topicId, focused)
                .enqueue(this, new RealCallback<OperationResponseBean>(requireContext()) {
                    @Override
                    public void onStart(Call<BaseResult<OperationResponseBean>> call) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(OperationResponseBean operationResponseBean) {
                        // the item changed state, so it leaves this list
                        if (type != 0) {
                            // Type 0 entries are read from topicList, every other type from
                            // circleList, matching the adapter built in init().
                            CircleListBean circle = circleList.get(position);
                            circle.setFocused(focused);
                            if (listener != null) {
                                listener.onConfirm(circle);
                            }
                            // remove(Object) takes out the first element equal to circle, which is
                            // the element just fetched from position.
                            circleList.remove(circle);
                            circleAdapter.setList(circleList);
                        } else {
                            TopicFocusedBean topicFocused = topicList.get(position);
                            topicFocused.getTopic().setFocused(focused);
                            if (listener != null) {
                                listener.onConfirm(topicFocused.getTopic());
                            }
                            topicList.remove(topicFocused);
                            topicAdapter.setList(topicList);
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // The failure text depends on focused: one message when focused is 0,
                        // another otherwise. The list is not changed on failure.
                        showFailedToast(focused == 0 ? "取消关注失败" : "关注失败");
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        showFailedToast(focused == 0 ? "取消关注失败" : "关注失败");
                    }

                    @Override
                    public void onCompleted(Call<BaseResult<OperationResponseBean>> call) {
                        // Runs after the call finishes, so the loading indicator shown in onStart
                        // is hidden again.
                        hideLoading();
                    }
                });
    }

    @Override
    public CircleListBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CircleListBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
        // Both gestures go through the same loader with the type switch. refresh=true restarts
        // from the first page or cursor 0, and false continues from the stored position.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type == 0) {
                    loadFocusedTopics(false);
                } else {
                    loadUnfocusedTopics(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (type == 0) {
                    loadFocusedTopics(true);
                } else {
                    loadUnfocusedTopics(true);
                }
            }
        });
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
        viewBinding.list.setLayoutManager(manager);
        // Type 0 builds topicAdapter; every other type builds circleAdapter. The unused
        // adapter stays null, so only code for the matching list may touch it.
        if (type != 0) {
            circleAdapter = new CircleListAdapter();
            circleAdapter.setEmptyView(getEmptyView());
            circleAdapter.setUseEmpty(false);
            // Only these two child views report clicks. layout_container opens the home page, and
            // tv_follow sends a follow request with value 1.
            circleAdapter.addChildClickViewIds(R.id.layout_container, R.id.tv_follow);
            circleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    CircleListBean item;
                    if (id == R.id.layout_container) {
                        item = circleList.get(position);
                        JumpPage.goToCircleHomePage(CircleListFragment.this, item.getId());
                    } else if (id == R.id.tv_follow) {
                        item = circleList.get(position);
                        focusTopic(item.getId(), 1, position);
                    }
                }
            });
            viewBinding.list.setAdapter(circleAdapter);
        } else {
            topicAdapter = new TopicFocusedAdapter();
            topicAdapter.setEmptyView(getEmptyView());
            topicAdapter.setUseEmpty(false);
            topicAdapter.addChildClickViewIds(R.id.layout_container, R.id.tv_follow);
            topicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    CircleListBean topic;
                    if (id == R.id.layout_container) {
                        topic = topicList.get(position).getTopic();
                        JumpPage.goToCircleHomePage(CircleListFragment.this, topic.getId());
                    } else if (id == R.id.tv_follow) {
                        topic = topicList.get(position).getTopic();
                        focusTopic(topic.getId(), 1, position);
                    }
                }
            });
            viewBinding.list.setAdapter(topicAdapter);
        }
        // post runs the block after layout has had a chance to run, so getHeight() returns the
        // measured height rather than 0.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = viewBinding.refreshLayout.getHeight();
                Log.d(TAG, "layoutRefresh height:" + height);
                // The content inside the empty view is pushed down by 30 percent of the refresh
                // layout's height. For example, a height of 1000 gives a top margin of 300.
                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (height * 0.3), 0, 0);
            }
        });

        // The first load starts only when isLog() returns true. Otherwise the list stays empty
        // until onLogUpdate runs.
        if (isLog()) {
            viewBinding.refreshLayout.setEnableLoadMore(false);
            if (type == 0) {
                loadFocusedTopics(true);
            } else {
                loadUnfocusedTopics(true);
            }
        }
    }

    /**
     * When isLog() is true, autoRefresh plays the refresh animation and calls the onRefresh
     * listener set in init, which reloads from the start.
     */
    @Override
    public void onLogUpdate() {
        super.onLogUpdate();
        if (isLog()) {
            viewBinding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null intent is handled. The intent is
        // expected to carry a CircleListBean under the info extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            CircleListBean info = (CircleListBean) data.getSerializableExtra("info");
            if (info != null) {
                Log.d(TAG, "newInfo: " + info.toString());
                // drop the first entry whose focus state changed on the opened page
                if (type == 0) {
                    int id = info.getId();
                    int focused = info.getFocused();
                    for (TopicFocusedBean topicBean : topicList) {
                        // An item matches only when the id is equal and the focused value differs.
                        // If the opened page left the focus unchanged, nothing is removed.
                        if (id == topicBean.getTopic().getId() && topicBean.getTopic().getFocused() != focused) {
                            topicBean.getTopic().setFocused(focused);
                            if (listener != null) {
                                listener.onConfirm(topicBean.getTopic());
                            }
                            topicList.remove(topicBean);
                            topicAdapter.setList(topicList);
                            // break leaves the for-each loop right after remove, so the loop never
                            // goes on over the list it just changed.
                            break;
                        }
                    }
                } else {
                    int id = info.getId();
                    int focused = info.getFocused();
                    for (CircleListBean circleBean : circleList) {
                        // Same match rule as for the focused list, applied to circleList.
                        if (id == circleBean.getId() && circleBean.getFocused() != focused) {
                            circleBean.setFocused(focused);
                            if (listener != null) {
                                listener.onConfirm(circleBean);
                            }
                            circleList.remove(circleBean);
                            circleAdapter.setList(circleList);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and parentType keep their default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
            parentType = getArguments().getInt(KEY_PARENT_TYPE);
            Log.d(TAG, "mType: " + type);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Replaces any earlier listener. Passing null stops notifications, because every call site
     * checks for null.
     */
    public void setListener(OnCircleStatusChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Binds a TopicFocusedBean through its nested topic into the same item layout that
     * CircleListAdapter uses.
     */
    public static class TopicFocusedAdapter extends BaseQuickAdapter<TopicFocusedBean, BaseViewHolder> {

        public TopicFocusedAdapter() {
            super(R.layout.view_circle_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, TopicFocusedBean topicFocusedBean) {
            // Glide shows icon_occupation while the thumbnail loads and also when it fails.
            Glide.with(getContext()).load(topicFocusedBean.getTopic().getThumbnail())
                    .placeholder(R.mipmap.icon_occupation)
                    .error(R.mipmap.icon_occupation)
                    .into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_circle_name, topicFocusedBean.getTopic().getTitle());
            holder.setText(R.id.tv_member, getContext().getString(R.string.topic_member_number, topicFocusedBean.getTopic().getFocusedCount()));
            holder.setText(R.id.tv_posts, getContext().getString(R.string.topic_posts_number, topicFocusedBean.getTopic().getPostCount()));
            holder.setText(R.id.tv_dec, topicFocusedBean.getTopic().getDescription());
            int focused = topicFocusedBean.getTopic().getFocused();
            // focused 0 shows the follow button and 1 shows the followed label. Any other value
            // hides both.
            holder.getView(R.id.tv_follow).setVisibility(focused == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(focused == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds a CircleListBean directly to the item layout, with the same fields as
     * TopicFocusedAdapter.
     */
    public static class CircleListAdapter extends BaseQuickAdapter<CircleListBean, BaseViewHolder> {

        public CircleListAdapter() {
            super(R.layout.view_circle_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CircleListBean item) {
            Glide.with(getContext()).load(item.getThumbnail())
                    .placeholder(R.mipmap.icon_occupation)
                    .error(R.mipmap.icon_occupation)
                    .into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_circle_name, item.getTitle());
            holder.setText(R.id.tv_member, getContext().getString(R.string.topic_member_number, item.getFocusedCount()));
            holder.setText(R.id.tv_posts, getContext().getString(R.string.topic_posts_number, item.getPostCount()));
            holder.setText(R.id.tv_dec, item.getDescription());
            int focused = item.getFocused();
            // Same visibility rule: focused 0 shows tv_follow, 1 shows tv_followed, and any other
            // value hides both.
            holder.getView(R.id.tv_follow).setVisibility(focused == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_followed).setVisibility(focused == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
