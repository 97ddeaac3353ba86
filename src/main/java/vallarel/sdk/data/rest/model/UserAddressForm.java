/*
 * Holds four lists (required, optional, regions, floors), filled from JSON by its mapper and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the parent's fields first and then the four lists in the same order, or the values read
 * back shift.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the address form for the user,
 * which describes what fields are required or optional.
 */
@JsonObject
public class UserAddressForm extends RootObject {
    @JsonField(name = "required")
    public List<String> required;

    @JsonField(name = "optional")
    public List<String> optional;

    @JsonField(name = "regions")
    public List<AddressRegion> regions;

    @JsonField(name = "floors")
    public List<RestFloor> floors;

    /**
     * Every list starts empty rather than null, so code reading a parsed form whose JSON lacked a
     * key still gets a list.
     */
    public UserAddressForm() {
        super();
        this.required = new ArrayList<>();
        this.optional = new ArrayList<>();
        this.regions = new ArrayList<>();
        this.floors = new ArrayList<>();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.required);
        dest.writeStringList(this.optional);
        // writeTypedList pairs with readTypedList and AddressRegion.CREATOR in the Parcel
        // constructor. Changing one side alone breaks reading.
        dest.writeTypedList(this.regions);
        // written with writeList so that it matches readList below
        dest.writeList(this.floors);
    }

    protected UserAddressForm(Parcel in) {
        super(in);
        // Each read assigns a fresh list and fills it in one step. The reads must follow the write
        // order: required, optional, regions, floors.
        in.readStringList(this.required = new ArrayList<>());
        in.readStringList(this.optional = new ArrayList<>());
        in.readTypedList(this.regions = new ArrayList<>(), AddressRegion.CREATOR);
        // readList needs RestFloor's class loader to rebuild the elements written by writeList.
        in.readList(this.floors = new ArrayList<>(), RestFloor.class.getClassLoader());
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
}
