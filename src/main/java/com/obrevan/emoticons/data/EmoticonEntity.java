package com.obrevan.emoticons.data;

import com.obrevan.emoticons.entity.EmoticonImage;

/**
 * One emoticon: the uri of its icon and the code (such as "[笑脸]") that is inserted for it.
 */
public class EmoticonEntity implements EmoticonImage {

    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getText() {
        return content;
    }

    @Override
    public String text() {
        return content;
    }
}
