/*
 * Base adapter for lists of AZItemEntity grouped by a sort letter. Subclasses supply the view
 * holders and binding, while this class owns the list, the item count and the letter lookups used
 * for headers and index jumps. The list is replaced as a whole through setDataList, which also
 * refreshes the adapter.
 */
package com.obrevan.jiazhiquan.view.dialog.address;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over items sorted by a letter (A-Z): finds where a letter starts and
 * tells the letter of each row (for the letter headers).
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<AZItemEntity<T>> mDataList = new ArrayList<>();

    public void setDataList(List<AZItemEntity<T>> dataList) {
        // null becomes an empty list so getItemCount never fails. A non-null list is kept as
        // passed, not copied.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    public List<AZItemEntity<T>> getDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** Position of the first item whose letter is the given one, or -1. */
    public int getSortLettersFirstPosition(String letter) {
        // Linear scan that returns the first match, which marks where that letter's block begins
        // when the list is sorted. Items with a null letter are skipped.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSortLetters() != null && mDataList.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    public String getSortLetters(int position) {
        // Out-of-range positions, such as -1, return null instead of throwing.
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }
}
