package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the required and optional fields of a user address and the available regions.
 */
@JsonObject
public class UserAddressForm extends RootObject {
    /**
     * The list of {@link Region}s.
     */
    @JsonField(name = "regions")
    public List<Region> regions;

    /**
     * The list of the required address fields. Each element of the list is a field's name.
     */
    @JsonField(name = "required")
    public List<String> requiredFields;

    /**
     * The list of the optional address fields. Each element of the list is a field's name.
     */
    @JsonField(name = "optional")
    public List<String> optionalFields;

    /** Instantiates a new, empty UserAddressForm instance. */
    public UserAddressForm() {
        // Lists start empty so a form built without data can be iterated without null checks;
        // parsing may still set them to null.
        requiredFields = new ArrayList<>();
        optionalFields = new ArrayList<>();
        regions = new ArrayList<>();
    }

    public static final Parcelable.Creator<UserAddressForm> CREATOR =
            new Parcelable.Creator<UserAddressForm>() {
        @Override
        public UserAddressForm createFromParcel(Parcel source) {
            return new UserAddressForm(source);
        }

        @Override
        public UserAddressForm[] newArray(int size) {
            return new UserAddressForm[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here must match the parcel constructor: required, then optional, then regions.
        dest.writeStringList(this.requiredFields);
        dest.writeStringList(this.optionalFields);
        dest.writeTypedList(this.regions);
    }

    /**
     * Each list is created before reading because readStringList and readTypedList fill an
     * existing list rather than returning one.
     */
    protected UserAddressForm(Parcel in) {
        super(in);
        this.requiredFields = new ArrayList<>();
        in.readStringList(this.requiredFields);
        this.optionalFields = new ArrayList<>();
        in.readStringList(this.optionalFields);
        this.regions = new ArrayList<>();
        // Region.CREATOR rebuilds each element; the list written by writeTypedList can only be
        // read back this way.
        in.readTypedList(this.regions, Region.CREATOR);
    }
}
