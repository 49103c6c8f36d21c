/*
 * Adds nothing to EmojiBean; only its type sets it apart from its siblings.
 */
package com.obrevan.emoticons.emoji;

/**
 * The emoji item, under the name the emoticon click handlers check for.
 */
public class EmojiEntity extends EmojiBean {

    public EmojiEntity(String emoji) {
        super(emoji);
    }
}
