package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Data structure representing retailer's address.
 */
@JsonObject
public class ShopAddress extends RootObject {
    /*
     * Public properties
     */

    /**
     * The address's street number.
     */
    @JsonField(name = "street_number") public String streetNumber = "";

    /**
     * The address's street.
     */
    @JsonField public String street = "";

    /**
     * The address's postcode.
     */
    @JsonField public String postcode = "";

    /**
     * The address's city.
     */
    @JsonField public String city = "";

    /**
     * The address's region.
     */
    @JsonField public String region = "";

    /**
     * The address's country.
     */
    @JsonField public String country = "";

    /*
     * Parcelable implementation
     */

    public static final Parcelable.Creator<ShopAddress> CREATOR =
        new Parcelable.Creator<ShopAddress>() {
            @Override
            public ShopAddress createFromParcel(final Parcel source) { return new ShopAddress(source); }
            @Override
            public ShopAddress[] newArray(final int size) { return new ShopAddress[size]; }
        };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parent's data is written first; the six strings follow in a fixed order.
        super.writeToParcel(dest, flags);
        // The order streetNumber, street, postcode, city, region, country must match the reads in
        // the constructor.
        dest.writeString(this.streetNumber);
        dest.writeString(this.street);
        dest.writeString(this.postcode);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.country);
    }

    /** Creates a new ShopAddress object from a Parcel. */
    public ShopAddress(final Parcel p) {
        super(p);
        // The fields are read back in the order they were written; null strings stay null.
        this.streetNumber = p.readString();
        this.street = p.readString();
        this.postcode = p.readString();
        this.city = p.readString();
        this.region = p.readString();
        this.country = p.readString();
    }

    /** Creates a new ShopAddress object. */
    public ShopAddress() {
        // Each field keeps its empty-string default until JSON or a Parcel sets it.
        super();
    }

}
