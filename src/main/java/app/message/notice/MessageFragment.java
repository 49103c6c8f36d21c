package app.message.notice;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.UnreadResponseBean;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.NoSpaceTextView;
import com.obrevan.jiazhiquan.view.interfaces.OnMessageReadListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.base.BaseFragment;
import app.ui.binding.MessageFragmentBinding;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<MessageFragmentBinding> {
    private static final String TAG = "MessageFragment";

    private MessageListFragment messageListFragment;
    private NoticeListFragment noticeFragment;

    private MessagePagerAdapter pagerAdapter;
    private TabLayoutMediator tabLayoutMediator;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private boolean pendingTabChange = false;
    private int lastSelectedTab;
    private boolean noticeUpdatePending = false;

    private void animateTextSize(TextView tvChange, float begin, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(begin, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tvChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                if (value == end) {
                    animation.cancel();
                }
            }
        });
        animator.start();
    }

    private void changeSelectTab() {
        if (pendingTabChange) {
            pendingTabChange = false;
            int currTabIndex = viewBinding.tabLayout.getSelectedTabPosition();

            // refresh the notice list once when its tab is shown and an update is pending
            if (currTabIndex == 1 && noticeUpdatePending) {
                noticeFragment.onLogUpdate();
                noticeUpdatePending = false;
            }


            int count = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tabTmp = viewBinding.tabLayout.getTabAt(i);
                if (tabTmp == null) {
                    return;
                }

                View tabView = tabTmp.getCustomView();
                if (tabView == null) {
                    return;
                }

                NoSpaceTextView tvTitle = tabView.findViewById(R.id.tv_title);
                View viewNewMessage = tabView.findViewById(R.id.v_new_message);
                int position = tabTmp.getPosition();
                if (position == currTabIndex) {
                    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color_select));
                    animateTextSize(tvTitle, getResources().getDimension(R.dimen.tab_normal_size), getResources().getDimension(R.dimen.tab_select_size));
                    animateTabMargin(viewNewMessage, 32, 12);
                } else {
                    tvTitle.setTypeface(Typeface.DEFAULT);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color));
                    if (position == lastSelectedTab) {
                        animateTextSize(tvTitle, getResources().getDimension(R.dimen.tab_select_size), getResources().getDimension(R.dimen.tab_normal_size));
                        animateTabMargin(viewNewMessage, 12, 32);
                    } else {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_normal_size));
                        Utils.setMargin(viewNewMessage, 0, 32, 0, 0);
                    }
                }
            }

            lastSelectedTab = currTabIndex;

        }
    }

    private void initContent() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.bottom_bar_message_list));
        tabTitles.add(getString(R.string.bottom_bar_message_notice_list));

        fragments = new ArrayList<>();
        messageListFragment = MessageListFragment.newInstance();
        noticeFragment = NoticeListFragment.newInstance();
        noticeFragment.setListener(new OnMessageReadListener() {
            @Override
            public void onConfirm() {
                TabLayout.Tab tabTmp = viewBinding.tabLayout.getTabAt(1);
                if (tabTmp == null) {
                    return;
                }

                View tabView = tabTmp.getCustomView();
                if (tabView == null) {
                    return;
                }
                View viewNewMessage = tabView.findViewById(R.id.v_new_message);
                viewNewMessage.setVisibility(View.GONE);
            }
        });
        fragments.add(messageListFragment);
        fragments.add(noticeFragment);

        pagerAdapter = new MessagePagerAdapter(this);
        viewBinding.viewPager.setOffscreenPageLimit(1);
        viewBinding.viewPager.setAdapter(pagerAdapter);
        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void initTab() {
        viewBinding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.tab_indicator_start));
        tabLayoutMediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                Log.d(TAG, "onConfigureTab position:" + position);
                View tabView = View.inflate(getActivity(), R.layout.item_tab_over, null);
                NoSpaceTextView tvTitle = tabView.findViewById(R.id.tv_title);
                tvTitle.setText(tabTitles.get(position));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_normal_size));
                tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_text_color));
                tab.setCustomView(tabView);
            }
        });
        tabLayoutMediator.attach();

    }

    public class MessagePagerAdapter extends FragmentStateAdapter {
        public MessagePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public MessagePagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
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

    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d(TAG, "onPageScrollStateChanged--> state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d(TAG, "onPageScrolled--->  position:" + position + "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            if (positionOffset == 0) {
                changeSelectTab();
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected--> position:" + position);
            pendingTabChange = true;
        }
    };


    public static MessageFragment newInstance() {
        return new MessageFragment();
    }


    @Override
    public void init() {
        initContent();
        initTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged " + hidden);
        if (!hidden) {
            // 界面显示的时候 刷新未读消息
            if (isLog()) fetchUnreadCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        if (isLog()) fetchUnreadCount();
    }

    @Override
    public MessageFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return MessageFragmentBinding.inflate(inflater, container, false);
    }


    private void animateTabMargin(View viewNewMessage, int begin, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(begin, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                Utils.setMargin(viewNewMessage, 0, value, 0, 0);
                if (value == end) {
                    animation.cancel();
                }
            }
        });
        animator.start();
    }

    private void fetchUnreadCount() {
        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.getUnreadMessageCount().enqueue(this, new RealCallback<UnreadResponseBean>(requireContext()) {

            @Override
            public void onCompleted(Call<BaseResult<UnreadResponseBean>> call) {
            }

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onStart(Call<BaseResult<UnreadResponseBean>> call) {
            }

            @Override
            public void onSuccess(UnreadResponseBean data) {
            }

            @Override
            public void onFailed(BaseResult baseResult) {
            }
        });
    }

    public void selectTab(int position) {
        viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position));
    }

    public void refreshMessageList() {
        if (messageListFragment != null && messageListFragment.isAdded()) {
            messageListFragment.onLogUpdate();
        }
    }
}
