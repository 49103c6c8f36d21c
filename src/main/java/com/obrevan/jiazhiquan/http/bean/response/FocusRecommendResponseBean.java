/*
 * Bundles a page of posts from followed users with a list of recommended users, plus a flag that
 * says whether more pages remain. Both lists are stored and returned as given, so either may be
 * null when the response leaves it out.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;

import java.util.List;

public class FocusRecommendResponseBean {

    private List<NoteListBean> posts; // 关注日记列表
    private List<AuthorBean> userInfos; //推荐用户列表
    private boolean hasMore;

    public List<NoteListBean> getPosts() {
        return posts;
    }

    public List<AuthorBean> getUserInfos() {
        return userInfos;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPosts(List<NoteListBean> posts) {
        this.posts = posts;
    }

    public void setUserInfos(List<AuthorBean> userInfos) {
        this.userInfos = userInfos;
    }
}
