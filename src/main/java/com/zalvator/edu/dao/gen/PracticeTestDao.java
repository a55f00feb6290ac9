/*
 * Maps PracticeTest objects to rows of the PRACTICE_TEST table for greenDAO. createTable and
 * dropTable issue the DDL, bindValues writes an entity's six fields into a prepared statement, and
 * readEntity fills an entity from a cursor row. Three places share the column order and must
 * change together: the Properties ordinals, the CREATE TABLE column list, and the bind and read
 * indexes. The list of TestTypeDto is stored as one TEXT column through TestTypeDtoConverter, and
 * the key methods return null or false because the table has no primary key.
 */
package com.zalvator.edu.dao.gen;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalvator.edu.ui.exam.bean.TestTypeDto;
import com.zalvator.edu.ui.exam.bean.converter.TestTypeDtoConverter;

import com.zalvator.edu.ui.exam.bean.PracticeTest;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the Maven build).
/** 
 * DAO for table "PRACTICE_TEST" (no primary key; papers are found by their "ID" column).
*/
public class PracticeTestDao extends AbstractDao<PracticeTest, Void> {

    public static final String TABLENAME = "PRACTICE_TEST";

    /**
     * Properties of entity PracticeTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here is cursor offset 0 in readEntity and bind index 1 in bindValues, and
         * every later property follows the same shift of one.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ExamTime = new Property(2, Integer.class, "examTime", false, "EXAM_TIME");
        public final static Property TotalScore = new Property(3, Float.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property Placing = new Property(4, String.class, "placing", false, "PLACING");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field itself is a List of TestTypeDto.
         */
        public final static Property TypeDto = new Property(5, String.class, "typeDto", false, "TYPE_DTO");
    }

    /**
     * One converter instance serves both directions: bindValues turns the list into text, and
     * readEntity turns text back into a list.
     */
    private final TestTypeDtoConverter typeDtoConverter = new TestTypeDtoConverter();

    public PracticeTestDao(DaoConfig config) {
        super(config);
    }
    
    public PracticeTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRACTICE_TEST\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"EXAM_TIME\" INTEGER," + // 2: examTime
                "\"TOTAL_SCORE\" REAL," + // 3: totalScore
                "\"PLACING\" TEXT," + // 4: placing
                "\"TYPE_DTO\" TEXT);"); // 5: typeDto
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRACTICE_TEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PracticeTest entity) {
        // Clearing comes first because a statement can be reused and a null field skips its bind.
        // Without the clear, the previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer examTime = entity.getExamTime();
        if (examTime != null) {
            stmt.bindLong(3, examTime);
        }
 
        Float totalScore = entity.getTotalScore();
        if (totalScore != null) {
            // The Float is widened to double for the REAL column, and readEntity's getFloat
            // narrows it back.
            stmt.bindDouble(4, totalScore);
        }
 
        String placing = entity.getPlacing();
        if (placing != null) {
            stmt.bindString(5, placing);
        }
 
        List<TestTypeDto> typeDto = entity.getTypeDto();
        if (typeDto != null) {
            stmt.bindString(6, typeDtoConverter.convertToDatabaseValue(typeDto));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PracticeTest entity) {
        // Does the same binding as the DatabaseStatement overload, but on a raw Android
        // SQLiteStatement. Both bodies must keep the same indexes and null handling.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer examTime = entity.getExamTime();
        if (examTime != null) {
            stmt.bindLong(3, examTime);
        }
 
        Float totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindDouble(4, totalScore);
        }
 
        String placing = entity.getPlacing();
        if (placing != null) {
            stmt.bindString(5, placing);
        }
 
        List<TestTypeDto> typeDto = entity.getTypeDto();
        if (typeDto != null) {
            stmt.bindString(6, typeDtoConverter.convertToDatabaseValue(typeDto));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public PracticeTest readEntity(Cursor cursor, int offset) {
        PracticeTest entity = new PracticeTest();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PracticeTest entity, int offset) {
        // Each column is checked with isNull first because getInt and getFloat give 0 for a NULL
        // cell, which would turn a missing value into a real zero.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExamTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTotalScore(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setPlacing(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The converter only ever sees non-null text, so a NULL column leaves typeDto null rather
        // than an empty list.
        entity.setTypeDto(cursor.isNull(offset + 5) ? null : typeDtoConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(PracticeTest entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(PracticeTest entity) {
        return null;
    }

    /**
     * Returning false, together with getKey returning null, tells greenDAO that this entity has no
     * key to match on.
     */
    @Override
    public boolean hasKey(PracticeTest entity) {
        // no primary key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
