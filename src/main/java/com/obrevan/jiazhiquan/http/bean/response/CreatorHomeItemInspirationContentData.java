/*
 * Read-only entry with no setters, filled only by deserialization. The content and the button each
 * carry their own link and enabled flag, so a view checks contentEnabled before opening
 * contentLink and btnEnabled before showing or opening btnLink.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * One entry of an inspiration section of the creator centre: its banner, title, text, labels
 * (separated by "、") and heat, the link the entry opens and an optional button with its own link.
 */
public class CreatorHomeItemInspirationContentData {
    private String title;
    private String banner;
    private String content;
    /**
     * One String holding all labels; splitting it on "、" gives them, so "a、b" yields a and b.
     */
    private String label;
    /**
     * An int heat value that stays 0 when absent.
     */
    private int hot;
    private String contentLink;
    private boolean contentEnabled;
    private String btnName;
    private String btnLink;
    private boolean btnEnabled;

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public int getHot() {
        return hot;
    }

    public String getContentLink() {
        return contentLink;
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public boolean isBtnEnabled() {
        return btnEnabled;
    }
}
