/*
 * Stores LockerAuthDraft rows in the sydatix_locker_auth table, each pairing a challenge and a
 * response with a pickup or delivery id. insertAll writes a whole list through one
 * insert-or-replace adapter inside a single transaction, so the batch is saved completely or not
 * at all. getLockerAuths returns every row linked to one pickup or delivery id, mapped back in
 * column order.
 */
package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.LockerAuthDraft;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class SydatixLockerAuthDaoImpl implements LockerAuthDao {
    private final RoomDatabase database;

    private final androidx.room.EntityInsertionAdapter<LockerAuthDraft> insertionAdapter;

    public SydatixLockerAuthDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<LockerAuthDraft>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL so the database assigns the key. Nonzero
                // ids are written as given and may replace a conflicting row.
                return "INSERT OR REPLACE INTO `sydatix_locker_auth` (`id`,`pickup_or_delivery_id`,`challenge`,`response`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LockerAuthDraft entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPickupOrDeliveryId());
                // challenge and response are bound without null checks, so both must be non-null.
                statement.bindString(3, entity.getChallenge());
                statement.bindString(4, entity.getResponse());
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<LockerAuthDraft> auths) {
        this.database.assertNotSuspendingTransaction();
        // beginTransaction() opens the transaction, setTransactionSuccessful() marks it successful, endTransaction() closes it
        database.beginTransaction();
        try {
            // An empty list inserts nothing and still commits an empty transaction.
            this.insertionAdapter.insert(auths);
            // If any row in the list fails, this line is skipped and the finally block rolls back
            // every row already written in this call.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<LockerAuthDraft> getLockerAuths(long pickupId) {
        final String _sql = "SELECT * FROM sydatix_locker_auth WHERE pickup_or_delivery_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Filters on pickup_or_delivery_id, so pickupId is the parent id, not this table's own id.
        _statement.bindLong(_argIndex, pickupId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupOrDeliveryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_or_delivery_id");
            final int _cursorIndexOfChallenge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            final int _cursorIndexOfResponse = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "response");
            // An empty list, never null, is returned when no auth rows exist for that id.
            final List<LockerAuthDraft> _result = new ArrayList<LockerAuthDraft>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpPickupOrDeliveryId;
                _tmpPickupOrDeliveryId = _cursor.getLong(_cursorIndexOfPickupOrDeliveryId);
                final String _tmpChallenge;
                _tmpChallenge = _cursor.getString(_cursorIndexOfChallenge);
                final String _tmpResponse;
                _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
                _result.add(new LockerAuthDraft(_tmpId, _tmpPickupOrDeliveryId, _tmpChallenge, _tmpResponse));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
