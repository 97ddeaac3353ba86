package app.compat;

import android.os.Parcel;

/**
 * Interface for a class that can be used to create Parcelable objects.
 * Its createFromParcel method also receives a class loader.
 *
 * @see ParcelableCompat
 */
@Deprecated
public interface ParcelableCreatorCompat<T> {
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel.
     *
     * @param source The Parcel to read the object's data from.
     * @param loader The class loader to use, or null.
     *
     * @return Returns a new instance of the Parcelable class.
     */
    public T createFromParcel(Parcel source, ClassLoader loader);

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class.
     */
    public T[] newArray(int size);
}
