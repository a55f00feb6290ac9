/*
 * Maps DownloadInfo objects to rows of the FILE_DOWN_INFO table. Properties fixes each field's
 * ordinal and column name, and createTable lays the columns out in that same order. bindValues
 * writes a field to parameter ordinal + 1, and readEntity reads it from cursor column offset +
 * ordinal, so these four must change together. The _id column is the key. A null id is left
 * unbound so SQLite assigns one, and updateKeyAfterInsert copies the new row id back onto the
 * object.
 */
package com.zalvator.edu.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadState;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the Maven build).
/** 
 * DAO for table "FILE_DOWN_INFO" (entity FileDownInfo, read back as DownloadInfo).
*/
public class FileDownInfoDao extends AbstractDao<DownloadInfo, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "FILE_DOWN_INFO";

    /**
     * Properties of entity FileDownInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal; Id is the primary key and maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property LinkId = new Property(4, String.class, "linkId", false, "LINK_ID");
        /**
         * Primitive properties (linkType, readLength, size, flag, sortIndex, updateTime) map to
         * NOT NULL columns and are always bound.
         */
        public final static Property LinkType = new Property(5, int.class, "linkType", false, "LINK_TYPE");
        public final static Property SourceAddr = new Property(6, String.class, "sourceAddr", false, "SOURCE_ADDR");
        public final static Property SavePath = new Property(7, String.class, "savePath", false, "SAVE_PATH");
        public final static Property FileDir = new Property(8, String.class, "fileDir", false, "FILE_DIR");
        public final static Property ReadLength = new Property(9, long.class, "readLength", false, "READ_LENGTH");
        public final static Property Size = new Property(10, long.class, "size", false, "SIZE");
        /**
         * State is stored as the text of DownloadState.name(), not as an ordinal.
         */
        public final static Property State = new Property(11, String.class, "state", false, "STATE");
        /**
         * Flag is a boolean stored as INTEGER 0 or 1, which is why queries compare it with 1.
         */
        public final static Property Flag = new Property(12, boolean.class, "flag", false, "FLAG");
        public final static Property SortIndex = new Property(13, int.class, "sortIndex", false, "SORT_INDEX");
        public final static Property UpdateTime = new Property(14, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public FileDownInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, which gives the DAO a reference back to its session.
     */
    public FileDownInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, IF NOT EXISTS is added, so an existing table is skipped instead of
        // making the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Property ordinals: SAVE_PATH is ordinal 7, is read from cursor
        // offset 7 and is bound at parameter 8.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DOWN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"NAME\" TEXT," + // 3: name
                "\"LINK_ID\" TEXT," + // 4: linkId
                "\"LINK_TYPE\" INTEGER NOT NULL ," + // 5: linkType
                "\"SOURCE_ADDR\" TEXT," + // 6: sourceAddr
                "\"SAVE_PATH\" TEXT," + // 7: savePath
                "\"FILE_DIR\" TEXT," + // 8: fileDir
                "\"READ_LENGTH\" INTEGER NOT NULL ," + // 9: readLength
                "\"SIZE\" INTEGER NOT NULL ," + // 10: size
                "\"STATE\" TEXT," + // 11: state
                "\"FLAG\" INTEGER NOT NULL ," + // 12: flag
                "\"SORT_INDEX\" INTEGER NOT NULL ," + // 13: sortIndex
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 14: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_DOWN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // Clearing comes first because a prepared statement can be reused: a null field is skipped
        // below and must bind as NULL, not keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which makes the INTEGER PRIMARY KEY column
            // take a new row id on insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String linkId = entity.getLinkId();
        if (linkId != null) {
            stmt.bindString(5, linkId);
        }
        // linkType is a primitive int, so it is bound without a null check.
        stmt.bindLong(6, entity.getLinkType());
 
        String sourceAddr = entity.getSourceAddr();
        if (sourceAddr != null) {
            stmt.bindString(7, sourceAddr);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(8, savePath);
        }
 
        String fileDir = entity.getFileDir();
        if (fileDir != null) {
            stmt.bindString(9, fileDir);
        }
        stmt.bindLong(10, entity.getReadLength());
        stmt.bindLong(11, entity.getSize());
 
        DownloadState state = entity.getState();
        if (state != null) {
            // The enum's name is what is stored, so renaming a DownloadState constant stops rows
            // holding the old name from being read back.
            stmt.bindString(12, state.name());
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(13, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(14, entity.getSortIndex());
        stmt.bindLong(15, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // Binds the same way as the DatabaseStatement overload; both must use identical indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String linkId = entity.getLinkId();
        if (linkId != null) {
            stmt.bindString(5, linkId);
        }
        stmt.bindLong(6, entity.getLinkType());
 
        String sourceAddr = entity.getSourceAddr();
        if (sourceAddr != null) {
            stmt.bindString(7, sourceAddr);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(8, savePath);
        }
 
        String fileDir = entity.getFileDir();
        if (fileDir != null) {
            stmt.bindString(9, fileDir);
        }
        stmt.bindLong(10, entity.getReadLength());
        stmt.bindLong(11, entity.getSize());
 
        DownloadState state = entity.getState();
        if (state != null) {
            stmt.bindString(12, state.name());
        }
        stmt.bindLong(13, entity.getFlag() ? 1L: 0L);
        stmt.bindLong(14, entity.getSortIndex());
        stmt.bindLong(15, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // Creates a new entity and fills it through the three-argument overload below.
        DownloadInfo entity = new DownloadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // offset is where this entity's columns start in the row; with offset 0, column 0 is _id
        // and column 14 is UPDATE_TIME.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLinkId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NOT NULL columns are read without an isNull check.
        entity.setLinkType(cursor.getInt(offset + 5));
        entity.setSourceAddr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSavePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileDir(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadLength(cursor.getLong(offset + 9));
        entity.setSize(cursor.getLong(offset + 10));
        // DownloadState.valueOf throws IllegalArgumentException for text that names no constant.
        entity.setState(cursor.isNull(offset + 11) ? null : DownloadState.valueOf(cursor.getString(offset + 11)));
        // Any non-zero stored value reads back as true.
        entity.setFlag(cursor.getShort(offset + 12) != 0);
        entity.setSortIndex(cursor.getInt(offset + 13));
        entity.setUpdateTime(cursor.getLong(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // Writes the new row id onto the object, so a later insertOrReplace of the same object
        // targets the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadInfo entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
