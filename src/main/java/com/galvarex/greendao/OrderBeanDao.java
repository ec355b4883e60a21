/*
 * Maps OrderBean objects to rows of the ORDER_BEAN table for greenDAO's AbstractDao, keyed by a
 * nullable Long id stored in _id. Writes go through bindValues, which fills statement slots 1 to
 * 4. Reads go through readEntity, which takes four cursor columns starting at a given offset.
 * Column ordinals in Properties, bind slots and cursor offsets must agree, so adding or moving a
 * field means editing all three.
 */
package com.galvarex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import by.com.by.po.OrderBean;

import data.db.session.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OrderBeanDao
  extends AbstractDao<OrderBean, Long>
{
  public static final String TABLENAME = "ORDER_BEAN";
  
  public OrderBeanDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession)
  {
    super(paramDaoConfig, paramDaoSession);
  }
  
  /**
   * Each bind slot is the column ordinal plus 1. clearBindings runs first because a null id,
   * orderId or date is skipped, and its slot must then stay SQL NULL instead of keeping the
   * previous entity's value on a reused statement.
   */
  public void bindValues(SQLiteStatement paramSQLiteStatement, OrderBean paramOrderBean)
  {
    paramSQLiteStatement.clearBindings();
    Long localLong = paramOrderBean.getId();
    if (localLong != null) {
      paramSQLiteStatement.bindLong(1, localLong.longValue());
    }
    String str1 = paramOrderBean.getOrderId();
    if (str1 != null) {
      paramSQLiteStatement.bindString(2, str1);
    }
    // state is a primitive int, so it is bound on every call and has no null case.
    paramSQLiteStatement.bindLong(3, paramOrderBean.getState());
    String str2 = paramOrderBean.getDate();
    if (str2 != null) {
      paramSQLiteStatement.bindString(4, str2);
    }
  }
  
  /**
   * Same mapping through greenDAO's DatabaseStatement wrapper; it must stay identical to the
   * overload above.
   */
  public void bindValues(DatabaseStatement paramDatabaseStatement, OrderBean paramOrderBean)
  {
    paramDatabaseStatement.clearBindings();
    Long localLong = paramOrderBean.getId();
    if (localLong != null) {
      paramDatabaseStatement.bindLong(1, localLong.longValue());
    }
    String str1 = paramOrderBean.getOrderId();
    if (str1 != null) {
      paramDatabaseStatement.bindString(2, str1);
    }
    paramDatabaseStatement.bindLong(3, paramOrderBean.getState());
    String str2 = paramOrderBean.getDate();
    if (str2 != null) {
      paramDatabaseStatement.bindString(4, str2);
    }
  }
  
  public Long getKey(OrderBean paramOrderBean)
  {
    if (paramOrderBean != null) {
      return paramOrderBean.getId();
    }
    return null;
  }
  
  /**
   * Unlike getKey, this dereferences the entity directly, so it expects a non-null argument.
   */
  public boolean hasKey(OrderBean paramOrderBean)
  {
    return paramOrderBean.getId() != null;
  }
  
  public final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * paramInt is the cursor position of the id column. With paramInt 0 it reads id from 0, orderId
   * from 1, state from 2 and date from 3; state is read with getInt and has no null branch.
   */
  public OrderBean readEntity(Cursor paramCursor, int paramInt)
  {
    return new OrderBean(
        paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0)),
        paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1),
        paramCursor.getInt(paramInt + 2),
        paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3));
  }
  
  public void readEntity(Cursor paramCursor, OrderBean paramOrderBean, int paramInt)
  {
    paramOrderBean.setId(paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0)));
    paramOrderBean.setOrderId(paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1));
    paramOrderBean.setState(paramCursor.getInt(paramInt + 2));
    paramOrderBean.setDate(paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3));
  }
  
  public Long readKey(Cursor paramCursor, int paramInt)
  {
    return paramCursor.isNull(paramInt + 0) ? null : Long.valueOf(paramCursor.getLong(paramInt + 0));
  }
  
  /**
   * Writes the row id produced by the insert into the entity, so one inserted with a null id
   * carries its new key afterwards.
   */
  public Long updateKeyAfterInsert(OrderBean paramOrderBean, long paramLong)
  {
    paramOrderBean.setId(Long.valueOf(paramLong));
    return Long.valueOf(paramLong);
  }
  
  /**
   * The first argument is the column ordinal, and declaration order does not count: Date is
   * declared first yet is column 3, bind slot 4.
   */
  public static class Properties
  {
    public static final Property Date = new Property(3, String.class, "date", false, "DATE");
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
    public static final Property State = new Property(2, int.class, "state", false, "STATE");
  }
}
