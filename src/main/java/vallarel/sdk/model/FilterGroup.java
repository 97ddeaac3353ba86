/*
 * Describes one group of filter options together with the subset the user picked and display
 * settings. JSON fields arrive through the generated mapper, while selectedFilters, highlighted,
 * pinned and expandable are client-side and travel only through the parcel. The selection helpers
 * work on selectedFilters by comparing objectId, and clearFilters also resets the selected flag on
 * each Filter in filters so both views agree. The isFilterType methods test filterType against
 * fixed codes.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.RestFilterGroupItem;

@JsonObject
public class FilterGroup extends BaseObject {
    @JsonField
    public String name;

    @JsonField
    public boolean active;

    @JsonField
    public boolean combined;

    @JsonField
    public List<Filter> filters;

    @JsonField(name = "filter_display_type")
    public String filterDisplayType;

    @JsonField
    public List<RestFilterGroupItem> items;

    @JsonIgnore
    public List<Filter> selectedFilters;

    @JsonIgnore
    public boolean highlighted;

    @JsonIgnore
    public boolean pinned;

    @JsonField(name = "filter_type")
    public int filterType;

    @JsonIgnore
    public boolean expandable;

    @JsonField
    public boolean color;

    @JsonField
    public boolean collapsed;

    @JsonField(name = "filter_behaviour")
    public FilterGroupSizesInfo filterBehaviour;

    @JsonField(name = "type")
    public String type;

    @JsonField
    public String[] placement;

    @JsonField(name = "prices_range")
    public int[] pricesRange;

    /**
     * Default used by the JSON mapper: id -1, empty name, inactive, not combined, an empty filters
     * list and filterType 7.
     */
    public FilterGroup() {
        this(-1L, "", false, false, new ArrayList<Filter>(), 7);
    }

    /**
     * Unlike the no-argument constructor, this one marks the group active.
     */
    public FilterGroup(long id, String name, boolean combined, int filterType) {
        this(id, name, true, combined, new ArrayList<Filter>(), filterType);
    }

    /**
     * The id comes from name's String.hashCode and title becomes the name, so create("abc",
     * "Size") gives id 96354, name "Size", active true, combined false and filterType -104.
     */
    public static FilterGroup create(String name, String title) {
        return new FilterGroup(name.hashCode(), title, false, -104);
    }

    public FilterGroup(long id, String name, boolean active, boolean combined,
                       List<Filter> filters, int filterType) {
        super(id);

        this.name = name;
        this.active = active;
        this.combined = combined;
        this.filters = filters;
        filterDisplayType = "default";
        // A fresh empty list lets the selection helpers run on a newly built group without a null
        // check.
        selectedFilters = new ArrayList<>();
        highlighted = false;
        pinned = false;
        this.filterType = filterType;
        expandable = false;
    }

    public void clearFilters() {
        if (selectedFilters == null) {
            return;
        }

        selectedFilters.clear();

        // Resets the flag on every option in filters, not only on those that were selected.
        for (Filter filter : filters) {
            filter.selected = false;
        }
    }

    public static final Parcelable.Creator<FilterGroup> CREATOR
            = new Parcelable.Creator<FilterGroup>() {
        public FilterGroup createFromParcel(Parcel in) {
            return new FilterGroup(in);
        }

        public FilterGroup[] newArray(int size) {
            return new FilterGroup[size];
        }
    };

    /**
     * Ids come from the selected filters in selection order, not from all options in filters.
     */
    public List<Long> getFilterIds() {
        List<Long> ids = new ArrayList<>();

        for (Filter filter : selectedFilters) {
            ids.add(filter.objectId);
        }

        return ids;
    }

    public boolean isIconDisplay() {
        return "icon".equals(filterDisplayType);
    }

    public boolean hasFilters() {
        return !selectedFilters.isEmpty();
    }

    public boolean hasAsidePlacement() {
        for (String place : placement) {
            if (place.equals("aside")) {
                return true;
            }
        }
        return false;
    }

    public boolean isFilterType102() {
        // filterType is widened to long for the comparison, so this is true exactly when
        // filterType is -102.
        return filterType == -102L;
    }

    public boolean isFilterType104() {
        return filterType == -104L;
    }

    public boolean isFilterType105() {
        return filterType == -105L;
    }

    public boolean isFilterType106() {
        return filterType == -106L;
    }

    public boolean isFilterType107() {
        return filterType == -107L;
    }

    public boolean isFilterType103() {
        return filterType == -103L;
    }

    public boolean isFilterType4() {
        return filterType == 4;
    }

    /**
     * Linear scan by objectId over the selection; Filter.equals is not used, so a selected copy
     * with other field values still matches.
     */
    public boolean containsFilter(long filterId) {
        for (int i = 0; i < selectedFilters.size(); i++) {
            if (selectedFilters.get(i).objectId == filterId) {
                return true;
            }
        }
        return false;
    }

    public boolean isFilterType0() {
        return filterType == 0;
    }

    public boolean isFilterType5() {
        return filterType == 5;
    }

    public boolean isFilterType9() {
        return filterType == 9;
    }

    /**
     * Must read in the same order writeToParcel writes; items is created empty first because
     * readList fills an existing list.
     */
    public FilterGroup(Parcel in) {
        super(in);
        name = in.readString();
        active = in.readInt() == 1;
        color = in.readInt() == 1;
        combined = in.readInt() == 1;
        collapsed = in.readInt() == 1;
        filterType = in.readInt();
        type = in.readString();
        // filters and selectedFilters are rebuilt as separate lists of new Filter objects, so
        // after unparceling a selected entry is not the same instance as its option in filters.
        filters = in.createTypedArrayList(Filter.CREATOR);
        filterDisplayType = in.readString();
        items = new ArrayList<>();
        in.readList(items, RestFilterGroupItem.class.getClassLoader());
        selectedFilters = in.createTypedArrayList(Filter.CREATOR);
        highlighted = in.readInt() == 1;
        pinned = in.readInt() == 1;
        expandable = in.readInt() == 1;
        filterBehaviour = in.readParcelable(FilterGroupSizesInfo.class.getClassLoader());
        placement = in.createStringArray();
        pricesRange = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(color ? 1 : 0);
        dest.writeInt(combined ? 1 : 0);
        dest.writeInt(collapsed ? 1 : 0);
        dest.writeInt(filterType);
        dest.writeString(type);
        dest.writeTypedList(filters);
        dest.writeString(filterDisplayType);
        dest.writeList(items);
        dest.writeTypedList(selectedFilters);
        dest.writeInt(highlighted ? 1 : 0);
        dest.writeInt(pinned ? 1 : 0);
        dest.writeInt(expandable ? 1 : 0);
        dest.writeParcelable(filterBehaviour, flags);
        dest.writeStringArray(placement);
        dest.writeIntArray(pricesRange);
    }

    /**
     * Exact, case-sensitive match on "top", checked in array order.
     */
    public boolean hasTopPlacement() {
        for (String place : placement) {
            if (place.equals("top")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with that id and reports whether one was found; the Filter's
     * own selected flag is left unchanged.
     */
    public boolean removeFilter(long filterId) {
        for (int i = 0; i < selectedFilters.size(); i++) {
            if (selectedFilters.get(i).objectId == filterId) {
                selectedFilters.remove(i);
                return true;
            }
        }
        return false;
    }
}
