/*
 * Identifies a reviewed product variation by SKU id and two labels. Its mapper reads it from JSON,
 * and it is carried between components as a Parcelable. The constructor uses -1 to mean no id, and
 * isEmpty checks for that.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuReviewVariation extends RootObject {

    @JsonField(name = "label")
    public String label;
    @JsonField(name = "sku_id")
    public long skuId;
    @JsonField(name = "variation_label")
    public String variationLabel;

    public SkuReviewVariation() {
        // -1 marks an unset id, and isEmpty depends on it.
        this.skuId = -1;
        this.label = "";
        this.variationLabel = "";
    }

    public boolean isEmpty() {
        // True only in the default state: id -1 and both labels null or empty. For example, an id
        // of 0 from a JSON null sku_id makes this false even when both labels are empty.
        return skuId == -1 && TextUtils.isEmpty(label) && TextUtils.isEmpty(variationLabel);
    }

    public SkuReviewVariation(Parcel in) {
        // Reads in writeToParcel's order: RootObject fields, skuId, label, variationLabel.
        super(in);
        this.skuId = in.readLong();
        this.label = in.readString();
        this.variationLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeLong(this.skuId);
        out.writeString(this.label);
        out.writeString(this.variationLabel);
    }

    public static final Parcelable.Creator<SkuReviewVariation> CREATOR = new Parcelable.Creator<SkuReviewVariation>() {
        @Override public SkuReviewVariation createFromParcel(Parcel source) { return new SkuReviewVariation(source); }
        @Override public SkuReviewVariation[] newArray(int size) { return new SkuReviewVariation[size]; }
    };
}
