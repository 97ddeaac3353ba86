/*
 * Holds three string lists of sentiments, which are read from and written to JSON through its
 * LoganSquare mapper and passed between Android components as a Parcelable. The lists start empty.
 * The Parcel constructor reads back what writeToParcel wrote, in the same order, after the
 * RootObject part.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

/**
 * Data structure holding mediocre, positive and negative sentiments.
 */
@JsonObject
public class Sentiments extends RootObject {
    /*
     * Public properties
     */

    @JsonField public ArrayList<String> mediocre = new ArrayList<>();
    @JsonField public ArrayList<String> positive = new ArrayList<>();
    @JsonField public ArrayList<String> negative = new ArrayList<>();

    /*
     * Parcelable implementation
     */

    public static final Parcelable.Creator<Sentiments> CREATOR =
            new Parcelable.Creator<Sentiments>() {
                @Override
                public Sentiments createFromParcel(final Parcel source) { return new Sentiments(source); }

                @Override
                public Sentiments[] newArray(final int size) { return new Sentiments[size]; }
            };

    /**
     * The order, RootObject data first and then mediocre, positive and negative, must match the
     * Parcel constructor, because a Parcel is read back in sequence.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.mediocre);
        dest.writeList(this.positive);
        dest.writeList(this.negative);
    }

    /** Creates a new Sentiments object from a Parcel. */
    public Sentiments(final Parcel p) {
        super(p);
        // Each list is replaced with a new ArrayList before readList fills it, and the String
        // class loader is used to resolve the list items.
        p.readList(this.mediocre = new ArrayList<>(), String.class.getClassLoader());
        p.readList(this.positive = new ArrayList<>(), String.class.getClassLoader());
        p.readList(this.negative = new ArrayList<>(), String.class.getClassLoader());
    }

    /** Creates a new Sentiments object. */
    public Sentiments() {
        super();
    }
}
