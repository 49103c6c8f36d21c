/*
 * Builds a tabbed page of note categories: a fixed "hot" first tab plus one tab per entry in a
 * JSON config kept in MMKV under "note_title_list", each page backed by a ClassFragment inside a
 * ViewPager2 that a TabLayoutMediator ties to the TabLayout. init wires the two icon clicks, then
 * initContent fills the parallel titles and fragments lists and sets the pager adapter, then
 * initTab attaches the mediator. Tab styling is driven by the page callback: onPageSelected raises
 * tabUpdatePending, and once a scroll settles at offset zero changeSelectTab bolds and enlarges
 * the selected tab and shrinks the previously selected one, recording it in selectedPosition.
 */
package app.ui.note;

import android.animation.ValueAnimator;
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.response.AppConfig;
import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.view.NoSpaceTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.base.BaseFragment;
import app.ui.binding.FragmentNoteBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NoteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoteFragment extends BaseFragment<FragmentNoteBinding> implements View.OnClickListener {

    private static final String TAG = "NoteFragment";

    /**
     * titles and fragments are parallel lists: index i of each describes the same page, and
     * titles' size is the page count the adapter reports.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    private PageAdapter adapter;
    private TabLayoutMediator tabMediator;

    /**
     * Tab index that changeSelectTab last styled as selected; it starts at 0, so on the first
     * update tab 0 is treated as the previous selection and animates back down unless it is the
     * one selected.
     */
    private int selectedPosition;

    /**
     * Hands out the fragment instances prebuilt in initContent instead of creating a new fragment
     * per position.
     */
    public class PageAdapter extends FragmentStateAdapter {

        public PageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public PageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position is always below getItemCount, and fragments grows in step with titles, so
            // the index stays in range.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    public static NoteFragment newInstance() {
        NoteFragment fragment = new NoteFragment();
        return fragment;
    }


    @Override
    public void init() {
        // Listeners go on before initContent so both icons respond as soon as the view is ready.
        viewBinding.searchIcon.setOnClickListener(this);
        viewBinding.addNoteIcon.setOnClickListener(this);
        // initContent must run first: it sets the pager adapter, and TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter yet.
        initContent();
        initTab();
    }

    @Override
    public FragmentNoteBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentNoteBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                JumpPage.goToPostsSearch(requireContext(), 0, 0, "");
                break;
            case R.id.iv_add_note:
                // Without a login the one-key login page opens and the click handling stops there.
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(requireContext());
                    return;
                }


                break;
        }
    }

    /**
     * Raised per page selection and cleared by changeSelectTab, so tab styles are redrawn once per
     * selection rather than on every scroll frame that lands at offset zero.
     */
    private boolean tabUpdatePending = false;


    /**
     * The mediator calls onConfigureTab for each adapter position, giving every tab a custom
     * item_tab_over view at normal size and colour; selected styling is applied afterwards by
     * changeSelectTab.
     */
    private void initTab() {
        viewBinding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(),R.color.tab_indicator_start));
        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                Log.d(TAG, "onConfigureTab position:" + position);
                View view = View.inflate(getActivity(), R.layout.item_tab_over, null);
                NoSpaceTextView textView = view.findViewById(R.id.tv_title);
                textView.setText(titles.get(position));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_normal_size));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color));
                tab.setCustomView(view);
            }
        };
        tabMediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, strategy);
        tabMediator.attach();
    }

    /**
     * 初始化ViewPager页面
     */
    private void initContent() {
        // Lists are rebuilt on every call, so each new view gets fresh page fragments; the hot tab
        // always sits at index 0 with ClassFragment type 0.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(getString(R.string.tab_title_hot));
        fragments.add(ClassFragment.newInstance(0));

        // An absent or empty value leaves only the hot tab; a malformed JSON string makes Gson's
        // fromJson throw.
        String title_list = MMKV.defaultMMKV().decodeString("note_title_list");
        if (!TextUtils.isEmpty(title_list)) {
            Gson gson = new Gson();
            AppConfig mAppConfig = gson.fromJson(title_list, AppConfig.class);
            List<NoteValueBean> mainTypes = mAppConfig.getMainTypes();
            // A null mainTypes list adds nothing; each entry adds one title and one fragment, so
            // two entries give three pages.
            for (int i = 0; mainTypes != null && i < mainTypes.size(); i++) {
                NoteValueBean value = mainTypes.get(i);
                titles.add(value.getLabel());
                fragments.add(ClassFragment.newInstance(value.getValue()));
            }
        }

        // Pages belong to the child fragment manager and this fragment's view lifecycle, so they
        // are torn down with this view rather than the activity.
        adapter = new PageAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        // Keeps one page on each side of the current one alive and laid out.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d(TAG, "onPageScrolled---> " + " position:" + position + "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            //   positionOffset位置偏移值 与 positionOffsetPixels位置偏移值取一种即可
            if (positionOffset == 0F) {
                changeSelectTab();
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected--> position:" + position);
            // Only marks the update; the restyle waits for the scroll to settle so the animation
            // does not run mid-swipe.
            tabUpdatePending = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d(TAG, "onPageScrollStateChanged--> state:" + state);
        }
    };

    /**
     * 刷新Tab标题样式
     */
    private void changeSelectTab() {
        // Consumes the flag so later settled scroll frames return here without touching the tabs.
        if (tabUpdatePending) {
            tabUpdatePending = false;

        } else {
            return;
        }

        // The mediator keeps the TabLayout selection in step with the pager, so this is the page
        // just settled on.
        int position = viewBinding.tabLayout.getSelectedTabPosition();
        int tabCount = viewBinding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            // A missing tab or custom view ends the pass early and leaves selectedPosition
            // unchanged.
            if (tab == null) {
                return;
            }
            View customView = tab.getCustomView();
            if (customView == null) {
                return;
            }
            NoSpaceTextView textView = customView.findViewById(R.id.tv_title);
            int tab_position = tab.getPosition();
            // Example: moving from tab 0 to tab 2, tab 2 grows from normal to select size, tab 0
            // shrinks back, and tab 1 is simply set to normal size.
            if (tab_position == position) {
                float start = getResources().getDimension(R.dimen.tab_normal_size);
                float end = getResources().getDimension(R.dimen.tab_select_size);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color_select));

                animateTextSize(textView, start, end);

            } else {
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color));
                if (tab_position == selectedPosition) {
                    //前一个Tab位置的动画：文本放大倒退动画
                    float start = getResources().getDimension(R.dimen.tab_select_size);
                    float end = getResources().getDimension(R.dimen.tab_normal_size);

                    animateTextSize(textView, start, end);
                } else {
                    float end = getResources().getDimension(R.dimen.tab_normal_size);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, end);
                }
            }
        }
        // Remembered so the next pass knows which tab to shrink.
        selectedPosition = position;
    }

    /**
     * Animates the text size in pixels from start to end over 200 ms, setting the size on each
     * frame and cancelling once a frame reports exactly end.
     */
    private void animateTextSize(TextView textView, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
                if (animatedValue == end) {
                    animation.cancel();
                }
            }
        });
        valueAnimator.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }
}
