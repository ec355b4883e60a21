/*
 * Builds one greenDAO session over a database. Each DAO gets its own copy of the shared config
 * from DaoMaster, set to the requested identity scope, and is registered under its entity class so
 * generic session calls find it. Callers reach the DAOs directly through the public final fields.
 */
package data.db.session;

import by.com.by.po.OrderBean;
import by.com.by.po.Performer;
import by.com.by.po.Video;

import com.galvarex.greendao.OrderBeanDao;
import com.galvarex.greendao.PerformerDao;
import com.galvarex.greendao.VideoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of the bundled database, one session.
 */
public class DaoSession extends AbstractDaoSession {
    public final VideoDao videoDao;
    public final PerformerDao performerDao;
    public final OrderBeanDao orderBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope its own instead of writing it into the map
        // that DaoMaster shares between sessions.
        DaoConfig videoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoConfig.initIdentityScope(type);
        DaoConfig performerConfig = daoConfigMap.get(PerformerDao.class).clone();
        performerConfig.initIdentityScope(type);
        DaoConfig orderConfig = daoConfigMap.get(OrderBeanDao.class).clone();
        orderConfig.initIdentityScope(type);
        videoDao = new VideoDao(videoConfig, this);
        performerDao = new PerformerDao(performerConfig, this);
        orderBeanDao = new OrderBeanDao(orderConfig, this);
        // registerDao maps each entity class to its DAO so AbstractDaoSession calls such as
        // insert(entity) pick the right one.
        registerDao(Video.class, videoDao);
        registerDao(Performer.class, performerDao);
        registerDao(OrderBean.class, orderBeanDao);
    }
}
