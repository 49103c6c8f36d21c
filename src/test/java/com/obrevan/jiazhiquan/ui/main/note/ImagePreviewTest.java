/*
 * Adds a second picture block to note 101 so that the preview has two pages. It then opens the
 * preview without signing in and drives the ViewPager2 by swiping.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A tap on a note's picture opens the preview, a swipe shows the next picture, back closes it. */
public class ImagePreviewTest extends AppTest {

    @Test
    public void previewSwipesBetweenTheNotesPictures() {
        Store.Block second = new Store.Block();
        // Block type 1 is a picture here. Its content is the path the preview loads.
        second.type = 1;
        second.content = "/img/102.png";
        second.width = 750;
        second.height = 750;
        app.server().store.posts.get("101").blocks.add(second);

        app.steps("click:同意;click:我的年度复盘;click:banner");
        ViewPager2 pager = (ViewPager2) app.view("vp");
        // The preview opens on the first picture.
        assertEquals(0, pager.getCurrentItem());
        app.steps("swipe:vp=left");
        app.waitFor(() -> pager.getCurrentItem() == 1);
        app.steps("click:iv_back");
        // The pager view goes away once the preview closes.
        app.waitFor(() -> app.view("vp") == null);
    }
}
