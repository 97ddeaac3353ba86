/*
 * Holds per-user counters and a flag that are read from JSON and passed between Android components
 * as a Parcelable. The JsonField annotations give the JSON keys. writeToParcel and the Parcel
 * constructor must write and read the same values in the same order, with the RootObject part
 * first.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserStats extends RootObject {

    @JsonField(name = "sku_review_count")
    public int skuReviewCount;

    @JsonField(name = "shop_review_count")
    public int shopReviewCount;

    @JsonField(name = "sku_comment_count")
    public int skuCommentCount;

    @JsonField(name = "received_votes")
    public int receivedVotes;

    @JsonField(name = "unread_notifications_count")
    public int unreadNotificationsCount;

    @JsonField(name = "promos_page_has_new_content")
    public boolean promosPageHasNewContent;

    public UserStats() {
        skuReviewCount = 0;
        shopReviewCount = 0;
        skuCommentCount = 0;
        receivedVotes = 0;
        unreadNotificationsCount = 0;
        promosPageHasNewContent = false;
    }

    /**
     * The superclass writes first, so the Parcel constructor calls super(in) before it reads these
     * six values in this exact order; swapping two writes would silently swap the fields on the
     * reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(skuReviewCount);
        dest.writeInt(shopReviewCount);
        dest.writeInt(skuCommentCount);
        dest.writeInt(receivedVotes);
        dest.writeInt(unreadNotificationsCount);
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats only 1 as
        // true.
        dest.writeInt(promosPageHasNewContent ? 1 : 0);
    }

    public UserStats(Parcel in) {
        super(in);
        skuReviewCount = in.readInt();
        shopReviewCount = in.readInt();
        skuCommentCount = in.readInt();
        receivedVotes = in.readInt();
        unreadNotificationsCount = in.readInt();
        promosPageHasNewContent = in.readInt() == 1;
    }

    /**
     * Android calls createFromParcel to rebuild a UserStats from a parcel and newArray to allocate
     * a typed array of the requested size, whose entries start as null.
     */
    public static final Parcelable.Creator<UserStats> CREATOR = new Parcelable.Creator<UserStats>() {
        @Override
        public UserStats createFromParcel(Parcel in) {
            return new UserStats(in);
        }

        @Override
        public UserStats[] newArray(int size) {
            return new UserStats[size];
        }
    };

}
