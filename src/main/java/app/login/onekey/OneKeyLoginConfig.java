/*
 * Sets up the carrier one-tap login page that PhoneNumberAuthHelper shows. It clears any earlier
 * custom registrations, registers a custom XML layout whose views get click handlers, then applies
 * the page and privacy-dialog look through one AuthUIConfig. Every handler reads the activity,
 * helper and listener fields that the constructor stores. configureAuthUi sizes the privacy dialog
 * from the current screen width, so it needs a live activity. The back, code-login and
 * password-login taps close both the page and the activity, while the two icon taps only report a
 * type to the listener.
 */
package app.login.onekey;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.util.DensityUtils;
import com.obrevan.jiazhiquan.util.EnumTools;
import com.obrevan.jiazhiquan.util.JumpPage;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.obrevan.jiazhiquan.util.Utils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import app.core.util.AppUtils;

public class OneKeyLoginConfig {

    // loginType: 0 = WeChat, 1 = QQ
    public interface OnLoginTypeClickListener {
        /**
         * Called only with 0 or 1 from the icon taps, and the page is still open when it runs, so
         * the implementer decides whether to quit it.
         */
        void onLoginTypeClick(int loginType);
    }

    /**
     * The anonymous click handlers read these public fields when a tap happens rather than copying
     * them, so reassigning a field changes what later taps use.
     */
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;
    public OnLoginTypeClickListener loginListener;

    public OneKeyLoginConfig(Activity activity, PhoneNumberAuthHelper authHelper, OnLoginTypeClickListener loginListener) {
        this.activity = activity;
        this.authHelper = authHelper;
        this.loginListener = loginListener;
    }

    public void configureAuthUi() {
        // Both kinds of registration are cleared first, so a repeated call replaces the custom
        // layout instead of adding to it.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // The page follows the sensor but stays portrait, except on API 26 (Android 8.0), where it
        // takes the orientation of the activity behind it.
        int screen = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if(Build.VERSION.SDK_INT == 26){  //8.0
            screen = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        authHelper.setAuthPageUseDayLight(false);

        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.view_one_key_log, new AbstractPnsViewDelegate() {
                    // onViewCreated runs on the inflated view_one_key_log layout, and the
                    // findViewById calls here look up views inside that layout.
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.status_bar).setVisibility(View.GONE);
                        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Back finishes the host activity before quitting the page, the
                                // reverse of the order the two login-switch handlers use.
                                activity.finish();
                                authHelper.quitLoginPage();

                            }
                        });
                        // The carrier name is read once when the view is created and mapped
                        // through Utils.getCarrierName before the service suffix is appended.
                        String operator = authHelper.getCurrentCarrierName();
                        TextView tvServiceBy = (TextView) findViewById(R.id.tv_service_by);
                        tvServiceBy.setText(Utils.getCarrierName(operator) + "提供认证服务");
                        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens verification-code login, then quits the page and finishes
                                // the activity, so going back from the new screen does not return
                                // to this one.
                                JumpPage.goToLog(activity, EnumTools.LogType.VERIFICATION_CODE);
                                authHelper.quitLoginPage();
                                activity.finish();
                            }
                        });
                        findViewById(R.id.tv_right_change).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpPage.goToLog(activity, EnumTools.LogType.ACCOUNT_PASSWORD);
                                authHelper.quitLoginPage();
                                activity.finish();
                            }
                        });
                        findViewById(R.id.iv_wechat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only reports the choice, and the auth page stays up.
                                loginListener.onLoginTypeClick(0);
                            }
                        });
                        findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginListener.onLoginTypeClick(1);
                            }
                        });
                    }
                })
                .build());

        // Index 0 of the screen size is the width, and only the width feeds the dialog size below.
        int width_px = AppUtils.getScreenSize(activity)[0];
        int height_px = AppUtils.getScreenSize(activity)[1];
        int width_dip = DensityUtils.px2dip(activity, width_px);
        int heigh_dip = DensityUtils.px2dip(activity, height_px);
        float authPageWidth = width_dip;
        // Worked example: if px2dip turns the width into 360, the dialog width is 360*3/4 = 270
        // and the height is (int)(270*3/4.0F) = (int)202.5 = 202. The dialog is always three
        // quarters of the screen width and holds a 4:3 ratio.
        int authPageWidthInt = (int) (authPageWidth * 3 / 4);
        int authPageHeightInt = (int) (authPageWidthInt * 3 / 4.0F);

        // The two app agreements are shown with the connector strings between them, in the given
        // colours. The privacy checkbox starts unchecked, and the PrivacyAlert settings shape the
        // consent dialog, sized from the values above, with auto-login after agreement enabled.
        // Navigation, logo, slogan, switch-account and the login-button toast are hidden, and the
        // screen value chosen above is passed as the orientation.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", StaticValue.AGREEMENT)
                .setAppPrivacyTwo("《隐私政策》", StaticValue.PRIVACY_POLICY)
                .setPrivacyConectTexts(new String[]{"和",""})
                .setAppPrivacyColor(Color.parseColor("#b2b2b2"), Color.parseColor("#333333"))  // 隐私政策文本颜色  基色和协议文字颜色
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setLogBtnText("手机号码一键登录")
                .setUncheckedImgDrawable(activity.getResources().getDrawable(R.mipmap.icon_radio_normal))
                .setCheckedImgDrawable(activity.getResources().getDrawable(R.mipmap.icon_radio_select))
                .setLightColor(true)
                .setBottomNavColor(Color.WHITE)
                .setStatusBarHidden(false)
                .setStatusBarColor(Color.WHITE)
                .setWebNavTextSizeDp(17)
                .setWebNavReturnImgDrawable(activity.getDrawable(R.mipmap.icon_back))
                .setNumberSizeDp(22)
                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.parseColor("#FF141E2F"))
                .setNumberColor(Color.parseColor("#FF141E2F"))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("selector_log_btn_bg")
                .setScreenOrientation(screen)
                .setLogBtnToastHidden(true)
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertBackgroundColor(Color.WHITE) // 隐私协议框背景颜色
                .setPrivacyAlertMaskAlpha(0.5f) // 协议弹框蒙层透明度
                .setPrivacyAlertAlignment(Gravity.CENTER) // 协议弹框位置
                .setPrivacyAlertWidth(authPageWidthInt) // 协议弹框宽度
                .setPrivacyAlertHeight(authPageHeightInt) // 协议弹框高度
                .setPrivacyAlertCornerRadiusArray(new int[]{8, 8, 8, 8}) // 协议弹框圆角
                .setPrivacyAlertTitleTextSize(17) // 协议弹框标题字体大小
                .setPrivacyAlertTitleColor(Color.parseColor("#333333"))
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertContentColor(Color.parseColor("#333333"))
                .setPrivacyAlertContentBaseColor(Color.parseColor("#b2b2b2"))
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentVerticalMargin(20)
                .setPrivacyAlertBtnTextColor(Color.WHITE) // 协议弹框按钮文字颜色
                .setPrivacyAlertBtnTextSize(17)
                .setPrivacyAlertBtnBackgroundImgDrawable(activity.getDrawable(R.drawable.bg_black_oval_6))
                .setPrivacyAlertBtnWidth(160) // 协议弹框按钮宽度
                .setPrivacyAlertBtnHeigth(40) // 协议弹框按钮高度
                .setPrivacyAlertEntryAnimation("in_activity") // 协议弹框进出动画
                .setPrivacyAlertExitAnimation("out_activity")
                .create());
    }
}
