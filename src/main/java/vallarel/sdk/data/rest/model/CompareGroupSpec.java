/*
 * Turns up to three specification groups into rows for a side-by-side comparison. getCompareSpecs
 * builds the rows once and caches them, and the Parcel form carries both the groups and any rows
 * already built.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification;
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup;

public class CompareGroupSpec extends BaseObject {
    /**
     * Stored as passed in, without copying, and only the first three entries are read.
     */
    private final List<SkuSpecificationGroup> specificationGroups;
    /**
     * Null until getCompareSpecs first runs. After that the same list is returned even if the
     * groups change.
     */
    private List<CompareSpec> compareSpecs;

    public CompareGroupSpec(List<SkuSpecificationGroup> specificationGroups) {
        this.specificationGroups = specificationGroups;
    }

    /**
     * Builds one row for each specification of the first group, pairing the spec at index i from
     * each of the first three groups. A shorter group adds nothing to later rows, so rows can hold
     * fewer entries. For example, groups with 3 and 2 specs give rows [a0,b0], [a1,b1] and [a2],
     * and getSpecification(1) on the last row returns an empty spec.
     */
    public List<CompareSpec> getCompareSpecs() {
        if (compareSpecs != null)
            return compareSpecs;
        compareSpecs = new ArrayList<>();

        // With no groups, an empty list is cached and returned.
        if (specificationGroups.isEmpty())
            return compareSpecs;

        List<SkuSpecification> specs1 = specificationGroups.get(0).getSpecifications();
        List<SkuSpecification> specs2 = new ArrayList<>();
        if (specificationGroups.size() > 1) {
            specs2 = specificationGroups.get(1).getSpecifications();
        }
        List<SkuSpecification> specs3 = new ArrayList<>();
        if (specificationGroups.size() > 2) {
            specs3 = specificationGroups.get(2).getSpecifications();
        }

        // run through the first specs and add them to each spec item we have
        for (int i = 0, length = specs1.size(); i < length; i++) {
            List<SkuSpecification> specs = new ArrayList<>();
            specs.add(specs1.get(i));

            if (specs2.size() >= i + 1)
                specs.add(specs2.get(i));
            if (specs3.size() >= i + 1)
                specs.add(specs3.get(i));

            compareSpecs.add(new CompareSpec(specs));
        }

        return compareSpecs;
    }

    public List<SkuSpecificationGroup> getSpecificationGroups() {
        return specificationGroups;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.specificationGroups);
        dest.writeList(this.compareSpecs);
    }

    public CompareGroupSpec(Parcel in) {
        super(in);
        specificationGroups = new ArrayList<>();
        in.readList(this.specificationGroups, SkuSpecificationGroup.class.getClassLoader());
        // an empty result leaves the specs to be rebuilt on demand
        List<CompareSpec> readSpecs = new ArrayList<>();
        in.readList(readSpecs, CompareSpec.class.getClassLoader());
        if (!readSpecs.isEmpty())
            this.compareSpecs = readSpecs;
    }

    public static final Parcelable.Creator<CompareGroupSpec> CREATOR = new Parcelable.Creator<CompareGroupSpec>() {
        @Override
        public CompareGroupSpec createFromParcel(Parcel source) {
            return new CompareGroupSpec(source);
        }

        @Override
        public CompareGroupSpec[] newArray(int size) {
            return new CompareGroupSpec[size];
        }
    };
}
