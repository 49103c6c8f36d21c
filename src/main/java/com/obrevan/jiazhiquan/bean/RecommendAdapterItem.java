/*
 * Feed row that carries only the payload its constructor was given, while every other field keeps
 * its initial value. The type passed in is final. It is returned both by getItemType, which the
 * adapter library's multi-type lists use to choose a layout, and by getType. Only note and read
 * have setters, so a row's kind and its other payload are fixed once it is built.
 */
package com.obrevan.jiazhiquan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrevan.jiazhiquan.http.bean.Activity;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.obrevan.jiazhiquan.http.bean.HotDiscussInfo;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a RecommendAdapter feed; type is the adapter's view type (RecommendAdapter.TYPE_*)
 * and each constructor fills what its row kind shows.
 */
public class RecommendAdapterItem implements MultiItemEntity {
    private final int type;
    /**
     * Starts as an empty NoteListBean, so rows built without a note still return non-null from
     * getNote unless setNote or the note constructor passes null.
     */
    private NoteListBean note = new NoteListBean();
    /**
     * False until setRead is called; no constructor sets it.
     */
    private boolean read;
    private AuthorBean userInfo;
    private ArrayList<AuthorBean> users = new ArrayList<>();
    private int idx;
    private List<NoteListBean> infos = new ArrayList<>();
    private List<CircleListBean> topics = new ArrayList<>();
    private HotDiscussInfo hotDiscussInfo;
    private Activity activity;
    private CircleListBean topic;

    public RecommendAdapterItem(int type) {
        this.type = type;
    }

    public RecommendAdapterItem(int type, NoteListBean note) {
        this.type = type;
        this.note = note;
    }

    public RecommendAdapterItem(int type, HotDiscussInfo hotDiscussInfo) {
        this.type = type;
        this.hotDiscussInfo = hotDiscussInfo;
    }

    public RecommendAdapterItem(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    public RecommendAdapterItem(int type, CircleListBean topic) {
        this.type = type;
        this.topic = topic;
    }

    /**
     * Stores the given lists as they are, so later changes the caller makes to them show in this
     * row, and passing null replaces the empty defaults with null.
     */
    public RecommendAdapterItem(int type, List<NoteListBean> infos, List<CircleListBean> topics) {
        this.type = type;
        this.infos = infos;
        this.topics = topics;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public NoteListBean getNote() {
        return note;
    }

    public void setNote(NoteListBean note) {
        this.note = note;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Returns the same field as isRead.
     */
    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public AuthorBean getUserInfo() {
        return userInfo;
    }

    public ArrayList<AuthorBean> getUsers() {
        return users;
    }

    public int getIdx() {
        return idx;
    }

    public List<NoteListBean> getInfos() {
        return infos;
    }

    public List<CircleListBean> getTopics() {
        return topics;
    }

    public HotDiscussInfo getHotDiscussInfo() {
        return hotDiscussInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public CircleListBean getTopic() {
        return topic;
    }
}
