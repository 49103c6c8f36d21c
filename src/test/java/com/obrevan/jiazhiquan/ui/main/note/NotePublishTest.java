/*
 * Publishes through the login gate and then reads the stored post from the store. The post helper
 * waits until it appears. served reads an uploaded file back from the store by URL, and assertJpeg
 * checks its first two bytes. The picture test then follows the labels into the circle, the note
 * detail and search. A route override makes uploads fail, to show that a failed upload creates no
 * post.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity;
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.function.Supplier;

import host.AppTest;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A signed-in user publishes from the bottom bar's publish button: pictures picked from the device's
 * gallery in order with a topic, a stock and a sector (its detail labels them), or a video that takes its
 * first frame as cover; the files go up before the note.
 */
public class NotePublishTest extends AppTest {
    /** Signing in from the publish button's login gate, then the publish button again. */
    private static final String SIGN_IN_FROM_PUBLISH = "click:同意;click:iv_publish;click:iv_agreement_check;click:iv_qq;click:iv_publish";

    @Test
    public void picturesNoteWithTopicAndStockShowsInItsCircle() {
        // the gallery lists the newest first: #1 is 800x800, #2 is 1000x750
        app.steps(SIGN_IN_FROM_PUBLISH + ";click:图片;click:btnCheck#2;click:btnCheck#1;click:ps_tv_complete;click:tv_publish");
        assertEquals("请输入标题", app.toast());
        app.steps("type:et_title=两张图;type:et_content=今天的K线;click:ll_topic;click:添加#1;click:iv_back;"
                + "click:ll_contact;click:关联#1;click:关联#2;click:tv_finish;click:tv_publish");
        Store.Post post = post("两张图");
        assertEquals("1", post.authorId);
        assertEquals(11, post.topicId);
        // The linked codes keep the order they were picked in.
        assertEquals(Arrays.asList("600519", "BK0493"), post.stockCodes);
        // One text block followed by the two pictures in the order they were picked. The widths
        // 1000 and 800 prove that order.
        assertEquals(3, post.blocks.size());
        assertEquals("今天的K线", post.blocks.get(0).content);
        assertEquals(1000, post.blocks.get(1).width);
        assertEquals(800, post.blocks.get(2).width);
        // FF D8 is the JPEG start-of-image marker.
        assertJpeg(served(post.blocks.get(1).content));
        // The topic label opens the circle, where the new note is listed.
        app.steps("click:tv_label_topic");
        app.waitFor(() -> app.activity() instanceof CircleDetailActivity);
        app.steps("click:两张图");
        app.waitFor(() -> app.activity() instanceof ImageNoteDetailActivity && app.shows("新能源汽车") && app.shows("板块"));
        app.steps("click:贵州茅台");
        app.waitFor(() -> app.activity() instanceof SearchActivity && app.shows("贵州茅台"));
    }

    @Test
    public void videoNoteTakesItsFirstFrameAsCover() {
        app.steps(SIGN_IN_FROM_PUBLISH + ";click:视频;click:btnCheck#1;click:ps_tv_complete;type:et_title=一段视频;click:tv_publish");
        Store.Post post = post("一段视频");
        // Type 1 marks a video post.
        assertEquals(1, post.type);
        assertEquals(4096 + 144, served(post.videoUrl).length);
        assertJpeg(served(post.coverImage));
        // The cover's size comes from the video's first frame.
        assertEquals(720, post.coverWidth);
        assertEquals(1280, post.coverHeight);
    }

    @Test
    public void failedVideoUploadKeepsTheNoteOnItsScreen() {
        // Every upload now fails with status 500.
        app.server().route("POST", "/api/app/upload", r -> {
            throw new StandInServer.ApiError(500, "存储不可用");
        });
        int before = app.server().store.posts.size();
        app.steps(SIGN_IN_FROM_PUBLISH + ";click:视频;click:btnCheck#1;click:ps_tv_complete;type:et_title=传不上去;click:tv_publish");
        assertEquals("视频上传失败", app.toast());
        assertTrue(app.activity() instanceof NotePublishActivity);
        assertTrue(app.shows("传不上去"));
        // Files go up before the note, so the failed upload means no post is created.
        assertEquals(before, app.server().store.posts.size());
    }

    private Store.Post post(String title) {
        // Finds the first post whose title matches. It gives null until one exists.
        Supplier<Store.Post> find = () -> app.server().store.posts.values().stream()
                .filter(p -> title.equals(p.title)).findFirst().orElse(null);
        app.waitFor(() -> find.get() != null);
        return find.get();
    }

    private byte[] served(String url) {
        // The part of the URL from Store.FILES onward is the files map key. If FILES is absent,
        // indexOf gives −1 and substring throws.
        byte[] bytes = app.server().store.files.get(url.substring(url.indexOf(Store.FILES)));
        assertNotNull(url, bytes);
        return bytes;
    }

    private static void assertJpeg(byte[] bytes) {
        // Arrays.copyOf pads with zeros, so a file shorter than two bytes fails the check instead
        // of throwing.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
    }
}
