/*
 * Holds a helpful flag, review and user ids, a created_at string and a nested UserReview as a
 * RootObject. LoganSquare maps it to JSON, and Android carries it in a Parcel, with fields read
 * back in the order they are written.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuReviewVote extends RootObject {


  @JsonField
  public boolean helpful;
  @JsonField(name = "sku_review_id")
  public long skuReviewId;
  @JsonField(name = "user_id")
  public long userId;
  @JsonField(name = "created_at")
  public String createdAt;
  @JsonField(name = "sku_review")
  public UserReview skuReview;

  public SkuReviewVote() {
    helpful = false;
    skuReviewId = 0L;
    userId = 0L;
    createdAt = "";
    skuReview = new UserReview();
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(helpful ? 1 : 0);
    out.writeLong(skuReviewId);
    out.writeLong(userId);
    out.writeString(createdAt);
    // The nested review is written with flags 0 rather than the caller's flags. The constructor
    // always supplies a UserReview, but writeParcelable also accepts a null reference, and
    // readParcelable then returns null.
    out.writeParcelable(skuReview, 0);
  }

  public SkuReviewVote(Parcel in) {
    super(in);
    helpful = in.readInt() == 1;
    skuReviewId = in.readLong();
    userId = in.readLong();
    createdAt = in.readString();
    skuReview = in.readParcelable(UserReview.class.getClassLoader());

  }

  public static final Parcelable.Creator<SkuReviewVote> CREATOR = new Parcelable.Creator<SkuReviewVote>() {
    @Override public SkuReviewVote createFromParcel(Parcel source) {
      return new SkuReviewVote(source);
    }

    @Override public SkuReviewVote[] newArray(int size) {
      return new SkuReviewVote[size];
    }
  };
}
