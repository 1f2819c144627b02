/*
 * Sets up the process at start: stores the single App instance for static lookup, initialises the
 * toast and image-loader libraries, and copies a saved login into static user fields that screens
 * and requests read directly. getContext, and anything built on it such as the key database
 * manager, works only after onCreate has run.
 */
package com.valmevio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.model.User;
import com.valmevio.app.util.FoxCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the logged-in user's fields that the screens and protocols read, and the
 * list of open activities.
 */
public class App extends Application {

    /**
     * Set once in onCreate and null before then.
     */
    private static App instance;

    public static String userId;
    public static String token;
    public static String userName;
    public static String gender;
    public static String phone;
    public static String currentKeyId;
    public static List<HomeInfoModel.DataBean.XiaoQuItem> xiaoQuVoLists;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        // The guard keeps the shared image loader from being configured a second time if it is
        // already set up.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // A login saved by an earlier start fills the same fields as a fresh login does.
        User user = FoxCache.getUserLoginInfo(this);
        // With nothing saved, the user fields stay null until a login fills them; phone and
        // currentKeyId are not restored here.
        if (user != null) {
            token = user.getToken();
            userName = user.getAppUserName();
            gender = user.getAppUserSex();
            userId = user.getAppUserId();
            xiaoQuVoLists = user.getXiaoQuVoList();
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has stored the instance.
        return instance.getApplicationContext();
    }

    public void addActivity(Activity activity) {
        // Weak references let a closed activity be garbage-collected even though its entry stays
        // in the list.
        activities.add(new WeakReference<>(activity));
    }
}
