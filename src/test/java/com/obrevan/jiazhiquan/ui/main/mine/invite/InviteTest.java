/*
 * Drives the invite screens as user 1 and checks effects outside the app's views. It reads the
 * system clipboard and queries MediaStore for the saved poster, then follows the invitation and
 * income lists on screen.
 */
package com.obrevan.jiazhiquan.ui.main.mine.invite;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import org.junit.Test;

import java.io.File;

import host.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Inviting from the mine tab: the link is copied, the poster is saved to the gallery, and the
 * invitations (数据控, whom user 1 invited) and the partner's income per invitee are listed.
 */
public class InviteTest extends AppTest {

    @Test
    public void copyLinkSavePosterAndListInvitations() {
        app.steps(SIGN_IN + ";click:邀请好友;click:复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the inviter's id, 1, as its code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/invite?code=1"));

        app.steps("click:邀请好友;click:生成海报;click:保存到相册");
        app.waitFor(() -> "已保存到相册".equals(app.toast()));
        // the gallery lists it, and its file holds the picture
        try (Cursor gallery = app.activity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.DISPLAY_NAME + " LIKE 'image_%'", null, null)) {
            // Exactly one gallery image has a display name starting with image_. Its DATA column
            // holds the file path.
            assertEquals(1, gallery.getCount());
            gallery.moveToFirst();
            // A non-empty file shows that the picture was written, not just listed.
            assertTrue(new File(gallery.getString(0)).length() > 0);
        }

        app.steps("click:邀请好友;click:我的邀请");
        app.waitFor("数据控");
        app.steps("click:历史合作");
        // The unit price and the +5.00 entry for the one invitee must both show.
        app.waitFor("当前邀请单价: 5.00");
        app.waitFor("+5.00");
        app.steps("click:每日收益");
        app.waitFor("1人");
        // The count view holds just the number, while the list row reads "1人".
        assertEquals("1", ((android.widget.TextView) app.view("tv_inviteCount")).getText().toString());
    }
}
