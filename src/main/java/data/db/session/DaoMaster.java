/*
 * Ties the greenDAO configuration for the video, performer and order DAOs to one open Database
 * under schema version 1. It hands out DaoSessions that all read the same configuration map.
 */
package data.db.session;

import com.galvarex.greendao.OrderBeanDao;
import com.galvarex.greendao.PerformerDao;
import com.galvarex.greendao.VideoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers the three DAOs on an open database. The tables come with the bundled database, so
 * nothing is created or dropped here.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the daoConfigMap entries that DaoSession clones by DAO class, so all
        // three must be registered before newSession is called.
        registerDaoClass(VideoDao.class);
        registerDaoClass(PerformerDao.class);
        registerDaoClass(OrderBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default identity scope is Session, so within one session the same row loaded twice
        // comes back as the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
