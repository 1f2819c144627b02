package com.valmevio.app.DBCache;

import android.content.Context;

import com.valmevio.app.App;
import com.valmevio.app.DBCache.gen.DaoMaster;
import com.valmevio.app.DBCache.gen.DaoSession;

/**
 * Opens the key cache database once per application through a DaoMaster.DevOpenHelper and hands
 * out its session.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "valmevio.db";
    private static GreenDaoManager mInstance;
    private final Context mContext;
    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * A new application context (a new process, or a new test application) opens the database
     * again.
     */
    public static synchronized GreenDaoManager getInstance() {
        Context context = App.getContext();
        if (mInstance == null || mInstance.mContext != context) {
            mInstance = new GreenDaoManager(context);
        }
        return mInstance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
