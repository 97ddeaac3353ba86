/*
 * Models a product category as a flat set of public fields bound to JSON keys by @JsonField. A
 * JSON mapper reads and writes these fields, and the class is carried between Android components
 * as a Parcel after the BaseObject state. The constructors give every field a non-null default,
 * and setters and getters cover most fields. writeToParcel and the Parcel constructor must list
 * the fields in the same order and with the same types.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * {@link Category} represents a product category
 */
@JsonObject
public class Category extends BaseObject {
    /**
     * Lets Android rebuild a Category, or an array of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @JsonField
    public String name;

    @JsonField(name = "page_subtitle")
    public String pageSubtitle;

    @JsonField(name = "children_count")
    public int childrenCount;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "icon_url")
    public String iconUrl;

    /**
     * Starts as "portrait" in the constructors; any other value comes only from JSON, a setter or
     * a Parcel.
     */
    @JsonField(name = "image_orientation")
    public String imageOrientation;

    @JsonField(name = "show_specifications")
    public boolean showSpecifications;

    @JsonField(name = "match_count")
    public int matchCount;

    @JsonField(name = "path")
    public String path;

    @JsonField
    public int level;

    /**
     * Starts at -1, as familyId does, and both travel through writeLong and readLong in the
     * Parcel.
     */
    @JsonField(name = "parent_id")
    public long parentId;

    @JsonField(name = "family_id")
    public long familyId;

    @JsonField(name = "show_shops_filter")
    public boolean showShopsFilter;

    @JsonField
    public boolean adult;

    @JsonField(name = "unit_price_label")
    public String unitPriceLabel;

    @JsonField(name = "unit_price_precision")
    public int unitPricePrecision;

    @JsonField(name = "show_spec_summary")
    public boolean showSpecSummary;

    @JsonField(name = "reviewable")
    public boolean reviewable;

    @JsonField(name = "comparable")
    public boolean comparable;

    @JsonField(name = "onclick_behaviour")
    public String onclickBehaviour;

    @JsonField(name = "active_skus_count")
    public long activeSkusCount;

    @JsonField(name = "background_color")
    public String backgroundColor;

    @JsonField(name = "text_color")
    public String textColor;

    /**
     * Delegates with -1 and an empty name, so it yields the same defaults as the two-argument
     * constructor.
     */
    public Category() {
        this(-1, "");
    }

    /**
     * The familyId argument goes only to super, and the remaining state is set to fixed defaults:
     * empty strings, zero counts, false flags, -1 ids and "portrait" orientation. Example: new
     * Category(7, "Shoes") has name "Shoes", and getFamilyId() returns -1.
     */
    public Category(final long familyId, final String name) {
        super(familyId);
        this.name = name;
        this.pageSubtitle = "";
        this.childrenCount = 0;
        this.imageUrl = "";
        this.iconUrl = "";
        this.imageOrientation = "portrait";
        this.showSpecifications = false;
        this.matchCount = 0;
        this.path = "";
        this.level = 0;
        this.parentId = -1;
        this.familyId = -1;
        this.showShopsFilter = false;
        this.adult = false;
        this.unitPriceLabel = "";
        this.unitPricePrecision = 0;
        this.showSpecSummary = false;
        this.reviewable = false;
        this.comparable = false;
        this.onclickBehaviour = "";
        this.activeSkusCount = 0;
        this.backgroundColor = "";
        this.textColor = "";
    }

