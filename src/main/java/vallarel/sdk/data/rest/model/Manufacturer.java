/*
 * Model of a manufacturer holding a name and an image URL, filled from JSON through LoganSquare
 * and passed between Android components as a Parcelable. Both strings start as "", and BaseObject
 * receives -1L.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Manufacturer extends BaseObject {

    /** The manufacturer name */
    @JsonField
    public String name;

    /** The image URL */
    @JsonField(name = "image_url")
    public String imageUrl;

    /** Constructs a new {@code Manufacturer} with default properties */
    public Manufacturer() {
        super(-1L);

        name     = "";
        imageUrl = "";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent's data goes first. The Parcel constructor reads in this same order, so the
        // two sequences must change together.
        super.writeToParcel(out, flags);

        out.writeString(this.name);
        out.writeString(this.imageUrl);
    }

    public static final Parcelable.Creator<Manufacturer> CREATOR
            = new Parcelable.Creator<Manufacturer>() {
        public Manufacturer createFromParcel(Parcel in) {
            return new Manufacturer(in);
        }

        public Manufacturer[] newArray(int size) {
            return new Manufacturer[size];
        }
    };

    /**
     * Reads name before imageUrl, mirroring writeToParcel; reading them in another order would
     * swap the two values.
     */
    public Manufacturer(Parcel in) {
        super(in);

        this.name = in.readString();
        this.imageUrl = in.readString();
    }
}
