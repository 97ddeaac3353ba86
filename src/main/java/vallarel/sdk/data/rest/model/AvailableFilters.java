/*
 * Holds two maps from string keys to Integer values, filters and links, read from the JSON keys of
 * the same names, along with the RootObject data it inherits. The class is Parcelable. Both maps
 * are written with writeMap after the parent part, and both are read back, in the same order, into
 * new HashMaps.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Model class holding the available filters info
 */
@JsonObject
public class AvailableFilters extends RootObject {

    @JsonField
    public Map<String, Integer> filters;
    @JsonField
    public Map<String, Integer> links;

    // Used by the json mapper when parsing
    public AvailableFilters() {
        // Both maps start as empty, non-null HashMaps, so a key missing from the JSON leaves an
        // empty map.
        this(new HashMap<String, Integer>());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here must match the Parcel constructor, which reads filters first and then
        // links.
        dest.writeMap(this.filters);
        dest.writeMap(this.links);
    }

    /**
     * filters is stored as given, and could be null, while links always starts as a new empty map.
     */
    public AvailableFilters(Map<String, Integer> filters) {
        this.filters = filters;
        this.links = new HashMap<>();
    }

    protected AvailableFilters(Parcel in) {
        super(in);
        // readMap fills the map created here, so both fields come back as non-null HashMaps.
        this.filters = new HashMap<>();
        in.readMap(this.filters, Map.class.getClassLoader());
        this.links = new HashMap<>();
        in.readMap(this.links, Map.class.getClassLoader());
    }

    public static final Parcelable.Creator<AvailableFilters> CREATOR =
            new Parcelable.Creator<AvailableFilters>() {
        @Override
        public AvailableFilters createFromParcel(Parcel source) {
            return new AvailableFilters(source);
        }

        @Override
        public AvailableFilters[] newArray(int size) {
            return new AvailableFilters[size];
        }
    };
}
