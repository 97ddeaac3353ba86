/*
 * Adapts a ParcelableCreatorCompat into a platform Parcelable.ClassLoaderCreator. One callbacks
 * object then serves both the plain and the class-loader forms of createFromParcel, as well as
 * newArray.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableCompat {
    @Deprecated
    public static <T> Parcelable.Creator<T> newCreator(ParcelableCreatorCompat<T> callbacks) {
        return new ParcelableCompatCreator<>(callbacks);
    }

    static class ParcelableCompatCreator<T> implements Parcelable.ClassLoaderCreator<T> {
        private final ParcelableCreatorCompat<T> mCallbacks;
        ParcelableCompatCreator(ParcelableCreatorCompat<T> callbacks) {
            mCallbacks = callbacks;
        }
        @Override
        public T createFromParcel(Parcel source) {
            // The loader-less form passes a null loader, which ParcelableCreatorCompat documents
            // as allowed.
            return mCallbacks.createFromParcel(source, null);
        }
        @Override
        public T[] newArray(int size) {
            return mCallbacks.newArray(size);
        }
        @Override
        public T createFromParcel(Parcel source, ClassLoader loader) {
            return mCallbacks.createFromParcel(source, loader);
        }
    }
}
