package com.obrevan.jiazhiquan.ui.main.home3;

import android.net.Uri;
import android.widget.TextView;

import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity;

import org.junit.Test;

import host.AppTest;

/**
 * A notification's link app://index/news opens the news, which lists the server's articles and
 * their authors after 全部, which is selected at first; an author's label keeps only that author's articles,
 * 全部 brings back all, and an article opens its detail.
 */
public class NewsTest extends AppTest {

    @Override
    protected String link() {
        // Uri.encode escapes the JSON so its quotes and braces survive as one query value.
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
        // Picking an author keeps only that author's article, so the other one must be gone.
        app.waitFor(() -> !app.shows("一季度行业数据速览") && app.shows("我为什么看好消费"));
        app.steps("click:全部");
        app.steps("click:一季度行业数据速览");
        app.waitFor(() -> app.activity() instanceof ImageInfoDetailActivity);
    }
}
