/*
 * Describes one part of a product with optional text and media, parsed from JSON by its mapper and
 * passed between components as a Parcelable. hasContent combines the two private checks so callers
 * can tell whether the component has anything to show.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Holds a collection of attributes that describe a part of the product.
 */
@JsonObject
public final class SkuComponent extends BaseObject {

    @JsonField public String title;

    @JsonField public String subtitle;

    @JsonField public String body;

    @JsonField public SkuComponentMedia media;

    /**
     * The defaults are empty strings and an empty media object, which hasContent treats as having
     * no content.
     */
    public SkuComponent() {
        this.title = "";
        this.subtitle = "";
        this.body = "";
        this.media = new SkuComponentMedia();
    }

    private boolean hasText() {
        // One non-empty text field is enough. For example, title "", subtitle null and body
        // "Cotton" returns true.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(subtitle) || !TextUtils.isEmpty(body);
    }

    /**
     * Parsing a JSON null for media leaves it null; a null media counts as having no media.
     */
    private boolean hasMedia() {
        return media != null && (!TextUtils.isEmpty(media.image) || media.video != null);
    }

    /**
     * True if either text or media is present. A freshly constructed component returns false.
     */
    public boolean hasContent() {
        return hasText() || hasMedia();
    }

    private SkuComponent(Parcel in) {
        // Fields are read in the order writeToParcel writes them: superclass, title, subtitle,
        // body, media.
        super(in);
        this.title = in.readString();
        this.subtitle = in.readString();
        this.body = in.readString();
        // Can be null when null media was written.
        this.media = in.readParcelable(SkuComponentMedia.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeString(this.body);
        out.writeParcelable(this.media, 0);
    }

    public static final Parcelable.Creator<SkuComponent> CREATOR = new Parcelable.Creator<SkuComponent>() {
        @Override
        public SkuComponent createFromParcel(Parcel source) { return new SkuComponent(source); }

        @Override
        public SkuComponent[] newArray(int size) { return new SkuComponent[size]; }
    };
}
