/*
 * Stores a SKU's main image and its alternative images as strings, with JSON mapping by annotation
 * and Parcelable support on top of RootObject. The parcel holds main and then the alternatives
 * list, after the RootObject part.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains metadata for a Sku's main image and alternative ones.
 */
@JsonObject
public class SkuImage extends RootObject {
    @JsonField
    public String main;
    @JsonField
    public List<String> alternatives;

    public SkuImage() {
        super();

        // The defaults are an empty string and an empty list, so JSON without these keys leaves
        // non-null values.
        this.main = "";
        this.alternatives = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.main);
        dest.writeList(this.alternatives);
    }

    public SkuImage(Parcel in) {
        super(in);

        this.main = in.readString();

        // readList appends to the list it is given, so a fresh empty list is created first; the
        // String class loader resolves the entries.
        this.alternatives = new ArrayList<>();
        in.readList(this.alternatives, String.class.getClassLoader());
    }

    public static final Parcelable.Creator<SkuImage> CREATOR = new Parcelable.Creator<SkuImage>() {
        @Override
        public SkuImage createFromParcel(Parcel in) {
            return new SkuImage(in);
        }

        @Override
        public SkuImage[] newArray(int size) {
            return new SkuImage[size];
        }
    };
}
