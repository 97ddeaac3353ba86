/*
 * Saves, clears and reads PickupSection rows in the content_section table on a Room database. The
 * constructor builds two shared statements once: an insert-or-replace that binds id, type and
 * title in that order, and an unfiltered delete. insert and clear each run their statement inside
 * a transaction. getSectionsByType turns each row matching a type back into a PickupSection and
 * releases its cursor and pooled query in finally blocks.
 */
package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.PickupSection;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ContentSectionDaoImpl implements ContentSectionDao {
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every insert. Its bind order must match the
     * column list in createQuery.
     */
    private final androidx.room.EntityInsertionAdapter<PickupSection> insertionAdapter;

    private final SharedSQLiteStatement deleteAdapter;

    public ContentSectionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<PickupSection>(database) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that would break a uniqueness constraint is deleted and
                // replaced, and the insert does not fail.
                return "INSERT OR REPLACE INTO `content_section` (`id`,`type`,`title`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PickupSection entity) {
                // bindString is called without a null check here, so id and title must be
                // non-null.
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getType());
                statement.bindString(3, entity.getTitle());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of the table is removed.
                return "DELETE FROM content_section";
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void insert(PickupSection content) {
        this.database.assertNotSuspendingTransaction();
        // beginTransaction() opens the transaction, setTransactionSuccessful() marks it successful, endTransaction() closes it
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(content);
            // Reached only if the insert did not throw. Otherwise endTransaction rolls the insert
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, so the outer finally returns it
        // to the shared statement even if beginning the transaction throws.
        final androidx.sqlite.db.SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            this.deleteAdapter.release(stmt);
        }
    }

    @Override
    public List<PickupSection> getSectionsByType(int type) {
        final String _sql = "SELECT * FROM content_section WHERE type = ?";
        // Borrows a pooled query with one argument slot. It is released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved once, before the loop. A missing column throws instead
            // of reading the wrong field.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final List<PickupSection> _result = new ArrayList<PickupSection>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(_cursorIndexOfId);
                final int _item_1;
                _item_1 = _cursor.getInt(_cursorIndexOfType);
                final String _item_2;
                _item_2 = _cursor.getString(_cursorIndexOfTitle);
                _result.add(new PickupSection(_item, _item_1, _item_2));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
