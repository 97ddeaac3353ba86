/*
 * Reads typed values from a Bundle on any API level. From API 34 each getter hands off to the
 * platform's class-checked overload through the nested helper. Below that it reads the untyped
 * value and filters it by class itself.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public final class BundleCompat {

    public static <T> T getParcelable(
            Bundle bundle,
            String key,
            Class<T> clazz
    ) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34Impl.getParcelable(bundle, key, clazz);
        }

        Parcelable parcelable = bundle.getParcelable(key);

        // On older levels, a missing key or a stored value of another type yields null rather than
        // a ClassCastException, since isInstance is false for null and for other types.
        if (clazz.isInstance(parcelable)) {
            return clazz.cast(parcelable);
        } else {
            return null;
        }
    }

    @SuppressLint({"ConcreteCollection", "NullableCollection"})
    public static <T> ArrayList<T> getParcelableArrayList(
            Bundle bundle,
            String key,
            Class<? extends T> clazz
    ) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34Impl.getParcelableArrayList(bundle, key, clazz);
        }

        // Below API 34 the elements are not checked, and the list is cast unchecked, so a wrong
        // element type only surfaces when an element is read.
        return (ArrayList<T>) bundle.getParcelableArrayList(key);
    }

    public static <T extends Serializable> T getSerializable(
            Bundle bundle,
            String key,
            Class<T> clazz
    ) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34Impl.getSerializable(bundle, key, clazz);
        }

        Serializable serializable = bundle.getSerializable(key);

        if (clazz.isInstance(serializable)) {
            return clazz.cast(serializable);
        } else {
            return null;
        }
    }

    /**
     * Keeps the calls to the API 34 typed overloads in one class, reached only after the SDK_INT
     * checks above.
     */
    static class BundleApi34Impl {

        static <T> T getParcelable(
                Bundle bundle,
                String key,
                Class<T> clazz
        ) {
            return bundle.getParcelable(key, clazz);
        }

        static <T> ArrayList<T> getParcelableArrayList(
                Bundle bundle,
                String key,
                Class<? extends T> clazz
        ) {
            return bundle.getParcelableArrayList(key, clazz);
        }

        static <T extends Serializable> T getSerializable(
                Bundle bundle,
                String key,
                Class<T> clazz
        ) {
            return bundle.getSerializable(key, clazz);
        }
    }
}
