/*
 * Shows the user's profile card and counters and routes taps on its rows. Whenever the fragment
 * resumes or is unhidden, updateLoginState switches the logged-in widgets on or off. When the user
 * is logged in, it also requests the account info, stores the reply as JSON under the MMKV key
 * "info", and rebinds the card from getAuthorBean. Taps on any row except About need a login, and
 * without one they open the one-key login page. The view binding must exist before any of these
 * paths run, since they all write into viewBinding.
 */
package app.ui.mine2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.ApiService;
import com.obrevan.jiazhiquan.http.BaseResult;
import com.obrevan.jiazhiquan.http.RealCallback;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.ui.main.my.AddressManagementActivity;
import com.obrevan.jiazhiquan.ui.main.my.CustomerServiceActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyAdviceActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyBlackListActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyBrowseHistoryActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyCollectionActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyDraftActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyFansActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyFollowActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyReleaseActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyScoreActivity;
import com.obrevan.jiazhiquan.ui.main.my.SettingActivity;
import com.obrevan.jiazhiquan.ui.main.my.info.MyInfoActivity;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.tencent.mmkv.MMKV;

import app.base.BaseFragment;
import app.ui.binding.MineFragmentBinding3;
import com.obrevan.jiazhiquan.http.ApiException;
import com.obrevan.jiazhiquan.http.ApiClient;

import retrofit2.Call;

public class MyFragment extends BaseFragment<MineFragmentBinding3> implements View.OnClickListener {

    private static final String TAG = "MyFragment";


    /**
     * The success callback uses this static route to reach the private bind step. It only rebinds
     * views, so the fragment must still hold its view binding.
     */
    public static void refreshUserInfo(MyFragment fragment) {
        fragment.bindAuthorInfo();
    }

