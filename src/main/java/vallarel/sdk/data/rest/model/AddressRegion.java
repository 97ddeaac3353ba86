/*
 * Region of an address holding a display name; it can be read from JSON and passed as a
 * Parcelable, and its string form is just the name.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AddressRegion extends BaseObject {
    @JsonField
    public String name;

    public AddressRegion(){
        // Starts as an empty string, so toString returns "" rather than null for a region built in
        // code.
        name = "";
    }

    @Override
    public String toString(){
        return this.name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    public AddressRegion(Parcel source) {
        // Reads the BaseObject part first to mirror the order in which writeToParcel writes.
        super(source);
        name = source.readString();
    }

    public static final Parcelable.Creator<AddressRegion> CREATOR = new Parcelable.Creator<AddressRegion>() {
        @Override
        public AddressRegion createFromParcel(Parcel source) {
            return new AddressRegion(source);
        }

        @Override
        public AddressRegion[] newArray(int size) {
            return new AddressRegion[size];
        }
    };
}
