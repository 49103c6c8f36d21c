package com.obrevan.jiazhiquan.ui.main.home3;

import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;

/**
 * A notification's link app://index/news opens the news, which lists the server's articles and
 * their authors after 全部, which is selected at first; an author's label keeps only that author's articles,
 * 全部 brings back all, and an article opens its detail.
 */
public class NewsTest extends AppTest {

    @Override
    protected String link() {
        return "obrevan://jiazhiquan/open?data=" + Uri.encode("{\"type\":\"URL\",\"url\":\"app://index/news\"}");
    }

    @Test
    public void newsListsTheArticlesAndOpensOne() {
        // seed: the articles 一季度行业数据速览 by 数据控 and 我为什么看好消费 by 价值老王
        app.steps("click:同意");
        app.waitFor(() -> app.activity() instanceof InfoActivity);
        app.waitFor("一季度行业数据速览");
        // 全部 comes first, selected; an author's label shows only that author's articles, 全部 all again
        app.waitFor(() -> app.view("全部") != null && ((TextView) app.view("全部")).getCurrentTextColor() == 0xFF3D72FF);
        app.steps("click:价值老王");
        app.waitFor(() -> !app.shows("一季度行业数据速览") && app.shows("我为什么看好消费"));
        app.steps("click:全部");
        app.steps("click:一季度行业数据速览");
        app.waitFor(() -> app.activity() instanceof ImageInfoDetailActivity);
    }

    @Test
    public void anArticleWithRichTextShowsItsTitleWithoutATemplate() {
        // no HTML template configured: the rich-text block is left out, the rest of the article shows
        app.server().store.htmlTemplate = "";
        Store.Block rich = new Store.Block();
        rich.type = 2;
        rich.content = "<p>渗透率</p>";
        app.server().store.posts.get("105").blocks.add(rich);
        app.steps("click:同意");
        app.steps("click:一季度行业数据速览");
        app.waitFor(() -> app.activity() instanceof ImageInfoDetailActivity);
        app.waitFor(() -> "一季度行业数据速览".contentEquals(((TextView) app.view("tv_title")).getText()));
    }

    @Test
    public void aFontSizePickedInAnArticleIsShownAndKept() {
        app.steps("click:同意");
        app.steps("click:一季度行业数据速览");
        app.waitFor(() -> app.activity() instanceof ImageInfoDetailActivity);
        app.steps("click:iv_more;click:iv_qq;click:同意并登录");
        app.waitFor(() -> app.activity() instanceof ImageInfoDetailActivity);
        app.steps("click:iv_more;click:字体大小;click:特大");
        TextView title = (TextView) app.view("tv_title");
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25f, title.getResources().getDisplayMetrics());
        app.waitFor(() -> title.getTextSize() == size);
        assertEquals("3", MMKV.defaultMMKV().decodeString("NOTE_FONT_SIZE_TYPE"));
    }
}
