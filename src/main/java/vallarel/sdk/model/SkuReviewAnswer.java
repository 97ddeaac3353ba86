/*
 * Holds the text of a selectable answer and whether it is selected, with JSON mapping by
 * annotation and Parcelable support on top of BaseObject.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Object that holds a selectable answer of a Sku review.
 */
@JsonObject
public class SkuReviewAnswer extends BaseObject {
    @JsonField
    public String text;
    @JsonField
    public boolean selected;

    public SkuReviewAnswer() {
        // The parent is built with -1L, and text stays null until it is set or parsed.
        super(-1L);

        this.selected = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.text);
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(this.selected ? 1 : 0);
    }

    public SkuReviewAnswer(Parcel in) {
        super(in);

        this.text = in.readString();
        // Only 1 reads back as true; the fields are read in the same order that writeToParcel
        // wrote them.
        this.selected = in.readInt() == 1;
    }

    public static final Parcelable.Creator<SkuReviewAnswer> CREATOR = new Parcelable.Creator<SkuReviewAnswer>() {
        @Override
        public SkuReviewAnswer createFromParcel(Parcel in) {
            return new SkuReviewAnswer(in);
        }

        @Override
        public SkuReviewAnswer[] newArray(int size) {
            return new SkuReviewAnswer[size];
        }
    };
}
