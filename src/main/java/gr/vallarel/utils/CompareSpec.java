/*
 * Holds one comparison row, a private copy of the specifications it was given, one per compared
 * group. getSpecification returns an empty SkuSpecification for an index past the end, so callers
 * can ask for any column without a size check. As a Parcelable it writes its list after the base
 * fields and reads it back in that order.
 */
package gr.vallarel.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.BaseObject;
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification;

public class CompareSpec extends BaseObject {

    private final List<SkuSpecification> specifications;

    public CompareSpec(List<SkuSpecification> specifications) {
        // The copy means later changes to the caller's list do not change this row.
        this.specifications = new ArrayList<>();
        this.specifications.addAll(specifications);
    }

    public SkuSpecification getSpecification(int position) {
        // For a row of two specifications, position 2 returns a fresh empty SkuSpecification. A
        // negative position still reaches get and throws.
        if (specifications.size() > position)
            return specifications.get(position);
        else
            return new SkuSpecification();
    }

    /********************
     * Parcelable Part *
     ********************/

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list comes after the base fields, matching the reads in CompareSpec(Parcel).
        dest.writeList(specifications);
    }

    public static final Parcelable.Creator<CompareSpec> CREATOR = new Parcelable.Creator<CompareSpec>() {

        @Override
        public CompareSpec createFromParcel(Parcel source) {
            return new CompareSpec(source);
        }

        @Override
        public CompareSpec[] newArray(int size) {
            return new CompareSpec[size];
        }
    };

    public CompareSpec(Parcel in) {
        super(in);
        specifications = new ArrayList<>();
        in.readList(specifications, SkuSpecification.class.getClassLoader());
    }
}
