/*
 * Groups a Location, a PaymentMethod and an adult flag on top of RootObject and carries them
 * through JSON and Android parcels. The no-argument constructor fills both nested objects with
 * empty instances. The three-argument constructor stores the given references as they are.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * represents the Personalization object
 */
@JsonObject
public class Personalization extends RootObject {
    @JsonField(name = "location")
    public Location location;

    @JsonField(name = "payment_method")
    public PaymentMethod paymentMethod;

    @JsonField(name = "adult")
    public boolean adult;

    /**
     * Create an empty Personalization object.
     */
    public Personalization() {
        this.location = new Location();
        this.paymentMethod = new PaymentMethod();
        this.adult = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested objects are written as parcelables, followed by adult as 1 or 0. The Parcel
        // constructor reads them back in this same order, using each class's class loader.
        dest.writeParcelable(this.location, 0);
        dest.writeParcelable(this.paymentMethod, 0);
        dest.writeInt(this.adult ? 1 : 0);
    }

    public Personalization(Location location, PaymentMethod payment, boolean adult) {
        this.location = location;
        this.paymentMethod = payment;
        this.adult = adult;
    }

    protected Personalization(Parcel in) {
        super(in);
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        // Only 1 reads as true.
        this.adult = in.readInt() == 1;
    }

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
}
