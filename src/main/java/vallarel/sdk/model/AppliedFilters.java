/*
 * Holds two lists of long ids, four lists of AppliedFiltersExtra entries and an availability
 * number. The object moves to and from JSON through its LoganSquare mapper and to and from Android
 * Parcels. The Parcel writer and the Parcel constructor must handle the fields in the same order,
 * starting with the RootObject part.
 */
package vallarel.sdk.model;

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

    @JsonField(name = "availability")
    public long availability;

    /**
     * Every list starts empty rather than null, and the JSON mapper relies on this: keys missing
     * from the input leave these empty lists in place.
     */
    public AppliedFilters() {
        this(
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>()
        );
    }

    /**
     * The lists are stored as given, without copying, so later changes by the caller show through.
     * availability is always set to -1, since there is no parameter for it.
     */
    public AppliedFilters(List<Long> filters, List<Long> manufacturers,
            List<AppliedFiltersExtra> filtersExtra, List<AppliedFiltersExtra> manufacturersExtra,
            List<AppliedFiltersExtra> shopsExtra, List<AppliedFiltersExtra> customRange) {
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
        // The parent's data goes first, matching the super(in) call in the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeList(this.filters);
        dest.writeList(this.manufacturers);
        // Typed lists are written element by element through AppliedFiltersExtra's own
        // writeToParcel and are read back with its CREATOR.
        dest.writeTypedList(this.filtersExtra);
        dest.writeTypedList(this.manufacturersExtra);
        dest.writeTypedList(this.shopsExtra);
        dest.writeTypedList(this.customRange);
        dest.writeLong(this.availability);
    }

    protected AppliedFilters(Parcel in) {
        super(in);
        // Each list is allocated before it is filled, so every list field is non-null after
        // reading. The reads follow the exact order of writeToParcel, and swapping any two would
        // give one field's data to another.
        this.filters = new ArrayList<>();
        in.readList(this.filters, List.class.getClassLoader());
        this.manufacturers = new ArrayList<>();
        in.readList(this.manufacturers, List.class.getClassLoader());
        this.filtersExtra = new ArrayList<>();
        in.readTypedList(this.filtersExtra, AppliedFiltersExtra.CREATOR);
        this.manufacturersExtra = new ArrayList<>();
        in.readTypedList(this.manufacturersExtra, AppliedFiltersExtra.CREATOR);
        this.shopsExtra = new ArrayList<>();
        in.readTypedList(this.shopsExtra, AppliedFiltersExtra.CREATOR);
        this.customRange = new ArrayList<>();
        in.readTypedList(this.customRange, AppliedFiltersExtra.CREATOR);
        this.availability = in.readLong();
    }

    public static final Parcelable.Creator<AppliedFilters> CREATOR =
            new Parcelable.Creator<AppliedFilters>() {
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
