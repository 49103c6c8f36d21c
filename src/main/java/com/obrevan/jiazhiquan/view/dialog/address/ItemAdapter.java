package com.obrevan.jiazhiquan.view.dialog.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.response.RegionResponseBean;
import com.obrevan.jiazhiquan.view.interfaces.OnAddressItemListener;

/**
 * Binds region entries into rows that show the name, with the row at selectPosition in the
 * selection color and the rest in the normal color. A tap reports the row's position to the
 * OnAddressItemListener, which decides what selection means. mDataList comes from AZBaseAdapter.
 */
public class ItemAdapter extends AZBaseAdapter<RegionResponseBean, ItemAdapter.ItemHolder> {
    private OnAddressItemListener listener;
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition changes it, and -1
     * highlights no row.
     */
    private int selectPosition = 0;

    public ItemAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemListener(OnAddressItemListener listener) {
        this.listener = listener;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.mTextName.setText(mDataList.get(position).getValue().getName());
        holder.mTextName.setTextColor(ContextCompat.getColor(mContext, selectPosition == position ? R.color.bottom_bar_color_select : R.color.FF141E2F));
        // The click handler keeps the position from this bind. The owner calls
        // notifyDataSetChanged after a tap, so rows are rebound with current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter, parent, false));
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView mTextName;

        public ItemHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.text_item_name);
        }
    }
}
