/*
 * Describes a merchant location parsed from JSON: address text, coordinates kept as strings,
 * phones, flags for headquarter, pickup point and store, and the related Shop and Product.
 * hasCoordinates and isPickupAvailable derive availability from these fields. The Parcelable
 * methods copy every field except ignoredValue in one fixed order that writeToParcel and the
 * Parcel constructor must share.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representing a Merchant's location.
 *
 */

@JsonObject
public class ProductLocation extends BaseObject {

	@JsonField
	public boolean headquarter;

	@JsonField
	public List<String> phones;

	@JsonField(name = "pickup_point")
	public boolean pickupPoint;

	@JsonField
	public boolean store;

	@JsonField(name = "full_address")
	public String fullAddress;
	
	@JsonField
	public String format;
	
	@JsonField
	public String lat;
	
	@JsonField
	public String lng;

    @JsonField
    public String info;

	@JsonField
	public Shop shop;

    @JsonField
    public Product product;

	@JsonIgnore
	private Object ignoredValue;

	/**
	 * default constructor
	 */
	public ProductLocation() {
		super(-1L);

		this.headquarter = false;
		this.phones = new ArrayList<>();
		this.pickupPoint = false;
		this.store = false;
		// Strings start as "" rather than null, so with lat and lng empty, hasCoordinates stays
		// false until JSON supplies both.
		this.fullAddress = "";
		this.format = "";
		this.lat = "";
		this.lng = "";
        this.info = "";
		this.shop = new Shop();
        this.product = new Product();
		this.ignoredValue = null;
	}

	/**
	 * @return true if both lat/lng have meaningful values (non-empty strings)
	 */
	public boolean hasCoordinates() {
		// TextUtils.isEmpty treats null and "" alike, so lat "19.43" with lng "" gives false; only
		// two non-empty strings give true, and their content is not checked.
		return !(TextUtils.isEmpty(lat)) && !(TextUtils.isEmpty(lng));
	}

	/**
	 * @return true if this is a "pickup point" and also have valid coordinates
	 */
	public boolean isPickupAvailable() {
		// A pickup point without lat or lng still reports false here.
		return hasCoordinates() && pickupPoint;
	}

	public static final Parcelable.Creator<ProductLocation> CREATOR = new Parcelable.Creator<ProductLocation>() {
		public ProductLocation createFromParcel(Parcel parcelIn) {
			return new ProductLocation(parcelIn);
		}

		public ProductLocation[] newArray(int size) {
			return new ProductLocation[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcelOut, int flags) {
		super.writeToParcel(parcelOut, flags);

		parcelOut.writeInt(this.headquarter ? 1 : 0);
		parcelOut.writeStringList(this.phones);
		parcelOut.writeInt(this.pickupPoint ? 1 : 0);
		parcelOut.writeInt(this.store ? 1 : 0);
		parcelOut.writeString(this.fullAddress);
		parcelOut.writeString(this.format);
		parcelOut.writeString(this.lat);
		parcelOut.writeString(this.lng);
        parcelOut.writeString(this.info);
		parcelOut.writeParcelable(this.shop, 0);
        parcelOut.writeParcelable(this.product, 0);
	}

	public ProductLocation(Parcel parcelIn) {
		super(parcelIn);

		this.headquarter = parcelIn.readInt() == 1;

		// readStringList fills a list supplied by the caller, so one is created before reading.
		this.phones = new ArrayList<>();
		parcelIn.readStringList(this.phones);

		this.pickupPoint = parcelIn.readInt() == 1;
		this.store = parcelIn.readInt() == 1;
		this.fullAddress = parcelIn.readString();
		this.format = parcelIn.readString();
		this.lat = parcelIn.readString();
		this.lng = parcelIn.readString();
        this.info = parcelIn.readString();
		this.shop = parcelIn.readParcelable(Shop.class.getClassLoader());
		this.product = parcelIn.readParcelable(Product.class.getClassLoader());
	}

}
