/*
 * Persists PickupOrderDraft objects in the locker_pickup_or_delivery_section_item table and reads
 * them back by section. The insertion adapter is built once in the constructor and writes all 25
 * columns with an insert-or-replace statement. It sends an id of 0 as NULL, booleans as 1 or 0,
 * and nine optional text columns as SQL NULL when absent. insert runs that statement in a
 * transaction and returns the row id. getPickupOrders selects every row with a given section_id
 * and rebuilds each object column by column, reversing the same conversions. The column list, the
 * bind indexes and the constructor argument order must stay aligned in both directions.
 */
package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.PickupOrderDraft;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class LockerPickupSectionItemDaoImpl implements PickupOrderDao {
    private final RoomDatabase database;

    /**
     * Created once and reused for every insert. Its bind method fills positions 1 to 25 in the
     * order of the column list in createQuery.
     */
    private final androidx.room.EntityInsertionAdapter<PickupOrderDraft> insertionAdapter;

    public LockerPickupSectionItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<PickupOrderDraft>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database picks the key. For
                // example, an unsaved draft with id 0 gets a fresh id, while id 42 is written as
                // 42 and OR REPLACE overwrites any row it conflicts with on a unique constraint.
                return "INSERT OR REPLACE INTO `locker_pickup_or_delivery_section_item` (`id`,`model`,`section_id`,`order_id`,`shipment_id`,`point_name`,`name_of_first_line_item`,`number_of_more_items`,`point_address`,`expiration`,`box`,`help_route_key`,`is_share_enabled`,`is_pickup_owner`,`share_cta`,`cta_label`,`order_type_label`,`dead_line_label`,`locker_pin`,`point_name_url_action`,`sydatix_unlock_data_carrier_name`,`sydatix_unlock_data_sp_id`,`sydatix_unlock_data_name`,`sydatix_unlock_data_open_data`,`texts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PickupOrderDraft entity) {
                // Position 1 is the id that nullif inspects. Pass 0 to have a new key assigned.
                statement.bindLong(1, entity.getId());
                // The plain bindString calls have no null check, so these getters must return
                // non-null values: model, section id, point name, first item name, address,
                // expiration, box and the three labels.
                statement.bindString(2, entity.getModel());
                statement.bindString(3, entity.getSectionId());
                statement.bindLong(4, entity.getOrderId());
                statement.bindLong(5, entity.getShipmentId());
                statement.bindString(6, entity.getPointName());
                statement.bindString(7, entity.getNameOfFirstLineItem());
                statement.bindLong(8, entity.getNumberOfMoreItems());
                statement.bindString(9, entity.getPointAddress());
                statement.bindString(10, entity.getExpiration());
                statement.bindString(11, entity.getBox());
                // help_route_key is optional. A null getter result is stored as SQL NULL, and the
                // read path maps it back to null.
                if (entity.getHelpRouteKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getHelpRouteKey());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The reader
                // treats any nonzero value as true.
                final int _tmp = entity.isShareEnabled() ? 1 : 0;
                statement.bindLong(13, _tmp);
                final int _tmp_1 = entity.isPickupOwner() ? 1 : 0;
                statement.bindLong(14, _tmp_1);
                // share_cta, at position 15, follows the same null-to-NULL rule as position 12 and
                // positions 19 to 25.
                if (entity.getShareCTA() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getShareCTA());
                }
                // Positions 16 to 18 are the three labels, bound without null checks.
                statement.bindString(16, entity.getCtaLabel());
                statement.bindString(17, entity.getOrderTypeLabel());
                statement.bindString(18, entity.getDeadLineLabel());
                // Positions 19 to 25 are all optional strings. Each null becomes SQL NULL, so the
                // statement keeps its 25 placeholders whichever values are missing.
                if (entity.getLockerPin() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getLockerPin());
                }
                if (entity.getPointNameUrlAction() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPointNameUrlAction());
                }
                if (entity.getSydatixUnlockDataCarrierName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getSydatixUnlockDataCarrierName());
                }
                if (entity.getSydatixUnlockDataSpId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getSydatixUnlockDataSpId());
                }
                if (entity.getSydatixUnlockDataName() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getSydatixUnlockDataName());
                }
                if (entity.getSydatixUnlockDataOpenData() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getSydatixUnlockDataOpenData());
                }
                if (entity.getTexts() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getTexts());
                }
            }
        };
    }

    /**
     * Reports no other classes this DAO needs. The returned list is empty and cannot be modified.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public long insert(PickupOrderDraft item) {
        // Throws when called inside a suspending Room transaction, which a blocking DAO call like
        // this one must not run within.
        this.database.assertNotSuspendingTransaction();
        // beginTransaction() opens the transaction, setTransactionSuccessful() marks it successful, endTransaction() closes it
        database.beginTransaction();
        try {
            // insertAndReturnId gives the row id of the written row. For a draft sent with id 0,
            // this is the newly assigned key the caller can keep.
            long _result = this.insertionAdapter.insertAndReturnId(item);
            // Reached only when the insert succeeded. If it threw, the finally block ends the
            // transaction without this mark, and the write is rolled back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PickupOrderDraft> getPickupOrders(String sectionId) {
        // Returns every row whose section_id equals the argument, in whatever order SQLite yields,
        // because the query has no ORDER BY.
        final String _sql = "SELECT * FROM locker_pickup_or_delivery_section_item WHERE section_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // sectionId is bound without a null check, so callers are expected to pass a non-null id.
        _statement.bindString(_argIndex, sectionId);
        this.database.assertNotSuspendingTransaction();
        // Passing false for maybeCopy makes the cursor read straight from the database rather than
        // first being copied into memory. Passing null means no cancellation signal is used.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            // All 25 column positions are looked up by name once, before the loop. A renamed or
            // missing column throws immediately rather than misreading data.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfSectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
            final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfShipmentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shipment_id");
            final int _cursorIndexOfPointName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "point_name");
            final int _cursorIndexOfFirstLineItemName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_first_line_item");
            final int _cursorIndexOfMoreItemsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_more_items");
            final int _cursorIndexOfPointAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "point_address");
            final int _cursorIndexOfExpiration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
            final int _cursorIndexOfBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "box");
            final int _cursorIndexOfHelpRouteKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "help_route_key");
            final int _cursorIndexOfIsShareEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_share_enabled");
            final int _cursorIndexOfIsPickupOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_pickup_owner");
            final int _cursorIndexOfShareCta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share_cta");
            final int _cursorIndexOfCtaLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cta_label");
            final int _cursorIndexOfOrderTypeLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_label");
            final int _cursorIndexOfDeadLineLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dead_line_label");
            final int _cursorIndexOfLockerPin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locker_pin");
            final int _cursorIndexOfPointNameUrlAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "point_name_url_action");
            final int _cursorIndexOfUnlockCarrierName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sydatix_unlock_data_carrier_name");
            final int _cursorIndexOfUnlockSpId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sydatix_unlock_data_sp_id");
            final int _cursorIndexOfUnlockName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sydatix_unlock_data_name");
            final int _cursorIndexOfUnlockOpenData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sydatix_unlock_data_open_data");
            final int _cursorIndexOfTexts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
            // Sized to the cursor's row count so the list does not grow while filling. With no
            // matching rows it stays empty.
            final List<PickupOrderDraft> _result = new ArrayList<PickupOrderDraft>(_cursor.getCount());
            // The cursor starts before the first row, so each pass of moveToNext reads exactly one
            // row, and the loop ends after the last.
            while (_cursor.moveToNext()) {
                final long _tmpId;
                // The id read here is the key stored in the row. When the draft was inserted with
                // 0, this is the database-assigned value.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                final String _tmpSectionId;
                _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
                final long _tmpOrderId;
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                final long _tmpShipmentId;
                _tmpShipmentId = _cursor.getLong(_cursorIndexOfShipmentId);
                final String _tmpPointName;
                _tmpPointName = _cursor.getString(_cursorIndexOfPointName);
                final String _tmpFirstLineItemName;
                _tmpFirstLineItemName = _cursor.getString(_cursorIndexOfFirstLineItemName);
                final int _tmpMoreItemsCount;
                // number_of_more_items is read as an int, matching the int the constructor takes
                // at that position.
                _tmpMoreItemsCount = _cursor.getInt(_cursorIndexOfMoreItemsCount);
                final String _tmpPointAddress;
                _tmpPointAddress = _cursor.getString(_cursorIndexOfPointAddress);
                final String _tmpExpiration;
                _tmpExpiration = _cursor.getString(_cursorIndexOfExpiration);
                final String _tmpBox;
                _tmpBox = _cursor.getString(_cursorIndexOfBox);
                final String _tmpHelpRouteKey;
                // Optional columns check isNull first, so a stored NULL becomes a Java null
                // instead of depending on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfHelpRouteKey)) {
                    _tmpHelpRouteKey = null;
                } else {
                    _tmpHelpRouteKey = _cursor.getString(_cursorIndexOfHelpRouteKey);
                }
                final boolean _tmpIsShareEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShareEnabled);
                // Undoes the 1/0 encoding: 0 reads as false, and any other value, such as 1, reads
                // as true.
                _tmpIsShareEnabled = _tmp != 0;
                final boolean _tmpIsPickupOwner;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPickupOwner);
                _tmpIsPickupOwner = _tmp_1 != 0;
                final String _tmpShareCta;
                if (_cursor.isNull(_cursorIndexOfShareCta)) {
                    _tmpShareCta = null;
                } else {
                    _tmpShareCta = _cursor.getString(_cursorIndexOfShareCta);
                }
                final String _tmpCtaLabel;
                _tmpCtaLabel = _cursor.getString(_cursorIndexOfCtaLabel);
                final String _tmpOrderTypeLabel;
                _tmpOrderTypeLabel = _cursor.getString(_cursorIndexOfOrderTypeLabel);
                final String _tmpDeadLineLabel;
                _tmpDeadLineLabel = _cursor.getString(_cursorIndexOfDeadLineLabel);
                final String _tmpLockerPin;
                if (_cursor.isNull(_cursorIndexOfLockerPin)) {
                    _tmpLockerPin = null;
                } else {
                    _tmpLockerPin = _cursor.getString(_cursorIndexOfLockerPin);
                }
                final String _tmpPointNameUrlAction;
                if (_cursor.isNull(_cursorIndexOfPointNameUrlAction)) {
                    _tmpPointNameUrlAction = null;
                } else {
                    _tmpPointNameUrlAction = _cursor.getString(_cursorIndexOfPointNameUrlAction);
                }
                final String _tmpUnlockCarrierName;
                if (_cursor.isNull(_cursorIndexOfUnlockCarrierName)) {
                    _tmpUnlockCarrierName = null;
                } else {
                    _tmpUnlockCarrierName = _cursor.getString(_cursorIndexOfUnlockCarrierName);
                }
                final String _tmpUnlockSpId;
                if (_cursor.isNull(_cursorIndexOfUnlockSpId)) {
                    _tmpUnlockSpId = null;
                } else {
                    _tmpUnlockSpId = _cursor.getString(_cursorIndexOfUnlockSpId);
                }
                final String _tmpUnlockName;
                if (_cursor.isNull(_cursorIndexOfUnlockName)) {
                    _tmpUnlockName = null;
                } else {
                    _tmpUnlockName = _cursor.getString(_cursorIndexOfUnlockName);
                }
                final String _tmpUnlockOpenData;
                if (_cursor.isNull(_cursorIndexOfUnlockOpenData)) {
                    _tmpUnlockOpenData = null;
                } else {
                    _tmpUnlockOpenData = _cursor.getString(_cursorIndexOfUnlockOpenData);
                }
                final String _tmpTexts;
                if (_cursor.isNull(_cursorIndexOfTexts)) {
                    _tmpTexts = null;
                } else {
                    _tmpTexts = _cursor.getString(_cursorIndexOfTexts);
                }
                // Arguments follow the constructor's parameter order, which matches the insert's
                // column order. Swapping two String arguments would still compile but put values
                // in the wrong fields.
                _result.add(new PickupOrderDraft(_tmpId, _tmpModel, _tmpSectionId, _tmpOrderId, _tmpShipmentId, _tmpPointName, _tmpFirstLineItemName, _tmpMoreItemsCount, _tmpPointAddress, _tmpExpiration, _tmpBox, _tmpHelpRouteKey, _tmpIsShareEnabled, _tmpIsPickupOwner, _tmpShareCta, _tmpCtaLabel, _tmpOrderTypeLabel, _tmpDeadLineLabel, _tmpLockerPin, _tmpPointNameUrlAction, _tmpUnlockCarrierName, _tmpUnlockSpId, _tmpUnlockName, _tmpUnlockOpenData, _tmpTexts));
            }
            // Returns an empty list, not null, when the section has no rows.
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
