/*
 * Maps Performer objects to rows of the performer table for greenDAO's AbstractDao, with a
 * nullable Long id in _id as key. Eight columns travel in one fixed order. bindValues writes them
 * to slots 1 to 8, and readEntity reads them back from a cursor offset; both follow the ordinals
 * in Properties. String and key fields may be null, while the three int fields are always written
 * and read as plain ints.
 */
package com.galvarex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import by.com.by.po.Performer;

import data.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PerformerDao
  extends AbstractDao<Performer, Long>
{
  public static final String TABLENAME = "performer";
  
  public PerformerDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
  {
    super(paramDaoConfig, paramDaoSession);
  }
  
  /**
   * Each bind slot is the ordinal plus 1; for example url, ordinal 6, goes to slot 7.
   * clearBindings comes first so that a skipped null string or id leaves its slot NULL rather than
   * a value left bound from an earlier call.
   */
  public void bindValues(SQLiteStatement paramSQLiteStatement, Performer paramPerformer)
  {
    paramSQLiteStatement.clearBindings();
    Long localLong = paramPerformer.getId();
    if (localLong != null) {
      paramSQLiteStatement.bindLong(1, localLong.longValue());
    }
    String str1 = paramPerformer.getIndexName();
    if (str1 != null) {
      paramSQLiteStatement.bindString(2, str1);
    }
    // indexPx, pageindex and pagesize are primitive ints, so they are bound on every call with no
    // null check.
    paramSQLiteStatement.bindLong(3, paramPerformer.getIndexPx());
    String str2 = paramPerformer.getName();
    if (str2 != null) {
      paramSQLiteStatement.bindString(4, str2);
    }
    paramSQLiteStatement.bindLong(5, paramPerformer.getPageindex());
    paramSQLiteStatement.bindLong(6, paramPerformer.getPagesize());
    String str3 = paramPerformer.getUrl();
    if (str3 != null) {
      paramSQLiteStatement.bindString(7, str3);
    }
    String str4 = paramPerformer.getVideos();
    if (str4 != null) {
      paramSQLiteStatement.bindString(8, str4);
    }
  }
  
  /**
   * Mirror of the SQLiteStatement overload over greenDAO's DatabaseStatement; both must bind the
   * same values to the same slots.
   */
  public void bindValues(DatabaseStatement paramDatabaseStatement, Performer paramPerformer)
  {
    paramDatabaseStatement.clearBindings();
    Long localLong = paramPerformer.getId();
    if (localLong != null) {
      paramDatabaseStatement.bindLong(1, localLong.longValue());
    }
    String str1 = paramPerformer.getIndexName();
    if (str1 != null) {
      paramDatabaseStatement.bindString(2, str1);
    }
    paramDatabaseStatement.bindLong(3, paramPerformer.getIndexPx());
    String str2 = paramPerformer.getName();
    if (str2 != null) {
      paramDatabaseStatement.bindString(4, str2);
    }
    paramDatabaseStatement.bindLong(5, paramPerformer.getPageindex());
    paramDatabaseStatement.bindLong(6, paramPerformer.getPagesize());
    String str3 = paramPerformer.getUrl();
    if (str3 != null) {
      paramDatabaseStatement.bindString(7, str3);
    }
    String str4 = paramPerformer.getVideos();
    if (str4 != null) {
      paramDatabaseStatement.bindString(8, str4);
    }
  }
  
  /**
   * A null entity yields null, and so does a non-null entity that has no id yet.
   */
  public Long getKey(Performer paramPerformer)
  {
    if (paramPerformer != null) {
      return paramPerformer.getId();
    }
    return null;
  }
  
  /**
   * Needs a non-null entity; this is true once an id has been set or written back after insert.
   */
  public boolean hasKey(Performer paramPerformer)
  {
    return paramPerformer.getId() != null;
  }
  
  /**
   * Returning true lets the base class write the generated row id back through
   * updateKeyAfterInsert after an insert.
   */
  public final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * Columns are read at paramInt plus the ordinal, so with paramInt 3 the id comes from column 3
   * and videos from column 10. The int columns go straight through getInt, while the others become
   * null when the cursor holds NULL.
   */
  public Performer readEntity(Cursor paramCursor, int paramInt)
  {
    return new Performer(
        paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0)),
        paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1),
        paramCursor.getInt(paramInt + 2),
        paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3),
        paramCursor.getInt(paramInt + 4),
        paramCursor.getInt(paramInt + 5),
        paramCursor.isNull(paramInt + 6) ? null : paramCursor.getString(paramInt + 6),
        paramCursor.isNull(paramInt + 7) ? null : paramCursor.getString(paramInt + 7));
  }
  
  /**
   * Fills an existing entity from the same columns and conversions as the constructor form,
   * overwriting all eight fields.
   */
  public void readEntity(Cursor paramCursor, Performer paramPerformer, int paramInt)
  {
    paramPerformer.setId(paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0)));
    paramPerformer.setIndexName(paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1));
    paramPerformer.setIndexPx(paramCursor.getInt(paramInt + 2));
    paramPerformer.setName(paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3));
    paramPerformer.setPageindex(paramCursor.getInt(paramInt + 4));
    paramPerformer.setPagesize(paramCursor.getInt(paramInt + 5));
    paramPerformer.setUrl(paramCursor.isNull(paramInt + 6) ? null : paramCursor.getString(paramInt + 6));
    paramPerformer.setVideos(paramCursor.isNull(paramInt + 7) ? null : paramCursor.getString(paramInt + 7));
  }
  
  /**
   * Reads only the id column at paramInt and gives null for a NULL id.
   */
  public Long readKey(Cursor paramCursor, int paramInt)
  {
    return paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0));
  }
  
  /**
   * Stores the inserted row id on the entity and returns that same value.
   */
  public Long updateKeyAfterInsert(Performer paramPerformer, long paramLong)
  {
    paramPerformer.setId(Long.valueOf(paramLong));
    return Long.valueOf(paramLong);
  }
  
  /**
   * Ordinals 0 to 7 equal the bind slots minus one and the readEntity offsets. Only Id is flagged
   * as the primary key, in column _id.
   */
  public static class Properties
  {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property IndexName = new Property(1, String.class, "indexName", false, "INDEX_NAME");
    public static final Property IndexPx = new Property(2, int.class, "indexPx", false, "INDEX_PX");
    public static final Property Name = new Property(3, String.class, "name", false, "NAME");
    public static final Property Pageindex = new Property(4, int.class, "pageindex", false, "PAGEINDEX");
    public static final Property Pagesize = new Property(5, int.class, "pagesize", false, "PAGESIZE");
    public static final Property Url = new Property(6, String.class, "url", false, "URL");
    public static final Property Videos = new Property(7, String.class, "videos", false, "VIDEOS");
  }
}
