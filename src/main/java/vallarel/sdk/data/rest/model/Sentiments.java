/*
 * Holds three lists of sentiment strings, read from JSON by the mapper and copied through a Parcel
 * after the RootObject part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class Sentiments extends RootObject {
    /**
     * Each list starts empty, but the mapper replaces it with null when the JSON value is not an
     * array.
     */
    @JsonField
    public ArrayList<String> mediocreSentiments = new ArrayList<>();
    @JsonField
    public ArrayList<String> positiveSentiments = new ArrayList<>();
    @JsonField
    public ArrayList<String> negativeSentiments = new ArrayList<>();

    public static final Creator<Sentiments> CREATOR = new Creator<Sentiments>() {
        @Override
        public Sentiments createFromParcel(Parcel source) {
            return new Sentiments(source);
        }

        @Override
        public Sentiments[] newArray(int size) {
            return new Sentiments[size];
        }
    };

    public Sentiments() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The lists go out in the order mediocre, positive, negative, and the Parcel constructor
        // reads them back in that same order.
        dest.writeList(this.mediocreSentiments);
        dest.writeList(this.positiveSentiments);
        dest.writeList(this.negativeSentiments);
    }

    public Sentiments(Parcel in) {
        super(in);
        // A fresh list is needed because readList adds into the list it is given.
        this.mediocreSentiments = new ArrayList<String>();
        in.readList(this.mediocreSentiments, String.class.getClassLoader());
        this.positiveSentiments = new ArrayList<String>();
        in.readList(this.positiveSentiments, String.class.getClassLoader());
        this.negativeSentiments = new ArrayList<String>();
        in.readList(this.negativeSentiments, String.class.getClassLoader());
    }
}
