/*
 * Stores the order details attached to an activity reward, covering a postal side (address parts,
 * consignee, mobile, shipping company and number) and a virtual side (flag, type and data). Every
 * accessor passes values through unchanged, with no validation.
 */
package com.obrevan.jiazhiquan.http.bean;

public class ActivityRewardOrderInfoBean {

    /**
     * address sits alongside separate province, city, area and detail fields. No accessor builds
     * one from the others, so each is read as sent.
     */
    private String address;
    private String area;
    private String city;
    private String consignee;
    private String detail;
    /**
     * isVirtual is an int flag rather than a boolean, and setIsVirtual accepts any int.
     */
    private int isVirtual;
    private String mobile;
    private String province;
    private String shippingCorp;
    private String shippingNo;
    /**
     * state is a String here, unlike the int states in the reward and activity beans.
     */
    private String state;
    private String virtualData;
    private int virtualType;


    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDetail() {
        return detail;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getShippingCorp() {
        return shippingCorp;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public String getState() {
        return state;
    }

    public String getVirtualData() {
        return virtualData;
    }

    public int getVirtualType() {
        return virtualType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShippingCorp(String shippingCorp) {
        this.shippingCorp = shippingCorp;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVirtualData(String virtualData) {
        this.virtualData = virtualData;
    }

    public void setVirtualType(int virtualType) {
        this.virtualType = virtualType;
    }
}
