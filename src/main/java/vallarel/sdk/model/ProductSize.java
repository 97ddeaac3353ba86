/*
 * Holds a size parsed from JSON as a clean value, a formatted value and an extra string, all
 * defaulting to "". It passes them through a Parcel after the superclass fields in the order
 * cleanValue, formattedValue, extra, and the write side and the read side must keep that order.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Object representing a Size.
 *
 */

@JsonObject
public class ProductSize extends BaseObject {

	@JsonField(name = "clean_value")
	public String cleanValue;

	@JsonField(name = "formatted_value")
	public String formattedValue;

    @JsonField
    public String extra;

	/**
	 * default constructor
	 */
	public ProductSize() {
		super(-1L);

		this.cleanValue = "";
		this.formattedValue = "";
        this.extra = "";
	}

	public static final Parcelable.Creator<ProductSize> CREATOR = new Parcelable.Creator<ProductSize>() {
		public ProductSize createFromParcel(Parcel parcelIn) {
			return new ProductSize(parcelIn);
		}

		public ProductSize[] newArray(int size) {
			return new ProductSize[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcelOut, int flags) {
		super.writeToParcel(parcelOut, flags);

		// A new field must be added at the same position in both writeToParcel and the Parcel
		// constructor.
		parcelOut.writeString(this.cleanValue);
		parcelOut.writeString(this.formattedValue);
        parcelOut.writeString(this.extra);
	}

	public ProductSize(Parcel parcelIn) {
		super(parcelIn);

		this.cleanValue = parcelIn.readString();
		this.formattedValue = parcelIn.readString();
        this.extra = parcelIn.readString();
	}

}
