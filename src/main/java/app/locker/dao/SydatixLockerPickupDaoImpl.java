/*
 * Writes and reads PickupDeliveryDraft rows that tie a compartment, parcel, piece id and token to
 * a sydatix locker id. insert stores one draft with insert-or-replace inside a transaction and
 * returns the written row id, which the database assigns when the draft's id is 0.
 * getPickupOrDeliveries returns every row for one locker id and reads compartment and parcel back
 * as int values.
 */
package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.PickupDeliveryDraft;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * DAO for pickup or delivery rows stored per sydatix locker id.
 */
public final class SydatixLockerPickupDaoImpl implements SydatixLockerPickupOrDeliveryDao {
    private final RoomDatabase database;

    private final androidx.room.EntityInsertionAdapter<PickupDeliveryDraft> insertionAdapter;

    public SydatixLockerPickupDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<PickupDeliveryDraft>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL so the database chooses a key. For
                // example, a new draft with id 0 receives a database-chosen key, while id 7 is
                // written as 7.
                return "INSERT OR REPLACE INTO `sydatix_locker_pickup_or_delivery` (`id`,`sydatix_locker_id`,`compartment_id`,`parcel_id`,`piece_id`,`token`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PickupDeliveryDraft entity) {
                statement.bindLong(1, entity.getId());
                // Position 2 is the locker id that getPickupOrDeliveries later filters on.
                statement.bindLong(2, entity.getSydatixLockerId());
                statement.bindLong(3, entity.getCompartmentId());
                statement.bindLong(4, entity.getParcelId());
                // piece_id and token use bindString without a null check, so both must be
                // non-null.
                statement.bindString(5, entity.getPieceId());
                statement.bindString(6, entity.getToken());
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public long insert(PickupDeliveryDraft pickup) {
        this.database.assertNotSuspendingTransaction();
        // beginTransaction() opens the transaction, setTransactionSuccessful() marks it successful, endTransaction() closes it
        database.beginTransaction();
        try {
            // For a draft inserted with id 0, this returns the key the database assigned, so the
            // caller can keep it.
            long _result = this.insertionAdapter.insertAndReturnId(pickup);
            // Skipped if the insert throws, which lets endTransaction roll the write back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PickupDeliveryDraft> getPickupOrDeliveries(long lockerId) {
        final String _sql = "SELECT * FROM sydatix_locker_pickup_or_delivery WHERE sydatix_locker_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Filters on sydatix_locker_id, not on the row's own id.
        _statement.bindLong(_argIndex, lockerId);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSydatixLockerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sydatix_locker_id");
            final int _cursorIndexOfCompartmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "compartment_id");
            final int _cursorIndexOfParcelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_id");
            final int _cursorIndexOfPieceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "piece_id");
            final int _cursorIndexOfToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final List<PickupDeliveryDraft> _result = new ArrayList<PickupDeliveryDraft>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSydatixLockerId;
                _tmpSydatixLockerId = _cursor.getLong(_cursorIndexOfSydatixLockerId);
                final int _tmpCompartmentId;
                // compartment_id and parcel_id are read with getInt to fill the constructor's int
                // parameters.
                _tmpCompartmentId = _cursor.getInt(_cursorIndexOfCompartmentId);
                final int _tmpParcelId;
                _tmpParcelId = _cursor.getInt(_cursorIndexOfParcelId);
                final String _tmpPieceId;
                _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                // Argument order must match the constructor: id, locker id, compartment, parcel,
                // piece id, token.
                _result.add(new PickupDeliveryDraft(_tmpId, _tmpSydatixLockerId, _tmpCompartmentId, _tmpParcelId, _tmpPieceId, _tmpToken));
            }
            // An empty list, not null, is returned when the locker has no rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
