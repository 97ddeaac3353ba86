/*
 * Holds three string-to-Integer maps, filters, manufacturers and links, which its mapper fills
 * from JSON and which travel between Android components as a Parcelable.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;
import java.util.Map;

@JsonObject
public class AvailableFilters extends RootObject {

    @JsonField
    public Map<String, Integer> filters;

    @JsonField
    public Map<String, Integer> manufacturers;

    @JsonField
    public Map<String, Integer> links;

    public AvailableFilters() {
        // Both maps passed here start empty, and links is set inside the two-argument constructor,
        // so none of the three is null after default construction.
        this(new HashMap<>(), new HashMap<>());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The three maps are written after the parent's data and read back in the same order by
        // the Parcel constructor. Moving a line on one side without the other would swap their
        // contents.
        dest.writeMap(this.filters);
        dest.writeMap(this.manufacturers);
        dest.writeMap(this.links);
    }

    public AvailableFilters(Map<String, Integer> filters, Map<String, Integer> manufacturers) {
        this.filters = filters;
        this.manufacturers = manufacturers;
        // links is always a new empty map here, since the constructor takes no argument for it.
        this.links = new HashMap<>();
    }

    protected AvailableFilters(Parcel in) {
        super(in);
        this.filters = new HashMap<>();
        in.readMap(this.filters, Map.class.getClassLoader());
        this.manufacturers = new HashMap<>();
        in.readMap(this.manufacturers, Map.class.getClassLoader());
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
