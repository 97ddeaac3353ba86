/*
 * Pairs a Sku with the time it was added to comparison. It is read from and written to JSON
 * through its annotated fields and the generated mapper. As a Parcelable it writes the sku and
 * then the timestamp, and the Parcel constructor reads them back in that order.
 * TimestampComparator sorts entries by timestamp, earliest first.
 */
package gr.vallarel.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Comparator;

import vallarel.sdk.data.rest.model.Sku;

@JsonObject
public class CompareSku implements Parcelable {

    @JsonField
    public Sku sku;

    @JsonField
    public long additionTimestamp;


    /**
     * The no-argument constructor gives a non-null Sku and a timestamp of 0. The JSON mapper
     * builds instances with it.
     */
    public CompareSku() {
        sku = new Sku();
        additionTimestamp = 0L;
    }

    /**
     * additionTimestamp must not be null: it is unboxed into the primitive field.
     */
    public static CompareSku create(Sku sku, Long additionTimestamp) {
        CompareSku compareSku = new CompareSku();
        compareSku.sku = sku;
        compareSku.additionTimestamp = additionTimestamp;
        return compareSku;
    }

    /********************
     * Parcelable Part *
     ********************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in CompareSku(Parcel).
        dest.writeParcelable(sku, flags);
        dest.writeLong(additionTimestamp);
    }

    public static final Parcelable.Creator<CompareSku> CREATOR = new Parcelable.Creator<CompareSku>() {

        @Override
        public CompareSku createFromParcel(Parcel source) {
            return new CompareSku(source);
        }

        @Override
        public CompareSku[] newArray(int size) {
            return new CompareSku[size];
        }
    };

    public CompareSku(Parcel in) {
        sku = in.readParcelable(Sku.class.getClassLoader());
        additionTimestamp = in.readLong();

    }

    /****************************
     * Used to sort Compare Sku *
     ***************************/
    public static class TimestampComparator implements Comparator<CompareSku> {

        @Override
        public int compare(CompareSku lhs, CompareSku rhs) {

            // Comparing the values instead of subtracting them avoids long overflow. For example,
            // Long.MIN_VALUE minus 1 would wrap to a positive number and reverse the order.
            long timestamp1 = lhs.additionTimestamp;
            long timestamp2 = rhs.additionTimestamp;

            if (timestamp1 < timestamp2) {
                return -1;
            } else if (timestamp1 == timestamp2) {
                return 0;
            } else {
                return 1;
            }
        }
    }

}
