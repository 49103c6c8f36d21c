/*
 * Spaces cells of a three-per-row grid: every cell gets a bottom offset of column, and the first
 * and third cells of each row get an inner horizontal offset of row.
 */
package com.obrevan.jiazhiquan.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ReportTypeItemDecoration extends RecyclerView.ItemDecoration {
    private int column;
    private int row;

    public ReportTypeItemDecoration(int column, int row) {
        this.column = column;
        this.row = row;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Positions 0, 3, 6 open a row and 2, 5, 8 close one; NO_POSITION (-1) gives -1 % 3 == -1
        // in Java and lands in the second branch.
        if (itemPosition % 3 == 0) {
            //如果是第一个
            outRect.set(0, 0, row, column);
        } else if ((itemPosition + 1) % 3 == 0) {
            //如果是最后一个
            outRect.set(row, 0, 0, column);
        } else {
            //其他情况只设置底部偏移量
            outRect.set(0, 0, 0, column);
        }
    }
}
