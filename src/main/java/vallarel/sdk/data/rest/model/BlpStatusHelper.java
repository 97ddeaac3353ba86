/*
 * Holds a status entry's cost, formatted cost, label and description, parsed from JSON and carried
 * across Android Parcels after the RootObject state.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BlpStatusHelper extends RootObject {
    public static final Parcelable.Creator<BlpStatusHelper> CREATOR = new Parcelable.Creator<BlpStatusHelper>() {
        @Override
        public BlpStatusHelper createFromParcel(Parcel source) {
            return new BlpStatusHelper(source);
        }

        @Override
        public BlpStatusHelper[] newArray(int size) {
            return new BlpStatusHelper[size];
        }
    };

    @JsonField
    public Double cost;
    @JsonField
    public String label;
    @JsonField
    public String description;
    @JsonField(name = "formatted_cost")
    public String formattedCost;

    /**
     * formattedCost is not assigned here and so also starts as null.
     */
    public BlpStatusHelper() {
        this.cost = null;
        this.label = null;
        this.description = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writing cost as a Serializable keeps null apart from zero, which writeDouble could not
        // do. These four writes follow the exact order the Parcel constructor reads them.
        dest.writeSerializable(this.cost);
        dest.writeString(this.formattedCost);
        dest.writeString(this.label);
        dest.writeString(this.description);
    }

    public BlpStatusHelper(Parcel in) {
        super(in);
        // The cast matches the Double written by writeToParcel, and a null written there reads
        // back as null.
        this.cost = (Double) in.readSerializable();
        this.formattedCost = in.readString();
        this.label = in.readString();
        this.description = in.readString();
    }
}
