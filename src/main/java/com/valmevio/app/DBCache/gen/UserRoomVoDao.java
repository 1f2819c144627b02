/*
 * Maps UserRoomVo objects to rows of the SQLite table USER_ROOM_VO through greenDAO's AbstractDao.
 * Each Property ordinal in Properties is used in three places: it is the column position in
 * createTable, the cursor offset in readEntity, and one less than the bind index in bindValues.
 * Writes go through bindValues, and reads go through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the SQLite row id back into the entity. attachEntity gives each
 * attached entity the DaoSession held by this DAO.
 */
package com.valmevio.app.DBCache.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valmevio.app.DBCache.entity.UserRoomVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ROOM_VO".
*/
public class UserRoomVoDao extends AbstractDao<UserRoomVo, Long> {

    /**
     * The same name is written out as a literal in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "USER_ROOM_VO";

    /**
     * Properties of entity UserRoomVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the cursor offset, and the bind index is one more than it. For
         * example, RoomId has ordinal 3, so it binds at index 4 and is read at offset + 3. Only Id
         * is flagged as the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdStr = new Property(1, String.class, "idStr", false, "ID_STR");
        public final static Property RoomIdStr = new Property(2, String.class, "roomIdStr", false, "ROOM_ID_STR");
        public final static Property RoomId = new Property(3, Long.class, "roomId", false, "ROOM_ID");
        public final static Property XiaoQuId = new Property(4, String.class, "xiaoQuId", false, "XIAO_QU_ID");
        public final static Property RoomMsg = new Property(5, String.class, "roomMsg", false, "ROOM_MSG");
        public final static Property UserState = new Property(6, String.class, "userState", false, "USER_STATE");
        public final static Property IsMain = new Property(7, String.class, "isMain", false, "IS_MAIN");
        public final static Property EndTime = new Property(8, String.class, "endTime", false, "END_TIME");
        /**
         * keyType and count are primitive ints. Their columns are NOT NULL, and bindValues binds
         * them with no null check.
         */
        public final static Property KeyType = new Property(9, int.class, "keyType", false, "KEY_TYPE");
        public final static Property Count = new Property(10, int.class, "count", false, "COUNT");
    }

    /**
     * attachEntity passes this session to every entity. It stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * With this constructor, daoSession is never set, so attachEntity hands null to entities.
     */
    public UserRoomVoDao(DaoConfig config) {
        super(config);
    }
    
    public UserRoomVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets this run on a database that already has the table without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals, the bind indices and the readEntity
        // offsets. Moving one column means updating all four.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ROOM_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ID_STR\" TEXT," + // 1: idStr
                "\"ROOM_ID_STR\" TEXT," + // 2: roomIdStr
                "\"ROOM_ID\" INTEGER," + // 3: roomId
                "\"XIAO_QU_ID\" TEXT," + // 4: xiaoQuId
                "\"ROOM_MSG\" TEXT," + // 5: roomMsg
                "\"USER_STATE\" TEXT," + // 6: userState
                "\"IS_MAIN\" TEXT," + // 7: isMain
                "\"END_TIME\" TEXT," + // 8: endTime
                "\"KEY_TYPE\" INTEGER NOT NULL ," + // 9: keyType
                "\"COUNT\" INTEGER NOT NULL );"); // 10: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ROOM_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRoomVo entity) {
        // Null fields below are skipped rather than bound. Clearing first makes those fields NULL
        // instead of keeping values left from the previous entity bound to the same statement.
        stmt.clearBindings();
 
        // A null id leaves "_id" unbound. Because "_id" is an INTEGER PRIMARY KEY, SQLite then
        // assigns a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String idStr = entity.getIdStr();
        if (idStr != null) {
            stmt.bindString(2, idStr);
        }
 
        String roomIdStr = entity.getRoomIdStr();
        if (roomIdStr != null) {
            stmt.bindString(3, roomIdStr);
        }
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(4, roomId);
        }
 
        String xiaoQuId = entity.getXiaoQuId();
        if (xiaoQuId != null) {
            stmt.bindString(5, xiaoQuId);
        }
 
        String roomMsg = entity.getRoomMsg();
        if (roomMsg != null) {
            stmt.bindString(6, roomMsg);
        }
 
        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(7, userState);
        }
 
        String isMain = entity.getIsMain();
        if (isMain != null) {
            stmt.bindString(8, isMain);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(9, endTime);
        }
        // These two ints are always bound, widened to long, at positions 10 and 11.
        stmt.bindLong(10, entity.getKeyType());
        stmt.bindLong(11, entity.getCount());
    }

    /**
     * This binds the same values in the same order as the DatabaseStatement overload above, but
     * for the Android framework statement type. The two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRoomVo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String idStr = entity.getIdStr();
        if (idStr != null) {
            stmt.bindString(2, idStr);
        }
 
        String roomIdStr = entity.getRoomIdStr();
        if (roomIdStr != null) {
            stmt.bindString(3, roomIdStr);
        }
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(4, roomId);
        }
 
        String xiaoQuId = entity.getXiaoQuId();
        if (xiaoQuId != null) {
            stmt.bindString(5, xiaoQuId);
        }
 
        String roomMsg = entity.getRoomMsg();
        if (roomMsg != null) {
            stmt.bindString(6, roomMsg);
        }
 
        String userState = entity.getUserState();
        if (userState != null) {
            stmt.bindString(7, userState);
        }
 
        String isMain = entity.getIsMain();
        if (isMain != null) {
            stmt.bindString(8, isMain);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(9, endTime);
        }
        stmt.bindLong(10, entity.getKeyType());
        stmt.bindLong(11, entity.getCount());
    }

    @Override
    protected final void attachEntity(UserRoomVo entity) {
        // The base class attaches the entity first, and then the session is stored on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read. A NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserRoomVo readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the eleven columns
        // are read from offset through offset + 10. The eight nullable object columns become null
        // when they are NULL.
        UserRoomVo entity = new UserRoomVo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idStr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomIdStr
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // roomId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // xiaoQuId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // roomMsg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isMain
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endTime
            cursor.getInt(offset + 9), // keyType
            cursor.getInt(offset + 10) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserRoomVo entity, int offset) {
        // This fills an existing instance in place, using the same offsets and null handling as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomIdStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setXiaoQuId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsMain(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setKeyType(cursor.getInt(offset + 9));
        entity.setCount(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserRoomVo entity, long rowId) {
        // The row id returned by the insert is the "_id" value, because an INTEGER PRIMARY KEY
        // aliases the row id. Storing it on the entity lets later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserRoomVo entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRoomVo entity) {
        // Unlike getKey, this reads the entity directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated and refreshed through this DAO.
        return true;
    }
    
}
