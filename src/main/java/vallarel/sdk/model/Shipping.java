package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Data structure defining shipping
 * information for a retailer.
 */
@JsonObject
public class Shipping extends RootObject {
    /*
     * Public properties
     */

    /**
     * Whether shipping is free.
     */
    @JsonField public boolean free = false;

    /**
     * Price from which shipping is free.
     */
    @JsonField(name = "free_from") public double freeFrom = 0d;

    /**
     * Free shipping info text.
     */
    @JsonField(name = "free_from_info") public String freeFromInfo = "";

    /**
     * Minimum price applicable.
     */
    @JsonField(name = "min_price") public String minPrice = "";

    /**
     * Denotes whether the shipping cost method is enabled.
     */
    @JsonField(name = "shipping_cost_enabled") public boolean shippingCostEnabled = false;

    /*
     * Parcelable implementation
     */

    public static final Parcelable.Creator<Shipping> CREATOR =
        new Parcelable.Creator<Shipping>() {
            @Override
            public Shipping createFromParcel(final Parcel source) { return new Shipping(source); }
            @Override
            public Shipping[] newArray(final int size) { return new Shipping[size]; }
        };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parent's data is written first; the Parcel constructor reads in the same order.
        super.writeToParcel(dest, flags);
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any value other than
        // 1 as false.
        dest.writeInt(this.free ? 1 : 0);
        dest.writeDouble(this.freeFrom);
        dest.writeString(this.freeFromInfo);
        dest.writeString(this.minPrice);
        dest.writeInt(this.shippingCostEnabled ? 1 : 0);
    }

    /** Creates a new Shipping object from a Parcel. */
    public Shipping(final Parcel p) {
        super(p);
        this.free = (p.readInt() == 1);
        this.freeFrom = p.readDouble();
        // These strings may be null after JSON parsing; writeString and readString carry null
        // through unchanged.
        this.freeFromInfo = p.readString();
        this.minPrice = p.readString();
        this.shippingCostEnabled = (p.readInt() == 1);
    }

    /** Creates a new Shipping object. */
    public Shipping() {
        super();
    }
}
