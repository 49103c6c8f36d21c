/*
 * Settings menu that routes each row to its own screen, web page or action. initView makes this
 * activity the click listener for every row and shows the current cache size; onResume re-reads
 * login state each time the screen returns and hides logout, account cancellation and two item
 * groups for guests. onClick checks login first: a guest tapping anything other than back,
 * notifications, clear cache or about is sent to JumpPage.goToOneKeyLog instead. For logged-in
 * users a chain of id checks picks the destination, and logout asks for confirmation in a
 * CenterDialog before running.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.ui.main.mine.AboutActivity;
import com.obrevan.jiazhiquan.ui.main.mine.PrivacySettingActivity;
import com.obrevan.jiazhiquan.util.CacheUtils;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.view.dialog.CenterDialog;
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener;

import app.core.util.ToastUtil;
import app.ui.binding.SettingBinding;

public class SettingActivity extends BaseActivity<SettingBinding> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public SettingBinding createBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.head.layoutBack.setOnClickListener(this);
        binding.head.tvTitle.setText(R.string.my_setting);
        binding.layoutChangePhoneNumber.setOnClickListener(this);
        binding.layoutAccountBinding.setOnClickListener(this);
        binding.layoutSetLogPassword.setOnClickListener(this);
        binding.layoutClearCacheContainer.setOnClickListener(this);
        binding.layoutServiceAgreement.setOnClickListener(this);
        binding.layoutServicePrivacy.setOnClickListener(this);
        binding.layoutCancelAccount.setOnClickListener(this);
        binding.layoutSetPreference.setOnClickListener(this);
        binding.tvLogOut.setOnClickListener(this);
        binding.layoutNotice.setOnClickListener(this);
        binding.layoutPrivacy.setOnClickListener(this);
        binding.layoutBlacklist.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);
        // Reading the cache size is wrapped so any exception only leaves tvCache showing its
        // layout text.
        try {
            binding.tvCache.setText(CacheUtils.getTotalCacheFormatSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume rather than initView so that coming back from the login page updates
        // these rows without recreating the activity.
        binding.tvLogOut.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.llItemC.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.llItemC2.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.layoutCancelAccount.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The same id is compared against both the guest allow-list and the dispatch chain below.
        int id = view.getId();
        // Guests may only use these entries; everything else requires login.
        if (!isLoggedIn() &&
                id != R.id.layout_back &&
                id != R.id.layout_notice &&
                id != R.id.layout_clear_cache_container &&
                id != R.id.layout_about) {
            // For example, a guest tapping the blacklist row lands on the login page and the
            // blacklist is never opened.
            JumpPage.goToOneKeyLog(SettingActivity.this);
            return;
        }
        if (id == R.id.layout_back) {
            onBackPressed();
        } else if (id == R.id.layout_change_phone_number) {
            Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
            startActivity(intent);
        } else if (id == R.id.layout_account_binding) {
            Intent intent = new Intent(this, TripartiteBindingActivity.class);
            startActivity(intent);
        } else if (id == R.id.layout_set_log_password) {
            Intent intent = new Intent(this, SetLogPasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.layout_clear_cache_container) {
            // The cache is cleared first and then measured again, so the label shows the size left
            // afterwards; the success toast sits inside the try and is skipped if re-reading the
            // size throws.
            CacheUtils.clearAllCache(this);
            try {
                binding.tvCache.setText(CacheUtils.getTotalCacheFormatSize(this));
                ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "清理缓存完毕");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.layout_notice) {
            Intent intent = new Intent(this, NoticeSettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.layout_privacy) {
            Intent intent = new Intent(this, PrivacySettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.layout_service_agreement) {
            // The agreement, privacy policy and cancellation rows all open web pages built from a
            // StaticValue address and a fixed title rather than native screens.
            JumpPage.goToH5(this, StaticValue.AGREEMENT, "服务协议");
        } else if (id == R.id.layout_service_privacy) {
            JumpPage.goToH5(this, StaticValue.PRIVACY_POLICY, "隐私政策");
        } else if (id == R.id.layout_cancel_account) {
            // Account cancellation is handled by a web page; this screen does nothing else for it.
            JumpPage.goToH5(this, StaticValue.CANCELLATION, "注销账号");
        } else if (id == R.id.tv_log_out) {
            CenterDialog dialog = new CenterDialog();
            // Set before show so tapping "退出" also dismisses the dialog; logout runs from
            // onRight, and the left button does nothing.
            dialog.setRightDismiss(true);
            dialog.setRightString("退出");
            dialog.setContent("是否确定退出？");
            dialog.setOnCenterDialogClickListener(new OnCenterDialogClickListener() {
                @Override
                public void onLeft(View view) {

                }

                @Override
                public void onRight(View view) {
                    // logout runs only after the user confirms with the right button.
                    logout();
                }
            });
            // The tag "logout" names the dialog fragment inside the support fragment manager.
            dialog.show(getSupportFragmentManager(), "logout");

        } else if (id == R.id.layout_blacklist) {
            Intent intent = new Intent(this, MyBlackListActivity.class);
            startActivity(intent);
        } else if (id == R.id.layout_about) {
            // About is open to guests too, since it is on the allow-list at the top of onClick.
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }
    }
}
