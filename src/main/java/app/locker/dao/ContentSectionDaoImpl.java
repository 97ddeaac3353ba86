package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.PickupSection;
import app.database.b0_2;
import app.database.d0_2;
import app.database.u_2;

/**
 * Room style DAO for content_section rows keyed by id.
 */
public final class ContentSectionDaoImpl implements ContentSectionDao {
    private final u_2 database;

    private final n7.g_2<PickupSection> insertionAdapter;

    private final d0_2 deleteAdapter;

    public ContentSectionDaoImpl(u_2 database) {
        this.database = database;
        this.insertionAdapter = new n7.g_2<PickupSection>(database) {
            @Override
            protected String e() {
                // OR REPLACE means a section with an existing id overwrites the stored row instead
                // of failing.
                return "INSERT OR REPLACE INTO `content_section` (`id`,`type`,`title`) VALUES (?,?,?)";
            }

            @Override
            protected void j(y7.g_2 statement, PickupSection entity) {
                // Bind indexes 1 to 3 follow the column order in the INSERT text above.
                statement.A1(1, entity.getId());
                statement.D(2, entity.getType());
                statement.A1(3, entity.getTitle());
            }
        };
        this.deleteAdapter = new d0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM content_section";
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void insert(PickupSection content) {
        this.database.g();
        // h() opens the transaction, S() marks it successful, q() closes it
        database.h();
        try {
            this.insertionAdapter.l(content);
            database.S();
        } finally {
            database.q();
        }
    }

    @Override
    public void deleteAll() {
        // The DELETE statement is acquired once and handed back in the outer finally, even when
        // the delete fails.
        this.database.g();
        final y7.g_2 stmt = this.deleteAdapter.b();
        try {
            this.database.h();
            try {
                stmt.U();
                database.S();
            } finally {
                database.q();
            }
        } finally {
            // Returning the statement lets the adapter reuse it on the next deleteAll.
            this.deleteAdapter.h(stmt);
        }
    }

    @Override
    public List<PickupSection> getSectionsByType(int type) {
        final String _sql = "SELECT * FROM content_section WHERE type = ?";
        // Declares one bind argument, matching the single placeholder in the query.
        final b0_2 _statement = b0_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.D(_argIndex, type);
        this.database.g();
        final Cursor _cursor = t7.b_2.f(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = t7.a_2.e(_cursor, "id");
            final int _cursorIndexOfType = t7.a_2.e(_cursor, "type");
            final int _cursorIndexOfTitle = t7.a_2.e(_cursor, "title");
            // Presized to the row count; an empty result yields an empty list, never null.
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
            // Cursor closed before the query statement is released, on success or exception.
            _cursor.close();
            _statement.f();
        }
    }
}
