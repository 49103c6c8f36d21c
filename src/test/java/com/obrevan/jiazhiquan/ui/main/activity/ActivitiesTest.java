package com.obrevan.jiazhiquan.ui.main.activity;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static com.obrevan.jiazhiquan.view.dialog.AddressTest.TO_ADDRESSES;
import static com.obrevan.jiazhiquan.view.dialog.AddressTest.addAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J30: the activities tab, its history (ended ones only) and the user's rewards: 夏季征文's cup is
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
        assertFalse(app.shows("夏季征文"));

        app.steps("back;" + TO_ADDRESSES + ";" + addAddress("张三", "体育西路1号")
                + ";click:保存;click:确定;click:确认兑换");
        app.waitFor("收货信息");
        Store.Reward cup = app.server().store.rewards.get(701);
        assertEquals(1, cup.receiveState);
        assertEquals("体育西路1号", cup.address.detail);
        app.steps("click:收货信息");
        app.waitFor("暂未发货");

        app.steps("back;click:iv_search;type:et_search=读书;enter:et_search");
        app.waitFor("读书会电子书");
        assertFalse(app.shows("征文纪念保温杯"));
    }
}
