/*
 * Exercises the address list behind an activity reward by driving the screens through steps and
 * reading the result in the server's store. defaults() renders each address there as its consignee
 * and isDefault flag, in the store's order. TO_ADDRESSES and addAddress are public step strings,
 * so other tests can reach and fill the same form.
 */
package com.obrevan.jiazhiquan.view.dialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;

/**
 * The addresses, where the app asks for one (claiming an activity's reward): the first one is
 * the default, one saved as default takes it over, and deleting the default hands it back.
 */
public class AddressTest extends AppTest {
    /** From the activities tab to the address picker of 夏季征文's reward (the user has no address yet, so the add form opens). */
    public static final String TO_ADDRESSES = "click:iv_reward;click:去兑换#2";

    /** Fills the open add form and saves it. */
    public static String addAddress(String name, String detail) {
        // Every address gets the same phone number and the same 广东省/广州市/天河区 area, picked in three
        // taps; only the name and detail differ.
        return "type:et_name=" + name + ";type:et_phone=13912345678;click:tv_area;click:广东省;click:广州市;click:天河区;type:et_detail=" + detail;
    }

    @Test
    public void defaultAddressMovesAndComesBack() {
        app.steps(SIGN_IN + ";click:fl_tab1;" + TO_ADDRESSES + ";" + addAddress("张三", "体育西路1号") + ";click:保存");
        app.waitFor("   广东省广州市天河区体育西路1号");
        assertEquals("[张三 1]", defaults());

        app.steps("click:新增地址;" + addAddress("李四", "天河路2号") + ";click:iv_default;click:保存");
        app.waitFor("李四 13912345678");
        // The second address, saved with iv_default ticked, takes the flag, and 张三 drops to 0.
        assertEquals("[张三 0, 李四 1]", defaults());

        // The first visible edit icon belongs to 李四's row, since its line is the one that goes
        // after the delete.
        app.steps("click:iv_edit#1");
        app.waitFor("编辑地址");
        app.steps("click:删除");
        app.waitFor(() -> !app.shows("李四 13912345678"));
        assertEquals("[张三 1]", defaults());
    }

    /** An address kept without its province, city and area is saved again from its edit form. */
    @Test
    public void addressWithoutAreaSavesFromEdit() {
        app.steps(SIGN_IN + ";click:fl_tab1;" + TO_ADDRESSES + ";" + addAddress("张三", "体育西路1号") + ";click:保存");
        app.waitFor("张三 13912345678");
        // The first address in the store is changed in place on the server's side, so the app
        // reads it back without an area on the next load.
        Store.Address a = app.server().store.addresses.values().iterator().next();
        a.province = a.city = a.area = null;

        app.steps("click:iv_close;click:去兑换#2;click:iv_edit#1;type:et_detail=天河路3号;click:保存");
        // The check reads the same Store.Address object, so it passes only once the server writes
        // the new detail into that very entry.
        app.waitFor(() -> "天河路3号".equals(a.detail));
    }

    private String defaults() {
        List<String> out = new ArrayList<>();
        for (Store.Address a : app.server().store.addresses.values()) out.add(a.consignee + " " + a.isDefault);
        return out.toString();
    }
}
