/*
 * Describes a price range with nullable Float bounds, where Float.MIN_VALUE and Float.MAX_VALUE
 * serve as markers for "no bound". hasMinPrice and hasMaxPrice count a bound as set only when it
 * is neither null nor its marker. The class is Parcelable, and writeToParcel and the Parcel
 * constructor handle min then max after the RootObject part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Model class describing a price filter
 */
@JsonObject
public class AppliedPriceFilters extends RootObject {

    @JsonField(name = "price_min")
    public Float minPrice;
    @JsonField(name = "price_max")
    public Float maxPrice;

    public AppliedPriceFilters() {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so a minimum
        // of 0 counts as set.
        this(Float.MIN_VALUE, Float.MAX_VALUE);
    }

    /**
     * @return true if this instance contains an assigned maxPrice
     */
    public boolean hasMaxPrice() {
        // The constant is a primitive float, so maxPrice is unboxed and compared by value. Any
        // Float equal to Float.MAX_VALUE counts as unset.
        return maxPrice != null && maxPrice != Float.MAX_VALUE;
    }

    /**
     * @return true if this instance contains an assigned minPrice
     */
    public boolean hasMinPrice() {
        return minPrice != null && minPrice != Float.MIN_VALUE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue records the type along with the value, so null bounds survive the parcel; the
        // order must match the Parcel constructor.
        dest.writeValue(this.minPrice);
        dest.writeValue(this.maxPrice);
    }

    /**
     * Both bounds are stored as given; nothing checks that min is below max.
     */
    public AppliedPriceFilters(Float minPrice, Float maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    protected AppliedPriceFilters(Parcel in) {
        super(in);
        this.minPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.maxPrice = (Float) in.readValue(Float.class.getClassLoader());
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
