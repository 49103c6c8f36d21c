/*
 * Read-only row model with no setters and only the default constructor, so its fields keep their
 * defaults (type 0, item and users null, idx 0) unless filled by other means; getItemType returns
 * type as stored.
 */
package com.obrevan.jiazhiquan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;

import java.util.ArrayList;

/**
 * A row of the FocusAdapter list: a note (item), or a row of recommended users (users, idx 0 for
 * users 0-4, 1 for users 5-9).
 */
public class MultiAdapterItem implements MultiItemEntity {
    private int type;
    private NoteListBean item;
    private ArrayList<AuthorBean> users;
    private int idx;

    @Override
    public int getItemType() {
        return type;
    }

    public NoteListBean getItem() {
        return item;
    }

    public ArrayList<AuthorBean> getUsers() {
        return users;
    }

    public int getIdx() {
        return idx;
    }
}
