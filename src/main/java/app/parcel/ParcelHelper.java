/*
 * Static helpers that read a VersionedParcelable stored as a ParcelImpl inside a nested Bundle
 * under the key "a".
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public class ParcelHelper {

    private ParcelHelper() {
        // Prevent from instantiation
    }

    public static <T extends VersionedParcelable> T unwrap(Parcelable parcel) {
        if (parcel instanceof ParcelImpl) {
            return ((ParcelImpl) parcel).getVersionedParcel();
        }

        throw new IllegalArgumentException("Invalid parcel");
    }

    /**
     * Returns null when the outer key is absent and also on any runtime error. That covers
     * unwrap's IllegalArgumentException when the "a" entry is missing or is not a ParcelImpl.
     */
    public static <T extends VersionedParcelable> T readFromBundle(Bundle bundle, String key) {
        try {
            Bundle asBundle = bundle.getParcelable(key);

            if (asBundle == null) {
                return null;
            }

            // Sets this class's loader so the nested bundle can unparcel the app's classes.
            asBundle.setClassLoader(ParcelHelper.class.getClassLoader());
            return ParcelHelper.unwrap(asBundle.getParcelable("a"));

        } catch (RuntimeException e) {
            return null;
        }
    }
}
