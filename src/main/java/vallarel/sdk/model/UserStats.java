/*
 * Holds five per-user counters, each left at 0 when the JSON omits it, and lets them pass between
 * Android components as a Parcelable.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UserStats extends RootObject {

    @JsonField(name = "sku_review_count")
    public int skuReviewCount = 0;

    @JsonField(name = "shop_review_count")
    public int shopReviewCount = 0;

    @JsonField(name = "sku_comment_count")
    public int skuCommentCount = 0;

    @JsonField(name = "received_votes")
    public int receivedVotes = 0;

    @JsonField(name = "unread_notifications_count")
    public int unreadNotificationsCount = 0;

    public UserStats() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first, and the five ints follow in a fixed order that the Parcel
        // constructor must read back identically; any mismatch would swap the values.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.skuReviewCount);
        dest.writeInt(this.shopReviewCount);
        dest.writeInt(this.skuCommentCount);
        dest.writeInt(this.receivedVotes);
        dest.writeInt(this.unreadNotificationsCount);
    }

    public UserStats(Parcel in) {
        // Reads the parent's part first, matching the write order in writeToParcel.
        super(in);
        this.skuReviewCount = in.readInt();
        this.shopReviewCount = in.readInt();
        this.skuCommentCount = in.readInt();
        this.receivedVotes = in.readInt();
        this.unreadNotificationsCount = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<UserStats> CREATOR = new Parcelable.Creator<UserStats>() {
        @Override
        public UserStats createFromParcel(Parcel source) {
            return new UserStats(source);
        }

        @Override
        public UserStats[] newArray(int size) {
            return new UserStats[size];
        }
    };
}
