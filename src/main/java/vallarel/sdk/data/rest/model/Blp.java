/*
 * Holds the data of one Blp: a numeric final price and its formatted text, shipping and payment
 * method status helpers, an optional loyalty points badge, and an optional deals section, plus the
 * inherited id. JSON parsing starts from the defaults set by the no-argument constructor. The
 * class is Parcelable. writeToParcel and the Parcel constructor must keep the same field order
 * after the BaseObject part.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Blp extends BaseObject {

    @JsonField
    public BlpStatusHelper shipping;
    @JsonField(name = "payment_method")
    public BlpStatusHelper paymentMethod;
    @JsonField(name = "loyalty_points_badge")
    public RestBadge loyaltyPointsBadge;
    @JsonField(name = "final_price")
    public double finalPrice;
    @JsonField(name = "formatted_final_price")
    public String formattedFinalPrice;
    @JsonField(name = "deals_section")
    public RestDealsSection dealsSection;


    public Blp() {
        // Shipping and payment start as empty helpers, so JSON without those keys leaves them
        // non-null, while the badge and the deals section stay null until present.
        this.shipping = new BlpStatusHelper();
        this.paymentMethod = new BlpStatusHelper();
        this.loyaltyPointsBadge = null;
        this.finalPrice = 0;
        this.dealsSection = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable accepts null, so a missing badge or deals section is written as null;
        // the Parcel constructor reads the fields back in exactly this order.
        dest.writeParcelable(this.shipping, flags);
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeParcelable(this.loyaltyPointsBadge, flags);
        dest.writeDouble(this.finalPrice);
        dest.writeString(this.formattedFinalPrice);
        dest.writeParcelable(this.dealsSection, flags);
    }

    protected Blp(Parcel in) {
        // The BaseObject part, which holds the id, has to be read before any Blp field, matching
        // super.writeToParcel.
        super(in);
        this.shipping = in.readParcelable(Manufacturer.class.getClassLoader());
        this.paymentMethod = in.readParcelable(Manufacturer.class.getClassLoader());
        this.loyaltyPointsBadge = in.readParcelable(RestBadge.class.getClassLoader());
        this.finalPrice = in.readDouble();
        this.formattedFinalPrice = in.readString();
        this.dealsSection = in.readParcelable(RestDealsSection.class.getClassLoader());
    }

    public static final Parcelable.Creator<Blp> CREATOR = new Parcelable.Creator<Blp>() {
        @Override
        public Blp createFromParcel(Parcel source) {
            return new Blp(source);
        }

        @Override
        public Blp[] newArray(int size) {
            return new Blp[size];
        }
    };
}
