/*
 * Opens the draft database through the generated DaoMaster helper. When the schema version
 * changes, it rebuilds the tables while keeping the rows of the draft table.
 */
package app.draft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obrevan.jiazhiquan.greendao.DraftBeanDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

import app.core.main.dao.DaoMaster;

public class DraftDatabaseHelper extends DaoMaster.AbstractDaoOpenHelper {

    public DraftDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // 升级时迁移草稿表，保留已有数据
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper gets hooks to DaoMaster's generated drop and create methods so it can
        // rebuild the tables. Only DraftBeanDao is passed, so only that table's rows are carried
        // across. The ifExists and ifNotExists flags are passed through unchanged.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DraftBeanDao.class);
    }


}
