/*
 * Holds a location from the API: an optional address id, label, coordinates, address type and
 * country code. It moves between JSON, through its LoganSquare mapper, and Android parcels.
 * isEmpty tests for exactly the state the no-argument constructor sets. The Parcel constructor
 * must read fields in the order writeToParcel writes them.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Represents a {@code Location} object.
 */
@JsonObject
public class Location extends RootObject {
    @JsonField(name = "address_id")
    public Long addressId;
    @JsonField(name = "label")
    public String label;
    @JsonField(name = "lat")
    public Double latitude;
    @JsonField(name = "lng")
    public Double longitude;
    @JsonField(name = "type")
    public String addressType;
    @JsonField(name = "country_code")
    public String countryCode;

    /**
     * Create an empty Location object.
     */
    public Location() {
        this.addressId = null;
        this.label = "";
        this.latitude = null;
        this.longitude = null;
        // isEmpty treats "quick_address" as part of the empty state, so a change to this default
        // must also be made there.
        this.addressType = "quick_address";
        this.countryCode = "";
    }

    /**
     * True only when every field still equals its no-argument default; an empty label or country
     * code counts the same as null. A parsed type of "address" makes the result false.
     */
    public boolean isEmpty() {
        return this.addressId == null && TextUtils.isEmpty(this.label) && this.latitude == null
                && this.longitude == null && "quick_address".equals(this.addressType)
                && TextUtils.isEmpty(this.countryCode);
    }

    /**
     * Accepts exactly three type strings; a Location built from a UserAddress gets the type
     * "address" and so returns false.
     */
    public boolean isStandardAddressType() {
        return "quick_address".equals(this.addressType) || "international".equals(this.addressType)
                || "default".equals(this.addressType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boxed Long and Double values are written as serializables, so a null id or
        // coordinate survives the round trip; the Parcel constructor reads them in this same
        // order.
        dest.writeSerializable(this.addressId);
        dest.writeString(this.label);
        dest.writeSerializable(this.latitude);
        dest.writeSerializable(this.longitude);
        dest.writeString(this.addressType);
        dest.writeString(this.countryCode);
    }

    /**
     * The double parameters are autoboxed, so latitude and longitude are never null when a
     * Location is built this way.
     */
    public Location(Long addressId, String label, double latitude, double longitude, String addressType, String countryCode) {
        this.addressId = addressId;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressType = addressType;
        this.countryCode = countryCode;
    }

    protected Location(Parcel in) {
        super(in);
        this.addressId = (Long) in.readSerializable();
        this.label = in.readString();
        this.latitude = (Double) in.readSerializable();
        this.longitude = (Double) in.readSerializable();
        this.addressType = in.readString();
        this.countryCode = in.readString();
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public Location(UserAddress userAddress) {
        this.addressId = userAddress.objectId;
        this.label = userAddress.label;
        // An empty or null string gives a null coordinate. Any other text must parse as a double,
        // or Double.parseDouble throws NumberFormatException; "19.43", for example, gives 19.43.
        this.latitude = TextUtils.isEmpty(userAddress.lat) ? null : Double.parseDouble(userAddress.lat);
        this.longitude = TextUtils.isEmpty(userAddress.lng) ? null : Double.parseDouble(userAddress.lng);
        this.addressType = "address";
    }
}
