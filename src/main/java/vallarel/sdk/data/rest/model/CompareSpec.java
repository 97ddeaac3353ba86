package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification;

/**
 * {@link CompareSpec} contain a list of {@link SkuSpecification}, that complete a single spec row
 * for the side by side comparison of multiple skus.
 */
public class CompareSpec extends BaseObject {
    private final List<SkuSpecification> specifications = new ArrayList<>();

    public CompareSpec(final List<SkuSpecification> specifications) {
        // The entries are copied into this object's own list, so later changes to the caller's
        // list do not affect it.
        this.specifications.addAll(specifications);
    }

    /**
     * Return the spec at the specified index. Return an empty specification at any out of range
     * position.
     *
     * @param pos index for the compare sku spec.
     * @return spec at the specified index, otherwise an empty spec.
     */
    public SkuSpecification getSpecification(int pos) {
        // Only indices at or beyond the size fall back to an empty spec. A negative pos still
        // reaches get.
        if (specifications.size() > pos)
            return specifications.get(pos);

        return new SkuSpecification();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.specifications);
    }

    public CompareSpec(Parcel in) {
        super(in);
        // This appends into the field's list, which starts out empty.
        in.readList(this.specifications, SkuSpecification.class.getClassLoader());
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
}
