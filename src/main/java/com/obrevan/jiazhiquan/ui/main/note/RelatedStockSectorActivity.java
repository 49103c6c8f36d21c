/*
 * Runs a stock and sector search screen with two parts: a saved list of recent searches and a
 * two-page result pager. The recent searches are kept as JSON in MMKV under "stock_search" and
 * shown as tags in a flow layout. Submitting from the keyboard or tapping a tag moves that record
 * to the front, saves and redraws the list, then sends the keywords to every result fragment. The
 * pager holds one fragment per tab title and is linked to a TabLayout through TabLayoutMediator.
 * The selected tab's text is restyled in bold only after a page is selected and its scroll comes
 * to rest.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.bean.SearchHistoryBean;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.obrevan.emoticons.utils.KeyboardUtils;
import app.ui.binding.RelatedStockSectorBinding;
import app.ui.note.StockListFragment;

import java.util.ArrayList;
import java.util.List;

public class RelatedStockSectorActivity extends BaseActivity<RelatedStockSectorBinding> implements View.OnClickListener {

    /**
     * Recent search records, newest first. The flow layout's adapter is built from this list, so
     * every change here is followed by saveHistory and notifyDataChanged.
     */
    public List<SearchHistoryBean> searchHistory;

    /**
     * Two titles, stock and sector. Their count sets the pager's page count and gives the label
     * for each tab.
     */
    private List<String> tabTitles;

    /**
     * One fragment per title, in title order, so index i is the fragment shown on page i.
     */
    private List<StockListFragment> fragments;

    private StockTabAdapter pagerAdapter;

    private TabLayoutMediator tabLayoutMediator;

    // Set when a page is selected; tab styles are refreshed once scrolling settles.
    private boolean tabStylePending = false;

    /**
     * Only the pair of onPageSelected and onPageScrolled drives tab styling; the other callback
     * just logs.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d("BaseActivity", "onPageScrollStateChanged--> state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d("BaseActivity", "onPageScrolled--->  position:" + position + "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            // An offset of zero means the pager rests exactly on a page. For example, a swipe from
            // page 0 to page 1 fires onPageSelected(1) first, which sets the flag, then
            // onPageScrolled(1, 0.0, 0), which applies the styles once.
            if (positionOffset == 0) {
                refreshTabStylesOf(RelatedStockSectorActivity.this);
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d("BaseActivity", "onPageSelected--> position:" + position);
            tabStylePending = true;
        }
    };

    /**
     * Writes the whole list as one JSON array, replacing the previous value that initView reads
     * back at startup.
     */
    private void saveHistory() {
        String historyData = new Gson().toJson(searchHistory);
        MMKV.defaultMMKV().encode("stock_search", historyData);
    }

    /**
     * Shows the tab strip on the first search and gives the same input to each fragment, so both
     * pages refresh together.
     */
    private void performSearch(String input) {
        KeyboardUtils.hideKeyboard(this);
        binding.tabLayout.setVisibility(View.VISIBLE);
        for (StockListFragment fragment : fragments) {
            fragment.search(input);
        }
    }

    /**
     * These static helpers forward to private members so the anonymous listeners below can reach
     * them. The two getters return the live fields, not copies.
     */
    public static void saveHistoryOf(RelatedStockSectorActivity activity) {
        activity.saveHistory();
    }

    public static void dispatchSearch(RelatedStockSectorActivity activity, String keywords) {
        activity.performSearch(keywords);
    }

    public static List getFragments(RelatedStockSectorActivity activity) {
        return activity.fragments;
    }

    public static List getTabTitles(RelatedStockSectorActivity activity) {
        return activity.tabTitles;
    }

    public static void refreshTabStylesOf(RelatedStockSectorActivity activity) {
        activity.applyTabStyles();
    }

    /**
     * Clearing the flag first means later zero-offset scroll callbacks do nothing until another
     * page is selected. The loop casts each custom view to TextView, which matches what initTabs
     * installs, and it stops at the first tab that is missing or has no custom view.
     */
    private void applyTabStyles() {
        if (!tabStylePending) {
            return;
        }

        tabStylePending = false;

        int position = binding.tabLayout.getSelectedTabPosition();
        int count = binding.tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null) return;
            TextView tv = (TextView) tab.getCustomView();
            if (tv == null) return;

            if (tab.getPosition() == position) {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(ContextCompat.getColor(this, R.color.FF141E2F));
            } else {
                tv.setTypeface(Typeface.DEFAULT);
                tv.setTextColor(ContextCompat.getColor(this, R.color.FF808897));
            }
        }

    }

    /**
     * Must run before initTabs, because the tab strategy reads tabTitles and the mediator needs
     * the adapter in place.
     */
    private void initPager() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.stock));
        tabTitles.add(getString(R.string.sector));

        fragments = new ArrayList<>();
        // Fragments the pager restored after recreation are reused; others are made up front, one
        // per title, and the adapter hands out these same instances instead of building new ones.
        for (int i = 0; i < tabTitles.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            StockListFragment f = restored instanceof StockListFragment
                    ? (StockListFragment) restored : StockListFragment.newInstance(i);
            fragments.add(f);
        }
        pagerAdapter = new StockTabAdapter(this);
        // A limit of 1 keeps the neighbouring page alive. With only two pages, both fragments stay
        // created and both can receive search calls.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * attach() creates one tab per adapter item and calls the strategy for each position.
     */
    private void initTabs() {
        ViewPager2 viewPager2 = binding.viewPager;
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tab_indicator_start));

        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {

            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                Log.d("BaseActivity", "onConfigureTab position:" + position);
                TextView tv = new TextView(RelatedStockSectorActivity.this);
                tv.setText((CharSequence) RelatedStockSectorActivity.getTabTitles(RelatedStockSectorActivity.this).get(position));
                // getDimension already returns pixels, so the size is set in PX units to avoid
                // scaling it twice.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_small_size));
                // Every tab starts in the unselected grey; applyTabStyles bolds the selected one
                // later.
                tv.setTextColor(ContextCompat.getColor(RelatedStockSectorActivity.this, R.color.FF808897));
                tab.setCustomView(tv);
            }
        };

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, strategy);
        tabLayoutMediator.attach();
    }

    @Override
    public void initView() {
        // A missing or empty stored value falls through to a fresh empty list.
        String keywords = MMKV.defaultMMKV().decodeString("stock_search");
        if (!TextUtils.isEmpty(keywords)) {
            searchHistory = new Gson().fromJson(keywords, new TypeToken<List<SearchHistoryBean>>() {
            }.getType());
        } else {
            searchHistory = new ArrayList<>();
        }
        // The history header is hidden whenever the list is empty. The same check is repeated
        // after each change below.
        binding.historyTitleLayout.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
        binding.headBinding.layoutBack.setOnClickListener(this);
        binding.headBinding.tvTitle.setText(R.string.related_stock_sector);
        binding.clearHistoryIcon.setOnClickListener(this);
        binding.clearKeywordsIcon.setOnClickListener(this);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true on blank input
                // consumes the action without saving or searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = binding.searchInput.getText().toString().trim();

                    if (TextUtils.isEmpty(keywords)) {
                        return true;
                    }

                    SearchHistoryBean record = new SearchHistoryBean();
                    record.setRecord(keywords);
                    // An existing record with the same text is dropped so it can be re-added at
                    // the front. The break right after remove stops the iteration before the
                    // modified list is walked further.
                    for (SearchHistoryBean historyBean : searchHistory) {
                        if (keywords.equals(historyBean.getRecord())) {
                            searchHistory.remove(historyBean);
                            break;
                        }
                    }

                    // Newest first, at most 6 entries kept
                    searchHistory.add(0, record);
                    // Only one entry can be over the cap here. For example, with six entries,
                    // adding a seventh puts the new one at index 0 and drops the oldest, now at
                    // index 6.
                    if (searchHistory.size() > 6) {
                        searchHistory.remove(searchHistory.size() - 1);
                    }
                    RelatedStockSectorActivity.saveHistoryOf(RelatedStockSectorActivity.this);

                    binding.historyTitleLayout.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                    binding.flowLayout.getAdapter().notifyDataChanged();
                    RelatedStockSectorActivity.dispatchSearch(RelatedStockSectorActivity.this, keywords);

                    return true;
                }
                return false;
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString().trim();

                // INVISIBLE rather than GONE keeps the icon's space, so the input width does not
                // jump while typing.
                binding.clearKeywordsIcon.setVisibility(keywords.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        binding.flowLayout.setAdapter(new TagAdapter<SearchHistoryBean>(searchHistory) {

            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean t) {
                // Each tag gets its own clear button, which removes that record, saves the list
                // and redraws the tags.
                View view = getLayoutInflater().inflate(R.layout.view_history_item, null);
                TextView tvRecord = view.findViewById(R.id.tv_record);
                ImageView ivClear = view.findViewById(R.id.iv_clear);
                tvRecord.setText(t.getRecord());
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object, so only this exact record goes, even if another entry
                        // had equal text.
                        searchHistory.remove(t);
                        RelatedStockSectorActivity.saveHistoryOf(RelatedStockSectorActivity.this);
                        notifyDataChanged();
                    }
                });

                return view;
            }
        });

        binding.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped record is moved to the front instead of added again, so neither the
                // duplicate check nor the six-entry cap is needed.
                SearchHistoryBean record = searchHistory.get(position);
                String keywords = record.getRecord();
                binding.searchInput.setText(keywords);
                // Records are trimmed before they are saved, so the trimmed length equals the full
                // text length and the cursor lands at the end.
                binding.searchInput.setSelection(binding.searchInput.getText().toString().trim().length());
                searchHistory.remove(record);
                searchHistory.add(0, record);
                RelatedStockSectorActivity.saveHistoryOf(RelatedStockSectorActivity.this);

                binding.historyTitleLayout.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                binding.flowLayout.getAdapter().notifyDataChanged();
                RelatedStockSectorActivity.dispatchSearch(RelatedStockSectorActivity.this, keywords);

                return false;
            }
        });

        initPager();
        initTabs();

    }

    /**
     * Handles three views: the back arrow, the clear-history icon (after a confirmation dialog)
     * and the clear-keywords icon.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.iv_clear_search_history) {
            CenterDialog dialog = new CenterDialog();
            dialog.setContent("确定清空历史吗？");
            dialog.setRightDismiss(true);
            dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onRight(View v) {
                    // The stored key is removed rather than set to an empty array. The next
                    // initView then finds no value and starts with an empty list.
                    searchHistory.clear();
                    MMKV.defaultMMKV().remove("stock_search");
                    binding.flowLayout.getAdapter().notifyDataChanged();
                    binding.historyTitleLayout.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onLeft(View v) {

                }
            });
            dialog.show(getSupportFragmentManager(), "clear history");
        } else if (id == R.id.iv_clear_keywords) {
            // Emptying the text fires afterTextChanged, which hides this icon again.
            binding.searchInput.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RelatedStockSectorBinding createBinding() {
        // Inflates the view binding for this screen's layout, which the other methods reach
        // through binding.
        return RelatedStockSectorBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns the instances already built in initPager instead of making new ones, so searches
     * reach the fragments actually on screen. The item count comes from tabTitles, so the two
     * lists must keep the same length.
     */
    public class StockTabAdapter extends FragmentStateAdapter {

        public StockTabAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return tabTitles.size();
        }
    }
}
