/*
 * Record of one app usage session, identified by a random code. build creates a new session with a
 * fresh UUID, zero usage and type 0, stamped with the current time. equals and hashCode compare
 * only that code, so copies of the same session count as equal whatever their usage or type.
 */
package com.obrevan.jiazhiquan.bean;

import app.core.util.DateUtils;

import java.util.Objects;
import java.util.UUID;

public class StartUseInfoBean {
    private String code;//随机码
    private int    usageSecond;//使用时长
    private int    type;
    private String date;

    public static StartUseInfoBean build() {
        StartUseInfoBean bean = new StartUseInfoBean();
        bean.code = UUID.randomUUID().toString();//缓存当前唯一随机码
        bean.usageSecond = 0;//缓存当前使用时间
        bean.type = 0;//缓存当前次的状态
        // The date is the current time passed to DateUtils with a year-month-day pattern and a
        // 24-hour time to the second.
        bean.date = DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");//日期
        return  bean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StartUseInfoBean that = (StartUseInfoBean) o;
        // Requires a non-null code on this instance; an object made with the implicit no-argument
        // constructor and no setCode call throws NullPointerException here.
        return code.equals(that.code);
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public int getUsageSecond() {
        return usageSecond;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsageSecond(int usageSecond) {
        this.usageSecond = usageSecond;
    }

    @Override
    public String toString() {
        return "StartUseInfoBean{" +
                "code='" + code + '\'' +
                ", usageSecond=" + usageSecond +
                ", type=" + type +
                ", date='" + date + '\'' +
                '}';
    }
}
