package com.obrevan.emoticons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrevan.emoticons.data.EmoticonPageBean;
import com.obrevan.emoticons.listener.EmoticonClickListener;
import com.obrevan.emoticons.listener.EmoticonDisplayListener;
import com.obrevan.jiazhiquan.R;

/**
 * Cells of one emoticon page. With Position.LAST the last cell of a full page is the delete
 * button. A cell is drawn by the display listener; without one a tap goes to the click listener.
 */
public class EmoticonGridAdapter extends BaseAdapter {

    /** Views of one cell. */
    public static class Holder {
        public View root;
        public View background;
        public ImageView icon;
    }

    private final Context context;
    private final EmoticonPageBean pageBean;
    private final EmoticonClickListener clickListener;
    private EmoticonDisplayListener<Object> displayListener;

    public EmoticonGridAdapter(Context context, EmoticonPageBean pageBean, EmoticonClickListener clickListener) {
        this.context = context;
        this.pageBean = pageBean;
        this.clickListener = clickListener;
    }

    public void setDisplayListener(EmoticonDisplayListener<Object> displayListener) {
        this.displayListener = displayListener;
    }

    private boolean hasDelBtn() {
        return pageBean.getPosition() == EmoticonPageBean.Position.LAST;
    }

    @Override
    public int getCount() {
        if (hasDelBtn()) {
            return pageBean.getLineCount() * pageBean.getColumnCount();
        }
        return pageBean.getEmoticons().size();
    }

    @Override
    public Object getItem(int position) {
        return position < pageBean.getEmoticons().size() ? pageBean.getEmoticons().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isDelBtn(int position) {
        return hasDelBtn() && position == getCount() - 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_emoticon, parent, false);
            holder = new Holder();
            holder.root = root;
            holder.background = root.findViewById(R.id.fl_emoticon);
            holder.icon = root.findViewById(R.id.iv_emoticon);
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Object item = getItem(position);
        final boolean delBtn = isDelBtn(position);
        holder.icon.setImageDrawable(null);
        holder.root.setOnClickListener(null);
        if (displayListener != null) {
            displayListener.onBindView(position, parent, holder, item, delBtn);
        } else if (item != null || delBtn) {
            holder.root.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onEmoticonClick(item, 0, delBtn);
                }
            });
        }
        return convertView;
    }
}
