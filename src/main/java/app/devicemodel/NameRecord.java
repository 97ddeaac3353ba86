/*
 * Reads whether the device has NFC hardware and reads the logging choice kept in an app-private
 * preferences file; nothing in this class writes that choice.
 */
package app.devicemodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Device facts and the stored logging choice of the locker SDK.
 */
public final class NameRecord {

    private static final String PREFS = "locker_sdk";
    private static final String KEY_LOGGING = "logging_enabled";

    private NameRecord() {
    }

    public static boolean isNfcSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /**
     * True once a logging choice is stored.
     */
    public static boolean hasRecord(Context context) {
        return prefs(context).contains(KEY_LOGGING);
    }

    public static boolean allowsLogging(Context context) {
        // With no stored choice, logging counts as allowed, so only hasRecord tells an unset
        // choice apart from a stored true.
        return prefs(context).getBoolean(KEY_LOGGING, true);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
