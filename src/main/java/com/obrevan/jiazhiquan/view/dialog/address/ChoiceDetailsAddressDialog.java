package com.obrevan.jiazhiquan.view.dialog.address;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.response.RegionResponseBean;
import com.obrevan.jiazhiquan.util.DensityUtils;
import com.obrevan.jiazhiquan.view.interfaces.OnAddressListener;
import com.obrevan.jiazhiquan.view.interfaces.OnAddressSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.http.ApiException;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a bottom dialog where the user picks a region tier by tier, one pager tab per tier. After
 * the view exists it fetches the top regions and opens tier 0. Each pick arrives in onConfirm. A
 * region without children ends the dialog with the chosen names and that region's code. Any other
 * pick opens, or refreshes, the next tier and drops deeper ones. The three lists tabFragments,
 * tabIndicators and result move in step, and a changed flag links page callbacks to tab restyling.
 */
public class ChoiceDetailsAddressDialog extends DialogFragment implements View.OnClickListener, OnAddressListener {
    public static final String TAG = "ChoiceDetailsAddress";

    private ImageView mIvBack;
    private OnAddressSelectListener listener;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private AddressPagerAdapter addressAdapter;
    private TabLayoutMediator mediator;

    /**
     * These lists are parallel: entry i is the fragment, tab title and chosen name for tier i.
     * onConfirm grows and trims all three together.
     */
    private List<AddressListFragment> tabFragments = new ArrayList<>();
    private List<String> tabIndicators = new ArrayList<>();

    /**
     * Set when a page is selected and cleared by changeSelectTab, so tabs are restyled once per
     * page change rather than on every scroll frame.
     */
    private boolean changed = false;
    public List<RegionResponseBean> regions = new ArrayList<>();

    private List<String> result = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Sizes the window as a bottom sheet. It fills the width, its height is the screen height
        // less DensityUtils.dip2px of 138, it slides in with bottomDialogAnimation and it dims the
        // screen behind by a quarter.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = screenHeight - DensityUtils.dip2px(requireContext(), 138);
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.bottomDialogAnimation;
        params.dimAmount = 0.25f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog are ignored, so the back button is the way to close it by touch.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.view_choice_details_address, null);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // The views must be looked up first, because init wires the pager and tabs to them.
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Regions are fetched only once the view exists, because onSuccess feeds the pager adapter
        // built in init.
        getRegions();
    }

    /**
     * initContent must run first, because TabLayoutMediator.attach throws if the ViewPager2 has no
     * adapter yet.
     */
    private void init() {
        initContent();
        initTab();
    }

    private void initContent() {
        addressAdapter = new AddressPagerAdapter(this);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(addressAdapter);
        viewPager.registerOnPageChangeCallback(changeCallback);
    }

    private void initTab() {
        mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            // The mediator calls this for each tab whenever the pager's data changes.
            // tabIndicators therefore needs an entry for every fragment before
            // notifyDataSetChanged runs.
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(requireContext());
                textView.setText(tabIndicators.get(position));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tab_normal_size));
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.FF0E0F18));
                tab.setCustomView(textView);
            }
        });
        mediator.attach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismissAllowingStateLoss();
                break;
        }
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            Log.d(TAG, "onPageScrollStateChanged--> state:" + state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Log.d(TAG, "onPageScrolled--->  position:" + position + "  positionOffset:" + positionOffset + "  positionOffsetPixels:" + positionOffsetPixels);
            // An offset of 0 means the pager has settled on a page. Together with changed, this
            // restyles the tabs once after each switch.
            if (positionOffset == 0) {
                changeSelectTab();
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected--> position:" + position);
            changed = true;
        }
    };

    /**
     * Gives the selected tab's text the selection color and every other tab the normal color, with
     * all tabs kept bold. It stops at the first tab that is missing or has no custom view, which
     * leaves later tabs unstyled.
     */
    private void changeSelectTab() {
        if (changed) {
            // Cleared first, so a repeated settled callback does nothing until the next page
            // selection.
            changed = false;
            int currentItem = tabLayout.getSelectedTabPosition();
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    return;
                }
                TextView textView = (TextView) tab.getCustomView();
                if (textView == null) {
                    return;
                }
                if (tab.getPosition() == currentItem) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.bottom_bar_color_select));
                } else {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.FF0E0F18));
                }
            }
        }
    }

    private void getRegions() {
        // Only onSuccess acts on the response; the other callback hooks are empty.
        ApiClient.create(ApiService.class).getRegions().enqueue(this, new RealCallback<List<RegionResponseBean>>(requireContext()) {
            @Override
            public void onStart(Call<BaseResult<List<RegionResponseBean>>> call) {

            }

            @Override
            public void onSuccess(List<RegionResponseBean> responseBean) {
                // Builds tier 0 as an untitled tab with an empty result slot, and adds it to the
                // pager before the fragment gets its data.
                regions.clear();
                regions.addAll(responseBean);

                tabIndicators.clear();
                tabIndicators.add("");
                AddressListFragment fragment = AddressListFragment.newInstance(0);
                fragment.setListener(ChoiceDetailsAddressDialog.this);
                tabFragments.add(fragment);
                result.add("");
                addressAdapter.notifyDataSetChanged();

                // If the fragment's view does not exist yet, updateData only stores the list, and
                // the fragment's onViewCreated shows it.
                fragment.updateData(responseBean);
            }

            @Override
            public void onError(ApiException exception) {

            }

            @Override
            public void onFailed(BaseResult result) {

            }

            @Override
            public void onCompleted(Call<BaseResult<List<RegionResponseBean>>> call) {

            }
        });
    }

    @Override
    public void onConfirm(int index, RegionResponseBean data) {
        // Records the picked name both as this tier's tab title and as its result entry.
        tabIndicators.set(index, data.getName());
        result.set(index, data.getName());
        // A region with no children ends the selection: the listener gets the result names and
        // this region's code, and then the dialog closes.
        if (data.getChildren().size() == 0) {
            String code = data.getCode();
            if (listener != null)
                listener.onConfirm(result, code);
            dismissAllowingStateLoss();
            return;
        }
        // position is the last tier index. A pick in the last tier appends a new tier, while a
        // pick in an earlier tier reuses the next tier and drops all deeper ones.
        int position = tabFragments.size() - 1;
        if (position - index == 0) {
            AddressListFragment fragment = AddressListFragment.newInstance(index + 1);
            fragment.setListener(this);
            fragment.updateData(data.getChildren());
            tabFragments.add(fragment);
            tabIndicators.add("请选择");
            result.add("");
        } else {
            tabIndicators.set(index + 1, "请选择");
            tabFragments.get(index + 1).updateData(data.getChildren());
            result.set(index + 1, "");
            // Removes from the end down so that lower indices stay valid. With four tiers (0 to 3)
            // and a pick in tier 0, tier 1 gets the new children, then i = 3 and i = 2 are
            // removed, leaving two tiers.
            for (int i = position; i > index + 1; i--) {
                tabIndicators.remove(i);
                tabFragments.remove(i);
                result.remove(i);
            }
        }
        viewPager.setCurrentItem(tabFragments.size() - 1);
        addressAdapter.notifyDataSetChanged();
        // changed is forced so the restyle runs now instead of waiting for the pager's scroll
        // callbacks.
        changed = true;
        changeSelectTab();
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Serves pages straight from tabFragments, so its count and contents follow the parallel lists
     * after each notifyDataSetChanged.
     */
    public class AddressPagerAdapter extends FragmentStateAdapter {
        public AddressPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public AddressPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return tabFragments.size();
        }
    }
}
