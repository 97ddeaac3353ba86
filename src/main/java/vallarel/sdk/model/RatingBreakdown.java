/*
 * Holds a rating's count and percentage, compares instances by those two numbers alone, and
 * carries them through an Android Parcel after the BaseObject state.
 */
package vallarel.sdk.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * Represents a breakdown (percentages & absolute count) for particular ratings
 */
@JsonObject
public class RatingBreakdown extends BaseObject {

  @JsonField(name = "percentage")
  public int percentage;

  @JsonField(name = "count")
  public int count;

  public RatingBreakdown() { }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RatingBreakdown that = (RatingBreakdown) o;
    // BaseObject state is not compared, so two breakdowns with the same count and percentage are
    // equal whatever else they hold.
    return percentage == that.percentage && count == that.count;
  }

  @Override
  public int hashCode() {
    return Objects.hash(percentage, count);
  }

  // Parcelable methods

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor reads in this same order: parent state, then percentage, then count.
    // Changing only one side shifts every value that follows.
    super.writeToParcel(dest, flags);
    dest.writeInt(this.percentage);
    dest.writeInt(this.count);
  }

  protected RatingBreakdown(Parcel in) {
    super(in);
    this.percentage = in.readInt();
    this.count = in.readInt();
  }

  public static final Creator<RatingBreakdown> CREATOR = new Creator<RatingBreakdown>() {
    @Override
    public RatingBreakdown createFromParcel(Parcel source) {
      return new RatingBreakdown(source);
    }

    @Override
    public RatingBreakdown[] newArray(int size) {
      return new RatingBreakdown[size];
    }
  };
}
