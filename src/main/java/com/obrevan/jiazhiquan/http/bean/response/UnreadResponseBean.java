/*
 * Holds a single int flag with an accessor pair and a toString.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * Description:小红点数据
 */
public class UnreadResponseBean {
    private int hasUnreadMsg;   // 值为0表示没有小红点，值为非0则有小红点

    /**
     * No boolean accessor is offered, so the zero or non-zero test described on the field is left
     * to the caller.
     */
    public int getHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public void setHasUnreadMsg(int hasUnreadMsg) {
        this.hasUnreadMsg = hasUnreadMsg;
    }

    @Override
    public String toString() {
        return "UnreadResponseBean{" +
                "hasUnreadMsg=" + hasUnreadMsg +
                '}';
    }
}
