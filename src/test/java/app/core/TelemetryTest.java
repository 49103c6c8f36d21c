/*
 * Signs in, opens a note from the first tab, and checks three effects of reading it. First, the
 * server's view counter and view log. Second, the in-memory NoteReadCache list. Third, the history
 * saved in MMKV under note_read_history.
 */
package app.core;

import com.tencent.mmkv.MMKV;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading a note reports the view: the server counts it once, and the read is kept in the read history. */
public class TelemetryTest extends AppTest {

    @Test
    public void readingANoteIsReportedAndRemembered() {
        // Shortens the required reading time so the later report arrives within the 2.5 s run
        // below.
        app.server().store.readMinSecs = 1;
        app.steps(SIGN_IN + ";click:fl_tab0");
        Store.Post note = app.server().store.posts.get("101");
        // Recording the count first makes the expectation relative to the seeded count rather than
        // a fixed number.
        int before = note.viewCount;
        app.steps("click:我的年度复盘");
        app.waitFor(() -> note.viewCount == before + 1);
        assertTrue(app.server().store.views.contains("1 101"));
        assertTrue(NoteReadCache.readItems.stream().anyMatch(i -> "101".equals(i.getId())));
        // Waits because the history is written after the read. Matching with quotes keeps an id
        // such as 1011 from passing as 101.
        app.waitFor(() -> MMKV.defaultMMKV().decodeString("note_read_history", "").contains("\"101\""));
        // the report after the reading time (readMinSecs) is not a second view
        app.run(2500);
        assertEquals(before + 1, note.viewCount);
    }
}
