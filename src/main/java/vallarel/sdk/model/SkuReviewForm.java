/*
 * Holds a review form as a BaseObject: its rating, review text, requiresBody flag, rephrase
 * reason, questions and image lists. LoganSquare maps it to JSON through the annotated fields, and
 * Android carries it in a Parcel. The Parcel constructor must read the fields in exactly the order
 * that writeToParcel writes them.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.media.LocalImageUploadPreview;

@JsonObject
public class SkuReviewForm extends BaseObject {


  @JsonField
  public int rating;
  @JsonField(name = "review")
  public String review;
  @JsonField(name = "requires_body")
  public boolean requiresBody;
  @JsonField(name = "rephrase_reason")
  public String rephraseReason;
  @JsonField
  public List<SkuReviewQuestion> questions;
  @JsonField(name = "review_images")
  public List<ImageUploadPreview> reviewImages;
  @JsonField
  public List<LocalImageUploadPreview> localImages;
  @JsonField(name="pending_review_images")
  public PendingReviewImages pendingReviewImages;

  /**
   * Strings and lists start empty rather than null, so a new form, or one parsed from JSON that
   * leaves those keys out, has no null lists. pendingReviewImages is the one reference field left
   * null.
   */
  public SkuReviewForm() {
    super(-1L);
    rating = 0;
    review = "";
    requiresBody = false;
    rephraseReason = "";
    questions = new ArrayList<>();
    reviewImages = new ArrayList<>();
    localImages = new ArrayList<>();

  }

  /**
   * The write order here must match the Parcel constructor read for read. Changing one side alone
   * shifts every value read after the change.
   */
  @Override public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(rating);
    out.writeString(review);
    out.writeInt(requiresBody ? 1 : 0);
    out.writeString(rephraseReason);
    out.writeTypedList(questions);
    out.writeList(reviewImages);
    out.writeList(localImages);
    out.writeParcelable(pendingReviewImages, flags);
  }

  public SkuReviewForm(Parcel in) {
    super(in);
    // The lists are created first because readTypedList and readList add entries into the list
    // they are given.
    questions = new ArrayList<>();
    reviewImages = new ArrayList<>();
    localImages = new ArrayList<>();
    rating = in.readInt();
    review = in.readString();
    // The boolean is sent as 1 or 0, and only 1 reads back as true.
    requiresBody = in.readInt() == 1;
    rephraseReason = in.readString();
    in.readTypedList(questions, SkuReviewQuestion.CREATOR);
    in.readList(reviewImages, ImageUploadPreview.class.getClassLoader());
    in.readList(localImages, LocalImageUploadPreview.class.getClassLoader());
    pendingReviewImages = in.readParcelable(PendingReviewImages.class.getClassLoader());
  }

  public static final Parcelable.Creator<SkuReviewForm> CREATOR = new Parcelable.Creator<SkuReviewForm>() {
    @Override public SkuReviewForm createFromParcel(Parcel source) {
      return new SkuReviewForm(source);
    }

    @Override public SkuReviewForm[] newArray(int size) {
      return new SkuReviewForm[size];
    }
  };
}
