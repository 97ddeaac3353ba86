/*
 * Holds a SKU component's title, subtitle, body and media, maps them to JSON by annotation, and
 * adds Parcelable support on top of BaseObject. hasContent reports whether any text is non-empty
 * or whether the media carries an image or a video. The parcel stores these fields after the
 * BaseObject part, and the Parcel constructor reads them back in the same order.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class SkuComponent extends BaseObject {
    @JsonField
    public String title;
    @JsonField
    public String subtitle;
    @JsonField
    public String body;
    @JsonField
    public SkuComponentMedia media;

    private boolean hasTextFields() {
        return !TextUtils.isEmpty(title)
                || !TextUtils.isEmpty(subtitle)
                || !TextUtils.isEmpty(body);
    }

    /**
     * Null media counts as no media, and so does media with an empty image and no video.
     */
    private  boolean hasMedia() {
        return media != null
                && (!TextUtils.isEmpty(media.image)
                || media.video != null);
    }

    /**
     * A fresh instance returns false, because its strings are empty and its default media has an
     * empty image and a null video.
     */
    public boolean hasContent() {
        return hasTextFields() || hasMedia();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.body);
        dest.writeParcelable(this.media, 0);
    }

    public SkuComponent() {
        super();

        // The defaults are empty strings and an empty media object, so JSON without these keys
        // still leaves non-null values.
        this.title = "";
        this.subtitle = "";
        this.body = "";
        this.media = new SkuComponentMedia();
    }

    private SkuComponent(Parcel in) {
        super(in);

        // Reads must follow writeToParcel's order: base fields first, then title, subtitle, body
        // and media.
        this.title = in.readString();
        this.subtitle = in.readString();
        this.body = in.readString();
        this.media = in.readParcelable(SkuComponentMedia.class.getClassLoader());
    }

    public static final Parcelable.Creator<SkuComponent> CREATOR = new Parcelable.Creator<SkuComponent>() {
        @Override
        public SkuComponent createFromParcel(Parcel in) {
            return new SkuComponent(in);
        }

        @Override
        public SkuComponent[] newArray(int size) {
            return new SkuComponent[size];
        }
    };
}
