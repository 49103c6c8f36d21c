/*
 * Walks from the signed-in home tab through the publish flow to the stock and sector search. It
 * selects three items, one each from the hot list, a keyword search and the 板块 tab, then unselects
 * one. It checks that the note's tv_contact and RelationSearchActivity's companion list both hold
 * the remaining two.
 */
package com.obrevan.jiazhiquan.ui.main.relation;

import android.widget.TextView;

import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertEquals;

/**
 * The publish screen's 关联股票/板块 opens the stock and sector search; hot stocks and found ones are
 * selected and unselected, and the finish button hands the selection back to the note.
 */
public class RelationSearchTest extends AppTest {
    /**
     * Opens the publish screen with one picture picked: the first visible btnCheck in the picker,
     * then its completion button.
     */
    private static final String TO_PUBLISH = SIGN_IN + ";click:fl_tab0"
            + ";click:发布;click:图片;click:btnCheck;click:ps_complete_select";

    /** seed: hot 贵州茅台, 宁德时代 and the sector 新能源汽车; 宁德时代 found by 宁德, 新能源汽车 under 板块 for 新能源. */
    @Test
    public void selectStocksAndSectorsForANote() {
        app.steps(TO_PUBLISH + ";click:ll_contact");
        app.waitFor("贵州茅台");
        app.steps("click:关联");
        app.waitFor("已选择(1/5)");
        app.steps("type:et_search=宁德");
        app.waitFor("宁德时代");
        app.steps("click:关联");
        app.waitFor("已选择(2/5)");
        app.steps("type:et_search=新能源;wait:500;click:板块");
        app.waitFor("#新能源汽车");
        app.steps("click:关联");
        app.waitFor("完成(3)");
        // the first selected one again: unselected
        app.steps("click:已关联");
        app.waitFor("完成(2)");
        app.steps("click:tv_finish");
        app.waitFor(() -> "宁德时代 新能源汽车".equals(((TextView) app.view("tv_contact")).getText().toString()));
        assertEquals(2, RelationSearchActivity.Companion.getSelectedStocks().size());
    }
}
