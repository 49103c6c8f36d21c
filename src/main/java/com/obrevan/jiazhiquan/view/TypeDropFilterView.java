/*
 * A drop-down filter panel that lists type labels as equal-width tiles in an AutoNewLineLayout,
 * always starting with a "全部" tile of value 0. setData rebuilds the tiles from a list. Clicking a
 * tile highlights the tiles whose text matches its label and, when a listener is set, hides the
 * panel and reports the chosen bean. Every visibility change is also reported, so hiding on click
 * sends onVisibilityChanged(type, false) before onItemSelected.
 */
package com.obrevan.jiazhiquan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;
import com.obrevan.jiazhiquan.util.DensityUtils;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;
import com.obrevan.jiazhiquan.widget.DropFilterView;

import app.core.util.AppUtils;
import app.core.lib.widget.FilterListener;

import java.util.List;

/**
 * 展示类型进行筛选
 */
public class TypeDropFilterView extends DropFilterView {

    public TextView tvTitle;
    public AutoNewLineLayout anll;
    public FilterListener listener;
    /**
     * Never changed in this class, so both listener callbacks always receive 1.
     */
    private int type = 1;

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public TypeDropFilterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TypeDropFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TypeDropFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The tile container and title come from this layout, so it must be set before the
        // findViewById calls and before any addItem.
        setContentView(R.layout.view_drop_filter_type);

        anll = findViewById(R.id.anll);
        tvTitle = findViewById(R.id.tv_title);

        NoteValueBean bean = new NoteValueBean();
        bean.setLabel("全部");
        bean.setValue(0);

        addItem(bean);
    }

    private void addItem(NoteValueBean bean) {
        TextView tv = new TextView(getContext());
        // Four tiles per row: the screen width minus the 62 dp term, divided by four; e.g. 1080 px
        // wide with that term at 186 px gives 223 px per tile.
        int width = (AppUtils.getScreenSize(getContext())[0] - DensityUtils.dip2px(getContext(), 62.0F)) / 4;
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, DensityUtils.dip2px(getContext(), 28.0F));
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 10.0F);
        layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 16.0F);
        tv.setText(bean.getLabel());
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.bg_label_type_normal);
        tv.setTextColor(Color.parseColor("#141E2F"));
        tv.setTextSize(14);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is captured per tile, so each click highlights and reports its own item.
                refresh(bean.getLabel());
                // Without a listener the click only changes the highlighting and the panel stays
                // open.
                if (listener != null) {
                    setVisibility(View.GONE);
                    listener.onItemSelected(type, bean);
                }
            }
        });
        anll.addView(tv, layoutParams);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Matches by label text, not by identity, so tiles sharing a label are highlighted together,
     * and an unknown label resets every tile to normal. Every child is cast to TextView because
     * only addItem adds children.
     */
    private void refresh(String label) {
        for (int i = 0; i < anll.getChildCount(); i++) {
            TextView textView = (TextView) anll.getChildAt(i);
            String text = textView.getText().toString();
            if (label.equals(text)) {
                textView.setBackgroundResource(R.drawable.bg_label_type_select);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackgroundResource(R.drawable.bg_label_type_normal);
                textView.setTextColor(Color.parseColor("#141E2F"));
            }
        }
    }

    public void select(String label) {
        refresh(label);
    }

    public void setData(List<NoteValueBean> data) {
        // Clearing drops any highlight, so the rebuilt tiles all start unselected; null data
        // leaves only the "全部" tile.
        anll.removeAllViews();
        NoteValueBean bean = new NoteValueBean();
        bean.setLabel("全部");
        bean.setValue(0);
        addItem(bean);
        if (data != null) {
            for (NoteValueBean b : data) {
                addItem(b);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // listener is null until setListener, so visibility changes made before that notify
        // nobody.
        if (listener != null) {
            listener.onVisibilityChanged(type, visibility == VISIBLE);
        }
    }
}
