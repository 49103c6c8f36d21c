/*
 * Represents one exchange of points for goods. It combines the goods summary, a review and
 * delivery state, fields for virtual goods, and a shipping address for physical goods. getStateStr
 * turns the state code, together with isVirtual, into a display label, and toString prints the
 * goods, state, shipping and address fields. Unlike the data-center beans beside it, this class
 * does not implement Serializable.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class ExchangeResponseBean {

    private String id;
    private String goodsId;
    private String goodsThumbnail;
    private String goodsName;
    private int points;
    private int state; // 0: 待审核  1: 待发货 2:已发货 -1:审核不通过
    //以下是虚拟商品返回的字段
    private int isVirtual; //是否是虚拟商品
    /**
     * Kept as a plain string; nothing in this class parses it.
     */
    private String virtualData;
    /**
     * Stored as given; getStateStr does not consult it.
     */
    private int virtualType;
    /* 以下是实体商品的地址信息 */
    private String shippingNo; // 物流单号
    /**
     * Read and written through getShippingCrop and setShippingCrop, whose names are spelled
     * differently from this field.
     */
    private String shippingCorp; //物流公司
    private String province;
    private String city;
    private String area;
    private String detail;
    private String consignee; //姓名
    private String mobile;
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    private String createAt;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsThumbnail() {
        return goodsThumbnail;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getPoints() {
        return points;
    }

    public int getState() {
        return state;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public String getVirtualData() {
        return virtualData;
    }

    public int getVirtualType() {
        return virtualType;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public String getShippingCrop() {
        return shippingCorp;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetail() {
        return detail;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateAt() {
        return createAt;
    }

    /**
     * Maps each known state code to a fixed label. For example, 0 gives 待审核 and -1 gives 审核不通过,
     * while an unknown code such as 3 falls through to --.
     */
    public String getStateStr() {
        switch (state) {
            case 0:
                return "待审核";
            case 1:
                return "待发货";
            case 2:
                // Only state 2 depends on isVirtual: with isVirtual 1 it returns 已发放, and with 0
                // or any other value it returns 已发货.
                return isVirtual == 1 ? "已发放" : "已发货";
            case -1:
                return "审核不通过";
            default:
                return "--";
        }
    }

    @Override
    public String toString() {
        // Prints the ids, goods, points, state, shipping and address fields; isVirtual,
        // virtualData and virtualType do not appear in the output.
        return "ExchangeResponseBean{" +
                "id='" + id + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsThumbnail='" + goodsThumbnail + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", points=" + points +
                ", state=" + state +
                ", shippingNo='" + shippingNo + '\'' +
                ", shippingCrop='" + shippingCorp + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", detail='" + detail + '\'' +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", createAt='" + createAt + '\'' +
                '}';
    }

    /**
     * Sets shippingCorp, despite the Crop spelling in its own name.
     */
    public void setShippingCrop(String shippingCorp) {
        this.shippingCorp = shippingCorp;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setProvince(String province) {
        this.province = province;
    }


    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setGoodsThumbnail(String goodsThumbnail) {
        this.goodsThumbnail = goodsThumbnail;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVirtualData(String virtualData) {
        this.virtualData = virtualData;
    }


    public void setVirtualType(int virtualType) {
        this.virtualType = virtualType;
    }


}
