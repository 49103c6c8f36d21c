/*
 * Pairs an int id with an AuthorBean user through plain getters and setters. toString embeds the
 * user's own toString output, or null when the user is unset.
 */
package com.obrevan.jiazhiquan.http.bean;

public class FollowListBean {

    private int id;
    private AuthorBean user;

    public int getId() {
        return id;
    }

    public AuthorBean getUser() {
        return user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser(AuthorBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "FollowListBean{" +
                "id=" + id +
                ", user=" + user +
                '}';
    }
}
