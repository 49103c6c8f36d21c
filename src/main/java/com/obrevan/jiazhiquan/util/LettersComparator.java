/*
 * Orders AZItemEntity items by sort letters, placing "#" before and "@" after all others, and
 * compares the rest with String.compareTo.
 */
package com.obrevan.jiazhiquan.util;

import com.obrevan.jiazhiquan.view.dialog.address.AZItemEntity;

import java.util.Comparator;

/**
 * 拼音首字母排序比较
 *
 * @param <T>
 */
public class LettersComparator<T> implements Comparator<AZItemEntity<T>> {

    @Override
    public int compare(AZItemEntity<T> o1, AZItemEntity<T> o2) {
        //"#" 排在最前，"@" 排在最后，其余按首字母排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return 1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
