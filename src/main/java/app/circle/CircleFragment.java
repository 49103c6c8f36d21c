/*
 * Builds a tab strip over a ViewPager2 of category pages: the first tab is a fixed "hot" page, and
 * further tabs come from a JSON config stored in MMKV. init wires the search button, fills the
 * parallel title and fragment lists, sets the pager adapter and then attaches the
 * TabLayoutMediator, which needs that adapter already in place. Page callbacks set a pending flag
 * when a page is selected, and when scrolling settles they restyle every custom tab view. The
 * selected tab becomes bold and grows, the previous one shrinks back, and the rest are reset to
 * normal.
 */
package app.circle;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.response.AppConfig;
import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;
import com.obrevan.jiazhiquan.ui.main.search.TopicSearchActivity;
import com.obrevan.jiazhiquan.view.NoSpaceTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mmkv.MMKV;

import app.base.BaseFragment;
import app.ui.binding.CircleFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment<CircleFragmentBinding> implements View.OnClickListener {

    private static final String TAG = "CircleFragment";

    /**
     * Reads both lists below, so it must only be created after initContent has filled them.
     */
    private TabPagerAdapter pagerAdapter;

    /**
     * Kept parallel to fragments: entry i of titles labels the page that fragments holds at i, and
     * the adapter takes its count from titles.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TabLayoutMediator tabLayoutMediator;//中转站


    /**
     * Starts at 0, the fixed hot tab, so the first restyle shrinks tab 0 if another tab is chosen.
     */
    private int lastSelectedPosition;    //上次选中的tab位置

    @Override
    public CircleFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return CircleFragmentBinding.inflate(inflater, parent, false);
    }

    public CircleFragment() {

    }

    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }


    /**
     * Rebuilds both lists from scratch on each call and then hooks the pager to them.
     */
    private void initContent() {  //赋值 内容
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        //热门
        NoteValueBean hotValue = new NoteValueBean();
        // The hot tab always sits at index 0 with value 0, whatever the stored config holds.
        hotValue.setLabel(getString(R.string.tab_title_hot));
        hotValue.setValue(0);
        titles.add(getString(R.string.tab_title_hot));
        fragments.add(CircleClassFragment.newInstance(hotValue));

        MMKV mmkv = MMKV.defaultMMKV();
        // Saved config JSON; when it is missing or empty, only the hot tab is built.
        String text = mmkv.decodeString("note_title_list");
        if (!TextUtils.isEmpty(text)) {
            // If the stored JSON has no mainTypes list or cannot be parsed, only the fixed tab is
            // shown.
            List<NoteValueBean> typeList = null;
            try {
                AppConfig config = new Gson().fromJson(text, AppConfig.class);
                typeList = config == null ? null : config.getMainTypes();
            } catch (JsonParseException e) {
                Log.w(TAG, "note_title_list parse failed", e);
            }

            // The null check sits in the loop condition, so a failed parse or a missing list
            // simply adds no tabs; stored types follow the hot tab in their stored order.
            for (int i = 0; typeList != null && i < typeList.size(); i++) {
                NoteValueBean value = typeList.get(i);
                titles.add(value.getLabel());
                fragments.add(CircleClassFragment.newInstance(value));
            }
        }

        // Passing the fragment ties the pages to this fragment's child fragment manager and
        // lifecycle.
        pagerAdapter = new TabPagerAdapter(this);
        // Keeps one page on each side of the current one alive while paging.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        viewBinding.viewPager.setAdapter(pagerAdapter);

        //页面滑动回调
        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Set when a page is selected and cleared by changeSelectTab, so tab styling runs once per
     * selection rather than on every scroll frame.
     */
    private boolean tabChangePending = false;
    //页面滑动
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d(TAG, "onPageScrollStateChanged--> state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d(TAG, "onPageScrolled--->" + "  position:" + position + "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            // An offset of 0 means the pager rests exactly on a page, which is the point at which
            // styling is applied.
            if (positionOffset == 0) {
                changeSelectTab();
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected--> position:" + position);
            // Only flags the change; the styling waits until scrolling settles in onPageScrolled.
            tabChangePending = true;
        }
    };


    public class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public TabPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance at that index instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }


    private void initTab() {      //TabLayoutMediator 设置 tab标题
        viewBinding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.tab_indicator_start));

        // The strategy runs once per adapter item and gives every tab the normal size and color;
        // the selected look is only applied later by changeSelectTab.
        tabLayoutMediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {

            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                Log.d(TAG, "onConfigureTab position:" + position);
                // 自定义Tab布局
                View customView = View.inflate(getActivity(), R.layout.item_tab_over, null);
                NoSpaceTextView tabText = customView.findViewById(R.id.tv_title);
                tabText.setText(titles.get(position));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_normal_size));
                tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color));
                tab.setCustomView(customView);
            }
        });

        // Attaching builds the tabs from the adapter's count and keeps tab and page selection in
        // sync; it needs the adapter already set on the pager.
        tabLayoutMediator.attach();
    }


    @Override
    public void init() {
        viewBinding.ivSearch.setOnClickListener(this);
        // initContent must run before initTab because the mediator reads the adapter and the
        // titles list.
        initContent();
        initTab();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            startActivity(new Intent(requireContext(), TopicSearchActivity.class));
        }
    }


    private void changeSelectTab() {
        // Does nothing unless a selection happened since the last restyle.
        if (tabChangePending) {
            tabChangePending = false;
            int currentTab = viewBinding.tabLayout.getSelectedTabPosition();
            int tabCount = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
                // A missing tab or custom view aborts the whole pass before lastSelectedPosition
                // is updated, so the next restyle still treats the older tab as the previous one.
                if (tab == null) {
                    return;
                }
                View customView = tab.getCustomView();

                if (customView == null) {
                    return;
                }
                NoSpaceTextView tabText = customView.findViewById(R.id.tv_title);

                int index = tab.getPosition();
                // For example, moving from tab 0 to tab 2 animates tab 2 from normal to selected
                // size and tab 0 back down, while tab 1 is set straight to normal size.
                if (index == currentTab) {
                    tabText.setTypeface(Typeface.DEFAULT_BOLD);
                    tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color_select));
                    animateTextSize(tabText, getResources().getDimension(R.dimen.tab_normal_size),
                            getResources().getDimension(R.dimen.tab_select_size));
                } else {
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color));
                    // Only the previously selected tab animates down; the others jump directly to
                    // normal size.
                    if (index == lastSelectedPosition) {
                        animateTextSize(tabText, getResources().getDimension(R.dimen.tab_select_size),
                                getResources().getDimension(R.dimen.tab_normal_size));
                    } else {
                        tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_normal_size));
                    }

                }
            }
            // Recorded so the next selection knows which tab to shrink.
            lastSelectedPosition = currentTab;
        }
    }

    /***
     * 滑动完成后字体变化动画
     */
    private void animateTextSize(TextView textView, float startSize, float endSize) {
        // Each frame sets the text size in pixels, moving from startSize to endSize over 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
        animator.setDuration(200); // 动画持续时间
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
                // Compares the animated value with the exact end size, and cancels the animator
                // once that value is reached.
                if (animatedValue == endSize) {
                    animation.cancel();  //动画结束
                }
            }
        });
        animator.start();
    }

}
