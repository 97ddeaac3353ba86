/*
 * Pairs a star value with the RatingBreakdown data, maps it to JSON by annotation, supports
 * Parcelable, and defines equality as star plus the parent's equality.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * Contains metadata about a Sku's rating at a specific star.
 */
@JsonObject
public class SkuRatingBreakdown extends RatingBreakdown {
    @JsonField(name = "star")
    public int star;

    public SkuRatingBreakdown() {
        super();

        // A new breakdown starts at star 1, and JSON without a star key keeps that value.
        this.star = 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an instance of a subclass never equals a
        // SkuRatingBreakdown.
        if (o == null || getClass() != o.getClass()) return false;

        SkuRatingBreakdown that = (SkuRatingBreakdown) o;
        return star == that.star && super.equals(o);
    }

    @Override
    public int hashCode() {
        // Combining the parent's hash with star keeps hashCode consistent with equals.
        return Objects.hash(super.hashCode(), star);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.star);
    }

    protected SkuRatingBreakdown(Parcel in) {
        super(in);

        // star is read after the parent's data, matching the order used by writeToParcel.
        this.star = in.readInt();
    }

    public static final Parcelable.Creator<SkuRatingBreakdown> CREATOR = new Parcelable.Creator<SkuRatingBreakdown>() {
        @Override
        public SkuRatingBreakdown createFromParcel(Parcel in) {
            return new SkuRatingBreakdown(in);
        }

        @Override
        public SkuRatingBreakdown[] newArray(int size) {
            return new SkuRatingBreakdown[size];
        }
    };
}
