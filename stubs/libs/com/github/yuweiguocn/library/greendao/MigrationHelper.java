// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao, not served): upgrades the
// tables of the given DAOs while keeping their rows. Each table is copied aside, all tables are dropped and
// created anew through the listener, and the rows are copied back into the columns both versions share.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            if (!tableExists(db, table)) {
                continue;
            }
            db.execSQL("DROP TABLE IF EXISTS " + quote(table + "_TEMP"));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(table + "_TEMP") + " AS SELECT * FROM " + quote(table));
        }
        // A null listener throws here, unlike GreenDaoUpgradeHelper, which then drops and creates
        // the tables through the DAO classes' own static methods.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            String temp = table + "_TEMP";
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> shared = columns(db, table);
            shared.retainAll(columns(db, temp));
            if (!shared.isEmpty()) {
                StringBuilder cols = new StringBuilder();
                for (String c : shared) {
                    if (cols.length() > 0) {
                        cols.append(',');
                    }
                    cols.append(quote(c));
                }
                db.execSQL("INSERT INTO " + quote(table) + " (" + cols + ") SELECT " + cols + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
             Cursor t = db.rawQuery("SELECT COUNT(*) FROM sqlite_temp_master WHERE type='table' AND name=?", new String[]{table})) {
            return (c.moveToFirst() && c.getInt(0) > 0) || (t.moveToFirst() && t.getInt(0) > 0);
        }
    }

    private static List<String> columns(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(c.getColumnNames()));
        }
    }
}
