/*
 * Signs in, opens the activities tab and checks that the history lists ended activities only. It
 * claims a reward to a newly added address, using step strings shared by AddressTest, and then
 * checks the store's reward record and the search by activity name. A second test adds two
 * activities, one with no end time, and expects both cards.
 */
package com.obrevan.jiazhiquan.ui.main.activity;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static com.obrevan.jiazhiquan.view.dialog.AddressTest.TO_ADDRESSES;
import static com.obrevan.jiazhiquan.view.dialog.AddressTest.addAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The activities tab, its history (ended ones only) and the user's rewards: 夏季征文's cup is
 * claimed to a new address, then shows its receiving information; a search finds a reward by its
 * activity's name.
 */
public class ActivitiesTest extends AppTest {

    @Test
    public void historyThenClaimARewardAndSearch() {
        app.steps(SIGN_IN + ";click:fl_tab1");
        app.waitFor("春季读书会");
        app.steps("click:iv_history");
        app.waitFor("已结束");
        // 夏季征文 is still on, so the history must not list it.
        assertFalse(app.shows("夏季征文"));

        // The address steps come from AddressTest; after saving, the dialogs are confirmed and the
        // exchange is made with the new address.
        app.steps("back;" + TO_ADDRESSES + ";" + addAddress("张三", "体育西路1号")
                + ";click:保存;click:确定;click:确认兑换");
        app.waitFor("收货信息");
        Store.Reward cup = app.server().store.rewards.get(701);
        // Reward 701 must be marked received (state 1) with the typed street as its address
        // detail.
        assertEquals(1, cup.receiveState);
        assertEquals("体育西路1号", cup.address.detail);
        app.steps("click:收货信息");
        app.waitFor("暂未发货");

        app.steps("back;click:iv_search;type:et_search=读书;enter:et_search");
        app.waitFor("读书会电子书");
        // The search term matches only the reading activity, so the cup of the other activity must
        // not show.
        assertFalse(app.shows("征文纪念保温杯"));
    }

    /** Two activities side by side, the second open-ended (no end time): both cards show. */
    @Test
    public void twoCardRowWithAnOpenEndedActivity() {
        app.server().store.activities.add(activity(503, "新年征文", "2025-01-01 00:00:00", "2030-01-31 23:59:59"));
        // A null endTime makes this activity open-ended; the test expects its card to show beside
        // the dated one.
        app.server().store.activities.add(activity(504, "长期打卡", "2024-12-01 00:00:00", null));
        app.steps(SIGN_IN + ";click:fl_tab1");
        app.waitFor("长期打卡");
        assertTrue(app.shows("新年征文"));
    }

    /**
     * The thumbnail and url are built from the id, so 503 gives "/img/503.png" and
     * "/activity/503"; every activity built here gets the same list style.
     */
    private static Store.Activity activity(int id, String title, String startTime, String endTime) {
        Store.Activity a = new Store.Activity();
        a.id = id;
        a.title = title;
        a.thumbnail = "/img/" + id + ".png";
        a.startTime = startTime;
        a.endTime = endTime;
        a.url = "/activity/" + id;
        a.listItemStyle = 3;
        return a;
    }
}
