/*
 * Review request model holding a rating, review text, answer ids, image and video attachments and
 * two string settings. The LoganSquare annotations map it to JSON, and it travels between Android
 * components as a Parcelable. The parcel constructor must read the RootObject part first and then
 * each field in exactly the order writeToParcel writes them.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class AbstractSkuReview extends RootObject
{
    @JsonField(name = "rating")
    public int rating;

    @JsonField(name = "review")
    public String review;

    @JsonField(name = "answer_ids")
    public List<Long> answerIds;

    @JsonField(name = "images_attributes")
    public List<ImageUploadRequest> imagesAttributes;

    @JsonField(name = "review_videos")
    public List<SkuReviewVideoRequest> reviewVideos;

    @JsonField(name = "creator_consent")
    public String creatorConsent;

    @JsonField(name = "campaign_source")
    public String campaignSource;

    /**
     * The lists start empty rather than null, so a review built in code serializes them as []
     * until they are replaced; review and the two string settings start null and are left out of
     * the JSON.
     */
    public AbstractSkuReview() {
        rating = 0;
        answerIds = new ArrayList<>();
        imagesAttributes = new ArrayList<>();
        reviewVideos = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first because the parcel constructor calls
        // super(source) before it reads anything here.
        super.writeToParcel(dest, flags);
        dest.writeInt(rating);
        dest.writeString(review);
        dest.writeList(answerIds);
        dest.writeList(imagesAttributes);
        dest.writeList(reviewVideos);
        dest.writeString(creatorConsent);
        dest.writeString(campaignSource);
    }

    public AbstractSkuReview(Parcel source) {
        super(source);
        // Read back in the same order as writeToParcel writes
        rating = source.readInt();
        review = source.readString();
        answerIds = source.readArrayList(getClass().getClassLoader());
        imagesAttributes = new ArrayList<>();
        // readList appends into the list it is given, so a new list is created first; the class
        // loader lets the parcel rebuild the element objects.
        source.readList(imagesAttributes, ImageUploadRequest.class.getClassLoader());
        reviewVideos = new ArrayList<>();
        source.readList(reviewVideos, SkuReviewVideoRequest.class.getClassLoader());
        creatorConsent = source.readString();
        campaignSource = source.readString();
    }

    public static final Creator<AbstractSkuReview> CREATOR = new Parcelable.Creator<AbstractSkuReview>() {
        @Override
        public AbstractSkuReview createFromParcel(Parcel in) {
            return new AbstractSkuReview(in);
        }

        @Override
        public AbstractSkuReview[] newArray(int size) {
            return new AbstractSkuReview[size];
        }
    };
}
