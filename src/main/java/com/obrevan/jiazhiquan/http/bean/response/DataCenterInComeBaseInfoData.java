/*
 * Gathers the income base figures for the data center: the current balance, per-content prices, a
 * per-item award, integer role and superior values, and a tip text. Money values are floats. Every
 * accessor copies a field straight in or out, so nothing here rounds, validates or computes
 * anything.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterInComeBaseInfoData implements Serializable {

    /**
     * Serialization version id; keep it stable, or older serialized copies can no longer be read.
     */
    private static final long serialVersionUID = 1234567890014L;

    private float balance; // 当前余额
    private float diary01Price; // 短说说价格
    private float diary02Price; // 日记价格
    /**
     * Holds the same kind of integer role value that DataCenterAccountInfoData carries; its codes
     * are not interpreted here.
     */
    private int mpRole; // 服务号角色
    private float standpointPrice; // 立场价格
    private float standpointSingleAward; // 立场子项奖励金额
    private int superior; // 上级服务号
    private String tip; // 提示文本

    public float getBalance() {
        return balance;
    }

    public float getDiary01Price() {
        return diary01Price;
    }

    public float getDiary02Price() {
        return diary02Price;
    }

    public int getMpRole() {
        return mpRole;
    }

    public float getStandpointPrice() {
        return standpointPrice;
    }

    public float getStandpointSingleAward() {
        return standpointSingleAward;
    }

    public int getSuperior() {
        return superior;
    }

    public String getTip() {
        return tip;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setDiary01Price(float diary01Price) {
        this.diary01Price = diary01Price;
    }

    public void setDiary02Price(float diary02Price) {
        this.diary02Price = diary02Price;
    }

    public void setMpRole(int mpRole) {
        this.mpRole = mpRole;
    }

    public void setStandpointPrice(float standpointPrice) {
        this.standpointPrice = standpointPrice;
    }

    public void setStandpointSingleAward(float standpointSingleAward) {
        this.standpointSingleAward = standpointSingleAward;
    }

    public void setSuperior(int superior) {
        this.superior = superior;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
