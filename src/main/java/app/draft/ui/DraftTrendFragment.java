/*
 * Shows the drafts of type 1 for the author from getAuthorBean as a list read from DraftManager.
 * Each row shows the title, avatar, alias, time, stock label and a preview built from the draft's
 * JSON editor blocks. onViewCreated sets the ready flag, and loadDraftsWhenReady posts loadDrafts
 * to the list. loadDrafts reads on an IO thread and replaces the drafts list and adapter contents
 * on the main thread. Handlers index drafts by adapter position, and the delete dialog removes a
 * draft from DraftManager and from that list before rebinding.
 */
package app.draft.ui;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.DraftBean;
import com.obrevan.jiazhiquan.http.bean.DraftEditorBlock;
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean;
import com.obrevan.jiazhiquan.util.GetTimeAgo;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.SeeAllLayout;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.base.BaseFragment;
import app.draft.db.DraftManager;
import app.ui.binding.ViewRefreshLayoutBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DraftTrendFragment extends BaseFragment<ViewRefreshLayoutBinding> {

    private static final String TAG = "DraftTrendFragment";

    /**
     * Rows currently handed to the adapter; click positions index this list, so it must match the
     * adapter's contents.
     */
    private List<DraftBean> drafts = new ArrayList<DraftBean>();
    /**
     * Created in init; loadDrafts and the delete handler both use it, so it has to exist before a
     * load result arrives.
     */
    private TrendAdapter trendAdapter;
    /**
     * Turned on in onViewCreated; loadDraftsWhenReady does nothing while it is false, so early
     * outside calls are ignored.
     */
    private boolean viewCreated = false;

    /**
     * 加载草稿数据
     */
    private void loadDrafts() {
        // The query runs on an IO thread via subscribeOn, and observeOn delivers the list on the
        // main thread, where adapter updates are allowed.
        Observable.create(new ObservableOnSubscribe<List<DraftBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DraftBean>> emitter) throws Exception {
                // The author's id with type 1 picks the drafts listed here; the note list uses
                // type 0 through the same call.
                List<DraftBean> draftBeans = DraftManager.getInstance().loadByUserAndType(getAuthorBean().getId(), 1);
                emitter.onNext(draftBeans);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DraftBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<DraftBean> draftBeans) {
                Log.d(TAG, "动态草稿数据：" + draftBeans.toString());
                // The same list object is cleared and refilled, keeping position lookups in the
                // click handlers aligned with the rows just set.
                drafts.clear();
                drafts.addAll(draftBeans);
                trendAdapter.setList(drafts);
                // An empty result turns on the empty view; otherwise all footers are removed and
                // one no-more footer is added, so reloads never stack footers.
                if (drafts.size() == 0) {
                    trendAdapter.setUseEmpty(true);
                } else {
                    trendAdapter.setUseEmpty(false);
                    trendAdapter.removeAllFooterView();
                    trendAdapter.addFooterView(getNoMoreView());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static DraftTrendFragment newInstance() {
        return new DraftTrendFragment();
    }

    @Override
    public void init() {
        // Refresh and load-more gestures are disabled, so the listener below stays empty and only
        // loadDrafts fills the list.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        viewBinding.rvList.setLayoutManager(layoutManager);
        // Rows are separated by a divider of divider_1 thickness in color FFF3F3F3, inset by
        // margin_16 on both sides.
        viewBinding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3))
                .sizeResId(R.dimen.divider_1)
                .margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16))
                .build());
        trendAdapter = new TrendAdapter();
        trendAdapter.setEmptyView(getEmptyView());
        // The empty view is kept hidden until a load reports zero drafts.
        trendAdapter.setUseEmpty(false);
        // Only taps on tv_delete reach the child click listener below.
        trendAdapter.addChildClickViewIds(R.id.tv_delete);
        trendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The tapped draft is looked up before the dialog opens; the delete below uses
                // this object for storage and the same position for the list.
                DraftBean draftBean = drafts.get(position);

                if (id == R.id.tv_delete) {
                    //删除
                    CenterDialog centerDialog = new CenterDialog();
                    centerDialog.setRightDismiss(true);
                    centerDialog.setContent("确定要删除这条草稿？");
                    centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                        @Override
                        public void onLeft(View v) {
                        }

                        @Override
                        public void onRight(View v) {
                            //确定删除
                            DraftManager.getInstance().delete(draftBean);
                            // After DraftManager deletes the draft, the entry at the position
                            // captured when the dialog opened is removed. The adapter is then
                            // rebound, and the empty view or a single footer is chosen as in
                            // loadDrafts.
                            drafts.remove(position);
                            trendAdapter.setList(drafts);
                            if (drafts.size() == 0) {
                                trendAdapter.setUseEmpty(true);
                            } else {
                                trendAdapter.setUseEmpty(false);
                                trendAdapter.removeAllFooterView();
                                trendAdapter.addFooterView(getNoMoreView());
                            }
                        }
                    });
                    // The dialog is shown through the child fragment manager, so it belongs to
                    // this fragment.
                    centerDialog.show(getChildFragmentManager(), "delete");
                }
            }
        });
        trendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DraftBean draftBean = drafts.get(position);
            }
        });
        viewBinding.rvList.setAdapter(trendAdapter);
        // Posted so refreshLayout has been laid out and reports its real height instead of 0.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int layoutHeight = viewBinding.refreshLayout.getHeight(); //获取容器高度
                Log.d(TAG, "layoutRefresh height:" + layoutHeight);
                // The empty view's content gets a top margin of 30% of the container height, e.g.
                // 800 px gives 240 px.
                Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (int) (layoutHeight * 0.30), 0, 0);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding exists by now, so the flag is set here and the first load is triggered
        // immediately.
        viewCreated = true;
        loadDraftsWhenReady();
    }

    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ViewRefreshLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * Public reload entry; skipped before onViewCreated, and otherwise loadDrafts is posted to the
     * list's queue and runs after the current message.
     */
    public void loadDraftsWhenReady() {
        if (viewCreated) {
            viewBinding.rvList.post(new Runnable() {
                @Override
                public void run() {
                    loadDrafts();
                }
            });
        }
    }

    /**
     * 草稿动态操作适功能实现器
     */
    public class TrendAdapter extends BaseQuickAdapter<DraftBean, BaseViewHolder> {

        /**
         * Rows inflate view_trend_list_item; unlike the note rows, convert touches no spacer view.
         */
        public TrendAdapter() {
            super(R.layout.view_trend_list_item);
        }
        @Override
        public void convert(@NonNull BaseViewHolder holder, DraftBean item) {
            // The follow, share, comment and zan layouts are hidden on each bind so recycled
            // holders never show them.
            holder.getView(R.id.layout_follow).setVisibility(View.GONE);
            holder.getView(R.id.layout_share).setVisibility(View.GONE);
            holder.getView(R.id.layout_comment).setVisibility(View.GONE);
            holder.getView(R.id.layout_zan).setVisibility(View.GONE);
            String title = item.getTitle();
            holder.setText(R.id.tv_title, title);
            // A null or empty title hides the title view; a non-empty one restores it, because the
            // holder may have hidden it for a previous draft.
            if (TextUtils.isEmpty(title) || title == null) {
                holder.getView(R.id.tv_title).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            }
            // Avatar and alias come from getAuthorBean rather than the draft, so all rows show the
            // same author; a failed avatar load falls back to the default head image.
            Glide.with(getContext()).load(getAuthorBean().getHeadImage()).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, getAuthorBean().getAlias());
            // updateTime is formatted with yyyy-MM-dd HH:mm:ss and the resulting string is given
            // to GetTimeAgo for the time label.
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(Utils.getFormatDate(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
            ((TextView) holder.getView(R.id.tv_delete)).setVisibility(View.VISIBLE);
            // The stock name is shown with a leading # only when the draft carries a stock bean.
            StockResponseBean stockResponseBean = item.getStockResponseBean();
            if (stockResponseBean != null) {
                holder.setText(R.id.tv_shares_label, "#" + stockResponseBean.getName());
            }
            String content = item.getContent();
            // Empty content clears the images and text, since rows are recycled.
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                List<DraftEditorBlock> draftEditorBlocks = gson.fromJson(content, new TypeToken<List<DraftEditorBlock>>() {
                }.getType());
                List<String> imgs = new ArrayList<>();
                String str = "";
                // Image paths are gathered in block order; the first non-image block whose text is
                // non-empty supplies the summary, and empty text lets the next one try.
                for (DraftEditorBlock draftEditorBlock : draftEditorBlocks) {
                    if (draftEditorBlock.getBlockType().equals("image")) {
                        imgs.add(draftEditorBlock.getImage().getPath());
                    } else {
                        if (TextUtils.isEmpty(str)) {
                            str = draftEditorBlock.getText();
                        }
                    }
                }
                // The thumbnail count is capped at three, e.g. four images give l = 3.
                int l = imgs.size();
                if (l > 3) {
                    l = 3;
                }
                LinearLayout ll = (LinearLayout) holder.getView(R.id.layout_images);
                ll.setVisibility(l > 0 ? View.VISIBLE : View.GONE);
                // Old children are cleared because the holder is reused across drafts.
                ll.removeAllViews();
                for (int i = 0; i < l; i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, ll, false);
                    RoundedImageView roundedImageView = view.findViewById(R.id.iv_show);
                    // Each thumbnail is loaded from the local file path in its image block.
                    Glide.with(getContext()).load(new File(imgs.get(i))).into(roundedImageView);
                    if (i < l - 1) {
                        // The divider_12 right margin is set on the inner RoundedImageView, not on
                        // the inflated cell; with l = 3, cells 0 and 1 receive it.
                        Utils.setMargin(roundedImageView, 0, 0, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0);
                    }
                    ll.addView(view);
                }

                //只有两张图时补一个透明占位
                if (l == 2) {
                    // For exactly two images, an invisible, transparent third cell with a left
                    // margin of divider_12 is appended, so the row holds three cells as it does
                    // with three images.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, ll, false);
                    view.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                    Utils.setMargin(view, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0, 0, 0);
                    ll.addView(view);
                }
                ((SeeAllLayout) holder.getView(R.id.tv_content)).setContent(str);
            } else {
                // Empty content empties and hides the image row and clears the summary.
                LinearLayout ll = (LinearLayout) holder.getView(R.id.layout_images);
                ll.removeAllViews();
                ll.setVisibility(View.GONE);
                ((SeeAllLayout) holder.getView(R.id.tv_content)).setContent("");
            }
        }
    }
}
