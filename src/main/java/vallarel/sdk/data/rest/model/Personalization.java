/*
 * Holds a location, a payment method and an adult flag, mapped to JSON by LoganSquare and carried
 * through Android Parcels after the RootObject fields.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Personalization extends RootObject {
    public static final Parcelable.Creator<Personalization> CREATOR = new Parcelable.Creator<Personalization>() {
        @Override
        public Personalization createFromParcel(Parcel source) {
            return new Personalization(source);
        }

        @Override
        public Personalization[] newArray(int size) {
            return new Personalization[size];
        }
    };

    @JsonField(name = "location")
    public Location location;

    @JsonField(name = "payment_method")
    public PaymentMethod paymentMethod;

    @JsonField(name = "adult")
    public boolean adult;

    /**
     * The no-argument constructor, used by the JSON mapper, starts with empty Location and
     * PaymentMethod objects rather than null, so parsed JSON lacking those keys still leaves them
     * set.
     */
    public Personalization() {
        location = new Location();
        paymentMethod = new PaymentMethod();
        adult = false;
    }

    public Personalization(Location location, PaymentMethod paymentMethod, boolean adult) {
        this.location = location;
        this.paymentMethod = paymentMethod;
        this.adult = adult;
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent fields first, then location, payment
     * method, and adult stored as 1 or 0.
     */
    protected Personalization(Parcel in) {
        super(in);
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        this.adult = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.location, 0);
        dest.writeParcelable(this.paymentMethod, 0);
        dest.writeInt(this.adult ? 1 : 0);
    }
}
