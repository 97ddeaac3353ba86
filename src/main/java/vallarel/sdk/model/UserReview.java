/*
 * Holds a user's review and adds moderation flags, vote counts, permissions, the reviewed sku and
 * variation, sentiments and images to the Review superclass. JSON mapping is driven by the
 * annotated fields, and the class travels between Android components as a Parcel. The no-argument
 * constructor fills in defaults that parsing later overrides, including state "approved" and empty
 * lists. canEdit and canDelete look for the strings "edit" and "delete" in abilities.
 * writeToParcel and the Parcel constructor first handle Review's part, then the fields in one
 * order that both must keep.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a user's review resource, as returned by the API.
 */
@JsonObject
public class UserReview extends Review {
    /**
     * Android calls this creator to rebuild a UserReview from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UserReview> CREATOR =
            new Parcelable.Creator<UserReview>() {
        @Override
        public UserReview createFromParcel(Parcel source) {return new UserReview(source);}
        @Override
        public UserReview[] newArray(int size) {return new UserReview[size];}
    };

    @JsonField public boolean demoted;
    @JsonField(name = "votes_count") public int votesCount;
    @JsonField(name = "helpful_votes_count") public int helpfulVotesCount;
    @JsonField public Sentiments sentiments;
    @JsonField public boolean voted;
    @JsonField public boolean flagged;
    @JsonField public boolean helpful;

    @JsonField(name = "abilities")
    public List<String> abilities;

    @JsonField(name = "best_pick")
    public boolean bestPick;

    @JsonField(name = "variation")
    public SkuReviewVariation variation;

    @JsonField public Sku sku;
    @JsonField(name = "state")
    public String state;
    @JsonField(name = "ignore_reason")
    public String ignoreReason;
    @JsonField(name = "mobile_app_censored")
    public boolean mobileAppCensored;

    @JsonField(name = "review_images")
    public List<UserReviewImage> reviewImages;

    /**
     * The no-argument constructor does not set this field, so it stays null unless JSON or a
     * Parcel supplies it.
     */
    @JsonField(name = "pending_review_images")
    public PendingReviewImages pendingReviewImages;

    /** Instantiates a new UserReview instance with default values. */
    public UserReview() {
        demoted = false;
        votesCount = 0;
        helpfulVotesCount = 0;
        sentiments = new Sentiments();
        voted = false;
        flagged = false;
        helpful = false;
        abilities = new ArrayList<>();
        bestPick = false;
        variation = new SkuReviewVariation();
        sku = new Sku();
        // A new review counts as "approved" until parsed data says otherwise.
        state = "approved";
        ignoreReason = "";
        mobileAppCensored = false;
        reviewImages = new ArrayList<>();
    }

    /**
     * Returns whether or not User Review can be edited by the current user.
     *
     * @return whether or not User Review can be edited by the current user
     */
    public boolean canEdit() { return this.abilities != null && this.abilities.contains("edit"); }

    /**
     * Returns whether or not User Review can be deleted by the current user.
     *
     * @return whether or not User Review can be deleted by the current user
     */
    public boolean canDelete() { return this.abilities != null && this.abilities.contains("delete"); }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans are written as 1 or 0 and read back with == 1, so true becomes 1 and comes back
        // as true.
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
        // Images are written with writeList and read back with readList using the UserReviewImage
        // class loader.
        dest.writeList(this.reviewImages);
        dest.writeParcelable(this.pendingReviewImages, flags);
    }

    public UserReview(Parcel in) {
        // The Review fields are read first, matching the super.writeToParcel call that starts
        // writeToParcel.
        super(in);
        this.demoted = in.readInt() == 1;
        this.votesCount = in.readInt();
        this.helpfulVotesCount = in.readInt();
        this.sentiments = in.readParcelable(Sentiments.class.getClassLoader());
        this.voted = in.readInt() == 1;
        this.flagged = in.readInt() == 1;
        this.helpful = in.readInt() == 1;
        // readStringList fills a list it is given, so a new one is created first.
        this.abilities = new ArrayList<>();
        in.readStringList(this.abilities);
        this.bestPick = in.readInt() == 1;
        this.variation = in.readParcelable(SkuReviewVariation.class.getClassLoader());
        this.sku = in.readParcelable(Sku.class.getClassLoader());
        // If reading state throws IllegalArgumentException, state falls back to "approved" and
        // reading goes on with ignoreReason.
        try {
            this.state = in.readString();
        } catch (java.lang.IllegalArgumentException e) {
            // default value
            this.state = "approved";
        }
        this.ignoreReason = in.readString();
        this.mobileAppCensored = in.readInt() == 1;
        this.reviewImages = new ArrayList<>();
        in.readList(this.reviewImages, UserReviewImage.class.getClassLoader());
        this.pendingReviewImages = in.readParcelable(PendingReviewImages.class.getClassLoader());
    }
}
