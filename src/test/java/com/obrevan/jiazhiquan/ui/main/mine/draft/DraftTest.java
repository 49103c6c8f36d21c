/*
 * Checks the draft round trip through DraftManager and the app's external files folder as well as
 * the screen. The draft's update time names its folder, so the folder path is built from the
 * stored draft. After publishing, both the draft row and that folder must be gone.
 */
package com.obrevan.jiazhiquan.ui.main.mine.draft;

import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.http.bean.DraftBean;

import org.junit.Test;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.draft.db.DraftManager;
import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Leaving the publish screen with content saves a draft (its picture copied into the draft's folder),
 * which the drafts list shows; it reopens in the publish screen with its text, topic and stock, publishes
 * and is gone.
 */
public class DraftTest extends AppTest {

    @Test
    public void draftIsSavedReopenedAndPublished() {
        // Opens publish through its login gate, picks one picture, types a title and text, and
        // adds the first topic and the first stock. The final back triggers the save prompt.
        app.steps("click:同意;click:iv_publish;click:iv_agreement_check;click:iv_qq;click:iv_publish;click:图片;"
                + "click:btnCheck#1;click:ps_tv_complete;type:et_title=草稿一;type:et_content=还没写完;"
                + "click:ll_topic;click:添加#1;click:iv_back;click:ll_contact;click:关联#1;click:tv_finish;back");
        app.waitFor("是否保存草稿？");
        // tv_right confirms saving.
        app.steps("click:tv_right");
        assertEquals("已保存到草稿箱", app.toast());
        List<DraftBean> drafts = DraftManager.getInstance().loadByUser("1");
        assertEquals(1, drafts.size());
        // The draft folder is named after the draft's update time under the external files root.
        // The picture's local path must start with it, which proves the file was copied in.
        File folder = new File(BaseApplication.getAppContext().getExternalFilesDir(""), "draft/" + drafts.get(0).getUpdateTime());
        assertTrue(drafts.get(0).getMedias().getDatas().get(0).getLocalPath().startsWith(folder.getAbsolutePath()));

        app.steps("click:iv_publish;click:草稿箱(1);click:草稿一");
        app.waitFor("还没写完");
        assertTrue(app.shows("#价值投资"));
        assertTrue(app.shows("贵州茅台"));
        app.steps("click:tv_publish");
        // The empty-list text appears once the published draft leaves the drafts list.
        app.waitFor("暂无数据");
        Store.Post post = app.server().store.posts.values().stream().filter(p -> "草稿一".equals(p.title)).findFirst().get();
        assertEquals(11, post.topicId);
        assertEquals(Collections.singletonList("600519"), post.stockCodes);
        // The two blocks are the text and the one picture.
        assertEquals(2, post.blocks.size());
        assertEquals(0, DraftManager.getInstance().countByUser("1"));
        // Publishing deletes both the draft's row and its folder.
        assertFalse(folder.exists());
    }
}