    /**
     * The request is enqueued with this fragment and a RealCallback built on getContext(). Only
     * success acts: failure, error, start and completion do nothing, so after a failed call the
     * card keeps what it last showed.
     */
    private void fetchOwnAccountInfo() {
        ApiClient.create(ApiService.class).getOwnAccountInfo()
                .enqueue(this, new RealCallback<AuthorBean>(getContext()) {
                    @Override
                    public void onSuccess(AuthorBean bean) {
                        // The whole bean is serialised with Gson and overwrites any earlier "info"
                        // entry in the default MMKV store.
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        String string = gson.toJson(bean);
                        MMKV.defaultMMKV().encode("info", string);
                        // The cache is written before both refresh calls, so anything they read
                        // from the stored "info" already sees this reply.
                        setAuthorInfo();
                        MyFragment.refreshUserInfo(MyFragment.this);
                    }

                    @Override
                    public void onFailed(BaseResult res) {

                    }

                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onCompleted(Call<BaseResult<AuthorBean>> call) {

                    }

                    @Override
                    public void onStart(Call<BaseResult<AuthorBean>> call) {

                    }
                });
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * A null bean leaves the views as they are, which after logout are the placeholders set by
     * updateLoginState.
     */
    private void bindAuthorInfo() {
        AuthorBean bean = getAuthorBean();
        if (bean == null) {
            return;
        }

        // Glide shows the loading placeholder during the fetch and the default head image if
        // loading fails. requireContext throws if the fragment is no longer attached.
        com.bumptech.glide.Glide.with(requireContext())
                .load(bean.getHeadImage()).placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(viewBinding.ivHead);

        viewBinding.tvName.setText(bean.getAlias());
        viewBinding.tvDescription.setText(bean.getDescription());

        // The numbers go through String.valueOf because setText(int) would treat them as string
        // resource ids.
        viewBinding.tvScore.setText(String.valueOf(bean.getPoints()));
        viewBinding.tvFollowCount.setText(String.valueOf(bean.getFocusUserCount()));
        viewBinding.tvFansCount.setText(String.valueOf(bean.getFansCount()));
        viewBinding.tvCollectionCount.setText(String.valueOf(bean.getCollectedPostCount()));
        viewBinding.tvReleaseCount.setText(String.valueOf(bean.getPostCount()));
    }

    /**
     * The logged-in branch triggers a fresh network fetch on every call, so each resume or unhide
     * re-requests the account info.
     */
    private void updateLoginState() {
        if (isLog()) {
            viewBinding.loginOnlyView.setVisibility(View.VISIBLE);
            viewBinding.tvScore.setVisibility(View.VISIBLE);
            viewBinding.tvExchange.setVisibility(View.VISIBLE);
            viewBinding.tvFollowCount.setVisibility(View.VISIBLE);
            viewBinding.tvFansCount.setVisibility(View.VISIBLE);
            viewBinding.tvCollectionCount.setVisibility(View.VISIBLE);
            viewBinding.tvReleaseCount.setVisibility(View.VISIBLE);
            viewBinding.tvScoreTitle.setText(getString(R.string.my_score));
            fetchOwnAccountInfo();
        } else {
            // loginOnlyView is hidden here and made visible again in the logged-in branch.
            viewBinding.loginOnlyView.setVisibility(View.GONE);
            viewBinding.tvScore.setVisibility(View.GONE);
            viewBinding.tvExchange.setVisibility(View.GONE);
            viewBinding.tvFollowCount.setVisibility(View.GONE);
            viewBinding.tvFansCount.setVisibility(View.GONE);
            viewBinding.tvCollectionCount.setVisibility(View.GONE);
            viewBinding.tvReleaseCount.setVisibility(View.GONE);
            // Name, head and description are replaced here because bindAuthorInfo is not called
            // while logged out, and the last user's data would otherwise remain.
            viewBinding.ivHead.setImageResource(R.mipmap.icon_my_head_pl);
            viewBinding.tvName.setText("登录价值圈");
            viewBinding.tvDescription.setText("登录后可体验更多内容～");
            viewBinding.tvScoreTitle.setText("登录可查看价值币余额");
        }
    }

    /**
     * Every row is routed to this fragment's onClick, and a row missing from this list never
     * reaches the dispatch below.
     */
    @Override
    public void init() {
        viewBinding.layoutInfo.setOnClickListener(this);
        viewBinding.layoutAbout.setOnClickListener(this);
        viewBinding.layoutFollow.setOnClickListener(this);
        viewBinding.layoutBlacklist.setOnClickListener(this);
        viewBinding.layoutFans.setOnClickListener(this);
        viewBinding.layoutCollection.setOnClickListener(this);
        viewBinding.layoutRelease.setOnClickListener(this);
        viewBinding.layoutScore.setOnClickListener(this);
        viewBinding.tvExchange.setOnClickListener(this);
        viewBinding.layoutBrowseHistory.setOnClickListener(this);
        viewBinding.layoutDraft.setOnClickListener(this);
        viewBinding.layoutCustomerService.setOnClickListener(this);
        viewBinding.layoutAdvice.setOnClickListener(this);
        viewBinding.layoutSetting.setOnClickListener(this);
        viewBinding.layoutHomepage.setOnClickListener(this);
        viewBinding.layoutAddressManagement.setOnClickListener(this);
    }

    @Override
    public MineFragmentBinding3 getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return MineFragmentBinding3.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // About is checked before the login gate and is the only entry that opens without a login;
        // every other id goes to one-key login first.
        if (id == R.id.layout_about) {
            JumpPage.goToH5(requireContext(), StaticValue.ABOUT_US, "关于我们");
            return;
        }
        if (!isLog()) {
            JumpPage.goToOneKeyLog(requireContext());
            return;
        }

        if (id == R.id.layout_info) {
            Intent intent = new Intent(getActivity(), MyInfoActivity.class);
            // The cached bean from getAuthorBean is handed to the info screen as the "info" extra.
            intent.putExtra("info", getAuthorBean());
            startActivity(intent);
        } else if (id == R.id.layout_blacklist) {
            startActivity(new Intent(getActivity(), MyBlackListActivity.class));
        } else if (id == R.id.layout_advice) {
            startActivity(new Intent(getActivity(), MyAdviceActivity.class));
        } else if (id == R.id.layout_follow) {
            startActivity(new Intent(getActivity(), MyFollowActivity.class));
        } else if (id == R.id.layout_fans) {
            startActivity(new Intent(getActivity(), MyFansActivity.class));
        } else if (id == R.id.layout_collection) {
            startActivity(new Intent(getActivity(), MyCollectionActivity.class));
        } else if (id == R.id.layout_release) {
            startActivity(new Intent(getActivity(), MyReleaseActivity.class));
        } else if (id == R.id.layout_score) {
            Intent intent = new Intent(getActivity(), MyScoreActivity.class);
            // The points are read from the cached bean and passed as the "score" extra.
            intent.putExtra("score", getAuthorBean().getPoints());
            startActivity(intent);
        } else if (id == R.id.tv_exchange) {
            JumpPage.goToH5(requireContext(), StaticValue.SHOPPING, "价值币兑换");
        } else if (id == R.id.layout_browse_history) {
            startActivity(new Intent(getActivity(), MyBrowseHistoryActivity.class));
        } else if (id == R.id.layout_draft) {
            startActivity(new Intent(getActivity(), MyDraftActivity.class));
        } else if (id == R.id.layout_customer_service) {
            startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
        } else if (id == R.id.layout_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (id == R.id.layout_homepage) {
            // Opens the user's own home page by the id from the cached bean.
            JumpPage.goToHomePage(requireContext(), getAuthorBean().getId());
        } else if (id == R.id.layout_address_management) {
            startActivity(new Intent(getActivity(), AddressManagementActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    /**
     * Showing or hiding a fragment through a transaction does not resume it, so the login state is
     * also refreshed when the fragment becomes visible here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged " + hidden);
        if (!hidden) {
            updateLoginState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Refreshes on every resume so that a login or logout done in another activity is
        // reflected on return.
        updateLoginState();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }
}
