package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * <p>REST model for votes on sku reviews
 */
@JsonObject
public class SkuReviewVote extends RootObject {

  /**
   * True if the vote marks the review as helpful, false otherwise
   */
  @JsonField
  public boolean helpful = false;

  /**
   * The id of the voted sku review
   */
  @JsonField(name = "sku_review_id")
  public long skuReviewId = 0;

  /**
   * The id of the user
   */
  @JsonField(name = "user_id")
  public long userId = 0;

  /**
   * The date this vote was created at
   */
  @JsonField(name = "created_at")
  public String createdAt = "";

  /**
   * The {@link UserReview} that this vote is about
   */
  @JsonField(name = "sku_review")
  public UserReview skuReview = new UserReview();

  public SkuReviewVote() {
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Fields are written in a fixed order that the Parcel constructor reads back in the same
    // order, so adding or reordering a field means changing both places together.
    super.writeToParcel(out, flags);
    // The boolean is stored as an int; the reader treats only 1 as true.
    out.writeInt(helpful ? 1 : 0);
    out.writeLong(skuReviewId);
    out.writeLong(userId);
    out.writeString(createdAt);
    // Written with writeParcelable, which adds a type header before the fields (or a null), and
    // the reader reads it back with readParcelable.
    out.writeParcelable(skuReview, 0);
  }

  public static final Parcelable.Creator<SkuReviewVote> CREATOR
          = new Parcelable.Creator<SkuReviewVote>() {
    @Override
    public SkuReviewVote createFromParcel(Parcel in) {
      return new SkuReviewVote(in);
    }

    @Override
    public SkuReviewVote[] newArray(int size) {
      return new SkuReviewVote[size];
    }
  };

  /**
   * Rebuilds a vote from a Parcel, reading the superclass part first and then the fields in the
   * order writeToParcel wrote them.
   */
  public SkuReviewVote(Parcel in) {
    super(in);
    // Any value other than 1 reads as false.
    if(in.readInt() == 1) this.helpful = true;
    else this.helpful = false;
    this.skuReviewId = in.readLong();
    this.userId = in.readLong();
    this.createdAt = in.readString();
    this.skuReview = in.readParcelable(UserReview.class.getClassLoader());
  }
}
