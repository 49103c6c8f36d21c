/*
 * Represents one section of CreatorHomeData: an int contentType with its description and a title,
 * plus optional payloads. The payloads are banners, an activity card, key-value data, a post list
 * and a CreatorHomeItemInspirationData region. Nothing in this class ties contentType to which
 * payload is filled, and each getter returns its field, possibly null.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.NoteListBean;

import java.io.Serializable;
import java.util.List;

public class CreatorHomeItemData implements Serializable {
    /**
     * Fixed serialization version id; changing it breaks reading sections serialized earlier.
     */
    private static final long serialVersionUID = 12345678900002L;

    private String contentTypeDesc;
    private List<BannerResponseBean> bannerDetails;
    private int id;
    /**
     * Stored as a bare int beside contentTypeDesc; the two are set independently and never
     * cross-checked.
     */
    private int contentType;
    private CreatorHomeItemActivityData activityCardDetails;
    private List<KeyValueData> dataDetails;
    /**
     * This list of NoteListBean is stored by reference without copying.
     */
    private List<NoteListBean> userPostDetails;
    /**
     * The getter is named for an activity region, but the type is CreatorHomeItemInspirationData,
     * which can itself nest tabs of the same type.
     */
    private CreatorHomeItemInspirationData activityRegionContentDetails;
    private String title;

    public CreatorHomeItemActivityData getActivityCardDetails() {
        return activityCardDetails;
    }

    public CreatorHomeItemInspirationData getActivityRegionContentDetails() {
        return activityRegionContentDetails;
    }

    public List<BannerResponseBean> getBannerDetails() {
        return bannerDetails;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeDesc() {
        return contentTypeDesc;
    }

    public List<KeyValueData> getDataDetails() {
        return dataDetails;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<NoteListBean> getUserPostDetails() {
        return userPostDetails;
    }

    public void setActivityCardDetails(CreatorHomeItemActivityData activityCardDetails) {
        this.activityCardDetails = activityCardDetails;
    }

    public void setActivityRegionContentDetails(CreatorHomeItemInspirationData activityRegionContentDetails) {
        this.activityRegionContentDetails = activityRegionContentDetails;
    }

    public void setBannerDetails(List<BannerResponseBean> bannerDetails) {
        this.bannerDetails = bannerDetails;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeDesc(String contentTypeDesc) {
        this.contentTypeDesc = contentTypeDesc;
    }

    public void setDataDetails(List<KeyValueData> dataDetails) {
        this.dataDetails = dataDetails;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPostDetails(List<NoteListBean> userPostDetails) {
        this.userPostDetails = userPostDetails;
    }
}
