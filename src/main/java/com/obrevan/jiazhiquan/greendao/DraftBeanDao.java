/*
 * Maps DraftBean objects to rows of one SQLite table through greenDAO's AbstractDao. Column order
 * is fixed in three places that must agree: the Properties ordinals, the CREATE TABLE statement,
 * and the bind indexes and cursor offsets. A bind index is the ordinal plus one, and a cursor
 * column is the ordinal plus the offset. Primitive fields go to NOT NULL INTEGER columns and
 * Strings to nullable TEXT. The topic, stock and media objects are turned into TEXT by the three
 * converters on write and back into objects on read. The id is the row key: a null id lets SQLite
 * assign one, which updateKeyAfterInsert writes back into the entity.
 */
package com.obrevan.jiazhiquan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrevan.jiazhiquan.bean.MMedias;
import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.obrevan.jiazhiquan.http.bean.DraftBean;
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.core.main.dao.DaoSession;
import app.draft.db.CircleListConverter;
import app.draft.db.MMediasConverter;
import app.draft.db.StockResponseConverter;

/**
 * DAO for table "DRAFT_BEAN", in the form greenDAO generates for entity DraftBean
 * (written by hand: the generator is not part of the build).
 */
public class DraftBeanDao extends AbstractDao<DraftBean, Long> {

    public static final String TABLENAME = "DRAFT_BEAN";

    /**
     * Properties of entity DraftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry gives the ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is also the cursor offset readEntity uses for that column, so reordering
         * here means changing the SQL, the bindings and the readers too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property TopicId = new Property(3, int.class, "topicId", false, "TOPIC_ID");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property MediaType = new Property(5, int.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property NoteType = new Property(8, int.class, "noteType", false, "NOTE_TYPE");
        public final static Property AuthType = new Property(9, int.class, "authType", false, "AUTH_TYPE");
        /**
         * The last three are typed String because they are stored as text, while their Java fields
         * are CircleListBean, StockResponseBean and MMedias.
         */
        public final static Property Topic = new Property(10, String.class, "topic", false, "TOPIC");
        public final static Property StockResponseBean = new Property(11, String.class, "stockResponseBean", false, "STOCK_RESPONSE_BEAN");
        public final static Property Medias = new Property(12, String.class, "medias", false, "MEDIAS");
    }

    /**
     * Each converter handles one object column in both directions: convertToDatabaseValue when
     * binding, and convertToEntityProperty when reading.
     */
    private final CircleListConverter topicConverter = new CircleListConverter();
    private final StockResponseConverter stockResponseBeanConverter = new StockResponseConverter();
    private final MMediasConverter mediasConverter = new MMediasConverter();

    public DraftBeanDao(DaoConfig config) {
        super(config);
    }

    public DraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so calling it on a database that
        // already has the table does not fail; with false, a second call raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and the String and object columns accept NULL; the six int and long fields are
        // NOT NULL, which matches readEntity reading them without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TOPIC_ID\" INTEGER NOT NULL ," + // 3: topicId
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 4: updateTime
                "\"MEDIA_TYPE\" INTEGER NOT NULL ," + // 5: mediaType
                "\"TITLE\" TEXT," + // 6: title
                "\"CONTENT\" TEXT," + // 7: content
                "\"NOTE_TYPE\" INTEGER NOT NULL ," + // 8: noteType
                "\"AUTH_TYPE\" INTEGER NOT NULL ," + // 9: authType
                "\"TOPIC\" TEXT," + // 10: topic
                "\"STOCK_RESPONSE_BEAN\" TEXT," + // 11: stockResponseBean
                "\"MEDIAS\" TEXT);"); // 12: medias
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftBean entity) {
        // A statement can be reused for several entities, so clearing comes first; otherwise a
        // field skipped below because it is null would keep the previous entity's value instead of
        // binding NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, that is NULL, so on insert SQLite picks the next
        // rowid for the INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based: property ordinal 1 (type) goes to parameter 2, and so on up to
        // medias, ordinal 12, at parameter 13.
        stmt.bindLong(2, entity.getType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getTopicId());
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getMediaType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getNoteType());
        stmt.bindLong(10, entity.getAuthType());

        // Object columns store the converter's string, and a null object leaves the parameter
        // NULL, which readEntity turns back into null without calling the converter.
        CircleListBean topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(11, topicConverter.convertToDatabaseValue(topic));
        }

        StockResponseBean stockResponseBean = entity.getStockResponseBean();
        if (stockResponseBean != null) {
            stmt.bindString(12, stockResponseBeanConverter.convertToDatabaseValue(stockResponseBean));
        }

        MMedias medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(13, mediasConverter.convertToDatabaseValue(medias));
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, but for the raw Android SQLiteStatement; a
     * change to one must be made to the other, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getTopicId());
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getMediaType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getNoteType());
        stmt.bindLong(10, entity.getAuthType());

        CircleListBean topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(11, topicConverter.convertToDatabaseValue(topic));
        }

        StockResponseBean stockResponseBean = entity.getStockResponseBean();
        if (stockResponseBean != null) {
            stmt.bindString(12, stockResponseBeanConverter.convertToDatabaseValue(stockResponseBean));
        }

        MMedias medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(13, mediasConverter.convertToDatabaseValue(medias));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, which is nonzero when other
        // columns come first; the key is column offset+0 and may be null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity through DraftBean's all-fields constructor, whose argument order must
     * match the column order; nullable columns are checked with isNull before they are read or
     * converted.
     */
    @Override
    public DraftBean readEntity(Cursor cursor, int offset) {
        // For example, with offset 0 the title is read from column 6; with offset 3 it comes from
        // column 9.
        DraftBean entity = new DraftBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getInt(offset + 3), // topicId
            cursor.getLong(offset + 4), // updateTime
            cursor.getInt(offset + 5), // mediaType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.getInt(offset + 8), // noteType
            cursor.getInt(offset + 9), // authType
            cursor.isNull(offset + 10) ? null : topicConverter.convertToEntityProperty(cursor.getString(offset + 10)), // topic
            cursor.isNull(offset + 11) ? null : stockResponseBeanConverter.convertToEntityProperty(cursor.getString(offset + 11)), // stockResponseBean
            cursor.isNull(offset + 12) ? null : mediasConverter.convertToEntityProperty(cursor.getString(offset + 12)) // medias
        );
        return entity;
    }

    /**
     * Fills an existing entity in place instead of creating one, reading the same columns with the
     * same null handling as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, DraftBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopicId(cursor.getInt(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setMediaType(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNoteType(cursor.getInt(offset + 8));
        entity.setAuthType(cursor.getInt(offset + 9));
        entity.setTopic(cursor.isNull(offset + 10) ? null : topicConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setStockResponseBean(cursor.isNull(offset + 11) ? null : stockResponseBeanConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setMedias(cursor.isNull(offset + 12) ? null : mediasConverter.convertToEntityProperty(cursor.getString(offset + 12)));
     }

    /**
     * After an insert, the base class passes the new rowid here. It is stored in the entity, so
     * later update or delete calls that use getKey find the row, and it is also returned as the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DraftBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(DraftBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity; it is true once an id is set, whether by insert
     * or by a read.
     */
    @Override
    public boolean hasKey(DraftBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true declares the entity mutable, which fits the setters that the in-place
     * readEntity calls.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
