package com.obrevan.jiazhiquan.ui.login;

import android.content.Intent;

import com.obrevan.jiazhiquan.util.EnumTools;
import com.obrevan.jiazhiquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J03: one-key login where the number authentication is not available falls back to the SMS-code
 * login, without the one-key entry that would lead back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLogActivityTest {

    @Test
    public void unavailableNumberAuthOpensSmsLogin() {
        // the login page's one-key entry
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.tv_left).performClick();
        Intent oneKey = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(OneKeyLogActivity.class.getName(), oneKey.getComponent().getClassName());

        ActivityController<OneKeyLogActivity> controller = Robolectric.buildActivity(OneKeyLogActivity.class, oneKey).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EnumTools.LogType.VERIFICATION_CODE, next.getSerializableExtra("log_type"));
        assertFalse(next.getBooleanExtra("log_show_one_key", true));
        assertTrue(controller.get().isFinishing());
    }
}
