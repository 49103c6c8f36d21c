package com.obrevan.jiazhiquan.ui.main.msg;

import org.junit.Test;

import java.io.IOException;

import host.AppTest;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Store;

import static org.junit.Assert.assertTrue;

/**
 * What others do to the user's notes becomes messages in the messages tab; a comment is replied to
 * and its author followed back from there, and opening the tab marks the messages read.
 */
public class MessagesTest extends AppTest {
    /** Signs in from the start with QQ (seed: the QQ account is user 1, 价值老王). */
    /** Signing in from the messages tab's login gate. */
    private static final String SIGN_IN_FROM_MESSAGES = "click:同意;click:fl_tab2;click:iv_qq;click:同意并登录";

    /** Another user (seed user 3, 数据控) does something on their own device. */
    private void asOther(String path, String... form) throws IOException {
        // A new token for user 3 is issued on each call, so the request never uses the app's own
        // session.
        Store store = app.server().store;
        FormBody.Builder body = new FormBody.Builder();
        // form is read as name, value pairs. An odd length throws ArrayIndexOutOfBoundsException
        // at form[i + 1].
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(app.server().baseUrl() + path)
                .header("Authorization", "Bearer " + store.newToken(store.users.get("3"))).post(body.build()).build();
        // try-with-resources closes the response body. The assert fails unless the server answers
        // "success":true.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"success\":true"));
        }
    }

    @Test
    public void othersActionsArriveAndAreAnswered() throws IOException {
        app.steps(SIGN_IN_FROM_MESSAGES);
        // seed: note 104 分红再投资的力量 is user 1's
        asOther("/api/community/post/thumbsup", "postId", "104", "state", "1");
        // The comment content is a JSON array of blocks, in the same form the store keeps for
        // comments.
        asOther("/api/community/post/comment/create", "postId", "104", "content", "[{\"type\":0,\"content\":\"学到了\"}]");
        app.steps("click:fl_tab2");
        app.waitFor("赞了你的笔记");
        app.waitFor("学到了");

        // Replies to the first comment message. The wait below finds the reply by author and text,
        // not by position.
        app.steps("click:回复#1;type:et_content=谢谢;click:发送");
        app.waitFor(() -> app.server().store.replies.values().stream()
                .anyMatch(r -> r.userId.equals("1") && r.content.contains("谢谢")));

        // seed: 数据控 follows user 1, who follows no one back
        app.steps("click:回关#1");
        // "1 3" means user 1 now follows user 3.
        app.waitFor(() -> app.server().store.follows.contains("1 3"));
    }

    @Test
    public void openingTheTabMarksMessagesRead() {
        app.steps(SIGN_IN_FROM_MESSAGES);
        // seed: one unread comment message, shown as the dot on the messages tab
        app.waitFor(() -> app.view("iv_notice_new") != null);
        app.steps("click:fl_tab2");
        app.waitFor("写得好，收藏了");
        // Every message of user 1 must now be read in the store, and then the dot must go.
        app.waitFor(() -> app.server().store.messages.values().stream().noneMatch(m -> m.userId.equals("1") && !m.read));
        app.waitFor(() -> app.view("iv_notice_new") == null);
    }
}
