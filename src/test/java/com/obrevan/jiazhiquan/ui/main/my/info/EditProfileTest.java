/*
 * Edits user 1's profile through the mine tab. It reads the same User object from the store after
 * each step, so every change is seen as soon as the server applies it. It also checks the cached
 * "info" JSON in MMKV and, at the end, the mine header.
 */
package com.obrevan.jiazhiquan.ui.main.my.info;

import com.obrevan.jiazhiquan.ui.main.mine.HeadChangeActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Editing the profile from the mine tab: nickname (an empty one refused), bio, a default head and
 * the label; the server, the cached "info" and the mine header follow.
 */
public class EditProfileTest extends AppTest {

    @Test
    public void nicknameBioHeadAndLabel() {
        Store.User me = app.server().store.users.get("1");
        // An empty name is typed first and must be refused with a toast.
        app.steps(SIGN_IN + ";click:fl_tab3;click:iv_edit;click:rl_nick;type:et_change_name=;click:保存");
        app.waitFor(() -> "昵称不能为空".equals(app.toast()));
        app.steps("type:et_change_name=老王;click:保存");
        app.waitFor(() -> app.activity() instanceof MyInfoActivity && app.shows("老王"));
        assertEquals("老王", me.alias);
        // The cached "info" JSON is updated with the new alias.
        assertTrue(MMKV.defaultMMKV().decodeString("info").contains("\"alias\":\"老王\""));

        app.steps("click:ll_des;type:et_profile=长期主义;click:保存");
        app.waitFor(() -> "长期主义".equals(me.description));

        app.steps("click:rl_head");
        app.waitFor(() -> app.activity() instanceof HeadChangeActivity);
        app.steps("click:iv_head#1");
        // Picking the first default head stores a URL ending in /files/heads/0.png.
        app.waitFor(() -> me.headImage != null && me.headImage.endsWith("/files/heads/0.png"));

        // seed: user 1's label is 价值资本 基金经理; the switch hides it
        app.steps("click:价值资本 基金经理;click:iv_switch");
        // The switch sets jobHidden to 1.
        app.waitFor(() -> me.jobHidden == 1);
        app.steps("back;back");
        // Two backs return to the mine header. It must show the new name and bio and no longer
        // show the label.
        app.waitFor(() -> app.shows("老王") && app.shows("长期主义") && !app.shows("价值资本 基金经理"));
    }
}
