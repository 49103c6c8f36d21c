/*
 * Single-method callback, so it can be given as a lambda; T is the item type of the page.
 */
package com.obrevan.emoticons.listener;

/**
 * Receives a tap on an emoticon cell: the cell's item (null for the delete button), the action
 * type of the page, and whether the delete button was tapped.
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
