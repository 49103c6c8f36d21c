/*
 * Models a note body as an ordered list of Detail blocks and an optional Video, all Serializable
 * so the whole body can go through Java serialization with the note. Detail implements
 * MultiItemEntity and returns its type as the item type, so a multi-type list adapter can show
 * text and image blocks from the same list with different layouts.
 */
package com.obrevan.jiazhiquan.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a note: its blocks (text or image) and, for a video note, the video.
 */
public class PostContentBean implements Serializable {
    private List<Detail> detail;
    /**
     * Stays null unless set, so a caller must check it before reading url or size.
     */
    private Video video;

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /** One block: type 0 text (content is the text), otherwise an image (content is its address). */
    public static class Detail implements Serializable, MultiItemEntity {
        private int type;
        private String content;
        /**
         * The block's width and height stay 0 unless set, which includes text blocks, so
         * aspect-ratio maths must guard against a zero width.
         */
        private int width;
        private int height;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public int getItemType() {
            // Returns type directly, so text blocks (0) and image blocks get different view types.
            return type;
        }
    }

    /**
     * The video of a video note: its url, a thumbnail and a pixel size, where width and height
     * stay 0 when missing.
     */
    public static class Video implements Serializable {
        private String url;
        private String thumbnail;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
