/*
 * Holds the extra settings of one applied filter: a list of excluded values, optional numeric min
 * and max bounds, and a name, plus the id inherited from BaseObject. It is also Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order after the
 * BaseObject part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper model for a single filter type's extra data.
 * Currently includes:
 * - excludes
 * - minValue
 * - maxValue
 * - name
 *
 */
@JsonObject
public class AppliedFiltersExtra extends BaseObject {

    @JsonField(name = "exclude")
    public List<String> excludes;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "min")
    public Double minValue;
    @JsonField(name = "max")
    public Double maxValue;


    public AppliedFiltersExtra() {
        super();
        // The name starts empty, so an instance parsed from JSON without "name" has "" rather than
        // null.
        name = "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        // writeSerializable keeps the boxed Doubles, null included, so an unset bound stays unset
        // across the parcel.
        dest.writeSerializable(this.minValue);
        dest.writeSerializable(this.maxValue);
        dest.writeStringList(this.excludes);
    }

    protected AppliedFiltersExtra(Parcel in) {
        super(in);
        this.name = in.readString();
        this.minValue = (Double) in.readSerializable();
        this.maxValue = (Double) in.readSerializable();
        // readStringList fills the list created here, so after unparceling excludes is always a
        // non-null list.
        this.excludes = new ArrayList<>();
        in.readStringList(this.excludes);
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
