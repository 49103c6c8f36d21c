/*
 * Runs a post search screen: it loads saved search history from MMKV as JSON, shows it as tags,
 * and turns a search into a set of result tabs, each backed by a SearchPostsFragment. When
 * searchType is 0, history is one flat list and the tab types come from the server. For any other
 * searchType, history is stored per topicId inside a shared list and a single local tab is built.
 * A search can come from the keyboard search action, a history tag tap or a "content" intent
 * extra; each moves the term to the front, saves the history and calls runSearch, which ends in
 * showTypeTabs. tabTitles and fragments are parallel lists that drive PostsAdapter and the
 * TabLayoutMediator, and refreshTabStyles bolds the selected tab whenever tabsDirty is set.
 */
package com.obrevan.jiazhiquan.ui.main.search;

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

import com.obrevan.emoticons.utils.KeyboardUtils;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import app.ui.binding.PostsSearchBinding;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.SearchHistoryBean;
import com.obrevan.jiazhiquan.http.bean.SearchHistoryPostBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicTypeBean;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import com.tencent.mmkv.MMKV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class PostsSearchActivity extends BaseActivity<PostsSearchBinding> implements View.OnClickListener {
    /**
     * Tab titles in the same order as fragments; its size is the pager item count and tells
     * onBackPressed whether results exist.
     */
    private List<String> tabTitles;
    /**
     * One fragment per tab, index-aligned with tabTitles; both lists are cleared and refilled
     * together.
     */
    private List<SearchPostsFragment> fragments;
    private PostsAdapter pagerAdapter;
    private TabLayoutMediator tabMediator;
    /**
     * Newest record first. The tag adapter is built on this list, so after initView it is only
     * changed in place and then redrawn with notifyDataChanged.
     */
    public List<SearchHistoryBean> searchHistory;
    /**
     * 0 selects the general search with server-fetched tab types and a flat history; any other
     * value selects the per-topic mode.
     */
    private int searchType;
    /**
     * In the general mode a value of 0 is sent to the server as null. In the topic mode it is the
     * id used to find this topic's entry in the stored list.
     */
    private int topicId;
    /**
     * Set when tabs are rebuilt or a page is selected, and cleared by refreshTabStyles, so
     * restyling runs once per change rather than on every scroll callback.
     */
    private boolean tabsDirty = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//type=int, topicId = int
    }

    @Override
    public PostsSearchBinding createBinding() {
        return PostsSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Both extras default to 0 when absent, which selects the general mode with no topic
        // filter.
        searchType = getIntent().getIntExtra("type", 0);
        topicId = getIntent().getIntExtra("topicId", 0);
        Log.d("BaseActivity", "type: " + searchType);
        Log.d("BaseActivity", "topicId: " + topicId);

        String historyStr;
        // Each mode has its own MMKV key, and the two keys hold different JSON shapes.
        if (searchType == 0) {
            historyStr = MMKV.defaultMMKV().decodeString("posts_search");
        } else {
            //笔记搜索
            historyStr = MMKV.defaultMMKV().decodeString("posts_search_list");
        }
        if (TextUtils.isEmpty(historyStr)) {
            searchHistory = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            if (searchType == 0) {
                // Gson can return null here, for example for stored JSON "null"; the check below
                // covers that.
                searchHistory = gson.fromJson(historyStr, new TypeToken<List<SearchHistoryBean>>() {
                }.getType());
            } else {
                // Only the entry whose id equals topicId is used. If none matches, searchHistory
                // stays null and is replaced by an empty list below.
                List<SearchHistoryPostBean> data = gson.fromJson(historyStr, new TypeToken<List<SearchHistoryPostBean>>() {
                }.getType());
                if (data != null) {
                    for (SearchHistoryPostBean bean : data) {
                        if (bean.getId() == topicId) {
                            searchHistory = bean.getList();
                            break;
                        }
                    }
                }
            }
            // Covers a null parse, a missing topic entry, or an entry whose list is null, so later
            // code can call size() without a null check.
            if (searchHistory == null) searchHistory = new ArrayList<>();
        }
        binding.layoutHistoryTitle.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);

        // Posted so it runs after layout, when the height is known. For example, a height of 1000
        // px gives the empty view a 300 px top margin.
        binding.layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                int layoutBottomHeight = binding.layoutBottom.getHeight();
                Log.d("BaseActivity", "layoutBottom height:" + layoutBottomHeight);
                Utils.setMargin(binding.layoutEmpty.layoutContent, 0, (int) (layoutBottomHeight * 0.3), 0, 0);

            }
        });
        binding.ivBack.setOnClickListener(this);
        binding.ivClearSearchHistory.setOnClickListener(this);
        binding.ivClearKeywords.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        // Gaining focus switches back to the history panel and hides the results without clearing
        // them, so onBackPressed can bring them back.
        binding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.layoutHistoryTitle.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
                    binding.layoutFlow.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
                    binding.layoutEmpty.getRoot().setVisibility(View.GONE);
                    binding.tabLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.viewLine.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = binding.etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) return true;
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.setRecord(content);
                    // Removes an equal record before inserting at the front; breaking right after
                    // the remove keeps the for-each loop from going on over the changed list. For
                    // example, [a, b, c] searched with b becomes [b, a, c].
                    for (SearchHistoryBean item : searchHistory) {
                        if (content.equals(item.getRecord())) {
                            searchHistory.remove(item);
                            break;
                        }
                    }
                    searchHistory.add(0, bean);
                    // Each search adds at most one record, so removing one oldest entry keeps the
                    // cap. For example, a 7th entry drops the last one and leaves 6.
                    if (searchHistory.size() > 6) searchHistory.remove(searchHistory.size() - 1);
                    saveHistory();
                    binding.layoutHistoryTitle.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                    binding.layoutFlow.getAdapter().notifyDataChanged();
                    runSearch(content);
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                binding.ivClearKeywords.setVisibility(content.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Inflates one item view per record; each view's clear icon removes just that record,
        // saves the list and redraws the tags.
        binding.layoutFlow.setAdapter(new TagAdapter<SearchHistoryBean>(searchHistory) {


            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean item) {
                View view = getLayoutInflater().inflate(R.layout.view_history_item, null);
                TextView tvRecord = view.findViewById(R.id.tv_record);
                ImageView ivClear = view.findViewById(R.id.iv_clear);
                tvRecord.setText(item.getRecord());
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchHistory.remove(item);
                        saveHistory();
                        notifyDataChanged();
                    }
                });
                return view;
            }
        });
        // A tag tap fills the field, puts the caret at the end and moves the record to the front.
        // The list size does not change, so no cap is needed.
        binding.layoutFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SearchHistoryBean bean = searchHistory.get(position);
                String content = bean.getRecord();
                binding.etSearch.setText(content);
                binding.etSearch.setSelection(binding.etSearch.getText().toString().trim().length());
                searchHistory.remove(bean);
                searchHistory.add(0, bean);
                saveHistory();
                binding.layoutHistoryTitle.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                binding.layoutFlow.getAdapter().notifyDataChanged();
                runSearch(content);
                return false;
            }
        });
        // Must run before any runSearch call, because both create or use the lists, the adapter
        // and the mediator that showTypeTabs relies on.
        initViewPager();
        initTabLayout();
        // With no "content" extra, the field gets focus and the keyboard opens 200 ms later. With
        // one, it repeats the same dedupe, front-insert, cap and save steps as a keyboard search
        // and searches at once.
        String content = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(content)) {
            binding.etSearch.requestFocus();
            binding.etSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(binding.etSearch);
                }
            }, 200);
        } else {
            binding.etSearch.setText(content);
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setRecord(content);
            for (SearchHistoryBean item : searchHistory) {
                if (content.equals(item.getRecord())) {
                    searchHistory.remove(item);
                    break;
                }
            }
            searchHistory.add(0, bean);
            if (searchHistory.size() > 6) searchHistory.remove(searchHistory.size() - 1);
            saveHistory();
            binding.layoutHistoryTitle.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
            binding.layoutFlow.getAdapter().notifyDataChanged();
            runSearch(content);
        }
    }

    /**
     * Hides the keyboard and history. The general mode asks the server for the tab types, while
     * the topic mode builds one local tab of type 0; both paths then go through showTypeTabs.
     */
    private void runSearch(String content) {
        KeyboardUtils.hideSoftInput(this);
        binding.layoutHistoryTitle.setVisibility(View.GONE);
        binding.layoutFlow.setVisibility(View.GONE);
        if (searchType == 0) {
            searchPrimaryTypes(content);
        } else {
            TopicTypeBean bean = new TopicTypeBean();
            bean.setType(0);
            bean.setName("笔记相关");
            List<TopicTypeBean> data = new ArrayList<>();
            data.add(bean);
            showTypeTabs(data, content);
        }
    }

    private void searchPrimaryTypes(String content) {
        // A topicId of 0 is sent as null. The call is enqueued with this activity passed in along
        // with the callback.
        ApiClient.create(ApiService.class).searchPostPrimaryType(content, searchType,
                        topicId == 0 ? null : topicId)
                .enqueue(this, new RealCallback<List<TopicTypeBean>>(this) {
                    @Override
                    public void onSuccess(List<TopicTypeBean> result) {
                        // Only the success path changes the screen; the other callback methods
                        // here have empty bodies.
                        showTypeTabs(result, content);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onFailed(BaseResult result) {

                    }

                    @Override
                    public void onStart(Call<BaseResult<List<TopicTypeBean>>> call) {

                    }

                    @Override
                    public void onCompleted(Call<BaseResult<List<TopicTypeBean>>> call) {

                    }
                });
    }

    /**
     * An empty list hides the tab strip, pager and divider and shows the empty layout instead.
     * Otherwise each type gets a new fragment carrying the search text, mode, topic and type, with
     * its name as the tab title.
     */
    private void showTypeTabs(List<TopicTypeBean> data, String content) {
        binding.viewLine.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        binding.tabLayout.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        binding.viewPager.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        binding.viewLine.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        binding.layoutEmpty.getRoot().setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        // Both lists are cleared before refilling so their indices stay aligned for createFragment
        // and onConfigureTab.
        fragments.clear();
        tabTitles.clear();
        for (TopicTypeBean item : data) {
            fragments.add(SearchPostsFragment.newInstance(content, searchType, topicId,
                    item.getType()));
            tabTitles.add(item.getName());
        }
        // The new fragment instances have new hashCode ids, so the adapter treats them as new
        // pages. The attached mediator rebuilds the tabs from tabTitles, and the refresh below
        // then bolds the selected one.
        pagerAdapter.notifyDataSetChanged();
        tabsDirty = true;
        refreshTabStyles();
    }

    @Override
    public void onBackPressed() {
        // Results exist but are hidden because the history panel is showing after a focus change.
        // Back then restores the results instead of closing the screen.
        if (tabTitles.size() > 0 && binding.tabLayout.getVisibility() != View.VISIBLE) {
            KeyboardUtils.hideSoftInput(this);
            binding.etSearch.clearFocus();
            binding.layoutHistoryTitle.setVisibility(View.GONE);
            binding.layoutFlow.setVisibility(View.GONE);
            binding.layoutEmpty.getRoot().setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.viewLine.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The general mode overwrites its key with the whole list. The topic mode re-reads the shared
     * list, replaces or appends the entry for topicId and writes it all back, so other topics'
     * histories are kept.
     */
    private void saveHistory() {
        Gson gson = new Gson();
        if (searchType == 0) {
            String data = gson.toJson(searchHistory);
            MMKV.defaultMMKV().encode("posts_search", data);
        } else {
            boolean exist = false;
            String listStr = MMKV.defaultMMKV().decodeString("posts_search_list");
            List<SearchHistoryPostBean> data = gson.fromJson(listStr, new TypeToken<List<SearchHistoryPostBean>>() {
            }.getType());
            if (data != null) {
                for (SearchHistoryPostBean bean : data) {
                    if (bean.getId() == topicId) {
                        bean.setList(searchHistory);
                        exist = true;
                        break;
                    }
                }
            } else {
                data = new ArrayList<>();
            }
            // No entry had this topicId, including when nothing was stored yet, so a new entry is
            // appended.
            if (!exist) {
                SearchHistoryPostBean bean = new SearchHistoryPostBean();
                bean.setId(topicId);
                bean.setList(searchHistory);
                data.add(bean);
            }
            String strData = gson.toJson(data);
            MMKV.defaultMMKV().encode("posts_search_list", strData);
        }
    }

    private void initTabLayout() {
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R
                .color.tab_indicator_start));
        // Each tab gets a plain TextView with its title in the unselected gray style;
        // refreshTabStyles later switches the selected one to bold and dark.
        tabMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                Log.d("BaseActivity", "onConfigureTab position:" + position);
                TextView view = new TextView(PostsSearchActivity.this);
                view.setText(tabTitles.get(position));
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R
                        .dimen.tab_small_size));
                view.setTextColor(ContextCompat.getColor(PostsSearchActivity.this, R
                        .color.FF808897));
                tab.setCustomView(view);
            }
        });
        // After attach, the mediator follows the pager adapter, so notifyDataSetChanged in
        // showTypeTabs and onClick rebuilds the tabs.
        tabMediator.attach();
    }

    private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d("BaseActivity", "onPageScrollStateChanged--> state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d("BaseActivity", "onPageScrolled---> " + " position:" + position +
                    "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            // An offset of 0 means the page has settled. Together with tabsDirty, this restyles
            // once after a selection. For example, a swipe from 0 to 1 calls onPageSelected(1),
            // then onPageScrolled(1, 0, 0) bolds tab 1.
            if (positionOffset == 0) {
                refreshTabStyles();

            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d("BaseActivity", "onPageSelected--> position:" + position);
            // Only marks the tabs for restyling; the actual change waits for the page to settle in
            // onPageScrolled.
            tabsDirty = true;
        }

    };

    private void refreshTabStyles() {
        // The flag is cleared before the loop, so an early return below is not retried until the
        // next change sets it again.
        if (tabsDirty) {
            tabsDirty = false;
            int current = binding.tabLayout.getSelectedTabPosition();
            int tabCount = binding.tabLayout.getTabCount();
            for (int f = 0; f < tabCount; f++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(f);
                // A missing tab or custom view ends the whole pass, leaving any later tabs
                // unstyled for this round.
                if (tab == null) return;
                TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView == null) return;
                if (tab.getPosition() == current) {
                    tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    tabTextView.setTextColor(ContextCompat.getColor(this,R
                            .color.FF141E2F));
                } else {
                    tabTextView.setTypeface(Typeface.DEFAULT);
                    tabTextView.setTextColor(ContextCompat.getColor(this, R
                            .color.FF808897));

                }
            }
        }
    }

    private void initViewPager() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        pagerAdapter = new PostsAdapter(this);
        // Keeps one page on each side of the current one alive in the pager.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
    }

    /**
     * Reads the outer activity's lists directly, so they must be filled before
     * notifyDataSetChanged is called.
     */
    public class PostsAdapter extends FragmentStateAdapter {

        public PostsAdapter(@NonNull FragmentActivity fragmentActivity) {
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

        /**
         * Item ids come from the fragment instances' hashCode. containsItem scans the current
         * list, so fragments dropped by a rebuild are no longer reported as present.
         */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            for (SearchPostsFragment f : fragments) {
                if (f.hashCode() == itemId) return true;
            }
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.tv_cancel) {
            KeyboardUtils.hideSoftInput(this);
            if (searchHistory.size() > 0) {
                binding.layoutHistoryTitle.setVisibility(View.VISIBLE);
                binding.layoutFlow.setVisibility(View.VISIBLE);
            }
            binding.layoutEmpty.getRoot().setVisibility(View.GONE);
            binding.etSearch.setText("");
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
            fragments.clear();
            tabTitles.clear();
            pagerAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.iv_clear_search_history) {
            CenterDialog dialog = new CenterDialog();
            dialog.setContent("确定清空历史吗？");
            dialog.setRightDismiss(true);
            // Only the right button acts; setRightDismiss(true) is set above, and the left handler
            // is empty.
            dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View view) {
                }

                @Override
                public void onRight(View view) {
                    searchHistory.clear();
                    // The general mode deletes its key, and initView treats a missing string as
                    // empty. The topic mode saves the now-empty list so other topics' entries stay
                    // stored.
                    if (searchType == 0) {
                        MMKV.defaultMMKV().remove("posts_search");
                    } else {
                        // topic history lives inside the shared list, so store the emptied entry
                        saveHistory();
                    }
                    binding.layoutFlow.getAdapter().notifyDataChanged();
                    binding.layoutHistoryTitle.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                }
            });
            dialog.show(getSupportFragmentManager(), "clear history");
        } else if (viewId == R.id.iv_clear_keywords) {
            // Requesting focus here makes the focus listener switch the screen back to the history
            // panel.
            binding.etSearch.setText("");
            binding.etSearch.requestFocus();
            KeyboardUtils.showSoftInput(binding.etSearch);
        }
    }
}
