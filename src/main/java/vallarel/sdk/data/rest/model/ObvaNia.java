package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ObvaNia extends RootObject {
    @JsonField(name = "youtube_id") public String youtubeId = "";
    @JsonField(name = "youtube_title") public String youtubeTitle = "";
    @JsonField(name = "youtube_channel") public String youtubeChannel = "";
    @JsonField(name = "youtube_url") public String youtubeUrl = "";
    @JsonField(name = "youtube_thumbnail_url") public String youtubeThumbnailUrl = "";
    @JsonField(name = "outdated") public boolean outdated = false;

    public ObvaNia() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Do not remove super call. It is mandatory for a serialization
        // (i.e. parcelization) of the whole object graph to happen.
        super.writeToParcel(dest, flags);

        // These string writes and the flag must stay in the same order as the reads in the parcel
        // constructor.
        dest.writeString(youtubeId);
        dest.writeString(youtubeTitle);
        dest.writeString(youtubeChannel);
        dest.writeString(youtubeUrl);
        dest.writeString(youtubeThumbnailUrl);
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(outdated ? 1 : 0);
    }

    /**
     * A constructor that receives a {@link Parcel} and reads all
     * values sequentially. The sequence of reads must match exactly
     * the sequence of writes in {@link #writeToParcel(Parcel, int)}.
     *
     * @param in The {@link Parcel} to read values from.
     */
    public ObvaNia(Parcel in) {
        // Parent state comes first here as well, matching writeToParcel.
        super(in);
        youtubeId = in.readString();
        youtubeTitle = in.readString();
        youtubeChannel = in.readString();
        youtubeUrl = in.readString();
        youtubeThumbnailUrl = in.readString();
        // Only 1 reads back as true; any other int gives false.
        outdated = in.readInt() == 1;
    }

    public static final Parcelable.Creator<ObvaNia> CREATOR = new Parcelable.Creator<ObvaNia>() {
        @Override
        public ObvaNia createFromParcel(Parcel in) {
            return new ObvaNia(in);
        }

        @Override
        public ObvaNia[] newArray(int size) {
            return new ObvaNia[size];
        }
    };
}
