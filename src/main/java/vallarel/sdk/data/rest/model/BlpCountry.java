/*
 * Holds one country entry parsed from JSON and carries it across Android Parcels, with the
 * superclass state written and read before this class's fields.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * {@link BlpCountry} represents a country entry with its coordinates and label.
 */
@JsonObject
public class BlpCountry extends BaseObject {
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

    @JsonField
    public String name;
    @JsonField
    public String code;
    @JsonField
    public double lat;
    @JsonField
    public double lng;
    @JsonField
    public String label;
    @JsonField(name = "default")
    public boolean isDefault;

    /**
     * Starts with empty strings, zero coordinates and false, so a new instance holds no null
     * strings until parsing stores a JSON null.
     */
    public BlpCountry() {
        this.name = "";
        this.code = "";
        this.lat = 0.0;
        this.lng = 0.0;
        this.label = "";
        this.isDefault = false;
    }

    /**
     * The write order must match the Parcel constructor field by field. The flag travels as an
     * int, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.label);
        dest.writeInt(this.isDefault ? 1 : 0);
    }

    /**
     * super(in) consumes the inherited part first, and the reads then mirror writeToParcel in
     * order and type. Any int other than 1 reads back as false.
     */
    protected BlpCountry(Parcel in) {
        super(in);
        this.name = in.readString();
        this.code = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.label = in.readString();
        this.isDefault = in.readInt() == 1;
    }
}
