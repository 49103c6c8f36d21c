/*
 * Holds one delivery address: an id, the consignee and mobile, the province, city and area parts,
 * a detail line, a separate region string and a default flag. It implements Serializable, so any
 * field added later must also be serializable, or writing an instance throws
 * NotSerializableException.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class AddressListBean implements Serializable {
    private int id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String detail;
    /**
     * Kept apart from province, city and area; nothing here builds it from them, so setting those
     * three leaves region unchanged.
     */
    private String region;
    /**
     * An int flag rather than a boolean; the setter accepts any value, not only 0 or 1.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
