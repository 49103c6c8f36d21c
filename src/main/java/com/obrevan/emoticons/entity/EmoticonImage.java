/*
 * Declares the three string accessors that every image emoticon has to supply.
 */
package com.obrevan.emoticons.entity;

/**
 * An emoticon drawn from an image, with the text that stands for it in a message.
 */
public interface EmoticonImage {
    String getContent();

    String getText();

    String text();
}
