/*
 * Holds one message entry: id, type code, title and content, the sending user, the related post as
 * a nested MessagePostBean, the related comment, a creation time, an action link and an image.
 * Fields are reached through plain getters and setters, except unReadCount, which is a public
 * field accessed directly. toString embeds the nested user, post and comment output.
 */
package com.obrevan.jiazhiquan.http.bean;

import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean;

public class MessageListBean {

    private int id;
    /**
     * A plain int code. Nothing here restricts its values or ties it to which of post and comment
     * is filled.
     */
    private int type;
    private String title;
    private String content;
    private AuthorBean user;
    private MessagePostBean post;

    private CommentResponseBean comment;
    private String createAt;

    private String actionLink;

    private String image;

    /**
     * Public and without accessors, so callers read and write it directly; toString leaves it out.
     */
    public int unReadCount;

    public String getActionLink() {
        return actionLink;
    }

    public CommentResponseBean getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public MessagePostBean getPost() {
        return post;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public AuthorBean getUser() {
        return user;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public void setComment(CommentResponseBean comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPost(MessagePostBean post) {
        this.post = post;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(AuthorBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // actionLink, image and unReadCount are not part of this text.
        return "MessageListBean{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", user=" + user +
                ", post=" + post +
                ", comment=" + comment +
                ", createAt='" + createAt + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * MessageListBean. Plain Java code can only construct it through an outer instance, as in
     * outer.new MessagePostBean().
     */
    public class MessagePostBean {

        /**
         * Kept as a String, unlike the int id of the enclosing message.
         */
        private String id;
        private int categoryType;
        private String thumbnail;
        private int contentType;
        private String title;

        public int getCategoryType() {
            return categoryType;
        }

        public int getContentType() {
            return contentType;
        }

        public String getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // contentType is not printed here.
            return "MessagePostBean{" +
                    "id='" + id + '\'' +
                    ", categoryType=" + categoryType +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
