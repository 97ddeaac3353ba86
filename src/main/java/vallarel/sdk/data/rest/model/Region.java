package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Region extends BaseObject {
    /**
     * Defaults to "", but JSON null or a null parcel string can leave it null, and toString then
     * returns null.
     */
    @JsonField public String name = "";

    public Region() {
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Do not remove super call. It is mandatory for a serialization
        // (i.e. parcelization) of the whole object graph to happen.
        super.writeToParcel(dest, flags);

        dest.writeString(this.name);
    }

    /**
     * A constructor that receives a {@link Parcel} and reads all
     * values sequentially. The sequence of reads must match exactly
     * the sequence of writes in {@link #writeToParcel(Parcel, int)}.
     *
     * @param in The {@link Parcel} to read values from.
     */
    public Region(Parcel in) {
        // The parent state is read first, mirroring writeToParcel, which writes the super data
        // before name.
        super(in);

        this.name = in.readString();
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
