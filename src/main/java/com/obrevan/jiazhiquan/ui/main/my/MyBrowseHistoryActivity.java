/*
 * Shows the user's browse history in two swipeable tabs, notes first and trends second, and lets
 * the user clear the history of the tab now shown. setupPages builds the two fragments and the
 * ViewPager2 adapter, then setupTabs links a TabLayout to the pager with plain-text custom tab
 * views. Tab styling is lazy: onPageSelected only sets needsTabRefresh, and refreshTabStyles
 * applies bold, dark text to the selected tab once a scroll settles at offset 0. The clear action
 * sends the selected tab index as the record type, so the tab order must stay notes at 0 and
 * trends at 1.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.HeadTabBinding;
import app.trend.release.ReleaseNoteFragment;
import app.trend.release.ReleaseTrendFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MyBrowseHistoryActivity extends BaseActivity<HeadTabBinding>
        implements View.OnClickListener {

    private static final String TAG = "MyBrowseHistoryActivity";
    /**
     * Pages in tab order; index 0 is the notes fragment and index 1 the trends fragment, matching
     * titles.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    private HistoryPagerAdapter pagerAdapter;
    private ReleaseTrendFragment trendFragment;
    private ReleaseNoteFragment noteFragment;

    private TabLayoutMediator tabMediator;

    /**
     * Tab styles are applied only when positionOffset is exactly 0, so they change once the swipe
     * has landed on a page, not while it is moving.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d(TAG, "onPageScrolled--->  position:" + position + "  positionOffset:" + positionOffset
                    + "  positionOffsetPixels:" + positionOffsetPixels);

            if (positionOffset == 0) {
                refreshTabStyles();
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected--> position:" + position);
            // Only marks the tabs as stale; the restyle waits for the next onPageScrolled at rest.
            needsTabRefresh = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d(TAG, "onPageScrollStateChanged--> state:" + state);
        }
    };

    /**
     * Set by onPageSelected and cleared by refreshTabStyles, so each page change restyles the tabs
     * once even though onPageScrolled fires many times.
     */
    private boolean needsTabRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.my_browse_history);
        binding.head.tvRight.setText(R.string.clear_history);
        binding.head.tvRight.setOnClickListener(this);

        // setupPages must run first: TabLayoutMediator.attach throws if the ViewPager2 has no
        // adapter yet.
        setupPages();
        setupTabs();
    }

    private void setupPages() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.bottom_bar_note));
        titles.add(getString(R.string.trend));

        noteFragment = ReleaseNoteFragment.newInstance();
        trendFragment = ReleaseTrendFragment.newInstance();
        // After recreation the pager reuses the restored fragments, so the fields must point to them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof ReleaseNoteFragment) {
                noteFragment = (ReleaseNoteFragment) restored;
            } else if (restored instanceof ReleaseTrendFragment) {
                trendFragment = (ReleaseTrendFragment) restored;
            }
        }

        fragments = new ArrayList<>();
        fragments.add(noteFragment);
        fragments.add(trendFragment);

        // The adapter reads fragments and titles from the activity, so both lists must be filled
        // before it is set.
        pagerAdapter = new HistoryPagerAdapter(this);
        //预加载1个页面
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void setupTabs() {
        int tabColor = ContextCompat.getColor(this, R.color.tab_indicator_start);
        binding.tabLayout.setSelectedTabIndicatorColor(tabColor);

        // Each tab gets a TextView in the unselected style; refreshTabStyles later switches the
        // selected one to bold and the darker color.
        tabMediator = new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        Log.d(TAG, "onConfigureTab position:" + position);
                        TextView tabItemView = new TextView(MyBrowseHistoryActivity.this);
                        tabItemView.setText(titles.get(position));
                        tabItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.tab_small_size));
                        int textColor = ContextCompat.getColor(MyBrowseHistoryActivity.this, R.color.FF808897);
                        tabItemView.setTextColor(textColor);
                        tab.setCustomView(tabItemView);
                    }
                }
        );

        tabMediator.attach();
    }

    private void refreshTabStyles() {

        // Skips the work for every scroll callback after the first restyle of a page change.
        if (!needsTabRefresh)
            return;

        needsTabRefresh = false;

        int currentPosition = binding.tabLayout.getSelectedTabPosition();
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // A missing tab or custom view ends the loop, so later tabs keep their previous style.
            if(tab == null)
                return;

            TextView tabItemView = (TextView) tab.getCustomView();
            if(tabItemView == null)
                return;

            // The selected tab gets bold text in color FF141E2F, every other tab normal text in
            // FF808897, the same grey the tabs are created with.
            if (tab.getPosition() == currentPosition) {
                tabItemView.setTypeface(Typeface.DEFAULT_BOLD);
                int textSize = ContextCompat.getColor(MyBrowseHistoryActivity.this,
                        R.color.FF141E2F);
                tabItemView.setTextColor(textSize);
            } else {
                tabItemView.setTypeface(Typeface.DEFAULT);
                int textSize = ContextCompat.getColor(MyBrowseHistoryActivity.this,
                        R.color.FF808897);
                tabItemView.setTextColor(textSize);
            }
        }
    }

    //type 0笔记 1趋势
    private void clearRecords(final int type) {
        // type is the selected tab index from the dialog; on success only the matching fragment's
        // list is emptied: 0 clears notes, any other value clears trends.
        ApiClient.create(ApiService.class)
                .clearPostViewRecords(type)
                .enqueue(this, new RealCallback<OperationResponseBean>(this) {
                    @Override
                    public void onStart(retrofit2.Call<BaseResult<OperationResponseBean>> call) {

                    }

                    @Override
                    public void onCompleted(retrofit2.Call<BaseResult<OperationResponseBean>> call) {

                    }

                    @Override
                    public void onSuccess(OperationResponseBean data) {
                        if (type == 0) {
                            noteFragment.clearNotes();
                        } else {
                            trendFragment.clearItems();
                        }
                    }

                    @Override
                    public void onFailed(BaseResult result) {
                        // Failure and error both show the same message and leave both fragments'
                        // contents unchanged.
                        showFailMessage("清空历史失败");
                    }

                    @Override
                    public void onError(ApiException error) {
                        showFailMessage("清空历史失败");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.tv_right) {
            CenterDialog centerDialog = new CenterDialog();
            centerDialog.setContent("确定要清空历史吗？");
            centerDialog.setRightDismiss(true);
            centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onRight(View view) {
                    // The tab is read when the user confirms, not when the dialog opens, and its
                    // index is passed straight through as the record type.
                    final int currentPosition = binding.tabLayout.getSelectedTabPosition();
                    clearRecords(currentPosition);
                }

                @Override
                public void onLeft(View view) {

                }
            });
            centerDialog.show(getSupportFragmentManager(), "clear");
        }
    }

    @Override
    public HeadTabBinding createBinding() {
        return HeadTabBinding.inflate(getLayoutInflater());
    }

    /**
     * Hands out the fragment instances already held in fragments instead of creating new ones;
     * getItemCount uses titles, which holds 2 entries.
     */
    public class HistoryPagerAdapter extends FragmentStateAdapter {

        public HistoryPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
