/*
 * Signs in and goes from the creator centre's tip to creator authentication. The face check's
 * verification screen takes the result from the tap (pass or fail), and each outcome is read from
 * the store's auths under "userId type". The creator and occupation forms are sent and then
 * checked in the store, including the uploaded proof image.
 */
package com.obrevan.jiazhiquan.ui.main.mine;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static com.obrevan.jiazhiquan.ui.main.creator.CreatorCentreTest.faceChecked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Creator authentication from the creator centre's tip: the face check (the verification stand-in
 * reports the result the person gives it), the creator form and the occupation form with its proof image.
 * Seed: 价值老王 (user 1) has notes and no authentication.
 */
public class CreatorAuthTest extends AppTest {

    /**
     * The shared path from sign-in to the authentication page that all three tests start from.
     */
    private static final String TO_AUTH = SIGN_IN + ";click:创作中心;click:去认证";

    @Test
    public void creatorFormRefusesAnEmptyRequiredFieldThenGoesToReview() {
        Store store = app.server().store;
        app.steps(TO_AUTH + ";click:去认证;click:验证通过");
        app.waitFor("已认证");
        app.steps("click:创作者认证;click:去认证;click:tv_submit");
        // An empty creator field must be refused by the form's toast before anything is sent.
        app.waitFor(() -> "创作领域不能为空".equals(app.toast()));
        app.steps("type:et_content#1=价值投资;type:et_content#2=十年价值投资经验，专注消费与医药;click:图文;click:每周;"
                + "click:请选择;click:3-10年;click:确定;click:tv_submit;click:同意并提交");
        app.waitFor("提交成功");
        // Type 2 is the creator authentication; right after sending, its state is 1, which the
        // page shows as under review.
        Store.Auth creator = store.auths.get("1 2");
        assertEquals(1, creator.state);
        assertTrue(creator.content.contains("十年价值投资经验，专注消费与医药"));
        app.steps("click:完成");
        app.waitFor("审核中");
    }

    @Test
    public void failedFaceCheckShowsTheFailureAndIsRecorded() {
        app.steps(TO_AUTH + ";click:去认证;click:验证不通过");
        app.waitFor("人脸验证失败，请稍后重试");
        app.steps("click:返回");
        app.waitFor("人脸验证未通过，请重新认证");
        // The failed check is saved as state 3 under "1 1", and the page offers to authenticate
        // again.
        assertEquals(3, app.server().store.auths.get("1 1").state);
        assertTrue(app.shows("重新认证"));
    }

    @Test
    public void occupationFormUploadsThePickedProofImage() {
        Store store = app.server().store;
        // Recording a passed face check first lets the occupation form open directly.
        faceChecked(store, "1");
        app.steps(TO_AUTH + ";click:职业认证;click:去认证;click:基金经理;click:确定;type:et_content=价值资本;"
                + "click:iv_add1;click:btnCheck#1;click:ps_tv_complete;click:tv_submit;click:同意并提交");
        app.waitFor("提交成功");
        Store.Auth occupation = store.auths.get("1 6");
        assertEquals("基金经理", occupation.job);
        // The content must name the company and hold the key of a file the store received, which
        // shows the picked image was uploaded and linked.
        assertTrue(occupation.content, occupation.content.contains("价值资本")
                && store.files.keySet().stream().anyMatch(occupation.content::contains));
    }
}
