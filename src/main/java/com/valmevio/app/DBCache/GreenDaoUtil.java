/*
 * Static shortcuts that return the generated DAOs from the session reached through
 * GreenDaoManager.getInstance().
 */
package com.valmevio.app.DBCache;

import com.valmevio.app.DBCache.gen.SubUserRoomVoDao;
import com.valmevio.app.DBCache.gen.UserRoomVoDao;

public class GreenDaoUtil {
    /**
     * Each call repeats the getInstance and session lookup, and this class caches nothing.
     */
    public static UserRoomVoDao getUserRoomVoDao(){
        return GreenDaoManager.getInstance().getmDaoSession().getUserRoomVoDao();
    }

    public static SubUserRoomVoDao getSubUserRoomVoDao(){
        return GreenDaoManager.getInstance().getmDaoSession().getSubUserRoomVoDao();
    }

}
