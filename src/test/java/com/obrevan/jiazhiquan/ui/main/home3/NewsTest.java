package com.obrevan.jiazhiquan.ui.main.home3;

import android.net.Uri;

import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity;

import org.junit.Test;

import host.AppTest;

/**
 * J09: a notification's link app://index/news opens the news, which lists the server's articles and
 * their authors; an author's label keeps only that author's articles, and an article opens its detail.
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
        // the authors' labels come first: one shows only that author's articles
        app.steps("click:价值老王");
        app.waitFor(() -> !app.shows("一季度行业数据速览") && app.shows("我为什么看好消费"));
        app.steps("click:我为什么看好消费");
        app.waitFor(() -> app.activity() instanceof ImageInfoDetailActivity);
    }
}
