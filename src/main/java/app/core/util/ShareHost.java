/*
 * Adds link sharing to Share: implementers take a platform, the url, and the title and description
 * to show with it.
 */
package app.core.util;

import com.obrevan.jiazhiquan.utils.Share;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The main screen as share host: shares notes like any Share screen, and links through
 * shareUrl (BaseActivity's).
 */
public interface ShareHost extends Share {

    void shareUrl(SHARE_MEDIA media, String url, String title, String des);
}
