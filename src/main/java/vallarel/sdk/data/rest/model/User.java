/*
 * Holds a user's profile as public fields that the User JSON mapper reads and writes, and carries
 * it between Android components as a Parcelable. The no-argument constructor gives non-null
 * defaults to every object field except the avatar, notifications and the two badges. So for
 * fields absent from the JSON, reading code finds empty strings, an empty UserStats and empty
 * lists. writeToParcel and the Parcel constructor must write and read fields in exactly the same
 * order, after BaseObject's own part. CREATOR is the entry point Android uses to rebuild a User
 * from a Parcel.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.components.RestIcon;

@JsonObject
public class User extends BaseObject {

    public User() {
        this.objectId = -1;
        this.username = "";
        this.name = "";
        this.sex = "";
        this.avatar = null;
        this.email = "";
        this.birthyear = 0;
        this.mobile = "";
        this.type = "";
        // stats starts as an empty UserStats object rather than null, unlike avatar and
        // notifications.
        this.stats = new UserStats();
        this.createdAt = "";
        this.isStaff = false;
        this.isPlusMember = false;
        this.notifications = null;
        this.uuid = "";
        // Both lists start as empty, mutable ArrayLists.
        this.socialLinks = new ArrayList<>();
        this.bio = "";
        this.publicProfileUrl = "";
        this.publicStats = new ArrayList<>();
        this.followAction = "";
        this.creatorContentAnalyticsUrl = "";
        this.showCreatorConsent = false;
        this.c2cAvailable = false;
    }

    @JsonField
    public String username;

    @JsonField
    public String name;

    @JsonField
    public String sex;

    @JsonField
    public RestIcon avatar;

    @JsonField
    public String email;

    @JsonField(name = "birthyear")
    public int birthyear;

    @JsonField
    public String mobile;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "stats")
    public UserStats stats;

    @JsonField(name = "created_at")
    public String createdAt;

    @JsonField(name = "is_staff")
    public boolean isStaff;

    @JsonField(name = "user_badge")
    public RestBadge userBadge;

    @JsonField(name = "loyalty_points_badge")
    public RestBadge loyaltyPointsBadge;

    @JsonField(name = "is_plus_member")
    public boolean isPlusMember;

    @JsonField
    public RestVallarelNotificationsGroup notifications;

    @JsonField(name = "uuid")
    public String uuid;

    @JsonField(name = "social_links")
    public List<RestSocialLink> socialLinks;

    @JsonField(name = "bio")
    public String bio;

    @JsonField(name = "public_profile_url")
    public String publicProfileUrl;

    @JsonField(name = "public_stats")
    public List<RestPublicStat> publicStats;

    @JsonField(name = "follow_action")
    public String followAction;

    @JsonField(name = "creator_content_analytics_url")
    public String creatorContentAnalyticsUrl;

    @JsonField(name = "show_creator_consent")
    public boolean showCreatorConsent;

    @JsonField(name = "c2c_available")
    public boolean c2cAvailable;

    /**
     * The User mapper sets social_links through this method, passing null when the JSON value is
     * not an array. The list passed in is stored as is, not copied.
     */
    public void setSocialLinks(List<RestSocialLink> socialLinks) {
        this.socialLinks = socialLinks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseObject's data goes first, so the Parcel constructor must call super(in) before
        // reading anything here.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.objectId);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        // writeParcelable records a null value with a marker, so a null avatar, badge or
        // notifications group reads back as null.
        dest.writeParcelable(this.avatar, 0);
        dest.writeString(this.email);
        dest.writeInt(this.birthyear);
        dest.writeString(this.mobile);
        dest.writeString(this.type);
        dest.writeParcelable(this.stats, flags);
        dest.writeString(this.createdAt);
        // Booleans travel as the ints 1 or 0 and are read back by comparing with 1.
        dest.writeInt(this.isStaff ? 1 : 0);
        dest.writeParcelable(this.loyaltyPointsBadge, 0);
        dest.writeInt(this.isPlusMember ? 1 : 0);
        dest.writeParcelable(this.notifications, 0);
        dest.writeString(this.uuid);
        // The Parcel constructor reads both lists into newly created ArrayLists, using the element
        // type's class loader.
        dest.writeList(this.socialLinks);
        dest.writeString(this.bio);
        dest.writeString(this.publicProfileUrl);
        dest.writeList(this.publicStats);
        dest.writeString(this.followAction);
        dest.writeString(this.creatorContentAnalyticsUrl);
        dest.writeInt(this.showCreatorConsent ? 1 : 0);
        dest.writeInt(this.c2cAvailable ? 1 : 0);
    }

    /**
     * Reads in the same order writeToParcel wrote. Adding, removing or reordering a field in one
     * method but not the other shifts every later read.
     */
    public User(Parcel in) {
        super(in);
        this.objectId = in.readLong();
        this.username = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        // Each readParcelable gets the class loader of the expected type so the stored object's
        // class can be found.
        this.avatar = in.readParcelable(RestIcon.class.getClassLoader());
        this.email = in.readString();
        this.birthyear = in.readInt();
        this.mobile = in.readString();
        this.type = in.readString();
        this.stats = in.readParcelable(UserStats.class.getClassLoader());
        this.createdAt = in.readString();
        this.isStaff = in.readInt() == 1;
        this.loyaltyPointsBadge = in.readParcelable(RestBadge.class.getClassLoader());
        this.isPlusMember = in.readInt() == 1;
        this.notifications = in.readParcelable(RestVallarelNotificationsGroup.class.getClassLoader());
        this.uuid = in.readString();
        // readList fills an existing list rather than returning one, so a new ArrayList is created
        // first.
        this.socialLinks = new ArrayList<>();
        in.readList(this.socialLinks, RestSocialLink.class.getClassLoader());
        this.bio = in.readString();
        this.publicProfileUrl = in.readString();
        this.publicStats = new ArrayList<>();
        in.readList(this.publicStats, RestPublicStat.class.getClassLoader());
        this.followAction = in.readString();
        this.creatorContentAnalyticsUrl = in.readString();
        this.showCreatorConsent = in.readInt() == 1;
        this.c2cAvailable = in.readInt() == 1;
    }

    /**
     * Android finds this static field by name to rebuild User objects, and newArray supplies typed
     * arrays with null slots.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
