/*
 * Review data model with a rating, text, answer ids and image upload requests. It is mapped to
 * JSON through annotations and passed between Android components as a Parcelable that writes and
 * reads its fields in one fixed order.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A review of an abstract SKU with its rating, answers and uploaded images.
 */
@JsonObject
public class AbstractSkuReview extends RootObject {


    @JsonField(name = "rating")
    public int rating;

    @JsonField(name = "answer_ids")
    public List<Long> answerIds;

    @JsonField(name = "images_attributes")
    public List<ImageUploadRequest> imageAttributes;

    @JsonField(name = "review")
    public String review;

    /**
     * rating starts at 0 and both lists start empty; review is left null, so serialize omits it
     * until it is set.
     */
    public AbstractSkuReview() {
        rating = 0;
        answerIds = new ArrayList<>();
        imageAttributes = new ArrayList<>();
    }

    public static final Parcelable.Creator<AbstractSkuReview> CREATOR = new Parcelable.Creator<AbstractSkuReview>() {

        @Override
        public AbstractSkuReview createFromParcel(Parcel in) {
            return new AbstractSkuReview(in);
        }

        @Override
        public AbstractSkuReview[] newArray(int size) {
            return new AbstractSkuReview[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(rating);
        dest.writeString(review);
        // The lists come after rating and review, matching the read order in the Parcel
        // constructor.
        dest.writeList(answerIds);
        dest.writeList(imageAttributes);
    }

    @SuppressWarnings("unchecked")
    public AbstractSkuReview(Parcel in) {
        super(in);

        // Read in the same order as writeToParcel writes
        rating = in.readInt();
        review = in.readString();

        ClassLoader classLoader = getClass().getClassLoader();

        // readArrayList creates a new list, using this class's loader for the Long values;
        // imageAttributes instead uses ImageUploadRequest's loader.
        answerIds = in.readArrayList(classLoader);
        imageAttributes = new ArrayList<>();
        in.readList(imageAttributes, ImageUploadRequest.class.getClassLoader());
    }
}
