/*
 * Wraps a list of ProductCard objects, parsed from the JSON key "cards", and passes it through a
 * Parcel as a typed list written after the superclass fields.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representing a list of product cards.
 *
 */

@JsonObject
public class ProductCardsList extends BaseObject {

    @JsonField(name = "cards")
    public List<ProductCard> cards;

    public ProductCardsList() {
        this.cards = new ArrayList<>();
    }

    public static final Parcelable.Creator<ProductCardsList> CREATOR = new Parcelable.Creator<ProductCardsList>() {
        public ProductCardsList createFromParcel(Parcel parcelIn) {
            return new ProductCardsList(parcelIn);
        }

        public ProductCardsList[] newArray(int size) {
            return new ProductCardsList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcelOut, int flags) {
        super.writeToParcel(parcelOut, flags);

        parcelOut.writeTypedList(cards);
    }

    protected ProductCardsList(Parcel parcelIn) {
        super(parcelIn);

        // readTypedList fills a list supplied by the caller, so a fresh one is created first; each
        // element is rebuilt through ProductCard.CREATOR.
        this.cards = new ArrayList<>();
        parcelIn.readTypedList(cards, ProductCard.CREATOR);
    }

}
