/*
 * Cuts a flat emoticon list into fixed-size pages and bundles them with the icon uri of the set's
 * tab. ContentNavigator collects settings through chained setters that each return the same
 * builder, and build() reads them all at once, so a setter called after build() affects only later
 * builds. The entity's constructor is private, so build() is the only way to make one.
 */
package com.obrevan.emoticons.data;

import com.obrevan.emoticons.listener.EmoticonPageInstantiator;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of emoticons cut into pages of lineCount lines by rowCount cells, with its tab icon.
 */
public class EmoticonPageSetEntity {

    private final List<EmoticonPageBean> pages;
    private final String iconUri;

    private EmoticonPageSetEntity(List<EmoticonPageBean> pages, String iconUri) {
        this.pages = pages;
        this.iconUri = iconUri;
    }

    public List<EmoticonPageBean> getPages() {
        return pages;
    }

    public String getIconUri() {
        return iconUri;
    }

    /** Builds a page set; build() cuts the emoticon list into pages. */
    public static class ContentNavigator<T> {
        /**
         * Defaults give a 3 by 7 grid, 21 cells a page.
         */
        private int lineCount = 3;
        private int rowCount = 7;
        /**
         * Starts empty, so build() with no list set returns a set with no pages.
         */
        private List<? extends T> emoticonList = new ArrayList<>();
        private EmoticonPageInstantiator<EmoticonPageBean> instantiator;
        /**
         * NONE by default, so every cell holds an emoticon.
         */
        private EmoticonPageBean.Position position = EmoticonPageBean.Position.NONE;
        private String iconUri;

        public ContentNavigator<T> setLineCount(int lineCount) {
            this.lineCount = lineCount;
            return this;
        }

        public ContentNavigator<T> setRowCount(int rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        public ContentNavigator<T> setEmoticonList(List<? extends T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public ContentNavigator<T> setPageViewInstantiator(EmoticonPageInstantiator<EmoticonPageBean> instantiator) {
            this.instantiator = instantiator;
            return this;
        }

        public ContentNavigator<T> setPosition(EmoticonPageBean.Position position) {
            this.position = position;
            return this;
        }

        public ContentNavigator<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public EmoticonPageSetEntity build() {
            // Cells per page; with LAST one cell is kept for the delete button, e.g. 3 lines by 7
            // gives 21 cells and 20 emoticons a page.
            int perPage = lineCount * rowCount;
            if (position == EmoticonPageBean.Position.LAST) {
                perPage--;
            }
            List<EmoticonPageBean> pages = new ArrayList<>();
            // Steps one whole page at a time; for 45 emoticons at 20 a page the slices are 0-20,
            // 20-40 and 40-45, so only the last page can be short.
            for (int from = 0; from < emoticonList.size(); from += perPage) {
                int to = Math.min(emoticonList.size(), from + perPage);
                // subList is a view of the caller's list, so it is copied into a new ArrayList and
                // later changes to the caller's list don't reach the pages; every page gets the
                // same grid size, position and instantiator.
                pages.add(new EmoticonPageBean(new ArrayList<>(emoticonList.subList(from, to)),
                        lineCount, rowCount, position, instantiator));
            }
            return new EmoticonPageSetEntity(pages, iconUri);
        }
    }
}
