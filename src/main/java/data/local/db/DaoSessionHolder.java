/*
 * Lazily opens the app's database file read-write, makes sure the order log table exists, and
 * wraps the database in one DaoSession that every caller shares through the synchronized
 * getInstance. The database is opened once per holder, and tests get a new holder by clearing the
 * static field.
 */
package data.local.db;

import android.database.sqlite.SQLiteDatabase;

import by.com.by.MyApplication;

import data.db.session.DaoMaster;
import data.db.session.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the copied database (MyApplication.getDatabaseFile()) on first use and keeps its one
 * session. The order log is written by the app, so its table is made when the copy lacks it.
 */
public class DaoSessionHolder {
    private static DaoSessionHolder instance;
    private final DaoSession daoSession;

    private DaoSessionHolder() {
        // CREATE_IF_NECESSARY makes an empty file when no copy exists yet, and then only the order
        // table will be present.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.instance.getDatabaseFile().getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"ORDER_BEAN\" (\"_id\" INTEGER PRIMARY KEY,"
                + "\"ORDER_ID\" TEXT,\"STATE\" INTEGER NOT NULL,\"DATE\" TEXT)");
        daoSession = new DaoMaster(new StandardDatabase(db)).newSession();
    }

    public static synchronized DaoSessionHolder getInstance() {
        if (instance == null) {
            instance = new DaoSessionHolder();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
