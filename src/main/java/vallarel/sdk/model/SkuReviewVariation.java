/*
 * Holds a SKU id and two labels as a RootObject, mapped to JSON by LoganSquare and carried in
 * Android Parcels. isBlank checks whether these three values still match the constructor's empty
 * defaults.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuReviewVariation extends RootObject {


  @JsonField(name = "sku_id")
  public long skuId;
  @JsonField(name = "label")
  public String label;
  @JsonField(name = "variation_label")
  public String variationLabel;

  public SkuReviewVariation() {
    skuId = -1L;
    label = "";
    variationLabel = "";
  }

  /**
   * Is this sku review variation empty?
   *
   * @return a boolean value indicating whether this <code>SkuReviewVariation</code> object holds
   * no data.
   */
  public boolean isBlank() {
    // TextUtils.isEmpty treats null and "" alike, so labels set to null by JSON or by a Parcel
    // still count as blank. skuId, however, must be exactly -1, so a skuId of 0 makes the
    // variation not blank.
    return skuId == -1L && TextUtils.isEmpty(label) && TextUtils.isEmpty(variationLabel);
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeLong(skuId);
    out.writeString(label);
    out.writeString(variationLabel);
  }

  public SkuReviewVariation(Parcel in) {
    super(in);
    skuId = in.readLong();
    label = in.readString();
    variationLabel = in.readString();
  }

  public static final Parcelable.Creator<SkuReviewVariation> CREATOR = new Parcelable.Creator<SkuReviewVariation>() {
    @Override public SkuReviewVariation createFromParcel(Parcel source) {
      return new SkuReviewVariation(source);
    }

    @Override public SkuReviewVariation[] newArray(int size) {
      return new SkuReviewVariation[size];
    }
  };
}
