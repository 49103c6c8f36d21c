/*
 * Builds one EmoticonEntity for each table entry that has a comma, keeping the table's order.
 */
package com.obrevan.jiazhiquan.util;

import com.obrevan.emoticons.data.EmoticonEntity;
import com.obrevan.emoticons.utils.image.EmoticonSource;

import java.util.ArrayList;

/**
 * Turns the emoji table into emoticon entities.
 */
public class ParseDataUtils {

    /** Each entry is "path,code" (as in EmojiMap.emojiEntries); the path is read from the given source. */
    public static ArrayList<EmoticonEntity> ParseXhsData(String[] entries, EmoticonSource.Type type) {
        ArrayList<EmoticonEntity> list = new ArrayList<>();
        for (String entry : entries) {
            // Only the first comma splits an entry, so "a.png,x,y" gives path a.png and code
            // "x,y"; an entry with no comma is skipped.
            int comma = entry.indexOf(',');
            if (comma < 0) {
                continue;
            }
            list.add(new EmoticonEntity(type.toUri(entry.substring(0, comma)), entry.substring(comma + 1)));
        }
        return list;
    }
}
