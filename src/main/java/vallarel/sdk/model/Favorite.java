/*
 * Represents one product a user has saved: the SKU and its id, the owning user, notes, whether the
 * user has it, a threshold and a censoring flag. JSON goes through the mapper, and Parcelable
 * support lets it pass between components. writeToParcel and the parcel constructor must keep the
 * same field order.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import vallarel.sdk.data.rest.model.Sku;

@JsonObject
public class Favorite extends BaseObject {
    @JsonField(name = "have_it")
    public boolean haveIt;

    @JsonField(name = "user_id")
    public long userId;

    @JsonField(name = "user_notes")
    public String userNotes;

    @JsonField(name = "sku_id")
    public long skuId;

    @JsonField
    public Sku sku;

    @JsonField(name = "get_absolute_threshold")
    public Double getAbsoluteThreshold;

    @JsonField(name = "mobile_app_censored")
    public boolean mobileAppCensored;

    public Favorite() {
        // The default has id 0, empty notes and a new Sku. getAbsoluteThreshold stays null and
        // mobileAppCensored stays false because the delegated constructor does not set them.
        this(0, false, 0, "", 0, new Sku());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans travel as ints, and the reader treats only 1 as true.
        dest.writeInt(this.haveIt ? 1 : 0);
        dest.writeLong(this.userId);
        dest.writeString(this.userNotes);
        dest.writeLong(this.skuId);
        dest.writeParcelable(this.sku, flags);
        // Written as a Serializable so that a null threshold survives the parcel; the reader casts
        // it back to Double.
        dest.writeSerializable(this.getAbsoluteThreshold);
        dest.writeInt(this.mobileAppCensored ? 1 : 0);
    }

    public Favorite(long id, boolean haveIt, long userId, String userNotes, long skuId, Sku sku) {
        super(id);
        this.haveIt = haveIt;
        this.userId = userId;
        this.userNotes = userNotes;
        this.skuId = skuId;
        this.sku = sku;
    }

    public Favorite(Parcel in) {
        super(in);
        this.haveIt = in.readInt() == 1;
        this.userId = in.readLong();
        this.userNotes = in.readString();
        this.skuId = in.readLong();
        this.sku = in.readParcelable(Sku.class.getClassLoader());
        this.getAbsoluteThreshold = (Double) in.readSerializable();
        this.mobileAppCensored = in.readInt() == 1;
    }

    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel source) {
            return new Favorite(source);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
}
