/*
 * Builds the draft DAO for one session. It copies the master's config for DraftBeanDao, gives the
 * copy its own identity scope and registers the DAO, so generic session calls on DraftBean reach
 * it.
 */
package app.core.main.dao;

import com.obrevan.jiazhiquan.greendao.DraftBeanDao;
import com.obrevan.jiazhiquan.http.bean.DraftBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the draft database, in the form greenDAO generates (written by hand).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig draftBeanDaoConfig;

    private final DraftBeanDao draftBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity-scope cache stays separate from other sessions
        // made from the same master.
        draftBeanDaoConfig = daoConfigMap.get(DraftBeanDao.class).clone();
        draftBeanDaoConfig.initIdentityScope(type);

        draftBeanDao = new DraftBeanDao(draftBeanDaoConfig, this);

        registerDao(DraftBean.class, draftBeanDao);
    }

    public void clear() {
        // Drops only this session's cached entities; the rows in the database stay.
        draftBeanDaoConfig.clearIdentityScope();
    }

    public DraftBeanDao getDraftBeanDao() {
        return draftBeanDao;
    }

}
