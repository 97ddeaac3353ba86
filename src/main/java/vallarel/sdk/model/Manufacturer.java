/*
 * Holds a manufacturer's name and image URL on top of BaseObject and moves them between JSON and
 * Android parcels. After the superclass data, the Parcel constructor reads the two strings in the
 * order writeToParcel writes them.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * represents a Manufacturer
 */
@JsonObject
public class Manufacturer extends BaseObject {
    @JsonField
    public String name;

    @JsonField(name = "image_url")
    public String imageUrl;

    /**
     * Creates an Empty Manufacturer
     */
    public Manufacturer() {
        // Passes -1L up to BaseObject and starts both strings empty rather than null.
        super(-1L);
        this.name = "";
        this.imageUrl = "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
    }

    public Manufacturer(Parcel in) {
        super(in);
        this.name = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<Manufacturer> CREATOR = new Parcelable.Creator<Manufacturer>() {
        public Manufacturer createFromParcel(Parcel source) {
            return new Manufacturer(source);
        }

        public Manufacturer[] newArray(int size) {
            return new Manufacturer[size];
        }
    };
}
