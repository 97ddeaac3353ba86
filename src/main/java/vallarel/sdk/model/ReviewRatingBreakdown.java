/*
 * A rating breakdown tagged with an impression, which defaults to "positive" and is reduced to a
 * positive-or-negative flag when parceled.
 */
package vallarel.sdk.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Represents an RatingBreakdown for Reviews
 */
@JsonObject
public class ReviewRatingBreakdown extends RatingBreakdown {

  @JsonField(name = "impression")
  public String impression;

  public ReviewRatingBreakdown() {
    impression = "positive";
  }

  public boolean isPositive() {
    return "positive".equals(impression);
  }

  // Parcelable methods

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Only one bit of impression survives: "positive" is written as 1, and anything else,
    // including null or "Positive", is written as 0.
    dest.writeInt("positive".equals(impression) ? 1 : 0);
  }

  protected ReviewRatingBreakdown(Parcel in) {
    super(in);
    // A 0 reads back as "negative", so an impression of "neutral" returns as "negative".
    this.impression = in.readInt() == 1 ? "positive" : "negative";
  }

  public static final Creator<ReviewRatingBreakdown> CREATOR = new Creator<ReviewRatingBreakdown>() {
    @Override
    public ReviewRatingBreakdown createFromParcel(Parcel source) {
      return new ReviewRatingBreakdown(source);
    }

    @Override
    public ReviewRatingBreakdown[] newArray(int size) {
      return new ReviewRatingBreakdown[size];
    }
  };
}
