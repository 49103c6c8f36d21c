/*
 * Checks the income account's cash-out against the server's store. Cash-out waits for a passed
 * face check and an Alipay account, and the typed amount is checked against the balance and the
 * minimum. Amounts are kept in cents in the store, so 12.50 is saved as 1250.
 */
package com.obrevan.jiazhiquan.ui.main.creator.income;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static com.obrevan.jiazhiquan.ui.main.creator.CreatorCentreTest.faceChecked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The income account and cash-out. Seed: 价值老王 (user 1) earned 30.00 with his three notes (10.00 a note)
 * and has not passed the real-name face check.
 */
public class CashoutTest extends AppTest {

    @Test
    public void cashOutAfterTheFaceCheckLowersTheAvailableBalance() {
        Store store = app.server().store;
        app.steps(SIGN_IN + ";click:收益;click:申请提现");
        app.waitFor("请先完成实名认证");
        // The face check is passed inside the flow, so the next cash-out attempt gets through the
        // real-name gate.
        app.steps("click:去认证;click:去认证;click:验证通过");
        app.waitFor("已认证");
        app.steps("back;click:申请提现;click:添加支付宝账号;type:et=user1@example.com;click:确定;type:et=12.5;click:tv_apply");
        // the fee is 1 %, 0.10 at least
        app.waitFor("12.37");
        app.steps("click:确认提现");
        app.waitFor("12.50元");
        assertEquals(1250, store.cashouts.get(0).amount);
        assertEquals("user1@example.com", store.cashouts.get(0).loginName);
        app.steps("click:完成");
        // The balance of 30.00 less the 12.50 cash-out leaves 17.50.
        app.waitFor("17.50");
        app.steps("click:明细;click:-12.50");
        app.waitFor("提现到支付宝");
        assertTrue(app.shows("user1@example.com"));
    }

    @Test
    public void anAmountOverTheBalanceOrUnderTheMinimumIsRefused() {
        Store store = app.server().store;
        // The face check and account are put in the store directly, so this test goes straight to
        // the amount field.
        faceChecked(store, "1");
        store.cashoutAccounts.put("1 ALIPAY", "user1@example.com");
        app.steps(SIGN_IN + ";click:收益;click:申请提现;type:et=99");
        // 99 is over the 30.00 balance, and 5 is under the minimum of 10.00; both keep the apply
        // button disabled.
        app.waitFor("输入金额超过可提现金额");
        assertFalse(app.view("tv_apply").isEnabled());
        app.steps("type:et=5");
        app.waitFor("每次提现最少10.00元");
        assertFalse(app.view("tv_apply").isEnabled());

        // 25.00 of 30.00, but a cash-out from elsewhere leaves 20.00 before it is sent: the server refuses it
        app.steps("type:et=25");
        app.waitFor(() -> app.view("tv_apply").isEnabled());
        Store.Cashout elsewhere = new Store.Cashout();
        elsewhere.userId = "1";
        // 1000 cents is 10.00, so the balance drops to 20.00 after the screen has already accepted
        // 25.
        elsewhere.amount = 1000;
        elsewhere.createAt = Store.now();
        store.cashouts.add(elsewhere);
        app.steps("click:tv_apply");
        app.waitFor(() -> "提现金额超过可提现金额".equals(app.toast()));
        assertFalse(app.shows("确认提现"));
        // The store holds only the cash-out added here, so the refused request saved nothing.
        assertEquals(1, store.cashouts.size());
    }
}