    /**
     * super(in) must run first because writeToParcel writes the BaseObject state before these
     * fields. The reads then mirror the writes one for one, and reading out of order or with the
     * wrong type would shift every later value.
     */
    public Category(Parcel in) {
        super(in);
        this.name = in.readString();
        this.pageSubtitle = in.readString();
        this.childrenCount = in.readInt();
        this.imageUrl = in.readString();
        this.iconUrl = in.readString();
        this.imageOrientation = in.readString();
        // Flags travel as ints, and only 1 reads back as true.
        this.showSpecifications = in.readInt() == 1;
        this.matchCount = in.readInt();
        this.path = in.readString();
        this.level = in.readInt();
        this.parentId = in.readLong();
        this.familyId = in.readLong();
        this.showShopsFilter = in.readInt() == 1;
        this.adult = in.readInt() == 1;
        this.unitPriceLabel = in.readString();
        this.unitPricePrecision = in.readInt();
        this.showSpecSummary = in.readInt() == 1;
        this.reviewable = in.readInt() == 1;
        this.comparable = in.readInt() == 1;
        this.onclickBehaviour = in.readString();
        this.activeSkusCount = in.readLong();
        this.backgroundColor = in.readString();
        this.textColor = in.readString();
    }

    /**
     * Twenty-three fields follow the superclass state: strings via writeString, ints via writeInt,
     * both ids and activeSkusCount via writeLong, and each flag as 1 or 0. A field added here
     * needs the matching read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.pageSubtitle);
        dest.writeInt(this.childrenCount);
        dest.writeString(this.imageUrl);
        dest.writeString(this.iconUrl);
        dest.writeString(this.imageOrientation);
        dest.writeInt(this.showSpecifications ? 1 : 0);
        dest.writeInt(this.matchCount);
        dest.writeString(this.path);
        dest.writeInt(this.level);
        dest.writeLong(this.parentId);
        dest.writeLong(this.familyId);
        dest.writeInt(this.showShopsFilter ? 1 : 0);
        dest.writeInt(this.adult ? 1 : 0);
        dest.writeString(this.unitPriceLabel);
        dest.writeInt(this.unitPricePrecision);
        dest.writeInt(this.showSpecSummary ? 1 : 0);
        dest.writeInt(this.reviewable ? 1 : 0);
        dest.writeInt(this.comparable ? 1 : 0);
        dest.writeString(this.onclickBehaviour);
        dest.writeLong(this.activeSkusCount);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.textColor);
    }

    /**
     * Setters store the value as given with no checks, and null is accepted for the string fields.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageOrientation(String imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public void setShowSpecifications(boolean showSpecifications) {
        this.showSpecifications = showSpecifications;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setUnitPriceLabel(String unitPriceLabel) {
        this.unitPriceLabel = unitPriceLabel;
    }

    public void setReviewable(boolean reviewable) {
        this.reviewable = reviewable;
    }

    public void setComparable(boolean comparable) {
        this.comparable = comparable;
    }

    public void setOnclickBehaviour(String onclickBehaviour) {
        this.onclickBehaviour = onclickBehaviour;
    }

    public void setShowSpecSummary(boolean showSpecSummary) {
        this.showSpecSummary = showSpecSummary;
    }

    public void setPageSubtitle(String pageSubtitle) {
        this.pageSubtitle = pageSubtitle;
    }

    /**
     * Getters return the fields unchanged, and the JSON mapper reads most values through them when
     * serializing.
     */
    public int getChildrenCount() {
        return childrenCount;
    }

    /**
     * showShopsFilter has a getter but no setter, so it changes only through the public field,
     * JSON or a Parcel.
     */
    public boolean isShowShopsFilter() {
        return showShopsFilter;
    }

    public long getFamilyId() {
        return familyId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageOrientation() {
        return imageOrientation;
    }

    public boolean isShowSpecifications() {
        return showSpecifications;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLevel() {
        return level;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public String getOnclickBehaviour() {
        return onclickBehaviour;
    }

    public String getPageSubtitle() {
        return pageSubtitle;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public String getUnitPriceLabel() {
        return unitPriceLabel;
    }

    public boolean isReviewable() {
        return reviewable;
    }

    /**
     * adult has no setter, and the JSON mapper and Parcel constructor assign the field directly.
     */
    public boolean isAdult() {
        return this.adult;
    }

    public boolean isComparable() {
        return comparable;
    }

    public boolean isShowSpecSummary() {
        return showSpecSummary;
    }
}
