/*
 * Login and binding modes: password, verification code, password reset, third-party binding.
 */
package com.obrevan.jiazhiquan.util;

/**
 * 枚举
 *
 */

public class EnumTools {
    public enum LogType {
        ACCOUNT_PASSWORD, //账号密码登录
        VERIFICATION_CODE,//验证码登录
        FORGET_PASSWORD, //忘记密码
        THIRD_BINDING  //手机第三方绑定
    }

}
