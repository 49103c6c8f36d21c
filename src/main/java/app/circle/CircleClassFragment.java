/*
 * Shows a banner carousel above two tabbed pages of circle lists, joined first and not joined
 * second, hosted in a ViewPager2. init wires the search button and the banner, then builds the
 * pages and adapter in initContent, links the tabs in initTab and fetches banners asynchronously
 * in loadBanners. The two list fragments are cross-linked through listeners, so a confirmed change
 * on one page prepends that circle to the other page. Tab styling is deferred: onPageSelected only
 * raises a flag, and the bold and colour update runs once scrolling settles at offset zero.
 */
package app.circle;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean;
import com.obrevan.jiazhiquan.ui.main.search.TopicSearchActivity;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.view.interfaces.OnCircleStatusChangedListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.base.BaseFragment;
import app.ui.binding.FragmentCircleClassBinding;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class CircleClassFragment extends BaseFragment<FragmentCircleClassBinding> implements View.OnClickListener {
    private static final String LOG_TAG = "CircleClassFragment";

    /**
     * Bundle key under which newInstance stores the serialized NoteValueBean and onCreate reads it
     * back.
     */
    private static final String KEY_INFO = "info";

    /**
     * Set from arguments in onCreate; initContent passes its getValue() to both list fragments, so
     * it must be non-null by then.
     */
    private NoteValueBean noteValue;
    private CircleFragmentAdapter pagerAdapter;
    private List<String> tabTitles;
    private TabLayoutMediator tabMediator;

    private CircleListFragment joinedFragment;
    private CircleListFragment notJoinedFragment;

    private List<CircleListFragment> circleFragments;

    /**
     * The banner click handler and loadBanners both use this list; loadBanners refills it in place
     * rather than replacing it, so it stays the same instance that was handed to the banner
     * adapter.
     */
    private List<BannerResponseBean> banners = new ArrayList<>();

    /**
     * Raised by onPageSelected and consumed by onPageScrolled, so the tab restyle runs once per
     * selection, after the pager settles.
     */
    private boolean tabSelectPending = false;


    @Override
    public void init() {

        viewBinding.ivSearch.setOnClickListener(this);

        viewBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<BannerResponseBean>(banners) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerResponseBean data, int position, int size) {

                        //通过glide加载图片
                        Glide.with(holder.itemView)
                                .load(data.getImageUrl())
                                .into(holder.imageView);
                    }
                })
                .setIndicator(new RectangleIndicator(requireContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                        // The click position indexes straight into banners, so the list must match
                        // what the banner adapter is showing.
                        BannerResponseBean banner = banners.get(position);
                        int actionType = banner.getActionType();
                        String actionData = banner.getActionData();
                        // actionData is read by action type: 1 opens a detail page, 2 treats it as
                        // a numeric circle id, 3 opens it as an H5 page; any other type does
                        // nothing.
                        if (actionType == 1) {
                            // 资讯详情
                            JumpPage.goToDetails(CircleClassFragment.this, actionData);
                        } else if (actionType == 2) {
                            // 话题
                            if ( !TextUtils.isEmpty(actionData)) {
                                // An empty value is skipped above, but a non-numeric value makes
                                // parseInt throw NumberFormatException.
                                int circleId = Integer.parseInt(actionData);
                                JumpPage.goToCircleHomePage(CircleClassFragment.this, circleId);
                            }
                        } else if (actionType == 3) {
                            // H5页面
                            JumpPage.goToH5(requireContext(), actionData, "");
                        }
                    }
                });

        // initContent must run before initTab, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter yet.
        initContent();
        initTab();
        loadBanners();

    }

    private void initContent() {


        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.had_join));
        tabTitles.add(getString(R.string.not_join));


        circleFragments = new ArrayList<>();

        // The first argument, 0 or 1, matches the page position and the tab title order set above.
        joinedFragment = CircleListFragment.newInstance(0, noteValue.getValue());
        // When the joined page confirms a status change, the circle is prepended to the not-joined
        // page's list.
        joinedFragment.setListener(new OnCircleStatusChangedListener() {
            @Override
            public void onConfirm(CircleListBean circle) {
                notJoinedFragment.prependCircle(circle);
            }
        });
        notJoinedFragment = CircleListFragment.newInstance(1, noteValue.getValue());
        notJoinedFragment.setListener(new OnCircleStatusChangedListener() {
            @Override
            public void onConfirm(CircleListBean circle) {
                // Mirror of the listener above: a circle confirmed on the not-joined page is
                // prepended to the joined page.
                joinedFragment.prependTopic(circle);
            }
        });

        circleFragments.add(joinedFragment);
        circleFragments.add(notJoinedFragment);


        // The adapter is tied to this fragment, so the page fragments live in its child fragment
        // manager.
        pagerAdapter = new CircleFragmentAdapter(this);

        // With only two pages, a limit of 1 keeps the neighbouring page created, so both list
        // fragments stay alive while either is shown.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        viewBinding.viewPager.setAdapter(pagerAdapter);

        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback);

    }

    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            Log.d(LOG_TAG, "onPageScrolled--->  " +
                    "position:" + position + "  " +
                    "positionOffset:" + positionOffset + "  " +
                    "positionOffsetPixels:" + positionOffsetPixels);


            // Example: a swipe from page 0 fires onPageSelected(1) mid-scroll, and the later
            // onPageScrolled(1, 0.0, 0) on settling restyles the tabs exactly once.
            if (positionOffset == 0) {
                if (tabSelectPending) {
                    tabSelectPending = false;
                    CircleClassFragment.this.changeSelectTab();
                }
            }

        }

        @Override
        public void onPageSelected(int position) {
            Log.d(LOG_TAG, "onPageSelected--> position:" + position);

            tabSelectPending = true;

        }


        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d(LOG_TAG, "onPageScrollStateChanged--> state:" + state);

        }
    };


    /**
     * Serves the prebuilt fragments from circleFragments rather than creating new ones; the count
     * comes from tabTitles, so both lists must keep the same length (two).
     */
    public class CircleFragmentAdapter extends FragmentStateAdapter {

        public CircleFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public CircleFragmentAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same instance stored for this position, so the listeners attached in
            // initContent stay attached.
            return circleFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return tabTitles.size();
        }
    }

    private void initTab() {
        // getContext() is used here, so this must run while the fragment is attached.
        viewBinding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(),
                R.color.tab_indicator_start));

        // 关联ViewPager
        tabMediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                        Log.d(LOG_TAG, "onConfigureTab position:" + position);

                        // Each tab gets a TextView as its custom view, which changeSelectTab
                        // relies on when it casts getCustomView(); every tab starts in the
                        // unselected grey.
                        TextView child = new TextView(requireContext());
                        child.setText(tabTitles.get(position));
                        child.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.tab_small_size));
                        child.setTextColor(ContextCompat.getColor(requireContext(), R.color.FF808897));

                        tab.setCustomView(child);
                    }
                });
        // attach builds one tab per adapter item, calling onConfigureTab for positions 0 and 1.
        tabMediator.attach();
    }

    /**
     * Bolds the selected tab and darkens its text, and resets every other tab to the plain grey
     * style. It stops at the first missing tab or custom view, leaving any later tabs unchanged.
     */
    private void changeSelectTab() {
        int selectedTabPosition = viewBinding.tabLayout.getSelectedTabPosition();
        int tabCount = viewBinding.tabLayout.getTabCount();

        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }

            TextView view = (TextView) tab.getCustomView();
            if (view == null) {
                return;
            }

            if (tab.getPosition() == selectedTabPosition) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.FF141E2F));
            } else {
                view.setTypeface(Typeface.DEFAULT);
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.FF808897));
            }
        }
    }

    /**
     * Only onSuccess acts; on error or failure the banner keeps its current items and visibility.
     */
    private void loadBanners() {
        ApiClient.create(ApiService.class)
                .getBannersInTopic()
                .enqueue(this, new RealCallback<List<BannerResponseBean>>(requireContext()) {
                    @Override
                    public void onStart(Call<BaseResult<List<BannerResponseBean>>> call) {

                    }

                    @Override
                    public void onSuccess(List<BannerResponseBean> data) {
                        banners.clear();
                        banners.addAll(data);
                        // The adapter is told about the refill because its list was mutated in
                        // place.
                        viewBinding.banner.getAdapter().notifyDataSetChanged();
                        // An empty result hides the banner entirely instead of showing a blank
                        // carousel.
                        if (banners.size() > 0) {
                            viewBinding.banner.setVisibility(View.VISIBLE);
                        } else {
                            // 不显示banner
                            viewBinding.banner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onFailed(BaseResult rsp) {

                    }

                    @Override
                    public void onCompleted(Call<BaseResult<List<BannerResponseBean>>> call) {

                    }
                });
    }

    /**
     * Stores the bean in the arguments bundle so onCreate can read it back.
     */
    public static CircleClassFragment newInstance(NoteValueBean info) {
        CircleClassFragment fragment = new CircleClassFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments noteValue stays null, and initContent then throws on
        // noteValue.getValue().
        if (getArguments() != null) {
            noteValue = (NoteValueBean) getArguments().getSerializable(KEY_INFO);
        }

        Log.d(LOG_TAG, "onCreate");

    }

    @Override
    public FragmentCircleClassBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCircleClassBinding.inflate(inflater, container, false);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is registered with this listener in init, and it opens the topic
        // search screen.
        if (v.getId() == R.id.iv_search) {
            // 搜索
            Intent intent = new Intent(requireContext(), TopicSearchActivity.class);
            startActivity(intent);
        }
    }
}
