/*
 * Models one named entry with an optional minimum and maximum, as held in the lists of
 * AppliedFilters, and carries it through JSON and Android Parcels.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AppliedFiltersExtra extends BaseObject {

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "min")
    public Double minValue;

    @JsonField(name = "max")
    public Double maxValue;

    public AppliedFiltersExtra() {
        // name starts as an empty string, while minValue and maxValue stay null until set.
        this.name = "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        // writeSerializable accepts null, so a missing bound survives the Parcel round trip. The
        // reading constructor must read name, min and max in this same order.
        dest.writeSerializable(this.minValue);
        dest.writeSerializable(this.maxValue);
    }

    protected AppliedFiltersExtra(Parcel in) {
        super(in);
        this.name = in.readString();
        this.minValue = (Double) in.readSerializable();
        this.maxValue = (Double) in.readSerializable();
    }

    public static final Parcelable.Creator<AppliedFiltersExtra> CREATOR =
            new Parcelable.Creator<AppliedFiltersExtra>() {
        @Override
        public AppliedFiltersExtra createFromParcel(Parcel source) {
            return new AppliedFiltersExtra(source);
        }

        @Override
        public AppliedFiltersExtra[] newArray(int size) {
            return new AppliedFiltersExtra[size];
        }
    };
}
