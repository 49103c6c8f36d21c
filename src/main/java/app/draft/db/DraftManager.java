/*
 * Wraps the greenDAO DAO for DraftBean behind one shared instance. It takes the DAO once from the
 * application's draftStore, then runs saves, deletes, inserts and per-user queries synchronously
 * on the caller's thread.
 */
package app.draft.db;

import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.greendao.DraftBeanDao;
import com.obrevan.jiazhiquan.http.bean.DraftBean;

import java.util.List;

/**
 * 草稿箱存储管理
 */
public class DraftManager {

    /**
     * Created on the first getInstance call and reused afterwards. BaseApplication's draftStore
     * must already exist at that point.
     */
    private static DraftManager instance;

    /**
     * Public, so callers can also use the DAO directly.
     */
    public DraftBeanDao draftDao;

    private DraftManager() {
        draftDao = BaseApplication.getInstance().draftStore.getDraftBeanDao();
    }

    public static DraftManager getInstance() {
        if (instance == null) {
            instance = new DraftManager();
        }
        return instance;
    }

    public void save(DraftBean draftBean) {
        // greenDAO save updates the row when the entity already has a key, and inserts it
        // otherwise.
        draftDao.save(draftBean);
    }

    public void delete(DraftBean draftBean) {
        draftDao.delete(draftBean);
    }

    public long insert(DraftBean draftBean) {
        // Returns the row id of the new record.
        return draftDao.insert(draftBean);
    }

    public List<DraftBean> loadAll() {
        // No order is set, so rows come back in whatever order the database gives.
        return draftDao.queryBuilder().list();
    }

    /**
     * Drafts for one user, newest UpdateTime first.
     */
    public List<DraftBean> loadByUser(String userId) {
        return draftDao.queryBuilder()
                .where(DraftBeanDao.Properties.UserId.eq(userId))
                .orderDesc(DraftBeanDao.Properties.UpdateTime)
                .list();
    }

    public List<DraftBean> loadByUserAndType(String userId, int type) {
        // Both conditions are combined, so only one user's drafts of that type come back, newest
        // UpdateTime first.
        return draftDao.queryBuilder()
                .where(DraftBeanDao.Properties.UserId.eq(userId)
                        ,DraftBeanDao.Properties.Type.eq(type))
                .orderDesc(DraftBeanDao.Properties.UpdateTime)
                .list();
    }

    public long countByUser(String userId) {
        // Counts rows in the database without loading any entities.
        return draftDao.queryBuilder()
                .where(DraftBeanDao.Properties.UserId.eq(userId))
                .count();
    }
}
