/*
 * Holds a value of any type together with the letter used to group and order it in an indexed
 * list, with plain getters and setters and no checks.
 */
package com.obrevan.jiazhiquan.view.dialog.address;

public class AZItemEntity<T> {
    private T mValue;
    private String mSortLetters; // 显示数据拼音的首字母
    public T getValue() {
        return mValue;
    }
    public void setValue(T value) {
        mValue = value;
    }
    public String getSortLetters() {
        return mSortLetters;
    }
    public void setSortLetters(String sortLetters) {
        mSortLetters = sortLetters;
    }
}
