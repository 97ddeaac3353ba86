/*
 * Holds one address, filled from JSON through the annotated fields and moved between Android
 * components as a Parcel. The no-argument constructor sets every string to "" and regionId to
 * null, so the parsed object keeps "" for any key the JSON lacks. equals and hashCode use objectId
 * from BaseObject plus all fourteen address fields. writeToParcel and the Parcel constructor each
 * handle BaseObject's part first and then the fields in one fixed order that both must share.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * Represents a user's address resource, as returned by the API.
 */
@JsonObject
public class UserAddress extends BaseObject {
    @JsonField
    public String label;
    @JsonField(name = "first_name")
    public String firstName;
    @JsonField(name = "last_name")
    public String lastName;
    @JsonField(name = "street_name")
    public String streetName;
    @JsonField(name = "street_number")
    public String streetNumber;
    @JsonField
    public String city;
    @JsonField
    public String zip;
    @JsonField
    public String region;
    /**
     * A boxed Long, so an address without a region can hold null instead of 0.
     */
    @JsonField(name = "region_id")
    public Long regionId;
    @JsonField(name = "additional_info")
    public String additionalInfo;
    @JsonField
    public String phone;
    @JsonField
    public String mobile;
    /**
     * Longitude and latitude are stored as strings and are not checked as numbers here.
     */
    @JsonField
    public String lng;
    @JsonField
    public String lat;

    /**
     * Instantiates a new UserAddress instance by initializing all string fields to empty strings and the regionId
     * attribute to null.
     */
    public UserAddress() {
        label = "";
        firstName = "";
        lastName = "";
        streetName = "";
        streetNumber = "";
        city = "";
        zip = "";
        region = "";
        regionId = null;
        additionalInfo = "";
        phone = "";
        mobile = "";
        lng = "";
        lat = "";
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so lat "45.1" with lng "" gives false; only when
     * both are non-empty is the result true.
     */
    public boolean hasCoordinates() {
        return ! TextUtils.isEmpty(this.lat) && !TextUtils.isEmpty(this.lng);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other == null) return false;
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // plain UserAddress, which keeps equals symmetric.
        if (other.getClass() != this.getClass()) return false;

        UserAddress otherUserAddress = (UserAddress) other;
        // objectId is compared as well, so two addresses with the same text but different ids are
        // not equal.
        return Objects.equals(objectId, otherUserAddress.objectId) &&
                Objects.equals(label, otherUserAddress.label) &&
                Objects.equals(firstName, otherUserAddress.firstName) &&
                Objects.equals(lastName, otherUserAddress.lastName) &&
                Objects.equals(streetName, otherUserAddress.streetName) &&
                Objects.equals(streetNumber, otherUserAddress.streetNumber) &&
                Objects.equals(city, otherUserAddress.city) &&
                Objects.equals(zip, otherUserAddress.zip) &&
                Objects.equals(region, otherUserAddress.region) &&
                Objects.equals(regionId, otherUserAddress.regionId) &&
                Objects.equals(additionalInfo, otherUserAddress.additionalInfo) &&
                Objects.equals(phone, otherUserAddress.phone) &&
                Objects.equals(mobile, otherUserAddress.mobile) &&
                Objects.equals(lng, otherUserAddress.lng) &&
                Objects.equals(lat, otherUserAddress.lat);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hashes; a field
        // added to one must be added to the other.
        return Objects.hash(objectId, label, firstName, lastName, streetName, streetNumber,
                city, zip, region, regionId, additionalInfo, phone, mobile, lng, lat);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part is written first because the Parcel constructor reads it first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.streetName);
        dest.writeString(this.streetNumber);
        dest.writeString(this.city);
        dest.writeString(this.zip);
        dest.writeString(this.region);
        // writeSerializable also handles a null Long, which readSerializable returns as null.
        dest.writeSerializable(this.regionId);
        dest.writeString(this.additionalInfo);
        dest.writeString(this.phone);
        dest.writeString(this.mobile);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; one field out of place shifts
     * every later value.
     */
    public UserAddress(Parcel in) {
        super(in);
        this.label = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.streetName = in.readString();
        this.streetNumber = in.readString();
        this.city = in.readString();
        this.zip = in.readString();
        this.region = in.readString();
        this.regionId = (Long) in.readSerializable();
        this.additionalInfo = in.readString();
        this.phone = in.readString();
        this.mobile = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
    }

    /**
     * Android uses this creator to rebuild a UserAddress from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UserAddress> CREATOR =
            new Parcelable.Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel in) {
            return new UserAddress(in);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };
}
