package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * <p>REST model for the various aggregations of a sku's reviews
 */
@JsonObject
public class SkuReviewsAggregation extends RootObject {

  /**
   * The label of the aggregation
   */
  @JsonField
  public String label = "";

  /**
   * The integer value of the aggregation
   */
  @JsonField
  public int score = 0;

  /**
   * An identifier associated with the value of the aggregation
   */
  @JsonField
  public String style = "";

  public SkuReviewsAggregation() {
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The superclass part comes first, and the constructor below must read label, score and style
    // in exactly this order.
    super.writeToParcel(out, flags);
    out.writeString(this.label);
    out.writeInt(this.score);
    out.writeString(this.style);
  }

  public static final Parcelable.Creator<SkuReviewsAggregation> CREATOR
          = new Parcelable.Creator<SkuReviewsAggregation>() {
    @Override
    public SkuReviewsAggregation createFromParcel(Parcel in) {
      return new SkuReviewsAggregation(in);
    }

    @Override
    public SkuReviewsAggregation[] newArray(int size) {
      return new SkuReviewsAggregation[size];
    }
  };

  /**
   * Reads back in writeToParcel's order; a mismatch would shift every later value.
   */
  public SkuReviewsAggregation(Parcel in) {
    super(in);
    this.label = in.readString();
    this.score = in.readInt();
    this.style = in.readString();
  }
}
