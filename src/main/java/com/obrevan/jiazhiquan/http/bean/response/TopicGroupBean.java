/*
 * Names a group by name and topicTypeId and holds its CircleListBean list in tpList. It defines no
 * toString, so printing it gives Object's class-name-and-hash form.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.CircleListBean;

import java.util.List;

public class TopicGroupBean {
    private String name;
    private int topicTypeId;
    /**
     * getTpList returns this same list reference, so changes a caller makes to that list show up
     * here.
     */
    private List<CircleListBean> tpList;

    public String getName() {
        return name;
    }

    public int getTopicTypeId() {
        return topicTypeId;
    }

    public List<CircleListBean> getTpList() {
        return tpList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopicTypeId(int topicTypeId) {
        this.topicTypeId = topicTypeId;
    }

    public void setTpList(List<CircleListBean> tpList) {
        this.tpList = tpList;
    }
}
