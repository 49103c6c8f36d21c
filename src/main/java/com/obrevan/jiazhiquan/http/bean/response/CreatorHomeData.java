/*
 * Bundles an AuthorBean with a list of CreatorHomeItemData sections. The class is Serializable, so
 * Java serialization writes both fields.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.AuthorBean;

import java.io.Serializable;
import java.util.List;

public class CreatorHomeData implements Serializable {
    /**
     * Fixed version id; changing it breaks deserialization of instances written before the change.
     */
    private static final long serialVersionUID = 1234567890001L;

    private AuthorBean userInfo;
    private List<CreatorHomeItemData> spaceDetails;


    public List<CreatorHomeItemData> getSpaceDetails() {
        return spaceDetails;
    }

    public AuthorBean getUserInfo() {
        return userInfo;
    }

    public void setSpaceDetails(List<CreatorHomeItemData> spaceDetails) {
        this.spaceDetails = spaceDetails;
    }

    public void setUserInfo(AuthorBean userInfo) {
        this.userInfo = userInfo;
    }
}
