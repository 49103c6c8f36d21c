/*
 * Shows the user's drafts screen: a header with a back button and title sits above a two-page
 * ViewPager2, and a TabLayoutMediator links that pager to a TabLayout. initView builds the pager
 * before the tabs, and both read the shared titles and fragments lists by position. A page-change
 * callback flags tab styling as stale on selection and restyles the tabs once scrolling settles.
 * Each onResume re-finds the draft fragments the fragment manager actually holds and asks the
 * attached ones to load their drafts.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.binding.HeadTabBinding;
import app.draft.ui.DraftNoteFragment;
import app.draft.ui.DraftTrendFragment;

import java.util.ArrayList;
import java.util.List;

//我的草稿
public class MyDraftActivity extends BaseActivity<HeadTabBinding> implements View.OnClickListener {

    private static final String TAG = "MyDraftActivity";
    /**
     * Tab labels by page position, and also the source of the page count. It must match fragments
     * in length and order.
     */
    private List<String> titles;
    /**
     * Prebuilt pages: index 0 is the note drafts and index 1 is the trend drafts. The adapter
     * returns these directly.
     */
    private List<Fragment> fragments;
    private DraftPagerAdapter pagerAdapter;
    private TabLayoutMediator tabMediator;
    /**
     * Replaced in onResume by the instance found in the fragment manager, which may differ from
     * the one built in setupPager.
     */
    private DraftNoteFragment noteFragment;
    private DraftTrendFragment trendFragment;

    /**
     * Raised by onPageSelected and consumed by updateTabTypefaces, limiting restyling to once per
     * selection.
     */
    private boolean tabStyleDirty = false;

    //刷新tab加粗
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d(TAG, "onPageScrollStateChanged--> state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d(TAG, "onPageScrolled--->  position:" + position +
                    "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            // Only a settled pager, with offset 0, restyles the tabs. Mid-swipe calls with offsets
            // such as 0.4 are ignored.
            if (positionOffset == 0) {
                updateTabTypefaces();
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected--> position:" + position);
            // Registered ahead of the mediator's callback, so the tab selection may still show the
            // old page here. The restyle therefore waits for the settled scroll.
            tabStyleDirty = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public HeadTabBinding createBinding() {
        return HeadTabBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);

        binding.head.tvTitle.setText(R.string.my_draft);

        // The adapter must be set before setupTabs attaches the mediator, which throws on an
        // adapterless ViewPager2.
        setupPager();
        setupTabs();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_back) {
            onBackPressed();
        }
    }

    //刷新tab加粗
    private void updateTabTypefaces() {
        if (!tabStyleDirty) {
            return;
        }
        tabStyleDirty = false;

        // Each tab's position is checked against this. For example, with current at 0, tab 0 turns
        // bold dark and tab 1 regular grey.
        final int current = binding.tabLayout.getSelectedTabPosition();
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            final TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null) {
                // Ends the loop at the first missing tab or view, leaving any remaining tabs as
                // they were.
                break;
            }
            TextView textView = (TextView) tab.getCustomView();
            if (textView == null) {
                break;
            }
            if (tab.getPosition() == current) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(ContextCompat.getColor(this, R.color.FF141E2F));
            } else {
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(ContextCompat.getColor(this, R.color.FF808897));
            }
        }

    }

    private void setupPager() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.bottom_bar_note));
        titles.add(getString(R.string.trend));

        noteFragment = DraftNoteFragment.newInstance();
        trendFragment = DraftTrendFragment.newInstance();

        fragments = new ArrayList<>();
        fragments.add(noteFragment);
        fragments.add(trendFragment);

        pagerAdapter = new DraftPagerAdapter(this);
        // With two pages, a limit of 1 keeps both draft fragments created while either is shown.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void setupTabs() {
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tab_indicator_start));

        tabMediator =
                new TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager,
                        new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                Log.d(TAG, "onConfigureTab position:" + position);

                                // Tabs start unselected-looking; only updateTabTypefaces applies
                                // bold and the dark color.
                                TextView textView = new TextView(MyDraftActivity.this);
                                textView.setText(titles.get(position));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        getResources().getDimension(R.dimen.tab_small_size));
                                textView.setTextColor(ContextCompat.getColor(MyDraftActivity.this, R.color.FF808897));

                                tab.setCustomView(textView);
                            }
                        });
        // Builds one tab per adapter page and syncs tab and page selection from here on.
        tabMediator.attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // FragmentStateAdapter can restore pages from saved state without calling createFragment,
        // so the fields are re-pointed at the fragments the manager holds. If several of one type
        // are listed, the last one wins.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DraftNoteFragment) {
                noteFragment = (DraftNoteFragment) f;
            } else if (f instanceof DraftTrendFragment) {
                trendFragment = (DraftTrendFragment) f;
            }
        }
        // Only attached fragments are asked to load, so drafts are refreshed each time the screen
        // returns to the foreground. A fragment that is not yet added is skipped.
        if (noteFragment != null && noteFragment.isAdded()) {
            noteFragment.loadDraftsWhenReady();
        }
        if (trendFragment != null && trendFragment.isAdded()) {
            trendFragment.loadDraftsWhenReady();
        }
    }


    public class DraftPagerAdapter extends FragmentStateAdapter {

        public DraftPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same prebuilt instance on every call; onResume picks up the instances
            // the pager actually holds.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // Taken from titles, so adding a title without a matching fragment makes
            // createFragment fail for that position.
            return titles.size();
        }
    }

}
