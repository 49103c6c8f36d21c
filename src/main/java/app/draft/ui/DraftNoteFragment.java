/*
 * Shows the drafts of type 0 for the author from getAuthorBean as a list read from DraftManager.
 * Each row shows the title, author avatar and alias, time, stock label and a preview built from
 * the draft's JSON editor blocks. Loading waits until onViewCreated marks the view as ready.
 * loadDraftsWhenReady then posts loadDrafts to the list, which queries on an IO thread and fills
 * the drafts list and adapter on the main thread. Click handlers read drafts by adapter position.
 * A confirmed delete removes the draft from DraftManager and from drafts, then rebinds the
 * adapter.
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

public class DraftNoteFragment extends BaseFragment<ViewRefreshLayoutBinding> {

    private static final String TAG = "DraftNoteFragment";

    /**
     * Built in init and filled from drafts; it must exist before loadDrafts delivers a result, or
     * onNext would dereference null.
     */
    private NoteAdapter noteAdapter;
    /**
     * In-memory rows behind the adapter; click positions index into it, so it has to stay in step
     * with what the adapter was last given.
     */
    private List<DraftBean> drafts = new ArrayList<DraftBean>();
    /**
     * Set in onViewCreated; until then loadDraftsWhenReady does nothing, so an outside call made
     * too early is dropped instead of touching views that do not exist yet.
     */
    private boolean viewCreated = false;

    /**
     * 加载草稿数据
     */
    private void loadDrafts(){
        // subscribeOn runs the database read on an IO thread, and observeOn hands the result to
        // the main thread, where the adapter and views may be changed.
        Observable.create(new ObservableOnSubscribe<List<DraftBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DraftBean>> emitter) throws Exception {
                // The author's id together with type 0 selects which drafts are listed; the trend
                // list makes the same call with type 1.
                List<DraftBean> draftBeans = DraftManager.getInstance().loadByUserAndType(getAuthorBean().getId(), 0);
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
                Log.d(TAG, "笔记草稿数据：" + draftBeans.toString());
                // Clearing and refilling the same list keeps the click handlers, which read drafts
                // by position, lined up with the rows just passed to setList.
                drafts.clear();
                drafts.addAll(draftBeans);
                noteAdapter.setList(drafts);
                // No drafts shows the empty view; otherwise every footer is removed before the
                // no-more view is added, so repeated loads leave exactly one footer.
                if (drafts.size() == 0) {
                    noteAdapter.setUseEmpty(true);
                } else {
                    noteAdapter.setUseEmpty(false);
                    noteAdapter.removeAllFooterView();
                    noteAdapter.addFooterView(getNoMoreView());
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

    public static DraftNoteFragment newInstance() {
        return new DraftNoteFragment();
    }

    @Override
    public void init() {
        // Both pull gestures are disabled, so the listener below stays empty and the list is
        // filled only through loadDrafts.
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
        // margin_16 on the left and right.
        viewBinding.rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
                .color(ContextCompat.getColor(requireContext(), R.color.FFF3F3F3))
                .sizeResId(R.dimen.divider_1)
                .margin((int) getResources().getDimension(R.dimen.margin_16), (int) getResources().getDimension(R.dimen.margin_16))
                .build());
        noteAdapter = new NoteAdapter();
        noteAdapter.setEmptyView(getEmptyView());
        // The empty view is attached now but kept hidden, so it does not appear before the first
        // load has decided whether there are any drafts.
        noteAdapter.setUseEmpty(false);
        // Registering tv_delete sends taps on it to the child click listener rather than the row
        // click listener.
        noteAdapter.addChildClickViewIds(R.id.tv_delete);
        noteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // The draft is captured before the dialog opens, so the confirmation acts on the
                // row that was tapped.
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
                            // After DraftManager deletes the stored draft, List.remove(Object)
                            // drops the first entry equal to it from drafts; the adapter is then
                            // rebound and the empty view or a single footer chosen exactly as in
                            // loadDrafts.
                            drafts.remove(draftBean);
                            noteAdapter.setList(drafts);
                            if (drafts.size() == 0) {
                                noteAdapter.setUseEmpty(true);
                            } else {
                                noteAdapter.setUseEmpty(false);
                                noteAdapter.removeAllFooterView();
                                noteAdapter.addFooterView(getNoMoreView());
                            }
                        }
                    });
                    // Shown through the child fragment manager, so the dialog belongs to this
                    // fragment rather than its activity.
                    centerDialog.show(getChildFragmentManager(), "delete");
                }
            }
        });
        noteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DraftBean draftBean = drafts.get(position);
            }
        });
        viewBinding.rvList.setAdapter(noteAdapter);
        // Posting defers the read until after layout, when refreshLayout has its measured height;
        // read at once it could still be 0.
        viewBinding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                int layoutHeight = viewBinding.refreshLayout.getHeight(); //获取容器高度
                Log.d(TAG, "layoutRefresh height:" + layoutHeight);
                // Moves the empty view's content down by 30% of the container height, e.g. a 1000
                // px container gives a 300 px top margin.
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
        // The binding exists by this point, so the flag is raised here and the first load is
        // started right away.
        viewCreated = true;
        loadDraftsWhenReady();
    }

    @Override
    public ViewRefreshLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ViewRefreshLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * Public entry for loading or reloading; ignored before onViewCreated, and otherwise
     * loadDrafts is posted to the list's message queue instead of being run inline.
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
     * 草稿笔记操作适功能实现器
     */
    public class NoteAdapter extends BaseQuickAdapter<DraftBean, BaseViewHolder> {

        /**
         * Rows inflate view_note_list_item; convert hides its follow, share, comment and zan
         * layouts and the spacer.
         */
        public NoteAdapter() {
            super(R.layout.view_note_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, DraftBean item) {
            // These views are hidden on every bind, so a recycled holder never shows them.
            holder.getView(R.id.layout_follow).setVisibility(View.GONE);
            holder.getView(R.id.layout_share).setVisibility(View.GONE);
            holder.getView(R.id.layout_comment).setVisibility(View.GONE);
            holder.getView(R.id.layout_zan).setVisibility(View.GONE);
            holder.getView(R.id.view_space).setVisibility(View.GONE);
            String title = item.getTitle();
            holder.setText(R.id.tv_title, title);
            // A null or empty title hides the title view, and a non-empty one makes it visible
            // again, since the recycled holder may have hidden it for an earlier item.
            if (TextUtils.isEmpty(title) || title == null) {
                holder.getView(R.id.tv_title).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            }
            // Avatar and alias come from getAuthorBean, not from the draft, so every row shows the
            // same author; a failed avatar load shows the default head image.
            Glide.with(getContext()).load(getAuthorBean().getHeadImage()).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into((ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_nick_name, getAuthorBean().getAlias());
            // updateTime is formatted with the pattern yyyy-MM-dd HH:mm:ss, and that string is
            // passed to GetTimeAgo to produce the time label.
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(Utils.getFormatDate(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
            ((TextView) holder.getView(R.id.tv_delete)).setVisibility(View.VISIBLE);

            // The stock label is written only when the draft has a stock bean, as the stock name
            // prefixed with #.
            StockResponseBean stockResponseBean = item.getStockResponseBean();
            if (stockResponseBean != null) {
                holder.setText(R.id.tv_shares_label, "#" + stockResponseBean.getName());
            }
            // Content is a JSON array of editor blocks; when it is empty the images and text are
            // cleared, since rows are recycled.
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                List<DraftEditorBlock> draftEditorBlocks = gson.fromJson(content, new TypeToken<List<DraftEditorBlock>>() {
                }.getType());
                List<String> imgs = new ArrayList<>();
                String str = "";
                // Image blocks add their paths in order. Among the other blocks, the first that
                // yields non-empty text becomes the summary, because once str is filled, later
                // text is skipped.
                for (DraftEditorBlock draftEditorBlock : draftEditorBlocks) {
                    if (draftEditorBlock.getBlockType().equals("image")) {
                        imgs.add(draftEditorBlock.getImage().getPath());
                    } else {
                        if (TextUtils.isEmpty(str)) {
                            str = draftEditorBlock.getText();
                        }
                    }
                }
                // At most three thumbnails are shown: with five image blocks l becomes 3 and the
                // last two paths are ignored.
                int l = imgs.size();
                if (l > 3) {
                    l = 3;
                }
                LinearLayout ll = (LinearLayout) holder.getView(R.id.layout_images);
                ll.setVisibility(l > 0 ? View.VISIBLE : View.GONE);
                // Existing children are removed first because the holder is recycled and may still
                // hold thumbnails from another draft.
                ll.removeAllViews();
                for (int i = 0; i < l; i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, ll, false);
                    RoundedImageView roundedImageView = view.findViewById(R.id.iv_show);
                    // Thumbnails are loaded from the local file paths stored in the image blocks.
                    Glide.with(getContext()).load(new File(imgs.get(i))).into(roundedImageView);
                    // Every cell except the last gets a right margin of divider_12; with l = 3,
                    // cells 0 and 1 get it and cell 2 does not.
                    if (i < l - 1) {
                        Utils.setMargin(view, 0, 0, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0);
                    }
                    ll.addView(view);
                }

                //只有两张图时补一个透明占位
                if (l == 2) {
                    // With exactly two images, a third cell is added with its image and
                    // placeholder invisible, a transparent background and a left margin of
                    // divider_12. The row then holds three cells, as it does with three images.
                    // One image gets no filler cell.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_image_item, ll, false);
                    view.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.iv_placeholder).setVisibility(View.INVISIBLE);
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), com.calretro.editor.R.color.transparent));
                    Utils.setMargin(view, (int) getContext().getResources().getDimension(R.dimen.divider_12), 0, 0, 0);
                    ll.addView(view);
                }
                ((SeeAllLayout) holder.getView(R.id.tv_content)).setContent(str);
            } else {
                LinearLayout ll = (LinearLayout) holder.getView(R.id.layout_images);
                ll.removeAllViews();
                ll.setVisibility(View.GONE);
                ((SeeAllLayout) holder.getView(R.id.tv_content)).setContent("");
            }
        }
    }
}
