/*
 * Opens the SDK's SQLite database file and hands table creation and upgrades to
 * BleDeviceRepository, so the schema is defined in one place.
 */
package app.ble.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BleDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "infinity_locker_sdk.db";

    /**
     * Raising this makes onUpgrade run on existing installs, which drops every stored mac and uid
     * pair.
     */
    private static final int DATABASE_VERSION = 1;

    public BleDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BleDeviceRepository.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BleDeviceRepository.dropAndRecreateTable(db, oldVersion, newVersion);
    }
}
