package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the current user's review of some {@link Sku}
 */
@JsonObject
public class UserReview extends Review {
    /**
     * <code>true</code> if this review is enlisted as "Best pick"
     */
    @JsonField(name = "best_pick")
    public boolean bestPick;

    /**
     * The user's review variation
     */
    @JsonField
    public SkuReviewVariation variation;

    /**
     * The sku that is being reviewed.
     */
    @JsonField
    public Sku sku;

    /**
     * What the current user can do with this review, such as "edit" or "delete".
     */
    @JsonField(name = "abilities")
    public List<String> abilities;

    /**
     * <code>true</code> if this review has been flagged.
     */
    @JsonField
    public boolean flagged;

    /**
     * The number of votes this review has received.
     */
    @JsonField(name = "votes_count")
    public int votesCount;

    /**
     * The number of votes marking this review as "helpful".
     */
    @JsonField(name = "helpful_votes_count")
    public int helpfulVotesCount;

    /**
     * <code>true</code> if this review has received votes by the current user.
     */
    @JsonField
    public boolean voted;

    /**
     * <code>true</code> if this review was marked as "helpful" by current user.
     */
    @JsonField
    public boolean helpful;

    /**
     * <code>true</code> if this review has been demoted.
     */
    @JsonField
    public boolean demoted;

    /**
     * The sentiments the currently logged in user provided in their review.
     */
    @JsonField
    public Sentiments sentiments;

    /**
     * <code>true</code> if this review is censored in the mobile app.
     */
    @JsonField(name = "mobile_app_censored")
    public boolean mobileAppCensored;

    /**
     * The state of this review (defaults to "approved").
     */
    @JsonField(name = "state")
    public String state;

    /**
     * The reason this review was ignored (defaults to "")
     */
    @JsonField(name = "ignore_reason")
    public String ignoreReason;

    /**
     * A list of the user uploaded images.
     */
    @JsonField(name = "review_images")
    public List<UserReviewImage> reviewImages;

    /**
     * A list of the user uploaded videos.
     */
    @JsonField(name = "review_videos")
    public List<SkuReviewVideo> reviewVideos;

    /**
     * A message about the review's media.
     */
    @JsonField(name = "media_message")
    public String mediaMessage;

    /**
     * User's pending review images
     */
    @JsonField(name = "pending_review_images")
    public PendingReviewImages pendingReviewImages;

    /**
     * <code>true</code> if the review user purchased the sku being reviewed.
     */
    @JsonField
    public boolean purchased;

    /**
     * The shop used for the purchase, if any.
     */
    @JsonField(name = "purchased_from")
    public Shop purchasedFrom;

    /**
     * These defaults keep nested objects and lists non-null for a review built in code. The state
     * starts as "approved" and the ignore reason as an empty string. pendingReviewImages is not
     * set here and stays null.
     */
    public UserReview() {
        super();

        this.bestPick = false;
        this.demoted = false;
        this.flagged = false;
        this.helpful = false;
        this.votesCount = 0;
        this.helpfulVotesCount = 0;
        this.voted = false;
        this.sentiments = new Sentiments();
        this.mobileAppCensored = false;
        this.state = "approved";
        this.ignoreReason = "";
        this.abilities = new ArrayList<>();
        this.variation = new SkuReviewVariation();
        this.sku = new Sku();
        this.reviewImages = new ArrayList<>();
        this.reviewVideos = new ArrayList<>();
        this.mediaMessage = "";
        this.purchased = false;
        this.purchasedFrom = new Shop();
    }

    /**
     * Whether or not the review can be edited.
     *
     * @return true if review is editable, false otherwise.
     */
    public boolean canEdit() {
        // A null abilities list, as the JSON sets for a non-array value, gives false. Matching is
        // exact and case-sensitive on "edit".
        return this.abilities != null && this.abilities.contains("edit");
    }

    /**
     * Whether or not the review can be deleted.
     *
     * @return true if review is deletable, false otherwise.
     */
    public boolean canDelete() {
        // Like canEdit, a null abilities list gives false, and it matches "delete" exactly.
        return this.abilities != null && this.abilities.contains("delete");
    }

    /**
     * Every field must be written in the same order the Parcel constructor reads it, after the
     * parent's fields. Any change must update both places together. Booleans are written as 1 or 0
     * ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.demoted ? 1 : 0);
        dest.writeInt(this.votesCount);
        dest.writeInt(this.helpfulVotesCount);
        dest.writeParcelable(this.sentiments, flags);
        dest.writeInt(this.voted ? 1 : 0);
        dest.writeInt(this.flagged ? 1 : 0);
        dest.writeInt(this.helpful ? 1 : 0);
        dest.writeStringList(this.abilities);
        dest.writeInt(this.bestPick ? 1 : 0);
        dest.writeParcelable(this.variation, flags);
        dest.writeParcelable(this.sku, flags);
        dest.writeString(this.state);
        dest.writeString(this.ignoreReason);
        dest.writeInt(this.mobileAppCensored ? 1 : 0);
        dest.writeList(this.reviewImages);
        // pendingReviewImages may be null here because the default constructor never sets it.
        dest.writeParcelable(pendingReviewImages, flags);
        dest.writeInt(this.purchased ? 1 : 0);
        dest.writeParcelable(this.purchasedFrom, flags);
        dest.writeList(this.reviewVideos);
        dest.writeString(this.mediaMessage);
    }

    /**
     * This constructor mirrors writeToParcel field by field. Only an int of exactly 1 reads back
     * as true.
     */
    public UserReview(Parcel in) {
        super(in);
        this.demoted = in.readInt() == 1;
        this.votesCount = in.readInt();
        this.helpfulVotesCount = in.readInt();
        this.sentiments = in.readParcelable(Sentiments.class.getClassLoader());
        this.voted = in.readInt() == 1;
        this.flagged = in.readInt() == 1;
        this.helpful = in.readInt() == 1;
        in.readStringList(this.abilities = new ArrayList<>());
        this.bestPick = in.readInt() == 1;
        this.variation = in.readParcelable(SkuReviewVariation.class.getClassLoader());
        this.sku = in.readParcelable(Sku.class.getClassLoader());
        // If readString throws IllegalArgumentException, the state falls back to "approved". The
        // reads after it continue from wherever the parcel position then is.
        try {
            this.state = in.readString();
        } catch (IllegalArgumentException iae) {
            this.state = "approved";
        }
        this.ignoreReason = in.readString();
        this.mobileAppCensored = in.readInt() == 1;
        // The image and video lists are created fresh before filling, so they are non-null after
        // reading even when the JSON had set them to null.
        in.readList(this.reviewImages = new ArrayList<>(), UserReviewImage.class.getClassLoader());
        this.pendingReviewImages = in.readParcelable(PendingReviewImages.class.getClassLoader());
        this.purchased = in.readInt() == 1;
        this.purchasedFrom = in.readParcelable(Shop.class.getClassLoader());
        in.readList(this.reviewVideos = new ArrayList<>(), SkuReviewVideo.class.getClassLoader());
        this.mediaMessage = in.readString();
    }

    public static final Parcelable.Creator<UserReview> CREATOR = new Parcelable.Creator<UserReview>() {
        @Override
        public UserReview createFromParcel(Parcel source) {
            return new UserReview(source);
        }

        @Override
        public UserReview[] newArray(int size) {
            return new UserReview[size];
        }
    };
}
