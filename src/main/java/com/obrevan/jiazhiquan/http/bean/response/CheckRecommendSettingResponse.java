/*
 * Carries one boolean, hasSet, which is false until it is assigned; isHasSet returns it unchanged.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class CheckRecommendSettingResponse {
    private boolean hasSet;

    public boolean isHasSet() {
        return hasSet;
    }

    public void setHasSet(boolean hasSet) {
        this.hasSet = hasSet;
    }

    @Override
    public String toString() {
        return "CheckRecommendSettingResponse{" +
                "hasSet=" + hasSet +
                '}';
    }
}
