/*
 * Row model for a multi-type list; getItemType and getType both return the public type field, so
 * changing that field changes the row's view type. All three fields are public and can be
 * reassigned after construction.
 */
package com.obrevan.jiazhiquan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ReplyResponseBean;

/**
 * A row of the comment list: type 0 a comment, type 1 a reply to comment.
 */
public class CommentAdapterData implements MultiItemEntity {
    public int type;
    public CommentResponseBean comment;
    public ReplyResponseBean replay;

    public CommentAdapterData(int type, CommentResponseBean comment, ReplyResponseBean replay) {
        this.type = type;
        this.comment = comment;
        this.replay = replay;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
