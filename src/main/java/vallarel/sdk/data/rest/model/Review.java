package vallarel.sdk.data.rest.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the REST reviews (user and shop reviews). The id comes from BaseObject; this part holds
 * the rating, headline and text, the original body when the text is a translation, the reviewer,
 * the images and the creation date. Subclasses write their own fields to a parcel after these.
 */
@JsonObject
public class Review extends BaseObject {
    @JsonField
    public int rating;

    @JsonField
    public String headline;

    @JsonField
    public String text;

    @JsonField
    public RestOriginalReviewBody body;

    @JsonField
    public User user;

    @JsonField
    public List<UserReviewImage> images;

    @JsonField(name = "created_at")
    public String createdAt;

    public Review() {
        super();
        this.user = new User();
        this.images = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.rating);
        dest.writeString(this.headline);
        dest.writeString(this.text);
        dest.writeInt(this.body != null ? 1 : 0);
        if (this.body != null) {
            dest.writeString(this.body.getBody());
            dest.writeString(this.body.getLanguageLabel());
        }
        dest.writeParcelable(this.user, flags);
        dest.writeList(this.images);
        dest.writeString(this.createdAt);
    }

    public Review(Parcel in) {
        super(in);
        this.rating = in.readInt();
        this.headline = in.readString();
        this.text = in.readString();
        if (in.readInt() == 1) {
            this.body = new RestOriginalReviewBody(in.readString(), in.readString());
        }
        this.user = in.readParcelable(User.class.getClassLoader());
        in.readList(this.images = new ArrayList<>(), UserReviewImage.class.getClassLoader());
        this.createdAt = in.readString();
    }
}
