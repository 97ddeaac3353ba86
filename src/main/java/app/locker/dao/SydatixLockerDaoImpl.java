/*
 * Writes and reads SydatixLockerDraft rows, each holding an id, a pickup or delivery id and a uid.
 * insert runs one insert-or-replace inside a transaction and returns the stored row id.
 * getSydatixLockers selects the rows for one pickup or delivery id and rebuilds each draft from
 * its three columns.
 */
package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.SydatixLockerDraft;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * DAO for sydatix_locker rows linked to a pickup or delivery id.
 */
public final class SydatixLockerDaoImpl implements SydatixLockerDao {
    private final RoomDatabase database;

    private final androidx.room.EntityInsertionAdapter<SydatixLockerDraft> insertionAdapter;

    public SydatixLockerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<SydatixLockerDraft>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, letting the database choose the key. The id
                // returned from insert then tells the caller which key was used.
                return "INSERT OR REPLACE INTO `sydatix_locker` (`id`,`pickup_or_delivery_id`,`uid`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SydatixLockerDraft entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPickupOrDeliveryId());
                // uid is bound without a null check and must be non-null.
                statement.bindString(3, entity.getUid());
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public long insert(SydatixLockerDraft locker) {
        this.database.assertNotSuspendingTransaction();
        // beginTransaction() opens the transaction, setTransactionSuccessful() marks it successful, endTransaction() closes it
        database.beginTransaction();
        try {
            // The rowid SQLite reports for the written row. For a draft inserted with id 0, this
            // is the key the database assigned.
            long _result = this.insertionAdapter.insertAndReturnId(locker);
            // Skipped when the insert throws, so endTransaction then rolls the write back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<SydatixLockerDraft> getSydatixLockers(long pickupId) {
        final String _sql = "SELECT * FROM sydatix_locker WHERE pickup_or_delivery_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // pickupId is matched against pickup_or_delivery_id, the link column, not the row's own
        // id.
        _statement.bindLong(_argIndex, pickupId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupOrDeliveryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_or_delivery_id");
            final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            // Presized to the row count. An empty result gives an empty list.
            final List<SydatixLockerDraft> _result = new ArrayList<SydatixLockerDraft>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpPickupOrDeliveryId;
                _tmpPickupOrDeliveryId = _cursor.getLong(_cursorIndexOfPickupOrDeliveryId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _result.add(new SydatixLockerDraft(_tmpId, _tmpPickupOrDeliveryId, _tmpUid));
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
