package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * Holds a percentage and a count; both default to 0 when missing from JSON.
 */
@JsonObject
public class RatingBreakdown extends BaseObject {

    @JsonField(name = "percentage") public int percentage = 0;
    @JsonField(name = "count") public int count = 0;

    public RatingBreakdown() {
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only percentage and count, not any state held in BaseObject.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RatingBreakdown that = (RatingBreakdown) o;
        return percentage == that.percentage &&
                count == that.count;
    }

    @Override
    public int hashCode() {
        return Objects.hash(percentage, count);
    }

    /**
     * A constructor that receives a {@link Parcel} and reads all
     * values sequentially. The sequence of reads must match exactly
     * the sequence of writes in {@link #writeToParcel(Parcel, int)}.
     *
     * @param in The {@link Parcel} to read values from.
     */
    protected RatingBreakdown(Parcel in) {
        // The super read has to come first because writeToParcel writes the parent state before
        // these fields.
        super(in);

        // The reads are percentage and then count, matching the order of the writes; swapping them
        // would exchange the two values.
        this.percentage = in.readInt();
        this.count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Do not remove super call. It is mandatory for a serialization
        // (i.e. parcelization) of the whole object graph to happen.
        super.writeToParcel(dest, flags);

        dest.writeInt(this.percentage);
        dest.writeInt(this.count);
    }

    public static final Parcelable.Creator<RatingBreakdown> CREATOR = new Parcelable.Creator<RatingBreakdown>() {
        @Override
        public RatingBreakdown createFromParcel(Parcel in) {
            return new RatingBreakdown(in);
        }

        @Override
        public RatingBreakdown[] newArray(int size) {
            return new RatingBreakdown[size];
        }
    };
}
