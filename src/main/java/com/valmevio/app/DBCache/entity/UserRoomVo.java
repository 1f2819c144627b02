package com.valmevio.app.DBCache.entity;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToMany;

import com.valmevio.app.DBCache.gen.DaoSession;
import com.valmevio.app.DBCache.gen.SubUserRoomVoDao;
import com.valmevio.app.DBCache.gen.UserRoomVoDao;

import java.util.List;

/**
 * 主钥匙(房间)缓存; subList holds the SubUserRoomVo rows whose roomId is this row's id.
 */
@Entity
public class UserRoomVo {

    @Id
    private Long id;
    @Property
    private String idStr;
    @Property
    private String roomIdStr;
    @Property
    private Long roomId;
    @Property
    private String xiaoQuId;
    @Property
    private String roomMsg;
    @Property
    private String userState;
    @Property
    private String isMain;
    @Property
    private String endTime;
    @Property
    private int keyType;
    @Property
    private int count;
    @ToMany(referencedJoinProperty = "roomId")
    private List<SubUserRoomVo> subList;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1631767068)
    private transient UserRoomVoDao myDao;

    @Generated(hash = 2095653963)
    public UserRoomVo(Long id, String idStr, String roomIdStr, Long roomId,
            String xiaoQuId, String roomMsg, String userState, String isMain,
            String endTime, int keyType, int count) {
        this.id = id;
        this.idStr = idStr;
        this.roomIdStr = roomIdStr;
        this.roomId = roomId;
        this.xiaoQuId = xiaoQuId;
        this.roomMsg = roomMsg;
        this.userState = userState;
        this.isMain = isMain;
        this.endTime = endTime;
        this.keyType = keyType;
        this.count = count;
    }

    @Generated(hash = 1305835637)
    public UserRoomVo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdStr() {
        return this.idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getRoomIdStr() {
        return this.roomIdStr;
    }

    public void setRoomIdStr(String roomIdStr) {
        this.roomIdStr = roomIdStr;
    }

    public Long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getXiaoQuId() {
        return this.xiaoQuId;
    }

    public void setXiaoQuId(String xiaoQuId) {
        this.xiaoQuId = xiaoQuId;
    }

    public String getRoomMsg() {
        return this.roomMsg;
    }

    public void setRoomMsg(String roomMsg) {
        this.roomMsg = roomMsg;
    }

    public String getUserState() {
        return this.userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getIsMain() {
        return this.isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getKeyType() {
        return this.keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1551096285)
    public List<SubUserRoomVo> getSubList() {
        if (subList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SubUserRoomVoDao targetDao = daoSession.getSubUserRoomVoDao();
            List<SubUserRoomVo> subListNew = targetDao._queryUserRoomVo_SubList(id);
            synchronized (this) {
                if (subList == null) {
                    subList = subListNew;
                }
            }
        }
        return subList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 1004672691)
    public synchronized void resetSubList() {
        subList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 256261913)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserRoomVoDao() : null;
    }
}
