/*
 * Set of filters applied to a search: Long id lists for filters and manufacturers, four lists of
 * AppliedFiltersExtra details, and an availability number. The LoganSquare annotations map it to
 * JSON, and it crosses Android component boundaries as a Parcelable. The parcel constructor reads
 * its fields in the same order writeToParcel writes them.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class AppliedFilters extends RootObject {
    @JsonField(name = "filters")
    public List<Long> filters;

    @JsonField(name = "manufacturers")
    public List<Long> manufacturers;

    @JsonField(name = "filters_extra")
    public List<AppliedFiltersExtra> filtersExtra;

    @JsonField(name = "manufacturers_extra")
    public List<AppliedFiltersExtra> manufacturersExtra;

    @JsonField(name = "shops_extra")
    public List<AppliedFiltersExtra> shopsExtra;

    @JsonField(name = "custom_range")
    public List<AppliedFiltersExtra> customRange;

    /**
     * Both constructors that do not read from a parcel set this to -1; the parcel constructor
     * reads back the stored value.
     */
    @JsonField(name = "availability")
    public long availability;

    public AppliedFilters() {
        // Delegates with six fresh empty lists, so no list field starts out null.
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>());
    }

    public AppliedFilters(List<Long> filters, List<Long> manufacturers, List<AppliedFiltersExtra> filtersExtra,
                          List<AppliedFiltersExtra> manufacturersExtra, List<AppliedFiltersExtra> shopsExtra,
                          List<AppliedFiltersExtra> customRange) {

        // The given lists are stored as passed, not copied, so the caller's later changes show
        // here, and null arguments stay null.
        this.filters = filters;
        this.manufacturers = manufacturers;
        this.filtersExtra = filtersExtra;
        this.manufacturersExtra = manufacturersExtra;
        this.shopsExtra = shopsExtra;
        this.customRange = customRange;
        this.availability = -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The id lists go through writeList, which records each element's type; the detail lists
        // use writeTypedList, which needs AppliedFiltersExtra to be Parcelable and its CREATOR on
        // the read side.
        dest.writeList(filters);
        dest.writeList(manufacturers);
        dest.writeTypedList(filtersExtra);
        dest.writeTypedList(manufacturersExtra);
        dest.writeTypedList(shopsExtra);
        dest.writeTypedList(customRange);
        // availability comes last and must stay last to match the parcel constructor.
        dest.writeLong(availability);
    }

    protected AppliedFilters(Parcel source) {
        super(source);

        // readList and readTypedList fill a list that already exists, so each list is created
        // empty just before it is read.
        filters = new ArrayList<>();
        source.readList(filters, List.class.getClassLoader());

        manufacturers = new ArrayList<>();
        source.readList(manufacturers, List.class.getClassLoader());

        filtersExtra = new ArrayList<>();
        source.readTypedList(filtersExtra, AppliedFiltersExtra.CREATOR);

        manufacturersExtra = new ArrayList<>();
        source.readTypedList(manufacturersExtra, AppliedFiltersExtra.CREATOR);

        shopsExtra = new ArrayList<>();
        source.readTypedList(shopsExtra, AppliedFiltersExtra.CREATOR);

        customRange = new ArrayList<>();
        source.readTypedList(customRange, AppliedFiltersExtra.CREATOR);

        availability = source.readLong();
    }

    public static final Parcelable.Creator<AppliedFilters> CREATOR = new Parcelable.Creator<AppliedFilters>() {
        @Override
        public AppliedFilters createFromParcel(Parcel source) {
            return new AppliedFilters(source);
        }

        @Override
        public AppliedFilters[] newArray(int size) {
            return new AppliedFilters[size];
        }
    };
}
