package com.obrevan.jiazhiquan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obrevan.jiazhiquan.push.PushMessageBean;
import com.obrevan.jiazhiquan.ui.h5.H5Activity;
import com.obrevan.jiazhiquan.ui.login.LoginActivity;
import com.obrevan.jiazhiquan.ui.login.OneKeyLogActivity;
import com.obrevan.jiazhiquan.ui.main.MainActivity3;
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity;
import com.obrevan.jiazhiquan.ui.main.mine.UserHome2Activity;
import com.obrevan.jiazhiquan.ui.main.mine.score.ScoreActivity;
import com.obrevan.jiazhiquan.ui.main.note.NoteDetailsActivity;
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity;
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity;
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity;
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity;
import com.obrevan.jiazhiquan.ui.main.topic.RecommendTopicActivity;

import app.core.Router;

public class JumpPage {

    /**
     * 去圈子首页
     *
     * @param context
     */
    public static void goToCircleHomePage(Context context, int id) {
        // The Context overload starts the circle page without expecting a result, and passes the
        // id as an int extra under "id".
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 去圈子首页
     *
     * @param fragment
     */
    public static void goToCircleHomePage(Fragment fragment, int id) {
        // Request code 1 sends the circle page's result back to this fragment's onActivityResult.
        Intent intent = new Intent(fragment.getContext(), CircleDetailActivity.class);
        intent.putExtra("id", id);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * 帖子详情（ Note ）
     *
     * @param fragment
     * @param id
     */
    public static void goToDetails(Fragment fragment, String id) {
        // Here "id" is a String extra, while the circle page helpers put an int under the same
        // key.
        Intent intent = new Intent(fragment.getContext(), NoteDetailsActivity.class);
        intent.putExtra("id", id);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * 帖子详情（ Note ）
     *
     * @param activity
     * @param id
     */
    public static void goToDetails(Activity activity, String id) {
        Intent intent = new Intent(activity, NoteDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 打开网页
     *
     * @param context
     * @param url
     * @param name
     */
    public static void goToH5(Context context, String url, String name) {
        // The url is echoed to standard output before the page opens.
        System.out.println(url);
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * 带 toPoint参数
     *
     * @param context
     * @param id
     * @param toPoint
     */
    public static void goToHomePage(Context context, String id, boolean toPoint) {
        System.out.println("goToHomePage: " + id);
        // toPoint is added only by this overload; the two-argument goToHomePage sends "userId"
        // alone.
        Intent intent = new Intent(context, UserHome2Activity.class);
        intent.putExtra("userId", id);
        intent.putExtra("toPoint", toPoint);
        context.startActivity(intent);
    }

    /**
     * 去 用户 首页
     *
     * @param context
     * @param userId  //用户id
     */
    public static void goToHomePage(Context context, String userId) {
        System.out.println("goToHomePage: " + userId);
        Intent intent = new Intent(context, UserHome2Activity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * 起始登录
     *
     * @param context
     * @param logType
     */
    public static void goToLog(Context context, EnumTools.LogType logType) {
        // The plain login entry always shows the one-key option by passing true.
        goToLogHaveOneKey(context, logType, true);
    }

    /**
     * 打开第三方登录
     *
     * @param context
     */
    public static void goToLog(Context context, EnumTools.LogType logType, String encryptInfo, int thirdType) {
        // The third-party variant also forces "log_show_one_key" to true and adds encryptInfo and
        // thirdType.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("log_type", logType);
        intent.putExtra("log_show_one_key", true);
        intent.putExtra("encryptInfo", encryptInfo);
        intent.putExtra("thirdType", thirdType);
        context.startActivity(intent);
    }

    /**
     * 打开登录页
     *
     * @param context
     * @param logType
     * @param showOneKey //是否显示一键登录
     */
    public static void goToLogHaveOneKey(Context context, EnumTools.LogType logType, boolean showOneKey) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("log_type", logType);
        intent.putExtra("log_show_one_key", showOneKey);
        context.startActivity(intent);
    }

    /**
     * 去主页
     *
     * @param context
     */
    public static void goToMain(Context context, String id) {
        // The single id argument is stored under both "type" and "id".
        Intent intent = new Intent(context, MainActivity3.class);
        intent.putExtra("type", id);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The notification variant keeps type and id apart and carries the message text as
     * "notification_message".
     */
    public static void goToMain(Context context, String type, String id, String content) {
        Intent intent = new Intent(context, MainActivity3.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("notification_message", content);
        context.startActivity(intent);
    }

    /**
     * Only a "msg" extra is sent; no type or id is added.
     */
    public static void goToMainActivity(Context context, String msg) {
        Intent intent = new Intent(context, MainActivity3.class);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    /**
     * 推送消息跳转
     *
     * @param context
     * @param bean
     */
    public static void goToMsgPage(Context context, PushMessageBean bean) {
        String type = bean.getType();
        System.out.println(bean);
        // TextUtils.isEmpty treats a null type the same as "", so both end the method with no
        // navigation.
        if (TextUtils.isEmpty(type))
            return;
        // "NONE" matches but does nothing; any type not listed below also opens nothing.
        if (type.equals("NONE")) {
        } else if (type.equals("POST") || type.equals("POST_NEW")) {
            if (bean.getContent() != null) {
                // The numeric category and type are turned into strings with + "" for
                // goToPostDetails. For example, category 2 and type 1 become "2" and "1", which
                // open VideoInfoDetailActivity.
                JumpPage.goToPostDetails(context, bean.getContent().getId(), bean.getContent().getCategoryType() + "", bean.getContent().getType() + "");
            }
        } else if (type.equals("URL") || type.equals("LINK")) {
            if (bean.getContent() != null) {
                String url = bean.getContent().getUrl();
                if (TextUtils.isEmpty(url))
                    return;
                if (url.startsWith("app://")) {
                    Router.Companion.getInstance().gotoUrl(context, url, null);
                } else {
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("url", bean.getContent().getUrl());
                    context.startActivity(intent);
                }
            }
        } else if (type.equals("TOPIC")) {
            if (bean.getContent() != null) {
                Intent intent = new Intent(context, CircleDetailActivity.class);
                // A TOPIC push reuses the circle page and puts the topic id under "id".
                intent.putExtra("id", bean.getContent().getTopicId());
                context.startActivity(intent);
            }
        } else if (type.equals("TOPIC_RECOMMEND")) {
            // TOPIC_RECOMMEND is the only branch that needs no content from the bean.
            Intent intent = new Intent(context, RecommendTopicActivity.class);
            context.startActivity(intent);
        }
    }

    //去打开一键登录
    public static synchronized void goToOneKeyLog(Context context) {
        // As a static synchronized method it locks on the JumpPage class, so concurrent calls
        // start the one-key login screen one after another.
        context.startActivity(new Intent(context, OneKeyLogActivity.class));
    }

    //跳转帖子详情：categoryType 为 0 或 2 时打开资讯详情，否则打开笔记详情
    public static void goToPostDetails(Context context, String id, String categoryType, String type) {
        Intent intent;
        System.out.println(id);
        System.out.println(categoryType);
        System.out.println(type);
        //视频：1；图片：其他
        if ("0".equals(categoryType) || "2".equals(categoryType)) {
            if ("1".equals(type)) {
                intent = new Intent(context, VideoInfoDetailActivity.class);
            } else {
                intent = new Intent(context, ImageInfoDetailActivity.class);
            }
        } else {
            if ("1".equals(type)) {
                intent = new Intent(context, VideoNoteDetailActivity.class);
                // Only the video note screen gets an extra type value, TYPE_DETAIL.
                intent.putExtra("type", VideoNoteDetailActivity.TYPE_DETAIL);
            } else {
                intent = new Intent(context, ImageNoteDetailActivity.class);
            }
        }
        // The id is added after the branch, so all four detail screens receive it under the same
        // key.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    //跳转帖子搜索
    public static void goToPostsSearch(Context context, int type, int topicId, String content) {
        Intent intent = new Intent(context, SearchActivity.class);
        // type and topicId are sent as int extras, and content is sent as a String.
        intent.putExtra("type", type);
        intent.putExtra("topicId", topicId);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    //去打开积分中心
    public static void goToScoreActivity(Context context) {
        context.startActivity(new Intent(context, ScoreActivity.class));
    }

}
