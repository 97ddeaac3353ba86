/*
 * Model of a YouTube video reference, made of its ID, title, channel, page URL and thumbnail URL
 * plus an outdated flag. LoganSquare fills it from JSON and Android moves it through a Parcel.
 * Unlike Manufacturer and OrderByMethods, which default their strings to "", all five strings here
 * start as null.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RestYoutubeVideo extends RootObject {

    /** A youtube ID */
    @JsonField(name = "youtube_id")
    public String youtubeId;

    /** The youtube video title */
    @JsonField(name = "youtube_title")
    public String youtubeTitle;

    /** The youtube channel associated with the youtube video */
    @JsonField(name = "youtube_channel")
    public String youtubeChannel;

    /** The youtube URL of the video */
    @JsonField(name = "youtube_url")
    public String youtubeUrl;

    /** The youtube URL of the youtube thumbnail*/
    @JsonField(name = "youtube_thumbnail_url")
    public String youtubeThumbnailUrl;

    /** Whether the youtube video is outdated */
    @JsonField(name = "outdated")
    public boolean outdated;

    /**
     * Constructs a new {@code RestYoutubeVideo} with default properties
     */
    public RestYoutubeVideo() {
        // With null defaults, the JSON mapper omits a key until its field is set.
        youtubeId           = null;
        youtubeTitle        = null;
        youtubeChannel      = null;
        youtubeUrl          = null;
        youtubeThumbnailUrl = null;
        outdated            = false;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parent state goes first, then the five strings and the flag. The Parcel constructor
        // reads in this exact order, so a new field must be added at the same position in both.
        super.writeToParcel(out, flags);

        out.writeString(this.youtubeId);
        out.writeString(this.youtubeTitle);
        out.writeString(this.youtubeChannel);
        out.writeString(this.youtubeUrl);
        out.writeString(this.youtubeThumbnailUrl);
        // The flag travels as the int 1 or 0 and is restored by comparing with 1.
        out.writeInt(this.outdated ? 1 : 0);
    }

    /**
     * Android uses this static CREATOR field to rebuild instances; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<RestYoutubeVideo> CREATOR
        = new Parcelable.Creator<RestYoutubeVideo>() {
            public RestYoutubeVideo createFromParcel(Parcel in) {
                return new RestYoutubeVideo(in);
            }

            public RestYoutubeVideo[] newArray(int size) {
                return new RestYoutubeVideo[size];
            }
    };
    
    public RestYoutubeVideo(Parcel in) {
        super(in);

        // Null strings written with writeString are read back as null, so the null defaults
        // survive a round trip.
        this.youtubeId          = in.readString();
        this.youtubeTitle       = in.readString();
        this.youtubeChannel     = in.readString();
        this.youtubeUrl         = in.readString();
        this.youtubeThumbnailUrl = in.readString();
        this.outdated           = in.readInt() == 1;
    }
}
