/*
 * Holds one postal address with contact details as public fields that its JSON mapper fills and
 * writes, and carries it between Android components as a Parcelable. Every field is a string
 * except regionId, which is a nullable Long. equals and hashCode cover the same fields, objectId
 * included, so two addresses are equal only when every one of them matches. hasCoordinates reports
 * whether both coordinate strings are present. Writing to and reading from a Parcel must keep one
 * field order, after BaseObject's own part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class UserAddress extends BaseObject {

    /**
     * Every string starts empty and regionId starts null. Both the mapper and the parcel code
     * carry a null regionId as absent.
     */
    public UserAddress() {
        this.label = "";
        this.firstName = "";
        this.lastName = "";
        this.streetName = "";
        this.streetNumber = "";
        this.floor = "";
        this.floorName = "";
        this.city = "";
        this.zip = "";
        this.region = "";
        this.regionId = null;
        this.additionalInfo = "";
        this.phone = "";
        this.mobile = "";
        this.lng = "";
        this.lat = "";
    }

    public boolean hasCoordinates() {
        // TextUtils.isEmpty is true for null or zero length, so the "" defaults and JSON nulls
        // both count as missing, while a lone space counts as present. For example, lat "37.98"
        // with lng "" gives false.
        return !TextUtils.isEmpty(this.lat) && !TextUtils.isEmpty(this.lng);
    }

    @Override
    public boolean equals(Object other) {
        // self-check
        if (other == this) {
            return true;
        }

        // null check
        if (other == null) {
            return false;
        }

        // type check and cast
        if (getClass() != other.getClass()) {
            return false;
        }

        // Since the classes must match exactly, a subclass instance never equals a plain
        // UserAddress, and this cast cannot fail.
        final UserAddress otherAddress = (UserAddress) other;
        // Objects.equals treats two nulls as equal, but a null and an empty string differ. So an
        // address parsed from "zip": null does not equal an otherwise identical default one.
        return  Long.valueOf(this.objectId).equals(otherAddress.objectId)
                && Objects.equals(this.label, otherAddress.label)
                && Objects.equals(this.firstName, otherAddress.firstName)
                && Objects.equals(this.lastName, otherAddress.lastName)
                && Objects.equals(this.streetName, otherAddress.streetName)
                && Objects.equals(this.floor, otherAddress.floor)
                && Objects.equals(this.floorName, otherAddress.floorName)
                && Objects.equals(this.streetNumber, otherAddress.streetNumber)
                && Objects.equals(this.city, otherAddress.city)
                && Objects.equals(this.zip, otherAddress.zip)
                && Objects.equals(this.region, otherAddress.region)
                && Objects.equals(this.regionId, otherAddress.regionId)
                && Objects.equals(this.additionalInfo, otherAddress.additionalInfo)
                && Objects.equals(this.phone, otherAddress.phone)
                && Objects.equals(this.mobile, otherAddress.mobile)
                && Objects.equals(this.lng, otherAddress.lng)
                && Objects.equals(this.lat, otherAddress.lat);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal addresses give equal hashes.
        // Changing a field after using the address as a HashSet member or HashMap key changes its
        // hash.
        return Objects.hash(this.objectId, this.label, this.firstName, this.lastName, this.streetName, this.streetNumber, this.floor,
                this.floorName, this.city, this.zip, this.region, this.regionId, this.additionalInfo, this.phone, this.mobile,
                this.lng, this.lat);
    }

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

    @JsonField(name = "floor")
    public String floor;

    @JsonField(name = "floor_name")
    public String floorName;

    @JsonField
    public String city;

    @JsonField
    public String zip;

    @JsonField
    public String region;

    @JsonField(name = "region_id")
    public Long regionId;

    @JsonField(name = "additional_info")
    public String additionalInfo;

    @JsonField
    public String phone;

    @JsonField
    public String mobile;

    @JsonField
    public String lng;

    @JsonField
    public String lat;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseObject's data is written first, so the Parcel constructor reads super(in) before
        // these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.streetName);
        dest.writeString(this.streetNumber);
        dest.writeString(this.floor);
        dest.writeString(this.floorName);
        dest.writeString(this.city);
        dest.writeString(this.zip);
        dest.writeString(this.region);
        // writeSerializable can carry a null regionId, which a plain writeLong could not.
        dest.writeSerializable(this.regionId);
        dest.writeString(this.additionalInfo);
        dest.writeString(this.phone);
        dest.writeString(this.mobile);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
    }

    public UserAddress(Parcel in) {
        super(in);
        this.label = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.streetName = in.readString();
        this.streetNumber = in.readString();
        this.floor = in.readString();
        this.floorName = in.readString();
        this.city = in.readString();
        this.zip = in.readString();
        this.region = in.readString();
        // The cast matches what writeToParcel stored for regionId, which is either a Long or null.
        this.regionId = (Long) in.readSerializable();
        this.additionalInfo = in.readString();
        this.phone = in.readString();
        this.mobile = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild UserAddress objects from a Parcel.
     */
    public static final Parcelable.Creator<UserAddress> CREATOR = new Parcelable.Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel source) {
            return new UserAddress(source);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };
}
