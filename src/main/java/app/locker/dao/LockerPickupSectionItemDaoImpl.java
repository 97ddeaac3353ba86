package app.locker.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.pickup.PickupOrderDraft;
import app.database.b0_2;
import app.database.u_2;

/**
 * DAO for pickup or delivery section items, filtered by section_id.
 */
public final class LockerPickupSectionItemDaoImpl implements LockerPickupSectionItemDao {
    private final u_2 database;

    private final n7.g_2<PickupOrderDraft> insertionAdapter;

    public LockerPickupSectionItemDaoImpl(u_2 database) {
        this.database = database;
        this.insertionAdapter = new n7.g_2<PickupOrderDraft>(database) {
            @Override
            protected String e() {
                // nullif(?, 0) stores NULL for an id of 0, so a new draft with id 0 gets a
                // database-chosen id; OR REPLACE overwrites a row with a matching id.
                return "INSERT OR REPLACE INTO `locker_pickup_or_delivery_section_item` (`id`,`model`,`section_id`,`order_id`,`shipment_id`,`point_name`,`name_of_first_line_item`,`number_of_more_items`,`point_address`,`expiration`,`box`,`help_route_key`,`is_share_enabled`,`is_pickup_owner`,`share_cta`,`cta_label`,`order_type_label`,`dead_line_label`,`locker_pin`,`point_name_url_action`,`sydatix_unlock_data_carrier_name`,`sydatix_unlock_data_sp_id`,`sydatix_unlock_data_name`,`sydatix_unlock_data_open_data`,`texts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void j(y7.g_2 statement, PickupOrderDraft entity) {
                // Bind indexes must stay aligned with the 25 columns listed in the INSERT, in
                // order.
                statement.D(1, entity.getId());
                statement.A1(2, entity.getModel());
                statement.A1(3, entity.getSectionId());
                statement.D(4, entity.getOrderId());
                statement.D(5, entity.getShipmentId());
                statement.A1(6, entity.getPointName());
                statement.A1(7, entity.getFirstLineItemName());
                statement.D(8, entity.getMoreItemsCount());
                statement.A1(9, entity.getPointAddress());
                statement.A1(10, entity.getExpiration());
                statement.A1(11, entity.getBox());
                // Nullable columns are bound as SQL NULL explicitly rather than passing a null
                // string.
                if (entity.getHelpRouteKey() == null) {
                    statement.F(12);
                } else {
                    statement.A1(12, entity.getHelpRouteKey());
                }
                // Booleans are stored as 1 or 0 integers; the reader maps any nonzero value back
                // to true.
                final int _tmp = entity.isShareEnabled() ? 1 : 0;
                statement.D(13, _tmp);
                final int _tmp_1 = entity.isPickupOwner() ? 1 : 0;
                statement.D(14, _tmp_1);
                if (entity.getShareCta() == null) {
                    statement.F(15);
                } else {
                    statement.A1(15, entity.getShareCta());
                }
                // Labels bound without a null check are expected to be non-null on the entity.
                statement.A1(16, entity.getCtaLabel());
                statement.A1(17, entity.getOrderTypeLabel());
                statement.A1(18, entity.getDeadLineLabel());
                if (entity.getLockerPin() == null) {
                    statement.F(19);
                } else {
                    statement.A1(19, entity.getLockerPin());
                }
                if (entity.getPointNameUrlAction() == null) {
                    statement.F(20);
                } else {
                    statement.A1(20, entity.getPointNameUrlAction());
                }
                if (entity.getUnlockCarrierName() == null) {
                    statement.F(21);
                } else {
                    statement.A1(21, entity.getUnlockCarrierName());
                }
                if (entity.getUnlockSpId() == null) {
                    statement.F(22);
                } else {
                    statement.A1(22, entity.getUnlockSpId());
                }
                if (entity.getUnlockName() == null) {
                    statement.F(23);
                } else {
                    statement.A1(23, entity.getUnlockName());
                }
                if (entity.getUnlockOpenData() == null) {
                    statement.F(24);
                } else {
                    statement.A1(24, entity.getUnlockOpenData());
                }
                if (entity.getTexts() == null) {
                    statement.F(25);
                } else {
                    statement.A1(25, entity.getTexts());
                }
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public long insert(PickupOrderDraft item) {
        this.database.g();
        // h() opens the transaction, S() marks it successful, q() closes it
        database.h();
        try {
            // Returns the row id of the inserted or replaced row.
            long _result = this.insertionAdapter.m(item);
            // Marked successful only after the insert returns, so a thrown insert rolls back.
            database.S();
            return _result;
        } finally {
            database.q();
        }
    }

    @Override
    public List<PickupOrderDraft> getItemsBySectionId(String sectionId) {
        final String _sql = "SELECT * FROM locker_pickup_or_delivery_section_item WHERE section_id = ?";
        final b0_2 _statement = b0_2.c(_sql, 1);
        int _argIndex = 1;
        // The section id is bound as text because section_id is stored as a string.
        _statement.A1(_argIndex, sectionId);
        this.database.g();
        final Cursor _cursor = t7.b_2.f(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name, so they survive a SELECT * column order
            // change.
            final int _cursorIndexOfId = t7.a_2.e(_cursor, "id");
            final int _cursorIndexOfModel = t7.a_2.e(_cursor, "model");
            final int _cursorIndexOfSectionId = t7.a_2.e(_cursor, "section_id");
            final int _cursorIndexOfOrderId = t7.a_2.e(_cursor, "order_id");
            final int _cursorIndexOfShipmentId = t7.a_2.e(_cursor, "shipment_id");
            final int _cursorIndexOfPointName = t7.a_2.e(_cursor, "point_name");
            final int _cursorIndexOfFirstLineItemName = t7.a_2.e(_cursor, "name_of_first_line_item");
            final int _cursorIndexOfMoreItemsCount = t7.a_2.e(_cursor, "number_of_more_items");
            final int _cursorIndexOfPointAddress = t7.a_2.e(_cursor, "point_address");
            final int _cursorIndexOfExpiration = t7.a_2.e(_cursor, "expiration");
            final int _cursorIndexOfBox = t7.a_2.e(_cursor, "box");
            final int _cursorIndexOfHelpRouteKey = t7.a_2.e(_cursor, "help_route_key");
            final int _cursorIndexOfIsShareEnabled = t7.a_2.e(_cursor, "is_share_enabled");
            final int _cursorIndexOfIsPickupOwner = t7.a_2.e(_cursor, "is_pickup_owner");
            final int _cursorIndexOfShareCta = t7.a_2.e(_cursor, "share_cta");
            final int _cursorIndexOfCtaLabel = t7.a_2.e(_cursor, "cta_label");
            final int _cursorIndexOfOrderTypeLabel = t7.a_2.e(_cursor, "order_type_label");
            final int _cursorIndexOfDeadLineLabel = t7.a_2.e(_cursor, "dead_line_label");
            final int _cursorIndexOfLockerPin = t7.a_2.e(_cursor, "locker_pin");
            final int _cursorIndexOfPointNameUrlAction = t7.a_2.e(_cursor, "point_name_url_action");
            final int _cursorIndexOfUnlockCarrierName = t7.a_2.e(_cursor, "sydatix_unlock_data_carrier_name");
            final int _cursorIndexOfUnlockSpId = t7.a_2.e(_cursor, "sydatix_unlock_data_sp_id");
            final int _cursorIndexOfUnlockName = t7.a_2.e(_cursor, "sydatix_unlock_data_name");
            final int _cursorIndexOfUnlockOpenData = t7.a_2.e(_cursor, "sydatix_unlock_data_open_data");
            final int _cursorIndexOfTexts = t7.a_2.e(_cursor, "texts");
            // Presized to the row count; no matching rows gives an empty list.
            final List<PickupOrderDraft> _result = new ArrayList<PickupOrderDraft>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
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
                _tmpMoreItemsCount = _cursor.getInt(_cursorIndexOfMoreItemsCount);
                final String _tmpPointAddress;
                _tmpPointAddress = _cursor.getString(_cursorIndexOfPointAddress);
                final String _tmpExpiration;
                _tmpExpiration = _cursor.getString(_cursorIndexOfExpiration);
                final String _tmpBox;
                _tmpBox = _cursor.getString(_cursorIndexOfBox);
                final String _tmpHelpRouteKey;
                // Each nullable column is checked with isNull first so a NULL cell becomes a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfHelpRouteKey)) {
                    _tmpHelpRouteKey = null;
                } else {
                    _tmpHelpRouteKey = _cursor.getString(_cursorIndexOfHelpRouteKey);
                }
                final boolean _tmpIsShareEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShareEnabled);
                // Any nonzero stored value reads as true, matching the 1/0 written on insert.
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
                // Constructor argument order must match the PickupOrderDraft constructor exactly;
                // many adjacent Strings would swap silently.
                _result.add(new PickupOrderDraft(_tmpId, _tmpModel, _tmpSectionId, _tmpOrderId, _tmpShipmentId, _tmpPointName, _tmpFirstLineItemName, _tmpMoreItemsCount, _tmpPointAddress, _tmpExpiration, _tmpBox, _tmpHelpRouteKey, _tmpIsShareEnabled, _tmpIsPickupOwner, _tmpShareCta, _tmpCtaLabel, _tmpOrderTypeLabel, _tmpDeadLineLabel, _tmpLockerPin, _tmpPointNameUrlAction, _tmpUnlockCarrierName, _tmpUnlockSpId, _tmpUnlockName, _tmpUnlockOpenData, _tmpTexts));
            }
            return _result;
        } finally {
            // Cursor closed before the query statement is released, even if row mapping throws.
            _cursor.close();
            _statement.f();
        }
    }
}
