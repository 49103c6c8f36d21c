/*
 * A plain holder for one push payload: a type string and a nested Content whose fields are filled
 * according to that type. Nothing here checks which Content fields belong to which type. Unset
 * strings stay null and unset ints 0, so a missing topicId reads as 0.
 */
package com.obrevan.jiazhiquan.push;

/**
 * A push message: its type ("POST", "POST_NEW", "URL", "LINK", "TOPIC", "TOPIC_RECOMMEND", "NONE")
 * and the content the screen it opens needs.
 */
public class PushMessageBean {
    private String type;
    private Content content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the word null, so partial messages still log
        // without throwing.
        return "PushMessageBean{type='" + type + "', content=" + content + "}";
    }

    /**
     * A static nested class, so it can be created without an outer PushMessageBean.
     */
    public static class Content {
        private String id;
        private int categoryType;
        private int type;
        private String url;
        private String title;
        private int topicId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        @Override
        public String toString() {
            // Lists every field, so the outer toString shows the whole payload on one line.
            return "Content{id='" + id + "', categoryType=" + categoryType + ", type=" + type
                    + ", url='" + url + "', title='" + title + "', topicId=" + topicId + "}";
        }
    }
}
