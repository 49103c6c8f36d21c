/*
 * Runs a topic search screen in which a keyword is typed or picked from a history of tags. The
 * history is a most-recent-first list of up to six entries, saved as JSON in MMKV under
 * "circle_search" and shared with the tag adapter. Submitting a keyword calls performSearch, which
 * hides the history and requests topic types; the reply refills parallel name and fragment lists
 * that back a ViewPager2 adapter and a TabLayoutMediator. The screen switches between the history
 * panel, an empty-result view and the tabs with the pager. The needsTabRefresh flag lets
 * updateTabTypefaces restyle the tabs once per selection change or reload.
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

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.SearchHistoryBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicTypeBean;
import com.obrevan.jiazhiquan.util.Utils;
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
import app.ui.binding.PostsSearchBinding;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchActivity extends BaseActivity<PostsSearchBinding> implements View.OnClickListener {

    /**
     * topicNames and topicFragments are parallel lists, with index i holding the tab label and the
     * page for one topic type. The adapter counts by topicNames and creates pages from
     * topicFragments, so the two must be cleared and filled together.
     */
    private List<String> topicNames;
    private List<SearchPostsFragment2> topicFragments;
    private TopicPagerAdapter pagerAdapter;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Set by onPageSelected and by a reload. updateTabTypefaces works only while it is true and
     * then clears it, so the restyling runs once per change rather than on every scroll frame.
     */
    private boolean needsTabRefresh = false;

    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d("BaseActivity", "onPageScrolled--->  position:" + position + "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            // positionOffset is 0 only when the pager rests exactly on a page. Together with the
            // flag set in onPageSelected, this moves the bold style once a swipe has settled, not
            // halfway through it.
            if (positionOffset == 0) {
                updateTabTypefaces();
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d("BaseActivity", "onPageSelected--> position:" + position);
            needsTabRefresh = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d("BaseActivity", "onPageScrollStateChanged--> state:" + state);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public PostsSearchBinding createBinding() {
        return PostsSearchBinding.inflate(getLayoutInflater());
    }

    private void setupTabs(){

        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.tab_indicator_start));
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter, so initPager must run
        // before this. The mediator builds one tab per adapter item and labels it from topicNames.
        tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {

            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                Log.d("BaseActivity","onConfigureTab position:" + position);
                // Each tab gets its own TextView so that updateTabTypefaces can cast getCustomView
                // back to TextView. New tabs start in the grey unselected style.
                TextView customView = new TextView(TopicSearchActivity.this);
                customView.setText(topicNames.get(position));
                customView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.tab_small_size));
                customView.setTextColor(ContextCompat.getColor(TopicSearchActivity.this,R.color.FF808897));
                tab.setCustomView(customView);
            }
        });
        tabLayoutMediator.attach();
    }

    /**
     * The tag adapter is built on this same list instance, so changing it in place and calling
     * notifyDataChanged is enough to redraw the history tags.
     */
    public List<SearchHistoryBean> searchHistory;

    /**
     * Writes the whole list as JSON over the "circle_search" key, which initView reads back at
     * start.
     */
    private void saveSearchHistory(){
        String json = new Gson().toJson(searchHistory);
        MMKV.defaultMMKV().encode("circle_search", json);
    }

    private void loadTopicTypes(String keyword){
        ApiClient.create(ApiService.class).getTopicType(keyword).enqueue(this, new RealCallback<List<TopicTypeBean>>(this) {

            @Override
            public void onSuccess(List<TopicTypeBean> data) {

                // A non-empty reply shows the tabs, pager and title and hides the empty-result
                // view. A reply with zero topic types does the reverse and leaves only the empty
                // view visible.
                binding.tabLayout.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
                binding.viewPager.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
                binding.tvTitle.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
                binding.search.getRoot().setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);

                // Both lists are rebuilt in reply order, so for a reply of [A, B] tab 0 is
                // labelled A.name and shows a fragment made with the keyword and A's type.
                topicFragments.clear();
                topicNames.clear();
                for (TopicTypeBean topicTypeBean : data) {
                    topicFragments.add(SearchPostsFragment2.newInstance(keyword,topicTypeBean.getType()));
                    topicNames.add(topicTypeBean.getName());
                }
                // Every reload creates new fragment instances, and therefore new item ids from
                // getItemId. The adapter drops the old pages instead of reusing them for the new
                // keyword.
                pagerAdapter.notifyDataSetChanged();
                // Restyles the rebuilt tabs at once, because no page scroll may follow a reload to
                // trigger updateTabTypefaces.
                needsTabRefresh = true;
                updateTabTypefaces();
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

    private void performSearch(String keyword) {
        // Hides the keyboard and the history before the request. What becomes visible afterwards
        // is decided only in onSuccess.
        KeyboardUtils.hideSoftInput(this);
        binding.layoutHistory.setVisibility(View.GONE);
        binding.flHistory.setVisibility(View.GONE);
        loadTopicTypes(keyword);
    }

    // Selected tab gets bold dark text, the others normal grey text
    private void updateTabTypefaces() {
        if (needsTabRefresh) {
            needsTabRefresh = false;
            // If a tab or its custom view is missing, the method returns and any later tabs keep
            // their old style.
            int selected = binding.tabLayout.getSelectedTabPosition();

            int tabCount = binding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (tab == null) return;

                TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView == null) return;

                int textColorResId;
                // Compares each tab with the selected index. For three tabs with tab 1 selected,
                // only tab 1 becomes bold and dark.
                if (tab.getPosition() == selected) {
                    tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    textColorResId = R.color.FF141E2F;
                } else {
                    tabTextView.setTypeface(Typeface.DEFAULT);
                    textColorResId = R.color.FF808897;
                }
                tabTextView.setTextColor(ContextCompat.getColor(this,textColorResId));
            }
        }
    }


    private void initPager() {
        topicNames = new ArrayList<>();
        topicFragments = new ArrayList<>();
        pagerAdapter = new TopicPagerAdapter(this);
        // Keeps one neighbouring page on each side alive next to the visible one.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void initView() {
        // decodeString gives null when the key is absent. TextUtils.isEmpty treats null and "" the
        // same, so a first launch starts with an empty list.
        String historyJson = MMKV.defaultMMKV().decodeString("circle_search");
        if (!TextUtils.isEmpty(historyJson)) {
            searchHistory = new Gson().fromJson(historyJson, new TypeToken<List<SearchHistoryBean>>() {}.getType());
        } else {
            searchHistory = new ArrayList<>();
        }
        binding.layoutHistory.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);

        // post runs after layout, when getHeight returns the measured size rather than 0. For
        // example, a bottom area 1000 px high gives the empty view a 300 px top margin.
        binding.layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                int layoutBottomHeight = binding.layoutBottom.getHeight();
                Log.d("BaseActivity", "layoutBottom height:" + layoutBottomHeight);
                // Place the empty result view at 30% of the bottom area's height
                Utils.setMargin(binding.search.layoutContent, 0, (int) (layoutBottomHeight * 0.3), 0, 0);
            }
        });

        binding.tvCancel.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivClearSearchHistory.setOnClickListener(this);
        binding.ivClearKeywords.setOnClickListener(this);
        // Focusing the field switches back to history mode. It hides the results but keeps
        // topicNames filled, which onBackPressed uses to bring the results back.
        binding.etCircleSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.layoutHistory.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
                    binding.flHistory.setVisibility(searchHistory.size() > 0 ? View.VISIBLE : View.GONE);
                    binding.search.getRoot().setVisibility(View.GONE);
                    binding.tabLayout.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.GONE);
                    binding.tvTitle.setVisibility(View.GONE);
                }
            }
        });
        binding.etCircleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. It is consumed even for a blank keyword,
                // which does nothing, while every other action returns false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding.etCircleSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        return true;
                    } else {
                        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                        searchHistoryBean.setRecord(keyword);
                        // Removing an equal record before inserting at 0 moves a repeated keyword
                        // to the front without making a duplicate. The break stops iteration at
                        // once after removing from the list being iterated.
                        for (SearchHistoryBean historyBean : searchHistory) {
                            if (keyword.equals(historyBean.getRecord())) {
                                searchHistory.remove(historyBean);
                                break;
                            }
                        }
                        searchHistory.add(0, searchHistoryBean);
                        // Keep at most 6 history entries
                        if (searchHistory.size() > 6) {
                            searchHistory.remove(searchHistory.size() - 1);
                        }
                        saveSearchHistory();
                        binding.layoutHistory.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                        // Redraws the tags from the shared list before the search hides the
                        // history panel.
                        binding.flHistory.getAdapter().notifyDataChanged();
                        performSearch(keyword);
                        return true;
                    }
                }
                return false;

            }
        });
        binding.etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString().trim();
                // INVISIBLE rather than GONE keeps the space of the clear icon, so the field does
                // not change width while typing.
                binding.ivClearKeywords.setVisibility(keywords.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        binding.flHistory.setAdapter(new TagAdapter<SearchHistoryBean>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean record) {
                View view = getLayoutInflater().inflate(R.layout.view_history_item, null);
                TextView tvhistory = view.findViewById(R.id.tv_record);
                ImageView ivClear = view.findViewById(R.id.iv_clear);
                tvhistory.setText(record.getRecord());
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes this record by identity from the shared list, saves it and
                        // redraws the tags.
                        searchHistory.remove(record);
                        saveSearchHistory();
                        notifyDataChanged();
                    }
                });
                return view;
            }
        });
        binding.flHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes searchHistory directly, because the tags are drawn in list
                // order.
                SearchHistoryBean clickSearchHistoryBean = searchHistory.get(position);
                String keywords = clickSearchHistoryBean.getRecord();
                binding.etCircleSearch.setText(keywords);
                // Puts the cursor after the inserted text.
                binding.etCircleSearch.setSelection(binding.etCircleSearch.getText().toString().trim().length());

                // Moves the tapped record to the front, the same most-recent-first rule used by
                // the editor action.
                searchHistory.remove(clickSearchHistoryBean);
                searchHistory.add(0, clickSearchHistoryBean);
                saveSearchHistory();
                binding.layoutHistory.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                binding.flHistory.getAdapter().notifyDataChanged();

                performSearch(keywords);
                return false;
            }
        });

        // The pager and its adapter must exist before setupTabs attaches the mediator.
        initPager();
        setupTabs();


        binding.etCircleSearch.requestFocus();
        // Shows the soft keyboard 200 ms after focus is requested, rather than in the same frame.
        binding.etCircleSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(binding.etCircleSearch);
            }
        }, 200);
    }


    @Override
    public void onBackPressed() {
        // When results exist but are hidden because the field has focus, Back restores the tabs
        // and pager instead of closing the screen. In all other cases it leaves normally.
        if (topicNames.size() > 0 && binding.tabLayout.getVisibility() != View.VISIBLE) {
            KeyboardUtils.hideSoftInput(this);
            binding.etCircleSearch.clearFocus();
            binding.layoutHistory.setVisibility(View.GONE);
            binding.flHistory.setVisibility(View.GONE);
            binding.search.getRoot().setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_cancel) {
            KeyboardUtils.hideSoftInput(this);
            if (searchHistory.size() > 0) {
                binding.layoutHistory.setVisibility(View.VISIBLE);
                binding.flHistory.setVisibility(View.VISIBLE);
            }
            binding.search.getRoot().setVisibility(View.GONE);
            binding.etCircleSearch.setText("");
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.GONE);
            topicFragments.clear();
            topicNames.clear();
            this.pagerAdapter.notifyDataSetChanged();
        } else if (id == R.id.iv_clear_search_history) {
            CenterDialog centerDialog = new CenterDialog();
            centerDialog.setContent("确定清空历史吗？");
            centerDialog.setRightDismiss(true);
            centerDialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View v) {
                }

                @Override
                public void onRight(View v) {
                    // Clears the list in place so the tag adapter still sees the same instance.
                    // Removing the key makes the next start load an empty list through the isEmpty
                    // branch.
                    searchHistory.clear();
                    MMKV.defaultMMKV().remove("circle_search");
                    binding.flHistory.getAdapter().notifyDataChanged();
                    binding.layoutHistory.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
                }
            });
            centerDialog.show(getSupportFragmentManager(), "clear history");
        } else if (id == R.id.iv_clear_keywords) {
            binding.etCircleSearch.setText("");
            binding.etCircleSearch.requestFocus();
            KeyboardUtils.showSoftInput(binding.etCircleSearch);
        }
    }

    /**
     * Reads the outer activity's lists directly, so it always reflects the latest loadTopicTypes
     * or cancel.
     */
    public class TopicPagerAdapter extends FragmentStateAdapter {

        public TopicPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the fragment built in loadTopicTypes rather than creating one. That instance
            // already holds the keyword and type.
            return topicFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return topicNames.size();
        }

        @Override
        public long getItemId(int position) {
            // The identity hash of each fragment instance serves as its stable id. containsItem
            // checks ids only against the current list, so ids from before a reload are reported
            // absent and their fragments are removed.
            return System.identityHashCode(topicFragments.get(position));
        }

        @Override
        public boolean containsItem(long itemId) {
            for (SearchPostsFragment2 fragment : topicFragments) {
                if (System.identityHashCode(fragment) == itemId) {
                    return true;
                }
            }
            return false;
        }
    }
}
