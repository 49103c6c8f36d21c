/*
 * Wraps the chart view in an info box. setDatas keeps only the valid rows and hides the box. The
 * chart's selection callback fills the box for the chosen day and shows it. The box therefore
 * appears only after a touch and disappears with each new list.
 */
package com.obrevan.jiazhiquan.ui.main.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentInfoReadData;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentListData;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CreatorStasticsBinding2;

/**
 * The statistics chart of the creator centre (layout view_creator_stastics): the daily counts as a
 * line chart; the day touched is shown in the info box (date, count, and for reads the fan and
 * non-fan reads).
 */
public class CreatorStasticsView extends FrameLayout {

    private final CreatorStasticsBinding2 binding;

    public CreatorStasticsView(Context context) {
        this(context, null);
    }

    public CreatorStasticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CreatorStasticsBinding2.inflate(LayoutInflater.from(context), this, true);
        binding.timeLineInfo.setVisibility(View.GONE);
        binding.chatView.setOnSelectListener(this::showInfo);
    }

    /** Shows the valid rows of the list; null or an empty list clears the chart. */
    public void setDatas(List<DataCenterContentListData> datas) {
        List<DataCenterContentListData> valid = new ArrayList<>();
        if (datas != null) {
            for (DataCenterContentListData data : datas) {
                if (data.isValid()) {
                    valid.add(data);
                }
            }
        }
        // The box is hidden because the chart clears its selection whenever it gets a new list.
        binding.timeLineInfo.setVisibility(View.GONE);
        binding.chatView.setDatas(valid);
    }

    private void showInfo(DataCenterContentListData data) {
        binding.title.setText(data.getDate());
        // A row title becomes a prefix followed by a full-width colon. Without a title only the
        // number shows.
        binding.description.setText((data.title == null ? "" : data.title + "：") + format(data.getCount()));
        DataCenterContentInfoReadData read = data.getRead();
        // The fan and non-fan lines appear only for rows that carry read data. Otherwise both are
        // hidden, so a day without reads leaves no stale values from an earlier selection.
        binding.description1.setVisibility(read == null ? View.GONE : View.VISIBLE);
        binding.description2.setVisibility(read == null ? View.GONE : View.VISIBLE);
        if (read != null) {
            binding.description1.setText("粉丝：" + read.getFans());
            binding.description2.setText("非粉丝：" + read.getNormal());
        }
        binding.timeLineInfo.setVisibility(View.VISIBLE);
    }

    private static String format(float value) {
        // Whole values print without decimals and all others with two, so 12.0 shows 12 and 12.5
        // shows 12.50.
        return value == (long) value ? String.valueOf((long) value) : String.format("%.2f", value);
    }
}
