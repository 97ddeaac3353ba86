package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.SydatixLockerDraft;
import app.database.b0_2;
import app.database.u_2;

/**
 * DAO for sydatix_locker rows linked to a pickup or delivery id.
 */
public final class SydatixLockerDaoImpl implements SydatixLockerDao {
    private final u_2 database;

    private final n7.g_2<SydatixLockerDraft> insertionAdapter;

    public SydatixLockerDaoImpl(u_2 database) {
        this.database = database;
        this.insertionAdapter = new n7.g_2<SydatixLockerDraft>(database) {
            @Override
            protected String e() {
                // nullif turns an id of 0 into NULL for a new row; OR REPLACE overwrites an
                // existing id.
                return "INSERT OR REPLACE INTO `sydatix_locker` (`id`,`pickup_or_delivery_id`,`uid`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void j(y7.g_2 statement, SydatixLockerDraft entity) {
                statement.D(1, entity.getId());
                statement.D(2, entity.getPickupOrDeliveryId());
                statement.A1(3, entity.getUid());
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public long insert(SydatixLockerDraft locker) {
        this.database.g();
        // h() opens the transaction, S() marks it successful, q() closes it
        database.h();
        try {
            // Returns the row id of the inserted or replaced locker.
            long _result = this.insertionAdapter.m(locker);
            // Success is marked after the insert returns, so an exception rolls it back.
            database.S();
            return _result;
        } finally {
            database.q();
        }
    }

    @Override
    public List<SydatixLockerDraft> getLockersByPickupId(long pickupId) {
        final String _sql = "SELECT * FROM sydatix_locker WHERE pickup_or_delivery_id = ?";
        final b0_2 _statement = b0_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.D(_argIndex, pickupId);
        this.database.g();
        final Cursor _cursor = t7.b_2.f(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = t7.a_2.e(_cursor, "id");
            final int _cursorIndexOfPickupOrDeliveryId = t7.a_2.e(_cursor, "pickup_or_delivery_id");
            final int _cursorIndexOfUid = t7.a_2.e(_cursor, "uid");
            // Presized to the row count; no match gives an empty list.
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
            // Cursor closed before the query statement is released.
            _cursor.close();
            _statement.f();
        }
    }
}
