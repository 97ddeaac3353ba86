/*
 * Stores a product's main image and its alternative images. Its mapper fills it from JSON, and it
 * moves between components as a Parcelable with RootObject's fields written first.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Model object for storing all info regarding a product's images
 */
@JsonObject
public class SkuImage extends RootObject {

    @JsonField
    public String main;

    @JsonField
    public List<String> alternatives;

    public SkuImage() {
        // Both fields stay non-null until JSON supplies null or, for the list, a non-array.
        this.main = "";
        this.alternatives = new ArrayList<>();
    }

    public SkuImage(Parcel in) {
        super(in);
        this.main = in.readString();

        alternatives = new ArrayList<>();
        // readList appends into the new list, so a null list written by writeList comes back empty
        // rather than null.
        in.readList(alternatives, String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeString(this.main);
        out.writeList(this.alternatives);
    }

    public static final Parcelable.Creator<SkuImage> CREATOR = new Parcelable.Creator<SkuImage>() {
        @Override public SkuImage createFromParcel(Parcel source) { return new SkuImage(source); }
        @Override public SkuImage[] newArray(int size) { return new SkuImage[size]; }
    };
}
