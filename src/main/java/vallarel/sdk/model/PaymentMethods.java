/*
 * Holds which payment options are available, as four boolean flags plus an installments string, on
 * top of RootObject, and carries them through JSON and Android parcels. All flags start false, and
 * installments starts empty.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * represents the available payment methods
 */
@JsonObject
public class PaymentMethods extends RootObject {

    @JsonField(name = "credit_card")
    public boolean creditCard;

    @JsonField
    public boolean paypal;

    @JsonField
    public boolean bank;

    @JsonField(name = "spot_cash")
    public boolean spotCash;

    @JsonField
    public String installments;

    /**
     * Create an PaymentMethods object with false
     * and empty values.
     */
    public PaymentMethods() {
        this.creditCard = false;
        this.paypal = false;
        this.bank = false;
        this.spotCash = false;
        this.installments = "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each flag is written as the int 1 or 0. The Parcel constructor reads them back in the
        // same order (creditCard, paypal, bank, spotCash) and treats only 1 as true.
        dest.writeInt(this.creditCard ? 1 : 0);
        dest.writeInt(this.paypal ? 1 : 0);
        dest.writeInt(this.bank ? 1 : 0);
        dest.writeInt(this.spotCash ? 1 : 0);
        dest.writeString(this.installments);
    }

    public PaymentMethods(Parcel in) {
        super(in);
        this.creditCard = in.readInt() == 1;
        this.paypal = in.readInt() == 1;
        this.bank = in.readInt() == 1;
        this.spotCash = in.readInt() == 1;
        // installments is read last, matching its place after the four flags in writeToParcel.
        this.installments = in.readString();
    }

    public static final Parcelable.Creator<PaymentMethods> CREATOR = new Parcelable.Creator<PaymentMethods>() {
        @Override
        public PaymentMethods createFromParcel(Parcel source) {
            return new PaymentMethods(source);
        }

        @Override
        public PaymentMethods[] newArray(int size) {
            return new PaymentMethods[size];
        }
    };

}
