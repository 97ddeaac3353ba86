/*
 * Static SQL helpers for the ble_devices table, which holds one row per mac with its uid. Each
 * method takes the database from the caller, so DeviceRegistry owns the connection: it opens it
 * and sends its table reads and writes here. Reads build a BleDevice for each row and then close
 * their cursor. Writes use Android's delete and insert calls with bound arguments.
 */
package app.ble.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceRepository {
    /**
     * Returns the number of rows removed, which is 0 when the mac has no row.
     */
    public static int deleteByMac(SQLiteDatabase db, String mac) {
        String WHERE_CLAUSE = "mac=?";
        String[] values = new String[]{mac};
        int count = db.delete(TABLE_NAME, WHERE_CLAUSE, values);
        return count;
    }

    /**
     * Since mac is the primary key, at most one row matches; null is returned when none does.
     */
    public static BleDevice findByMac(SQLiteDatabase db, String mac) {
        BleDevice bleDevice = null;
        String[] cols = {"mac", "uid"};
        String WHERE_CLAUSE = "mac=?";
        String[] values = new String[]{mac};

        Cursor cursor = db.query(TABLE_NAME, cols, WHERE_CLAUSE, values, null, null, null);

        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor past the last row, so the loop is
            // skipped and null is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                bleDevice = new BleDevice(cursor.getString(cursor.getColumnIndex("mac")),
                        cursor.getString(cursor.getColumnIndex("uid")));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return bleDevice;
    }

    /**
     * The schema does not make uid unique, so when several macs share one uid the loop keeps the
     * last row read.
     */
    public static BleDevice findByUid(SQLiteDatabase db, String uid) {
        BleDevice bleDevice = null;
        String[] cols = {"mac", "uid"};
        String WHERE_CLAUSE = "uid=?";
        String[] values = new String[]{uid};

        Cursor cursor = db.query(TABLE_NAME, cols, WHERE_CLAUSE, values, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                bleDevice = new BleDevice(cursor.getString(cursor.getColumnIndex("mac")),
                        cursor.getString(cursor.getColumnIndex("uid")));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return bleDevice;
    }

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public static List<BleDevice> getAll(SQLiteDatabase db) {
        List<BleDevice> devices = new ArrayList<>();
        Cursor cursor = db.rawQuery(SELECT_ALL, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                devices.add(new BleDevice(cursor.getString(cursor.getColumnIndex("mac")),
                        cursor.getString(cursor.getColumnIndex("uid"))));
                cursor.moveToNext();
            }

            cursor.close();
        }

        return devices;
    }

    /**
     * CONFLICT_REPLACE makes a second insert for the same mac overwrite its uid instead of
     * failing; the return value is the new row id, or -1 on error.
     */
    public static long insert(SQLiteDatabase database, String mac, String uid) {
        ContentValues values = new ContentValues();
        values.put("mac", mac);
        values.put("uid", uid);
        long id = database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id;
    }

    private static final String TABLE_NAME = "ble_devices";

    private static final String SELECT_ALL = "SELECT * FROM " + TABLE_NAME;

    public static void createTable(SQLiteDatabase db) {
        // 1. Создание таблицы
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                "mac TEXT PRIMARY KEY, " +
                "uid TEXT" +
                ");");

        SdkLogger.log("LockerSdk", "BleDeviceRepository - Table created: ble_devices");
    }

    /**
     * Both version numbers are ignored: any upgrade discards all cached pairs and starts again
     * with an empty table.
     */
    public static void dropAndRecreateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        createTable(db);
    }
}
