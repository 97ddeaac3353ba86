/*
 * Models one selectable filter option: its display text, price bounds, color, icon, badge, image,
 * action and selection state, with its id held by BaseObject through super(id). The JSON
 * annotations drive the mapper. The constructors set defaults, and the Parcel constructor reverses
 * writeToParcel field by field, so the two must stay in the same order. equals and hashCode
 * compare only a subset of the fields.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestText;

@JsonObject
public class Filter extends BaseObject {
    /**
     * Rebuilds a Filter through the Parcel constructor. Parcel reads in FilterGroup use it through
     * readParcelable and createTypedArrayList.
     */
    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    @JsonField
    public RestText name;

    @JsonField(name = "price_min")
    public String priceMin;

    @JsonField(name = "price_max")
    public String priceMax;

    @JsonField(name = "formatted_price_min")
    public String formattedPriceMin;

    @JsonField(name = "formatted_price_max")
    public String formattedPriceMax;

    @JsonField(name = "color_hex")
    public String colorHex;

    @JsonField(name = "count")
    public String count;

    /**
     * slug is not read from or written to JSON. Only the constructors and the Parcel methods set
     * it, so it survives parceling but not a JSON round trip.
     */
    @JsonIgnore
    public String slug;

    @JsonField(name = "group_index")
    public int groupIndex;

    @JsonField(name = "selected")
    public boolean selected;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "previewable")
    public boolean previewable;

    @JsonField(name = "icon")
    public RestIconWithBackground icon;

    @JsonField(name = "badge")
    public RestBadge badge;

    @JsonField(name = "disabled")
    public boolean disabled;

    @JsonField(name = "is_suggested")
    public boolean isSuggested;

    @JsonField(name = "action")
    public RestAction action;

    @JsonField(name = "action_url")
    public String actionUrl;

    /**
     * The JSON mapper uses this constructor, so id -1 and an empty RestText name remain unless the
     * JSON replaces them.
     */
    public Filter() {
        this(-1L, new RestText());
    }

    /**
     * Creates a {@link Filter} whose id is the hash code of its slug.
     *
     * @param slug the filter slug
     * @param name the name of the filter
     */
    public Filter(String slug, RestText name) {
        // A null slug throws NullPointerException. Slugs with equal hash codes get equal ids; for
        // example "a" gives id 97.
        this(slug.hashCode(), name);
        // This must follow this(...), because the delegated constructor resets slug to "".
        this.slug = slug;
    }

    public Filter(long id, RestText name) {
        super(id);

        this.name = name;
        priceMin = "";
        priceMax = "";
        selected = false;
        count = "";
        // colorHex starts as null, so hasColorHex is false until a color is set.
        colorHex = null;
        slug = "";
    }

    public boolean hasColorHex() {
        // TextUtils.isEmpty is true for null and "", so an empty colorHex counts as absent.
        return !TextUtils.isEmpty(colorHex);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        // The exact class match means a subclass instance never equals a plain Filter.
        if (o.getClass() != this.getClass()) return false;

        Filter f = (Filter) o;
        // count, badge, the formatted prices, disabled, previewable, isSuggested, action and
        // actionUrl are ignored. groupIndex is boxed on both sides, so the check amounts to an int
        // comparison.
        return (this.objectId == f.objectId &&
                this.selected == f.selected &&
                Objects.equals(this.name, f.name) &&
                Objects.equals(this.priceMin, f.priceMin) &&
                Objects.equals(this.priceMax, f.priceMax) &&
                Objects.equals(this.colorHex, f.colorHex) &&
                Integer.valueOf(this.groupIndex).equals(f.groupIndex) &&
                Objects.equals(this.icon, f.icon) &&
                Objects.equals(this.imageUrl, f.imageUrl) &&
                Objects.equals(this.slug, f.slug));
    }

    @Override
    public int hashCode() {
        // Every field here is also checked in equals, so equal filters hash alike. selected, icon
        // and imageUrl are left out, so changing them keeps the hash the same.
        return Objects.hash(this.objectId, this.name, this.priceMin, this.priceMax, this.colorHex,
                this.groupIndex, this.slug);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the Parcel constructor reads them first through
        // super(in). Booleans are written as 1 or 0 ints.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(name, flags);
        dest.writeString(priceMin);
        dest.writeString(priceMax);
        dest.writeString(colorHex);
        dest.writeParcelable(icon, 0);
        dest.writeString(imageUrl);
        dest.writeParcelable(badge, 0);
        dest.writeInt(previewable ? 1 : 0);
        dest.writeInt(isSuggested ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(count);
        dest.writeInt(groupIndex);
        dest.writeString(slug);
    }

    /**
     * Fields that writeToParcel omits (disabled, action, actionUrl and the formatted prices) come
     * back as false or null.
     */
    public Filter(Parcel in) {
        super(in);

        // Passing the field type's class loader lets the Parcel find that type's CREATOR.
        name = in.readParcelable(RestText.class.getClassLoader());
        priceMin = in.readString();
        priceMax = in.readString();
        colorHex = in.readString();
        icon = in.readParcelable(RestIconWithBackground.class.getClassLoader());
        imageUrl = in.readString();
        badge = in.readParcelable(RestBadge.class.getClassLoader());
        previewable = in.readInt() == 1;
        isSuggested = in.readInt() == 1;
        selected = in.readInt() == 1;
        count = in.readString();
        groupIndex = in.readInt();
        slug = in.readString();
    }
}
