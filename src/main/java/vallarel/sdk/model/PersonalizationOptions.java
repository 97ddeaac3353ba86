/*
 * Holds the personalization settings sent with a request: the shopper location, a string map
 * describing the payment method, and an adult flag. It can be built empty, from a Personalization,
 * or from a Parcel, and its JSON form is handled by its generated mapper.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;
import java.util.Map;

@JsonObject
public class PersonalizationOptions extends RootObject {

    /**
     * The shopper Location.
     *
     */
    @JsonField(name = "location")
    public Location location;

    /**
     * The selected payment method.
     *
     */
    @JsonField(name = "payment_method")
    public Map<String, String> paymentMethod;

    /**
     * Whether adult content is included.
     *
     */
    @JsonField(name = "adult")
    public boolean adult;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent writes first and the Parcel constructor calls super(in) first, so both sides
        // must keep the same order: location, payment map, then adult as 1 or 0.
        super.writeToParcel(out, flags);
        out.writeParcelable(this.location, 0);
        out.writeMap(this.paymentMethod);
        out.writeInt(this.adult ? 1 : 0);
    }

    public static final Parcelable.Creator<PersonalizationOptions> CREATOR = new Parcelable.Creator<PersonalizationOptions>() {
        @Override
        public PersonalizationOptions createFromParcel(Parcel in) {
            return new PersonalizationOptions(in);
        }

        @Override
        public PersonalizationOptions[] newArray(int size) {
            return new PersonalizationOptions[size];
        }
    };

    /**
     * location starts non-null while paymentMethod starts null, so a fresh instance serializes
     * location but no payment_method key.
     */
    public PersonalizationOptions() {
        this.location = new Location();
        this.paymentMethod = null;
        this.adult = false;
    }

    /**
     * personalization must be non-null, and its location object is shared by reference, not
     * copied.
     */
    public PersonalizationOptions(Personalization personalization) {
        this.location = personalization.location;
        // The map is created even when nothing is put into it, so with no selected method
        // payment_method is still written, only with no entries.
        this.paymentMethod = new HashMap<>();
        // only the first selected payment method is sent, as its type
        if (personalization.paymentMethod != null && !personalization.paymentMethod.paymentMethods.isEmpty()) {
            // Which key counts as first follows the iteration order of paymentMethods.
            this.paymentMethod.put("type", personalization.paymentMethod.paymentMethods.keySet().iterator().next());
        }
        this.adult = personalization.adult;
    }

    protected PersonalizationOptions(Parcel in) {
        super(in);
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.paymentMethod = in.readHashMap(HashMap.class.getClassLoader());
        // Any value other than 1 reads back as false.
        this.adult = in.readInt() == 1;
    }
}
