// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout, not served): makes one tag view per item of
// a list it keeps; notifyDataChanged() makes the TagFlowLayout rebuild its tags from that list.
package com.zhy.view.flowlayout;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract android.view.View getView(FlowLayout parent, int position, T t);
}
