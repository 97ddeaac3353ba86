/*
 * Country model with a name, a code, a display label, a latitude and longitude pair and a flag
 * marking the default country, built on BaseObject's id. JSON uses the field names, except
 * isDefault, which maps to the key "default". The Parcel constructor reads fields in the exact
 * order writeToParcel writes them, after the superclass data.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This object represents a country with its code, label and coordinates.
 */
@SuppressWarnings("unused")
@com.bluelinelabs.logansquare.annotation.JsonObject
public class BlpCountry extends BaseObject {

    @com.bluelinelabs.logansquare.annotation.JsonField
    public String name;

    @com.bluelinelabs.logansquare.annotation.JsonField
    public String code;
    @com.bluelinelabs.logansquare.annotation.JsonField
    public double lat;

    @com.bluelinelabs.logansquare.annotation.JsonField
    public double lng;
    @com.bluelinelabs.logansquare.annotation.JsonField
    public String label;
    /**
     * Named isDefault in Java because default is a reserved word; the JSON key stays "default".
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "default")
    public boolean isDefault;

    public BlpCountry() {
        // The id stays -1, so a new country reports isNew.
        super();
        name = "";
        code = "";
        lat = 0.0d;
        lng = 0.0d;
        label = "";
        isDefault = false;
    }
    
    /* Parcelable compatibility BEGIN */

    protected BlpCountry(Parcel in) {
        super(in);
        name = in.readString();
        code = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        label = in.readString();
        // The boolean travels as an int; any value other than 1 reads back as false.
        isDefault = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, matching the super(in) call in the Parcel constructor;
        // reordering either side shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(label);
        dest.writeInt(isDefault ? 1 : 0);
    }

    /**
     * Android looks up this static field by name to rebuild BlpCountry objects from a Parcel.
     */
    public static final Parcelable.Creator<BlpCountry> CREATOR = new Parcelable.Creator<BlpCountry>() {
        @Override
        public BlpCountry createFromParcel(Parcel in) {
            return new BlpCountry(in);
        }

        @Override
        public BlpCountry[] newArray(int size) {
            return new BlpCountry[size];
        }
    };
    /* Parcelable compatibility END */
}
