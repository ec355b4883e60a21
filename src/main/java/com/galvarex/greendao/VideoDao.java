/*
 * Maps Video objects to the 27 columns of the video table for greenDAO's AbstractDao, keyed by a
 * nullable Long id in _id. bindValues writes every field to a statement slot one above its column
 * ordinal, and readEntity reads the same columns back from a cursor offset. The Properties
 * ordinals, the bind slots and the cursor offsets therefore form one order that all three must
 * share. Fields come in four kinds, each handled differently on both sides: nullable strings,
 * nullable Long values, primitive ints that are always written, and nullable Booleans stored as 1
 * or 0.
 */
package com.galvarex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import by.com.by.po.Video;

import data.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoDao
  extends AbstractDao<Video, Long>
{
  public static final String TABLENAME = "video";
  
  /**
   * Both arguments go straight to AbstractDao, which takes the table and column details from the
   * DaoConfig.
   */
  public VideoDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
  {
    super(paramDaoConfig, paramDaoSession);
  }
  
  /**
   * clearBindings comes first because every nullable field that is null is skipped, and its slot
   * must then bind as SQL NULL instead of holding the value from an earlier entity on the same
   * statement. Slot numbers run 1 to 27 in column order, which is not the order of the Properties
   * declarations.
   */
  public void bindValues(SQLiteStatement paramSQLiteStatement, Video paramVideo)
  {
    paramSQLiteStatement.clearBindings();
    Long localLong = paramVideo.getId();
    if (localLong != null) {
      paramSQLiteStatement.bindLong(1, localLong.longValue());
    }
    String str1 = paramVideo.getAuthor();
    if (str1 != null) {
      paramSQLiteStatement.bindString(2, str1);
    }
    String str2 = paramVideo.getCoverbase();
    if (str2 != null) {
      paramSQLiteStatement.bindString(3, str2);
    }
    String str3 = paramVideo.getCoverurl();
    if (str3 != null) {
      paramSQLiteStatement.bindString(4, str3);
    }
    // endtime, gold, head and vtid are primitive ints and are always bound. vtid takes slot 8
    // because its ordinal is 7, even though it is declared last in Properties.
    paramSQLiteStatement.bindLong(5, paramVideo.getEndtime());
    paramSQLiteStatement.bindLong(6, paramVideo.getGold());
    paramSQLiteStatement.bindLong(7, paramVideo.getHead());
    paramSQLiteStatement.bindLong(8, paramVideo.getVtid());
    // Booleans become integers: true binds 1 and false binds 0, while null leaves slot 9 unbound.
    // readEntity turns the value back with getShort != 0, so a stored 1 gives true and any other
    // non-zero value also reads as true.
    Boolean localBoolean1 = paramVideo.getIsbuy();
    if (localBoolean1 != null) {
      paramSQLiteStatement.bindLong(9, localBoolean1.booleanValue() ? 1L : 0L);
    }
    Boolean localBoolean2 = paramVideo.getIsdba();
    if (localBoolean2 != null) {
      paramSQLiteStatement.bindLong(10, localBoolean2.booleanValue() ? 1L : 0L);
    }
    Boolean localBoolean3 = paramVideo.getIsemp();
    if (localBoolean3 != null) {
      paramSQLiteStatement.bindLong(11, localBoolean3.booleanValue() ? 1L : 0L);
    }
    // ishd is bound as text, not as a 1/0 flag like the three fields above.
    String str4 = paramVideo.getIshd();
    if (str4 != null) {
      paramSQLiteStatement.bindString(12, str4);
    }
    // pageindex and pagesize, ordinals 12 and 13, are always bound.
    paramSQLiteStatement.bindLong(13, paramVideo.getPageindex());
    paramSQLiteStatement.bindLong(14, paramVideo.getPagesize());
    // plateid, uid and videoid are nullable Long columns separate from the id key; each is skipped
    // when null.
    Long localLong1 = paramVideo.getPlateid();
    if (localLong1 != null) {
      paramSQLiteStatement.bindLong(15, localLong1.longValue());
    }
    // starttime is a primitive int in slot 16 and is always bound; usergold and videonum below
    // behave the same way.
    paramSQLiteStatement.bindLong(16, paramVideo.getStarttime());
    String str5 = paramVideo.getTime();
    if (str5 != null) {
      paramSQLiteStatement.bindString(17, str5);
    }
    String str6 = paramVideo.getUdtime();
    if (str6 != null) {
      paramSQLiteStatement.bindString(18, str6);
    }
    // uid in slot 19 is skipped when null, like plateid.
    Long localLong2 = paramVideo.getUid();
    if (localLong2 != null) {
      paramSQLiteStatement.bindLong(19, localLong2.longValue());
    }
    paramSQLiteStatement.bindLong(20, paramVideo.getUsergold());
    // vhkey, vhurl, vokey and vourl are nullable strings in slots 21, 22, 26 and 27.
    String str7 = paramVideo.getVhkey();
    if (str7 != null) {
      paramSQLiteStatement.bindString(21, str7);
    }
    String str8 = paramVideo.getVhurl();
    if (str8 != null) {
      paramSQLiteStatement.bindString(22, str8);
    }
    Long localLong3 = paramVideo.getVideoid();
    if (localLong3 != null) {
      paramSQLiteStatement.bindLong(23, localLong3.longValue());
    }
    // videoname in slot 24 is skipped when null; videonum after it is a plain int and is always
    // bound.
    String str9 = paramVideo.getVideoname();
    if (str9 != null) {
      paramSQLiteStatement.bindString(24, str9);
    }
    paramSQLiteStatement.bindLong(25, paramVideo.getVideonum());
    String str10 = paramVideo.getVokey();
    if (str10 != null) {
      paramSQLiteStatement.bindString(26, str10);
    }
    String str11 = paramVideo.getVourl();
    if (str11 != null) {
      paramSQLiteStatement.bindString(27, str11);
    }
  }
  
  /**
   * Binds the same 27 slots through greenDAO's DatabaseStatement wrapper; any change to one
   * bindValues overload must also be made in the other.
   */
  public void bindValues(DatabaseStatement paramDatabaseStatement, Video paramVideo)
  {
    paramDatabaseStatement.clearBindings();
    Long localLong = paramVideo.getId();
    if (localLong != null) {
      paramDatabaseStatement.bindLong(1, localLong.longValue());
    }
    String str1 = paramVideo.getAuthor();
    if (str1 != null) {
      paramDatabaseStatement.bindString(2, str1);
    }
    String str2 = paramVideo.getCoverbase();
    if (str2 != null) {
      paramDatabaseStatement.bindString(3, str2);
    }
    String str3 = paramVideo.getCoverurl();
    if (str3 != null) {
      paramDatabaseStatement.bindString(4, str3);
    }
    paramDatabaseStatement.bindLong(5, paramVideo.getEndtime());
    paramDatabaseStatement.bindLong(6, paramVideo.getGold());
    paramDatabaseStatement.bindLong(7, paramVideo.getHead());
    paramDatabaseStatement.bindLong(8, paramVideo.getVtid());
    // Uses the same 1/0 encoding for the three Boolean slots, 9 to 11, as the overload above.
    Boolean localBoolean1 = paramVideo.getIsbuy();
    if (localBoolean1 != null) {
      paramDatabaseStatement.bindLong(9, localBoolean1.booleanValue() ? 1L : 0L);
    }
    Boolean localBoolean2 = paramVideo.getIsdba();
    if (localBoolean2 != null) {
      paramDatabaseStatement.bindLong(10, localBoolean2.booleanValue() ? 1L : 0L);
    }
    Boolean localBoolean3 = paramVideo.getIsemp();
    if (localBoolean3 != null) {
      paramDatabaseStatement.bindLong(11, localBoolean3.booleanValue() ? 1L : 0L);
    }
    String str4 = paramVideo.getIshd();
    if (str4 != null) {
      paramDatabaseStatement.bindString(12, str4);
    }
    paramDatabaseStatement.bindLong(13, paramVideo.getPageindex());
    paramDatabaseStatement.bindLong(14, paramVideo.getPagesize());
    Long localLong1 = paramVideo.getPlateid();
    if (localLong1 != null) {
      paramDatabaseStatement.bindLong(15, localLong1.longValue());
    }
    paramDatabaseStatement.bindLong(16, paramVideo.getStarttime());
    String str5 = paramVideo.getTime();
    if (str5 != null) {
      paramDatabaseStatement.bindString(17, str5);
    }
    String str6 = paramVideo.getUdtime();
    if (str6 != null) {
      paramDatabaseStatement.bindString(18, str6);
    }
    Long localLong2 = paramVideo.getUid();
    if (localLong2 != null) {
      paramDatabaseStatement.bindLong(19, localLong2.longValue());
    }
    paramDatabaseStatement.bindLong(20, paramVideo.getUsergold());
    String str7 = paramVideo.getVhkey();
    if (str7 != null) {
      paramDatabaseStatement.bindString(21, str7);
    }
    String str8 = paramVideo.getVhurl();
    if (str8 != null) {
      paramDatabaseStatement.bindString(22, str8);
    }
    Long localLong3 = paramVideo.getVideoid();
    if (localLong3 != null) {
      paramDatabaseStatement.bindLong(23, localLong3.longValue());
    }
    String str9 = paramVideo.getVideoname();
    if (str9 != null) {
      paramDatabaseStatement.bindString(24, str9);
    }
    paramDatabaseStatement.bindLong(25, paramVideo.getVideonum());
    String str10 = paramVideo.getVokey();
    if (str10 != null) {
      paramDatabaseStatement.bindString(26, str10);
    }
    String str11 = paramVideo.getVourl();
    if (str11 != null) {
      paramDatabaseStatement.bindString(27, str11);
    }
  }
  
  /**
   * Returns null for a null entity or for one whose id is unset.
   */
  public Long getKey(Video paramVideo)
  {
    if (paramVideo != null) {
      return paramVideo.getId();
    }
    return null;
  }
  
  /**
   * Dereferences the entity without a null check; this is true once an id is set or written back
   * after insert.
   */
  public boolean hasKey(Video paramVideo)
  {
    return paramVideo.getId() != null;
  }
  
  /**
   * Returning true lets the base class call updateKeyAfterInsert, so a new row's id lands on the
   * entity.
   */
  public final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * Reads each field at paramInt plus its ordinal and hands all 27 to the Video constructor in
   * column order. With paramInt 0, a 1 in column 8 gives isbuy true, a NULL there gives null, and
   * column 14 gives plateid. The int columns (4 to 7, 12, 13, 15, 19 and 24) are read with getInt
   * and have no null branch, unlike the string, Long and Boolean ones.
   */
  public Video readEntity(Cursor paramCursor, int paramInt)
  {
    return new Video(
        paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0)),
        paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1),
        paramCursor.isNull(paramInt + 2) ? null : paramCursor.getString(paramInt + 2),
        paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3),
        paramCursor.getInt(paramInt + 4),
        paramCursor.getInt(paramInt + 5),
        paramCursor.getInt(paramInt + 6),
        paramCursor.getInt(paramInt + 7),
        paramCursor.isNull(paramInt + 8) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 8) != 0),
        paramCursor.isNull(paramInt + 9) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 9) != 0),
        paramCursor.isNull(paramInt + 10) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 10) != 0),
        paramCursor.isNull(paramInt + 11) ? null : paramCursor.getString(paramInt + 11),
        paramCursor.getInt(paramInt + 12),
        paramCursor.getInt(paramInt + 13),
        paramCursor.isNull(paramInt + 14) ? null : Long.valueOf(paramCursor.getLong(paramInt + 14)),
        paramCursor.getInt(paramInt + 15),
        paramCursor.isNull(paramInt + 16) ? null : paramCursor.getString(paramInt + 16),
        paramCursor.isNull(paramInt + 17) ? null : paramCursor.getString(paramInt + 17),
        paramCursor.isNull(paramInt + 18) ? null : Long.valueOf(paramCursor.getLong(paramInt + 18)),
        paramCursor.getInt(paramInt + 19),
        paramCursor.isNull(paramInt + 20) ? null : paramCursor.getString(paramInt + 20),
        paramCursor.isNull(paramInt + 21) ? null : paramCursor.getString(paramInt + 21),
        paramCursor.isNull(paramInt + 22) ? null : Long.valueOf(paramCursor.getLong(paramInt + 22)),
        paramCursor.isNull(paramInt + 23) ? null : paramCursor.getString(paramInt + 23),
        paramCursor.getInt(paramInt + 24),
        paramCursor.isNull(paramInt + 25) ? null : paramCursor.getString(paramInt + 25),
        paramCursor.isNull(paramInt + 26) ? null : paramCursor.getString(paramInt + 26));
  }
  
  /**
   * Overwrites every field of an existing entity from the same columns and conversions as the
   * constructor form, including the getShort test for the three Booleans.
   */
  public void readEntity(Cursor paramCursor, Video paramVideo, int paramInt)
  {
    paramVideo.setId(paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0)));
    paramVideo.setAuthor(paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1));
    paramVideo.setCoverbase(paramCursor.isNull(paramInt + 2) ? null : paramCursor.getString(paramInt + 2));
    paramVideo.setCoverurl(paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3));
    paramVideo.setEndtime(paramCursor.getInt(paramInt + 4));
    paramVideo.setGold(paramCursor.getInt(paramInt + 5));
    paramVideo.setHead(paramCursor.getInt(paramInt + 6));
    paramVideo.setVtid(paramCursor.getInt(paramInt + 7));
    // getShort != 0 maps 1 to true and 0 to false. A NULL column is tested first, so it stays null
    // rather than becoming false.
    paramVideo.setIsbuy(paramCursor.isNull(paramInt + 8) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 8) != 0));
    paramVideo.setIsdba(paramCursor.isNull(paramInt + 9) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 9) != 0));
    paramVideo.setIsemp(paramCursor.isNull(paramInt + 10) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 10) != 0));
    paramVideo.setIshd(paramCursor.isNull(paramInt + 11) ? null : paramCursor.getString(paramInt + 11));
    paramVideo.setPageindex(paramCursor.getInt(paramInt + 12));
    paramVideo.setPagesize(paramCursor.getInt(paramInt + 13));
    // The nullable Long columns 14, 18 and 22 go through isNull and then getLong, like the id.
    paramVideo.setPlateid(paramCursor.isNull(paramInt + 14) ? null : Long.valueOf(paramCursor.getLong(paramInt + 14)));
    paramVideo.setStarttime(paramCursor.getInt(paramInt + 15));
    paramVideo.setTime(paramCursor.isNull(paramInt + 16) ? null : paramCursor.getString(paramInt + 16));
    paramVideo.setUdtime(paramCursor.isNull(paramInt + 17) ? null : paramCursor.getString(paramInt + 17));
    paramVideo.setUid(paramCursor.isNull(paramInt + 18) ? null : Long.valueOf(paramCursor.getLong(paramInt + 18)));
    paramVideo.setUsergold(paramCursor.getInt(paramInt + 19));
    paramVideo.setVhkey(paramCursor.isNull(paramInt + 20) ? null : paramCursor.getString(paramInt + 20));
    paramVideo.setVhurl(paramCursor.isNull(paramInt + 21) ? null : paramCursor.getString(paramInt + 21));
    paramVideo.setVideoid(paramCursor.isNull(paramInt + 22) ? null : Long.valueOf(paramCursor.getLong(paramInt + 22)));
    paramVideo.setVideoname(paramCursor.isNull(paramInt + 23) ? null : paramCursor.getString(paramInt + 23));
    paramVideo.setVideonum(paramCursor.getInt(paramInt + 24));
    paramVideo.setVokey(paramCursor.isNull(paramInt + 25) ? null : paramCursor.getString(paramInt + 25));
    paramVideo.setVourl(paramCursor.isNull(paramInt + 26) ? null : paramCursor.getString(paramInt + 26));
  }
  
  /**
   * Reads just the key at paramInt; the result is null when the id column is NULL.
   */
  public Long readKey(Cursor paramCursor, int paramInt)
  {
    return paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0));
  }
  
  /**
   * Sets the entity's id to the row id of the insert and returns that value.
   */
  public Long updateKeyAfterInsert(Video paramVideo, long paramLong)
  {
    paramVideo.setId(Long.valueOf(paramLong));
    return Long.valueOf(paramLong);
  }
  
  /**
   * The first argument is the column ordinal, which fixes the bind slot and the cursor offset.
   * Declaration order has no effect, which is why Id and Vtid sit out of sequence. Only Id is the
   * primary key, mapped to _id; the rest use upper-case column names.
   */
  public static class Properties
  {
    public static final Property Author = new Property(1, String.class, "author", false, "AUTHOR");
    public static final Property Coverbase = new Property(2, String.class, "coverbase", false, "COVERBASE");
    public static final Property Coverurl = new Property(3, String.class, "coverurl", false, "COVERURL");
    public static final Property Endtime = new Property(4, int.class, "endtime", false, "ENDTIME");
    public static final Property Gold = new Property(5, int.class, "gold", false, "GOLD");
    public static final Property Head = new Property(6, int.class, "head", false, "HEAD");
    /**
     * Ordinal 0 and primary key: slot 1 in bindValues and paramInt + 0 in readEntity.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * Typed Boolean here, while the column holds 1 or 0 and readEntity converts it with getShort.
     */
    public static final Property Isbuy = new Property(8, Boolean.class, "isbuy", false, "ISBUY");
    public static final Property Isdba = new Property(9, Boolean.class, "isdba", false, "ISDBA");
    public static final Property Isemp = new Property(10, Boolean.class, "isemp", false, "ISEMP");
    /**
     * String-typed, unlike the three Boolean properties before it.
     */
    public static final Property Ishd = new Property(11, String.class, "ishd", false, "ISHD");
    public static final Property Pageindex = new Property(12, int.class, "pageindex", false, "PAGEINDEX");
    public static final Property Pagesize = new Property(13, int.class, "pagesize", false, "PAGESIZE");
    public static final Property Plateid = new Property(14, Long.class, "plateid", false, "PLATEID");
    public static final Property Starttime = new Property(15, int.class, "starttime", false, "STARTTIME");
    public static final Property Time = new Property(16, String.class, "time", false, "TIME");
    public static final Property Udtime = new Property(17, String.class, "udtime", false, "UDTIME");
    public static final Property Uid = new Property(18, Long.class, "uid", false, "UID");
    public static final Property Usergold = new Property(19, int.class, "usergold", false, "USERGOLD");
    public static final Property Vhkey = new Property(20, String.class, "vhkey", false, "VHKEY");
    public static final Property Vhurl = new Property(21, String.class, "vhurl", false, "VHURL");
    public static final Property Videoid = new Property(22, Long.class, "videoid", false, "VIDEOID");
    public static final Property Videoname = new Property(23, String.class, "videoname", false, "VIDEONAME");
    public static final Property Videonum = new Property(24, int.class, "videonum", false, "VIDEONUM");
    public static final Property Vokey = new Property(25, String.class, "vokey", false, "VOKEY");
    public static final Property Vourl = new Property(26, String.class, "vourl", false, "VOURL");
    /**
     * Ordinal 7, so it uses slot 8 and offset paramInt + 7, even though it is declared last.
     */
    public static final Property Vtid = new Property(7, int.class, "vtid", false, "VTID");
  }
}
