/*
 * A LongSparseArray of Parcelable values that can be written to a Parcel and rebuilt from one. The
 * parcel layout is the entry count, then, only if there are entries, the first value's Class, then
 * each key followed by its value. The protected constructor reads the parcel back in exactly that
 * order.
 */
package gr.vallarel.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.LongSparseArray;

/**
 * A {@link Parcelable} long-keyed sparse array.
 *
 */
public final class ParcelableLongSparseArray<E extends Parcelable> extends LongSparseArray<E>
        implements Parcelable {

    /**
     * The Parcelable framework uses CREATOR to rebuild instances, and createFromParcel delegates
     * to the protected constructor.
     */
    public static final Creator<ParcelableLongSparseArray> CREATOR = new Creator<ParcelableLongSparseArray>() {
        @Override
        public ParcelableLongSparseArray createFromParcel(Parcel in) {
            return new ParcelableLongSparseArray(in);
        }

        @Override
        public ParcelableLongSparseArray[] newArray(int size) {
            return new ParcelableLongSparseArray[size];
        }
    };

    public ParcelableLongSparseArray() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Since we cannot know the value type before writing, we use the first value to extract it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int len = size();
        dest.writeInt(len);

        if (len > 0) {
            // Only the first value's class is recorded, and its class loader is used when reading
            // every value back.
            dest.writeSerializable(valueAt(0).getClass());

            for (int i = 0; i < len; i++) {
                dest.writeLong(keyAt(i));
                dest.writeParcelable(valueAt(i), flags);
            }
        }
    }

    /**
     * An empty array writes only a count of 0, so nothing else is read in that case.
     */
    protected ParcelableLongSparseArray(Parcel in) {
        int len = in.readInt();

        if (len > 0) {
            Class valueClass = (Class) in.readSerializable();

            for (int i = 0; i < len; i++) {
                // Pairs are put back in the order keyAt returned them.
                put(in.readLong(), (E) in.readParcelable(valueClass.getClassLoader()));
            }
        }
    }
}
