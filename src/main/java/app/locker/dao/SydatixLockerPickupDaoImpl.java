package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.PickupDeliveryDraft;
import app.database.b0_2;
import app.database.u_2;

/**
 * DAO for pickup or delivery rows stored per sydatix locker id.
 */
public final class SydatixLockerPickupDaoImpl implements SydatixLockerPickupDao {
    private final u_2 database;

    private final n7.g_2<PickupDeliveryDraft> insertionAdapter;

    public SydatixLockerPickupDaoImpl(u_2 database) {
        this.database = database;
        this.insertionAdapter = new n7.g_2<PickupDeliveryDraft>(database) {
            @Override
            protected String e() {
                // An id of 0 becomes NULL so the row gets an assigned id; OR REPLACE overwrites
                // matching ids.
                return "INSERT OR REPLACE INTO `sydatix_locker_pickup_or_delivery` (`id`,`sydatix_locker_id`,`compartment_id`,`parcel_id`,`piece_id`,`token`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void j(y7.g_2 statement, PickupDeliveryDraft entity) {
                statement.D(1, entity.getId());
                statement.D(2, entity.getSydatixLockerId());
                // Compartment and parcel ids are bound as integers and read back with getInt.
                statement.D(3, entity.getCompartmentId());
                statement.D(4, entity.getParcelId());
                statement.A1(5, entity.getPieceId());
                statement.A1(6, entity.getToken());
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public long insert(PickupDeliveryDraft pickup) {
        this.database.g();
        // h() opens the transaction, S() marks it successful, q() closes it
        database.h();
        try {
            // Returns the row id of the inserted or replaced record.
            long _result = this.insertionAdapter.m(pickup);
            database.S();
            return _result;
        } finally {
            database.q();
        }
    }

    @Override
    public List<PickupDeliveryDraft> getPickupsByLockerId(long lockerId) {
        final String _sql = "SELECT * FROM sydatix_locker_pickup_or_delivery WHERE sydatix_locker_id = ?";
        final b0_2 _statement = b0_2.c(_sql, 1);
        int _argIndex = 1;
        // Filters on sydatix_locker_id, not on the row's own id.
        _statement.D(_argIndex, lockerId);
        this.database.g();
        final Cursor _cursor = t7.b_2.f(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = t7.a_2.e(_cursor, "id");
            final int _cursorIndexOfSydatixLockerId = t7.a_2.e(_cursor, "sydatix_locker_id");
            final int _cursorIndexOfCompartmentId = t7.a_2.e(_cursor, "compartment_id");
            final int _cursorIndexOfParcelId = t7.a_2.e(_cursor, "parcel_id");
            final int _cursorIndexOfPieceId = t7.a_2.e(_cursor, "piece_id");
            final int _cursorIndexOfToken = t7.a_2.e(_cursor, "token");
            final List<PickupDeliveryDraft> _result = new ArrayList<PickupDeliveryDraft>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSydatixLockerId;
                _tmpSydatixLockerId = _cursor.getLong(_cursorIndexOfSydatixLockerId);
                final int _tmpCompartmentId;
                // getInt narrows the stored integer to a Java int, matching the draft constructor.
                _tmpCompartmentId = _cursor.getInt(_cursorIndexOfCompartmentId);
                final int _tmpParcelId;
                _tmpParcelId = _cursor.getInt(_cursorIndexOfParcelId);
                final String _tmpPieceId;
                _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                // Argument order must match the PickupDeliveryDraft constructor; both ids and both
                // strings sit next to each other.
                _result.add(new PickupDeliveryDraft(_tmpId, _tmpSydatixLockerId, _tmpCompartmentId, _tmpParcelId, _tmpPieceId, _tmpToken));
            }
            return _result;
        } finally {
            // Cursor closed before the query statement is released.
            _cursor.close();
            _statement.f();
        }
    }
}
