/*
 * Keeps the user's note reading history in a static list that is restored from MMKV, pruned of
 * entries older than 15 days, and written back after each new read. It also holds static
 * note-list, help-code and flag fields shared across the app.
 */
package app.core;

import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.bean.NoteReadItem;
import com.obrevan.jiazhiquan.http.bean.HelpCodeBean;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import com.obrevan.jiazhiquan.eventbus.NoteReadEvent;
import app.core.util.DelayedRunner;
import app.core.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记阅读历史缓存
 * 记录用户的阅读行为，持久化到 MMKV
 */
public class NoteReadCache {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;

    public static List<NoteListBean> noteList;
    public static boolean loaded;
    public static List<HelpCodeBean> helpCodes;
    public static boolean publishTipShown;

    public static List<NoteReadItem> readItems = new ArrayList<>();

    public static synchronized void markRead(NoteReadItem item) {
        // NoteReadEvent with the item's id is posted at once; persistence follows on a background
        // thread.
        readItems.add(item);
        EventBus.getDefault().post(new NoteReadEvent(item.getId()));
        DelayedRunner.runInBackground(new Runnable() {
            @Override public void run() { saveHistory(); }
        });
    }

    public static int getMinReadSeconds() {
        // Returns 0 while no app config is loaded.
        return BaseApplication.appConfig != null ? BaseApplication.appConfig.getReadMinSecs() : 0;
    }

    /**
     * 读取已保存的阅读历史，丢弃超过 15 天的记录后写回
     */
    public static void loadHistory() {
        String str = MMKV.defaultMMKV().decodeString("note_read_history", null);
        if (str != null) {
            try {
                List<NoteReadItem> saved = new Gson().fromJson(str, new TypeToken<List<NoteReadItem>>() {}.getType());
                List<NoteReadItem> expired = new ArrayList<>();
                for (NoteReadItem item : saved) {
                    // 15 days is 15*24*60*60*1000 = 1,296,000,000 ms, compared against each item's
                    // stored time.
                    if (System.currentTimeMillis() - item.getDate() > 15 * 24 * 60 * 60 * 1000L) {
                        expired.add(item);
                    }
                }
                saved.removeAll(expired);
                // Appends to whatever is already in memory, so calling loadHistory twice adds the
                // same items twice.
                readItems.addAll(saved);
                // Writes the pruned list back so expired entries leave storage too; a parse
                // failure leaves storage untouched.
                MMKV.defaultMMKV().encode("note_read_history", JsonUtils.toJson(saved));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized void saveHistory() {
        // Synchronized like markRead so the list is not changed while being serialized.
        try {
            MMKV.defaultMMKV().encode("note_read_history", JsonUtils.toJson(readItems));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
