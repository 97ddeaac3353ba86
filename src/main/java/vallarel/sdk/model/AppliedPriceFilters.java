/*
 * Holds a price range as two Integers, where Integer.MIN_VALUE and Integer.MAX_VALUE stand for an
 * open lower or upper end. The has-methods treat null as unset too. The object moves through JSON
 * via its mapper and through Android Parcels.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AppliedPriceFilters extends RootObject {

    @JsonField(name = "price_min")
    public Integer priceMin;

    @JsonField(name = "price_max")
    public Integer priceMax;

    public AppliedPriceFilters() {
        this(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Returns true, if this object has price max set
     * to something other than the maximum value
     */
    public boolean hasPriceMax() {
        // The null check has to come first, because comparing with the int constant unboxes
        // priceMax, and that would throw on null.
        return priceMax != null
                && priceMax != Integer.MAX_VALUE;
    }

    /**
     * Returns true, if this object has price min set
     * to something other than the minimum value
     */
    public boolean hasPriceMin() {
        return priceMin != null
                && priceMin != Integer.MIN_VALUE;
    }

    public AppliedPriceFilters(Integer min, Integer max) {
        this.priceMin = min;
        this.priceMax = max;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue tags each value with its type, so null fields are kept. The Parcel
        // constructor must read min and then max, in this order.
        dest.writeValue(this.priceMin);
        dest.writeValue(this.priceMax);
    }

    protected AppliedPriceFilters(Parcel in) {
        super(in);
        this.priceMin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceMax = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppliedPriceFilters> CREATOR =
            new Parcelable.Creator<AppliedPriceFilters>() {
        @Override
        public AppliedPriceFilters createFromParcel(Parcel source) {
            return new AppliedPriceFilters(source);
        }

        @Override
        public AppliedPriceFilters[] newArray(int size) {
            return new AppliedPriceFilters[size];
        }
    };

}
