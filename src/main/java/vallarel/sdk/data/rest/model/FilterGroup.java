/*
 * Models a group of Filters together with the settings that drive its display, such as type, color
 * and expanded state. The JSON-annotated fields come from the server through the mapper.
 * selectedFilters and loaded are local state that travels only through Parcel. Selection is
 * tracked in two places, the selectedFilters list and each Filter's selected flag: clearSelection
 * resets both, while containsFilter and removeFilter use only the list and match by objectId.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.components.RestText;

@JsonObject
public class FilterGroup extends BaseObject {

    public static final Parcelable.Creator<FilterGroup> CREATOR = new Parcelable.Creator<FilterGroup>() {
        public FilterGroup createFromParcel(Parcel in) {
            return new FilterGroup(in);
        }

        public FilterGroup[] newArray(int size) {
            return new FilterGroup[size];
        }
    };

    @JsonField
    public String name;

    @JsonField
    public boolean color;

    @JsonField
    public boolean combined;

    @JsonField
    public boolean expanded;

    @JsonField
    public boolean expandable;

    @JsonField(name = "show_header")
    public boolean showHeader;

    /**
     * Holds null when the JSON key is absent or is not an array.
     */
    @JsonField
    public String[] placement;

    /**
     * Compared by the isFilterType methods against -102 through -107.
     */
    @JsonField(name = "filter_type")
    public int filterType;

    @JsonField(name = "show_more_url")
    public String showMoreUrl;

    /**
     * This is the additional information shown when the filters are collapsed.
     */
    @JsonField(name = "subtitle_collapsed")
    public String subtitleCollapsed;

    @JsonField(name = "type")
    public String type;

    @JsonField
    public List<Filter> filters;

    @JsonField(name = "filter_behaviour")
    public FilterGroupSizesInfo filterBehaviour;

    /**
     * Tells us whether the list should display the filter as a regular list or as an icon list.
     */
    @JsonField(name = "filter_display_type")
    public String filterDisplayType;

    /**
     * Tells us whether the list should display the filter as a regular list or as an icon list.
     */
    @JsonField(name = "top_filter_display_type")
    public String topFilterDisplayType;

    /**
     * Holds any details regarding a range
     */
    @JsonField(name = "range")
    public RestFilterRange range;

    @JsonField(name = "explanation")
    public RestText explanation;

    /**
     * The title of the suggested filters group
     */
    @JsonField(name = "suggested_title")
    public String suggestedTitle;

    @JsonField(name = "should_suggest_sizes")
    public boolean shouldSuggestSizes;

    @JsonField(name = "banner")
    public RestSuggestionBanner banner;

    /**
     * Kept apart from each Filter's selected flag. Only clearSelection updates both.
     */
    @JsonIgnore
    public List<Filter> selectedFilters;

    @JsonIgnore
    public boolean loaded;

    /**
     * Used by the JSON mapper. filters, selectedFilters and the display types stay null here.
     */
    public FilterGroup() {

    }

    public static FilterGroup create(String slug, String name) {
        // Builds a non-color group with type -104, so isFilterType104 is true, expanded, with an
        // empty filter list. The slug is not kept, and a null slug throws NullPointerException.
        return new FilterGroup(slug.hashCode(), name, false, -104);
    }

    public FilterGroup(long id, String name, boolean isColor, int filterType) {
        // Always creates an expanded group with a new, empty, mutable list.
        this(id, name, true, isColor, new ArrayList<Filter>(), filterType);
    }

    public FilterGroup(long id, String name, boolean expended, boolean isColor, List<Filter> filters, int filterType) {
        super(id);
        this.name = name;
        this.color = isColor;
        this.expanded = expended;
        // The caller's list is stored as given, so later changes to it show up in this group.
        this.filters = filters;
        // Both display types start as "default", so isIconDisplayType is false until the value
        // becomes "icon".
        this.filterDisplayType = "default";
        this.topFilterDisplayType = "default";
        this.selectedFilters = new ArrayList<>();
        this.loaded = false;
        this.filterType = filterType;
    }

    public void clearSelection() {
        // When selectedFilters is non-null, filters must also be non-null and hold no null
        // entries, or the loop throws.
        if (selectedFilters != null) {
            selectedFilters.clear();

            for (Filter filter : filters) {
                filter.selected = false;
            }
        }
    }

    public boolean isIconDisplayType() {
        // This is an exact, case-sensitive match, so "Icon" returns false.
        return "icon".equals(filterDisplayType);
    }

    /**
     * @return true if any of its filters are selected
     */
    public boolean hasSelectedFilters() {
        // selectedFilters must be non-null, which the no-argument constructor does not ensure.
        return !selectedFilters.isEmpty();
    }

    public boolean isFilterType102() {
        // Each of these checks compares against the negated number in its name; for example, -104
        // set by create makes isFilterType104 true.
        return filterType == -102;
    }

    public boolean isFilterType104() {
        return filterType == -104;
    }

    public boolean isFilterType105() {
        return filterType == -105;
    }

    public boolean isFilterType106() {
        return filterType == -106;
    }

    public boolean isFilterType107() {
        return filterType == -107;
    }

    public boolean isFilterType103() {
        return filterType == -103;
    }

    public boolean containsFilter(long filterId) {
        // This is a linear scan that matches by objectId alone, so a selected copy with different
        // fields still counts.
        for (int i = 0; i < selectedFilters.size(); i++) {
            Filter filter = selectedFilters.get(i);

            if (filter.objectId == filterId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the first occurrence of a filter in {@code selectedFilters}
     * @param filterId The id of the filter to remove
     */
    public void removeFilter(long filterId) {
        // Only the first entry with the id is removed, so duplicates stay. Nothing changes if no
        // entry matches, and the Filter's selected flag is left untouched.
        for (int i = 0; i < selectedFilters.size(); i++) {
            Filter filter = selectedFilters.get(i);

            if (filter.objectId == filterId) {
                selectedFilters.remove(i);
                return;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. Each nested Filter goes
        // through Filter.writeToParcel, so the fields it omits are lost here too.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeInt(color ? 1 : 0);
        dest.writeInt(combined ? 1 : 0);
        dest.writeInt(expanded ? 1 : 0);
        dest.writeInt(expandable ? 1 : 0);
        dest.writeInt(filterType);
        dest.writeString(showMoreUrl);
        dest.writeString(subtitleCollapsed);
        dest.writeString(type);
        // filters and selectedFilters are written as separate lists, so after reading, the
        // selected entries are different objects from those in filters.
        dest.writeTypedList(filters);
        dest.writeString(filterDisplayType);
        dest.writeString(topFilterDisplayType);
        dest.writeTypedList(selectedFilters);
        dest.writeInt(loaded ? 1 : 0);
        dest.writeParcelable(filterBehaviour, flags);
        dest.writeStringArray(this.placement);
        dest.writeString(this.suggestedTitle);
        dest.writeInt(this.shouldSuggestSizes ? 1 : 0);
        dest.writeParcelable(this.banner, flags);
        dest.writeParcelable(this.explanation, flags);
    }

    public FilterGroup(Parcel in) {
        super(in);
        name = in.readString();
        color = in.readInt() == 1;
        combined = in.readInt() == 1;
        expanded = in.readInt() == 1;
        expandable = in.readInt() == 1;
        filterType = in.readInt();
        showMoreUrl = in.readString();
        subtitleCollapsed = in.readString();
        type = in.readString();
        // createTypedArrayList returns null when the list was written as null, and an ArrayList
        // otherwise.
        filters = in.createTypedArrayList(Filter.CREATOR);
        filterDisplayType = in.readString();
        topFilterDisplayType = in.readString();
        selectedFilters = in.createTypedArrayList(Filter.CREATOR);
        loaded = in.readInt() == 1;
        filterBehaviour = in.readParcelable(FilterGroupSizesInfo.class.getClassLoader());
        // A null placement array comes back as null.
        this.placement = in.createStringArray();
        this.suggestedTitle = in.readString();
        this.shouldSuggestSizes = in.readInt() == 1;
        this.banner = in.readParcelable(RestSuggestionBanner.class.getClassLoader());
        this.explanation = in.readParcelable(RestText.class.getClassLoader());
    }
}
