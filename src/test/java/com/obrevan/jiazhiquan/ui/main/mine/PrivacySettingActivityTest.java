package com.obrevan.jiazhiquan.ui.main.mine;

import android.widget.TextView;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The privacy settings from the mine tab show the server's values; a row's changed visibility and a
 * switch are stored by the server and shown.
 */
public class PrivacySettingActivityTest extends AppTest {

    @Test
    public void thumbsUpListMadePrivate() {
        app.steps(SIGN_IN + ";click:iv_setting;click:隐私设置");
        app.waitFor("公开");
        app.steps("click:ll_thumbups;click:仅自己可见");
        // Waits on the row's text so the asserts below run only after the answer is shown. The
        // like flag turns to 1 while the collect flag stays 0, which shows that only the chosen
        // row changed.
        app.waitFor(() -> "仅自己可见".contentEquals(((TextView) app.view("tv_thumbups")).getText()));
        Store.User user = app.server().store.users.get("1");
        assertEquals(1, user.likePostRecordsHidden);
        assertEquals(0, user.collectPostRecordsHidden);

        app.steps("click:iv_watermark");
        // The switch's selected state follows the saved value, so the watermark flag is read only
        // after the switch shows it.
        app.waitFor(() -> app.view("iv_watermark").isSelected());
        assertEquals(1, user.watermark);
    }
}
