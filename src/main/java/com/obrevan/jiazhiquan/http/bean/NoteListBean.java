/*
 * Holds one note as a flat set of fields: int counts, flags and cover size, several lists and
 * nested beans, and the body kept as a JSON string in content. Most fields have getter and setter
 * pairs, but topComments and isTop have only getters. The nested TopComment turns its own JSON
 * content into plain text with Gson. Because the class is Serializable, any non-null AuthorBean,
 * CommentState, CircleListBean or TopComment it holds must be serializable too, or writing a note
 * fails.
 */
package com.obrevan.jiazhiquan.http.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A note (image or video post) as the server sends it; content is the JSON of a PostContentBean.
 */
public class NoteListBean implements Serializable {
    private String id;
    /**
     * Has no setter, so it is filled only by deserialization and stays null when the data lacks
     * it; check it before iterating.
     */
    private List<TopComment> topComments;
    /**
     * The getter is isTop() while the field is also named isTop; Gson matches JSON keys to field
     * names, so renaming the field changes the key it reads.
     */
    private boolean isTop;
    private AuthorBean author;
    private String title;
    private String summary;
    /**
     * Kept separate from summary; nothing here fills one from the other.
     */
    private String conentSummery;
    /**
     * Stored as a raw string and never parsed by this class, so a caller that decodes it must
     * handle malformed JSON itself.
     */
    private String content;
    private int contentType;
    private int type;
    private int categoryType;
    /**
     * An int flag rather than a boolean, set independently of type and contentType.
     */
    private int isVideo;
    private int state;
    private CommentState commentState;
    /**
     * Each flag and its count are set independently, so code that toggles thumbsup or collected
     * must adjust the matching count itself. For example, after setThumbsup(1) thumbsupCount stays
     * 10 until setThumbsupCount(11) is also called.
     */
    private int thumbsup;
    private int thumbsupCount;
    private int collected;
    private int collectedCount;
    private int commentCount;
    private int shareCount;
    /**
     * A string, not a parsed date; any formatting is left to the caller.
     */
    private String createAt;
    private String coverImage;
    /**
     * Both cover sizes stay 0 when absent, so a ratio computed from them must guard against
     * dividing by zero.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * thumbnails and thumbnail are two separate strings, and neither is derived from the other.
     */
    private String thumbnails;
    private String thumbnail;
    /**
     * The topics list and the single-topic fields that follow are stored side by side; setting one
     * never updates the other.
     */
    private List<CircleListBean> topics;
    private int topicId;
    private String topicName;
    private String topicThumbnail;
    private int topicJoined;
    private int topicMemberCount;
    private int topicPostCount;
    private String resourceName;
    /**
     * resourceNames and resourceTypes are separate lists, and nothing keeps their sizes equal, so
     * code that pairs them by index must check both lengths.
     */
    private List<String> resourceNames;
    private List<String> resourceTypes;
    private String reprintSource;
    private int isBest;
    private int points;
    private String videoTmpUrl;
    private String refuseReason;
    /**
     * inBlackList and selfInBlackList are separate int flags that no check ties together.
     */
    private int inBlackList;
    private int selfInBlackList;
    private int recordId;

    /**
     * Leaves every field at its Java default: null references, 0 ints and false booleans.
     */
    public NoteListBean() {
    }

    /** A placeholder card of the given height, shown in a note grid until the first page loads. */
    public NoteListBean(int coverHeight) {
        // Sets only coverHeight, so id, author and content stay null and code drawing the
        // placeholder must not read them.
        this.coverHeight = coverHeight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getConentSummery() {
        return conentSummery;
    }

    public void setConentSummery(String conentSummery) {
        this.conentSummery = conentSummery;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public CommentState getCommentState() {
        return commentState;
    }

    public void setCommentState(CommentState commentState) {
        this.commentState = commentState;
    }

    public int getThumbsup() {
        return thumbsup;
    }

    public void setThumbsup(int thumbsup) {
        this.thumbsup = thumbsup;
    }

    public int getThumbsupCount() {
        return thumbsupCount;
    }

    public void setThumbsupCount(int thumbsupCount) {
        this.thumbsupCount = thumbsupCount;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<CircleListBean> getTopics() {
        return topics;
    }

    public void setTopics(List<CircleListBean> topics) {
        this.topics = topics;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicThumbnail() {
        return topicThumbnail;
    }

    public void setTopicThumbnail(String topicThumbnail) {
        this.topicThumbnail = topicThumbnail;
    }

    public int getTopicJoined() {
        return topicJoined;
    }

    public void setTopicJoined(int topicJoined) {
        this.topicJoined = topicJoined;
    }

    public int getTopicMemberCount() {
        return topicMemberCount;
    }

    public void setTopicMemberCount(int topicMemberCount) {
        this.topicMemberCount = topicMemberCount;
    }

    public int getTopicPostCount() {
        return topicPostCount;
    }

    public void setTopicPostCount(int topicPostCount) {
        this.topicPostCount = topicPostCount;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public List<String> getResourceNames() {
        return resourceNames;
    }

    public void setResourceNames(List<String> resourceNames) {
        this.resourceNames = resourceNames;
    }

    public List<String> getResourceTypes() {
        return resourceTypes;
    }

    public void setResourceTypes(List<String> resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    public String getReprintSource() {
        return reprintSource;
    }

    public void setReprintSource(String reprintSource) {
        this.reprintSource = reprintSource;
    }

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getVideoTmpUrl() {
        return videoTmpUrl;
    }

    public void setVideoTmpUrl(String videoTmpUrl) {
        this.videoTmpUrl = videoTmpUrl;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public int getInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(int inBlackList) {
        this.inBlackList = inBlackList;
    }

    public int getSelfInBlackList() {
        return selfInBlackList;
    }

    public void setSelfInBlackList(int selfInBlackList) {
        this.selfInBlackList = selfInBlackList;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this note.
     */
    public List<TopComment> getTopComments() {
        return topComments;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * One of the first comments shown under a note in a feed: who wrote it and what.
     */
    public static class TopComment implements Serializable {
        private String alias;
        /**
         * Kept unparsed; parseContent decodes it again with a new Gson on every call, so a caller
         * that shows it often may want to keep the result.
         */
        private String content;

        public String getAlias() {
            return alias;
        }

        /**
         * The comment's text: the parts of its content (a JSON list of PostContentBean.Detail)
         * joined, or the content as it is when it is not such a list.
         */
        public String parseContent() {
            // Any RuntimeException, whether from Gson on malformed JSON or from iterating a null
            // list, sends control to the catch, which returns content unchanged. For example,
            // content "hello" is not a JSON array, so Gson throws and "hello" comes back.
            try {
                // Gson returns null for null input, so the loop below then throws
                // NullPointerException and the catch returns content, which is null.
                List<PostContentBean.Detail> details = new Gson().fromJson(content,
                        new TypeToken<List<PostContentBean.Detail>>() {
                        }.getType());
                StringBuilder text = new StringBuilder();
                // Appends each part's content in list order with no separator and skips parts
                // whose content is null. For example, the parts "Hi " and "there" give "Hi there".
                for (PostContentBean.Detail detail : details) {
                    if (detail.getContent() != null) {
                        text.append(detail.getContent());
                    }
                }
                return text.toString();
            } catch (RuntimeException e) {
                // Returns the raw string, which may itself be null.
                return content;
            }
        }
    }
}
