/*
 * Request body that wraps one AbstractSkuReview under the JSON key "review" and can be sent
 * through an Android Parcel, on top of what RootObject carries.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * CreateOrUpdateSkuReviewRequest model class.
 */
@JsonObject
public class CreateOrUpdateSkuReviewRequest extends RootObject {
  @JsonField(name = "review") public AbstractSkuReview review;

  /**
   * The JSON mapper creates instances with this constructor, so a JSON object without "review"
   * keeps this empty review rather than null.
   */
  public CreateOrUpdateSkuReviewRequest() {
    super();
    review = new AbstractSkuReview();
  }

  //
  // Parcelable implementation
  //

  public static final Parcelable.Creator<CreateOrUpdateSkuReviewRequest> CREATOR =
      new Parcelable.Creator<CreateOrUpdateSkuReviewRequest>() {
        public CreateOrUpdateSkuReviewRequest createFromParcel(Parcel in) {
          return new CreateOrUpdateSkuReviewRequest(in);
        }

        public CreateOrUpdateSkuReviewRequest[] newArray(int size) {
          return new CreateOrUpdateSkuReviewRequest[size];
        }
      };

  /**
   * The parent's data goes first and review second, and the Parcel constructor reads them back in
   * that same order, so change both together.
   */
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeParcelable(review, 0);
  }

  public CreateOrUpdateSkuReviewRequest(Parcel source) {
    super(source);
    review = source.readParcelable(AbstractSkuReview.class.getClassLoader());
  }
}
