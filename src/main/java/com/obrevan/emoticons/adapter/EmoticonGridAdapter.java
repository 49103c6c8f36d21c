package com.obrevan.emoticons.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obrevan.emoticons.data.EmoticonPageBean;
import com.obrevan.emoticons.listener.EmoticonClickListener;
import com.obrevan.emoticons.listener.EmoticonDisplayListener;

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
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout root = new FrameLayout(context);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            FrameLayout background = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            int size = (int) (32 * density);
            background.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new Holder();
            holder.root = root;
            holder.background = background;
            holder.icon = icon;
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
