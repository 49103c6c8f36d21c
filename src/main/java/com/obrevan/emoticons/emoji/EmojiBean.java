/*
 * Wraps one emoji's inserted text in a public field that can be reassigned.
 */
package com.obrevan.emoticons.emoji;

/**
 * An emoji given as the text that is inserted for it.
 */
public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
