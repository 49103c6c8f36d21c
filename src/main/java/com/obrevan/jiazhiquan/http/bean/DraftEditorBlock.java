/*
 * Holds one editor block as a type string, a text and an ImageVm, each with a plain getter and
 * setter. Nothing here ties whether text or image is set to the blockType value.
 */
package com.obrevan.jiazhiquan.http.bean;

import app.emoji.ImageVm;

public class DraftEditorBlock {

    private String blockType;

    private String text;

    private ImageVm image;

    public String getBlockType() {
        return blockType;
    }

    public ImageVm getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setImage(ImageVm image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "DraftEditorBlock{" +
                "blockType='" + blockType + '\'' +
                ", text='" + text + '\'' +
                ", image=" + image +
                '}';
    }
}
