/*
 * Holds the image string and the optional ObvaNia video of a SKU component, with JSON fields
 * mapped by annotation and Parcelable support on top of RootObject.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class SkuComponentMedia extends RootObject {
    @JsonField
    public String image;
    @JsonField
    public ObvaNia video;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.image);
        dest.writeParcelable(this.video, 0);
    }

    public SkuComponentMedia() {
        super();

        // A new instance has an empty image and no video, which SkuComponent.hasMedia treats as
        // having no media.
        this.image = "";
        this.video = null;
    }

    private SkuComponentMedia(Parcel in) {
        super(in);

        this.image = in.readString();
        // Reads in writeToParcel's order; the video may come back null, because writeParcelable
        // accepts a null value.
        this.video = in.readParcelable(ObvaNia.class.getClassLoader());
    }

    public static final Parcelable.Creator<SkuComponentMedia> CREATOR = new Parcelable.Creator<SkuComponentMedia>() {
        @Override
        public SkuComponentMedia createFromParcel(Parcel in) {
            return new SkuComponentMedia(in);
        }

        @Override
        public SkuComponentMedia[] newArray(int size) {
            return new SkuComponentMedia[size];
        }
    };
}
