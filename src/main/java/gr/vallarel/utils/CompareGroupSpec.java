/*
 * Turns a list of specification groups into rows for side-by-side comparison: row i holds the i-th
 * specification of the first group, then the i-th of the second and third groups when they have
 * that many entries. getCompareSpecs builds the rows on its first call and caches them, so later
 * calls return that same list. Both the groups and any built rows go into a Parcel. When the rows
 * read back are empty, the cache stays null so they are rebuilt from the groups on demand.
 */
package gr.vallarel.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.BaseObject;
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification;
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup;

public class CompareGroupSpec extends BaseObject {

    private final List<SkuSpecificationGroup> specGroups;

    /* The Comparable Spec for one Group */
    private List<CompareSpec> compareSpecs;

    public CompareGroupSpec(List<SkuSpecificationGroup> specGroups) {
        this.specGroups = specGroups;
    }

    public List<CompareSpec> getCompareSpecs() {

        // The cached list is returned as is, so every caller shares one mutable list.
        if (compareSpecs != null)
            return compareSpecs;

        compareSpecs = new ArrayList<>();

        // With no groups the empty list is still cached, so later calls skip the rebuild.
        if (specGroups.isEmpty())
            return compareSpecs;

        /*
         * The list is built from the first three SpecificationGroups.
         */

        final List<SkuSpecification> candidateComparable1 = specGroups.get(0).getSpecifications();
        List<SkuSpecification> candidateComparable2 = new ArrayList<>();

        if (specGroups.size() > 1)
            candidateComparable2 = specGroups.get(1).getSpecifications();

        List<SkuSpecification> candidateComparable3 = new ArrayList<>();

        if (specGroups.size() > 2)
            candidateComparable3 = specGroups.get(2).getSpecifications();

        // The row count follows the first group only, and entries of groups two and three past
        // that size are dropped. For sizes 4, 6 and 2 there are 4 rows: rows 0 and 1 hold three
        // specifications, and rows 2 and 3 hold two (first and second group).
        final int maxSize = candidateComparable1.size();
        for (int i = 0; i < maxSize; i++) {
            List<SkuSpecification> obraLix = new ArrayList<>();
            /* the first comparable is mandatory */
            obraLix.add(candidateComparable1.get(i));
            // size >= i + 1 means index i exists, so a shorter group just leaves that column out
            // of the row.
            if (candidateComparable2.size() >= i + 1) {
                obraLix.add(candidateComparable2.get(i));
            }
            if (candidateComparable3.size() >= i + 1) {
                obraLix.add(candidateComparable3.get(i));
            }
            compareSpecs.add(new CompareSpec(obraLix));
        }

        return compareSpecs;
    }

    public List<SkuSpecificationGroup> getSpecGroups() {
        return specGroups;
    }

    /********************
     * Parcelable Part *
     ********************/

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The write order (base fields, groups, rows) must match the reads in the Parcel
        // constructor.
        dest.writeList(specGroups);
        dest.writeList(compareSpecs);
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

    public CompareGroupSpec(Parcel in) {
        super(in);
        specGroups = new ArrayList<>();
        in.readList(specGroups, SkuSpecificationGroup.class.getClassLoader());
        List<CompareSpec> readSpecs = new ArrayList<>();
        in.readList(readSpecs, CompareSpec.class.getClassLoader());
        // an empty list is rebuilt lazily from the groups
        compareSpecs = readSpecs.isEmpty() ? null : readSpecs;
    }
}
