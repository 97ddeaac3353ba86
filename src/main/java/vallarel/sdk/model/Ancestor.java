/*
 * Category ancestor model that adds a single name to BaseObject; it gets defaults from its
 * constructor, is filled by its JSON mapper and is passed as a Parcelable.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Represents an implementation of an <b>ancestor</b> of a <b>category</b>
 * resource.
 */
@JsonObject
public class Ancestor extends BaseObject {

    @JsonField
    public String name;

    public Ancestor() {
        // Passes -1L to BaseObject, as AbstractSku does, with name starting empty rather than
        // null.
        super(-1L);

        name = "";
    }

    public static final Parcelable.Creator<Ancestor> CREATOR = new Parcelable.Creator<Ancestor>() {

        @Override
        public Ancestor createFromParcel(Parcel in) {
            return new Ancestor(in);
        }

        @Override
        public Ancestor[] newArray(int size) {
            return new Ancestor[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after BaseObject's data and read back at the same position by the Parcel
        // constructor.
        dest.writeString(name);
    }

    public Ancestor(Parcel in) {
        super(in);

        name = in.readString();
    }
}
