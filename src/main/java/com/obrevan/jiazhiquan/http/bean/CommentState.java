/*
 * Carries five independent integer fields through plain getters and setters, with no logic linking
 * them. It is Serializable, so it can be stored or passed along with other serialized beans.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.io.Serializable;

public class CommentState implements Serializable {

   /**
    * Changing this value stops previously serialized instances from deserializing.
    */
   private static final long serialVersionUID = 123456789111111L;

    private int all;
    private int canComment;
    private int notFans;
    private int notSelf;
    private int notFocused;

    public int getAll() {
        return all;
    }

    public int getCanComment() {
        return canComment;
    }

    public int getNotFans() {
        return notFans;
    }

    public int getNotFocused() {
        return notFocused;
    }

    public int getNotSelf() {
        return notSelf;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public void setNotFans(int notFans) {
        this.notFans = notFans;
    }

    public void setNotFocused(int notFocused) {
        this.notFocused = notFocused;
    }

    public void setNotSelf(int notSelf) {
        this.notSelf = notSelf;
    }
}
