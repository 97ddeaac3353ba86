/*
 * Carries a single review in a request body and can cross Android component boundaries as a
 * Parcelable. The parcel constructor must read in the order writeToParcel writes, which is parent
 * data first and then the review.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CreateOrUpdateSkuReviewRequest extends RootObject {
    @JsonField(name = "review")
    public AbstractSkuReview review;

    public CreateOrUpdateSkuReviewRequest() {
        super();
        // A new request starts with an empty review, so the field is non-null until JSON or a
        // parcel replaces it.
        review = new AbstractSkuReview();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(review, 0);
    }

    public static final Parcelable.Creator<CreateOrUpdateSkuReviewRequest> CREATOR = new Parcelable.Creator<CreateOrUpdateSkuReviewRequest>() {
        @Override
        public CreateOrUpdateSkuReviewRequest createFromParcel(Parcel source) {
            return new CreateOrUpdateSkuReviewRequest(source);
        }

        @Override
        public CreateOrUpdateSkuReviewRequest[] newArray(int size) {
            return new CreateOrUpdateSkuReviewRequest[size];
        }
    };

    public CreateOrUpdateSkuReviewRequest(Parcel in) {
        super(in);
        // The review's class loader is passed so the parcel can rebuild the nested object.
        review = in.readParcelable(AbstractSkuReview.class.getClassLoader());
    }
}
