/*
 * Shows one tier of regions as a list sorted by initial letter, with a side bar that jumps to a
 * letter's first row. The owner passes regions to updateData, which wraps each one with its letter
 * and sorts the result. The rows reach the adapter at once if the view already exists, or later in
 * onViewCreated, with isCreate and the data field as the handoff. A tap highlights the row and
 * reports the tier index, read from the arguments, and the tapped region to the OnAddressListener.
 */
package com.obrevan.jiazhiquan.view.dialog.address;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.response.RegionResponseBean;
import com.obrevan.jiazhiquan.util.LettersComparator;
import com.obrevan.jiazhiquan.view.AZSideBarView;
import com.obrevan.jiazhiquan.view.AZTitleDecoration;
import com.obrevan.jiazhiquan.view.interfaces.OnAddressItemListener;
import com.obrevan.jiazhiquan.view.interfaces.OnAddressListener;

import app.base.BaseFragment;
import app.ui.binding.FragmentAddressListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressListFragment extends BaseFragment<FragmentAddressListBinding>
{
    private static final String ARG_PARAM1 = "param1";

    private OnAddressListener listener;

    private ItemAdapter mAdapter;

    /**
     * Sorted, wrapped regions. updateData replaces this list rather than changing it, and a tapped
     * row's adapter position indexes into it.
     */
    public List<AZItemEntity<RegionResponseBean>> data = new ArrayList<>();

    /**
     * 当前索引
     */
    private int index;

    /**
     * Row last tapped, restored into the adapter when the view is created. After new data it is
     * -1, which highlights no row.
     */
    private int position;

    /**
     * Set once the view exists. Until then updateData only stores the data, and onViewCreated
     * later pushes it to the adapter.
     */
    private boolean isCreate = false;

    public AddressListFragment()
    {
    }

    /**
     * Wraps each region with the upper-cased first character of its pinyin field, and any
     * character outside A to Z becomes "#". For example "beijing" gives "B" and "3d" gives "#".
     * Input order is kept, because sorting happens in updateData.
     */
    private List<AZItemEntity<RegionResponseBean>> fillData(List<RegionResponseBean> date)
    {
        List<AZItemEntity<RegionResponseBean>> mSortList = new ArrayList<>();
        for (RegionResponseBean regionResponseBean : date)
        {
            AZItemEntity<RegionResponseBean> sortModel = new AZItemEntity<>();
            sortModel.setValue(regionResponseBean);
            String letters = regionResponseBean.getPy().substring(0, 1).toUpperCase();
            if (letters.matches("[A-Z]"))
            {
                sortModel.setSortLetters(letters.toUpperCase());
            }
            else
            {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Stores the tier index in the arguments so it survives recreation, and onCreate reads it back
     * into index.
     */
    public static AddressListFragment newInstance(int index)
    {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init()
    {
        viewBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(requireContext());
        attributes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        attributes.setItemHeight(60);
        attributes.setTextColor(ContextCompat.getColor(requireContext(), R.color.FF141E2F));
        attributes.setTextSize(15);

        //添加Item分割线
        viewBinding.list.addItemDecoration(new AZTitleDecoration(attributes));
        //设置右侧SideBar触摸监听
        viewBinding.sideBar.setOnLetterChangeListener(new AZSideBarView.OnLetterChangeListener()
        {
            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = mAdapter.getSortLettersFirstPosition(letter);
                // -1 means no row starts with this letter, so the list stays where it is.
                if (position != -1)
                {
                    // scrollToPositionWithOffset with offset 0 puts the row at the top, while
                    // plain scrollToPosition only scrolls until the row is visible.
                    if (viewBinding.list.getLayoutManager() instanceof LinearLayoutManager)
                    {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.list.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    else
                    {
                        viewBinding.list.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });

        mAdapter = new ItemAdapter(requireContext());
        mAdapter.setOnItemListener(new OnAddressItemListener()
        {
            @Override
            public void onItemClick(int position)
            {
                Log.d("BaseFragment", "onItemClick: " + position);
                // Saved so that a recreated view highlights the same row again in onViewCreated.
                AddressListFragment.this.position = position;
                mAdapter.setSelectPosition(position);
                // Rebinds every row, so the old highlight is cleared as well as the new one set.
                mAdapter.notifyDataSetChanged();
                if (listener != null)
                {
                    // The adapter position indexes data directly, because this same list was
                    // handed to setDataList.
                    listener.onConfirm(index, data.get(position).getValue());
                }
            }
        });
        viewBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            index = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        isCreate = true;
        // Covers data that arrived through updateData before the view existed.
        if (data.size() > 0)
        {
            mAdapter.setSelectPosition(position);
            mAdapter.setDataList(data);  // 初始化数据
        }
    }

    public void setListener(OnAddressListener listener) {
        this.listener = listener;
    }

    public void updateData(List<RegionResponseBean> regions)
    {
        // Clears the highlight, because the old position means nothing in the new list.
        position = -1;
        this.data = fillData(regions);
        // Sorting this list in place keeps data and the adapter's rows in the same order, since
        // the adapter is given this very list.
        Collections.sort(data, new LettersComparator());
        if (isCreate)
        {
            mAdapter.setSelectPosition(position);
            mAdapter.setDataList(data);
        }
    }

    @Override
    public FragmentAddressListBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAddressListBinding.inflate(getLayoutInflater(), container, false);
    }
}
