/*
 * Holds one product card parsed from JSON by LoganSquare (products, shop, two Blp values, two
 * availability flags and cart info) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the superclass part first, then the fields in
 * one shared order; if the orders differ, later reads land on the wrong values.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.CartInfo;

@JsonObject
public class ProductCard extends RootObject {

	@JsonField
	public List<Product> products;

	@JsonField
	public Shop shop;

	@JsonField
	public Blp blp;

	@JsonField
    public boolean marketplace;
    
    @JsonField(name="ecommerce_available")
    public boolean ecommerceAvailable;
    
    @JsonField(name="marketplace_blp")
    public Blp marketplaceBlp;

    @JsonField(name="cart_info")
    public CartInfo cartInfo;

	/**
	 * Starts with an empty product list and a blank Shop so callers can iterate or read the shop
	 * before JSON fills them; blp, marketplaceBlp and cartInfo stay null.
	 */
	public ProductCard() {
		this.products = new ArrayList<>();
		this.shop = new Shop();
		this.blp = null;
        this.marketplace = false;
        this.ecommerceAvailable = false;
	}

	public static final Parcelable.Creator<ProductCard> CREATOR = new Parcelable.Creator<ProductCard>() {
		public ProductCard createFromParcel(Parcel parcelIn) {
			return new ProductCard(parcelIn);
		}

		public ProductCard[] newArray(int size) {
			return new ProductCard[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcelOut, int flags) {
		super.writeToParcel(parcelOut, flags);

		parcelOut.writeTypedList(products);
        parcelOut.writeParcelable(shop, 0);
        parcelOut.writeParcelable(blp, 0);
        parcelOut.writeParcelable(marketplaceBlp, 0);
        // Booleans go out as ints, 1 for true and 0 for false, and are read back by comparing with
        // 1.
        parcelOut.writeInt(marketplace ? 1 : 0);
        parcelOut.writeInt(ecommerceAvailable ? 1 : 0);
        parcelOut.writeParcelable(cartInfo,0);
	}

	protected ProductCard(Parcel parcelIn) {
		super(parcelIn);

		this.products = parcelIn.createTypedArrayList(Product.CREATOR);
        this.shop = parcelIn.readParcelable(Shop.class.getClassLoader());
        this.blp = parcelIn.readParcelable(Blp.class.getClassLoader());
        this.marketplaceBlp = parcelIn.readParcelable(Blp.class.getClassLoader());
        this.marketplace = parcelIn.readInt() == 1;
        this.ecommerceAvailable = parcelIn.readInt() == 1;
        this.cartInfo = parcelIn.readParcelable(CartInfo.class.getClassLoader());

	}

}
