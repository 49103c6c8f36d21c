/*
 * Holds three float income figures, content, read and reward, behind plain accessors; no sum is
 * computed here, so any total is left to the caller.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterInComeInfoData implements Serializable {

    /**
     * Serialization version id; keep it stable across changes.
     */
    private static final long serialVersionUID = 1234567890013L;

    private float content;
    private float read;
    private float reward;

    public float getContent() {
        return content;
    }

    public float getRead() {
        return read;
    }

    public float getReward() {
        return reward;
    }

    public void setContent(float content) {
        this.content = content;
    }

    public void setRead(float read) {
        this.read = read;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }
}
