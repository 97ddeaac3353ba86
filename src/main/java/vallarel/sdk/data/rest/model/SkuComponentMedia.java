/*
 * Carries a component's image reference and optional video, read from JSON by its mapper and
 * copied across Parcels. The Parcel constructor reads the RootObject fields, then image, then
 * video, in the order writeToParcel writes them.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Holds a component's media (image/video).
 */
@JsonObject
public final class SkuComponentMedia extends RootObject {

    @JsonField public String image;

    @JsonField public RestYoutubeVideo video;

    /**
     * video starts null, so an empty image with no video counts as no media in SkuComponent.
     */
    public SkuComponentMedia() {
        this.image = "";
        this.video = null;
    }

    private SkuComponentMedia(Parcel in) {
        super(in);
        this.image = in.readString();
        // Null if null was written.
        this.video = in.readParcelable(RestYoutubeVideo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.image);
        out.writeParcelable(this.video, 0);
    }

    public static final Parcelable.Creator<SkuComponentMedia> CREATOR = new Parcelable.Creator<SkuComponentMedia>() {
        @Override
        public SkuComponentMedia createFromParcel(Parcel source) { return new SkuComponentMedia(source); }

        @Override
        public SkuComponentMedia[] newArray(int size) { return new SkuComponentMedia[size]; }
    };
}
