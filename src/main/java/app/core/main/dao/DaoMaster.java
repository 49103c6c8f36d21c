/*
 * Ties the draft table to greenDAO. The constructors wrap a database and register DraftBeanDao,
 * which puts its config into daoConfigMap. newSession then hands that map to a DaoSession, which
 * builds the DAO from it. The static create and drop helpers touch only the draft table, and the
 * nested open helper runs the create helper when the database file is first made.
 */
package app.core.main.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.obrevan.jiazhiquan.greendao.DraftBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the draft database (schema version 1), in the form greenDAO generates (written by hand).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The constructor and the open helper both use this value, so they agree on the version that
     * decides between onCreate and upgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DraftBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DraftBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run in the constructor: DaoSession looks up DraftBeanDao.class in daoConfigMap and
        // calls clone on the result, which throws without this entry.
        registerDaoClass(DraftBeanDao.class);
    }

    public DaoSession newSession() {
        // Defaults to the session identity scope: entities loaded in one session are cached and
        // reused by key until DaoSession.clear.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; upgrades are left to the
     * subclass.
     */
    public static abstract class AbstractDaoOpenHelper extends DatabaseOpenHelper {
        public AbstractDaoOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate only runs for a fresh database, where the
            // table cannot already exist.
            createAllTables(db, false);
        }
    }

}
