package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.LockerAuthDraft;
import app.database.b0_2;
import app.database.u_2;

/**
 * DAO for challenge and response pairs tied to one pickup or delivery id.
 */
public final class SydatixLockerAuthDaoImpl implements SydatixLockerAuthDao {
    private final u_2 database;

    private final n7.g_2<LockerAuthDraft> insertionAdapter;

    public SydatixLockerAuthDaoImpl(u_2 database) {
        this.database = database;
        this.insertionAdapter = new n7.g_2<LockerAuthDraft>(database) {
            @Override
            protected String e() {
                // An id of 0 is stored as NULL so new rows get an assigned id; OR REPLACE
                // overwrites matching ids.
                return "INSERT OR REPLACE INTO `sydatix_locker_auth` (`id`,`pickup_or_delivery_id`,`challenge`,`response`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void j(y7.g_2 statement, LockerAuthDraft entity) {
                statement.D(1, entity.getId());
                statement.D(2, entity.getPickupOrDeliveryId());
                statement.A1(3, entity.getChallenge());
                statement.A1(4, entity.getResponse());
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<LockerAuthDraft> auths) {
        this.database.g();
        // h() opens the transaction, S() marks it successful, q() closes it
        database.h();
        try {
            // All items are written inside one transaction, so a failure part way leaves none of
            // the list committed.
            this.insertionAdapter.k(auths);
            database.S();
        } finally {
            database.q();
        }
    }

    @Override
    public List<LockerAuthDraft> getAuthsByPickupId(long pickupId) {
        final String _sql = "SELECT * FROM sydatix_locker_auth WHERE pickup_or_delivery_id = ?";
        final b0_2 _statement = b0_2.c(_sql, 1);
        int _argIndex = 1;
        // Binds the pickup id as an integer against pickup_or_delivery_id.
        _statement.D(_argIndex, pickupId);
        this.database.g();
        final Cursor _cursor = t7.b_2.f(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = t7.a_2.e(_cursor, "id");
            final int _cursorIndexOfPickupOrDeliveryId = t7.a_2.e(_cursor, "pickup_or_delivery_id");
            final int _cursorIndexOfChallenge = t7.a_2.e(_cursor, "challenge");
            final int _cursorIndexOfResponse = t7.a_2.e(_cursor, "response");
            // Presized to the row count; no match gives an empty list.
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
            // Cursor closed before the query statement is released.
            _cursor.close();
            _statement.f();
        }
    }
}
