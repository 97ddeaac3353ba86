/*
 * Category model built on BaseObject's id, holding display data such as name, image and colors,
 * tree position through level, path and parent and family ids, counts, and flags for which
 * filters, specifications and actions apply. Every field gets a default in the two-argument
 * constructor, so JSON parsing and callers only overwrite what they know; ids without a value are
 * -1. Accessors are plain reads and writes, with two derived checks, hasFamily and
 * isUnitPricePrecisionLow. The Parcel constructor mirrors writeToParcel field by field, after the
 * superclass data, with booleans carried as 1 or 0.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This object represents a category.
 * Categories have levels and are linked in a tree through their parent and family ids.
 */
@SuppressWarnings("unused")
@com.bluelinelabs.logansquare.annotation.JsonObject
public class Category extends BaseObject {

    @com.bluelinelabs.logansquare.annotation.JsonField
    public String name;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "children_count")
    public int childrenCount;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "image_url")
    public String imageUrl;
    /**
     * Defaults to "portrait" rather than empty, unlike the other strings.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "image_orientation")
    public String imageOrientation;
    // manufacturer's title in this category
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "manufacturer_title")
    public String manufacturerTitle;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "show_specifications")
    public boolean showSpecifications;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "match_count")
    public int matchCount;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "path")
    public String path;
    // level in hierarchy
    @com.bluelinelabs.logansquare.annotation.JsonField
    public int level;
    // id of the parent category, -1 when not set
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "parent_id")
    public long parentId;
    // family id of the category tree, -1 when not set
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "family_id")
    public long familyId;
    // whether the manufacturers filter should be shown
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "show_manufacturers_filter")
    public boolean showManufacturersFilter;
    /**
     * Starts false, while showManufacturersFilter starts true.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "show_shops_filter")
    public boolean showShopsFilter;
    @com.bluelinelabs.logansquare.annotation.JsonField
    public boolean adult;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "unit_price_label")
    public String unitPriceLabel;
    /**
     * Read by isUnitPricePrecisionLow; values of 2 or less count as low.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "unit_price_precision")
    public int unitPricePrecision;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "show_spec_summary")
    public boolean showSpecSummary;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "reviewable")
    public boolean reviewable;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "comparable")
    public boolean comparable;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "onclick_behaviour")
    public String onclickBehaviour;
    /**
     * A long, read and written as a long in both JSON and Parcel.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "active_skus_count")
    public long activeSkusCount;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "background_color")
    public String backgroundColor;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "text_color")
    public String textColor;

    public Category() {
        // Id -1 and an empty name give a category that isNew reports as new.
        this(-1L, "");
    }

    public Category(long id, String name) {
        // super(id) sets the BaseObject id; the rest are defaults that hold until JSON or setters
        // replace them.
        super(id);
        this.name = name;
        this.childrenCount = 0;
        this.imageUrl = "";
        this.imageOrientation = "portrait";
        this.manufacturerTitle = "";
        this.showSpecifications = false;
        this.matchCount = 0;
        this.path = "";
        this.level = 0;
        // -1 marks no parent; hasFamily uses the same marker for familyId.
        this.parentId = -1;
        this.familyId = -1;
        // The only flag that defaults to true.
        this.showManufacturersFilter = true;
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

    public boolean isShowSpecSummary() {
        return showSpecSummary;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setComparable(boolean comparable) {
        this.comparable = comparable;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setImageOrientation(String imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setManufacturerTitle(String manufacturerTitle) {
        this.manufacturerTitle = manufacturerTitle;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnclickBehaviour(String onclickBehaviour) {
        this.onclickBehaviour = onclickBehaviour;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReviewable(boolean reviewable) {
        this.reviewable = reviewable;
    }

    public void setShowManufacturersFilter(boolean shouldShowManufacturersFilter) {
        this.showManufacturersFilter = shouldShowManufacturersFilter;
    }

    public void setShowSpecifications(boolean showSpecifications) {
        this.showSpecifications = showSpecifications;
    }

    public void setShowSpecSummary(boolean showSpecSummary) {
        this.showSpecSummary = showSpecSummary;
    }

    public void setUnitPriceLabel(String unitPriceLabel) {
        this.unitPriceLabel = unitPriceLabel;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public long getFamilyId() {
        return familyId;
    }

    public String getImageOrientation() {
        return imageOrientation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return this.level;
    }

    public String getManufacturerTitle() {
        return manufacturerTitle;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public String getOnclickBehaviour() {
        return onclickBehaviour;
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

    public boolean isUnitPricePrecisionLow() {
        // Inclusive: 2 and below, negatives included, are low; e.g. 2 gives true, 3 gives false,
        // and the default 0 gives true.
        return unitPricePrecision <= 2;
    }

    public boolean hasFamily() {
        // Compares against the -1 default, so a category built without a family_id returns false;
        // a parsed JSON null sets 0 and so returns true.
        return familyId != -1;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isComparable() {
        return comparable;
    }

    public boolean isReviewable() {
        return reviewable;
    }

    public boolean isShowManufacturersFilter() {
        return showManufacturersFilter;
    }

    public boolean isShowShopsFilter() {
        return showShopsFilter;
    }

    public boolean isShowSpecifications() {
        return showSpecifications;
    }

    /* Parcelable compatibility BEGIN */

    public Category(Parcel in) {
        // The superclass reads first, then each field in exactly the order writeToParcel writes
        // it; a new field must sit at the same position on both sides.
        super(in);

        name = in.readString();
        childrenCount = in.readInt();
        imageUrl = in.readString();
        imageOrientation = in.readString();
        manufacturerTitle = in.readString();
        // Booleans are stored as ints; only 1 reads back as true.
        showSpecifications = in.readInt() == 1;
        matchCount = in.readInt();
        path = in.readString();
        level = in.readInt();
        // parentId and familyId travel as longs, so the -1 marker survives the round trip.
        parentId = in.readLong();
        familyId = in.readLong();
        showManufacturersFilter = in.readInt() == 1;
        showShopsFilter = in.readInt() == 1;
        adult = in.readInt() == 1;
        unitPriceLabel = in.readString();
        unitPricePrecision = in.readInt();
        showSpecSummary = in.readInt() == 1;
        reviewable = in.readInt() == 1;
        comparable = in.readInt() == 1;
        onclickBehaviour = in.readString();
        activeSkusCount = in.readLong();
        backgroundColor = in.readString();
        textColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes inherited data before the category fields, as the Parcel constructor expects.
        super.writeToParcel(dest, flags);

        dest.writeString(name);
        dest.writeInt(childrenCount);
        dest.writeString(imageUrl);
        dest.writeString(imageOrientation);
        dest.writeString(manufacturerTitle);
        dest.writeInt(showSpecifications ? 1 : 0);
        dest.writeInt(matchCount);
        dest.writeString(path);
        dest.writeInt(level);
        dest.writeLong(parentId);
        dest.writeLong(familyId);
        dest.writeInt(showManufacturersFilter ? 1 : 0);
        dest.writeInt(showShopsFilter ? 1 : 0);
        dest.writeInt(adult ? 1 : 0);
        dest.writeString(unitPriceLabel);
        dest.writeInt(unitPricePrecision);
        dest.writeInt(showSpecSummary ? 1 : 0);
        dest.writeInt(reviewable ? 1 : 0);
        dest.writeInt(comparable ? 1 : 0);
        dest.writeString(onclickBehaviour);
        dest.writeLong(activeSkusCount);
        dest.writeString(backgroundColor);
        dest.writeString(textColor);
    }

    /**
     * Static creator Android uses to rebuild Category instances and arrays from a Parcel.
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
    /* Parcelable compatibility END */
}
