/*
 * Shows a paged, pull-to-refresh list of the users in a topic, whose id arrives in the "id" intent
 * extra, and lets the viewer open a user's home page or toggle following them. initView wires the
 * refresh layout and the adapter. requestMembers then fetches pages into the shared members list
 * and hands it to CircleMemberAdapter for display. Follow taps post NoteActionEvent instead of
 * calling the server here. onFocusUpdateEvent patches the focused flag of matching rows when a
 * FocusEvent is delivered on the main thread.
 */
package com.obrevan.jiazhiquan.ui.main.circle;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.ui.binding.CircleMemberBinding;
import com.obrevan.jiazhiquan.eventbus.FocusEvent;
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent;
import app.core.util.FollowHelper;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class CircleMemberActivity extends BaseActivity<CircleMemberBinding> implements View.OnClickListener {

    /**
     * Accumulates every page fetched so far and is cleared only when a refresh succeeds, so a
     * failed refresh keeps the old rows on screen.
     */
    private List<AuthorBean> members = new ArrayList<>();
    private int topicId;
    /**
     * Last page that loaded successfully; 0 means nothing has loaded yet, and a refresh always
     * asks for page 1 regardless.
     */
    private int page = 0;
    private CircleMemberAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // A missing extra falls back to 0, which is still sent as the topic id in every request.
        topicId = getIntent().getIntExtra("id", 0);
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.circle_member);

        binding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestMembers(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestMembers(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(layoutManager);

        // With no logged-in author the adapter compares row ids against "0", so the follow button
        // is hidden only on a row whose id is "0".
        adapter = new CircleMemberAdapter(getAuthor() == null ? "0" : getAuthor().getId());
        binding.rvList.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        // The empty view stays off until the first request completes, so an empty list does not
        // show the empty state before any data has arrived.
        adapter.setUseEmpty(false);
        adapter.addChildClickViewIds(R.id.tv_focus);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                if (view.getId() == R.id.tv_focus) {
                    AuthorBean authorBean = CircleMemberActivity.this.adapter.getItem(position);
                    // A focused value of 1 goes through a confirmation dialog and posts a
                    // NoteActionEvent whose last argument is 0. Any other value posts one ending
                    // in 1 at once.
                    if (authorBean.getFocused() == 1) {
                        CenterDialog centerDialog = new CenterDialog();
                        centerDialog.setContent("确定取消关注吗？");
                        centerDialog.setRightDismiss(true);
                        centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                            @Override
                            public void onLeft(View view) {

                            }

                            @Override
                            public void onRight(View view) {
                                // Posted only from the right button; nothing here changes the row,
                                // which is updated only if a FocusEvent later reaches
                                // onFocusUpdateEvent.
                                EventBus.getDefault().post(new NoteActionEvent(0, authorBean.getId(), 0));
                            }
                        });
                        centerDialog.show(getSupportFragmentManager(), "focusUser");
                    } else {
                        EventBus.getDefault().post(new NoteActionEvent(0, authorBean.getId(), 1));
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AuthorBean authorBean = members.get(position);
                JumpPage.goToHomePage(CircleMemberActivity.this, authorBean.getId());
            }
        });

        // Push the empty view's content down to 30% of the refresh layout's height
        binding.layoutRefresh.post(new Runnable() {
            @Override
            public void run() {
                // Deferred with post so it runs after layout, when getHeight returns the measured
                // size; a height of 2000 px gives the content a top margin of 600 px.
                int height = binding.layoutRefresh.getHeight();
                View inflate = getEmptyView();
                View layoutContent = inflate.findViewById(R.id.layout_content);
                Utils.setMargin(layoutContent, 0, (int) (height * 0.3), 0, 0);
            }
        });

        // Load-more stays disabled until onCompleted of the first request turns it on, so a
        // swipe-up cannot ask for page 2 before page 1 is in.
        binding.layoutRefresh.setEnableLoadMore(false);
        requestMembers(true);
    }

    /**
     * Asks for page 1 when refresh is true, otherwise for the page after the last successful one.
     * page advances only in onSuccess, so after two good pages a failed load-more leaves page at 2
     * and the retry asks for 3 again.
     */
    private void requestMembers(boolean refresh) {
        int newPage = refresh ? 1 : page + 1;
        ApiClient.create(ApiService.class).getUsersByTopic(topicId, newPage).enqueue(this, new RealCallback<BaseListResponseBean<AuthorBean>>(this) {

            @Override
            public void onSuccess(BaseListResponseBean<AuthorBean> bean) {

                if (refresh) {
                    members.clear();
                }
                page = newPage;
                members.addAll(bean.getItems());
                // Clearing footers before the check means at most one no-more-data footer is
                // attached, whichever page turns out to be the last.
                adapter.removeAllFooterView();
                // Each branch finishes the same gesture that started the request, refresh or
                // load-more, and the no-more-data variants also mark the layout as having nothing
                // further to load.
                if (!bean.isHasMore()) {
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
                adapter.setList(members);
            }

            @Override
            public void onFailed(BaseResult execute) {
                // A failure only closes the gesture in a failed state; members and page are
                // untouched, so the list keeps what it showed.
                if (refresh) {
                    binding.layoutRefresh.finishRefresh(false);
                } else {
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (refresh) {
                    binding.layoutRefresh.finishRefresh(false);
                } else {
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }

            @Override
            public void onStart(Call<BaseResult<BaseListResponseBean<AuthorBean>>> call) {

            }

            @Override
            public void onCompleted(Call<BaseResult<BaseListResponseBean<AuthorBean>>> call) {
                // Turning on the empty view and load-more here rather than in onSuccess is what
                // ends the initial suppression set up in initView.
                adapter.setUseEmpty(true);
                adapter.notifyDataSetChanged();
                binding.layoutRefresh.setEnableLoadMore(true);
            }

        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        }
    }

    @Override
    public CircleMemberBinding createBinding() {
        return CircleMemberBinding.inflate(getLayoutInflater());
    }


    /**
     * Binds AuthorBean rows; userId is the viewer's id and is used only to hide the follow button
     * on the viewer's own row.
     */
    public static class CircleMemberAdapter extends BaseQuickAdapter<AuthorBean, BaseViewHolder> {
        private String userId = "";

        public CircleMemberAdapter(String userId) {
            super(R.layout.view_circle_member_list_item);
            this.userId = userId;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AuthorBean bean) {
            Glide.with(getContext())
                    .load(bean.getHeadImage())
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into((ImageView) holder.getView(R.id.iv_head));

            holder.setText(R.id.tv_nick_name, bean.getAlias())
                    .setText(R.id.tv_posts_number, getContext().getString(R.string.release_posts, Utils.getNumberString(bean.getPostCount())));

            // INVISIBLE rather than GONE keeps the button's space, so the viewer's own row lines
            // up with the others.
            holder.getView(R.id.tv_focus).setVisibility(bean.getId().equals(userId) ? View.INVISIBLE : View.VISIBLE);
            // The button's look is chosen from both the focused flag and the fan flag, not from
            // focused alone.
            FollowHelper.Companion.getInstance().setFocusState(holder.getView(R.id.tv_focus), bean.getFocused(), bean.getIsFan());
        }
    }

    /**
     * Updates every row whose id equals event.userId, so a user repeated across pages changes in
     * each place; MAIN delivery is needed because the adapter is refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusUpdateEvent(FocusEvent event) {
        Log.d("CircleMemberActivity", "onFocusUpdateEvent: " + event);
        List<AuthorBean> data = adapter.getData();
        for (AuthorBean bean : data) {
            if (bean.getId().equals(event.userId)) {
                bean.setFocused(event.focused);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
