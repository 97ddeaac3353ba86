package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Model for one review-score bucket; the style string decides which of isBad, isGood or isSoSo is
 * true, and at most one can be.
 */
@JsonObject
public class SkuReviewsAggregation extends RootObject {

  @JsonField
  public String label;

  @JsonField
  public int score;

  @JsonField
  public String style;

  /**
   * Non-null defaults so a JSON object missing these keys still yields empty strings and a zero
   * score.
   */
  public SkuReviewsAggregation() {
    label = "";
    score = 0;
    style = "";
  }

  /**
   * Check whether the style is bad.
   *
   * @return - true if aggregation score style is bad, false otherwise
   */
  public boolean isBad() {
    // Case-insensitive, and safe when style is null because the literal is the receiver.
    if ("bad".equalsIgnoreCase(style)) {
      return true;
    }
    return false;
  }

  /**
   * Check whether the style is good.
   *
   * @return - true if aggregation score style is good, false otherwise
   */
  public boolean isGood() {
    if ("good".equalsIgnoreCase(style)) {
      return true;
    }
    return false;
  }

  /**
   * Check whether the style is medium.
   *
   * @return - true if aggregation score style is medium, false otherwise
   */
  public boolean isSoSo() {
    // The medium bucket is spelled with a hyphen, so "so-so" must match exactly apart from case.
    if ("so-so".equalsIgnoreCase(style)) {
      return true;
    }
    return false;
  }

  /* Parcelable region */

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parent fields go first; the Parcel constructor must read in this same order.
    super.writeToParcel(dest, flags);
    dest.writeString(label);
    dest.writeInt(score);
    dest.writeString(style);
  }

  /**
   * Reads must mirror writeToParcel exactly: parent, label, score, style.
   */
  public SkuReviewsAggregation(Parcel dest) {
    super(dest);
    label = dest.readString();
    score = dest.readInt();
    style = dest.readString();
  }

  public static final Parcelable.Creator<SkuReviewsAggregation> CREATOR =
       new Parcelable.Creator<SkuReviewsAggregation>() {
    @Override
    public SkuReviewsAggregation createFromParcel(Parcel in) {
      return new SkuReviewsAggregation(in);
    }

    @Override
    public SkuReviewsAggregation[] newArray(int size) {
      return new SkuReviewsAggregation[size];
    }
  };
}
