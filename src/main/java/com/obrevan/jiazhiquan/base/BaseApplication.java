/*
 * Process entry point that sets up shared storage and global UI defaults in onCreate and exposes
 * itself through a static instance. In onCreate, instance is assigned first so the later steps can
 * already reach getInstance or getAppContext, MMKV is initialized before the steps that follow,
 * and the draft database session is opened synchronously before any activity exists. Only the push
 * pre-init runs here; initSdks is separate and has to be called later.
 */
package com.obrevan.jiazhiquan.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.obrevan.jiazhiquan.base.refresh.CustomFooter;
import com.obrevan.jiazhiquan.base.refresh.CustomHeader;
import com.obrevan.jiazhiquan.http.bean.response.AppConfig;
import com.obrevan.jiazhiquan.push.helper.PushHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import app.activity.ActivityLifecycleTracker;
import app.core.NoteReadCache;
import app.core.main.dao.DaoMaster;
import app.core.main.dao.DaoSession;
import app.draft.db.DraftDatabaseHelper;

/**
 * The application: sets up storage, the activity stack and the push pre-init at start; the SDKs that
 * need the user's consent are set up by initSdks(), which SplashActivity calls once consent is given.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * The app config from the server (or its cached copy); null until SplashActivity or MainActivity3
     * loads it.
     */
    public static AppConfig appConfig;

    /**
     * Set in onCreate; before that getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    private static BaseApplication instance;

    /**
     * Session of the draft database (DraftManager reads its DraftBeanDao).
     */
    public DaoSession draftStore;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        // Every activity is pushed on ActivityStack when created and removed when destroyed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(new ActivityLifecycleTracker.ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean isBackground) {
                // Only logs the switch; isBackground is true when the app went to the background.
                Log.d(TAG, "onForegroundChanged isBackground: " + isBackground);
            }
        }));
        NoteReadCache.loadHistory();
        // Opens "draft.db" with no cursor factory; getWritableDb blocks the main thread until the
        // database is open.
        DraftDatabaseHelper helper = new DraftDatabaseHelper(this, "draft.db", null);
        // One session for the whole process, kept on the instance.
        draftStore = new DaoMaster(helper.getWritableDb()).newSession();
        // Only the pre-init runs before consent; PushHelper.init waits for initSdks.
        PushHelper.preInit(this);
        // Every refresh layout pulls to refresh and loads more with the app's own header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CustomHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CustomFooter(context));
    }

    /**
     * Called after the user agreed to the privacy policy.
     */
    public void initSdks() {
        // Relies on onCreate having run first, which has already pre-initialized the push SDK.
        PushHelper.init(this);
    }
}
