/*
 * link puts a JSON launch payload, URI-encoded, into the data parameter of the app's open link.
 * Each test closes the running app, reopens it through Host.open with that link, and checks the
 * screen it lands on. The push test starts MyCustomMessageService with a push body, reads the
 * posted notification from Robolectric's NotificationManager shadow, and reopens with the data of
 * its tap intent. The vendor test takes the link from what MfrMessageActivity starts.
 */
package com.obrevan.jiazhiquan.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obrevan.jiazhiquan.push.mfr.MfrMessageActivity;
import com.obrevan.jiazhiquan.ui.main.MainActivity3;
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTest;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links that open the app (as a notification's tap sends them): a note; a push whose
 * notification's tap opens a circle; a vendor channel's tap relayed as the link; a link of a type the
 * app doesn't know opens the main screen only.
 */
public class PushTest extends AppTest {

    static String link(String launchData) {
        // Uri.encode escapes the braces, quotes and commas, so the JSON survives as one query
        // value.
        return "obrevan://jiazhiquan/open?t=1&data=" + Uri.encode(launchData);
    }

    private void reopen(String link) {
        // Closing first leaves only one app instance driving the test.
        app.close();
        app = Host.open(link);
    }

    @Test
    public void linkOpensANote() {
        reopen(link("{\"type\":\"POST\",\"id\":\"101\",\"categoryType\":\"1\",\"contentType\":\"0\"}"));
        app.steps("click:同意");
        app.waitFor(() -> app.activity() instanceof ImageNoteDetailActivity);
        app.waitFor("我的年度复盘");
    }

    @Test
    public void pushNotificationTapOpensACircle() {
        app.steps("click:同意");
        // The content field is a JSON string inside the push JSON, hence the double escaping. It
        // carries topicId 11.
        Intent push = new Intent().putExtra("body", "{\"display_type\":\"notification\",\"body\":{\"title\":\"新话题\",\"text\":\"价值投资有新讨论\"},"
                + "\"extra\":{\"type\":\"TOPIC\",\"content\":\"{\\\"topicId\\\":11}\"}}");
        // The notification must already be posted when startCommand returns, because it is read
        // right after.
        Robolectric.buildService(MyCustomMessageService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on this push being the only notification shown.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新话题", shadowOf(shown).getContentTitle().toString());
        // getSavedIntent exposes the Intent wrapped in the PendingIntent, which is what a tap
        // would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());

        // Reopening with the tap's data acts as the user tapping the notification.
        reopen(tap.getData().toString());
        app.waitFor(() -> app.activity() instanceof CircleDetailActivity);
        app.waitFor("价值投资");
    }

    /** A vendor channel's notification opens MfrMessageActivity with the push, which hands it on as the app's link. */
    @Test
    public void vendorChannelTapRelaysTheLink() {
        app.steps("click:同意");
        Intent tap = new Intent().putExtra("body", "{\"display_type\":\"notification\",\"body\":{\"title\":\"新笔记\"},"
                + "\"extra\":{\"type\":\"POST\",\"content\":\"{\\\"id\\\":\\\"104\\\",\\\"categoryType\\\":1,\\\"type\\\":0}\"}}");
        // setup runs the activity up to resumed, during which the relay starts the link and
        // finishes itself.
        MfrMessageActivity relay = Robolectric.buildActivity(MfrMessageActivity.class, tap).setup().get();
        Intent link = shadowOf(relay).getNextStartedActivity();
        assertTrue(relay.isFinishing());

        reopen(link.getData().toString());
        // Note 104's seeded title shows the relayed link reached the right note.
        app.waitFor("分红再投资的力量");
    }

    @Test
    public void unknownTypeOpensOnlyTheMainScreen() {
        // LIVE is a type the app has no screen for.
        reopen(link("{\"type\":\"LIVE\",\"id\":\"9\"}"));
        app.steps("click:同意");
        // Running 500 ms gives any wrong navigation time to happen before the check.
        app.run(500);
        assertTrue(app.activity() instanceof MainActivity3);
    }
}
