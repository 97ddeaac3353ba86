/*
 * Status details with a label, a description and a cost that may be absent, built on RootObject
 * without an id. All three fields start null and stay null unless JSON or a Parcel supplies them.
 * The Parcel constructor must read in the order writeToParcel writes: superclass data, cost,
 * label, description.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This object provides a label, a description and an optional cost for a status.
 */
@SuppressWarnings("unused")
@com.bluelinelabs.logansquare.annotation.JsonObject
public class BlpStatusHelper extends RootObject {

    /**
     * Boxed Double so that no cost can be told apart from a cost of 0.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField
    public Double cost;
    @com.bluelinelabs.logansquare.annotation.JsonField
    public String label;
    @com.bluelinelabs.logansquare.annotation.JsonField
    public String description;

    public BlpStatusHelper() {
        super();
        cost = null;
        label = null;
        description = null;
    }

    /* Parcelable compatibility BEGIN */

    public BlpStatusHelper(Parcel in) {
        super(in);
        // readSerializable returns the Double written by writeSerializable, or null when cost was
        // null.
        cost = (Double) in.readSerializable();
        label = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(cost);
        dest.writeString(label);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<BlpStatusHelper> CREATOR = new Parcelable.Creator<BlpStatusHelper>() {
        @Override
        public BlpStatusHelper createFromParcel(Parcel in) {
            return new BlpStatusHelper(in);
        }

        @Override
        public BlpStatusHelper[] newArray(int size) {
            return new BlpStatusHelper[size];
        }
    };
    /* Parcelable compatibility END */
}
