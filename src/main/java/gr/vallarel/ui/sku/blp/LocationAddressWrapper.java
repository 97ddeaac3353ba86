/*
 * Parcelable wrapper around an android.location.Address that works out a street line and a city
 * line for display when built from an address. The parcel path restores the stored lines without
 * recomputing them.
 */
package gr.vallarel.ui.sku.blp;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.BaseObject;

public class LocationAddressWrapper extends BaseObject {

    private Address address;
    private String streetLine;
    private String cityLine;

    public LocationAddressWrapper(Address address) {
        this.address = address;
        this.streetLine = "";
        this.cityLine = "";
        formatLines();
    }

    /**
     * Joins the non-empty thoroughfare and sub-thoroughfare with a space, then does the same for
     * locality and postal code, and appends the country after ", ". For example, "Oak Road", "5",
     * "Springfield", "12345" and "Country" give "Oak Road 5" and "Springfield 12345, Country".
     */
    public void formatLines() {
        final List<String> streetComponents = new ArrayList<>();
        if (!TextUtils.isEmpty(address.getThoroughfare())) {
            streetComponents.add(address.getThoroughfare());
        }
        if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
            streetComponents.add(address.getSubThoroughfare());
        }
        streetLine = TextUtils.join(" ", streetComponents);

        final List<String> cityComponents = new ArrayList<>();
        if (!TextUtils.isEmpty(address.getLocality())) {
            cityComponents.add(address.getLocality());
        }
        if (!TextUtils.isEmpty(address.getPostalCode())) {
            cityComponents.add(address.getPostalCode());
        }
        cityLine = TextUtils.join(" ", cityComponents);
        if (!TextUtils.isEmpty(address.getCountryName())) {
            if (!TextUtils.isEmpty(cityLine)) {
                cityLine += ", ";
            }
            cityLine += address.getCountryName();
        }

        // With no street parts, the city text moves up: an address with only a country ends with
        // that country as streetLine and an empty cityLine.
        if (TextUtils.isEmpty(streetLine) && !TextUtils.isEmpty(cityLine)) {
            streetLine = cityLine;
            cityLine = "";
        }
    }

    public Address getAddress() {
        return address;
    }

    public String getCityLine() {
        return cityLine;
    }

    public String getStreetLine() {
        return streetLine;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order must match the Parcel constructor, which reads address, streetLine and
        // cityLine in that order after the superclass state.
        dest.writeParcelable(this.address, 0);
        dest.writeString(this.streetLine);
        dest.writeString(this.cityLine);
    }

    public LocationAddressWrapper(Parcel in) {
        super(in);
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.streetLine = in.readString();
        this.cityLine = in.readString();
    }

    public static final Parcelable.Creator<LocationAddressWrapper> CREATOR = new Parcelable.Creator<LocationAddressWrapper>() {
        @Override
        public LocationAddressWrapper createFromParcel(Parcel source) {
            return new LocationAddressWrapper(source);
        }

        @Override
        public LocationAddressWrapper[] newArray(int size) {
            return new LocationAddressWrapper[size];
        }
    };
}
