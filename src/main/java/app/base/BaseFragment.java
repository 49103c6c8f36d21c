/*
 * Base for view-binding fragments: it builds the binding, loads the logged-in user's profile from
 * MMKV, listens for login events on EventBus, and offers lazily inflated empty, no-more and
 * network-error views plus a delayed loading dialog and toasts. onCreateView creates the binding,
 * reads the profile and registers on the bus before calling init, and onDestroyView unregisters,
 * cancels the pending loading timer and drops the binding. The profile is reread on resume, on
 * hide/show changes and after each login event.
 */
package app.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.util.Utils;
import com.obrevan.jiazhiquan.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import com.obrevan.jiazhiquan.eventbus.LoginSuccessEvent;
import app.core.util.DelayedRunner;
import app.core.util.ToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {


    public static final String TAG = "BaseFragment";


    public T viewBinding;
    private LoadingDialog loadingDialog;
    public Disposable loadingTimer;
    public View _netDisableEmptyView;
    /**
     * Profile parsed from MMKV; it keeps its earlier value while logged out until a login event
     * clears it.
     */
    private AuthorBean authorBean;

    private View _emptyView,_emptyView2;
    private View _noMoreView;


    public AuthorBean getAuthorBean() {
        // Lazy fallback for calls before onCreateView; still null when logged out or nothing is
        // stored.
        if (authorBean ==null) {
            setAuthorInfo();
        }
        return authorBean;
    }

    /**
     * 数据为空时展示的view
     */
    public View getEmptyView(String s) {
        // Inflated once; text passed on later calls is ignored, so the first caller's message
        // sticks.
        if (_emptyView ==null) {
            _emptyView = View.inflate(getContext(),R.layout.view_empty,null);
            TextView tvEmpty = _emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(s);
        }
        return _emptyView;
    }

    /**
     * 数据为空时展示的view
     */
    public View getEmptyView2(String s) {
        if (_emptyView2 ==null) {
            _emptyView2 = View.inflate(getContext(),R.layout.view_empty2,null);
            TextView tvEmpty = _emptyView2.findViewById(R.id.tv_empty);
            tvEmpty.setText(s);
        }
        return _emptyView2;
    }

    /**
     * 获取登录用户id
     */
    public String getMUserId() {
        // Reads the cached field only and, unlike getAuthorBean, never triggers a load; returns an
        // empty string when nothing is cached.
        AuthorBean authorBean = this.authorBean;
        if (authorBean != null) {
            return authorBean.getId();
        }
        return "";
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * 网络异常时展示有重试按钮的view
     * @param onRetryListener 重试监听
     */
    public View getNetDisableEmptyView(OnRetryListener onRetryListener) {
        // The retry listener is attached on the first call only; listeners passed later are
        // ignored.
        if (_netDisableEmptyView ==null) {
            _netDisableEmptyView = View.inflate(getContext(),R.layout.view_empty_net_disable,null);
            TextView tvRetry = _netDisableEmptyView.findViewById(R.id.tv_retry);
            tvRetry.setOnClickListener((View view)->{
                onRetryListener.onRetry();
            });

        }
        return _netDisableEmptyView;
    }

    /**
     * 加载完全部分页数据展示的view
     */
    public View getNoMoreView() {
        return getNoMoreView(getString(R.string.no_more_data));
    }
    public View getNoMoreView(String s) {
        if (_noMoreView ==null) {
            _noMoreView = View.inflate(getContext(),R.layout.view_no_more_data,null);
            TextView tvHintCom = _noMoreView.findViewById(R.id.tv_empty);
            tvHintCom.setText(s);
        }
        return _noMoreView;
    }

    /**
     * -1 means onLogUpdate has never run, otherwise 1 or 0 for the login state recorded at its
     * last run.
     */
    private int preNotifyIsLog = -1;
    public void init(){}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        viewBinding = getViewBinding(inflater,container);
        setAuthorInfo();
        // Paired with unregister in onDestroyView, since the view can be created again for the
        // same fragment instance.
        EventBus.getDefault().register(this);
        // Runs last so subclasses can rely on the binding, the profile and the event subscription
        // being in place.
        init();
        return viewBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        Log.d(TAG, "onHiddenChanged " + isHidden);
        super.onHiddenChanged(isHidden);
        setAuthorInfo();
    }


    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        setAuthorInfo();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView ");
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (loadingTimer != null) {
            loadingTimer.dispose();
            loadingTimer =null;
        }
        viewBinding =null;
    }


    /**
     * Example: with preNotifyIsLog 1 and the user still logged in, the event only refreshes the
     * profile; onLogUpdate runs again only once isLog turns false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogUpdateEvent(LoginSuccessEvent event) {
        Log.d(TAG, "onLogUpdateEvent: "+getClass().getSimpleName());
        // Cleared first so that after a logout, where setAuthorInfo returns early, no stale
        // profile remains.
        authorBean =null;
        setAuthorInfo();
        //避免重复发与登陆相关的通知
        if (preNotifyIsLog == -1) {
            //之前未发起过
            onLogUpdate();
        } else if(preNotifyIsLog != (isLog()?1:0)){
            //之前的登陆状态与本次的状态不一致
            onLogUpdate();
        }
    }

    /**
     * 当登陆状态更新
     */
    public void onLogUpdate(){
        // Subclasses overriding this must call super, otherwise preNotifyIsLog stays -1 and every
        // login event triggers onLogUpdate.
        preNotifyIsLog = isLog()?1:0;
    }

    public boolean isLog(){
        return Utils.isLog();
    }

    public void hideLoading() {
        if (loadingTimer != null) {
            loadingTimer.dispose();
            loadingTimer =null;
        }
        if (loadingDialog != null){
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showLoading(String s) {
        // Cancels a pending show so repeated calls restart the delay instead of stacking.
        if (loadingTimer != null) {
            loadingTimer.dispose();
            loadingTimer =null;
        }
        // The dialog appears only if the request is still pending 300 ms later, so a hideLoading
        // within that window shows nothing.
        loadingTimer = DelayedRunner.runOnMainDelayed(new Runnable() {
            @Override public void run() {
                if (loadingTimer == null) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                    // Content is set only when the dialog is first created; later calls with other
                    // text reuse the old one.
                    loadingDialog.setContent(s);
                }
                // Avoids adding the same dialog fragment a second time.
                if (loadingDialog.isHidden() || !loadingDialog.isAdded()) {
                    loadingDialog.show(getChildFragmentManager(), "fragment_loading");
                }
            }
        },300);

    }

    public void showSuccessToast(String content){
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.showSuccess(content);
        }
    }

    public void showFailedToast(String content){
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.showFail(content);
        }
    }

    public void showLoading() {
        showLoading(getResources().getString(R.string.loading));
    }

    public View getEmptyView(){
        return getEmptyView(getString(R.string.no_data));
    }

    public View getEmptyView2(){
        return getEmptyView2(getString(R.string.no_data));
    }

    /**
     * Does nothing when logged out; a missing or unparsable stored "info" string leaves authorBean
     * as it was.
     */
    public void setAuthorInfo() {
        if (!isLog()) {
            return;
        }
        try {
            String info = MMKV.defaultMMKV().decodeString("info");
            if (!TextUtils.isEmpty(info)) {
                authorBean = new Gson().fromJson(info,AuthorBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
