/*
 * Holds one selectable filter option, filled from JSON by its generated mapper and passed between
 * Android components as a Parcelable. Besides the JSON fields it carries client-side state
 * (selected, mode, slug) that the mapper ignores but the parcel keeps. The constructors that take
 * a slug or no arguments chain into the (id, name) form, which sets the price bounds and slug to
 * empty strings; the no-argument form used by the mapper starts from id -1 and an empty name.
 * Equality and hashing rest on the id and descriptive fields, not on selection state.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

import vallarel.sdk.data.rest.model.RestBadge;

@JsonObject
public class Filter extends BaseObject {
    @JsonField
    public String name;

    @JsonField(name = "price_min")
    public String priceMin;

    @JsonField(name = "price_max")
    public String priceMax;

    @JsonIgnore
    public boolean selected;

    @JsonIgnore
    public int mode;

    @JsonField(name = "color_hex")
    public String colorHex;

    @JsonIgnore
    public String slug;

    @JsonField(name = "icon_url")
    public String iconUrl;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "badge")
    public RestBadge badge;

    @JsonField(name = "explanation")
    public String explanation;

    @JsonField(name = "hidden")
    public boolean hidden;

    @JsonField(name = "group_index")
    public int groupIndex;

    public Filter() {
        this(-1L, "");
    }

    /**
     * Reads values in exactly the order writeToParcel writes them after the BaseObject part;
     * adding or moving a field needs the same change in both places, or every later value lands in
     * the wrong field.
     */
    public Filter(Parcel in) {
        super(in);
        name = in.readString();
        priceMin = in.readString();
        priceMax = in.readString();
        colorHex = in.readString();
        iconUrl = in.readString();
        imageUrl = in.readString();
        badge = in.readParcelable(RestBadge.class.getClassLoader());
        explanation = in.readString();
        hidden = in.readInt() == 1;
        selected = in.readInt() == 1;
        mode = in.readInt();
        groupIndex = in.readInt();
        slug = in.readString();
    }

    public Filter(long id, String name, boolean selected) {
        super(id);

        this.name = name;
        this.selected = selected;
    }

    public Filter(long id, String name, String iconUrl) {
        super(id);

        this.name = name;
        this.iconUrl = iconUrl;
    }

    /**
     * The id comes from the slug's String.hashCode widened to long, so "abc" gives id 96354;
     * distinct slugs can share a hash.
     */
    public Filter(String slug, String name) {
        this(slug.hashCode(), name);
        this.slug = slug;
    }

    public Filter(long id, String name) {
        super(id);

        this.name = name;

        priceMin = "";
        priceMax = "";
        selected = false;
        mode = 0;
        colorHex = null;
        slug = "";
    }

    /**
     * Only null counts as missing here, while hasColorHex also treats an empty string as missing.
     */
    public boolean hasIconUrl() {
        return iconUrl != null;
    }

    public boolean hasColorHex() {
        return !TextUtils.isEmpty(colorHex);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (o.getClass() != getClass()) {
            return false;
        }

        Filter that = (Filter) o;

        // selected, mode, badge, explanation and hidden are not compared, so two filters that
        // differ only in selection are equal.
        return objectId == that.objectId
                && Objects.equals(name, that.name)
                && Objects.equals(priceMin, that.priceMin)
                && Objects.equals(priceMax, that.priceMax)
                && Objects.equals(colorHex, that.colorHex)
                && Objects.equals(groupIndex, that.groupIndex)
                && Objects.equals(iconUrl, that.iconUrl)
                && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(slug, that.slug);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares, so equal filters always get the same
        // hash.
        return Objects.hash(objectId, name, priceMin, priceMax, colorHex, groupIndex, slug);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(priceMin);
        dest.writeString(priceMax);
        dest.writeString(colorHex);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        // Flag 0 is passed for the badge whatever flags this call received.
        dest.writeParcelable(badge, 0);
        dest.writeString(explanation);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(mode);
        dest.writeInt(groupIndex);
        dest.writeString(slug);
    }

    public static final Parcelable.Creator<Filter> CREATOR
            = new Parcelable.Creator<Filter>() {
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
